/*
 * A wizard step panel that shows the text chosen for a new field and lets the user set the field's
 * format, fixed length, quoting, padding, alignment and preferred padding, each combo box listener
 * writing straight into the Field returned by the wizard. init builds the components and listeners
 * once from the constructor, and update later refills the option lists from the wizard's selected
 * text and loads the field's current values into the combo boxes. Format and fixed length exclude
 * each other: choosing one clears the other in both the combo box and the field, and the two
 * listeners detach each other while doing so. update detaches both of those listeners while it
 * sets selections, so loading values does not write them back.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.panel;

import com.jalmedex.capestudio.common.exception.CSException;
import com.jalmedex.capestudio.common.gui.model.CSComboBoxModel;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.util.CollectionUtils;
import com.jalmedex.capestudio.textschemaeditor.gui.dialog.CreateFieldDialog;
import com.jalmedex.capestudio.textschemaeditor.gui.resource.TextSchemaEditorResourceBundle;
import com.jalmedex.capestudio.textschemaeditor.gui.resource.TextSchemaEditorResourceDefaults;
import com.jalmedex.capestudio.textschemaeditor.gui.util.Step;
import com.jalmedex.capestudio.textschemaeditor.gui.util.TextSchemaUIHelper;
import com.jalmedex.capestudio.textschemaeditor.types.Field;
import com.jalmedex.capestudio.textschemaeditor.utils.FieldHelper;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

public class CreateFieldDelimitPanel extends JPanel implements Step {

    private static final Logger logger = LogControl.getLogger(CreateFieldDelimitPanel.class);
    private static TextSchemaEditorResourceBundle resourceBundle = TextSchemaEditorResourceBundle.getHandle();
    private static final String DELIMITED_TEXT = resourceBundle.getResourceString("LABEL_DELIMITED");
    private static final String FIXED_WIDTH_TEXT = resourceBundle.getResourceString("LABEL_FIXED_WIDTH");
    /**
     * Preferred size shared by all six combo boxes, 90 by 20 pixels.
     */
    private static final Dimension DIM_COMBO_BOX = new Dimension(90, 20);
    static private final String DELIMIT_STEP = resourceBundle.getResourceString("LABEL_CREATE_FIELD_DELIMIT_STEP");
    static private final String DELIMIT_STEP_DATE = resourceBundle.getResourceString("LABEL_CREATE_FIELD_DELIMIT_STEP_DATE");
    static private final String DELIMIT_STEP_END_TAG = resourceBundle.getResourceString("LABEL_CREATE_FIELD_DELIMIT_STEP_END_TAG");
    static private final String DELIMIT_STEP_QUOTED = resourceBundle.getResourceString("LABEL_CREATE_FIELD_DELIMIT_STEP_QUOTED");
    static private final String DELIMIT_STEP_SEPARATOR = resourceBundle.getResourceString("LABEL_CREATE_FIELD_DELIMIT_STEP_SEPARATOR");
    /**
     * Number of numeric entries in the fixed length list; through createNumbers it yields "", "0"
     * up to "15".
     */
    private static final int DEFAULT_MAX = 16;
    /**
     * Height 75 is used as minimum, preferred and maximum for the info area; the zero width is
     * left to the BorderLayout that places it in the center of the top panel.
     */
    private static final Dimension TEXTAREA_DIMENSION = new Dimension(0, 75);
    /**
     * Supplies the Field being edited and the selected text; it stays null with the no-argument
     * constructor, and update then does nothing.
     */
    private CreateFieldDialog wizard;

    private BorderLayout thisBorderLayout = new BorderLayout();
    private BorderLayout mainPanelBorderLayout = new BorderLayout();
    private BorderLayout topPanelBorderLayout = new BorderLayout();
    private BorderLayout centerPanelBorderLayout = new BorderLayout();
    private BorderLayout southPanelBorderLayout = new BorderLayout();
    private BorderLayout titledPanelBorderLayout = new BorderLayout();
    private BorderLayout fieldTitledPanelBorderLayout = new BorderLayout();
    private BorderLayout paddingTitledPanelBorderLayout = new BorderLayout();
    private BorderLayout paddingPanelBorderLayout = new BorderLayout();
    private BorderLayout paddingEastPanelBorderLayout = new BorderLayout();
    private BorderLayout paddingWestPanelBorderLayout = new BorderLayout();
    private JPanel mainPanel = new JPanel();
    private JPanel topPanel = new JPanel();
    private JPanel centerPanel = new JPanel();
    private JPanel southPanel = new JPanel();
    private JPanel titledPanel = new JPanel();
    private JPanel fieldTitledPanel = new JPanel();
    private JPanel fieldPanel = new JPanel();
    private JPanel paddingTitledPanel = new JPanel();
    private JPanel paddingPanel = new JPanel();
    private JLabel stepLabel = new JLabel();
    private JTextArea infoTextArea = new JTextArea();
    private JScrollPane selectedTextScrollPane = new JScrollPane();
    private JTextArea selectedTextTextArea = new JTextArea();
    private JLabel formatLabel = new JLabel();
    private JComboBox formatComboBox = new JComboBox();
    private JLabel fixedLengthLabel = new JLabel();
    private JComboBox fixedLengthComboBox = new JComboBox();
    private JLabel quotedLabel = new JLabel();
    private JComboBox quotedComboBox = new JComboBox();
    private JLabel paddingLabel = new JLabel();
    private JComboBox paddingComboBox = new JComboBox();
    private JLabel alignLabel = new JLabel();
    private JComboBox alignComboBox = new JComboBox();
    private JLabel preferredPaddingLabel = new JLabel();
    private JComboBox preferredPaddingComboBox = new JComboBox();
    private CSComboBoxModel formatModel = new CSComboBoxModel();
    private CSComboBoxModel fixedLengthModel = new CSComboBoxModel();
    private CSComboBoxModel quotedModel = new CSComboBoxModel();
    private CSComboBoxModel paddingModel = new CSComboBoxModel();
    private CSComboBoxModel alignModel = new CSComboBoxModel();
    private CSComboBoxModel preferredPaddingModel = new CSComboBoxModel();

    public CreateFieldDelimitPanel() {
        init();
    }

    /**
     * this() runs init before the wizard is stored, which works because the listeners read the
     * wizard only when they fire.
     */
    public CreateFieldDelimitPanel(CreateFieldDialog wizard) {
        this();
        this.wizard = wizard;
    }

    /**
     * Kept as fields because removeActionListener needs the same instance that was added, both in
     * update and in the two listeners that detach each other.
     */
    private ActionListener formatActionListener;
    private ActionListener fixedLengthActionListener;

    /**
     * Sets the hint text, shows the selected text, rebuilds the format, padding and preferred
     * padding lists from that text, then selects each combo box item from the field, using an
     * empty string where the field has no value.
     */
    public void update() {

        if (wizard != null && wizard.getField() != null) {
            // The field being edited.
            Field field = wizard.getField();

            // The hint is chosen by the first property that is set, in the order end tag, parent
            // separator, quoted, date type; a field with both an end tag and a quote shows the end
            // tag hint.
            if (field.getEndTag() != null) {
                infoTextArea.setText(DELIMIT_STEP_END_TAG);
            } else if (field.getParentSeparator() != null) {
                infoTextArea.setText(DELIMIT_STEP_SEPARATOR);
            } else if (field.getQuoted() != null) {
                infoTextArea.setText(DELIMIT_STEP_QUOTED);
            } else if (field.getType() != null && field.getType().getLocalPart().equals("date")) {
                infoTextArea.setText(DELIMIT_STEP_DATE);
            } else {
                infoTextArea.setText(DELIMIT_STEP);
            }

            // Show the text selected as field.
            selectedTextTextArea.setText(TextSchemaHelper.replace(wizard.getText()));

            // The selected text used to build the option lists.
            String text = TextSchemaHelper.replace(wizard.getText(), false);

            // Detach the listener so that setting the selection below doesn't
            // update the field.
            formatComboBox.removeActionListener(formatActionListener);

            // Create a list of possible formats.
            formatModel.setElements(FieldHelper.getFormatList(text));

            // Create a list of possible padding options.
            paddingModel.setElements(FieldHelper.getPaddingList(text));

            // Create a list of possible preferred padding options.
            preferredPaddingModel.setElements(FieldHelper.getPreferredPaddingList(text));

            // Detach the listener so that setting the selection below doesn't
            // update the field.
            fixedLengthComboBox.removeActionListener(fixedLengthActionListener);

            // Set the format.
            if (field.getFormat() != null) {
                // The format is shown in the same replace(..., false) form as the list entries,
                // and the format listener reverses it with unreplaceValue(..., false); a field
                // with a format shows an empty fixed length, because the two are kept exclusive.
                formatComboBox.setSelectedItem(TextSchemaHelper.replace(field.getFormat(), false));
                // Clear the fixed length.
                fixedLengthComboBox.setSelectedItem(new String());
            } else {
                formatComboBox.setSelectedItem(new String());

                // Set the fixed length at either empty or the appropriate value.
                if (field.getFixedLength() != -1) {
                    // A fixed length of -1 means none, so it shows as empty; a length of 8 shows
                    // as "8", and with the listener detached nothing is written back.
                    fixedLengthComboBox.setSelectedItem(new String("" + field.getFixedLength()));
                } else {
                    fixedLengthComboBox.setSelectedItem(new String());
                }
            }
            // Set the quote type.
            if (field.getQuoted() != null) {
                // The same map turns the field's value into the shown item here and the shown item
                // back into the field's value in the quoted listener, so it must hold entries in
                // both directions.
                quotedComboBox.setSelectedItem(TextSchemaUIHelper.getQuotedMap().get(field.getQuoted()));
            } else {
                quotedComboBox.setSelectedItem(new String());
            }
            // Set the padding.
            if (field.getPadding() != null) {
                // The padding, align, quoted and preferred padding listeners stay attached during
                // update, so a selection made here can fire them and write the shown value back to
                // the field through their usual conversion.
                paddingComboBox.setSelectedItem(TextSchemaHelper.replace(field.getPadding(), false));
            } else {
                paddingComboBox.setSelectedItem(new String());
            }
            // Set the align type.
            if (field.getAlign() != null) {
                alignComboBox.setSelectedItem(TextSchemaUIHelper.getAlignMap().get(field.getAlign()));
            } else {
                alignComboBox.setSelectedItem(new String());
            }
            // Set the preferred padding.
            if (field.getPreferredPadding() != null) {
                preferredPaddingComboBox.setSelectedItem(TextSchemaHelper.replace(field.getPreferredPadding(), false));
            } else {
                preferredPaddingComboBox.setSelectedItem(new String());
            }

            // Finally re-attach the action listeners.
            formatComboBox.addActionListener(formatActionListener);
            // Each listener is re-added once after its single removal above, so it stays
            // registered exactly once; adding it twice would make it run twice per change.
            fixedLengthComboBox.addActionListener(fixedLengthActionListener);
        }
    } //end method update()

    public void validatePanel() throws CSException {
    } //end method validatePanel()

    /**
     * Any exception while building is logged and the rest of the layout is skipped, so the panel
     * may be left partly built.
     */
    private void init() {
        try {
            setLayout(thisBorderLayout);

            stepLabel.setBorder(BorderConstants.INDENT_WITH_SPACE);
            stepLabel.setText(resourceBundle.getResourceString("LABEL_STEP_DELIMIT"));
            ComponentUtils.setFontBold(stepLabel);

            infoTextArea.setText(DELIMIT_STEP);
            infoTextArea.setBorder(BorderConstants.INDENT_WITH_NO_TOP_SPACE);
            infoTextArea.setEditable(false);
            infoTextArea.setMinimumSize(TEXTAREA_DIMENSION);
            infoTextArea.setPreferredSize(TEXTAREA_DIMENSION);
            infoTextArea.setMaximumSize(TEXTAREA_DIMENSION);
            // Making the selection color match the background hides any highlight when the user
            // drags across the read-only hint text.
            infoTextArea.setSelectionColor(topPanel.getBackground());

            ComponentUtils.setInformable(infoTextArea, topPanel.getBackground());

            // Set the font for the text area.
            selectedTextTextArea.setFont(TextSchemaEditorResourceDefaults.COURIER_FONT);
            ComponentUtils.setInformable(selectedTextTextArea, resourceBundle.getResourceColor("COLOR_INFO",
                    TextSchemaEditorResourceDefaults.COLOR_INFO));
            mainPanel.setLayout(mainPanelBorderLayout);
            topPanel.setLayout(topPanelBorderLayout);

            // Create the center panel layout.
            centerPanel.setLayout(centerPanelBorderLayout);

            // Create the south panel layout.
            southPanel.setLayout(southPanelBorderLayout);

            // Create the titled panel.
            titledPanel.setLayout(titledPanelBorderLayout);

            // Create the fields titled panel.
            fieldTitledPanel.setLayout(fieldTitledPanelBorderLayout);
            fieldTitledPanel.setBorder(ComponentUtils.createTitledBorder(resourceBundle.getResourceString("LABEL_FIELD"),
                    BorderConstants.INDENT));

            // Set up the format label.
            formatLabel.setText(resourceBundle.getResourceString("LABEL_FORMAT"));

            // Set up the format combo box.
            formatComboBox.setPreferredSize(DIM_COMBO_BOX);
            formatComboBox.setModel(formatModel);
            formatComboBox.setEditable(true);
            // Treats an empty selection as no format, stores the format, then clears the fixed
            // length both in its combo box and in the field by setting it to -1.
            formatActionListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Object value = formatComboBox.getSelectedItem();
                    if ((value != null) && (((String) value).length() == 0)) {
                        value = null;
                    }
                    wizard.getField().setFormat(TextSchemaHelper.unreplaceValue((String) value, false));
                    // The fixed length listener is detached while its combo box is cleared,
                    // because otherwise that listener would run and set the format back to null.
                    fixedLengthComboBox.removeActionListener(fixedLengthActionListener);
                    Object fixedLengthValue = fixedLengthComboBox.getSelectedItem();
                    if ((fixedLengthValue != null) && (((String) fixedLengthValue).length() > 0)) {
                        CSComboBoxModel model = (CSComboBoxModel) fixedLengthComboBox.getModel();
                        // A typed length that is not in the list, such as "20", is inserted at the
                        // top so it can be picked again after being cleared.
                        if (!CollectionUtils.contains(model.toArray(), fixedLengthValue)) {
                            model.add(0, fixedLengthValue);
                        }
                    }
                    fixedLengthComboBox.setSelectedItem(new String());
                    fixedLengthComboBox.addActionListener(fixedLengthActionListener);
                    wizard.getField().setFixedLength(-1);
                }
            };

            formatComboBox.addActionListener(formatActionListener);

            // Applied to the editable text component inside the combo box, since that component
            // and not the combo box receives the keystrokes.
            TextSchemaUIHelper.addShiftedEnterListener((JTextComponent) formatComboBox.getEditor().getEditorComponent());

            // Create the fixed length Label.
            fixedLengthLabel.setText(resourceBundle.getResourceString("LABEL_FIXED_LENGTH"));

            // Create the fixed length combo box.
            fixedLengthComboBox.setPreferredSize(DIM_COMBO_BOX);
            // createNumbers(16) gives 17 entries, "" followed by "0" to "15"; the model field is
            // replaced here by this new instance.
            fixedLengthModel = new CSComboBoxModel(createNumbers(DEFAULT_MAX));
            fixedLengthComboBox.setModel(fixedLengthModel);
            fixedLengthComboBox.setEditable(true);
            // Mirror of the format listener: clears the format combo box, then stores the chosen
            // length as an integer, or -1 for an empty choice, and sets the field's format to
            // null.
            fixedLengthActionListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Object value = fixedLengthComboBox.getSelectedItem();
                    if ((value != null) && (((String) value).length() == 0)) {
                        value = null;
                    }
                    try {
                        // Detached so that clearing the format combo box does not run the format
                        // listener, which would reset the fixed length to -1 and undo this choice.
                        formatComboBox.removeActionListener(formatActionListener);
                        Object formatValue = formatComboBox.getSelectedItem();
                        if ((formatValue != null) && (((String) formatValue).length() > 0)) {
                            CSComboBoxModel model = (CSComboBoxModel) formatComboBox.getModel();
                            // A typed format not yet in the list is kept at the top, like typed
                            // lengths in the format listener.
                            if (!CollectionUtils.contains(model.toArray(), formatValue)) {
                                model.add(0, formatValue);
                            }
                        }
                        formatComboBox.setSelectedItem(new String());
                        formatComboBox.addActionListener(formatActionListener);

                        // An empty selection clears the field's fixed length to -1, and the
                        // format is still cleared.
                        if ((value != null) && (((String) value).length() > 0)) {
                            // Text that is not an integer, such as "abc", makes the parse throw;
                            // the catch logs it at debug level and neither the fixed length nor
                            // the format of the field is changed, although the format combo box
                            // has already been cleared.
                            wizard.getField().setFixedLength(new Integer((String) value));
                        } else {
                            wizard.getField().setFixedLength(-1);
                        }
                        // The format is cleared after the length is stored, so the field does not
                        // end up holding both.
                        wizard.getField().setFormat(null);
                    } catch (Exception ex) {
                        logger.debug("The field value is not a valid integer");
                    }
                }
            };

            fixedLengthComboBox.addActionListener(fixedLengthActionListener);

            // Set up the label for the quoted choice panel.
            quotedLabel.setText(resourceBundle.getResourceString("LABEL_QUOTED"));

            // Set up the quoted combo box.
            quotedComboBox.setPreferredSize(DIM_COMBO_BOX);
            // This combo box is not made editable, so its selection is one of the model's items or
            // null.
            quotedModel = TextSchemaUIHelper.createQuotedModel();
            quotedComboBox.setModel(quotedModel);
            quotedComboBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Object value = quotedComboBox.getSelectedItem();
                    if ((value == null) || (((String) value).length() == 0)) {
                        wizard.getField().setQuoted(null);
                    } else {
                        // The shown label is looked up in the quoted map to get the value stored
                        // in the field.
                        wizard.getField().setQuoted((String) TextSchemaUIHelper.getQuotedMap().get(value));
                    }
                }
            });

            // Format, fixed length and quoted share one row panel inside the titled field border.
            fieldPanel.add(formatLabel);
            fieldPanel.add(formatComboBox);
            fieldPanel.add(fixedLengthLabel);
            fieldPanel.add(fixedLengthComboBox);
            fieldPanel.add(quotedLabel);
            fieldPanel.add(quotedComboBox);

            fieldTitledPanel.add(fieldPanel, BorderLayout.CENTER);
            fieldTitledPanel.add(new JPanel(), BorderLayout.SOUTH);
            paddingLabel.setText(resourceBundle.getResourceString("LABEL_PADDING"));
            alignLabel.setText(resourceBundle.getResourceString("LABEL_ALIGN"));
            preferredPaddingLabel.setText(resourceBundle.getResourceString("LABEL_PREFERRED_PADDING"));
            paddingTitledPanel.setLayout(paddingTitledPanelBorderLayout);
            paddingPanel.setBorder(ComponentUtils.createTitledBorder(resourceBundle.getResourceString("LABEL_PADDING_TITLE"),
                    BorderConstants.INDENT));

            // Set up the padding combo box.
            paddingComboBox.setPreferredSize(DIM_COMBO_BOX);
            paddingComboBox.setModel(paddingModel);
            paddingComboBox.setEditable(true);
            paddingComboBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Object value = paddingComboBox.getSelectedItem();
                    if ((value == null) || (((String) value).length() == 0)) {
                        wizard.getField().setPaddingChars(null);
                    } else {
                        // The shown text is converted back with unreplaceValue(..., false) and
                        // then split into its characters for the field.
                        wizard.getField().setPaddingChars(TextSchemaHelper.unreplaceValue(((String) value), false).toCharArray());
                    }
                }
            });

            // Same key handling as on the format editor, applied to the padding editor.
            TextSchemaUIHelper.addShiftedEnterListener((JTextComponent) paddingComboBox.getEditor().getEditorComponent());

            // Set up the preferred_padding combo box.
            preferredPaddingComboBox.setPreferredSize(DIM_COMBO_BOX);
            preferredPaddingComboBox.setModel(preferredPaddingModel);
            preferredPaddingComboBox.setEditable(true);
            preferredPaddingComboBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Object value = preferredPaddingComboBox.getSelectedItem();
                    if ((value == null) || (((String) value).length() == 0)) {
                        wizard.getField().setPreferredPadding(null);
                    } else {
                        // Unlike padding, the preferred padding is stored as a string after the
                        // same unreplaceValue conversion.
                        wizard.getField().setPreferredPadding(TextSchemaHelper.unreplaceValue((String) value, false));
                    }
                }
            });

            // Same key handling as on the format editor, applied to the preferred padding editor.
            TextSchemaUIHelper.addShiftedEnterListener((JTextComponent) preferredPaddingComboBox.getEditor().getEditorComponent());

            // Set up the align combo box.
            alignComboBox.setPreferredSize(DIM_COMBO_BOX);
            // Not editable, so the align value always comes from the model; the listener maps the
            // shown label through the align map.
            alignModel = TextSchemaUIHelper.createAlignModel();
            alignComboBox.setModel(alignModel);
            alignComboBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Object value = alignComboBox.getSelectedItem();
                    if ((value == null) || (((String) value).length() == 0)) {
                        wizard.getField().setAlign(null);
                    } else {
                        wizard.getField().setAlign((String) TextSchemaUIHelper.getAlignMap().get(value));
                    }
                }
            });

            // Padding, align and preferred padding share one row panel that carries its own titled
            // border.
            paddingPanel.add(paddingLabel);
            paddingPanel.add(paddingComboBox);
            paddingPanel.add(alignLabel);
            paddingPanel.add(alignComboBox);
            paddingPanel.add(preferredPaddingLabel);
            paddingPanel.add(preferredPaddingComboBox);

            paddingTitledPanel.add(paddingPanel, BorderLayout.CENTER);
            paddingTitledPanel.add(new JPanel(), BorderLayout.SOUTH);

            add(mainPanel, BorderLayout.CENTER);
            mainPanel.add(topPanel, BorderLayout.NORTH);
            topPanel.add(stepLabel, BorderLayout.NORTH);
            topPanel.add(infoTextArea, BorderLayout.CENTER);
            mainPanel.add(centerPanel, BorderLayout.CENTER);
            centerPanel.add(titledPanel, BorderLayout.NORTH);
            titledPanel.add(fieldTitledPanel, BorderLayout.NORTH);
            // Adding paddingPanel here moves it out of paddingTitledPanel, because a Swing
            // component can have only one parent.
            titledPanel.add(paddingPanel, BorderLayout.SOUTH);
            centerPanel.add(selectedTextScrollPane, BorderLayout.CENTER);
            // The selected text area is added to the viewport so long text can scroll inside the
            // center of the panel.
            selectedTextScrollPane.getViewport().add(selectedTextTextArea, null);
            selectedTextTextArea.setEditable(false);
            mainPanel.add(southPanel, BorderLayout.SOUTH);

        } catch (Exception e) {
            logger.error("Exception Generating " + getClass().getName(), e);
        }
    }

    /**
     * Wraps a component at the east side of a BorderLayout panel so it sits against the right
     * edge, with the BORDER_TLR border around it.
     */
    private JPanel createRightAlignComponent(Component comp) {
        JPanel tempPanel = new JPanel();
        BorderLayout tempPanelBorderLayout = new BorderLayout();
        tempPanel.setLayout(tempPanelBorderLayout);

        tempPanel.add(comp, BorderLayout.EAST);
        tempPanel.setBorder(BorderConstants.BORDER_TLR);

        return tempPanel;
    } //end method createRightAlignComponent(Component)

    /**
     * Creates a String array containing 0 to max - 1, preceded by a blank first element.
     *
     * @param max the number of numeric entries in the list
     * @return String[] the array of quantities as Strings
     */
    private String[] createNumbers(int max) {
        // One slot more than max for the blank first entry; a max of 0 gives only the blank entry.
        String[] nums = new String[max + 1];

        // The first entry is an empty string, so the length checks treat it as empty and it is
        // not passed to the integer parse.
        nums[0] = new String();

        // The bound nums.length - 1 equals max, so the last index written is max.
        for (int i = 0; i < nums.length - 1; i++) {
            // Entry i + 1 holds i. For max 3 the result is "", "0", "1", "2".
            nums[i + 1] = "" + i;
        }

        return nums;
    } //end method createNumbers(int)

}
