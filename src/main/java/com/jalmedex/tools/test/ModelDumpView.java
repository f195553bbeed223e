/*
 * Wraps a view in a frame titled with the view's class name, which is disposed on close. Pressing
 * Dump has the view store its fields into a fresh map model and prints that map to standard
 * output.
 */
package com.jalmedex.tools.test;

import com.jalmedex.tools.JPanelView;
import com.jalmedex.tools.MapToolModel;
import com.jalmedex.tools.ToolModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * Developer aid: a frame showing a view with a "Dump" button that prints the view's model.
 */
public class ModelDumpView extends JFrame {

    public ModelDumpView(final JPanelView view) {
        super(view.getClass().getName());
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JButton dump = new JButton("Dump");
        dump.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A new model on each click, so a dump shows only what store writes now and
                // nothing from earlier presses.
                ToolModel map = new MapToolModel();
                view.store(map);
                System.out.println(map);
            }
        });
        getContentPane().add(view, BorderLayout.CENTER);
        getContentPane().add(dump, BorderLayout.SOUTH);
    }
}
