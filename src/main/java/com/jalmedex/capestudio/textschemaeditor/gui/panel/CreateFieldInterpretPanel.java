/*
 * Builds one step of the create-field wizard: a Swing panel where the user picks a field's schema
 * type, a default value and, for date/time or integer/decimal types, format options, with the
 * sample text shown read-only below. init lays out the controls once and wires listeners that
 * write each change straight into the Field returned by the owning CreateFieldDialog. update
 * copies the field's current values back into the controls. updateType turns the chosen "xsd:"
 * string into a QName, enables only the matching option group and stores the type. All listeners
 * share that one Field, so the dialog and its field must exist before the user edits anything.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.panel;

import com.jalmedex.capestudio.common.exception.CSException;
import com.jalmedex.capestudio.common.gui.model.CSComboBoxModel;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.textschemaeditor.gui.dialog.CreateFieldDialog;
import com.jalmedex.capestudio.textschemaeditor.gui.resource.TextSchemaEditorResourceBundle;
import com.jalmedex.capestudio.textschemaeditor.gui.resource.TextSchemaEditorResourceDefaults;
import com.jalmedex.capestudio.textschemaeditor.gui.util.Step;
import com.jalmedex.capestudio.textschemaeditor.types.Field;
import com.jalmedex.capestudio.textschemaeditor.utils.FieldHelper;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.xml.schema.SchemaConstants;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.xml.namespace.QName;

public class CreateFieldInterpretPanel
    extends JPanel
    implements Step
{
    private static final Logger logger = LogControl.getLogger(CreateFieldInterpretPanel.class);
    /**
     * Shared resource bundle. The static label strings below are looked up from it when the class
     * loads, so it must be declared before them, and the field order here ensures that.
     */
    private static TextSchemaEditorResourceBundle resourceBundle =
        TextSchemaEditorResourceBundle.getHandle();

    private static final String DELIMITED_TEXT =
        resourceBundle.getResourceString("LABEL_DELIMITED");
    private static final String FIXED_WIDTH_TEXT =
        resourceBundle.getResourceString("LABEL_FIXED_WIDTH");

    /**
     * Joined to each schema local part to form the strings shown in the type combo box and
     * compared in updateType. update rebuilds the same form from the field's QName, so the two
     * match.
     */
    private final static String PREFIX = "xsd:";
    /**
     * Choices offered in the date language combo. The combo is editable, so other values can also
     * be typed and are stored as entered.
     */
    private final static String DATE_LANGUAGES[] =
        {"EN",
            "DE",
            "FR",
            "IT",
            "ES"};
    private final static String DECIMAL_SEPARATORS[] =
        {".",
            ","};
    /**
     * Grouping choices include a single space as well as the two punctuation marks.
     */
    private final static String GROUPING_SEPARATORS[] =
        {".",
            ",",
            " "};
    /**
     * Number patterns that pair with the separator lists: the first groups with ',' and uses '.'
     * for decimals, the second does the reverse, and the third groups with a space and uses '.'
     * for decimals.
     */
    private final static String NUMBER_FORMATS[] =
        {"#,###,###.0#",
            "#.###.###,0#",
            "# ### ###.0#"};

    /**
     * updateType maps these exact strings back to their QName constants, so any string outside
     * this set resolves to the string type.
     */
    private final static String TYPE_STRING = PREFIX + SchemaConstants.TYPE_STRING.getLocalPart();
    private final static String TYPE_DATE = PREFIX + SchemaConstants.TYPE_DATE.getLocalPart();
    private final static String TYPE_DATETIME = PREFIX + SchemaConstants.TYPE_DATETIME.getLocalPart();
    private final static String TYPE_TIME = PREFIX + SchemaConstants.TYPE_TIME.getLocalPart();
    private final static String TYPE_INTEGER = PREFIX + SchemaConstants.TYPE_INTEGER.getLocalPart();
    private final static String TYPE_DECIMAL = PREFIX + SchemaConstants.TYPE_DECIMAL.getLocalPart();

    /**
     * Width 0 and height 75, used as the info text's minimum, preferred and maximum size. This
     * pins its height while the BorderLayout stretches its width.
     */
    private final static Dimension TEXTAREA_DIMENSION = new Dimension(0, 75);

    /**
     * Owning dialog whose Field every listener edits. It stays null with the no-argument
     * constructor, and update then returns without doing anything.
     */
    private CreateFieldDialog wizard;

    private BorderLayout thisBorderLayout = new BorderLayout();

    private BorderLayout mainPanelBorderLayout = new BorderLayout();
    private BorderLayout topPanelBorderLayout = new BorderLayout();
    private BorderLayout centerPanelBorderLayout = new BorderLayout();
    private BorderLayout southPanelBorderLayout = new BorderLayout();

    private BorderLayout titledPanelBorderLayout = new BorderLayout();
    private BorderLayout fieldTitledPanelBorderLayout = new BorderLayout();
    private BorderLayout fieldEastPanelBorderLayout = new BorderLayout();
    private BorderLayout fieldWestPanelBorderLayout = new BorderLayout();

    private BorderLayout dateTitledPanelBorderLayout = new BorderLayout();
    private BorderLayout numberTitledPanelBorderLayout = new BorderLayout();

    private BorderLayout datePanelBorderLayout = new BorderLayout();
    private BorderLayout numberPanelBorderLayout = new BorderLayout();

    private JPanel mainPanel = new JPanel();
    private JPanel topPanel = new JPanel();
    private JPanel centerPanel = new JPanel();
    private JPanel southPanel = new JPanel();

    private JPanel titledPanel = new JPanel();
    private JPanel fieldTitledPanel = new JPanel();
    private JPanel fieldPanel = new JPanel();
    private JPanel fieldEastPanel = new JPanel();
    private JPanel fieldWestPanel = new JPanel();

    private JPanel formatsPanel = new JPanel();
    private JPanel dateTitledPanel = new JPanel();
    private JPanel datePanel = new JPanel();
    private JPanel numberTitledPanel = new JPanel();
    private JPanel numberPanel = new JPanel();

    private JPanel numberLabelPanel = new JPanel();
    private JPanel numberComboBoxPanel = new JPanel();
    private JPanel dateLabelPanel = new JPanel();
    private JPanel dateComboBoxPanel = new JPanel();

    private JLabel stepLabel = new JLabel();
    private JTextArea infoTextArea = new JTextArea();

    private JScrollPane selectedTextScrollPane = new JScrollPane();
    private JTextArea selectedTextTextArea = new JTextArea();

    private JLabel typeLabel = new JLabel();
    private JComboBox typeComboBox = new JComboBox();

    private JLabel defaultLabel = new JLabel();
    private JTextField defaultTextField = new JTextField();

    private JLabel dateFormatLabel = new JLabel();
    private JComboBox dateFormatComboBox = new JComboBox();

    private JLabel dateLanguageLabel = new JLabel();
    private JComboBox dateLanguageComboBox = new JComboBox();

    private JLabel numberFormatLabel = new JLabel();
    private JComboBox numberFormatComboBox = new JComboBox();

    private JLabel groupingSeparatorLabel = new JLabel();
    private JComboBox groupingSeparatorComboBox = new JComboBox();

    private JLabel decimalSeparatorLabel = new JLabel();
    private JComboBox decimalSeparatorComboBox = new JComboBox();

    /**
     * Created in init along with the type list. dateFormatModel is filled there too and is
     * refilled by updateType whenever a date, date-time or time type is chosen.
     */
    private CSComboBoxModel typesModel;
    private CSComboBoxModel dateFormatModel = new CSComboBoxModel();
    private CSComboBoxModel dateLanguageModel = new CSComboBoxModel();
    private CSComboBoxModel numberFormatModel = new CSComboBoxModel();
    private CSComboBoxModel groupingSeparatorModel = new CSComboBoxModel();
    private CSComboBoxModel decimalSeparatorModel = new CSComboBoxModel();

    public CreateFieldInterpretPanel()
    {
        init();
    }

    /**
     * this() runs init first, so the panel is fully built before the wizard reference is stored.
     */
    public CreateFieldInterpretPanel(CreateFieldDialog wizard)
    {
        this();

        this.wizard = wizard;
    }

    /**
     * Loads the current field into the controls. Each null property is shown as an empty string.
     * setSelectedItem on these editable combos also runs their action listeners, which turn an
     * empty selection back into null on the field, so unset values stay null.
     */
    public void update()
    {
        if (null == wizard
        || null == wizard.getField())
        {
            return;
        }

        Field field = wizard.getField();

        // Text
        selectedTextTextArea.setText(TextSchemaHelper.replace(wizard.getText()));

        // Types
        QName type = field.getType();

        // Example: a field with no type goes through updateType(""). That matches no date or
        // number string, so both option groups are disabled and the field's type is set to the
        // string type.
        if (null == type)
        {
            updateType("");
            typeComboBox.setSelectedItem("");
        }
        else
        {
            // A type whose local part is not among the six listed also falls through to the string
            // type inside updateType, so the field's type is rewritten to it.
            updateType(PREFIX + type.getLocalPart());
            // Selecting the item can fire the type listener, which runs updateType again with the
            // same string and sets the same state.
            typeComboBox.setSelectedItem(PREFIX + type.getLocalPart());
        }

        // Defaults
        if (null != field.getDefault())
        {
            defaultTextField.setText(field.getDefault());
        }
        else
        {
            // Clearing the text fires the document listener's removeUpdate when text was present,
            // so updateDefault then stores null as the default.
            defaultTextField.setText(new String());
        }

        // Date formats
        if (null != field.getDateFormat())
        {
            // The combo is editable, so a stored format that is not in the list is still shown as
            // entered.
            dateFormatComboBox.setSelectedItem(field.getDateFormat());
        }
        else
        {
            dateFormatComboBox.setSelectedItem(new String());
        }

        if (null != field.getDateLanguage())
        {
            dateLanguageComboBox.setSelectedItem(field.getDateLanguage());
        }
        else
        {
            dateLanguageComboBox.setSelectedItem(new String());
        }

        // Number formats
        if (null != field.getNumberFormat())
        {
            numberFormatComboBox.setSelectedItem(field.getNumberFormat());
        }
        else
        {
            numberFormatComboBox.setSelectedItem(new String());
        }

        if (null != field.getDecimalSeparator())
        {
            decimalSeparatorComboBox.setSelectedItem(field.getDecimalSeparator());
        }
        else
        {
            decimalSeparatorComboBox.setSelectedItem(new String());
        }

        if (null != field.getGroupingSeparator())
        {
            groupingSeparatorComboBox.setSelectedItem(field.getGroupingSeparator());
        }
        else
        {
            groupingSeparatorComboBox.setSelectedItem(new String());
        }
    }


    /**
     * No checks are made here: every combination of choices is accepted and nothing is thrown.
     */
    public void validatePanel() throws CSException
    {
    }


    /**
     * Maps a type string to its QName, starting from the string type so that null, empty or
     * unknown input ends up as string. The date block and the number block test disjoint strings,
     * so at most one group is enabled. The last line stores the result on the wizard's field.
     * Example: TYPE_DECIMAL leaves dateEnabled false, sets typeName to the decimal QName and
     * enables the three number controls.
     */
    private void updateType(String type)
    {
        // Basic Types
        QName typeName = SchemaConstants.TYPE_STRING;

        // Date/Time or Number?
        boolean dateEnabled = false;

        if (null != type
        && (type.equals(TYPE_DATE)
        || type.equals(TYPE_DATETIME)
        || type.equals(TYPE_TIME)))
        {
            dateEnabled = true;

            // Type of date
            if (type.equals(TYPE_DATE))
            {
                // The date format list is replaced before checkSecondary runs, so any selection it
                // makes applies to the list that matches the new type.
                typeName = SchemaConstants.TYPE_DATE;
                dateFormatModel.setElements(FieldHelper.DATE_SECONDARY_FORMATS);
                checkSecondary(FieldHelper.DATE);
            }
            else if (type.equals(TYPE_DATETIME))
            {
                typeName = SchemaConstants.TYPE_DATETIME;
                dateFormatModel.setElements(FieldHelper.DATE_TIME_SECONDARY_FORMATS);
                checkSecondary(FieldHelper.DATE_TIME);
            }
            else if (type.equals(TYPE_TIME))
            {
                typeName = SchemaConstants.TYPE_TIME;
                dateFormatModel.setElements(FieldHelper.TIME_SECONDARY_FORMATS);
                checkSecondary(FieldHelper.TIME);
            }
        }

        // The border title, the panel and each label and combo are toggled together so the whole
        // group looks and acts disabled. Leaving one out would keep a control editable for a
        // non-date type.
        ComponentUtils.setTitledBorderEnabled(datePanel.getBorder(), dateEnabled);
        datePanel.setEnabled(dateEnabled);
        dateFormatLabel.setEnabled(dateEnabled);
        dateFormatComboBox.setEnabled(dateEnabled);
        dateLanguageLabel.setEnabled(dateEnabled);
        dateLanguageComboBox.setEnabled(dateEnabled);

        // Integer or Decimal
        boolean numberEnabled = false;

        if (null != type
        && (type.equals(TYPE_INTEGER)
        || type.equals(TYPE_DECIMAL)))
        {
            // Integer and decimal share the same number controls; only the QName stored on the
            // field differs.
            if (type.equals(TYPE_INTEGER))
            {
                typeName = SchemaConstants.TYPE_INTEGER;
            }
            else if (type.equals(TYPE_DECIMAL))
            {
                typeName = SchemaConstants.TYPE_DECIMAL;
            }

            numberEnabled = true;
        }

        ComponentUtils.setTitledBorderEnabled(numberPanel.getBorder(), numberEnabled);
        numberPanel.setEnabled(numberEnabled);
        numberFormatLabel.setEnabled(numberEnabled);
        numberFormatComboBox.setEnabled(numberEnabled);
        groupingSeparatorLabel.setEnabled(numberEnabled);
        groupingSeparatorComboBox.setEnabled(numberEnabled);
        decimalSeparatorLabel.setEnabled(numberEnabled);
        decimalSeparatorComboBox.setEnabled(numberEnabled);

        // This runs on every call, including those from update, so afterwards the field carries
        // the QName matching the last string passed in.
        wizard.getField().setType(typeName);
    }


    /**
     * Builds the component tree and wires the listeners. Any exception is caught below and logged,
     * leaving the panel built only up to the failing step.
     */
    private void init()
    {
        try
        {
            // Main Layout
            setLayout(thisBorderLayout);

            // Step Label
            stepLabel.setBorder(BorderConstants.INDENT_WITH_SPACE);
            stepLabel.setText(resourceBundle.getResourceString("LABEL_STEP_INTERPRET"));
            ComponentUtils.setFontBold(stepLabel);

            // Info Text
            infoTextArea.setText(resourceBundle.getResourceString("LABEL_CREATE_FIELD_INTERPRET_STEP"));
            infoTextArea.setBorder(BorderConstants.INDENT_WITH_NO_TOP_SPACE);
            infoTextArea.setEditable(false);
            infoTextArea.setMinimumSize(TEXTAREA_DIMENSION);
            infoTextArea.setPreferredSize(TEXTAREA_DIMENSION);
            infoTextArea.setMaximumSize(TEXTAREA_DIMENSION);

            // Matching the selection colour to the panel background hides selection highlighting
            // in the read-only info text.
            infoTextArea.setSelectionColor(topPanel.getBackground());

            ComponentUtils.setInformable(infoTextArea, topPanel.getBackground());

            // Text Display
            selectedTextTextArea.setFont(TextSchemaEditorResourceDefaults.COURIER_FONT);
            ComponentUtils.setInformable(
                selectedTextTextArea,
                resourceBundle.getResourceColor(
                    "COLOR_INFO",
                    TextSchemaEditorResourceDefaults.COLOR_INFO
                )
            );

            // Main Panel
            mainPanel.setLayout(mainPanelBorderLayout);

            topPanel.setLayout(topPanelBorderLayout);
            centerPanel.setLayout(centerPanelBorderLayout);
            southPanel.setLayout(southPanelBorderLayout);

            // Field
            titledPanel.setLayout(titledPanelBorderLayout);

            fieldTitledPanel.setLayout(fieldTitledPanelBorderLayout);
            fieldTitledPanel.setBorder(
                ComponentUtils.createTitledBorder(
                    resourceBundle.getResourceString("LABEL_FIELD"),
                    BorderConstants.INDENT
                )
            );

            fieldEastPanel.setLayout(fieldEastPanelBorderLayout);
            fieldWestPanel.setLayout(fieldWestPanelBorderLayout);
            // Zero rows and two columns: type controls on the left, default-value controls on the
            // right, with rows added as needed.
            fieldPanel.setLayout(new GridLayout(0, 2));

            // Type ComboBox
            typeLabel.setText(resourceBundle.getResourceString("LABEL_TYPE"));
            typeLabel.setBorder(BorderConstants.BORDER_R);

            fieldWestPanel.add(typeLabel, BorderLayout.WEST);
            fieldWestPanel.add(typeComboBox, BorderLayout.CENTER);


            // This order is the drop-down order. The model holds no empty entry, so the user can
            // only choose one of these six types.
            typesModel = new CSComboBoxModel(new Object[]
            {
                // Basic Types
                TYPE_STRING,
                TYPE_DATE,
                TYPE_DATETIME,
                TYPE_TIME,
                TYPE_INTEGER,
                TYPE_DECIMAL,
            });

            typeComboBox.setModel(typesModel);
            typeComboBox.addActionListener(
                new java.awt.event.ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        // Each selection re-derives the QName and which option group is enabled,
                        // and stores the type on the field at once.
                        updateType(typeComboBox.getSelectedItem().toString());
                    };
                }
            );

            // Default Value
            defaultLabel.setText(resourceBundle.getResourceString("LABEL_DEFAULT_VALUE"));
            defaultLabel.setBorder(BorderConstants.BORDER_LR);

            defaultTextField.getDocument().addDocumentListener(
                new DocumentListener()
                {
                    // Plain-text documents fire changedUpdate only for attribute changes, so only
                    // insert and remove need to push the text into the field.
                    public void changedUpdate(DocumentEvent e)
                    {
                    }

                    public void insertUpdate(DocumentEvent e)
                    {
                        updateDefault();
                    }

                    public void removeUpdate(DocumentEvent e)
                    {
                        updateDefault();
                    }
                }
            );

            // Layout Field
            fieldEastPanel.add(defaultTextField, BorderLayout.CENTER);
            fieldEastPanel.add(defaultLabel, BorderLayout.WEST);

            fieldPanel.add(fieldWestPanel);
            fieldPanel.add(fieldEastPanel);

            fieldTitledPanel.add(fieldPanel, BorderLayout.CENTER);
            // An empty filler panel takes the south slot under the field controls; the date and
            // number groups below get the same filler.
            fieldTitledPanel.add(new JPanel(), BorderLayout.SOUTH);

            // Date/Time
            dateFormatLabel.setText(
                resourceBundle.getResourceString("LABEL_DATE_FORMAT")
            );

            dateLanguageLabel.setText(
                resourceBundle.getResourceString("LABEL_DATE_LANGUAGE")
            );

            numberFormatLabel.setText(
                resourceBundle.getResourceString("LABEL_NUMBER_FORMAT")
            );

            groupingSeparatorLabel.setText(
                resourceBundle.getResourceString("LABEL_GROUPING_SEPARATOR")
            );

            decimalSeparatorLabel.setText(
                resourceBundle.getResourceString("LABEL_DECIMAL_SEPARATOR")
            );

            // Starts with the plain date list. updateType swaps in the date-time or time list when
            // one of those types is chosen. Editing is enabled so a custom pattern can be typed.
            dateFormatModel.setElements(FieldHelper.DATE_SECONDARY_FORMATS);
            dateFormatComboBox.setModel(dateFormatModel);
            dateFormatComboBox.setEditable(true);
            dateFormatComboBox.addActionListener(
                new java.awt.event.ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        Object value = dateFormatComboBox.getSelectedItem();

                        // Empty text, whether set by update for an unset value or typed by the
                        // user, becomes null, so this listener never stores an empty format string
                        // on the field.
                        if (null != value
                        && ((String)value).length() == 0)
                        {
                            value = null;
                        }

                        wizard.getField().setDateFormat((String)value);
                    }
                }
            );

            dateLanguageModel.setElements(DATE_LANGUAGES);
            dateLanguageComboBox.setModel(dateLanguageModel);
            dateLanguageComboBox.setEditable(true);
            dateLanguageComboBox.addActionListener(
                new java.awt.event.ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        Object value = dateLanguageComboBox.getSelectedItem();

                        // Same empty-to-null rule as the date format listener, applied to the
                        // language.
                        if (null != value
                        && ((String)value).length() == 0)
                        {
                            value = null;
                        }

                        wizard.getField().setDateLanguage((String)value);
                    }
                }
            );

            // Integer/Decimal
            numberFormatModel.setElements(NUMBER_FORMATS);
            numberFormatComboBox.setModel(numberFormatModel);
            numberFormatComboBox.setEditable(true);
            numberFormatComboBox.addActionListener(
                new java.awt.event.ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        Object value = numberFormatComboBox.getSelectedItem();

                        // Same empty-to-null rule, applied to the number pattern.
                        if (null != value
                        && ((String)value).length() == 0)
                        {
                            value = null;
                        }

                        wizard.getField().setNumberFormat((String)value);
                    }
                }
            );

            decimalSeparatorModel.setElements(DECIMAL_SEPARATORS);
            decimalSeparatorComboBox.setModel(decimalSeparatorModel);
            decimalSeparatorComboBox.setEditable(true);
            decimalSeparatorComboBox.addActionListener(
                new java.awt.event.ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        Object value = decimalSeparatorComboBox.getSelectedItem();

                        // Same empty-to-null rule, applied to the decimal separator.
                        if (null != value
                        && ((String)value).length() == 0)
                        {
                            value = null;
                        }

                        wizard.getField().setDecimalSeparator((String)value);
                    }
                }
            );

            groupingSeparatorModel.setElements(GROUPING_SEPARATORS);
            groupingSeparatorComboBox.setModel(groupingSeparatorModel);
            groupingSeparatorComboBox.setEditable(true);
            groupingSeparatorComboBox.addActionListener(
                new java.awt.event.ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        Object value = groupingSeparatorComboBox.getSelectedItem();

                        // Same empty-to-null rule, applied to the grouping separator; a single
                        // space is not empty and is stored as is.
                        if (null != value
                        && ((String)value).length() == 0)
                        {
                            value = null;
                        }

                        wizard.getField().setGroupingSeparator((String)value);
                    }
                }
            );

            // Date/Time dateLabelPanel
            GridLayout gl = new GridLayout(0, 1);
            // One column with any number of rows and 4 pixels between rows. The empty panel added
            // third gives the date label column three rows, the same count as the number label
            // column.
            gl.setVgap(4);
            dateLabelPanel.setLayout(gl);
            dateLabelPanel.add(createRightAlignComponent(dateFormatLabel));

            dateLabelPanel.add(createRightAlignComponent(dateLanguageLabel));
            dateLabelPanel.add(new JPanel());

            gl = new GridLayout(0, 1);
            gl.setVgap(4);
            dateComboBoxPanel.setLayout(gl);
            // As the EAST child of a BorderLayout, the combo column takes its preferred width of
            // 120 pixels, while the grid sets each row's height.
            dateFormatComboBox.setPreferredSize(new Dimension(120, 0));

            dateComboBoxPanel.add(dateFormatComboBox);
            dateLanguageComboBox.setPreferredSize(new Dimension(120, 0));
            dateComboBoxPanel.add(dateLanguageComboBox);
            dateComboBoxPanel.add(new JPanel());

            datePanel.setLayout(datePanelBorderLayout);
            datePanel.add(dateLabelPanel, BorderLayout.CENTER);
            datePanel.add(dateComboBoxPanel, BorderLayout.EAST);

            // Number Panel
            gl = new GridLayout(0, 1);
            gl.setVgap(4);
            numberLabelPanel.setLayout(gl);
            numberLabelPanel.add(createRightAlignComponent(numberFormatLabel));

            numberLabelPanel.add(createRightAlignComponent(groupingSeparatorLabel));

            numberLabelPanel.add(createRightAlignComponent(decimalSeparatorLabel));

            gl = new GridLayout(0, 1);
            numberComboBoxPanel.setLayout(gl);
            // Setting the gap after the layout is installed still takes effect, because GridLayout
            // reads it when it lays out the panel.
            gl.setVgap(4);
            numberFormatComboBox.setPreferredSize(new Dimension(120, 0));
            numberComboBoxPanel.add(numberFormatComboBox);
            groupingSeparatorComboBox.setPreferredSize(new Dimension(120, 0));
            numberComboBoxPanel.add(groupingSeparatorComboBox);
            decimalSeparatorComboBox.setPreferredSize(new Dimension(120, 0));
            numberComboBoxPanel.add(decimalSeparatorComboBox);

            numberPanel.setLayout(numberPanelBorderLayout);
            numberPanel.add(numberLabelPanel, BorderLayout.CENTER);
            numberPanel.add(numberComboBoxPanel, BorderLayout.EAST);

            // Titled Panels
            dateTitledPanel.setLayout(dateTitledPanelBorderLayout);

            datePanel.setBorder(
                ComponentUtils.createTitledBorder(
                    resourceBundle.getResourceString("LABEL_DATE_TIME"),
                    BorderConstants.INDENT
                )
            );

            dateTitledPanel.add(datePanel, BorderLayout.CENTER);;
            dateTitledPanel.add(new JPanel(), BorderLayout.SOUTH);

            numberTitledPanel.setLayout(numberTitledPanelBorderLayout);

            numberPanel.setBorder(
                ComponentUtils.createTitledBorder(
                    resourceBundle.getResourceString("LABEL_NUMBER"),
                    BorderConstants.INDENT
                )
            );

            numberTitledPanel.add(numberPanel, BorderLayout.CENTER);;
            numberTitledPanel.add(new JPanel(), BorderLayout.SOUTH);

            // Two equal-width columns: date options on the left, number options on the right.
            gl = new GridLayout(0, 2);
            formatsPanel.setLayout(gl);
            formatsPanel.add(dateTitledPanel);
            formatsPanel.add(numberTitledPanel);

            add(mainPanel, BorderLayout.CENTER);

            mainPanel.add(topPanel, BorderLayout.NORTH);
            topPanel.add(stepLabel, BorderLayout.NORTH);
            topPanel.add(infoTextArea, BorderLayout.CENTER);

            mainPanel.add(centerPanel, BorderLayout.CENTER);
            centerPanel.add(titledPanel, BorderLayout.NORTH);
            titledPanel.add(fieldTitledPanel, BorderLayout.NORTH);
            titledPanel.add(formatsPanel, BorderLayout.SOUTH);

            centerPanel.add(selectedTextScrollPane, BorderLayout.CENTER);
            // The sample text sits in the scroll pane's viewport so long or many lines can be
            // scrolled. It fills the centre of centerPanel below the titled groups.
            selectedTextScrollPane.getViewport().add(selectedTextTextArea, null);
            selectedTextTextArea.setEditable(false);

            mainPanel.add(southPanel, BorderLayout.SOUTH);
        }
        catch (Exception ex)
        {
            logger.error("Exception Generating " + getClass().getName(), ex);
        }
    }

    /**
     * Runs on each insert or remove. Empty text is stored as null and any other text is stored
     * unchanged, which matches update showing a null default as empty.
     */
    private void updateDefault()
    {
        String text = defaultTextField.getText();

        if (text.length() == 0)
        {
            wizard.getField().setDefault(null);
        }
        else
        {
            wizard.getField().setDefault(text);
        }
    }

    /**
     * Putting the component in the EAST slot of its own BorderLayout wrapper pushes each label to
     * the right, next to the combo column beside it.
     */
    private JPanel createRightAlignComponent(Component comp)
    {
        // Right justify the label
        JPanel tempPanel = new JPanel();
        BorderLayout tempPanelBorderLayout = new BorderLayout();
        tempPanel.setLayout(tempPanelBorderLayout);

        tempPanel.add(comp, BorderLayout.EAST);
        tempPanel.setBorder(BorderConstants.BORDER_TLR);
        return tempPanel;
    }

    /**
     * Passes the field and the dialog's sample text through FieldHelper.getTextToHandle to get a
     * pre-padded length, then asks the check for the given kind whether the text fits a secondary
     * format. Only when it does is the field's date format selected in the date format model;
     * otherwise the current selection is kept. A kind other than the three listed reaches the
     * default branch and selects nothing.
     */
    private void checkSecondary(int type)
    {
        StringBuffer buf = new StringBuffer();
        Field field = wizard.getField();
        String text = wizard.getText();
        int prePaddedLength = FieldHelper.getTextToHandle(field, text, null, buf, false);
        boolean formatted = false;

        switch (type)
        {
            case FieldHelper.DATE:
                formatted = FieldHelper.isSecondaryDateFormat(field, text, prePaddedLength);
                break;
            case FieldHelper.DATE_TIME:
                formatted = FieldHelper.isSecondaryDateTimeFormat(field, text, prePaddedLength);
                break;
            case FieldHelper.TIME:
                formatted = FieldHelper.isSecondaryTimeFormat(field, text, prePaddedLength);
                break;
            default:
                break;
        }

        if (formatted)
        {
            dateFormatModel.setSelectedItem(field.getDateFormat());
        }
    }

}
