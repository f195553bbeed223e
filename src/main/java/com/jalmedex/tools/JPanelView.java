/*
 * Builds form controls whose Swing models (documents, toggle models, list and combo models, button
 * groups) come from the SwingToolModel by property name, so a control and its property share one
 * state and no copying is needed between them. Each control factory then calls bind, which
 * registers the property with the change validator when there is one and always with the
 * PropertyChange watcher. load and store copy between another ToolModel and this view's model.
 * Static helpers make buttons, file choosers and joined strings. A header shows a bold title taken
 * from a tree node and a selection indicator looked up in an optional resource bundle.
 */
package com.jalmedex.tools;

import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.common.gui.widget.CC_Node;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * The view half of the tools model/view framework: a panel whose controls are bound to the
 * Swing models a SwingToolModel keeps per property. Every bound property is watched, so a
 * validator (if any) runs on each change and ValidateListeners hear the outcome, and plain
 * PropertyChangeListeners hear every change.
 */
public class JPanelView extends JPanel implements ToolView {

    /** Text colours of selectable and of not selectable tree nodes. */
    public static Color node_color = Color.black;
    public static Color node_color_notSelectable = Color.gray;

    /**
     * Never null after construction, because the constructor substitutes a fresh SwingToolModel
     * for a null argument.
     */
    protected SwingToolModel model;
    protected ToolModelValidator validator;
    /**
     * Stays null when neither a validator nor a change validator is given; validate-listener calls
     * and bind then skip it.
     */
    protected PropertyChangeValidator changevalidator;
    protected LauncherCallBack project;

    /** Set by a wizard step that refuses to be shown; WizardView clears it and stays put. */
    public boolean boolERROR = false;

    /** Header with the node title and the all/some/none selection indicator. */
    public JLabel jLabel_status = new JLabel();
    /**
     * The constructor fills this header but never adds it to the view; whoever lays out the view
     * has to place it.
     */
    public JPanel jPanel_Header = new JPanel(new BorderLayout());
    private JLabel jLabel_title = new JLabel();

    /**
     * May be null, in which case the selection indicator methods leave the status label unchanged.
     */
    private ResourceBundle viewResources;
    private PropertyChange propertychange;

    /**
     * Each shorter constructor passes null for its missing arguments, so every path ends in the
     * four-argument constructor.
     */
    public JPanelView() {
        this(null);
    }

    public JPanelView(SwingToolModel model) {
        this(model, null);
    }

    public JPanelView(SwingToolModel model, ToolModelValidator validator) {
        this(model, validator, null);
    }

    public JPanelView(SwingToolModel model, ToolModelValidator validator, PropertyChangeValidator changevalidator) {
        this(model, validator, changevalidator, null);
    }

    /**
     * A null model gets a fresh one. A validator without a shared change validator gets its own.
     */
    public JPanelView(SwingToolModel model, ToolModelValidator validator,
                      PropertyChangeValidator changevalidator, ResourceBundle resources) {
        this.model = (model == null) ? new SwingToolModel() : model;
        this.validator = validator;
        // Uses this.model, not the argument, so a view built with a null model still gets a change
        // validator tied to the model it actually holds; this line must therefore stay after the
        // one above.
        this.changevalidator = (changevalidator == null && validator != null)
                ? new PropertyChangeValidator(this.model, validator) : changevalidator;
        this.viewResources = resources;
        // Built on the same model as the controls, so it must also come after the model is
        // settled.
        this.propertychange = new PropertyChange(this.model);
        // deriveFont keeps the current size and family and only makes the title bold.
        jLabel_title.setFont(jLabel_title.getFont().deriveFont(Font.BOLD));
        jPanel_Header.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
        jPanel_Header.add(jLabel_title, BorderLayout.CENTER);
        jPanel_Header.add(jLabel_status, BorderLayout.WEST);
    }

    // ---------------------------------------------------------------- ToolView

    public void load(ToolModel m) {
        // When m is this view's own model, the bound controls already show it, so nothing is
        // copied.
        if (m != model) model.load(m);
    }

    public void store(ToolModel m) {
        if (m != model) model.store(m);
    }

    public SwingToolModel getModel() {
        return model;
    }

    public ToolModelValidator getValidator() {
        return validator;
    }

    /**
     * The whole model passes the view's validator, if any; one that throws counts as invalid.
     * Not named isValid(): Swing's layout relies on that one and keeps it false after most edits.
     */
    public boolean isModelValid() {
        try {
            // Short-circuits: with no validator the model counts as valid without any check.
            return validator == null || validator.validate(model);
        } catch (Exception exc) {
            return false;
        }
    }

    public void addValidateListener(ValidateListener l) {
        // Without a change validator the listener is dropped silently and will never hear a
        // result.
        if (changevalidator != null) changevalidator.addValidateListener(l);
    }

    public void removeValidateListener(ValidateListener l) {
        if (changevalidator != null) changevalidator.removeValidateListener(l);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertychange.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertychange.removePropertyChangeListener(l);
    }

    /** Watches a property that a control of this view is bound to. */
    private void bind(String property) {
        if (changevalidator != null) changevalidator.addProperty(property);
        propertychange.addProperty(property);
    }

    // ---------------------------------------------------------------- static helpers

    public static File getStartDir() {
        // The JVM's working directory, where the default file chooser opens.
        return new File(System.getProperty("user.dir"));
    }

    public static JLabel createJLabel(String text) {
        return new JLabel(text);
    }

    public static JButton createJButton(Action action) {
        return createJButton(action, false);
    }

    /** A small button has narrow margins (the browse buttons beside text fields). */
    public static JButton createJButton(Action action, boolean small) {
        JButton button = new JButton(action);
        // Two pixels above and below and six at the sides, which is narrower than the
        // look-and-feel default.
        if (small) button.setMargin(new java.awt.Insets(2, 6, 2, 6));
        return button;
    }

    public static JFileChooser createJFileChooser() {
        return createJFileChooser(getStartDir());
    }

    public static JFileChooser createJFileChooser(File dir) {
        return new JFileChooser(dir);
    }

    /** Joins the items with the separator; null gives null. */
    public static String getString(Object[] items, char separator) {
        // For example, {"a","b","c"} with ';' gives "a;b;c", and an empty array gives an empty
        // string; a null element is appended as the text "null".
        if (items == null) return null;
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) buf.append(separator);
            buf.append(items[i]);
        }
        return buf.toString();
    }

    // ---------------------------------------------------------------- bound controls

    public JTextField createJTextField(String property) {
        return createJTextField(property, (String) null);
    }

    public JTextField createJTextField(String property, int columns) {
        // Columns are set afterwards because the document-based constructor is called with zero
        // columns.
        JTextField field = createJTextField(property);
        field.setColumns(columns);
        return field;
    }

    public JTextField createJTextField(String property, String value) {
        // A null initial text keeps whatever the shared document holds; a non-null value is
        // written into that document and so becomes the property's value.
        JTextField field = new JTextField(model.getPlainDocument(property), null, 0);
        if (value != null) field.setText(value);
        bind(property);
        return field;
    }

    public JTextArea createJTextArea(String property) {
        return createJTextArea(property, null);
    }

    public JTextArea createJTextArea(String property, String value) {
        JTextArea area = new JTextArea(model.getPlainDocument(property));
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        if (value != null) area.setText(value);
        bind(property);
        return area;
    }

    public JCheckBox createJCheckBox(String property, String text) {
        JCheckBox box = new JCheckBox(text);
        // Replacing the check box's own model with the shared toggle model makes the box's
        // selection and the property a single state.
        box.setModel(model.getToggleButtonModel(property));
        bind(property);
        return box;
    }

    public JCheckBox createJCheckBox(String property, String text, boolean selected) {
        JCheckBox box = createJCheckBox(property, text);
        // setSelected writes through to the shared toggle model, so this also sets the property.
        box.setSelected(selected);
        return box;
    }

    /** The action's model key names the property. */
    public JCheckBox createJCheckBox(ResourceAction action, boolean selected) {
        // The cast assumes the action's model key is a String naming the property.
        String property = (String) action.getValue(SwingToolAction.MODEL_KEY);
        JCheckBox box = new JCheckBox(action);
        box.setModel(model.getToggleButtonModel(property));
        box.setSelected(selected);
        bind(property);
        return box;
    }

    public ButtonGroup createButtonGroup(String property) {
        ButtonGroup group = model.getButtonGroup(property);
        bind(property);
        return group;
    }

    /** The group's value is the model key of the selected button's action. */
    public JRadioButton createJRadioButton(ResourceAction action, boolean selected, ButtonGroup group) {
        JRadioButton button = new JRadioButton(action);
        // The shared model has to be installed before the group is joined, because ButtonGroup.add
        // registers the group on the button's current model; swapping the model afterwards would
        // lose mutual exclusion.
        bindRadioButton(button);
        group.add(button);
        if (selected) button.setSelected(true);
        return button;
    }

    /** The property named by the action's model key holds the button's selection (a Boolean). */
    private void bindRadioButton(JRadioButton button) {
        // Each radio button binds the property named by its own action, which is separate from the
        // property of the group it joins.
        String property = (String) button.getAction().getValue(SwingToolAction.MODEL_KEY);
        button.setModel(model.getToggleButtonModel(property));
        bind(property);
    }

    public JRadioButton[] createJRadioButtons(String property, SwingToolAction[] actions, int selected) {
        ButtonGroup group = createButtonGroup(property);
        JRadioButton[] buttons = new JRadioButton[actions.length];
        for (int i = 0; i < actions.length; i++) {
            buttons[i] = new JRadioButton(actions[i]);
            bindRadioButton(buttons[i]);
            group.add(buttons[i]);
        }
        // An out-of-range index such as -1 leaves every button unselected.
        if (selected >= 0 && selected < buttons.length) buttons[selected].setSelected(true);
        return buttons;
    }

    public Component createRadioGroup(String property, String title, ResourceAction[] actions) {
        // The first radio button starts selected.
        return createRadioGroup(property, createJLabel(title), actions, 0);
    }

    /** The label above a column of radio buttons, the selected-th one chosen. */
    public Component createRadioGroup(String property, JLabel label, ResourceAction[] actions, int selected) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        // BoxLayout along the Y axis aligns children by alignmentX, so the label and every button
        // need LEFT_ALIGNMENT to share one left edge.
        label.setAlignmentX(Component.LEFT_ALIGNMENT);
        panel.add(label);
        JRadioButton[] buttons = createJRadioButtons(property, actions, selected);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setAlignmentX(Component.LEFT_ALIGNMENT);
            panel.add(buttons[i]);
        }
        return panel;
    }

    public Component createInfoBox(String title, String info, JComponent component) {
        return createInfoBox(title, info, new JComponent[]{component});
    }

    /** The components above an explanatory text, framed with the title if there is one. */
    public Component createInfoBox(String title, String info, JComponent[] components) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        // Without a title the components get a five-pixel empty margin instead of an etched titled
        // frame.
        panel.setBorder(title == null ? BorderFactory.createEmptyBorder(5, 5, 5, 5)
                : BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title));
        for (int i = 0; i < components.length; i++) {
            components[i].setAlignmentX(Component.LEFT_ALIGNMENT);
            panel.add(components[i]);
        }
        // A null info text adds no label under the components.
        if (info != null) {
            MultiLineLabel label = new MultiLineLabel(info);
            label.setAlignmentX(Component.LEFT_ALIGNMENT);
            panel.add(label);
        }
        return panel;
    }

    public JList createJList(String property) {
        JList list = new JList(model.getDefaultListModel(property));
        bind(property);
        return list;
    }

    public JComboBox createJComboBox(String property) {
        JComboBox box = new JComboBox(model.getDefaultComboBoxModel(property));
        bind(property);
        return box;
    }

    public Component createFileLister(String property, JFileChooser chooser, boolean buttonsBeside) {
        // A fresh list is supplied when the caller does not pass one.
        return createFileLister(property, chooser, buttonsBeside, new JList());
    }

    /**
     * A list of the chosen files (the property's value is the File[] of the list) with Add (the
     * chooser) and Remove buttons; Delete removes the selected entries too.
     */
    public Component createFileLister(String property, final JFileChooser chooser, boolean buttonsBeside, final JList list) {
        // The list shows the property's own list model, so Add and Remove edit the property
        // directly.
        final DefaultListModel files = model.getDefaultListModel(property);
        list.setModel(files);
        bind(property);
        RemoveListAction remove = new RemoveListAction(list);
        list.addKeyListener(new JPanelViewClosure(remove));
        Action add = new AddFilesAction(list, files, chooser);

        // Beside the list the two buttons stack in two rows of one column; below it they sit side
        // by side in one row of two columns.
        JPanel buttons = new JPanel(new GridLayout(buttonsBeside ? 2 : 1, buttonsBeside ? 1 : 2, 5, 5));
        buttons.add(new JButton(add));
        buttons.add(new JButton(remove));
        JPanel holder = new JPanel(new BorderLayout(5, 5));
        // Placing the buttons at NORTH of a holder keeps them at their natural height instead of
        // stretching them along the list.
        holder.add(buttons, BorderLayout.NORTH);
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.add(new JScrollPane(list), BorderLayout.CENTER);
        panel.add(holder, buttonsBeside ? BorderLayout.EAST : BorderLayout.SOUTH);
        return panel;
    }

    private static class AddFilesAction extends ResourceAction {
        private final JList list;
        private final DefaultListModel files;
        private final JFileChooser chooser;

        AddFilesAction(JList list, DefaultListModel files, JFileChooser chooser) {
            super("Add...");
            this.list = list;
            this.files = files;
            this.chooser = chooser;
        }

        public void actionPerformed(ActionEvent e) {
            // Cancelling or closing the chooser leaves the list as it was.
            if (chooser.showOpenDialog(list) != JFileChooser.APPROVE_OPTION) return;
            // With multi-selection on and at least one file picked, every picked file is used;
            // otherwise the single selected file is wrapped in a one-element array.
            File[] chosen = chooser.isMultiSelectionEnabled() && chooser.getSelectedFiles().length > 0
                    ? chooser.getSelectedFiles() : new File[]{chooser.getSelectedFile()};
            for (int i = 0; i < chosen.length; i++) {
                // Null entries and files already in the list (compared with File.equals) are
                // skipped, so the list holds no duplicates.
                if (chosen[i] != null && !files.contains(chosen[i])) files.addElement(chosen[i]);
            }
        }
    }

    /** Removes the selected entries of a list. */
    public static class RemoveListAction extends ResourceAction {
        private final JList list;

        public RemoveListAction(JList list) {
            super("Remove");
            this.list = list;
        }

        public void actionPerformed(ActionEvent e) {
            RemoveListItems();
        }

        public void RemoveListItems() {
            DefaultListModel files = (DefaultListModel) list.getModel();
            int[] selected = list.getSelectedIndices();
            // Removing from the highest index down keeps the lower indices valid: with {1,3}
            // selected, index 3 goes first, then index 1; going upward would shift the second
            // entry to index 2.
            for (int i = selected.length - 1; i >= 0; i--) files.remove(selected[i]);
        }
    }

    /** Opens the chooser and writes the chosen file's path into the text field. */
    public static class AddFileToFieldAction extends ResourceAction {
        private final JTextComponent field;
        private final JFileChooser chooser;
        private final boolean open;

        public AddFileToFieldAction(String property, ResourceBundle resources, JTextComponent field,
                                    JFileChooser chooser, boolean open) {
            super(property, resources);
            this.field = field;
            this.chooser = chooser;
            this.open = open;
        }

        public void actionPerformed(ActionEvent e) {
            // The flag decides whether the chooser opens as an Open or a Save dialog.
            int answer = open ? chooser.showOpenDialog(field) : chooser.showSaveDialog(field);
            if (answer == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile() != null) {
                // The absolute path replaces the field's whole text.
                field.setText(chooser.getSelectedFile().getAbsolutePath());
            }
        }
    }

    // ---------------------------------------------------------------- wizard/tree support

    public void SetProject(LauncherCallBack project) {
        this.project = project;
    }

    public void SetTreeNode(CC_Node node) {
        SetTreeNode(null, node);
    }

    /** Shows the node's text, after the given lead-in if any, in the header. */
    public void SetTreeNode(String text, CC_Node node) {
        // With a lead-in such as "Source: " the title reads "Source: " followed by the node text;
        // a null node leaves the current title.
        if (node != null) jLabel_title.setText(text == null ? node.GetNodeText() : text + node.GetNodeText());
    }

    public void SelectAllIndicator() {
        setIndicator("ICON_SELECTED_ALL", "ALL_SELECTED_TOOLTIP");
    }

    public void SelectNoneIndicator() {
        setIndicator("ICON_SELECTED_NONE", "NONE_SELECTED_TOOLTIP");
    }

    public void SelectSomeIndicator() {
        setIndicator("ICON_SELECTED_SOME", "SOME_SELECTED_TOOLTIP");
    }

    private void setIndicator(String icon, String tip) {
        // Without a bundle the status label keeps its current icon and tooltip.
        if (viewResources == null) return;
        try {
            // ResourceBundle.getString throws MissingResourceException for an absent key, which
            // the catch below absorbs.
            jLabel_status.setIcon(ResourceUtils.getImageIcon(viewResources.getString(icon)));
            jLabel_status.setToolTipText(viewResources.getString(tip));
        } catch (java.util.MissingResourceException exc) {
            // a bundle without indicator keys shows no indicator
        }
    }

    public Font GetButtonFont() {
        // A new 11-point plain Dialog font is created on every call.
        return new Font("Dialog", Font.PLAIN, 11);
    }
}
