/*
 * Modal Swing dialog that collects a name, optional documentation, a definition kind (complex type
 * or element), a content model (sequence, choice or all) and a table of child rows (name, type,
 * occurrence), and on OK turns them into an XMLSchemaComplexType. The constructor builds the
 * widgets and table once through jbInit. Each showDialog call runs init to clear the rows, refresh
 * the schema type list and propose a name, then blocks in setVisible until OK or Cancel hides the
 * dialog. okButtonActionPerformed validates the input, reads the rows back through getChildren and
 * stores the result in a field that showDialog returns. Without an InstanceManager, as in main,
 * plain type names and empty child names are used instead of schema QNames.
 */
package com.jalmedex.capestudio.wsdleditor.gui.dialog;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.DocumentationTextField;
import com.jalmedex.capestudio.common.gui.NameTextField;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.dialog.OKCancelDialog;
import com.jalmedex.capestudio.common.gui.model.TableModel;
import com.jalmedex.capestudio.common.gui.panel.OrderedEditableTablePanel;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.common.util.CollectionUtils;
import com.jalmedex.capestudio.common.util.Name;
import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.util.TypeImpl;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.util.SchemaQName;
import com.jalmedex.capestudio.common.xml.util.XMLSchemaConstants;
import com.jalmedex.capestudio.common.xml.util.XMLSchemaType;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.data.ContentModelType;
import com.jalmedex.capestudio.wsdleditor.gui.data.DefinitionType;
import com.jalmedex.capestudio.wsdleditor.gui.data.OccurrenceType;
import com.jalmedex.capestudio.wsdleditor.gui.data.OccurrenceUtils;
import com.jalmedex.capestudio.wsdleditor.gui.data.XMLSchemaComplexChild;
import com.jalmedex.capestudio.wsdleditor.gui.data.XMLSchemaComplexType;
import com.jalmedex.capestudio.wsdleditor.gui.manager.DataManager;
import com.jalmedex.capestudio.wsdleditor.gui.manager.ValidationManager;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceDefaults;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class NewComplexTypeDialog extends OKCancelDialog {

   private static final Logger logger = LogControl.getLogger(NewComplexTypeDialog.class);
   /**
    * Static, so it is shared by every instance; jbInit reassigns it on each construction before
    * any setup method reads strings or fonts from it.
    */
   private static WSDLEditorResourceBundle resourceBundle;

   private static final int HEIGHT = 530;
   private static final int WIDTH = 450;
   /**
    * Column indices for the child table; getChildren reads each row positionally in this same
    * name, type, occurrence order.
    */
   private static final int NAME = 0;
   private static final int TYPE = 1;
   private static final int OCCURRENCE = 2;
   /**
    * Base passed to CollectionUtils.createUniqueName in init to propose a type name that is not
    * already among the schema's global type names.
    */
   private static final String BASE_NAME = "NewComplexType";
   /**
    * Base passed to CollectionUtils.createUniqueName in addRow to give each new child row a name
    * not already used in the table.
    */
   private static final String CHILD_BASE_NAME = "arg";

   // Data Members
   private InstanceManager instanceManager;
   /**
    * Type list used as the TYPE column's editor value and as the source each child's type is built
    * from in getChildren; setupTypes replaces it on every show because the schema's types can
    * change between shows.
    */
   private TypeImpl types;
   /**
    * Reset to false at the start of showDialog and set to true only by the Cancel button.
    */
   private boolean isCancelled;
   /**
    * Result of the dialog; init clears it and only okButtonActionPerformed sets it, after all
    * checks pass, so any close without a completed OK makes showDialog return null.
    */
   private XMLSchemaComplexType xmlSchemaComplexType;
   /**
    * Schema passed to showDialog; may be null, in which case init leaves the name field empty.
    */
   private XMLSchemaContent currentSchema;
   private String columnNames[];
   /**
    * Per-column values handed to the table setup; slot TYPE is replaced with the fresh types list
    * in each init.
    */
   private Object columnTypes[];

   // UI Members
   private JPanel centerPanel = new JPanel();
   private JPanel etchedPanel = new JPanel();
   private JPanel itemPanel = new JPanel();
   private JPanel definitionTypePanel = new JPanel();
   private JPanel definitionTypeRadioButtonPanel = new JPanel();
   private JPanel definitionTypeRadioButtonCenterPanel = new JPanel();
   private JPanel contentModelPanel = new JPanel();
   private JPanel contentModelRadioButtonPanel = new JPanel();
   private JPanel contentModelRadioButtonCenterPanel = new JPanel();
   private JPanel childPanel = new JPanel();

   private BorderLayout centerPanelLayout = new BorderLayout();
   private BorderLayout etchedPanelLayout = new BorderLayout();
   private BorderLayout itemPanelLayout = new BorderLayout();
   private BorderLayout definitionTypePanelLayout = new BorderLayout();
   private BorderLayout definitionTypeCenterPanelLayout = new BorderLayout();
   private BorderLayout contentModelPanelLayout = new BorderLayout();
   private BorderLayout contentModelCenterPanelLayout = new BorderLayout();
   private BorderLayout childPanelLayout = new BorderLayout();

   private JLabel nameLabel = new JLabel();
   private JLabel documentationLabel = new JLabel();
   private JLabel definitionTypeLabel = new JLabel();
   private JLabel contentModelLabel = new JLabel();


   private NameTextField nameTextField = new NameTextField();
   private DocumentationTextField documentationTextField = new DocumentationTextField();
   private OrderedEditableTablePanel childTable = new OrderedEditableTablePanel();

   private JRadioButton elementRadioButton = new JRadioButton();
   private JRadioButton complexRadioButton = new JRadioButton();
   private ButtonGroup typesGroup = new ButtonGroup();
   private JRadioButton sequenceRadioButton = new JRadioButton();
   private JRadioButton choiceRadioButton = new JRadioButton();
   private JRadioButton allRadioButton = new JRadioButton();
   private ButtonGroup modelsGroup = new ButtonGroup();

   private Button infoButton = new Button();


   /**
    * Uses the instance manager's frame as the dialog owner, so i must not be null here.
    */
   public NewComplexTypeDialog(InstanceManager i) {
      this(i, i.getFrame());
   }

   public NewComplexTypeDialog(InstanceManager i, JFrame f) {
      this(i, f, true);
   }

   /**
    * A failure inside jbInit is only logged, so the dialog can come back partly built rather than
    * throwing.
    */
   public NewComplexTypeDialog(InstanceManager i, JFrame frame, boolean modal) {
      super(frame, modal);
      instanceManager = i;
      try {
         jbInit();
      } catch(Exception ex) {
         logger.error("Exception Generating " + this.getClass().getName(), ex);
      }
   }


   /**
    * setupDialogFrame forces the dialog modal, so setVisible(true) blocks until a button handler
    * hides it; the fields read afterwards hold the handler's outcome.
    */
   public XMLSchemaComplexType showDialog(XMLSchemaContent currentSchema) {
      isCancelled = false;
      this.currentSchema = currentSchema;

      init();
      setVisible(true);
      if (!isCancelled) {
         // Logs the generated schema fragment only when debug is on and both the result and its
         // fragment exist.
         if (logger.isDebugEnabled() && xmlSchemaComplexType != null && xmlSchemaComplexType.getSchemaFragmentContent() != null) {
            logger.debug("XML Schema Complex Type : " + xmlSchemaComplexType.getSchemaFragmentContent().toString());
         }
         return xmlSchemaComplexType;
      }
      return null;
   }

   /**
    * Initialize the dialog
    * @exception Exception
    */

   private void jbInit() throws Exception {

      // Must run before the setup calls below, since all of them read labels or fonts from the
      // bundle.
      resourceBundle = WSDLEditorResourceBundle.getHandle();

      setupDialogFrame();
      setupPanel();
      setupRadioButtons();
      setupButtons();

      layoutPanel();

// Setup the table

      columnNames = new String[3];
      columnNames[NAME] = resourceBundle.getResourceString("TABLE_COLUMN_NAME");
      columnNames[TYPE] = resourceBundle.getResourceString("TABLE_COLUMN_TYPE");
      columnNames[OCCURRENCE] = resourceBundle.getResourceString("TABLE_COLUMN_OCCURRENCE");

      // Has to run before columnTypes is filled, because the TYPE slot refers to the types list it
      // sets.
      setupTypes();

      columnTypes = new Object[3];
      columnTypes[NAME] = new Name();
      columnTypes[TYPE] = types;
      columnTypes[OCCURRENCE] = OccurrenceType.OPTIONAL;
      childTable.setupTable(columnNames, columnTypes);

      // Whenever the table model reports an INSERT, the new row is filled with default values;
      // addRow assumes the inserted row is the last one.
      childTable.getTable().getModel().addTableModelListener(
         new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
		       if (TableModelEvent.INSERT == e.getType()) {
			      addRow();
               }
            }
         });

      // init calls ComponentUtils.setEnability with this same field and button after it sets the
      // proposed name, so the OK button's state follows the initial text.
      ComponentUtils.tieTextComponentToButton(nameTextField, getOKButton());
   }

   /**
    * Writes defaults into the last table row: with a manager, a name made unique against the
    * current child names plus the XML Schema string type as a SchemaQName; without one, an empty
    * name and the plain text "string". The occurrence always starts as optional.
    */
   public void addRow() {
      // Called after an insert, so the count is at least one and this is the index of the newly
      // added last row.
      int row = childTable.getTable().getModel().getRowCount() - 1;
      Object type = null;
      String name = new String();

      if (instanceManager != null) {
         name = CollectionUtils.createUniqueName(getChildNames(), CHILD_BASE_NAME);
         type = new SchemaQName(XMLSchemaConstants.XMLQNAME_TYPE_STRING,
                                getWSDLDataManager().getWSDLManager());
      } else {
         type = "string";
      }

      childTable.getTable().setValueAt(name, row, NAME);
      childTable.getTable().setValueAt(type, row, TYPE);
      childTable.getTable().setValueAt(OccurrenceType.OPTIONAL, row, OCCURRENCE);
   }


   /**
    * Without a manager the list is built from the names of XMLSchemaType.ANY_TYPE; otherwise it is
    * the schema types known to the WSDL manager.
    */
   private void setupTypes() {
      if (instanceManager == null) {
         types = new TypeImpl(XMLSchemaType.ANY_TYPE.getTypeNames());
      } else {
         types = getWSDLDataManager().getWSDLManager().getSchemaTypes();
      }
   }

   /**
    * Resets the dialog for a new show. Rows are cleared first, then the types are refreshed before
    * any addRow can run, so new rows are filled against the current types.
    */
   private void init() {

      childTable.getTable().clearAllRows();

// Note: Need to setup types each time because types change.
// This has to be setup before the addRow method is called.

      setupTypes();
      // Index 1 is the TYPE column; the other column values stay as set in jbInit.
      columnTypes[1] = types;
      childTable.getTable().setupTableTypes(columnTypes);

      // A proposed name needs both a schema to check against and a manager; otherwise the name
      // starts empty.
      if (currentSchema == null || instanceManager == null) {
         nameTextField.setText(new String());
      } else {
         List names = currentSchema.getGlobalTypeNames();
         String name = CollectionUtils.createUniqueName(names, BASE_NAME);
         nameTextField.setText(name);
      }

      ComponentUtils.setEnability(nameTextField, getOKButton());

      documentationTextField.setText(new String());

      // Only the definition kind is reset to complex type; the content model keeps whatever was
      // selected in the previous show.
      complexRadioButton.setSelected(true);

      // Clears the previous result so a show that ends without a completed OK returns null instead
      // of stale data.
      xmlSchemaComplexType = null;
   }


   /**
    * setModal(true) here overrides the modal flag given to the constructor. Centering uses the
    * parent's location and size, so a parent window is required.
    */
   private void setupDialogFrame() {
      setResizable(true);
      setModal(true);
      setSize(new Dimension(WIDTH, HEIGHT));
      ComponentUtils.setDialogLocation(
         this,
         ComponentUtils.centerWindow(getParent().getLocation(), getParent().getSize(), getSize()));
      setTitle(resourceBundle.getResourceString("NEW_COMPLEX_TYPE_TITLE_TEXT"));
   }

   private void setupPanel() {
      // Bold label font from the bundle, with the editor's built-in default when the bundle has
      // none.
      Font labelFont = resourceBundle.getResourceFont( "FONT_DIALOG_BOLD", WSDLEditorResourceDefaults.FONT_DIALOG_BOLD);

      centerPanel.setLayout(centerPanelLayout);
      etchedPanel.setLayout(etchedPanelLayout);
      etchedPanel.setBorder(ComponentUtils.createTitledBorder(resourceBundle.getResourceString("LABEL_ADVANCED_SETTINGS")));
      childPanel.setLayout(childPanelLayout);
      childPanel.setBorder(ComponentUtils.createTitledBorder(resourceBundle.getResourceString("LABEL_CHILD_ELEMENTS")));

      nameLabel.setFont(labelFont);
      nameLabel.setText(resourceBundle.getResourceString("LABEL_NAME"));

      documentationLabel.setFont(labelFont);
      documentationLabel.setText(resourceBundle.getResourceString("LABEL_DOCUMENTATION"));

      definitionTypePanel.setLayout(definitionTypePanelLayout);
      definitionTypePanel.setBorder(BorderConstants.ETCHED_SMALL_SPACE_COMPOUND);

      definitionTypeLabel.setFont(labelFont);
      definitionTypeLabel.setText(resourceBundle.getResourceString("LABEL_DEFINITION_TYPE"));

      contentModelPanel.setLayout(contentModelPanelLayout);
      // An outer spacing border wraps the etched one, which separates this panel from the
      // definition-type panel above it.
      contentModelPanel.setBorder(BorderFactory.createCompoundBorder(BorderConstants.SPACE, BorderConstants.ETCHED_SMALL_SPACE_COMPOUND));

      contentModelLabel.setFont(labelFont);
      contentModelLabel.setText(resourceBundle.getResourceString("LABEL_CONTENT_MODEL"));

      itemPanel.setLayout(itemPanelLayout);
   }

   /**
    * Each button delegates to its own handler; OK and Cancel come from OKCancelDialog and only get
    * their text and listeners here.
    */
   private void setupButtons() {
      infoButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_INFO"));
      ComponentUtils.setFontPlain(infoButton);
      infoButton.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               infoButtonActionPerformed(e);
            }
         });

      getCancelButton().setText(resourceBundle.getResourceString("BUTTON_TEXT_CANCEL"));
      getCancelButton().addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               cancelButtonActionPerformed(e);
            }
         });

      getOKButton().setText(resourceBundle.getResourceString("BUTTON_TEXT_OK"));
      getOKButton().addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               okButtonActionPerformed(e);
            }
         });

   }

   /**
    * Each group keeps one button selected, so the defaults set here (complex type and sequence)
    * mean the getters below normally never reach their null branch.
    */
   private void setupRadioButtons() {
// Definition type: complex type or element
      complexRadioButton.setText(resourceBundle.getResourceString("RADIO_BUTTON_COMPLEX_TYPE"));
      complexRadioButton.setSelected(true);
      elementRadioButton.setText(resourceBundle.getResourceString("RADIO_BUTTON_ELEMENT"));
      typesGroup.add(complexRadioButton);
      typesGroup.add(elementRadioButton);

      sequenceRadioButton.setText(resourceBundle.getResourceString("RADIO_BUTTON_SEQUENCE"));
      sequenceRadioButton.setSelected(true);
      choiceRadioButton.setText(resourceBundle.getResourceString("RADIO_BUTTON_CHOICE"));
      allRadioButton.setText(resourceBundle.getResourceString("RADIO_BUTTON_ALL"));
      modelsGroup.add(sequenceRadioButton);
      modelsGroup.add(choiceRadioButton);
      modelsGroup.add(allRadioButton);

   }

   private void layoutPanel() {
      // The info button sits at the left of the inherited button panel.
      getButtonPanel().add(infoButton, BorderLayout.WEST);

// basicPanel holds the name and documentation entries in its centre,
// surrounded by a titled border

      JPanel basicPanel = new JPanel(new BorderLayout());
      getContentPanel().add(basicPanel, BorderLayout.NORTH);

      String title = resourceBundle.getResourceString("LABEL_BASIC_COMPLEX_TYPE_DEFINITION");

      basicPanel.setBorder(
            BorderFactory.createCompoundBorder(
            new TitledBorder(
               BorderConstants.ETCHED, 
               new StringBuffer().append(" ").append(title).append(" ").toString()),
            new EmptyBorder(4,8,12,8)));
            
      // Two rows in one column with a 5 pixel vertical gap, one row for the name entry and one for
      // the documentation entry.
      JPanel userTextEntryPanel = new JPanel(new GridLayout(2,1,0,5));
      basicPanel.add(userTextEntryPanel, BorderLayout.CENTER);
      
      
      JPanel namePanel = ComponentUtils.getNameValuePanel(nameLabel, nameTextField);
      userTextEntryPanel.add(namePanel);
      JPanel documentationPanel = ComponentUtils.getNameValuePanel(documentationLabel, documentationTextField);
      userTextEntryPanel.add(documentationPanel);
   

      // Layout from top to bottom: basic entries north of the content panel, then the advanced
      // settings, then the child table filling the remaining space.
      getContentPanel().add(centerPanel, BorderLayout.CENTER);
      centerPanel.add(etchedPanel, BorderLayout.NORTH);
      centerPanel.add(childPanel, BorderLayout.CENTER);

      definitionTypeRadioButtonCenterPanel.setLayout(definitionTypeCenterPanelLayout);
      definitionTypeRadioButtonPanel.setLayout(new BoxLayout(definitionTypeRadioButtonPanel, BoxLayout.X_AXIS));
      definitionTypeRadioButtonPanel.setBorder(BorderConstants.INDENT);
      definitionTypeRadioButtonPanel.add(Box.createHorizontalGlue());
      definitionTypeRadioButtonPanel.add(complexRadioButton);
      // A fixed 10 pixel gap separates the two definition-type buttons; the content model row
      // below uses the same spacing.
      definitionTypeRadioButtonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
      definitionTypeRadioButtonPanel.add(elementRadioButton);
      definitionTypePanel.add(definitionTypeLabel, BorderLayout.WEST);
      definitionTypeLabel.setBorder(BorderConstants.INDENT);
      definitionTypePanel.add(definitionTypeRadioButtonCenterPanel, BorderLayout.CENTER);
      definitionTypeRadioButtonCenterPanel.add(definitionTypeRadioButtonPanel, BorderLayout.WEST);

      contentModelRadioButtonCenterPanel.setLayout(contentModelCenterPanelLayout);
      contentModelRadioButtonPanel.setLayout(new BoxLayout(contentModelRadioButtonPanel, BoxLayout.X_AXIS));
      contentModelRadioButtonPanel.setBorder(BorderConstants.INDENT);
      contentModelRadioButtonPanel.add(Box.createHorizontalGlue());
      contentModelRadioButtonPanel.add(sequenceRadioButton);
      contentModelRadioButtonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
      contentModelRadioButtonPanel.add(choiceRadioButton);
      contentModelRadioButtonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
      contentModelRadioButtonPanel.add(allRadioButton);
      contentModelPanel.add(contentModelLabel, BorderLayout.WEST);
      contentModelLabel.setBorder(BorderConstants.INDENT);
      contentModelPanel.add(contentModelRadioButtonCenterPanel, BorderLayout.CENTER);
      contentModelRadioButtonCenterPanel.add(contentModelRadioButtonPanel, BorderLayout.WEST);

      etchedPanel.add(itemPanel, BorderLayout.CENTER);
      itemPanel.add(definitionTypePanel, BorderLayout.NORTH);
      itemPanel.add(contentModelPanel, BorderLayout.CENTER);


      childPanel.add(childTable, BorderLayout.CENTER);
   }



   /**
    * Builds one XMLSchemaComplexChild per table row, in table order. A three-cell row gives a
    * child with its name, a new TypeImpl made from the shared types with the row's type as its
    * value, and an occurrence parsed from its text. Rows of any other length give a child holding
    * only the schema. A null cell makes toString throw, which isValidTableData catches to reject
    * the input.
    */
   private XMLSchemaComplexChild[] getChildren() {

      // get the data from table
      ArrayList data = ((TableModel) childTable.getTable().getModel()).getData();
      Iterator dataIterator = data.iterator();

      // create and populate complex child
      XMLSchemaComplexChild[] children = new XMLSchemaComplexChild[data.size()];
      XMLSchemaComplexChild child = null;
      Object row[] = null;
      // i counts output slots; j walks the cells of a row and is reset after each three-cell row.
      int i = 0,
         j = 0;
      String name = null;
      TypeImpl newTypes = null;
      Object type = null;

      // get a definition for which the children is added
      CSDefinition def = getWSDLDataManager().getWSDLManager().getCSDefinition();

      while (dataIterator.hasNext()) {
         row = ((List) dataIterator.next()).toArray();
         // Three cells match the three table columns.
         if (row != null && row.length == 3) {
            name = row[j++].toString();

            // each child gets its own copy of the types holding its selected value
            newTypes = new TypeImpl(types);

            type = row[j++];
            newTypes.setValue(type.toString());
            child = new XMLSchemaComplexChild(currentSchema, name, newTypes, OccurrenceUtils.getType(row[j++].toString()));

            // Check if the type of the newly added child is either an element or a complexType

            if(type instanceof SchemaQName)  {
               child.setIsElement(!((SchemaQName)type).isType());
            }

            child.setDefinition(def);

            j = 0;
         } else {
            child = new XMLSchemaComplexChild(currentSchema);
         }
         children[i++] = child;
      }

      return children;
   }

   private String getComplexTypeName() {
      return nameTextField.getText();
   }

   /**
    * The returned model follows whichever content-model button is selected; null is returned only
    * if none is.
    */
   private ContentModelType getContentModelType() {
      if (sequenceRadioButton.isSelected()) {
         return ContentModelType.SEQUENCE;
      } else if (choiceRadioButton.isSelected()) {
         return ContentModelType.CHOICE;
      } else if (allRadioButton.isSelected()) {
         return ContentModelType.ALL;
      } else {
         return null;
      }
   }

   private DefinitionType getDefinitionType() {
      if (complexRadioButton.isSelected()) {
         return DefinitionType.COMPLEX_TYPE;
      } else if (elementRadioButton.isSelected()) {
         return DefinitionType.ELEMENT;
      } else {
         return null;
      }
   }

   /**
    * Any exception while reading the field is turned into null documentation.
    */
   private String getDocumentation() {
      try {
         return documentationTextField.getText();
      } catch(Exception ex) {
         return null;
      }
   }

   /**
    * Only an empty or null name is rejected here; every other name is passed to the table checks,
    * and uniqueness is checked later against the schema in okButtonActionPerformed.
    */
   private boolean isValidData() {
      String name = getComplexTypeName();
      if (name == null || name.length() == 0) {

         if (logger.isDebugEnabled()) {
            logger.debug("Invalid Text");
         }

         return false;
      } else {

         // Check if table data is valid
         if (!isValidTableData()) {
            return false;
         }

         if (logger.isDebugEnabled()) {
            logger.debug("Valid Data");
         }
         return true;
      }
   }

   /**
    * Collects the first-column value of each non-empty row, in table order; addRow uses this to
    * keep generated names unique.
    */
   private List getChildNames() {
      Iterator dataIterator = getTableData().iterator();
      List row = null;
      ArrayList retData = new ArrayList();

      while (dataIterator.hasNext()) {
         row = (List) dataIterator.next();

         if (row.size() > 0) {
            retData.add(row.get(0));
         }
      }

      return retData;
   }

   private List getTableData() {
      return ((TableModel) childTable.getTable().getModel()).getData();
   }

   /**
    * Checks run in order: duplicate names, then blank names, then a trial build of all children.
    * For example, two rows both named "arg" fail at the first check before any child is built.
    */
   private boolean isValidTableData() {

      List childNames = getChildNames();

      if (CollectionUtils.containsDuplicates(childNames)) {
         if (logger.isDebugEnabled()) {
            logger.debug("Duplicate Table Data");
         }
         return false;
      }

      if (StringUtils.containsBlankStrings(childNames)) {
         if (logger.isDebugEnabled()) {
            logger.debug("Invalid Table Data");
         }
         return false;
      }

      // use getChildren to perform final check
      try {
         getChildren();
      } catch(Exception ex) {
         if (logger.isDebugEnabled()) {
            logger.debug("Invalid Children");
         }
         return false;
      }

      if (logger.isDebugEnabled()) {
         logger.debug("Valid Table Data");
      }

      return true;
   }

   /**
    * Collects the first-column value of each non-empty row, in the same way as getChildNames.
    */
   private List getChildrenNames() {
      Iterator dataIterator = getTableData().iterator();
      List row = null;
      ArrayList retData = new ArrayList();

      while (dataIterator.hasNext()) {
         row = (List) dataIterator.next();

         if (row.size() > 0) {
            retData.add(row.get(0));
         }
      }

      return retData;
   }

   /**
    * Marks the show as cancelled before hiding, so showDialog returns null.
    */
   private void cancelButtonActionPerformed(ActionEvent e) {
      isCancelled = true;
      setVisible(false);
   }

   /**
    * Shows the help text in a fixed 480 by 350 message box with a single OK button.
    */
   private void infoButtonActionPerformed(ActionEvent e) {
      MessageDialog messageDialog = new MessageDialog(this);
      messageDialog.setSize(new Dimension(480, 350));
      messageDialog.show(
         resourceBundle.getResourceString("LABEL_INFO_SCHEMA_COMPLEX_TYPE"),
         resourceBundle.getResourceString("TEXTAREA_INFO_SCHEMA_COMPLEX_TYPE"),
         MessageDialog.BUTTON_OK,
         MessageDialog.ICON_INFO);
   }

   /**
    * Runs the checks in order and returns early, leaving the dialog open, at the first failure:
    * invalid input shows a warning, a name the validation manager rejects puts focus back on the
    * name field, and an empty child list asks for confirmation. Only after all pass is the result
    * built and the dialog hidden.
    */
   private void okButtonActionPerformed(ActionEvent e) {
      if (!isValidData()) {
         MessageDialog.displayWarning(
            this,
            resourceBundle.getResourceString("LABEL_INVALID_SCHEMA_COMPLEX_TYPE"),
            resourceBundle.getResourceString("TEXTAREA_INVALID_SCHEMA_COMPLEX_TYPE"));
         return;
      }

// Check if the name for this complex type is unique
      if (instanceManager != null) {

         // The complex-type selection is passed along with the name so the uniqueness check knows
         // whether a type or an element is being defined.
         if (!getWSDLValidationManager().checkTypeIsUnique(currentSchema, getComplexTypeName(), complexRadioButton.isSelected())) {
            nameTextField.requestFocus();
            return;
         }
      }

      // This call and the one in the constructor call below each build new child objects; the
      // result holds those from the second call.
      if (getChildren().length == 0) {
         MessageDialog mb = new MessageDialog(this);
         // Focus starts on No, so pressing Enter keeps the dialog open rather than accepting a
         // type without children.
         mb.setFocusOwner(MessageDialog.BUTTON_NO);
         byte button =
            mb.show(
               resourceBundle.getResourceString("LABEL_COMPLEX_TYPE_HAS_NO_CHILDREN"),
               resourceBundle.getResourceString("TEXTAREA_COMPLEX_TYPE_HAS_NO_CHILDREN"),
               MessageDialog.BUTTON_YES_NO,
               MessageDialog.ICON_INFO);

         // Any answer other than Yes, including closing the message box, keeps the dialog open for
         // editing.
         if (MessageDialog.BUTTON_YES != button) {
            return;
         }
      }

      xmlSchemaComplexType =
         new XMLSchemaComplexType(currentSchema, getComplexTypeName(), getDocumentation(), getDefinitionType(), getContentModelType(), getChildren());

      if(instanceManager != null) {
         // Only with a manager does the result get the current WSDL definition attached.
         xmlSchemaComplexType.setDefinition(getWSDLDataManager().getWSDLManager().getCSDefinition());
      }

      setVisible(false);
   }

   private DataManager getWSDLDataManager() {
      // Casts to the WSDL editor's InstanceManager subtype; any other kind of manager causes a
      // ClassCastException here.
      return ((com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager) instanceManager).getWSDLDataManager();
   }

   private ValidationManager getWSDLValidationManager() {
      return ((com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager) instanceManager).getWSDLValidationManager();
   }

   /**
    * Runs the dialog alone with no manager, frame owner only, and no schema, so defaults are used
    * throughout; the process exits with status 1 once the dialog closes.
    */
   public static void main(String[] args) {
      UIManagerProperties.init();
      JFrame frame = new JFrame();
      NewComplexTypeDialog dialog = new NewComplexTypeDialog(null, frame);
      dialog.showDialog(null);
      System.exit(1);
   }

}
