package com.jalmedex.capestudio.wsdleditor.gui.dialog;

import com.jalmedex.capestudio.common.gui.DocumentationTextField;
import com.jalmedex.capestudio.common.gui.NameTextField;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.dialog.OKCancelDialog;
import com.jalmedex.capestudio.common.gui.model.CSComboBoxModel;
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
import com.jalmedex.capestudio.wsdleditor.gui.data.XMLSchemaElement;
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
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * A simple dialog that prompts for a Elements Parameters to create a new
 * XMLSchemaElement.
 * 
 *  
 */
public class NewElementFromTypeDialog extends OKCancelDialog 
{
	
	/** 
	 * Class level Logger that should be used.
	 */		
	private static final Logger logger = LogControl.getLogger(NewElementFromTypeDialog.class);
 	
	private static WSDLEditorResourceBundle resourceBundle;
    private static final int HEIGHT = 265;
    private static final int WIDTH = 450;
    private static final String BASE_NAME = "NewElement";
    
    private InstanceManager instanceManager;
    
	//
	// Contains the current valid set of schemaTypes.
	//
	private TypeImpl types;

    /**
     * true if the user cancels the dialog
     */
    private boolean isCancelled;

    /**
     * the XMLSchemaElement created by this dialog
     */
    private XMLSchemaElement xmlSchemaElement;

    /**
     * the schema that the created XMLSchemaElement will be added to
     */
    private XMLSchemaContent currentSchema;

    /**
     * some useful UI components
     */
    private JLabel 					nameLabel 				= new JLabel();
    private JLabel 					typeLabel 				= new JLabel();
    private JLabel 					documentationLabel 		= new JLabel();
    
    private NameTextField 			nameTextField 			= new NameTextField();
    private JComboBox 	typeComboBox 			= new JComboBox();
    private DocumentationTextField 	documentationTextField 	= new DocumentationTextField();

    /**
     * Creates the dialog with the instance's frame as parent.
     * @param instance the instance manager used to access the schema types
     */
    public NewElementFromTypeDialog(InstanceManager instance)
    {
        this(instance, instance.getFrame());
    }

	/**
	 * Creates a non-modal dialog.
     * @param instance the instance manager used to access the schema types
     * @param frame the application frame, the parent of the Dialog
	 */
    public NewElementFromTypeDialog(InstanceManager instance, JFrame frame)
    {
		this(instance, frame, false);
    }
    
	public NewElementFromTypeDialog(InstanceManager instance, JFrame frame, boolean modal)
	{
		super(frame, modal);
		instanceManager = instance;
		try
		{
			// Setup failures are only logged, so the dialog can exist with an incomplete UI
			// instead of the constructor throwing.
			jbInit();
		}catch (Exception ex)
		{
           logger.error("Exception Generating " + getClass().getName(), ex);
		}
	}

    /**
     * Displays the dialog and waits for the user to close it.
     * @return the created XMLSchemaElement
     */
    public XMLSchemaElement showDialog(XMLSchemaContent content)
    {
        // The flag is reset before every show because the same dialog instance may be reused after
        // an earlier cancel.
        isCancelled = false;
        currentSchema = content;

        init();
        // setupDialogFrame always makes the dialog modal, so this call blocks until OK or Cancel
        // hides it, whatever modal flag was passed to the constructor.
        setVisible(true);
     	if (!isCancelled)
     	{	if (logger.isDebugEnabled())
     		{
				if ((xmlSchemaElement != null) && (xmlSchemaElement.getSchemaFragmentContent() != null))				
				{
					logger.debug("XML Schema Element : " + xmlSchemaElement.getSchemaFragmentContent().toString());
				}
     		}
            // This may still be null if the window was closed without pressing OK or Cancel,
            // because neither handler ran.
            return xmlSchemaElement;
     	}
     	else
        {   return null;
        }
     }

    /**
     * Generate the UI.
     */
    private void jbInit() throws Exception
    {
        // The bundle is static and shared by all instances; it must be loaded before the setup
        // methods below, which all read from it.
        resourceBundle = WSDLEditorResourceBundle.getHandle();
		// A placeholder set of built-in types, which setupTypes replaces straight away; this one
		// is only used if no instance manager exists.
		types = new TypeImpl(XMLSchemaType.ANY_TYPE.getTypeNames());   

        setupDialogFrame();
        setupPanel();
        setupComboBoxes();
        setupButtons();

        layoutPanel();
        
        // Ties the OK button to the name field so OK is only enabled while a name is present.
        ComponentUtils.tieTextComponentToButton(nameTextField, getOKButton());
    }
    
    private void setupTypes()
    {
    	// With no instance manager only the built-in type names are offered; otherwise the WSDL
    	// manager supplies the schema types.
    	if (instanceManager == null)
    	{	types = new TypeImpl(XMLSchemaType.ANY_TYPE.getTypeNames());
    	}
    	else
    	{	types = getWSDLDataManager().getWSDLManager().getSchemaTypes(true);
    	}
    }
 
    //
    // Initialize everything for the dialog
    //    
    private void init()
    {
      	if ((currentSchema != null) && (instanceManager != null))
        {
           List names = currentSchema.getGlobalTypeNames();
           // The default name is derived from BASE_NAME and made unique against the schema's
           // global type names, the same set the OK check tests against.
           String name = CollectionUtils.createUniqueName(names, BASE_NAME);

           nameTextField.setText(name);
        }
        else
        { 
		   nameTextField.setText(new String());			
        } 
        
        // The OK button's enabled state is refreshed after the name is set programmatically, so a
        // prefilled name leaves OK usable.
        ComponentUtils.setEnability(nameTextField, getOKButton());

		// The type list is reloaded on each show because the schema's types may have changed since
		// the last time the dialog was opened.
		setupTypes();

		// Sets up default value for combo box.
		CSComboBoxModel schemaTypesModel = new CSComboBoxModel(types.getTypes());
				
 		typeComboBox.setModel(schemaTypesModel);
 		
 		// Need default type in combo box.
		// If in instance set it up as string QName.
		// If no instance use string.
		if (instanceManager != null)
		{			
    		// The selected default is a SchemaQName in the WSDL manager's context so that it
    		// matches an entry in the types list; with no instance manager the bare name "string"
    		// is used instead.
    		typeComboBox.setSelectedItem(new SchemaQName(XMLSchemaConstants.XMLQNAME_TYPE_STRING,getWSDLDataManager().getWSDLManager()));
		}
		else
		{  	typeComboBox.setSelectedItem("string");
		}
	
		documentationTextField.setText(new String());
		// The previous result is cleared so a stale element is never returned after this show.
		xmlSchemaElement =null;
    }
    
    //
    // Basic setup of the dialog.
    //
    private void setupDialogFrame()
    {
        setResizable(true);
        setModal(true); 
        setSize(new Dimension(WIDTH, HEIGHT));
        // The dialog is centred on its parent, so a parent frame is required here; a null frame
        // would fail at this point.
        ComponentUtils.setDialogLocation(this, ComponentUtils.centerWindow(getParent().getLocation(), getParent().getSize(), getSize()));
        setTitle(resourceBundle.getResourceString("NEW_ELEMENT_TITLE_TEXT")); //$NON-NLS-1$
	 }
		 
		 
    //
    // Basic setup of the dialog labels.
    //
    private void setupPanel()
    {
        Font labelFont = resourceBundle.getResourceFont("FONT_DIALOG_BOLD", WSDLEditorResourceDefaults.FONT_DIALOG_BOLD);

		nameLabel.setFont(labelFont);
		nameLabel.setText(resourceBundle.getResourceString("LABEL_NAME")); //$NON-NLS-1$

		typeLabel.setFont(labelFont);
		typeLabel.setText(resourceBundle.getResourceString("LABEL_TYPE")); //$NON-NLS-1$
		
		documentationLabel.setFont(labelFont);
		documentationLabel.setText(resourceBundle.getResourceString("LABEL_DOCUMENTATION")); //$NON-NLS-1$

    }

    /**
     * setup the ok and cancel buttons.
     */
    private void setupButtons()
    {
        getCancelButton().setText(resourceBundle.getResourceString("BUTTON_TEXT_CANCEL")); //$NON-NLS-1$

        getCancelButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cancelButtonActionPerformed(e);
            }
        });

        getOKButton().setText(resourceBundle.getResourceString("BUTTON_TEXT_OK")); //$NON-NLS-1$
        getOKButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                okButtonActionPerformed(e);
            }
        });
    }

    /**
     * Setup the combo box's with the appropriate items.
     */
    private void setupComboBoxes()
    {
        Font textFont = resourceBundle.getResourceFont("FONT_DIALOG", WSDLEditorResourceDefaults.FONT_DIALOG);

		setupTypes();
		
		// Sets up the type names for the combo box.
		CSComboBoxModel schemaTypesModel = new CSComboBoxModel(types.getTypeNames());
				
 		typeComboBox.setModel(schemaTypesModel);
		typeComboBox.setFont(textFont);
    }

    /**
     * Layout the entire panel.
     */
    private void layoutPanel()
    {
 		JPanel basicPanel = new JPanel(new BorderLayout());
        getContentPanel().add(basicPanel, BorderLayout.NORTH);

        String title = resourceBundle.getResourceString("LABEL_BASIC_ELEMENT_DEFINITION"); //$NON-NLS-1$
		basicPanel.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(BorderConstants.ETCHED," " + title + " "), //$NON-NLS-1$ //$NON-NLS-2$
			new EmptyBorder(4, 8, 12, 8)));

		// One row for each of the three label and field pairs added below; adding a row needs this
		// count raised.
		JPanel userTextEntryPanel = new JPanel(new GridLayout(3, 1, 0, 5));
		basicPanel.add(userTextEntryPanel, BorderLayout.CENTER);	

		// Set up the Name Panel.		
		JPanel namePanel = ComponentUtils.getNameValuePanel(nameLabel, nameTextField);
		userTextEntryPanel.add(namePanel);

		// Set up the Type Panel.
		JPanel typePanel = ComponentUtils.getNameValuePanel(typeLabel, typeComboBox);
		userTextEntryPanel.add(typePanel);
		
		// Set up the documentation panel.
		JPanel documentationPanel = ComponentUtils.getNameValuePanel(documentationLabel, documentationTextField);
		userTextEntryPanel.add(documentationPanel);
    }

    /**
     * get the documentation String from the text field.
     * @return the String from the documentation field, null if it cannot be read
     */
    private String getDocumentation()
    {
        try
        {
             // Read failures give null documentation instead of blocking creation of the element.
             return documentationTextField.getText();
        }
        catch (Exception ex)
        {   return null;
        }
    }

    /**
     * get the element name.
     * @return the String in the element name field
     */
    private String getElementName()
    {   return nameTextField.getText();
    }

    /**
     * get the selected type from the combo box, null if it is neither a
     * SchemaQName nor a String.
     */
    private String getSelectedTypeName()
    {
    	Object o = typeComboBox.getSelectedItem();
    	if(o instanceof SchemaQName ) {
    		return o.toString();
    	}
    	if(o instanceof String ) {
    		return (String)o;
    	}
    	return null;
    }
    
    /**
     * whether the selected item is a type rather than an element.
     */
    private boolean isType()
    {
    	// Only a SchemaQName can say whether it refers to an element; any other selection counts
    	// as a type.
    	Object o = typeComboBox.getSelectedItem();
    	if(o instanceof SchemaQName ) {
    		return ((SchemaQName)o).isType();
    	}
    	return true;
    }
    
	/**
	 * Are the name and type valid?
	 */
	private boolean isValidData()
	{
		String name = getElementName();
	
		// An empty name is rejected here, but whitespace-only names pass this check.
		if ((name == null) || (name.length() == 0))
		{	if (logger.isDebugEnabled()) {logger.debug("Invalid Text");}
			return false;
		}

		String type = getSelectedTypeName();

		if ((type == null) || (type.length() == 0))
		{	if (logger.isDebugEnabled()) {logger.debug("Invalid Type Selection");}
			return false;
		}

		if (logger.isDebugEnabled()) {logger.debug("Valid Data");}
		return true;
	}
	
    /**
     * cancel button pressed
     */
    private void cancelButtonActionPerformed(ActionEvent e)
    {
    	isCancelled = true;
        setVisible(false);

    }

    /**
     * ok button pressed
     */
    private void okButtonActionPerformed(ActionEvent e)
    {
		if (!isValidData())		
		{	MessageDialog.displayWarning(this, resourceBundle.getResourceString("LABEL_INVALID_SCHEMA_ELEMENT"),resourceBundle.getResourceString("TEXTAREA_INVALID_SCHEMA_ELEMENT"));
			return;
		}	

	    // The uniqueness check is skipped when there is no instance manager, as in the standalone
	    // main, because the validation manager is reached through it.
	    if ((instanceManager != null) && !getWSDLValidationManager().checkTypeIsUnique(currentSchema, getElementName(), true))
		{	nameTextField.requestFocus();
			// The dialog stays open with focus on the name so the user can rename; the check is
			// expected to report the clash itself.
			return;
		}
		
       	// The shared TypeImpl carries the chosen type name into the new element, so it must be set
       	// before the XMLSchemaElement is constructed from it.
       	types.setValue(getSelectedTypeName());
       	xmlSchemaElement = new XMLSchemaElement(currentSchema, getElementName(), types, getDocumentation());
        // Items that are not SchemaQName, such as the plain "string" used without an instance
        // manager, count as types, so the result is then never marked as an element.
        xmlSchemaElement.setIsElement(!isType());
        
        if (instanceManager != null)
        {
        	xmlSchemaElement.setDefinition(getWSDLDataManager().getWSDLManager().getCSDefinition());
        }
        setVisible(false);
        }

	private DataManager getWSDLDataManager()
	{
		// The editor's InstanceManager is a narrower type than the field's declared type, so the
		// cast is needed to reach the WSDL data manager; it fails if a different InstanceManager
		// implementation is passed in.
		return ((com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager)instanceManager).getWSDLDataManager();
	}

	private ValidationManager getWSDLValidationManager()
	{
		return ((com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager)instanceManager).getWSDLValidationManager();
	}
	
    /**
     * Standalone entry point.
     */
    public static void main(String[] args)
    {
        UIManagerProperties.init();
        JFrame frame = new JFrame();
        NewElementFromTypeDialog dialog = new NewElementFromTypeDialog(null, frame);
		dialog.showDialog(null);
        // The exit status is 1 even on a normal close of this standalone run.
        System.exit(1);
    }
}
