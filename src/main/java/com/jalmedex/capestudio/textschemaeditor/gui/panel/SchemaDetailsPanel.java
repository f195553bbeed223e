/*
 * Builds and drives a two-column property form that shows and edits one selected schema object:
 * the schema itself, an element, an attribute, a model group, a complex type or a simple type.
 * setupPanel detaches every listener, stores the object, fills, enables, hides or re-shows each
 * row from the object's declaration and its text-schema attributes, and then reattaches the
 * listeners. User edits go back through the update methods, which write into the object and end in
 * updateSchema; that call redraws the schema pane, optionally the tree, marks the file changed and
 * revalidates. The resolved typeName is shared state, so setupType must run before the date and
 * number rows, which appear only for matching types, and a type change re-runs them. Labels and
 * editors sit in two parallel one-column grids, so each row is added or removed as a pair.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.panel;

import com.jalmedex.capestudio.common.gui.NameTextField;
import com.jalmedex.capestudio.common.gui.panel.ScrollablePanel;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.text.TextManipulator;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.xml.util.SchemaQName;
import com.jalmedex.capestudio.editor.gui.event.SignificantTextListener;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.util.EditorUtils;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaDataManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaFileManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaPanelManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaTreeManager;
import com.jalmedex.capestudio.textschemaeditor.gui.tree.SchemaTreeNode;
import com.jalmedex.capestudio.textschemaeditor.gui.util.TextSchemaUIHelper;
import com.jalmedex.capestudio.textschemaeditor.types.OccurrenceType;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.serialization.textschema.schema.TextSchemaConstants;
import com.jalmedex.xml.schema.som.Capabilities;
import com.jalmedex.xml.schema.som.NamedSchemaDecl;
import com.jalmedex.xml.schema.som.Schema;
import com.jalmedex.xml.schema.som.SchemaDeclBase;
import com.jalmedex.xml.schema.som.XsdAttribute;
import com.jalmedex.xml.schema.som.XsdComplexType;
import com.jalmedex.xml.schema.som.XsdElement;
import com.jalmedex.xml.schema.som.XsdModelGroup;
import com.jalmedex.xml.schema.som.XsdParticle;
import com.jalmedex.xml.schema.som.XsdSchemaType;
import com.jalmedex.xml.schema.som.XsdSimpleType;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

/**
 * The details panel for the text schema editor.
 */
public class SchemaDetailsPanel extends ScrollablePanel
{
  private static final Logger logger = LogControl.getLogger(SchemaDetailsPanel.class);

  /**
   * Passed as the specific flag to the setupTSElement overloads. With SPECIFIC a row is disabled
   * for model groups as well as for complex types; with NON_SPECIFIC only complex types disable
   * it.
   */
  private static final boolean SPECIFIC     = true;
  private static final boolean NON_SPECIFIC = false;

  /**
   * Point size applied to each row label built by the three-argument addLine; the heading label in
   * the first row keeps its own font and is made bold in init.
   */
  private static final float FONT_SIZE = 10f;

  /**
   * Headings that setupDetails puts in the first row for elements, complex types, attributes and
   * simple types; the schema heading comes from the resource bundle and model groups use their
   * content type name instead.
   */
  private static final String ATTRIBUTE    = "attribute";
  private static final String COMPLEX_TYPE = "complexType";
  private static final String ELEMENT      = "element";
  private static final String SIMPLE_TYPE  = "simpleType";

  private InstanceManager    instanceManager;
  private BaseResourceBundle resourceBundle;
  /**
   * The object currently shown. Only setupPanel sets it. Every setup and update method checks its
   * kind with instanceof before casting, so any object type can be passed without a
   * ClassCastException from those checks.
   */
  private Object             xsdObject;

  private BorderLayout thisBorderLayout        = new BorderLayout();
  private JPanel       detailsPanel            = new JPanel();
  private BorderLayout detailsPanelBorderLayout = new BorderLayout();
  /**
   * Row i of detailsWestPanel holds the label for the editor in row i of detailsCenterPanel. Both
   * use a one-column grid, so they stay aligned only while they gain and lose components together.
   */
  private JPanel detailsWestPanel = new JPanel();
  private JPanel detailsCenterPanel = new JPanel();
  private JLabel detailsLabel = new JLabel();
  private JLabel detailsNameLabel = new JLabel();
  private JLabel nameLabel = new JLabel();
  private NameTextField nameTextField = new NameTextField();
  private JLabel typeLabel = new JLabel();
  private JComboBox typeComboBox = new JComboBox();
  private JLabel occurrenceLabel = new JLabel();
  private JComboBox occurrenceComboBox = new JComboBox();
  private JLabel defaultLabel = new JLabel();
  private JTextField defaultTextField = new JTextField();
  private JLabel startTagLabel = new JLabel();
  private JTextField startTagTextField = new JTextField();
  private JLabel endTagLabel = new JLabel();
  private JTextField endTagTextField = new JTextField();
  private JLabel separatorLabel = new JLabel();
  private JTextField separatorTextField = new JTextField();
  private JLabel occurrenceSeparatorLabel = new JLabel();
  private JTextField occurrenceSeparatorTextField = new JTextField();
  private JLabel formatLabel = new JLabel();
  private JTextField formatTextField = new JTextField();
  private JLabel fixedLengthLabel = new JLabel();
  private JTextField fixedLengthTextField = new JTextField();
  private JLabel quotedLabel = new JLabel();
  private JComboBox quotedComboBox = new JComboBox();
  private JLabel paddingLabel = new JLabel();
  private JTextField paddingTextField = new JTextField();
  private JLabel alignLabel = new JLabel();
  private JComboBox alignComboBox = new JComboBox();
  private JLabel caseSensitiveLabel = new JLabel();
  private JComboBox caseSensitiveComboBox = new JComboBox();
  private JLabel dateFormatLabel = new JLabel();
  private JTextField dateFormatTextField = new JTextField();
  private JLabel dateLanguageLabel = new JLabel();
  private JTextField dateLanguageTextField = new JTextField();
  private JLabel numberFormatLabel = new JLabel();
  private JTextField numberFormatTextField = new JTextField();
  private JLabel groupingSeparatorLabel = new JLabel();
  private JTextField groupingSeparatorTextField = new JTextField();
  private JLabel decimalSeparatorLabel = new JLabel();
  private JTextField decimalSeparatorTextField = new JTextField();
  private JLabel decimalSeparatorAlwaysLabel = new JLabel();
  private JComboBox decimalSeparatorAlwaysComboBox = new JComboBox();
  private JLabel scaleLabel = new JLabel();
  private JTextField scaleTextField = new JTextField();
  private JLabel roundingMethodLabel = new JLabel();
  private JComboBox roundingMethodComboBox = new JComboBox();
  private JLabel patternSeparatorLabel = new JLabel();
  private JTextField patternSeparatorTextField = new JTextField();
  private JLabel zeroDigitLabel = new JLabel();
  private JTextField zeroDigitTextField = new JTextField();
  private JLabel rootElementLabel = new JLabel();
  private JComboBox rootElementComboBox = new JComboBox();
  private JLabel targetNamespaceLabel = new JLabel();
  private JTextField targetNamespaceTextField = new JTextField();

  /**
   * Each text listener wraps a TextManipulator whose setText runs the matching update method. They
   * are built once in createControllers and then attached and detached as a group by
   * addControllers and removeControllers.
   */
  private SignificantTextListener nameTextListener;
  private SignificantTextListener defaultTextListener;
  private SignificantTextListener startTagTextListener;
  private SignificantTextListener endTagTextListener;
  private SignificantTextListener separatorTextListener;
  private SignificantTextListener occurrenceSeparatorTextListener;
  private SignificantTextListener formatTextListener;
  private SignificantTextListener fixedLengthTextListener;
  private SignificantTextListener paddingTextListener;
  private SignificantTextListener dateFormatTextListener;
  private SignificantTextListener dateLanguageTextListener;
  private SignificantTextListener numberFormatTextListener;
  private SignificantTextListener groupingSeparatorTextListener;
  private SignificantTextListener decimalSeparatorTextListener;
  private SignificantTextListener scaleTextListener;
  private SignificantTextListener patternSeparatorTextListener;
  private SignificantTextListener zeroDigitTextListener;
  private SignificantTextListener targetNamespaceTextListener;

  /**
   * One listener per combo box, each calling the matching update method when the combo fires an
   * action event, which includes a selection made in code.
   */
  private ActionListener typeActionListener;
  private ActionListener alignActionListener;
  private ActionListener caseSensitiveActionListener;
  private ActionListener occurrenceActionListener;
  private ActionListener quotedActionListener;
  private ActionListener decimalSeparatorAlwaysActionListener;
  private ActionListener roundingMethodActionListener;
  private ActionListener rootElementActionListener;

  /**
   * Localised heading for the schema node, read once in init so setupDetails does not look it up
   * on each selection.
   */
  private String schemaName;
  /**
   * Type or reference name of the shown object. setupTypeName rebuilds it on each setupPanel and
   * updateType replaces it; isType tells a type from a ref. The date, number and decimal rows read
   * it to decide whether they appear, and null hides them all for declarations.
   */
  private SchemaQName typeName;
  /**
   * Computed in setupName. When true, updateName also rewrites the schema's root element setting
   * after renaming, so that setting follows the new name.
   */
  private boolean isRootElement;

  /**
   * The manager must be stored before init, which reads the resource bundle from it and passes it
   * to every text listener that createControllers builds.
   */
  public SchemaDetailsPanel(InstanceManager instanceManager)
  {
    this.instanceManager = instanceManager;
    init();
  }

  public void setupPanel(Object xsdObject)
  {
    // Panel objects are ignored, so the form keeps showing the previous object with its listeners
    // still attached.
    if (xsdObject instanceof JPanel)
    {
      return;
    }

    // Listeners come off first so that the setText and setSelectedItem calls below do not run the
    // update methods and write form values into the objects.
    removeControllers();

    this.xsdObject = xsdObject;

    // Order matters. setupType fixes typeName, which the date, number and decimal rows read.
    // setupOccurrence selects the item that setupOccurrenceSeparator tests. Each optional row that
    // is shown is appended again at the bottom, so the calls from setupSeparator down also set the
    // final order of the optional rows.
    setupDetails();
    setupName();
    setupType();
    setupOccurrence();
    setupDefault();
    setupStartTag();
    setupEndTag();
    setupSeparator();
    setupOccurrenceSeparator();
    setupFormat();
    setupFixedLength();
    setupQuoted();
    setupPadding();
    setupAlign();
    setupCaseSensitive();
    setupDateFormat();
    setupDateLanguage();
    setupNumberFormat();
    setupGroupingSeparator();
    setupDecimalSeparator();
    setupDecimalSeparatorAlways();
    setupScale();
    setupRoundingMethod();
    setupZeroDigit();
    setupPatternSeparator();
    setupTargetNamespace();
    setupRootElement();

    // Reattached only once every field holds the new object's values, so from here on only user
    // edits reach the update methods.
    addControllers();
  }

  /**
   * Exposes the live name field itself rather than a copy of its text.
   */
  public JTextField getNameTextField()
  {
    return nameTextField;
  }

  /**
   * Mirror of removeControllers: every listener attached here has to be detached there. JComboBox
   * keeps duplicate ActionListeners, so a listener attached twice would run its update method
   * twice per change.
   */
  private void addControllers()
  {
    if (logger.isDebugEnabled()) logger.debug("Adding Controllers");

    {
      EditorUtils.addTextController(nameTextField, nameTextListener);
    }
    {
      typeComboBox.addActionListener(typeActionListener);
    }
    {
      EditorUtils.addTextController(defaultTextField, defaultTextListener);
    }
    {
      occurrenceComboBox.addActionListener(occurrenceActionListener);
    }
    {
      EditorUtils.addTextController(startTagTextField, startTagTextListener);
    }
    {
      EditorUtils.addTextController(endTagTextField, endTagTextListener);
    }
    {
      EditorUtils.addTextController(separatorTextField, separatorTextListener);
    }
    {
      EditorUtils.addTextController(occurrenceSeparatorTextField, occurrenceSeparatorTextListener);
    }
    {
      EditorUtils.addTextController(formatTextField, formatTextListener);
    }
    {
      EditorUtils.addTextController(fixedLengthTextField, fixedLengthTextListener);
    }
    {
      quotedComboBox.addActionListener(quotedActionListener);
    }
    {
      EditorUtils.addTextController(paddingTextField, paddingTextListener);
    }
    {
      alignComboBox.addActionListener(alignActionListener);
    }
    {
      caseSensitiveComboBox.addActionListener(caseSensitiveActionListener);
    }
    {
      EditorUtils.addTextController(dateFormatTextField, dateFormatTextListener);
    }
    {
      EditorUtils.addTextController(dateLanguageTextField, dateLanguageTextListener);
    }
    {
      EditorUtils.addTextController(numberFormatTextField, numberFormatTextListener);
    }
    {
      EditorUtils.addTextController(groupingSeparatorTextField, groupingSeparatorTextListener);
    }
    {
      EditorUtils.addTextController(decimalSeparatorTextField, decimalSeparatorTextListener);
    }
    {
      decimalSeparatorAlwaysComboBox.addActionListener(decimalSeparatorAlwaysActionListener);
    }
    {
      EditorUtils.addTextController(scaleTextField, scaleTextListener);
    }
    {
      roundingMethodComboBox.addActionListener(roundingMethodActionListener);
    }
    {
      EditorUtils.addTextController(patternSeparatorTextField, patternSeparatorTextListener);
    }
    {
      EditorUtils.addTextController(zeroDigitTextField, zeroDigitTextListener);
    }
    {
      rootElementComboBox.addActionListener(rootElementActionListener);
    }
    {
      EditorUtils.addTextController(targetNamespaceTextField, targetNamespaceTextListener);
    }
  }

  /**
   * Appends the pair as the last row of both grids. For a pair that is already present,
   * Container.add first removes each component from its parent, so the row moves to the bottom
   * with label and editor still aligned.
   */
  private void addLine(JLabel label, JComponent component)
  {
    detailsWestPanel.add(label);
    detailsCenterPanel.add(component);
  }

  /**
   * Used only while building the rows in init. It sets the localised text and the smaller font
   * before appending. The two-argument form is used later to re-show a row without touching its
   * text.
   */
  private void addLine(JLabel label, JComponent component, String labelName)
  {
    label.setText(resourceBundle.getResourceString(labelName));
    label.setFont(label.getFont().deriveFont(FONT_SIZE));
    addLine(label, component);
  }

  /**
   * Only builds the listeners; none is attached until setupPanel calls addControllers. Text fields
   * get a SignificantTextListener around a TextManipulator whose setText runs the matching update
   * method, and combo boxes get a plain ActionListener that calls theirs.
   */
  private void createControllers()
  {
    if (logger.isDebugEnabled()) logger.debug("Creating Controllers");

    {
      TextManipulator manipulator = new TextManipulator()
      {
        public void setText() { updateName(); }
      };
      nameTextListener = new SignificantTextListener(instanceManager, manipulator);
    }
    {
      typeActionListener = new ActionListener()
      {
        public void actionPerformed(ActionEvent event) { updateType(); }
      };
    }
    {
      TextManipulator manipulator = new TextManipulator()
      {
        public void setText() { updateDefault(); }
      };
      defaultTextListener = new SignificantTextListener(instanceManager, manipulator);
    }
    {
      occurrenceActionListener = new ActionListener()
      {
        public void actionPerformed(ActionEvent event) { updateOccurrence(); }
      };
    }
    {
      TextManipulator manipulator = new TextManipulator()
      {
        public void setText() { updateStartTag(); }
      };
      startTagTextListener = new SignificantTextListener(instanceManager, manipulator);
    }
    {
      TextManipulator manipulator = new TextManipulator()
      {
        public void setText() { updateEndTag(); }
      };
      endTagTextListener = new SignificantTextListener(instanceManager, manipulator);
    }
    {
      TextManipulator manipulator = new TextManipulator()
      {
        public void setText() { updateSeparator(); }
      };
      separatorTextListener = new SignificantTextListener(instanceManager, manipulator);
    }
    {
      TextManipulator manipulator = new TextManipulator()
      {
        public void setText() { updateOccurrenceSeparator(); }
      };
      occurrenceSeparatorTextListener = new SignificantTextListener(instanceManager, manipulator);
    }
    {
      TextManipulator manipulator = new TextManipulator()
      {
        public void setText() { updateFormat(); }
      };
      formatTextListener = new SignificantTextListener(instanceManager, manipulator);
    }
    {
      TextManipulator manipulator = new TextManipulator()
      {
        public void setText() { updateFixedLength(); }
      };
      fixedLengthTextListener = new SignificantTextListener(instanceManager, manipulator);
    }
    {
      quotedActionListener = new ActionListener()
      {
        public void actionPerformed(ActionEvent event) { updateQuoted(); }
      };
    }
    {
      TextManipulator manipulator = new TextManipulator()
      {
        public void setText() { updatePadding(); }
      };
      paddingTextListener = new SignificantTextListener(instanceManager, manipulator);
    }
    {
      alignActionListener = new ActionListener()
      {
        public void actionPerformed(ActionEvent event) { updateAlign(); }
      };
    }
    {
      caseSensitiveActionListener = new ActionListener()
      {
        public void actionPerformed(ActionEvent event) { updateCaseSensitive(); }
      };
    }
    {
      TextManipulator manipulator = new TextManipulator()
      {
        public void setText() { updateDateFormat(); }
      };
      dateFormatTextListener = new SignificantTextListener(instanceManager, manipulator);
    }
    {
      TextManipulator manipulator = new TextManipulator()
      {
        public void setText() { updateDateLanguage(); }
      };
      dateLanguageTextListener = new SignificantTextListener(instanceManager, manipulator);
    }
    {
      TextManipulator manipulator = new TextManipulator()
      {
        public void setText() { updateNumberFormat(); }
      };
      numberFormatTextListener = new SignificantTextListener(instanceManager, manipulator);
    }
    {
      TextManipulator manipulator = new TextManipulator()
      {
        public void setText() { updateGroupingSeparator(); }
      };
      groupingSeparatorTextListener = new SignificantTextListener(instanceManager, manipulator);
    }
    {
      TextManipulator manipulator = new TextManipulator()
      {
        public void setText() { updateDecimalSeparator(); }
      };
      decimalSeparatorTextListener = new SignificantTextListener(instanceManager, manipulator);
    }
    {
      decimalSeparatorAlwaysActionListener = new ActionListener()
      {
        public void actionPerformed(ActionEvent event) { updateDecimalSeparatorAlways(); }
      };
    }
    {
      TextManipulator manipulator = new TextManipulator()
      {
        public void setText() { updateScale(); }
      };
      scaleTextListener = new SignificantTextListener(instanceManager, manipulator);
    }
    {
      roundingMethodActionListener = new ActionListener()
      {
        public void actionPerformed(ActionEvent event) { updateRoundingMethod(); }
      };
    }
    {
      TextManipulator manipulator = new TextManipulator()
      {
        public void setText() { updatePatternSeparator(); }
      };
      patternSeparatorTextListener = new SignificantTextListener(instanceManager, manipulator);
    }
    {
      TextManipulator manipulator = new TextManipulator()
      {
        public void setText() { updateZeroDigit(); }
      };
      zeroDigitTextListener = new SignificantTextListener(instanceManager, manipulator);
    }
    {
      rootElementActionListener = new ActionListener()
      {
        public void actionPerformed(ActionEvent event) { updateRootElement(); }
      };
    }
    {
      TextManipulator manipulator = new TextManipulator()
      {
        public void setText() { updateTargetNamespace(); }
      };
      targetNamespaceTextListener = new SignificantTextListener(instanceManager, manipulator);
    }
  }

  /**
   * These four accessors cast the instance manager's parts to the schema-editor manager types; a
   * manager that supplies another kind makes the cast throw ClassCastException.
   */
  private SchemaDataManager getDataManager()
  {
    return (SchemaDataManager)instanceManager.getDataManager();
  }

  private SchemaFileManager getFileManager()
  {
    return (SchemaFileManager)instanceManager.getFileManager();
  }

  private SchemaPanelManager getPanelManager()
  {
    return (SchemaPanelManager)instanceManager.getPanelManager();
  }

  private SchemaTreeManager getTreeManager()
  {
    return (SchemaTreeManager)instanceManager.getTreeManager();
  }

  //Component initialization
  private void init()
  {
    // Fetched first, because every label text and the schema heading below come from this bundle.
    resourceBundle = instanceManager.getResourceBundle();

    setLayout(thisBorderLayout);
    detailsPanel.setLayout(detailsPanelBorderLayout);
    detailsPanel.setBorder(BorderConstants.BEVEL);
    detailsPanel.add(detailsCenterPanel, BorderLayout.CENTER);
    detailsPanel.add(detailsWestPanel, BorderLayout.WEST);
    // Zero rows lets each grid grow one row per added component in a single column, so label and
    // editor rows match only while both panels hold the same number of components.
    detailsCenterPanel.setLayout(new GridLayout(0,1));
    detailsWestPanel.setLayout(new GridLayout(0, 1));

    schemaName = resourceBundle.getResourceString("LABEL_SCHEMA");

    detailsLabel.setText(resourceBundle.getResourceString("LABEL_DETAILS"));
    ComponentUtils.setFontBold(detailsLabel);
    // First row: the bold heading on the left and, on the right, the object kind that setupDetails
    // fills in.
    detailsWestPanel.add(detailsLabel);
    detailsCenterPanel.add(detailsNameLabel);

    // Fixed choice lists set once. The root element model is rebuilt per schema in
    // setupRootElement and the type model per object in setupTypeModel.
    occurrenceComboBox.setModel(TextSchemaUIHelper.createOccurrenceModel());
    quotedComboBox.setModel(TextSchemaUIHelper.createQuotedModel());
    alignComboBox.setModel(TextSchemaUIHelper.createAlignModel());
    caseSensitiveComboBox.setModel(TextSchemaUIHelper.createBooleanModel());
    decimalSeparatorAlwaysComboBox.setModel(TextSchemaUIHelper.createBooleanModel());
    roundingMethodComboBox.setModel(TextSchemaUIHelper.createRoundingMethodModel());

    TextSchemaUIHelper.addShiftedEnterListener(startTagTextField);
    TextSchemaUIHelper.addShiftedEnterListener(endTagTextField);
    TextSchemaUIHelper.addShiftedEnterListener(separatorTextField);
    TextSchemaUIHelper.addShiftedEnterListener(occurrenceSeparatorTextField);
    TextSchemaUIHelper.addShiftedEnterListener(formatTextField);
    TextSchemaUIHelper.addShiftedEnterListener(paddingTextField);

    // All rows are created here in this order. Rows that are later hidden and shown again move to
    // the bottom, so only the rows that are never removed keep this order.
    addLine(nameLabel, nameTextField, "LABEL_NAME");
    addLine(typeLabel, typeComboBox, "LABEL_TYPE");
    addLine(occurrenceLabel, occurrenceComboBox, "LABEL_OCCURS");
    addLine(defaultLabel, defaultTextField, "LABEL_DEFAULT_VALUE");
    addLine(startTagLabel, startTagTextField, "LABEL_START_TAG");
    addLine(endTagLabel, endTagTextField, "LABEL_END_TAG");
    addLine(separatorLabel, separatorTextField, "LABEL_SEPARATOR");
    addLine(occurrenceSeparatorLabel, occurrenceSeparatorTextField, "LABEL_OCCURRENCE_SEPARATOR_ABBREV");
    addLine(formatLabel, formatTextField, "LABEL_FORMAT");
    addLine(fixedLengthLabel, fixedLengthTextField, "LABEL_FIXED_LENGTH");
    addLine(quotedLabel, quotedComboBox, "LABEL_QUOTED");
    addLine(paddingLabel, paddingTextField, "LABEL_PADDING");
    addLine(alignLabel, alignComboBox, "LABEL_ALIGN");
    addLine(caseSensitiveLabel, caseSensitiveComboBox, "LABEL_CASE_SENSITIVE");
    addLine(dateFormatLabel, dateFormatTextField, "LABEL_DATE_FORMAT");
    addLine(dateLanguageLabel, dateLanguageTextField, "LABEL_DATE_LANGUAGE");
    addLine(numberFormatLabel, numberFormatTextField, "LABEL_NUMBER_FORMAT");
    addLine(groupingSeparatorLabel, groupingSeparatorTextField, "LABEL_GROUPING_SEPARATOR");
    addLine(decimalSeparatorLabel, decimalSeparatorTextField, "LABEL_DECIMAL_SEPARATOR");
    addLine(decimalSeparatorAlwaysLabel, decimalSeparatorAlwaysComboBox, "LABEL_DECIMAL_SEPARATOR_ALWAYS");
    addLine(scaleLabel, scaleTextField, "LABEL_SCALE");
    addLine(roundingMethodLabel, roundingMethodComboBox, "LABEL_ROUNDING_METHOD");
    addLine(patternSeparatorLabel, patternSeparatorTextField, "LABEL_PATTERN_SEPARATOR");
    addLine(zeroDigitLabel, zeroDigitTextField, "LABEL_ZERO_DIGIT");
    addLine(rootElementLabel, rootElementComboBox, "LABEL_ROOT_ELEMENT");
    addLine(targetNamespaceLabel, targetNamespaceTextField, "LABEL_TARGET_NAMESPACE");

    // BorderLayout.NORTH gives the form its preferred height at the top of the panel instead of
    // stretching the rows to fill the scroll area.
    add(detailsPanel, BorderLayout.NORTH);

    // Built last, once all fields exist, but not attached; the first setupPanel call attaches them
    // after filling the fields.
    createControllers();
  }

  /**
   * Called by setupPanel and updateTypeModel before fields are changed in code. Removing a combo
   * listener that is not attached, as on the first setupPanel call, leaves the combo unchanged.
   */
  private void removeControllers()
  {
    if (logger.isDebugEnabled()) logger.debug("Removing Controllers");

    {
      EditorUtils.removeTextController(nameTextField, nameTextListener);
    }
    {
      typeComboBox.removeActionListener(typeActionListener);
    }
    {
      EditorUtils.removeTextController(defaultTextField, defaultTextListener);
    }
    {
      occurrenceComboBox.removeActionListener(occurrenceActionListener);
    }
    {
      EditorUtils.removeTextController(startTagTextField, startTagTextListener);
    }
    {
      EditorUtils.removeTextController(endTagTextField, endTagTextListener);
    }
    {
      EditorUtils.removeTextController(separatorTextField, separatorTextListener);
    }
    {
      EditorUtils.removeTextController(occurrenceSeparatorTextField, occurrenceSeparatorTextListener);
    }
    {
      EditorUtils.removeTextController(formatTextField, formatTextListener);
    }
    {
      EditorUtils.removeTextController(fixedLengthTextField, fixedLengthTextListener);
    }
    {
      quotedComboBox.removeActionListener(quotedActionListener);
    }
    {
      EditorUtils.removeTextController(paddingTextField, paddingTextListener);
    }
    {
      alignComboBox.removeActionListener(alignActionListener);
    }
    {
      caseSensitiveComboBox.removeActionListener(caseSensitiveActionListener);
    }
    {
      EditorUtils.removeTextController(dateFormatTextField, dateFormatTextListener);
    }
    {
      EditorUtils.removeTextController(dateLanguageTextField, dateLanguageTextListener);
    }
    {
      EditorUtils.removeTextController(numberFormatTextField, numberFormatTextListener);
    }
    {
      EditorUtils.removeTextController(groupingSeparatorTextField, groupingSeparatorTextListener);
    }
    {
      EditorUtils.removeTextController(decimalSeparatorTextField, decimalSeparatorTextListener);
    }
    {
      decimalSeparatorAlwaysComboBox.removeActionListener(decimalSeparatorAlwaysActionListener);
    }
    {
      EditorUtils.removeTextController(scaleTextField, scaleTextListener);
    }
    {
      roundingMethodComboBox.removeActionListener(roundingMethodActionListener);
    }
    {
      EditorUtils.removeTextController(patternSeparatorTextField, patternSeparatorTextListener);
    }
    {
      EditorUtils.removeTextController(zeroDigitTextField, zeroDigitTextListener);
    }
    {
      rootElementComboBox.removeActionListener(rootElementActionListener);
    }
    {
      EditorUtils.removeTextController(targetNamespaceTextField, targetNamespaceTextListener);
    }
  }

  /**
   * Container.remove ignores a component that is not its child, so hiding a row that is already
   * hidden leaves both panels as they are.
   */
  private void removeLine(JLabel label, JComponent component)
  {
    detailsWestPanel.remove(label);
    detailsCenterPanel.remove(component);
  }

  /**
   * The stored attribute is translated through the align map into the text the combo shows, and
   * then selected through the String overload. SPECIFIC keeps the combo disabled and blank on
   * model groups. Objects that are not SchemaDeclBase skip the row entirely.
   */
  private void setupAlign()
  {
    if (xsdObject instanceof SchemaDeclBase)
    {
      try
      {
        String value = TextSchemaHelper.getAttribute((SchemaDeclBase)xsdObject, TextSchemaConstants.QNAME_ALIGN);
        setupTSElement(alignLabel, alignComboBox, (String)TextSchemaUIHelper.getAlignMap().get(value), SPECIFIC);
      }
      catch (Exception exception)
      {
        logger.error("Unable to get align information : " + exception.getMessage());
      }
    }
  }

  /**
   * Same pattern as setupAlign, but through the boolean map, so the stored attribute text is shown
   * as one of the boolean model's entries.
   */
  private void setupCaseSensitive()
  {
    if (xsdObject instanceof SchemaDeclBase)
    {
      try
      {
        String value = TextSchemaHelper.getAttribute((SchemaDeclBase)xsdObject, TextSchemaConstants.QNAME_CASE_SENSITIVE);
        setupTSElement(caseSensitiveLabel, caseSensitiveComboBox, (String)TextSchemaUIHelper.getBooleanMap().get(value), SPECIFIC);
      }
      catch (Exception exception)
      {
        logger.error("Unable to get case sensitive information : " + exception.getMessage());
      }
    }
  }

  private void setupDateFormat()
  {
    setupTSDateElement(dateFormatLabel, dateFormatTextField, TextSchemaConstants.QNAME_DATEFORMAT);
  }

  private void setupDateLanguage()
  {
    setupTSDateElement(dateLanguageLabel, dateLanguageTextField, TextSchemaConstants.QNAME_DATE_LANGUAGE);
  }

  /**
   * Re-evaluates both date rows after updateType has changed typeName; each row is removed, or
   * appended again at the bottom when it still applies.
   */
  private void setupDateSpecifics()
  {
    setupDateFormat();
    setupDateLanguage();
  }

  private void setupDecimalSeparator()
  {
    setupTSNumberElement(decimalSeparatorLabel, decimalSeparatorTextField, TextSchemaConstants.QNAME_DECIMAL_SEPARATOR);
  }

  /**
   * Shown for declarations whose typeName is a decimal type and for the schema itself, and removed
   * otherwise. shown is set only after the value loads, so a read failure also hides the row.
   */
  private void setupDecimalSeparatorAlways()
  {
    boolean shown = false;

    // For example, an element whose typeName is a decimal type shows the row, while a declaration
    // with neither a named type nor a ref has a null typeName and loses it.
    if (((xsdObject instanceof SchemaDeclBase) &&
         (typeName != null) &&
         TextSchemaHelper.isDecimalType(typeName.getDelegate()))
        ||
        (xsdObject instanceof Schema))
    {
      try
      {
        String value = TextSchemaHelper.getAttribute((SchemaDeclBase)xsdObject, TextSchemaConstants.QNAME_DECIMAL_SEP_ALWAYS_SHOWN);
        // The three-argument String overload is NON_SPECIFIC, so model groups are not excluded by
        // this call; only complex types and objects that are not SchemaDeclBase leave it disabled.
        setupTSElement(decimalSeparatorAlwaysLabel, decimalSeparatorAlwaysComboBox, (String)TextSchemaUIHelper.getBooleanMap().get(value));
        shown = true;
      }
      catch (Exception exception)
      {
        logger.error("Unable to get decimal separator always information : " + exception.getMessage());
      }
    }

    if (!shown)
    {
      removeLine(decimalSeparatorAlwaysLabel, decimalSeparatorAlwaysComboBox);
    }
    else
    {
      addLine(decimalSeparatorAlwaysLabel, decimalSeparatorAlwaysComboBox);
    }
  }

  /**
   * Enabled only for objects that can carry a default, except elements whose type is complex. A
   * disabled field is cleared, including after a read error, so the previous object's default is
   * never left on screen.
   */
  private void setupDefault()
  {
    boolean enabled = false;

    if (xsdObject instanceof Capabilities.DefaultCapable)
    {
      try
      {
        Capabilities.DefaultCapable defaulted = (Capabilities.DefaultCapable)xsdObject;
        if (defaulted.hasDefault())
        {
          defaultTextField.setText(defaulted.getDefault());
        }
        else
        {
          defaultTextField.setText("");
        }

        if ((xsdObject instanceof XsdElement) &&
            (((XsdElement)xsdObject).getType() instanceof XsdComplexType))
        {
          enabled = false;
        }
        else
        {
          enabled = true;
        }
      }
      catch (Exception exception)
      {
        logger.error("Unable to get default information : " + exception.getMessage());
      }
    }

    if (!enabled)
    {
      defaultTextField.setText("");
    }
    defaultLabel.setEnabled(enabled);
    defaultTextField.setEnabled(enabled);
  }

  /**
   * SPECIFIC, like the start tag and format: disabled and blank for model groups as well as
   * complex types.
   */
  private void setupEndTag()
  {
    setupTSElement(endTagLabel, endTagTextField, TextSchemaConstants.QNAME_END_TAG, SPECIFIC);
  }

  /**
   * NON_SPECIFIC: unlike the end tag, model groups are not excluded here, so a model group that is
   * a declaration gets the row enabled.
   */
  private void setupFixedLength()
  {
    setupTSElement(fixedLengthLabel, fixedLengthTextField, TextSchemaConstants.QNAME_FIXED_LENGTH);
  }

  private void setupFormat()
  {
    setupTSElement(formatLabel, formatTextField, TextSchemaConstants.QNAME_FORMAT, SPECIFIC);
  }

  private void setupGroupingSeparator()
  {
    setupTSNumberElement(groupingSeparatorLabel, groupingSeparatorTextField, TextSchemaConstants.QNAME_GROUPING_SEPARATOR);
  }

  /**
   * The tests run in this order, so an object that matches several of them gets the first matching
   * heading. An unknown non-null kind is logged and, like null, gets an empty heading.
   */
  private void setupDetails()
  {
    String detailsName = null;

    if (xsdObject instanceof Schema)
    {
      detailsName = schemaName;
    }
    else if (xsdObject instanceof XsdModelGroup)
    {
      // Model groups are headed by the name TextSchemaHelper gives their content type, not by a
      // fixed word.
      detailsName = TextSchemaHelper.getContentType(((XsdModelGroup)xsdObject).getContentType());
    }
    else if (xsdObject instanceof XsdElement)
    {
      detailsName = ELEMENT;
    }
    else if (xsdObject instanceof XsdComplexType)
    {
      detailsName = COMPLEX_TYPE;
    }
    else if (xsdObject instanceof XsdAttribute)
    {
      detailsName = ATTRIBUTE;
    }
    else if (xsdObject instanceof XsdSimpleType)
    {
      detailsName = SIMPLE_TYPE;
    }
    else if (xsdObject != null)
    {
      logger.error("Unexpected Details Panel Object : " + xsdObject.getClass().getName());
    }

    if (detailsName != null)
    {
      detailsNameLabel.setText(detailsName);
    }
    else
    {
      detailsNameLabel.setText("");
    }
  }

  /**
   * isRootElement is reset first so it never carries over from the previous object; it stays false
   * for unnamed objects or when a lookup throws. A null local name is shown as empty text.
   */
  private void setupName()
  {
    isRootElement = false;
    boolean enabled = false;

    if (xsdObject instanceof NamedSchemaDecl)
    {
      try
      {
        NamedSchemaDecl namedObject = (NamedSchemaDecl)xsdObject;
        String name = namedObject.getLocalName();
        if (name != null)
        {
          nameTextField.setText(name);
        }
        else
        {
          nameTextField.setText("");
        }

        enabled = true;
        // Checked through the namespace manager; the result tells updateName whether to rewrite
        // the root element setting when this name is edited.
        isRootElement = TextSchemaHelper.isRootName(getDataManager().getNamespaceManager(), namedObject);
      }
      catch (Exception exception)
      {
        logger.error("Unexpected error setting details name : " + exception.getMessage());
      }
    }

    if (!enabled)
    {
      nameTextField.setText("");
    }
    nameLabel.setEnabled(enabled);
    nameTextField.setEnabled(enabled);
  }

  private void setupNumberFormat()
  {
    setupTSNumberElement(numberFormatLabel, numberFormatTextField, TextSchemaConstants.QNAME_NUMBERFORMAT);
  }

  /**
   * Re-evaluates all eight number rows after updateType has changed typeName. They are appended in
   * this order, which puts pattern separator before zero digit, the reverse of the order
   * setupPanel leaves.
   */
  private void setupNumberSpecifics()
  {
    setupNumberFormat();
    setupDecimalSeparator();
    setupGroupingSeparator();
    setupDecimalSeparatorAlways();
    setupScale();
    setupRoundingMethod();
    setupPatternSeparator();
    setupZeroDigit();
  }

  /**
   * Enabled only for local declarations that carry bounds, since global declarations in XML Schema
   * take no minOccurs or maxOccurs. The combo is made non-editable first so only an item of the
   * occurrence model can be selected; when disabled it becomes editable so the blank item, which
   * is not in the model, can show.
   */
  private void setupOccurrence()
  {
    boolean enabled = false;
    occurrenceComboBox.setEditable(false);

    if ((xsdObject instanceof Capabilities.BoundsCapable) &&
          (xsdObject instanceof SchemaDeclBase) &&
          !((SchemaDeclBase)xsdObject).isGlobal())
    {
      try
      {
        Capabilities.BoundsCapable bounded = (Capabilities.BoundsCapable)xsdObject;
        // getOccurrence turns the min and max pair into the matching display item;
        // updateOccurrence maps a chosen item back to the pair.
        occurrenceComboBox.setSelectedItem(TextSchemaUIHelper.getOccurrence(bounded.getMinOccurs(),
                                                                            bounded.getMaxOccurs()));
        enabled = true;
      }
      catch (Exception exception)
      {
        logger.error("Unable to get occurrence information : " + exception.getMessage());
      }
    }

    if (!enabled)
    {
      occurrenceComboBox.setEditable(true);
      occurrenceComboBox.setSelectedItem("");
    }
    occurrenceLabel.setEnabled(enabled);
    occurrenceComboBox.setEnabled(enabled);
  }

  private void setupOccurrenceSeparator()
  {
    // setupTSElement may enable the field first; setupOccurrenceItem then overrides that from the
    // occurrence choice, so it has to run second.
    setupTSElement(occurrenceSeparatorLabel, occurrenceSeparatorTextField, TextSchemaConstants.QNAME_OCCUR_SEPARATOR);

    setupOccurrenceItem();
  }

  /**
   * The occurrence separator row is enabled only while the occurrence combo shows one of the two
   * multiple items, and disabled otherwise; its text is left as it is. It runs at setup and again
   * after every occurrence change.
   */
  private void setupOccurrenceItem()
  {
    Object item = occurrenceComboBox.getSelectedItem();
    if ((TextSchemaUIHelper.MULTIPLE.equals(item) ||
         TextSchemaUIHelper.MULTIPLE_REQUIRED.equals(item)))
    {
      occurrenceSeparatorTextField.setEnabled(true);
      occurrenceSeparatorLabel.setEnabled(true);
    }
    else
    {
      occurrenceSeparatorTextField.setEnabled(false);
      occurrenceSeparatorLabel.setEnabled(false);
    }
  }

  /**
   * NON_SPECIFIC, so padding stays available on model groups that are declarations.
   */
  private void setupPadding()
  {
    setupTSElement(paddingLabel, paddingTextField, TextSchemaConstants.QNAME_PADDING);
  }

  /**
   * Pattern separator, scale and zero digit need isDecimalType. The other number rows accept any
   * type that isNumericType allows, so a type that is numeric but not decimal shows those without
   * these three.
   */
  private void setupPatternSeparator()
  {
    setupTSDecimalElement(patternSeparatorLabel, patternSeparatorTextField, TextSchemaConstants.QNAME_PATTERN_SEPARATOR);
  }

  /**
   * Same pattern as setupAlign but through the quoted map; SPECIFIC disables it for model groups.
   */
  private void setupQuoted()
  {
    if (xsdObject instanceof SchemaDeclBase)
    {
      try
      {
        String value = TextSchemaHelper.getAttribute((SchemaDeclBase)xsdObject, TextSchemaConstants.QNAME_QUOTED);
        setupTSElement(quotedLabel, quotedComboBox, (String)TextSchemaUIHelper.getQuotedMap().get(value), SPECIFIC);
      }
      catch (Exception exception)
      {
        logger.error("Unable to get quoted information : " + exception.getMessage());
      }
    }
  }

  /**
   * Shown only for the schema node. The model is rebuilt from the schema's current declarations on
   * each call, so new or renamed elements appear; this happens while the root element listener is
   * detached. The stored attribute is selected as read, with no display map.
   */
  private void setupRootElement()
  {
    boolean shown = false;

    if (xsdObject instanceof Schema)
    {
      try
      {
        rootElementComboBox.setModel(TextSchemaUIHelper.createRootElementModel((Schema)xsdObject,
                                                                               getDataManager().getNamespaceManager()));

        String value = TextSchemaHelper.getAttribute((SchemaDeclBase)xsdObject, TextSchemaConstants.QNAME_ROOT_ELEMENT);
        setupTSElement(rootElementLabel, rootElementComboBox, value);
        shown = true;
      }
      catch (Exception exception)
      {
        logger.error("Unable to get root element information : " + exception.getMessage());
      }
    }

    if (!shown)
    {
      removeLine(rootElementLabel, rootElementComboBox);
    }
    else
    {
      addLine(rootElementLabel, rootElementComboBox);
    }
  }

  /**
   * Same rule as the decimal-separator-always row: decimal-typed declarations and the schema only.
   * The stored value is shown through the rounding method map.
   */
  private void setupRoundingMethod()
  {
    boolean shown = false;

    if (((xsdObject instanceof SchemaDeclBase) &&
         (typeName != null) &&
         TextSchemaHelper.isDecimalType(typeName.getDelegate()))
        ||
        (xsdObject instanceof Schema))
    {
      try
      {
        String value = TextSchemaHelper.getAttribute((SchemaDeclBase)xsdObject, TextSchemaConstants.QNAME_ROUNDINGMETHOD);
        setupTSElement(roundingMethodLabel, roundingMethodComboBox, (String)TextSchemaUIHelper.getRoundingMethodMap().get(value));
        shown = true;
      }
      catch (Exception exception)
      {
        logger.error("Unable to get rounding method information : " + exception.getMessage());
      }
    }

    if (!shown)
    {
      removeLine(roundingMethodLabel, roundingMethodComboBox);
    }
    else
    {
      addLine(roundingMethodLabel, roundingMethodComboBox);
    }
  }

  private void setupScale()
  {
    setupTSDecimalElement(scaleLabel, scaleTextField, TextSchemaConstants.QNAME_SCALE);
  }

  /**
   * Shown only for model groups; any other object removes the row, and a shown row moves to the
   * bottom of the form.
   */
  private void setupSeparator()
  {
    boolean shown = false;

    if (xsdObject instanceof XsdModelGroup)
    {
      shown = true;
      setupTSElement(separatorLabel, separatorTextField, TextSchemaConstants.QNAME_SEPARATOR);
    }

    if (!shown)
    {
      removeLine(separatorLabel, separatorTextField);
    }
    else
    {
      addLine(separatorLabel, separatorTextField);
    }
  }

  private void setupStartTag()
  {
    setupTSElement(startTagLabel, startTagTextField, TextSchemaConstants.QNAME_START_TAG, SPECIFIC);
  }

  /**
   * Shows the row for declarations whose typeName is a date type and for the schema itself, filled
   * with the stored value converted by replace; other objects, and read failures, remove it. For
   * example, after an element's type changes from a date type to a non-date type, updateType runs
   * this again and both date rows disappear.
   */
  private void setupTSDateElement(JLabel label, JTextField textField, QName qName)
  {
    boolean shown = false;

    if (((xsdObject instanceof SchemaDeclBase) &&
         (typeName != null) &&
         TextSchemaHelper.isDateType(typeName.getDelegate()))
        ||
        (xsdObject instanceof Schema))
    {
      try
      {
        String value = TextSchemaHelper.getAttribute((SchemaDeclBase)xsdObject, qName);
        if (value != null)
        {
          textField.setText(TextSchemaHelper.replace(value, false));
        }
        else
        {
          textField.setText("");
        }
        shown = true;
      }
      catch (Exception exception)
      {
        logger.error("Unable to get " + qName.getLocalPart() + " information : " + exception.getMessage());
      }
    }

    if (!shown)
    {
      removeLine(label, textField);
    }
    else
    {
      addLine(label, textField);
    }
  }

  /**
   * Same shape as setupTSDateElement, but the type test is isDecimalType, so only decimal-typed
   * declarations and the schema show these rows.
   */
  private void setupTSDecimalElement(JLabel label, JTextField textField, QName qName)
  {
    boolean shown = false;

    if (((xsdObject instanceof SchemaDeclBase) &&
         (typeName != null) &&
         TextSchemaHelper.isDecimalType(typeName.getDelegate()))
        ||
        (xsdObject instanceof Schema))
    {
      try
      {
        String value = TextSchemaHelper.getAttribute((SchemaDeclBase)xsdObject, qName);
        if (value != null)
        {
          textField.setText(TextSchemaHelper.replace(value, false));
        }
        else
        {
          textField.setText("");
        }
        shown = true;
      }
      catch (Exception exception)
      {
        logger.error("Unable to get " + qName.getLocalPart() + " information : " + exception.getMessage());
      }
    }

    if (!shown)
    {
      removeLine(label, textField);
    }
    else
    {
      addLine(label, textField);
    }
  }

  /**
   * NON_SPECIFIC shortcut for combo rows.
   */
  private void setupTSElement(JLabel label, JComboBox comboBox, QName qName)
  {
    setupTSElement(label, comboBox, qName, NON_SPECIFIC);
  }

  /**
   * Enabling rule shared with the text-field form: complex types never; model groups not when
   * specific; the schema only for attributes that isSchemaEnabled allows at schema level; other
   * declarations always; any other object never. When enabled, the stored value is read and shown
   * through replace, and a missing value selects the blank item.
   */
  private void setupTSElement(JLabel label, JComboBox comboBox, QName qName, boolean specific)
  {
    boolean enabled = false;

    if (!(xsdObject instanceof XsdComplexType) &&
        !(specific && (xsdObject instanceof XsdModelGroup)))
    {
      if (xsdObject instanceof Schema)
      {
        enabled = TextSchemaHelper.isSchemaEnabled(qName);
      }
      else if (xsdObject instanceof SchemaDeclBase)
      {
        enabled = true;
      }
    }

    label.setEnabled(enabled);
    comboBox.setEnabled(enabled);

    if (enabled)
    {
      try
      {
        String value = TextSchemaHelper.getAttribute((SchemaDeclBase)xsdObject, qName);
        if (value != null)
        {
          comboBox.setSelectedItem(TextSchemaHelper.replace(value, false));
        }
        else
        {
          comboBox.setSelectedItem("");
        }
      }
      catch (Exception exception)
      {
        logger.error("Unable to get " + qName.getLocalPart() + " information : " + exception.getMessage());
      }
    }
    else
    {
      comboBox.setSelectedItem("");
    }
  }

  private void setupTSElement(JLabel label, JComboBox comboBox, String value)
  {
    setupTSElement(label, comboBox, value, NON_SPECIFIC);
  }

  /**
   * Takes a value the caller has already read and mapped. Unlike the QName form it never consults
   * isSchemaEnabled: within the allowed kinds, any SchemaDeclBase enables the combo.
   */
  private void setupTSElement(JLabel label, JComboBox comboBox, String value, boolean specific)
  {
    boolean enabled = false;

    if (!(xsdObject instanceof XsdComplexType) &&
        !(specific && (xsdObject instanceof XsdModelGroup)))
    {
      if (xsdObject instanceof SchemaDeclBase)
      {
        if (value != null)
        {
          comboBox.setSelectedItem(TextSchemaHelper.replace(value, false));
        }
        else
        {
          comboBox.setSelectedItem("");
        }
        enabled = true;
      }
    }

    label.setEnabled(enabled);
    comboBox.setEnabled(enabled);

    // Blanked again after disabling so a disabled combo never shows a choice left from an earlier
    // object.
    if (!enabled)
    {
      comboBox.setSelectedItem("");
    }
  }

  private void setupTSElement(JLabel label, JTextField textField, QName qName)
  {
    setupTSElement(label, textField, qName, NON_SPECIFIC);
  }

  /**
   * Text-field form of the enabling rule. A read error leaves the field's old text but still
   * enables it. The enabled state is applied last, after the text is set.
   */
  private void setupTSElement(JLabel label, JTextField textField, QName qName, boolean specific)
  {
    boolean enabled = false;

    if (!(xsdObject instanceof XsdComplexType) &&
        !(specific && (xsdObject instanceof XsdModelGroup)))
    {
      if (xsdObject instanceof Schema)
      {
        enabled = TextSchemaHelper.isSchemaEnabled(qName);
      }
      else if (xsdObject instanceof SchemaDeclBase)
      {
        enabled = true;
      }
    }

    if (enabled)
    {
      try
      {
        String value = TextSchemaHelper.getAttribute((SchemaDeclBase)xsdObject, qName);
        if (value != null)
        {
          textField.setText(TextSchemaHelper.replace(value, false));
        }
        else
        {
          textField.setText("");
        }
      }
      catch (Exception exception)
      {
        logger.error("Unable to get " + qName.getLocalPart() + " information : " + exception.getMessage());
      }
    }
    else
    {
      textField.setText("");
    }

    label.setEnabled(enabled);
    textField.setEnabled(enabled);
  }

  /**
   * Same shape as the date and decimal variants, tested with isNumericType: declarations of a
   * numeric type and the schema show number format, grouping separator and decimal separator.
   */
  private void setupTSNumberElement(JLabel label, JTextField textField, QName qName)
  {
    boolean shown = false;

    if (((xsdObject instanceof SchemaDeclBase) &&
         (typeName != null) &&
         TextSchemaHelper.isNumericType(typeName.getDelegate()))
        ||
        (xsdObject instanceof Schema))
    {
      try
      {
        String value = TextSchemaHelper.getAttribute((SchemaDeclBase)xsdObject, qName);
        if (value != null)
        {
          textField.setText(TextSchemaHelper.replace(value, false));
        }
        else
        {
          textField.setText("");
        }
        shown = true;
      }
      catch (Exception exception)
      {
        logger.error("Unable to get " + qName.getLocalPart() + " information : " + exception.getMessage());
      }
    }

    if (!shown)
    {
      removeLine(label, textField);
    }
    else
    {
      addLine(label, textField);
    }
  }

  /**
   * Schema-only variant: reads the attribute through the Schema itself and shows the row only when
   * the schema node is selected.
   */
  private void setupTSSchema(JLabel label, JTextField textField, QName qName)
  {
    boolean shown = false;

    if (xsdObject instanceof Schema)
    {
      try
      {
        String value = TextSchemaHelper.getAttribute((Schema)xsdObject, qName);
        if (value != null)
        {
          textField.setText(TextSchemaHelper.replace(value, false));
        }
        else
        {
          textField.setText("");
        }
        shown = true;
      }
      catch (Exception exception)
      {
        logger.error("Unable to get " + qName.getLocalPart() + " information : " + exception.getMessage());
      }
    }

    if (!shown)
    {
      removeLine(label, textField);
    }
    else
    {
      addLine(label, textField);
    }
  }

  /**
   * With a name, the entry equal to typeName is selected from the model that setupTypeName has
   * just rebuilt. Without one, the combo is made editable so the blank item, which is not in the
   * model, can be selected, and it is then disabled.
   */
  private void setupType()
  {
    setupTypeName();

    if (typeName != null)
    {
      typeComboBox.setSelectedItem(typeName);
      typeLabel.setEnabled(true);
      typeComboBox.setEnabled(true);
    }
    else
    {
      typeComboBox.setEditable(true);
      typeComboBox.setSelectedItem("");
      typeLabel.setEnabled(false);
      typeComboBox.setEnabled(false);
    }
  }

  /**
   * Shown only for the schema node; the URI is displayed through replace, and a missing namespace
   * shows as empty text.
   */
  private void setupTargetNamespace()
  {
    boolean shown = false;

    if (xsdObject instanceof Schema)
    {
      try
      {
        String value = ((Schema)xsdObject).getTargetNamespaceUri();
        if (value != null)
        {
          targetNamespaceTextField.setText(TextSchemaHelper.replace(value, false));
        }
        else
        {
          targetNamespaceTextField.setText("");
        }
        shown = true;
      }
      catch (Exception exception)
      {
        logger.error("Unable to get targetNamespace  information : " + exception.getMessage());
      }
    }

    if (!shown)
    {
      removeLine(targetNamespaceLabel, targetNamespaceTextField);
    }
    else
    {
      addLine(targetNamespaceLabel, targetNamespaceTextField);
    }
  }

  private void setupZeroDigit()
  {
    setupTSDecimalElement(zeroDigitLabel, zeroDigitTextField, TextSchemaConstants.QNAME_ZERO_DIGIT);
  }

  /**
   * Maps the shown choice back to the stored attribute text; a choice that maps to empty text is
   * stored as null. Only the pane is refreshed, not the tree, because updateTSElement passes
   * false.
   */
  private void updateAlign()
  {
    if (xsdObject instanceof SchemaDeclBase)
    {
      try
      {
        String value = (String)alignComboBox.getSelectedItem();
        value = (String)TextSchemaUIHelper.getAlignMap().get(value);

        if ((value != null) &&
            (value.length() == 0))
        {
          value = null;
        }

        TextSchemaHelper.setAttribute((SchemaDeclBase)xsdObject, TextSchemaConstants.QNAME_ALIGN, value);
        if (logger.isDebugEnabled()) logger.debug("Updated align to be : " + value);

        updateTSElement();
      }
      catch (Exception exception)
      {
        logger.error("Unexpected error setting align : " + exception.getMessage());
      }
    }
  }

  /**
   * Same mapping as updateAlign through the boolean map; an empty mapped value is stored as null.
   */
  private void updateCaseSensitive()
  {
    if (xsdObject instanceof SchemaDeclBase)
    {
      try
      {
        String value = (String)caseSensitiveComboBox.getSelectedItem();
        value = (String)TextSchemaUIHelper.getBooleanMap().get(value);

        if ((value != null) &&
            (value.length() == 0))
        {
          value = null;
        }

        TextSchemaHelper.setAttribute((SchemaDeclBase)xsdObject, TextSchemaConstants.QNAME_CASE_SENSITIVE, value);
        if (logger.isDebugEnabled()) logger.debug("Updated case sensitive to be : " + value);

        updateTSElement();
      }
      catch (Exception exception)
      {
        logger.error("Unexpected error setting case sensitive : " + exception.getMessage());
      }
    }
  }

  private void updateDateFormat()
  {
    updateTSElement(dateFormatTextField, TextSchemaConstants.QNAME_DATEFORMAT);
  }

  private void updateDateLanguage()
  {
    updateTSElement(dateLanguageTextField, TextSchemaConstants.QNAME_DATE_LANGUAGE);
  }

  private void updateDecimalSeparator()
  {
    updateTSElement(decimalSeparatorTextField, TextSchemaConstants.QNAME_DECIMAL_SEPARATOR);
  }

  /**
   * Same mapping as updateCaseSensitive, for the decimal-separator-always attribute.
   */
  private void updateDecimalSeparatorAlways()
  {
    if (xsdObject instanceof SchemaDeclBase)
    {
      try
      {
        String value = (String)decimalSeparatorAlwaysComboBox.getSelectedItem();
        value = (String)TextSchemaUIHelper.getBooleanMap().get(value);

        if ((value != null) &&
            (value.length() == 0))
        {
          value = null;
        }

        TextSchemaHelper.setAttribute((SchemaDeclBase)xsdObject, TextSchemaConstants.QNAME_DECIMAL_SEP_ALWAYS_SHOWN, value);
        if (logger.isDebugEnabled()) logger.debug("Updated decimal separator always to be : " + value);

        updateTSElement();
      }
      catch (Exception exception)
      {
        logger.error("Unexpected error setting decimal separator always : " + exception.getMessage());
      }
    }
  }

  /**
   * Empty text clears the default by passing null rather than storing an empty default. Unlike
   * most updates this goes straight to updateSchema, without the declaration check in
   * updateTSElement.
   */
  private void updateDefault()
  {
    if (xsdObject instanceof Capabilities.DefaultCapable)
    {
      try
      {
        String value = defaultTextField.getText();
        if (logger.isDebugEnabled()) logger.debug("Updating default to be : " + value);

        Capabilities.DefaultCapable defaulted = (Capabilities.DefaultCapable)xsdObject;
        if (value.length() > 0)
        {
          defaulted.setDefault(value);
        }
        else
        {
          defaulted.setDefault(null);
        }

        if (logger.isDebugEnabled()) logger.debug("Updated default to be : " + value);
        updateSchema();
      }
      catch (Exception exception)
      {
        logger.error("Unexpected error setting default : " + exception.getMessage());
      }
    }
  }

  private void updateEndTag()
  {
    updateTSElement(endTagTextField, TextSchemaConstants.QNAME_END_TAG);
  }

  private void updateFixedLength()
  {
    updateTSElement(fixedLengthTextField, TextSchemaConstants.QNAME_FIXED_LENGTH);
  }

  private void updateFormat()
  {
    updateTSElement(formatTextField, TextSchemaConstants.QNAME_FORMAT);
  }

  private void updateGroupingSeparator()
  {
    updateTSElement(groupingSeparatorTextField, TextSchemaConstants.QNAME_GROUPING_SEPARATOR);
  }

  /**
   * An empty name becomes null only for a declaration that currently has a ref, so a reference
   * carries no name; in every other case even an empty string is set. setName runs before
   * setRootElementName so the root setting takes the new name. The tree is refreshed as well as
   * the pane.
   */
  private void updateName()
  {
    if (xsdObject instanceof NamedSchemaDecl)
    {
      try
      {
        String name = nameTextField.getText();
        NamedSchemaDecl namedObject = (NamedSchemaDecl)xsdObject;

        if (logger.isDebugEnabled()) logger.debug("Updating name to be : " + name);

        if ((name.length() == 0) &&
            ((xsdObject instanceof Capabilities.RefCapable) &&
             (((Capabilities.RefCapable)xsdObject).getRef() != null)))
        {
          name = null;
        }

        namedObject.setName(name);

        if (logger.isDebugEnabled()) logger.debug("Updated name to be : " + name);

        if (isRootElement)
        {
          TextSchemaHelper.setRootElementName(getDataManager().getNamespaceManager(), namedObject);
        }

        updateSchema(true);
      }
      catch (Exception exception)
      {
        logger.error("Unexpected error setting name : " + exception.getMessage());
      }
    }
  }

  private void updateNumberFormat()
  {
    updateTSElement(numberFormatTextField, TextSchemaConstants.QNAME_NUMBERFORMAT);
  }

  /**
   * The selected display item is mapped to an OccurrenceType, and then to a two-element array:
   * index 0 is the minimum and index 1 the maximum, written as a pair. The tree is refreshed, and
   * then the occurrence separator row is enabled or disabled to match the new choice.
   */
  private void updateOccurrence()
  {
    if (xsdObject instanceof Capabilities.BoundsCapable)
    {
      try
      {
        String value = (String)occurrenceComboBox.getSelectedItem();
        int[] values = TextSchemaHelper.getOccurrence((OccurrenceType)TextSchemaUIHelper.getOccurrenceMap().get(value));

        ((Capabilities.BoundsCapable)xsdObject).setMinOccurs(values[0]);
        ((Capabilities.BoundsCapable)xsdObject).setMaxOccurs(values[1]);

        if (logger.isDebugEnabled()) logger.debug("Updated occurence to be : " + value);
        updateTSElement(true);

        setupOccurrenceItem();
      }
      catch (Exception exception)
      {
        logger.error("Unexpected error setting occurrence : " + exception.getMessage());
      }
    }
  }

  private void updateOccurrenceSeparator()
  {
    updateTSElement(occurrenceSeparatorTextField, TextSchemaConstants.QNAME_OCCUR_SEPARATOR);
  }

  private void updatePadding()
  {
    updateTSElement(paddingTextField, TextSchemaConstants.QNAME_PADDING);
  }

  private void updatePatternSeparator()
  {
    updateTSElement(patternSeparatorTextField, TextSchemaConstants.QNAME_PATTERN_SEPARATOR);
  }

  /**
   * Same mapping as updateAlign through the quoted map; an empty mapped value is stored as null.
   */
  private void updateQuoted()
  {
    if (xsdObject instanceof SchemaDeclBase)
    {
      try
      {
        String value = (String)quotedComboBox.getSelectedItem();
        value = (String)TextSchemaUIHelper.getQuotedMap().get(value);

        if ((value != null) &&
            (value.length() == 0))
        {
          value = null;
        }

        TextSchemaHelper.setAttribute((SchemaDeclBase)xsdObject, TextSchemaConstants.QNAME_QUOTED, value);
        if (logger.isDebugEnabled()) logger.debug("Updated quoted to be : " + value);

        updateTSElement();
      }
      catch (Exception exception)
      {
        logger.error("Unexpected error setting quoted : " + exception.getMessage());
      }
    }
  }

  /**
   * Uses the combo form of updateTSElement, which stores the selected item's toString after
   * unreplaceValue.
   */
  private void updateRootElement()
  {
    updateTSElement(rootElementComboBox, TextSchemaConstants.QNAME_ROOT_ELEMENT);
  }

  /**
   * Same mapping as updateAlign through the rounding method map; an empty mapped value is stored
   * as null.
   */
  private void updateRoundingMethod()
  {
    if (xsdObject instanceof SchemaDeclBase)
    {
      try
      {
        String value = (String)roundingMethodComboBox.getSelectedItem();
        value = (String)TextSchemaUIHelper.getRoundingMethodMap().get(value);

        if ((value != null) &&
            (value.length() == 0))
        {
          value = null;
        }

        TextSchemaHelper.setAttribute((SchemaDeclBase)xsdObject, TextSchemaConstants.QNAME_ROUNDINGMETHOD, value);
        if (logger.isDebugEnabled()) logger.debug("Updated rounding method to be : " + value);

        updateTSElement();
      }
      catch (Exception exception)
      {
        logger.error("Unexpected error setting quoted : " + exception.getMessage());
      }
    }
  }

  private void updateScale()
  {
    updateTSElement(scaleTextField, TextSchemaConstants.QNAME_SCALE);
  }

  private void updateSeparator()
  {
    updateTSElement(separatorTextField, TextSchemaConstants.QNAME_SEPARATOR);
  }

  private void updateStartTag()
  {
    updateTSElement(startTagTextField, TextSchemaConstants.QNAME_START_TAG);
  }

  /**
   * Applies a new type or reference chosen in the type combo, then reloads the rows that depend on
   * it. refUpdated decides whether the tree is redrawn; updateInfo decides whether the end tag,
   * fixed length and format attributes are dropped and their rows reloaded.
   */
  private void updateType()
  {
    try
    {
      Object object = typeComboBox.getSelectedItem();
      if (logger.isDebugEnabled()) logger.debug("Updating type to be : " + object);

      boolean updateInfo = false;
      boolean refUpdated = false;

      // The editable combo can hold a plain string, such as the blank item that setupType selects,
      // so only real names are applied.
      if (!(object instanceof SchemaQName))
      {
        return;
      }

      SchemaQName newTypeName = (SchemaQName) object;
      // Selecting the name already in use changes nothing.
      if (!newTypeName.equals(typeName))
      {
        // A type name is applied only to objects that can hold a type. An existing ref is removed
        // first and the name is set to the empty string, so the declaration stops pointing at
        // another one; refUpdated then makes updateSchema redraw the tree.
        if (newTypeName.isType() && xsdObject instanceof Capabilities.TypeCapable)
        {
          typeName = newTypeName;
          if ((xsdObject instanceof Capabilities.RefCapable) && (((Capabilities.RefCapable)xsdObject).getRef() != null))
          {
            ((Capabilities.RefCapable)xsdObject).removeRef();
            if (xsdObject instanceof Capabilities.NameCapable)
            {
              ((Capabilities.NameCapable)xsdObject).setName("");
            }
            refUpdated = true;
          }
          ((Capabilities.TypeCapable)xsdObject).setType(newTypeName.getDelegate());

          // Rebuilds the type list now that the object's type has changed, with listeners detached
          // inside updateTypeModel.
          updateTypeModel();

          if (xsdObject instanceof SchemaDeclBase)
          {
            Schema schema = ((SchemaDeclBase)xsdObject).getOwningSchema();
            XsdSchemaType type = schema.getType(newTypeName.getDelegate());
            // Text attributes are reset only when the new type is a global type found in the
            // owning schema whose namespace is not the XML Schema namespace; built-in XSD types
            // keep the current end tag, fixed length and format.
            if ((type != null) &&
                type.isGlobal() &&
                !XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(typeName.getNamespaceURI()))
            {
              updateInfo = true;
            }
          }
        }
        else if (!newTypeName.isType() && xsdObject instanceof Capabilities.RefCapable)
        {
          // A non-type name is a reference: the name is nulled and any type removed before the ref
          // is set. A ref change always resets the three text attributes and redraws the tree.
          typeName = newTypeName;
          if (xsdObject instanceof Capabilities.NameCapable)
          {
            ((Capabilities.NameCapable)xsdObject).setName(null);
          }
          if (xsdObject instanceof Capabilities.TypeCapable)
          {
            ((Capabilities.TypeCapable)xsdObject).removeType();
          }
          ((Capabilities.RefCapable)xsdObject).setRef(newTypeName.getDelegate());

          updateTypeModel();

          updateInfo = true;
          refUpdated = true;
        }

        if (logger.isDebugEnabled()) logger.debug("Updated type to be : " + object);

        if (updateInfo)
        {
          // These three attributes are removed outright, not just blanked, before the schema is
          // refreshed.
          SchemaDeclBase schemaDecl = (SchemaDeclBase)xsdObject;

          schemaDecl.removeOtherNSAttribute(TextSchemaConstants.QNAME_END_TAG);
          schemaDecl.removeOtherNSAttribute(TextSchemaConstants.QNAME_FIXED_LENGTH);
          schemaDecl.removeOtherNSAttribute(TextSchemaConstants.QNAME_FORMAT);
        }

        // The refresh comes before the rows are reloaded, and redraws the tree only when a ref was
        // set or removed.
        updateSchema(refUpdated);

        if (updateInfo)
        {
          // Reloads the name and the three reset rows from the object; setupName also recomputes
          // isRootElement for the changed declaration.
          setupName();
          setupEndTag();
          setupFixedLength();
          setupFormat();
        }

        // Runs on every real change, since the new typeName decides which date and number rows
        // exist and where they sit.
        setupDateSpecifics();
        setupNumberSpecifics();
      }
    }
    catch (Exception exception)
    {
      logger.error("Unexpected error setting type : " + exception.getMessage());
    }
  }

  /**
   * Rebuilds the type list and reselects typeName with all listeners detached. Selecting in a
   * JComboBox fires its action listeners, which would otherwise call updateType again from inside
   * updateType.
   */
  private void updateTypeModel()
  {
    removeControllers();

    setupTypeModel();
    typeComboBox.setSelectedItem(typeName);

    addControllers();
  }

  private void updateSchema()
  {
    updateSchema(false);
  }

  /**
   * Common tail of every edit: redraw the schema pane, optionally the tree, mark the schema file
   * as changed, then revalidate the current panel. The tree is redrawn only for name changes, ref
   * changes in updateType and occurrence changes.
   */
  private void updateSchema(boolean updateTree)
  {
    getPanelManager().getSchemaPanel().updatePane();
    if (updateTree)
    {
      getTreeManager().updateTree();
    }

    getFileManager().setFileUpdated(true, SchemaFileManager.SCHEMA, true);
    instanceManager.getValidationManager().validateCurrentPanel();
  }

  /**
   * Reverses the display conversion with unreplaceValue and stores empty text as null. A null
   * selection makes toString throw; the exception is caught and logged, and nothing is stored.
   */
  private void updateTSElement(JComboBox comboBox, QName qName)
  {
    if (xsdObject instanceof SchemaDeclBase)
    {
      try
      {
        String value = TextSchemaHelper.unreplaceValue(comboBox.getSelectedItem().toString(), false);
        if (value.length() == 0)
        {
          value = null;
        }

        if (logger.isDebugEnabled()) logger.debug("Updating " + qName.getLocalPart() + " to be : " + value);
        TextSchemaHelper.setAttribute((SchemaDeclBase)xsdObject, qName, value);
        if (logger.isDebugEnabled()) logger.debug("Updated " + qName.getLocalPart() + " to be : " + value);

        updateSchema();
      }
      catch (Exception exception)
      {
        logger.error("Unable to set " + qName.getLocalPart() + " information : " + exception.getMessage());
      }
    }
  }

  private void updateTSElement()
  {
    updateTSElement(false);
  }

  /**
   * Objects that are not declarations get no refresh at all, even when an update method has
   * already run.
   */
  private void updateTSElement(boolean updateTree)
  {
    if (xsdObject instanceof SchemaDeclBase)
    {
      updateSchema(updateTree);
    }
  }

  /**
   * Text reverses the display conversion with unreplaceValue, so what setupTSElement showed
   * through replace is stored in its original form. Text that comes back empty is stored as null
   * rather than as an empty attribute.
   */
  private void updateTSElement(JTextField textField, QName qName)
  {
    if (xsdObject instanceof SchemaDeclBase)
    {
      try
      {
        String value = TextSchemaHelper.unreplaceValue(textField.getText(), false);
        if (value.length() == 0)
        {
          value = null;
        }

        if (logger.isDebugEnabled()) logger.debug("Updating " + qName.getLocalPart() + " to be : " + value);
        TextSchemaHelper.setAttribute((SchemaDeclBase)xsdObject, qName, value);
        if (logger.isDebugEnabled()) logger.debug("Updated " + qName.getLocalPart() + " to be : " + value);

        updateSchema();
      }
      catch (Exception exception)
      {
        logger.error("Unable to set " + qName.getLocalPart() + " information : " + exception.getMessage());
      }
    }
  }

  /**
   * Empty text becomes null. Unlike the other text rows, the text is stored as typed, without
   * unreplaceValue.
   */
  private void updateTargetNamespace()
  {
    if (xsdObject instanceof Schema)
    {
      try
      {
        String value = targetNamespaceTextField.getText();
        if (value.length() == 0)
        {
          value = null;
        }

        if (logger.isDebugEnabled()) logger.debug("Updating targetNamespace  to be : " + value);
        ((Schema)xsdObject).setTargetNamespaceUri(value);
        if (logger.isDebugEnabled()) logger.debug("Updated targetNamespace  to be : " + value);

        updateSchema();
      }
      catch (Exception exception)
      {
        logger.error("Unable to set targetNamespace information : " + exception.getMessage());
      }
    }
  }

  private void updateZeroDigit()
  {
    updateTSElement(zeroDigitTextField, TextSchemaConstants.QNAME_ZERO_DIGIT);
  }

  /**
   * Resolves typeName afresh from the object: a named type comes first and is marked as a type;
   * otherwise a ref is used and marked as not a type. An anonymous type, whose name is null, and
   * an object with neither leave it null, which setupType shows as a disabled blank. The type list
   * is rebuilt before either lookup.
   */
  private void setupTypeName()
  {
    typeName = null;
    setupTypeModel();

    if (xsdObject instanceof Capabilities.TypeCapable)
    {
      try
      {
        XsdSchemaType type = ((Capabilities.TypeCapable)xsdObject).getType();
        if (type != null)
        {
          if (type.getName() != null)
          {
            typeName = new SchemaQName(type.getName(), getDataManager().getNamespaceManager());
            typeName.setIsType(true);
          }
        }
      }
      catch (Exception exception)
      {
        logger.error("Unable to get type information : " + exception.getMessage());
      }
    }

    if ((typeName == null) &&
        xsdObject instanceof Capabilities.RefCapable)
    {
      try
      {
        QName refName = ((Capabilities.RefCapable)xsdObject).getRef();
        if (refName != null)
        {
          typeName = new SchemaQName(refName, getDataManager().getNamespaceManager());
          typeName.setIsType(false);
        }
      }
      catch (Exception exception)
      {
        logger.error("Unable to get type information : " + exception.getMessage());
      }
    }
  }

  private void setupTypeModel()
  {
    // For particles, the list depends on where the node sits, so the instance XPath of the node
    // selected in the current tree is passed along; the cast requires that node to be a
    // SchemaTreeNode. Schema and complex-type nodes keep the existing list.
    if (xsdObject instanceof XsdParticle)
    {
      String xpath = ((SchemaTreeNode)instanceManager.getTreeManager().getCurrentTree().getSelectedNode()).getInstanceXPath();
      typeComboBox.setModel(TextSchemaUIHelper.createTypeModel(((XsdParticle)xsdObject).getOwningSchema(),
                                                               getDataManager().getNamespaceManager(), xpath));
    }
    else if (xsdObject instanceof Schema)
    {
      if (logger.isDebugEnabled()) logger.debug("Schema node selected");
      //Do Nothing
    }
    else if (xsdObject instanceof XsdComplexType)
    {
      if (logger.isDebugEnabled()) logger.debug("XsdComplexType node selected");
      //Do Nothing
    }
    else if (xsdObject != null)
    {
      // This branch runs for any other non-null object. Null leaves the model as it is.
      logger.error("Unexpected object setting type : " + xsdObject.getClass().getName());
    }
  }
}
