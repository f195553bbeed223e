/*
 * Lays out the first wizard page on a grid: a bold step title, a row of type radio buttons, name
 * and output-folder rows, and a card panel with one page per component type that the radio buttons
 * switch between. The change validator is kept watching only the chosen type's component list, and
 * current remembers which list that is. The public getters read straight from the model, turning
 * stored lists into File arrays and trimming text, so they reflect what the bound widgets last
 * wrote.
 */
package com.jalmedex.tools.wsdlgen;

import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.tools.JPanelView;
import com.jalmedex.tools.SwingToolAction;
import com.jalmedex.tools.SwingToolModel;
import com.jalmedex.tools.ToolsFileFilter;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Step 1 of the WSDL generator wizard: the kind of component (Java classes, EJB jar, CORBA IDL),
 * its files and the libraries they need, the web service's name and the output folder. The
 * model keys are "ws_component_type", "&lt;type&gt;-components", "java-helpers", "ejb-helpers",
 * "ejb-adapter", "includedirs", "prefix", "webservice-name" and "dir".
 */
public class WsdlGenInputView extends JPanelView implements WsdlGenConstants {

    /**
     * TYPES, EXTENSIONS and LIBRARIES are parallel. createTypePanel relies on their positions:
     * index 0 gets the plain layout, 1 the adapter field, 2 include folders and single-file
     * choice.
     */
    private static final String[] TYPES = {JB_COMP_TYPE, EJB_COMP_TYPE, CORBA_COMP_TYPE};
    private static final String[] EXTENSIONS = {"jar", "jar", "idl"};
    /** Library properties must not start with a type name, which the validator takes for components. */
    private static final String[] LIBRARIES = {"java-", "ejb-", null};

    private final ResourceBundle resources;
    private final char sep;
    /**
     * Starts as the first type, matching the validator set-up in the constructor, which watches
     * only the first type's list.
     */
    private String current = JB_COMP_TYPE;

    public WsdlGenInputView(SwingToolModel model, ResourceBundle resources) {
        super(model, new WsdlGenInputViewValidator(resources), null, resources);
        this.resources = resources;
        // First character of the SEP_ID resource; model keys are joined with it.
        this.sep = resources.getString(SEP_ID).charAt(0);

        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(4, 4, 4, 4);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 3;
        JLabel step = createJLabel(resources.getString(LABEL_STEP1));
        ComponentUtils.setFontBold(step);
        add(step, gbc);

        gbc.gridy++;
        gbc.gridwidth = 1;
        add(createJLabel(resources.getString(WS_COMPONENT_TYPE)), gbc);
        SwingToolAction[] actions = new SwingToolAction[TYPES.length];
        for (int i = 0; i < TYPES.length; i++) actions[i] = new SwingToolAction(TYPES[i], resources.getString(TYPES[i]));
        JRadioButton[] types = createJRadioButtons(WS_COMPONENT_TYPE, actions, 0);
        JPanel typePanel = new JPanel(new GridLayout(1, types.length));
        for (int i = 0; i < types.length; i++) typePanel.add(types[i]);
        gbc.gridx = 1;
        gbc.gridwidth = 2;
        add(typePanel, gbc);

        JTextField name = createJTextField(WS_NAME);
        // The tooltip key is the name key, the separator and INFO without its first character.
        name.setToolTipText(resources.getString(WS_NAME + sep + INFO.substring(1)));
        addRow(gbc, resources.getString(WS_NAME), name, null);

        JFileChooser dirChooser = createJFileChooser();
        dirChooser.setDialogTitle(resources.getString(BROWSE_DIALOG_TITLE));
        dirChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        JTextField dir = createJTextField(OUTPUT_DIR);
        // The browse button fills the output field from a chooser limited to directories.
        addRow(gbc, resources.getString(OUTPUT_DIR), dir,
                createJButton(new AddFileToFieldAction(OUTPUT_ACTION, resources, dir, dirChooser, true), true));

        final CardLayout cards = new CardLayout();
        final JPanel cardPanel = new JPanel(cards);
        // Each card is named by its type string, so a radio listener can show it with
        // cards.show(cardPanel, type).
        for (int i = 0; i < TYPES.length; i++) cardPanel.add(createTypePanel(i), TYPES[i]);
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.gridwidth = 3;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
        add(cardPanel, gbc);

        // Only the chosen type's files are checked. The button group fires no change events, so
        // a new type is shown and its files put under check here. The model's list listening is
        // shared by all lists, so dropping one list's check needs the chosen one added again.
        changevalidator.removeProperty(EJB_COMP_TYPE + COMPONENTS);
        changevalidator.removeProperty(CORBA_COMP_TYPE + COMPONENTS);
        changevalidator.addProperty(JB_COMP_TYPE + COMPONENTS);
        for (int i = 0; i < types.length; i++) {
            final String type = TYPES[i];
            types[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    cards.show(cardPanel, type);
                    // The card is shown on every click, but the validator is left alone when the
                    // type has not changed.
                    if (type.equals(current)) return;
                    // The old list is dropped before current is reassigned, since current still
                    // names it. Switching from JB_COMP_TYPE to EJB_COMP_TYPE removes JB_COMP_TYPE
                    // + COMPONENTS, then adds EJB_COMP_TYPE + COMPONENTS.
                    changevalidator.removeProperty(current + COMPONENTS);
                    current = type;
                    changevalidator.addProperty(type + COMPONENTS);
                }
            });
        }
    }

    /**
     * Adds one label/field row below the previous one by advancing the shared gbc.gridy. Without a
     * button the field spans columns 1 and 2; with one, the field takes column 1 and the button
     * column 2. gbc is changed in place, so later rows continue from it.
     */
    private void addRow(GridBagConstraints gbc, String label, JComponent field, JComponent button) {
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.gridwidth = 1;
        gbc.weightx = 0;
        add(createJLabel(label), gbc);
        gbc.gridx = 1;
        gbc.weightx = 1;
        gbc.gridwidth = button == null ? 2 : 1;
        add(field, gbc);
        if (button != null) {
            gbc.gridx = 2;
            gbc.weightx = 0;
            add(button, gbc);
        }
    }

    /** The component files of a type, the libraries they need and the type's own setting. */
    private JPanel createTypePanel(int index) {
        String type = TYPES[index];
        JFileChooser chooser = createJFileChooser();
        chooser.setDialogTitle(resources.getString(ADD_DIALOG_TITLE));
        chooser.setFileFilter(new ToolsFileFilter(EXTENSIONS[index]));
        // Only the IDL chooser (index 2) is limited to one file at a time.
        chooser.setMultiSelectionEnabled(index != 2);
        JPanel components = titled(resources.getString(type + COMPONENTS), createFileLister(type + COMPONENTS, chooser, true));

        JComponent libraries;
        if (index == 2) {
            JFileChooser dirs = createJFileChooser();
            dirs.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            dirs.setMultiSelectionEnabled(true);
            libraries = titled(resources.getString(INCLUDE_DIRS), createFileLister(INCLUDE_DIRS, dirs, true));
        } else {
            // The Java and EJB library lists are bound under the type's library prefix, "java-" or
            // "ejb-".
            libraries = new WsdlGenJavaView(model, resources, false, LIBRARIES[index]);
        }
        JPanel panel = new JPanel(new GridLayout(2, 1, 5, 5));
        panel.add(components);
        panel.add(libraries);
        // The Java card has no extra setting, so its two lists are returned without a holder.
        if (index == 0) return panel;

        JPanel holder = new JPanel(new BorderLayout(5, 5));
        JPanel setting = new JPanel(new BorderLayout(5, 5));
        // The EJB card gets the adapter field bound to "ejb-adapter", the CORBA card the prefix
        // field. The holder puts the setting above the lists.
        String key = index == 1 ? EJB_ADAPTER_LABEL : PREFIX;
        setting.add(createJLabel(resources.getString(key)), BorderLayout.WEST);
        setting.add(createJTextField(index == 1 ? LIBRARIES[1] + "adapter" : PREFIX), BorderLayout.CENTER);
        holder.add(setting, BorderLayout.NORTH);
        holder.add(panel, BorderLayout.CENTER);
        return holder;
    }

    private static JPanel titled(String title, java.awt.Component content) {
        JPanel panel = new JPanel(new BorderLayout());
        // The spaces keep the title text from touching the etched line.
        panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " " + title + " "));
        panel.add(content, BorderLayout.CENTER);
        return panel;
    }

    private File[] files(String property) {
        // A missing list yields an empty array, not null. Entries that are not already File
        // objects become Files built from their string form.
        Object[] values = (Object[]) model.get(property);
        if (values == null) return new File[0];
        File[] files = new File[values.length];
        for (int i = 0; i < values.length; i++) files[i] = values[i] instanceof File ? (File) values[i] : new File(values[i].toString());
        return files;
    }

    private String text(String property) {
        Object value = model.get(property);
        // Returns null when unset, otherwise the trimmed text, so callers can tell unset from
        // blank.
        return value == null ? null : value.toString().trim();
    }

    public String GetEjbAdapter() {
        return text(LIBRARIES[1] + "adapter");
    }

    public File[] GetEjbLibraries() {
        return files(LIBRARIES[1] + HELPER_JARS);
    }

    public File[] GetJavaLibraries() {
        return files(LIBRARIES[0] + HELPER_JARS);
    }

    public File[] GetCorbaIncludeDirs() {
        return files(INCLUDE_DIRS);
    }

    /** The files of the chosen component type. */
    public File[] GetComponents() {
        // The key is built from the chosen type's value. With JB_COMP_TYPE chosen it reads the
        // list under JB_COMP_TYPE + COMPONENTS.
        return files(model.get(WS_COMPONENT_TYPE) + COMPONENTS);
    }

    public String GetWSName() {
        return text(WS_NAME);
    }

    public File GetOutputDir() {
        String dir = text(OUTPUT_DIR);
        // A blank or unset folder gives null rather than a File for the empty path.
        return dir == null || dir.length() == 0 ? null : new File(dir);
    }

    public String GetCorbaPrefixPackageName() {
        return text(PREFIX);
    }
}
