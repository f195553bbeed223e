/*
 * Lays out the advanced generation options as three stacked titled boxes: a serialization choice
 * and a method-inclusion choice, each a group of three radio buttons, and an inheritance checkbox.
 * Each control is built with inherited JPanelView helpers under a property name, and every label,
 * title and info text comes from the resource bundle. The constructor that takes a SwingToolModel
 * passes it to the superclass; the others build the same layout without one, and the no-argument
 * form reads the bundle from WsdlGenUtils.
 */
package com.jalmedex.tools.wsdlgen;

import com.jalmedex.tools.JPanelView;
import com.jalmedex.tools.SwingToolAction;
import com.jalmedex.tools.SwingToolModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

public class WsdlGenJavaAdvancedView extends JPanelView implements WsdlGenConstants {

    public WsdlGenJavaAdvancedView () {
        this(WsdlGenUtils.getResources());
    }

    public WsdlGenJavaAdvancedView (ResourceBundle resources) {
        super();
        layoutView(resources);
    }

    public WsdlGenJavaAdvancedView (SwingToolModel model, ResourceBundle resources) {
        super(model);
        layoutView(resources);
    }

    /*
     * handles spacing between the various components
     */
    private void layoutView (ResourceBundle resources) {
        // Single-column grid: every box stretches horizontally with full width weight and sits at
        // the top-left, with 6 pixels below each row except the last.
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, 6, 0);
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.gridx = 0;
        gbc.gridy = 0;
        // GridBagLayout clones the constraints, insets included, when a component is added, so
        // reusing gbc and later changing gridy and insets.bottom leaves rows already added
        // unchanged.
        add(createSerializationBox(resources), gbc);
        gbc.gridy = 1;
        add(createMethodsBox(resources), gbc);
        gbc.gridy = 2;
        gbc.insets.bottom = 0;
        add(createInheritanceBox(resources), gbc);
        // Preferred size is read after all boxes are added and then enlarged by 50 by 100 pixels,
        // e.g. a computed 300x200 becomes 350x300, leaving room around the boxes.
        Dimension size = getPreferredSize();
        size.width += 50;
        size.height += 100;
        setPreferredSize(size);
    }

    private Component createSerializationBox (ResourceBundle resources) {
        // Each action key is also the resource key for its button label, and the radio group is
        // registered under "wsdl-serialization".
        SwingToolAction[] actions = {
                new SwingToolAction(
                        "wsdl-serialization-default",
                        resources.getString("wsdl-serialization-default")),
                new SwingToolAction(
                        "wsdl-serialization-javabean",
                        resources.getString("wsdl-serialization-javabean")),
                new SwingToolAction(
                        "wsdl-serialization-reflecton",
                        resources.getString("wsdl-serialization-reflecton"))
        };
        JRadioButton[] buttons =
                createJRadioButtons(
                        "wsdl-serialization", actions, 0);
        return
                createInfoBox(
                        resources.getString("wsdl-serialization-title"),
                        resources.getString("wsdl-serialization-info"),
                        buttons);
    }

    private Component createMethodsBox (ResourceBundle resources) {
        SwingToolAction[] actions = {
                new SwingToolAction(
                        "include-methods-default",
                        resources.getString("include-methods-default")),
                new SwingToolAction(
                        "include-methods-javabean",
                        resources.getString("include-methods-javabean")),
                new SwingToolAction(
                        "include-methods-all",
                        resources.getString("include-methods-all"))
        };
        JRadioButton[] buttons =
                createJRadioButtons(
                    "include-methods", actions, 0);
        return
                createInfoBox(
                    resources.getString("include-methods-title"),
                    resources.getString("include-methods-info"),
                    buttons);
    }

    private Component createInheritanceBox (ResourceBundle resources) {
        // Unlike the other two boxes, inheritance is a single on/off checkbox bound to
        // "wsdl-inheritance".
        JCheckBox checkbox =
                createJCheckBox(
                        "wsdl-inheritance",
                        resources.getString("wsdl-inheritance"));
        return
                createInfoBox(
                    resources.getString("wsdl-inheritance-title"),
                    resources.getString("wsdl-inheritance-info"),
                    checkbox);
    }

    public static void main(String[] args) {
    }
}
