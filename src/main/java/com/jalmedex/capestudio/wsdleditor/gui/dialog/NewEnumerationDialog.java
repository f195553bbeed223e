/*
 * Defines a modal dialog that collects a name, a base type, documentation text and an ordered list
 * of value names, and builds an XMLSchemaEnumeration from them for a given schema content.
 * Construction runs jbInit once to build the widgets, and each showDialog call resets the fields
 * through init, then blocks in setVisible until a button handler hides the dialog. The OK handler
 * validates the input, checks the name against the schema and asks before accepting an empty list,
 * then stores the result that showDialog returns; Cancel sets a flag so showDialog returns null.
 * When no InstanceManager is given, every branch that needs the WSDL managers is skipped and
 * default type names are used.
 */
package com.jalmedex.capestudio.wsdleditor.gui.dialog;

import com.jalmedex.capestudio.common.gui.DocumentationTextField;
import com.jalmedex.capestudio.common.gui.NameTextField;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.dialog.OKCancelDialog;
import com.jalmedex.capestudio.common.gui.model.CSComboBoxModel;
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
import com.jalmedex.capestudio.wsdleditor.gui.data.XMLSchemaEnumeration;
import com.jalmedex.capestudio.wsdleditor.gui.manager.DataManager;
import com.jalmedex.capestudio.wsdleditor.gui.manager.ValidationManager;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceDefaults;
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
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Enumeration dialog used to add enumerations to the current schemaContent.
 */
public class NewEnumerationDialog extends OKCancelDialog {
	/**
	 * The class object is read from the static dialogClass cache and, on first use, loaded by name
	 * through loadClass, which also fills the cache.
	 */
	private static final Logger logger = LogControl
			.getLogger(NewEnumerationDialog.dialogClass == null ? dialogClass = loadClass("com.jalmedex.capestudio.wsdleditor.gui.dialog.NewEnumerationDialog") : NewEnumerationDialog.dialogClass);
  
  /**
   * Static and reassigned by jbInit on each construction, so all instances share the last bundle
   * handle fetched; every setup method reads it, so it must be set before they run.
   */
  private static WSDLEditorResourceBundle resourceBundle;

  private final static int HEIGHT = 465;
  private final static int WIDTH = 450;
  /**
   * Column index of the value name in each table row; the table is set up with this single column.
   */
  private static final int NAME = 0;
  private static final String BASE_NAME = "NewEnumeration";
  private static final String CHILD_BASE_NAME = "arg";

  /**
   * May be null, as in main; every use of the WSDL data and validation managers is guarded by a
   * null check on this field.
   */
  private InstanceManager instanceManager;  
  /**
   * Replaced by setupTypes during both jbInit and init, and given the selected type just before it
   * is passed to a new XMLSchemaEnumeration.
   */
  private TypeImpl types;
  /**
   * Reset to false by every showDialog call and set to true only by the Cancel handler.
   */
  private boolean isCancelled;  
  /**
   * Cleared by init and set only by a successful OK, so a dialog hidden any other way makes
   * showDialog return null.
   */
  private XMLSchemaEnumeration xmlSchemaEnumeration;
  
  private XMLSchemaContent currentSchema;
  
  private JPanel etchedPanel = new JPanel();
  private JPanel itemPanel = new JPanel();
  private BorderLayout etchedPanelLayout = new BorderLayout();
  private BorderLayout itemPanelLayout = new BorderLayout();
  
  private JLabel nameLabel = new JLabel();
  private JLabel typeLabel = new JLabel();
  private JLabel documentationLabel = new JLabel();
  
  private NameTextField nameTextField = new NameTextField();
  private JComboBox typeComboBox = new JComboBox();
  private DocumentationTextField documentationTextField = new DocumentationTextField();
  private OrderedEditableTablePanel enumTable = new OrderedEditableTablePanel();

  public NewEnumerationDialog(InstanceManager instanceManager) {
    this(instanceManager, instanceManager.getFrame());
  }
  
  public NewEnumerationDialog(InstanceManager instanceManager, JFrame f) {
    this(instanceManager, f, false);
  }
  
  public NewEnumerationDialog(InstanceManager instanceManager,
                            JFrame f, boolean isModal) {
    // The isModal argument has no lasting effect, because setupDialogFrame, run later from jbInit,
    // always calls setModal(true).
    super(f, isModal);
    
    this.instanceManager = instanceManager;

    // Any failure while building the UI is only logged, so the dialog may still be returned in a
    // partly built state.
    try {
        jbInit();
    }
    catch (Exception ex) {
        logger.error("Exception Generating "+getClass().getName(), ex);
    }
  }
  
  /**
   * Because the dialog is modal, setVisible(true) does not return until one of the button handlers
   * hides it, so the checks after it see the user's final choice.
   */
  public XMLSchemaEnumeration showDialog(XMLSchemaContent currentSchema) {
    isCancelled = false;
    this.currentSchema = currentSchema;
    
    init();
    setVisible(true);

    if (!isCancelled) {
      if (logger.isDebugEnabled() && xmlSchemaEnumeration != null && xmlSchemaEnumeration.getSchemaFragmentContent() != null) {
        logger.debug("XML Schema Enumeration : "+xmlSchemaEnumeration.getSchemaFragmentContent().toString());
      }
      return(xmlSchemaEnumeration);
    } else {
      return(null);
    } 
      
  }
  
  private void jbInit() throws Exception
  {
	resourceBundle = WSDLEditorResourceBundle.getHandle();
	// Holds the generic schema type names until setupTypes, called from setupComboBoxes, replaces
	// them when a manager is available.
	types = new TypeImpl(XMLSchemaType.ANY_TYPE.getTypeNames());

	// setupDialogFrame must run after the resource bundle is fetched, since it reads the title
	// string, and before layout, since it sets the size used to center the window.
	setupDialogFrame();
    setupPanel();
    setupComboBoxes();
    setupButtons();
    layoutPanel();

    String[] columnNames = {
    	resourceBundle.getResourceString("TABLE_COLUMN_NAME")
      };

    Object[] columnTypes = {
        new Name()
    };
    
    enumTable.setupTable(columnNames, columnTypes);
    // Every row inserted into the table model triggers addRow, which fills in a default name for
    // the new row.
    enumTable.getTable().getModel().addTableModelListener(new TableModelListener() {
      public void tableChanged(TableModelEvent e) {
        if (TableModelEvent.INSERT == e.getType()) {
          addRow();
        }
      }
    });

    // Connects the name field to the OK button through ComponentUtils; init refreshes the button
    // state after setting the text programmatically.
    ComponentUtils.tieTextComponentToButton(nameTextField, getOKButton());
  }
  
  /**
   * Assumes the inserted row is the last one, so the name is written at row count minus one. With
   * a manager it picks a name built from the "arg" base that does not clash with the names already
   * in the table; without one the new row gets an empty string.
   */
  public void addRow() {
    int row = enumTable.getTable().getModel().getRowCount()-1;
    String name = new String();
    if (instanceManager != null) {
      name = CollectionUtils.createUniqueName(getEnumNames(), CHILD_BASE_NAME);
    }
    enumTable.getTable().setValueAt(name, row, NAME);
  }
  
  /**
   * Without a manager it falls back to the generic type names; otherwise it takes the schema types
   * known to the WSDL manager, so the offered list depends on the loaded document.
   */
  private void setupTypes() {
    if (instanceManager == null) {
      types = new TypeImpl(XMLSchemaType.ANY_TYPE.getTypeNames());
    } else {
      types = getWSDLDataManager().getWSDLManager().getSchemaTypes();
    }
  }
  
  /**
   * The default name is made unique against the schema's global type names using the
   * "NewEnumeration" base; without a schema or manager the field starts empty, which leaves the
   * name check in isValidData to reject it.
   */
  private void init() {
    String name;

    if (currentSchema != null && instanceManager != null) {
      List names = currentSchema.getGlobalTypeNames();
      name = CollectionUtils.createUniqueName(names, BASE_NAME);
      nameTextField.setText(name);
    } else {
      nameTextField.setText(new String());
    }
    ComponentUtils.setEnability(nameTextField, getOKButton());
    
    setupTypes();
    // Here the model is filled from getTypes(), while setupComboBoxes uses getTypeNames(); the
    // init model is the one the user sees.
    CSComboBoxModel schemaTypesModel = new CSComboBoxModel(types.getTypes());
    typeComboBox.setModel(schemaTypesModel);
    // The preselected item is a SchemaQName for the string type when a manager exists and the
    // plain text "string" otherwise; getSelectedType accepts both forms.
    if (instanceManager != null) {
      typeComboBox.setSelectedItem(new SchemaQName(XMLSchemaConstants.XMLQNAME_TYPE_STRING,
                                                   getWSDLDataManager().getWSDLManager()));
    } else {
      typeComboBox.setSelectedItem("string");
    }
    documentationTextField.setText(new String());
    // Clearing rows and the previous result keeps values from an earlier showDialog call from
    // leaking into this one.
    enumTable.getTable().clearAllRows();
    xmlSchemaEnumeration = null;
  }

  private void setupDialogFrame() {
      setResizable(true);
      setModal(true);
      setSize(new Dimension(WIDTH, HEIGHT));
      // Centers the dialog over its parent, which is the frame passed in, or the InstanceManager's
      // frame with the one-argument constructor.
      ComponentUtils.setDialogLocation(this,
                                       ComponentUtils.centerWindow(getParent().getLocation(), getParent().getSize(), getSize()));
      setTitle(resourceBundle.getResourceString("NEW_ENUMERATION_TITLE_TEXT"));
    }

    private void setupPanel() {
      Font labelFont = resourceBundle.getResourceFont("FONT_DIALOG_BOLD",
                                                      WSDLEditorResourceDefaults.FONT_DIALOG_BOLD);

      etchedPanel.setLayout(etchedPanelLayout);
      etchedPanel.setBorder(ComponentUtils.createTitledBorder(resourceBundle.getResourceString("LABEL_ENUMERATED_VALUES")));
      
      nameLabel.setFont(labelFont);
      nameLabel.setText(resourceBundle.getResourceString("LABEL_NAME"));
      typeLabel.setFont(labelFont);
      typeLabel.setText(resourceBundle.getResourceString("LABEL_TYPE"));
      documentationLabel.setFont(labelFont);
      documentationLabel.setText(resourceBundle.getResourceString("LABEL_DOCUMENTATION"));

      itemPanel.setLayout(itemPanelLayout);
    }

    private void setupButtons() {      
      getCancelButton().setText(resourceBundle.getResourceString("BUTTON_TEXT_CANCEL"));
      getCancelButton().addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              cancelButtonActionPerformed(e);
          }
      });
      
      getOKButton().setText(resourceBundle.getResourceString("BUTTON_TEXT_OK"));
      getOKButton().addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              okButtonActionPerformed(e);
          }
      });     
    }

    private void setupComboBoxes() {
        Font textFont = resourceBundle.getResourceFont("FONT_DIALOG", WSDLEditorResourceDefaults.FONT_DIALOG);
        
        setupTypes();
        CSComboBoxModel schemaTypesModel = new CSComboBoxModel(types.getTypeNames());
        
        typeComboBox.setModel(schemaTypesModel);
        typeComboBox.setFont(textFont);
    }

    private void layoutPanel() {
        JPanel basicPanel = new JPanel(new BorderLayout());
        getContentPanel().add(basicPanel, BorderLayout.NORTH);
        
        String title = resourceBundle.getResourceString("LABEL_BASIC_ENUMERATION_DEFINITION");
        basicPanel.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(BorderConstants.ETCHED, " "+title+" "),
                                                                       new EmptyBorder(4, 8, 12, 8)));

        // Three rows with 5 pixels between them hold the name, type and documentation pairs in
        // that order.
        JPanel userTextEntryPanel = new JPanel(new GridLayout(3, 1, 0, 5)); 
        basicPanel.add(userTextEntryPanel, BorderLayout.CENTER);
        
        JPanel namePanel = ComponentUtils.getNameValuePanel(nameLabel, nameTextField);
        userTextEntryPanel.add(namePanel);
        
        JPanel typePanel = ComponentUtils.getNameValuePanel(typeLabel, typeComboBox);
        userTextEntryPanel.add(typePanel);
        
        JPanel documentationPanel = ComponentUtils.getNameValuePanel(documentationLabel, documentationTextField);
        userTextEntryPanel.add(documentationPanel);
        
        getContentPanel().add(etchedPanel, BorderLayout.CENTER);
        etchedPanel.add(itemPanel, BorderLayout.CENTER);
        itemPanel.add(enumTable, BorderLayout.CENTER);
    }

  /**
   * Any exception while reading the field yields null, which is then passed on as the
   * documentation.
   */
  private String getDocumentation() {
    try {
      return(documentationTextField.getText());
    } catch (Exception ex) {
      return(null);
    }
  }

  private String getEnumerationName() {
      return(nameTextField.getText());
  }

  /**
   * Returns null for a missing selection or any item that is neither a SchemaQName nor a String,
   * and isValidData treats that as an invalid type.
   */
  private String getSelectedType() {
      Object type = typeComboBox.getSelectedItem();
      if (type instanceof SchemaQName) {
        return(type.toString());
      } else if (type instanceof String) {
        return((String)type);
      } else {
        return(null);
      }
  }
  
  private List getTableData() {
    return((List)((TableModel)enumTable.getTable().getModel()).getData());
  }

  /**
   * Checks run in order, name, then type, then table, and the first failure stops validation;
   * failures are only logged at debug level and the caller shows the warning.
   */
  private boolean isValidData() {
      String name = getEnumerationName();
      if (name == null || name.length() == 0) {
          if (logger.isDebugEnabled()) {
              logger.debug("Invalid Text");
          }
          return(false);
      }
      
      String type = getSelectedType();
      if (type == null || type.length() == 0) {
          if (logger.isDebugEnabled()) {
              logger.debug("Invalid Type Selection");
          }
          return(false);
      }

      if (!isValidTableData()) {
        return(false);
      }

      if (logger.isDebugEnabled()) {
          logger.debug("Valid Data");
      }
      return(true);
  }

  /**
   * Rejects the table when two rows share a name or any name is blank, as judged by the
   * CollectionUtils and StringUtils helpers.
   */
  private boolean isValidTableData() {
    List enumNames = getEnumNames();
    
    if (CollectionUtils.containsDuplicates(enumNames)) {
      if (logger.isDebugEnabled()) {
        logger.debug("Duplicate Table Data");
      }
      return(false);
    }

    if (StringUtils.containsBlankStrings(enumNames)) {
      if (logger.isDebugEnabled()) {
        logger.debug("Invalid Table Data");
      }
      return(false);
    }

    if (logger.isDebugEnabled()) {
      logger.debug("Valid Table Data");
    }
    return(true);
  }
  
  private void cancelButtonActionPerformed(ActionEvent e) {
      isCancelled = true;
      setVisible(false);
  }
    
  /**
   * Steps run in this order: local validation, then the schema uniqueness check with a manager,
   * then the confirmation for an empty value list, and only then is the result built; any early
   * return keeps the dialog open.
   */
  private void okButtonActionPerformed(ActionEvent e) {
      if (!isValidData()) {
          MessageDialog.displayWarning(this,
                                       resourceBundle.getResourceString("LABEL_INVALID_SCHEMA_ENUMERATION"),
                                       resourceBundle.getResourceString("TEXTAREA_INVALID_SCHEMA_ENUMERATION"));
          return;
      }

      if (instanceManager != null) {
        if (!getWSDLValidationManager().checkTypeIsUnique(currentSchema,
                                                          getEnumerationName(),
                                                          true)) {
          // Focus goes back to the name field so the user can change the clashing name.
          nameTextField.requestFocus();
          return;
        }
      }

      if (getEnums().length == 0) {
        // an empty enumeration is only created when the user answers with code 7
        if (MessageDialog.BUTTON_YES != MessageDialog.displayYesNo(this,
                                            resourceBundle.getResourceString("LABEL_ENUMERATION_HAS_NO_VALUES"),
                                            resourceBundle.getResourceString("TEXTAREA_ENUMERATION_HAS_NO_VALUES"))) {
          return;
        }
      }
      
      // The chosen type is written into the types object before that object is handed to the new
      // enumeration.
      types.setValue(getSelectedType());
      xmlSchemaEnumeration = new XMLSchemaEnumeration(currentSchema,
                                                      getEnumerationName(),
                                                      types,
                                                      getDocumentation(),
                                                      getEnums());
      // The definition is attached only when a manager exists, so enumerations built without one
      // carry none.
      if (instanceManager != null) {
        xmlSchemaEnumeration.setDefinition(getWSDLDataManager().getWSDLManager().getCSDefinition());
      }
      setVisible(false);
  }

  /**
   * Collects the value in the NAME column of each row in table order, skipping rows with no cells.
   */
  private List getEnumNames() {
    Iterator dataIterator = getTableData().iterator();
    List row = null;
    ArrayList retData = new ArrayList();

    while(dataIterator.hasNext()) {            
      row = (List) dataIterator.next();
      if (row.size() > 0) {
        retData.add(row.get(NAME));
      }
    }
    return(retData);
  }
  
  /**
   * Builds a fresh array from the table on each call, so the OK handler reads the current table
   * twice.
   */
  private String[] getEnums() {
    return(StringUtils.toStringArray(getEnumNames().toArray()));
  }

  /**
   * Casts to the WSDL editor's InstanceManager subtype; a manager of any other InstanceManager
   * type would raise ClassCastException here.
   */
  private DataManager getWSDLDataManager() {
	  return ((com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager) instanceManager).getWSDLDataManager();
  }
  
  private ValidationManager getWSDLValidationManager() {
	  return ((com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager) instanceManager).getWSDLValidationManager();
  }

  /**
   * Use-only for testing needs.
   */
  public static void main(String[] args) {
      // With a null manager the dialog runs through the manager-free branches only; the process
      // exits with status 1 once the dialog is hidden.
      UIManagerProperties.init();
      
      JFrame frame = new JFrame();
      NewEnumerationDialog dialog = new NewEnumerationDialog(null, frame);
      dialog.showDialog(null);
      System.exit(1);
  }  
/**
 * Cache for the class object used to create the logger, filled on first access.
 */
static Class dialogClass;

/**
 * Turns the checked ClassNotFoundException into a NoClassDefFoundError so it can be used inside
 * the static field initializer.
 */
static Class loadClass(String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}	// loadClass
}
