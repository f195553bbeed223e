package com.jalmedex.capestudio.wsdlassistant.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.wsdlassistant.GeneratorJobsTest;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/** The schema-to-WSDL window as the Design Center opens it: Generate writes the WSDL and records the task. */
class GenWSDLWindowTest {

    static {
        // Set in the class initialiser so it holds before any window is built; a value already
        // given to the JVM is kept.
        if (System.getProperty("jalmedex.home") == null) {
            System.setProperty("jalmedex.home", new File("home").getAbsolutePath());
        }
    }

    @TempDir
    Path dir;

    /**
     * Clicks every matching button under c, not just the first, and the text must match exactly;
     * type must be an AbstractButton subtype or the cast fails.
     */
    private static void click(Container c, Class<?> type, String text) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k) && text.equals(((javax.swing.AbstractButton) k).getText())) {
                ((javax.swing.AbstractButton) k).doClick();
            } else if (k instanceof Container) {
                click((Container) k, type, text);
            }
        }
    }

    /**
     * Depth-first in component order, returning null when there is none; the test expects the
     * schema path field to be the first one found.
     */
    private static JTextField firstField(Container c) {
        for (Component k : c.getComponents()) {
            JTextField f = k instanceof JTextField ? (JTextField) k : k instanceof Container ? firstField((Container) k) : null;
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    @Test
    void generateRecordsTheTaskInTheProject() throws Exception {
        Files.writeString(dir.resolve("orders.xsd"), GeneratorJobsTest.XSD);
        // Capacity 1: a second addTask inside the proxy would make add throw
        // IllegalStateException.
        BlockingQueue<Element> tasks = new ArrayBlockingQueue<>(1);
        LauncherCallBack project = (LauncherCallBack) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {LauncherCallBack.class}, (p, m, args) -> {
                    switch (m.getName()) {
                        case "getProjectDirectory": return dir.toString();
                        case "getProjectName": return "orders";
                        case "addTask": tasks.add((Element) args[0]); return null;
                        // Boolean methods get false, because a null there would fail unboxing;
                        // every other call gets null.
                        default: return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
        GenWSDLMainFrame[] frame = new GenWSDLMainFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new GenWSDLMainFrame(project);
            firstField(frame[0].getContentPane()).setText(dir.resolve("orders.xsd").toString());
            click(frame[0].getContentPane(), JRadioButton.class, "Document");
            click(frame[0].getContentPane(), JButton.class, "Generate");
        });
        // Waited for off the event thread, so a Generate that reports back later still arrives;
        // null after 30 seconds fails the assertNotNull below.
        Element task = tasks.poll(30, TimeUnit.SECONDS);
        SwingUtilities.invokeAndWait(() -> frame[0].dispose());

        assertNotNull(task);
        assertEquals("GenWSDL", task.getTagName());
        assertEquals("DOCUMENT_SOAP_BINDING_STYLE", task.getAttribute("soapBindingStyle"));
        assertTrue(Files.readString(dir.resolve("orders.wsdl")).contains("style=\"document\""));
    }
}
