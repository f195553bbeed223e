/*
 * Shows a modal Swing dialog that collects a name, a base schema type, documentation text, a
 * definition kind and facet values, and builds an XMLSchemaSimpleType from them when OK is
 * pressed. The constructor builds and lays out all components once through jbInit. Each call to
 * showDialog resets the fields through init, then blocks while the dialog is visible, and returns
 * the object the OK handler built, or null after Cancel. Whenever the selected base type changes,
 * the facet table is refilled with one row per facet that FacetUtils supports for that type. With
 * a null instanceManager, as in main, the dialog uses a built-in type list and a plain "string"
 * selection, and skips the uniqueness check and the definition attachment.
 */
package com.jalmedex.capestudio.wsdleditor.gui.dialog;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.DocumentationTextField;
import com.jalmedex.capestudio.common.gui.NameTextField;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.dialog.OKCancelDialog;
import com.jalmedex.capestudio.common.gui.model.CSComboBoxModel;
import com.jalmedex.capestudio.common.gui.model.TableModel;
import com.jalmedex.capestudio.common.gui.panel.TablePanel;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.common.util.CollectionUtils;
import com.jalmedex.capestudio.common.util.TypeImpl;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.util.SchemaQName;
import com.jalmedex.capestudio.common.xml.util.XMLSchemaConstants;
import com.jalmedex.capestudio.common.xml.util.XMLSchemaType;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.data.Facet;
import com.jalmedex.capestudio.wsdleditor.gui.data.FacetFactory;
import com.jalmedex.capestudio.wsdleditor.gui.data.FacetUtils;
import com.jalmedex.capestudio.wsdleditor.gui.data.SimpleDefinitionType;
import com.jalmedex.capestudio.wsdleditor.gui.data.XMLSchemaSimpleType;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Relies on OKCancelDialog for the OK and Cancel buttons, the content panel and the button panel
 * that this class fills and wires up.
 */
public class NewSimpleTypeDialog extends OKCancelDialog {

    private static final Logger logger = LogControl.getLogger(NewSimpleTypeDialog.class);

    /**
     * Static, so all instances share it; every jbInit call assigns it again before any setup
     * method reads it.
     */
    private static WSDLEditorResourceBundle resourceBundle;
    private static final int HEIGHT = 530;
    private static final int WIDTH = 450;
    /**
     * Column positions within a facet table row, matching the order of columnNames and the rows
     * built in typeChanged.
     */
    private static final int NAME = 0;
    private static final int VALUE = 1;
    private static final int FIXED = 2;
    /**
     * Seed passed to CollectionUtils.createUniqueName with the schema's global type names to
     * propose a default name.
     */
    private static final String BASE_NAME = "NewSimpleType";

    private InstanceManager instanceManager;
    private String[] columnNames;
    private Object[] columnTypes;
    /**
     * Filled by setupTypes on every init so the combo box lists current types; on OK its value is
     * set to the chosen type and it is passed into the new XMLSchemaSimpleType.
     */
    private TypeImpl types;
    /**
     * Cleared at the start of each showDialog and set only by the Cancel handler.
     */
    private boolean isCancelled;
    /**
     * Result of the dialog; init sets it to null and only a successful OK assigns it, so closing
     * the window without OK still yields null.
     */
    private XMLSchemaSimpleType xmlSchemaSimpleType;
    /**
     * Schema being edited, possibly null; used for the default name, the uniqueness check and as
     * the parent schema of each facet.
     */
    private XMLSchemaContent currentSchema;

    /* Create Panels, Layouts */
    private JPanel centerPanel = new JPanel();
    private JPanel etchedPanel = new JPanel();
    private JPanel itemPanel = new JPanel();
    private JPanel definitionTypePanel = new JPanel();
    private JPanel definitionTypeRadioButtonPanel= new JPanel();
    private JPanel definitionTypeRadioButtonCenterPanel = new JPanel();
    private JPanel facetPanel = new JPanel();
    private BorderLayout centerPanelLayout = new BorderLayout();
    private BorderLayout etchedPanelLayout = new BorderLayout();
    private BorderLayout itemPanelLayout = new BorderLayout();
    private BorderLayout definitionTypePanelLayout = new BorderLayout();
    private BorderLayout definitionTypeCenterPanelLayout = new BorderLayout();
    private BorderLayout facetPanelLayout = new BorderLayout();

    /* Create Labels */
    private JLabel nameLabel = new JLabel();
    private JLabel typeLabel = new JLabel();
    private JLabel documentationLabel = new JLabel();
    private JLabel definitionTypeLabel = new JLabel();

    /* Create Fields */
    private NameTextField nameTextField = new NameTextField();
    private JComboBox typeComboBox = new JComboBox();
    private DocumentationTextField documentationTextField = new DocumentationTextField();
    private TablePanel facetTable = new TablePanel();

    /* Create Button Groups and components */
    private JRadioButton elementRadioButton = new JRadioButton();
    /**
     * Despite its name this button is labelled as the simple-type choice and maps to
     * SimpleDefinitionType.SIMPLE_TYPE.
     */
    private JRadioButton complexRadioButton = new JRadioButton();
    private ButtonGroup typesGroup = new ButtonGroup();
    private Button infoButton = new Button();

    /** Initialisation code */
    public NewSimpleTypeDialog(InstanceManager instanceManager) {
        // Uses the manager's own frame as parent, so instanceManager must not be null on this
        // path.
        this(instanceManager, instanceManager.getFrame());
    }

    public NewSimpleTypeDialog(InstanceManager instanceManager, JFrame frame) {
        this(instanceManager, frame, true);
    }

    /** Constructor will call jbInit() */
    public NewSimpleTypeDialog(InstanceManager instanceManager, JFrame frame, boolean modal) {
        super(frame, modal);

        this.instanceManager = instanceManager;

        // Any failure while building the components is only logged, so the dialog can exist partly
        // built.
        try {
            jbInit();
        } catch(Exception ex) {
            logger.error("Exception Generating " + this.getClass().getName(), ex);
        }
    }

    /** Resets the dialog, shows it and returns the new type, or null if cancelled */
    public XMLSchemaSimpleType showDialog(XMLSchemaContent currentSchema) {
        // The schema is stored before init because init reads it to propose a unique default name.
        isCancelled = false;
        this.currentSchema = currentSchema;
        init();
        // For a modal dialog this call blocks until the OK or Cancel handler hides the dialog.
        setVisible(true);
        if (!isCancelled) {
            if(logger.isDebugEnabled() && xmlSchemaSimpleType != null
                    && xmlSchemaSimpleType.getSchemaFragmentContent() != null){ 
                logger.debug("XML Schema Complex Type : " + xmlSchemaSimpleType.getSchemaFragmentContent().toString());
            }
            return xmlSchemaSimpleType;
        }
        return null;
    } 

    private void jbInit() throws Exception
    {
        // Loaded first because every setup method below reads strings, fonts or colours from it.
        resourceBundle = WSDLEditorResourceBundle.getHandle();
        setupDialogFrame();
        setupPanel();
        setupRadioButtons();
        setupComboBoxes();
        setupButtons();
        // Runs after the setup steps because it places components they have already configured.
        layoutPanel();

        // Links the name field to the OK button; init calls setEnability afterwards to match the
        // button to the newly set text.
        ComponentUtils.tieTextComponentToButton(nameTextField, getOKButton());
        columnNames = new String[] {
                resourceBundle.getResourceString("TABLE_COLUMN_NAME"),
                resourceBundle.getResourceString("TABLE_COLUMN_VALUE"),
                resourceBundle.getResourceString("TABLE_COLUMN_FIXED")
        };
        // Sample values that define each column's class for setupTable: two String columns and one
        // Boolean column.
        columnTypes = new Object[] {new String(), new String(), new Boolean(false) };
        facetTable.setupTable(columnNames, columnTypes);
        facetTable.getTable().setTableEditable(true);
        facetTable.getTable().setBackground(resourceBundle.getResourceColor("COLOR_EDITABLE", WSDLEditorResourceDefaults.COLOR_EDITABLE));
        ((TableModel)facetTable.getTable().getModel()).setColumnEditable(0, false);
    }

    /**
     * Without a manager, uses the names of XMLSchemaType.ANY_TYPE; otherwise asks the WSDL manager
     * for the schema's types.
     */
    private void setupTypes() {
        if(instanceManager == null)
            this.types = new TypeImpl(XMLSchemaType.ANY_TYPE.getTypeNames());
        else
            this.types = getWSDLDataManager().getWSDLManager().getSchemaTypes();
    }

    /**
     * Called by the combo box listener and directly from init; all existing rows are removed
     * first, so repeated calls give the same table.
     */
    private void typeChanged() {
        facetTable.getTable().clearAllRows();
        Object selectedType = typeComboBox.getSelectedItem();
        List facets = FacetUtils.getSupportedFacets(selectedType);
        int facetsSize = facets.size();
        // Each row is {facet name, "", false}; for example three supported facets give a 3 by 3
        // array with empty values and fixed unset.
        Object[][] data = new Object[facetsSize][3];
        Facet facet = null;
        for(int i = 0; i < facetsSize; i++) {
            facet = (Facet)facets.get(i);
            data[i][0] = facet.getName();
            data[i][1] = "";
            data[i][2] = new Boolean(false);
        }
        facetTable.getTable().addRows(data);
    }

    /* Reset all Data and visual settings
     */
    private void init() {
        setupTypes();
        // The model is rebuilt on every show so types added to the WSDL since the last show appear
        // in the list.
        CSComboBoxModel schemaTypesModel = new CSComboBoxModel(types.getTypes());
        typeComboBox.setModel(schemaTypesModel);

        // A default name is proposed only when both a schema and a manager exist; otherwise the
        // field starts empty.
        if(currentSchema != null && instanceManager != null) {
            List names = currentSchema.getGlobalTypeNames();
            String name = CollectionUtils.createUniqueName(names, BASE_NAME);
            nameTextField.setText(name);
        } else {
            nameTextField.setText(new String());
        }
        // Syncs the OK button's enabled state with the text just set.
        ComponentUtils.setEnability(nameTextField, getOKButton());
        
        if(instanceManager != null) {
            // With a manager the string type is selected as a SchemaQName bound to the WSDL
            // manager; standalone, the plain String item "string" is selected.
            typeComboBox.setSelectedItem(
                    new SchemaQName(XMLSchemaConstants.XMLQNAME_TYPE_STRING,
                            getWSDLDataManager().getWSDLManager()));
        } else
            typeComboBox.setSelectedItem("string");
        
        // Called explicitly because JComboBox fires item events only when the selection changes,
        // so re-showing with the same type would otherwise leave old facet values in the table.
        typeChanged();
        documentationTextField.setText(new String());
        // Restores the default definition kind for each new showing.
        complexRadioButton.setSelected(true);
        // Clears the previous result so a dialog closed without OK returns null.
        xmlSchemaSimpleType = null;

    }

    /* Set up basic frame components and settings
     */
    private void setupDialogFrame() {

        /* Set window properties */
        this.setResizable(true);
        this.setModal(true);
        // Fixed starting size of 450 by 530 pixels; the dialog stays resizable.
        this.setSize(new Dimension(WIDTH, HEIGHT)); 

        /* Center main dialog frame */
        ComponentUtils.setDialogLocation(this, ComponentUtils.centerWindow(getParent().getLocation(), 
                getParent().getSize(), this.getSize()));
        setTitle(resourceBundle.getResourceString("NEW_SIMPLE_TYPE_TITLE_TEXT"));
    }

    /* Set up basic panel components and settings
     */
    private void setupPanel() {

        // Falls back to the editor's default bold dialog font when the resource bundle has none.
        Font labelFont = resourceBundle.getResourceFont("FONT_DIALOG_BOLD", WSDLEditorResourceDefaults.FONT_DIALOG_BOLD);

        /* CenterPanel  */
        centerPanel.setLayout(centerPanelLayout);
        etchedPanel.setLayout(etchedPanelLayout);
        etchedPanel.setBorder(ComponentUtils.createTitledBorder(resourceBundle.getResourceString("LABEL_ADVANCED_SETTINGS")));

        /* Name, type and documentation labels */
        nameLabel.setFont(labelFont);
        nameLabel.setText(resourceBundle.getResourceString("LABEL_NAME"));
        typeLabel.setFont(labelFont);
        typeLabel.setText(resourceBundle.getResourceString("LABEL_TYPE"));
        documentationLabel.setFont(labelFont);
        documentationLabel.setText(resourceBundle.getResourceString("LABEL_DOCUMENTATION"));

        /* JPanel for the definition type choice */
        definitionTypePanel.setLayout(definitionTypePanelLayout);
        definitionTypePanel.setBorder(BorderConstants.ETCHED_SMALL_SPACE_COMPOUND);
        definitionTypeLabel.setFont(labelFont);
        definitionTypeLabel.setText(resourceBundle.getResourceString("LABEL_DEFINITION_TYPE"));

        facetPanel.setLayout(facetPanelLayout);
        facetPanel.setBorder(ComponentUtils.createTitledBorder(resourceBundle.getResourceString("LABEL_FACETS")));

        itemPanel.setLayout(itemPanelLayout);
    }

    /** Set up button specific components and settings */
    private void setupButtons() {

        /* Setup Info-Button */
        infoButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_INFO"));
        ComponentUtils.setFontPlain(infoButton);
        infoButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                infoButtonActionPerformed(e);
            }
        }); 

        /* Setup Cancel-Button */
        getCancelButton().setText(resourceBundle.getResourceString("BUTTON_TEXT_CANCEL"));
        getCancelButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelButtonActionPerformed(e);
            }
        }); 

        /* Setup OK-Button */
        getOKButton().setText(resourceBundle.getResourceString("BUTTON_TEXT_OK"));
        getOKButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okButtonActionPerformed(e);
            }
        }); 
    }

    /** Set up radio button specific components and settings */
    private void setupRadioButtons() {

        complexRadioButton.setText(resourceBundle.getResourceString("RADIO_BUTTON_SIMPLE_TYPE"));
        complexRadioButton.setSelected(true);

        elementRadioButton.setText(resourceBundle.getResourceString("RADIO_BUTTON_ELEMENT"));

        typesGroup.add(complexRadioButton);
        typesGroup.add(elementRadioButton);
    }

    /** Set up comboBox definitions */
    private void setupComboBoxes() {
        Font textFont = resourceBundle.getResourceFont("FONT_DIALOG", WSDLEditorResourceDefaults.FONT_DIALOG);
        setupTypes();
        CSComboBoxModel schemaTypesModel = new CSComboBoxModel(types.getTypes());
        typeComboBox.setModel(schemaTypesModel);
        typeComboBox.setFont(textFont);
        // JComboBox fires a DESELECTED and then a SELECTED event per change, so typeChanged may
        // run twice; each run clears the table first.
        typeComboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                typeChanged();
            }
        });
    }

    /** Layout of Panels, Labels, Fields, Buttons, etc. */
    private void layoutPanel() {
        // Places the Info button at the left of the inherited button panel.
        getButtonPanel().add(infoButton, BorderLayout.WEST);

        JPanel basicPanel = new JPanel(new BorderLayout());
        getContentPanel().add(basicPanel, BorderLayout.NORTH);
        String title = resourceBundle.getResourceString("LABEL_BASIC_SIMPLE_TYPE_DEFINITION");
        basicPanel.setBorder(BorderFactory.createCompoundBorder(
                new TitledBorder(BorderConstants.ETCHED, " " + title  + " "),
                new EmptyBorder(4, 8, 12, 8)));

        // Three rows with a 5 pixel vertical gap, holding name, type and documentation in that
        // order.
        JPanel userTextEntryPanel = new JPanel(new GridLayout(3, 1, 0, 5));
        basicPanel.add(userTextEntryPanel, BorderLayout.CENTER);

        JPanel namePanel = ComponentUtils.getNameValuePanel(nameLabel, nameTextField);
        userTextEntryPanel.add(namePanel);

        JPanel typePanel = ComponentUtils.getNameValuePanel(typeLabel, typeComboBox);
        userTextEntryPanel.add(typePanel);


        JPanel documentationPanel = ComponentUtils.getNameValuePanel(documentationLabel, documentationTextField);
        userTextEntryPanel.add(documentationPanel);

        getContentPanel().add(centerPanel, BorderLayout.CENTER);
        centerPanel.add(etchedPanel, BorderLayout.NORTH);
        centerPanel.add(facetPanel, BorderLayout.CENTER);

        definitionTypeRadioButtonCenterPanel.setLayout(definitionTypeCenterPanelLayout);
        definitionTypeRadioButtonPanel.setLayout(new BoxLayout(definitionTypeRadioButtonPanel, BoxLayout.X_AXIS));
        definitionTypeRadioButtonPanel.setBorder(BorderConstants.INDENT);
        definitionTypeRadioButtonPanel.add(Box.createHorizontalGlue());
        definitionTypeRadioButtonPanel.add(complexRadioButton);
        definitionTypeRadioButtonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        definitionTypeRadioButtonPanel.add(elementRadioButton);

        definitionTypePanel.add(definitionTypeLabel, BorderLayout.WEST);
        definitionTypeLabel.setBorder(BorderConstants.INDENT);
        definitionTypePanel.add(definitionTypeRadioButtonCenterPanel, BorderLayout.CENTER);

        definitionTypeRadioButtonCenterPanel.add(definitionTypeRadioButtonPanel, BorderLayout.WEST);

        etchedPanel.add(itemPanel, BorderLayout.CENTER);
        itemPanel.add(definitionTypePanel, BorderLayout.NORTH);

        facetPanel.add(facetTable, BorderLayout.CENTER);


    }

    /*
     * Code for the JTextFields
     */
    private String getSimpleTypeName() {
        return nameTextField.getText();
    }

    /**
     * Returns null only if neither button is selected, which the button group and init's reset
     * normally prevent.
     */
    private SimpleDefinitionType getSimpleDefinitionType() {
        if(complexRadioButton.isSelected())
            return SimpleDefinitionType.SIMPLE_TYPE;
        else if(elementRadioButton.isSelected())
            return SimpleDefinitionType.ELEMENT;
        else
            return null;
    }

    /**
     * Any exception while reading the documentation text is turned into a null documentation.
     */
    private String getDocumentation() {
        try {
            return documentationTextField.getText();
        } catch(Exception ex) {
            return null;
        }
    }

    /**
     * Builds Facet objects from the table rows, keeping only rows whose value cell is non-empty,
     * and returns them in an array of exact length.
     */
    private Facet[] getFacets() {
        ArrayList data = ((TableModel)facetTable.getTable().getModel()).getData();
        Iterator dataIterator = data.iterator();
        Facet[] facets = new Facet[data.size()];
        Facet facet = null;
        Object[] row = null;
        int j = 0, pos = 0;
        String name = null;
        String value = null;
        Boolean fixed = null;
        while(dataIterator.hasNext()) {
            row = ((List)dataIterator.next()).toArray();
            // Only rows of exactly three cells, in name, value, fixed order, are read; other rows
            // are skipped.
            if(row != null && row.length == 3) {
                name = row[j++].toString();
                value = row[j++].toString();
                fixed = (Boolean)row[j++];
                facet = FacetFactory.createFacet(FacetUtils.getType(name));
                facet.setParentSchema(currentSchema);
                if(facet != null && value != null && value.length() > 0) {
                    facet.setValue(value);
                    facet.setFixed(fixed);
                    facets[pos++] = facet;
                }
                // Resets the cell index so the next row is read from its first column.
                j = 0;
            }
        }
        // Trims the array to the facets that had values; for example five rows with values in the
        // second and fifth give pos 2 and a two-element result.
        Facet[] valuedFacets = new Facet[pos];
        System.arraycopy(facets, 0, valuedFacets, 0, pos);
        return valuedFacets;
    }
    

    /*
     * Code for the JTable
     */
    private boolean isValidTableData() {
        try {
            getFacets();
        } catch(Exception ex) {
            if(logger.isDebugEnabled())
                logger.debug("Invalid Children");
            return false;
        }
        if(logger.isDebugEnabled())
            logger.debug("Valid Table Data");
        return true;
    }

    /*
     * Validation methods
     */
    private boolean isValidData() {

        String name = getSimpleTypeName();
        if(name == null || name.length() == 0)
        {
            if(logger.isDebugEnabled())
                logger.debug("Invalid Text");
            return false;
        }

        String type = getSelectedType();
        if(type == null || type.length() == 0)
        {
            if(logger.isDebugEnabled())
                logger.debug("Invalid Type Selection");
            return false;
        }

        if(!isValidTableData()) 
            return false;

        if(logger.isDebugEnabled())
            logger.debug("Valid Data");
        return true;          

    }

    /**
     * A SchemaQName is turned into its string form, a String is used as is, and any other item
     * gives null, which isValidData rejects.
     */
    private String getSelectedType() {
        Object type = typeComboBox.getSelectedItem();
        if(type instanceof SchemaQName)
            return type.toString();
        else if(type instanceof String)
            return (String)type;
        else
            return null;
    }

    /** Button Listeners */
    private void cancelButtonActionPerformed(ActionEvent e) {
        // The flag is set before hiding so showDialog sees it once setVisible returns and returns
        // null.
        isCancelled = true;
        setVisible(false);
    }

    private void infoButtonActionPerformed(ActionEvent e) {
        // Shows the simple type help text with fixed size 480 by 350 and a single OK button.
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setSize(new Dimension(480, 350));
        messageDialog.show(
                resourceBundle.getResourceString("LABEL_INFO_SCHEMA_SIMPLE_TYPE"),
                resourceBundle.getResourceString("TEXTAREA_INFO_SCHEMA_SIMPLE_TYPE"),
                MessageDialog.BUTTON_OK,
                MessageDialog.ICON_INFO);
    }

    /**
     * Invalid input shows a warning and keeps the dialog open with its contents unchanged.
     */
    private void okButtonActionPerformed(ActionEvent e) {
        if(!isValidData()) {
            MessageDialog.displayWarning(
                    this, 
                    resourceBundle.getResourceString("LABEL_INVALID_SCHEMA_SIMPLE_TYPE"),
                    resourceBundle.getResourceString("TEXTAREA_INVALID_SCHEMA_SIMPLE_TYPE"));
            return;
        }
    
        // where instanceManager != null, perform validation within schemaContent
        if(instanceManager != null && !getWSDLValidationManager().checkTypeIsUnique(currentSchema, getSimpleTypeName(), complexRadioButton.isSelected())){
            nameTextField.requestFocus();
            return;
        }
        
        // The chosen type is stored on types before construction so the new XMLSchemaSimpleType
        // receives it.
        types.setValue(this.getSelectedType());
        // Facets are rebuilt from the table here, so edits made after validation are still
        // included.
        xmlSchemaSimpleType = new XMLSchemaSimpleType(currentSchema, this.getSimpleTypeName(), types, 
                this.getDocumentation(), this.getSimpleDefinitionType(), this.getFacets());            
        
        // where instanceManager != null, attach the WSDL definition
        if(instanceManager != null)
            xmlSchemaSimpleType.setDefinition(getWSDLDataManager().getWSDLManager().getCSDefinition());
        
        // Hiding the dialog lets showDialog return the object just built.
        setVisible(false);
    }

    private DataManager getWSDLDataManager() {
        // Casts to the WSDL editor's InstanceManager subtype, so any other InstanceManager causes
        // a ClassCastException; callers check for null before calling.
        return ((com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager)instanceManager).getWSDLDataManager();
    }

    private ValidationManager getWSDLValidationManager() {
        return ((com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager)instanceManager).getWSDLValidationManager();
    }

    /**
     * Runs the dialog standalone with no manager and no schema, then exits with status 1 once the
     * dialog closes.
     */
    public static void main(String[] args) {
        UIManagerProperties.init();
        JFrame frame = new JFrame();
        NewSimpleTypeDialog dialog = new NewSimpleTypeDialog(null, frame);
        dialog.showDialog(null);
        System.exit(1);
    }

}
