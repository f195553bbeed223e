package com.jalmedex.capestudio.editor.gui;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * What the editor window tests share: the install tree shipped in the repo as the home, and a
 * thread that closes every modal dialog that opens (the licence refusals, message boxes),
 * noting its texts in {@link #dialogTexts}. Needs a display (Xvfb).
 */
abstract class EditorWindowTestBase {

    /**
     * Filled by the closer thread and read by the tests.
     */
    protected final List dialogTexts = new ArrayList();
    /**
     * Volatile so the closer thread sees the false set after each test. Each test instance starts
     * out true.
     */
    private volatile boolean closing = true;

    @BeforeAll
    static void home() {
        // A jalmedex.home given on the command line is left as it is.
        if (System.getProperty("jalmedex.home") == null) {
            System.setProperty("jalmedex.home", new java.io.File("home").getAbsolutePath());
        }
    }

    @BeforeEach
    void closeDialogs() {
        // Polls every 100 ms; a dialog's texts are collected before the dialog is disposed.
        Thread closer = new Thread(() -> {
            while (closing) {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()) {
                        collectText(window);
                        window.dispose();
                    }
                }
                try { Thread.sleep(100); } catch (InterruptedException e) { return; }
            }
        });
        closer.setDaemon(true);
        closer.start();
    }

    private void collectText(java.awt.Container c) {
        for (java.awt.Component child : c.getComponents()) {
            // JTextComponent and JLabel are Containers too, so the recursion also runs into them.
            if (child instanceof JTextComponent) dialogTexts.add(((JTextComponent) child).getText());
            if (child instanceof JLabel) dialogTexts.add(((JLabel) child).getText());
            if (child instanceof java.awt.Container) collectText((java.awt.Container) child);
        }
    }

    @AfterEach
    void stopClosingDialogs() {
        closing = false;
    }
}
