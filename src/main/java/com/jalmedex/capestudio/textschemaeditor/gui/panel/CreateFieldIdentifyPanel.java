/*
 * Swing wizard step that lets the user name a field, pick how often it occurs, and choose its
 * start tag, end tag and occurrence separator from lists built out of the text selected in the
 * owning CreateFieldDialog. init() builds the whole component tree once, from the constructor, and
 * attaches listeners that write each edit straight into the dialog's current Field; the panel
 * keeps no copy of the field. update() goes the other way, filling the controls from that Field
 * and the selected text, and should run once the dialog holds a field. validatePanel() is the gate
 * before the wizard moves on and only rejects a blank name. The separator combo is enabled only
 * while a multiple occurrence is chosen, which setupOccurrence() keeps in step.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.panel;

import com.jalmedex.capestudio.common.exception.CSException;
import com.jalmedex.capestudio.common.gui.NameTextField;
import com.jalmedex.capestudio.common.gui.model.CSComboBoxModel;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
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
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Panel for identifying a field.
 */
public class CreateFieldIdentifyPanel extends JPanel
        implements Step
{
    /**
     * Shared by all instances; used only to report failures while building the components in
     * init().
     */
    private static final Logger logger =
        LogControl.getLogger(CreateFieldIdentifyPanel.class);
    /**
     * Static handle through which every label text, titled-border caption and the info colour are
     * looked up by key.
     */
    private static TextSchemaEditorResourceBundle resourceBundle =
        TextSchemaEditorResourceBundle.getHandle();
    /**
     * Width 0 with height 75: used as minimum, preferred and maximum size, so the info area stays
     * 75 pixels tall while the border layout decides its width.
     */
    private static final Dimension TEXTAREA_DIMENSION = new Dimension(0, 75);

    /**
     * Owning dialog, source of both the Field being edited and the selected text. It stays null
     * when the no-argument constructor is used, and update and validatePanel then return at once;
     * the control listeners read wizard.getField() each time they fire.
     */
    private CreateFieldDialog wizard;
    
    // Layout-related fields.
    private BorderLayout thisBorderLayout = new BorderLayout();
    private BorderLayout mainPanelBorderLayout = new BorderLayout();
    private BorderLayout topPanelBorderLayout = new BorderLayout();
    private BorderLayout centerPanelBorderLayout = new BorderLayout();
    private BorderLayout southPanelBorderLayout = new BorderLayout();
    private BorderLayout titledPanelBorderLayout = new BorderLayout();
    private BorderLayout fieldTitledPanelBorderLayout = new BorderLayout();
    private BorderLayout fieldEastPanelBorderLayout = new BorderLayout();
    private BorderLayout fieldEastInnerPanelBorderLayout = new BorderLayout();
    private BorderLayout fieldWestPanelBorderLayout = new BorderLayout();
    private BorderLayout tagsSeparatorsTitledPanelBorderLayout =
        new BorderLayout();
    private BorderLayout tagsSeparatorsPanelBorderLayout =
        new BorderLayout();
    private BorderLayout tagsSeparatorsNorthPanelBorderLayout =
        new BorderLayout();
    private BorderLayout startTagPanelBorderLayout =
        new BorderLayout();
    private BorderLayout endTagPanelBorderLayout =
        new BorderLayout();
    private BorderLayout occurrenceSeparatorPanelBorderLayout =
        new BorderLayout();

    // Panels.
    private JPanel mainPanel = new JPanel();
    private JPanel topPanel = new JPanel();
    private JPanel centerPanel = new JPanel();
    private JPanel southPanel = new JPanel();
    private JPanel titledPanel = new JPanel();
    private JPanel fieldTitledPanel = new JPanel();
    private JPanel fieldPanel = new JPanel();
    private JPanel fieldEastPanel = new JPanel();
    private JPanel fieldEastInnerPanel = new JPanel();
    private JPanel fieldWestPanel = new JPanel();
    private JPanel tagsSeparatorsTitledPanel = new JPanel();
    private JPanel tagsSeparatorsPanel = new JPanel();
    private JPanel tagsSeparatorsNorthPanel = new JPanel();
    private JPanel startTagPanel = new JPanel();
    private JPanel endTagPanel = new JPanel();
    private JPanel occurrenceSeparatorPanel = new JPanel();

    // Label and text fields.
    private JLabel stepLabel = new JLabel();
    private JTextArea infoTextArea = new JTextArea();
    private JScrollPane selectedTextScrollPane = new JScrollPane();
    private JTextArea selectedTextTextArea = new JTextArea();

    private JLabel nameLabel = new JLabel();
    private NameTextField nameTextField = new NameTextField();
    private JLabel occurrenceLabel = new JLabel();
    private JComboBox occurrenceComboBox = new JComboBox();
    private JLabel startTagLabel = new JLabel();
    private JComboBox startTagComboBox = new JComboBox();
    private JLabel endTagLabel = new JLabel();
    private JComboBox endTagComboBox = new JComboBox();
    private JLabel occurrenceSeparatorLabel = new JLabel();
    private JComboBox occurrenceSeparatorComboBox = new JComboBox();

    // Models for comboboxes.
    private CSComboBoxModel occurrenceModel;
    /**
     * Start tag, end tag and separator models start empty and are refilled by update() from the
     * selected text; the occurrence model is created in init() by TextSchemaUIHelper.
     */
    private CSComboBoxModel startTagModel = new CSComboBoxModel();
    private CSComboBoxModel endTagModel = new CSComboBoxModel();
    private CSComboBoxModel occurrenceSeparatorModel = new CSComboBoxModel();

    /**
     * Kept in a field rather than added inline so update() can detach it while it sets the combo's
     * selection and then attach the same instance again.
     */
    private ActionListener occurrenceActionListener;

    /**
     * All components and listeners exist after this call, but nothing is loaded until update()
     * runs.
     */
    public CreateFieldIdentifyPanel()
    {
        init();
    }

    /**
     * this() builds the UI before wizard is assigned; that order is safe because the listeners
     * read wizard only when an event fires, not when they are created.
     */
    public CreateFieldIdentifyPanel(CreateFieldDialog wizard)
    {
        this();
        
        this.wizard = wizard;
    }

    /**
     * Loads the Field and the selected text into the controls. Does nothing until the dialog
     * exists and holds a field.
     */
    public void update()
    {
        if (wizard == null || wizard.getField() == null)
        {
            return;
        }

        Field field = wizard.getField();
        // Selecting the occurrence below would otherwise fire the listener, which rewrites min/max
        // and copies the separator combo's previous selection into the field before the field's
        // own separator has been restored.
        occurrenceComboBox.removeActionListener(occurrenceActionListener);

        // Setting the text fires the document listener, so updateName() writes the same name back
        // into the field.
        nameTextField.setText(field.getName());

        // Show the selected text.
        selectedTextTextArea.setText(
            TextSchemaHelper.replace(wizard.getText()));
            
        // The false variant of the conversion is the form the tag lists and the stored tag
        // selections use; the area above shows the one-argument form.
        String text = TextSchemaHelper.replace(wizard.getText(), false);

        // Setup combobox lists in text form.
        startTagModel.setElements(FieldHelper.getStartTagList(text));
        endTagModel.setElements(FieldHelper.getEndTagList(text));
        // Refilling the three models here means the candidate tags always come from the current
        // selection, not from an earlier run of the wizard.
        occurrenceSeparatorModel.setElements(
            FieldHelper.getOccurrenceSeparatorList(text));

        // Select the field's current occurrence.
        occurrenceComboBox.setSelectedItem(
            TextSchemaUIHelper.getOccurrence(
                field.getMinOccurs(), field.getMaxOccurs()));

        // Called by hand because the occurrence listener is detached and would not enable or
        // disable the separator controls for the occurrence just selected.
        setupOccurrence();

        // The tag combos keep their listeners during this, so each selection is converted back and
        // stored in the field again.
        if (field.getStartTag() != null)
        {
            startTagComboBox.setSelectedItem(
                TextSchemaHelper.replace(field.getStartTag(), false));
        }
        else
        {
            // With no tag on the field an empty string is selected, which the start tag listener
            // turns into a null tag rather than keeping whatever the combo showed before.
            startTagComboBox.setSelectedItem(new String());
        }

        if (field.getEndTag() != null)
        {
            endTagComboBox.setSelectedItem(
                TextSchemaHelper.replace(field.getEndTag(), false));
        }
        else
        {
            endTagComboBox.setSelectedItem(new String());
        }

        // Same pattern for the separator; this runs before the occurrence listener is attached
        // again, so that listener cannot copy a stale separator into the field.
        if (field.getOccurrenceSeparator() != null)
        {
            occurrenceSeparatorComboBox.setSelectedItem(
                TextSchemaHelper.replace(field.getOccurrenceSeparator(),
                    false));
        }
        else
        {
            occurrenceSeparatorComboBox.setSelectedItem(new String());
        }

        // Re-attached only after every value is set, so from here on user choices in the
        // occurrence combo update the field's min and max.
        occurrenceComboBox.addActionListener(occurrenceActionListener);

        // Leaves the name selected and focused so the user can type over it at once.
        selectName();
    }

    /**
     * Only the name is checked; tags, separator and occurrence are accepted as they stand. With no
     * wizard the check is skipped.
     */
    public void validatePanel()
        throws CSException
    {
        if (wizard == null)
        {
            return;
        }
        
        String name = nameTextField.getText();
        // The getText() result is treated as possibly null, and an empty name fails the same way;
        // on failure the name is selected first so the user lands on the field that must be fixed.
        if (name == null || name.length() == 0)
        {
            selectName();
            throw new CSException("TEXTSCHEMA_FIELD_NAME_MUST_NOT_BE_BLANK",
                new Object[]{name});
        }
    }

    /**
     * Selects the whole name from 0 to its length and requests focus; update() and validatePanel()
     * both use it.
     */
    private void selectName()
    {
        nameTextField.setSelectionStart(0);
        nameTextField.setSelectionEnd(
            nameTextField.getText().length());
        nameTextField.requestFocus();
    }

    private void init()
    {
        // Any exception while building is logged rather than thrown, so construction still
        // completes, possibly with a partly built panel.
        try
        {
            setLayout(thisBorderLayout);

            stepLabel.setBorder(BorderConstants.INDENT_WITH_SPACE);
            stepLabel.setText(resourceBundle.getResourceString(
                "LABEL_STEP_IDENTIFY"));
            ComponentUtils.setFontBold(stepLabel);

            infoTextArea.setText(resourceBundle.getResourceString(
                "LABEL_CREATE_FIELD_IDENTIFY_STEP"));
            infoTextArea.setBorder(BorderConstants.INDENT_WITH_NO_TOP_SPACE);
            infoTextArea.setEditable(false);
            infoTextArea.setMinimumSize(TEXTAREA_DIMENSION);
            infoTextArea.setPreferredSize(TEXTAREA_DIMENSION);
            infoTextArea.setMaximumSize(TEXTAREA_DIMENSION);
            // Using the top panel's background as the selection colour means selecting the
            // read-only info text shows no visible highlight.
            infoTextArea.setSelectionColor(topPanel.getBackground());
            ComponentUtils.setInformable(infoTextArea, topPanel.getBackground());

            selectedTextTextArea.setFont(
                TextSchemaEditorResourceDefaults.COURIER_FONT);
            // The selected text is shown in a fixed-width font so character positions line up as
            // they do in the source text.
            ComponentUtils.setInformable(selectedTextTextArea,
                resourceBundle.getResourceColor("COLOR_INFO",
                    TextSchemaEditorResourceDefaults.COLOR_INFO));

            mainPanel.setLayout(mainPanelBorderLayout);
            topPanel.setLayout(topPanelBorderLayout);
            centerPanel.setLayout(centerPanelBorderLayout);
            southPanel.setLayout(southPanelBorderLayout);
            titledPanel.setLayout(titledPanelBorderLayout);

            fieldTitledPanel.setLayout(fieldTitledPanelBorderLayout);
            fieldTitledPanel.setBorder(ComponentUtils.createTitledBorder(
                resourceBundle.getResourceString("LABEL_FIELD"),
                BorderConstants.INDENT));

            fieldEastPanel.setLayout(fieldEastPanelBorderLayout);
            fieldWestPanel.setLayout(fieldWestPanelBorderLayout);
            // Zero rows with two columns: any number of rows, each split into two equal cells, so
            // the name half and the occurrence half share the width evenly.
            fieldPanel.setLayout(new GridLayout(0, 2));

            nameLabel.setText(resourceBundle.getResourceString("LABEL_NAME"));
            nameLabel.setBorder(BorderConstants.BORDER_R);

            // Keep the field name in step with the name text field.
            nameTextField.getDocument().addDocumentListener(
                new DocumentListener()
                {
                    // Attribute changes do not alter the text, so only insertions and removals
                    // need to resync the name.
                    public void changedUpdate(DocumentEvent e)
                    {

                    }

                    public void insertUpdate(DocumentEvent e)
                    {
                        updateName();
                    }

                    public void removeUpdate(DocumentEvent e)
                    {
                        updateName();
                    }
                });

            fieldWestPanel.add(nameTextField, BorderLayout.CENTER);
            fieldWestPanel.add(nameLabel, BorderLayout.WEST);

            occurrenceLabel.setText(resourceBundle.getResourceString(
                "LABEL_OCCURS"));
            occurrenceLabel.setBorder(BorderConstants.BORDER_LR);
            // Only the width of 90 counts here; as the EAST component of a border layout its
            // height is set by the layout.
            occurrenceComboBox.setPreferredSize(new Dimension(90, 0));

            occurrenceModel = TextSchemaUIHelper.createOccurrenceModel();
            occurrenceComboBox.setModel(occurrenceModel);

            // Maps the chosen occurrence onto the field: MULTIPLE gives min 0 and max -1,
            // MULTIPLE_REQUIRED min 1 and max -1, REQUIRED min 1 and max 1, OPTIONAL min 0 and max
            // 1. Any other item leaves min and max unchanged but still clears the separator.
            occurrenceActionListener = new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Read before setupOccurrence() so both the enabling and the field update work
                    // from the same selection.
                    Object occurrenceItem =
                        occurrenceComboBox.getSelectedItem();
                    setupOccurrence();

                    if (TextSchemaUIHelper.MULTIPLE.equals(occurrenceItem)
                        || TextSchemaUIHelper.MULTIPLE_REQUIRED.equals(
                            occurrenceItem))
                    {
                        wizard.getField().setMaxOccurs(-1);

                        if (TextSchemaUIHelper.MULTIPLE.equals(occurrenceItem))
                        {
                            wizard.getField().setMinOccurs(0);
                        }
                        else
                        {
                            wizard.getField().setMinOccurs(1);
                        }

                        // If an occurrence separator is selected, apply it
                        // to the field.
                        Object obj = occurrenceSeparatorComboBox.getSelectedItem();
                
                        // The separator combo can hold a value even while disabled, so switching
                        // to a multiple occurrence picks up a separator chosen earlier.
                        if (obj != null)
                        {
                            wizard.getField().setOccurrenceSeparator(
                                TextSchemaHelper.unreplaceValue((String) obj, false));
                        }
                    }
                    else
                    {
                        if (TextSchemaUIHelper.REQUIRED.equals(occurrenceItem))
                        {
                            wizard.getField().setMaxOccurs(1);
                            wizard.getField().setMinOccurs(1);
                        }
                        else if (TextSchemaUIHelper.OPTIONAL.equals(occurrenceItem))
                        {
                            wizard.getField().setMaxOccurs(1);
                            wizard.getField().setMinOccurs(0);
                        }
                    
                        // A field that occurs at most once gets no separator, whatever the
                        // disabled separator combo still shows.
                        wizard.getField().setOccurrenceSeparator(null);
                    }
                }
            };

            occurrenceComboBox.addActionListener(occurrenceActionListener);

            fieldEastInnerPanel.setLayout(fieldEastInnerPanelBorderLayout);
            fieldEastInnerPanel.add(occurrenceLabel, BorderLayout.CENTER);
            fieldEastInnerPanel.add(occurrenceComboBox, BorderLayout.EAST);

            // An empty filler panel in CENTER takes up the spare width so the occurrence label and
            // combo sit against the right edge.
            fieldEastPanel.add(new JPanel(), BorderLayout.CENTER);
            fieldEastPanel.add(fieldEastInnerPanel, BorderLayout.EAST);

            fieldPanel.add(fieldWestPanel);
            fieldPanel.add(fieldEastPanel);

            fieldTitledPanel.add(fieldPanel, BorderLayout.CENTER);
            // Empty filler in SOUTH adds a gap under the field row inside the titled border.
            fieldTitledPanel.add(new JPanel(), BorderLayout.SOUTH);

            startTagLabel.setText(resourceBundle.getResourceString(
                "LABEL_START_TAG"));
            startTagLabel.setBorder(BorderConstants.BORDER_R);
            startTagComboBox.setModel(startTagModel);
            // Editable so the user can type a tag that is not among the candidates taken from the
            // selected text.
            startTagComboBox.setEditable(true);
            
            startTagComboBox.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e)
                    {
                        Object obj = startTagComboBox.getSelectedItem();
                        // An empty entry is treated like no selection, so clearing the editor
                        // removes the start tag instead of storing an empty one.
                        if (obj != null && ((String) obj).length() == 0)
                        {
                            obj = null;
                        }

                        if (obj == null)
                        {
                            wizard.getField().setStartTag(null);
                        }
                        else
                        {
                            String startTag =
                                TextSchemaHelper.unreplaceValue((String) obj,
                                    false);
                                    
                            // Unescaping is used only to compare lengths: if it shortens the
                            // value, for example from 4 characters to 3, the tag is taken to
                            // contain escapes and the shorter form is also stored as the preferred
                            // start tag.
                            String test =
                                TextSchemaHelper.unescapeRegex(startTag);
                                    
                            if (test.length() < startTag.length())
                            {
                                wizard.getField().setPreferredStartTag(test);
                                wizard.getField().setStartTag(startTag);
                            }
                            else
                            {
                                wizard.getField().setStartTag(startTag);
                            }
                        }
                    }
                });

            // The cast relies on the combo's editor component being a text component, which holds
            // for Swing's default combo editor.
            TextSchemaUIHelper.addShiftedEnterListener(
                (JTextComponent) startTagComboBox.getEditor().getEditorComponent());

            endTagLabel.setText(resourceBundle.getResourceString(
                "LABEL_END_TAG"));
            endTagLabel.setBorder(BorderConstants.BORDER_LR);
            endTagComboBox.setModel(endTagModel);
            endTagComboBox.setEditable(true);
            
            // Same handling as the start tag: empty means no end tag, and an escaped value also
            // stores its shorter unescaped form as the preferred end tag.
            endTagComboBox.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e)
                    {
                        Object obj = endTagComboBox.getSelectedItem();
                        if (obj != null && ((String) obj).length() == 0)
                        {
                            obj = null;
                        }

                        if (obj == null)
                        {
                            wizard.getField().setEndTag(null);
                        }
                        else
                        {
                            String endTag =
                                TextSchemaHelper.unreplaceValue((String) obj,
                                    false);
                                    
                            String test =
                                TextSchemaHelper.unescapeRegex(endTag);
                                    
                            if (test.length() < endTag.length())
                            {
                                wizard.getField().setPreferredEndTag(test);
                                wizard.getField().setEndTag(endTag);
                            }
                            else
                            {
                                wizard.getField().setEndTag(endTag);
                            }
                        }
                    }
                });
            
            TextSchemaUIHelper.addShiftedEnterListener(
                (JTextComponent) endTagComboBox.getEditor().getEditorComponent());

            occurrenceSeparatorLabel.setText(resourceBundle.getResourceString(
                "LABEL_SEPARATOR"));
            occurrenceSeparatorLabel.setBorder(BorderConstants.BORDER_LR);
            occurrenceSeparatorComboBox.setModel(occurrenceSeparatorModel);
            occurrenceSeparatorComboBox.setEditable(true);
            // Starts disabled together with its label; setupOccurrence() enables both only for the
            // two multiple occurrence items.
            occurrenceSeparatorComboBox.setEnabled(false);
            occurrenceSeparatorLabel.setEnabled(false);
            // Fires only on selection or edit in this combo, so it can store a separator even when
            // the occurrence is single; the occurrence listener clears it again when a single
            // occurrence is chosen.
            occurrenceSeparatorComboBox.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e)
                    {
                        Object obj =
                            occurrenceSeparatorComboBox.getSelectedItem();

                        if (obj != null && ((String) obj).length() == 0)
                        {
                            obj = null;
                        }

                        if (obj == null)
                        {
                            wizard.getField().setOccurrenceSeparator(null);
                        }
                        else
                        {
                            String occurrenceSeparator =
                                TextSchemaHelper.unreplaceValue((String) obj,
                                    false);
                                    
                            String test = 
                                TextSchemaHelper.unescapeRegex(
                                    occurrenceSeparator);
                            
                            // As with the tags, a shorter unescaped form marks an escaped
                            // separator, and both forms are kept on the field.
                            if (test.length() < occurrenceSeparator.length())
                            {
                                wizard.getField().setPreferredOccurrenceSeparator(
                                    test);
                                wizard.getField().setOccurrenceSeparator(
                                    occurrenceSeparator);
                            }
                            else
                            {
                                wizard.getField().setOccurrenceSeparator(
                                    occurrenceSeparator);
                            }
                        }
                    }
                });
            
            TextSchemaUIHelper.addShiftedEnterListener(
                (JTextComponent) occurrenceSeparatorComboBox.getEditor().getEditorComponent());

            startTagPanel.setLayout(startTagPanelBorderLayout);
            startTagPanel.add(startTagLabel, BorderLayout.WEST);
            // 120 by 21 sets the tag combo size; the start tag sits at WEST of its own row and
            // keeps this width.
            startTagComboBox.setPreferredSize(new Dimension(120, 21));
            startTagPanel.add(startTagComboBox, BorderLayout.EAST);

            endTagPanel.setLayout(endTagPanelBorderLayout);
            endTagPanel.add(endTagLabel, BorderLayout.WEST);
            endTagComboBox.setPreferredSize(new Dimension(120, 21));
            // Unlike the start tag and separator combos, the end tag combo is placed in CENTER and
            // so stretches to whatever width its panel gets.
            endTagPanel.add(endTagComboBox, BorderLayout.CENTER);

            occurrenceSeparatorPanel.setLayout(
                occurrenceSeparatorPanelBorderLayout);
            occurrenceSeparatorPanel.add(occurrenceSeparatorLabel,
                BorderLayout.WEST);
            occurrenceSeparatorComboBox.setPreferredSize(new Dimension(120, 21));
            occurrenceSeparatorPanel.add(occurrenceSeparatorComboBox,
                BorderLayout.EAST);

            tagsSeparatorsNorthPanel.setLayout(
                tagsSeparatorsNorthPanelBorderLayout);

            // Start tag on the left, separator on the right, and the end tag panel in the middle
            // taking the remaining width.
            tagsSeparatorsNorthPanel.add(startTagPanel, BorderLayout.WEST);
            tagsSeparatorsNorthPanel.add(endTagPanel, BorderLayout.CENTER);
            tagsSeparatorsNorthPanel.add(occurrenceSeparatorPanel,
                BorderLayout.EAST);

            tagsSeparatorsPanel.setLayout(tagsSeparatorsPanelBorderLayout);
            tagsSeparatorsPanel.add(tagsSeparatorsNorthPanel, BorderLayout.NORTH);
            tagsSeparatorsTitledPanel.setLayout(
                tagsSeparatorsTitledPanelBorderLayout);

            tagsSeparatorsPanel.setBorder(ComponentUtils.createTitledBorder(
                resourceBundle.getResourceString("LABEL_TAGS_SEPARATORS"),
                BorderConstants.INDENT));

            tagsSeparatorsTitledPanel.add(tagsSeparatorsPanel,
                BorderLayout.CENTER);
            tagsSeparatorsTitledPanel.add(new JPanel(), BorderLayout.SOUTH);

            add(mainPanel, BorderLayout.CENTER);
            mainPanel.add(centerPanel, BorderLayout.CENTER);
            centerPanel.add(titledPanel, BorderLayout.NORTH);
            titledPanel.add(fieldTitledPanel, BorderLayout.NORTH);
            // Adding tagsSeparatorsPanel here moves it out of tagsSeparatorsTitledPanel, since a
            // Swing component has only one parent.
            titledPanel.add(tagsSeparatorsPanel, BorderLayout.SOUTH);

            mainPanel.add(topPanel, BorderLayout.NORTH);
            topPanel.add(stepLabel, BorderLayout.NORTH);
            topPanel.add(infoTextArea, BorderLayout.CENTER);
            centerPanel.add(selectedTextScrollPane, BorderLayout.CENTER);
            // Adding to the viewport makes the read-only text area the scrolled view, so long
            // selections can be scrolled instead of growing the panel.
            selectedTextScrollPane.getViewport().add(selectedTextTextArea, null);
            selectedTextTextArea.setEditable(false);
            mainPanel.add(southPanel, BorderLayout.SOUTH);
        }
        catch(Exception ex)
        {
            logger.error("Exception Generating " +
                getClass().getName(), ex);
        }
    }
    
    /**
     * Pushes the current text into the field on every insert or removal, storing null rather than
     * an empty string when the field is cleared.
     */
    private void updateName()
    {
        String name = nameTextField.getText();

        if (name.length() == 0)
        {
            wizard.getField().setName(null);
        }
        else
        {
            wizard.getField().setName(name);
        }
    }
    
    /**
     * Only toggles the enabled state of the separator combo and label; it never changes the field,
     * so both update() and the occurrence listener can call it freely.
     */
    private void setupOccurrence()
    {
        Object item = occurrenceComboBox.getSelectedItem();

        // Both multiple items enable the separator, since only a field that can repeat needs
        // something between its occurrences.
        if (TextSchemaUIHelper.MULTIPLE.equals(item)
            || TextSchemaUIHelper.MULTIPLE_REQUIRED.equals(item))
        {
            occurrenceSeparatorComboBox.setEnabled(true);
            occurrenceSeparatorLabel.setEnabled(true);
        }
        else
        {
            occurrenceSeparatorComboBox.setEnabled(false);
            occurrenceSeparatorLabel.setEnabled(false);
        }
    }
}
