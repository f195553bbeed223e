/*
 * Asks the user for the settings of a new XML Schema array and builds an XMLSchemaArray from them.
 * The constructors build the Swing layout once through jbInit. Each showDialog call resets the
 * fields with init, shows the modal dialog and, once it is hidden, returns the array built by the
 * OK handler, or null on cancel. The OK handler checks the name, type and occurrence bounds,
 * checks that the name is unique when an instance manager exists, adds the SOAP encoding and WSDL
 * namespaces to the schema and builds the array. Without an instance manager, as in main, types
 * and defaults fall back to plain schema type names.
 */
package com.jalmedex.capestudio.wsdleditor.gui.dialog;

import com.jalmedex.capestudio.common.gui.Button;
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
import com.jalmedex.capestudio.wsdleditor.gui.data.DefinitionType;
import com.jalmedex.capestudio.wsdleditor.gui.data.XMLSchemaArray;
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
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Dialog for creating a new XML Schema array definition.
 */
public class NewArrayDialog extends OKCancelDialog {

    /**
     * Default logger for this class
     */
    private static final Logger logger = LogControl.getLogger(NewArrayDialog.class);

	/**
	 * Static and set in jbInit, so every instance shares the handle fetched by the most recent
	 * construction.
	 */
	private static WSDLEditorResourceBundle resourceBundle;
    /**
     * Dialog size used by setupDialogFrame; WIDTH is also reused as the width of the info message
     * dialog.
     */
    private static final int HEIGHT = 530;
    private static final int WIDTH = 450;
	/**
	 * Appended to the chosen type name to build the default WSDL array type, e.g. "string" gives
	 * "string[]".
	 */
	private static final String BRACKETS = "[]";
	private static final String BASE_NAME = "NewArray";
	private static final String DEFAULT_ITEM_NAME = "item";
	private static final String DEFAULT_MIN_OCCURS = "0";
	private static final String DEFAULT_MAX_OCCURS = "unbounded";

    /**
     * Preset choices only; the combo box is editable, so any text can be typed and isValidOccurs
     * decides whether it parses.
     */
    private static final String[] minOccurs = {
		"0", 
		"1"
	};
    /**
     * Preset choices for the maximum; "unbounded" is matched without regard to case by
     * isValidOccurs, and other entries must parse as integers.
     */
    private static final String[] maxOccurs = {
		"0", 
		"1", 
		"unbounded"
	};

	/**
	 * May be null, which switches the dialog to fallback types and skips the uniqueness check and
	 * the definition assignment.
	 */
	private InstanceManager instanceManager;

    /**
     * Type list behind the type combo box; the OK handler stores the chosen name into it with
     * setValue before passing it to the array.
     */
    private TypeImpl types;
	
    /**
     * Reset to false by showDialog and set only by the cancel handler, so closing the dialog any
     * other way is not treated as cancel.
     */
    private boolean isCancelled;
    /**
     * Holds the array type text last filled in automatically, brackets included, so typeChanged
     * can tell whether the user has since edited the field.
     */
    private String lastSelectedType;
    /**
     * Result of the OK handler; init clears it, so it stays null unless OK passed validation on
     * this showing.
     */
    private XMLSchemaArray xmlSchemaArray;

    private XMLSchemaContent currentSchema;

    private JPanel centerPanel = new JPanel();
    private JPanel etchedPanel = new JPanel();

    private JPanel definitionTypePanel = new JPanel();

    private JPanel radioButtonPanel = new JPanel();
    private JPanel radioButtonCenterPanel = new JPanel();

    private JPanel itemPanel = new JPanel();
    private JPanel maximumNumberPanel = new JPanel();
    private BorderLayout radioButtonCenterPanelLayout = new BorderLayout();

    private BorderLayout centerPanelLayout = new BorderLayout();
    private BorderLayout etchedPanelLayout = new BorderLayout();
    private BorderLayout definitionTypePanelLayout = new BorderLayout();
    private BorderLayout itemPanelLayout = new BorderLayout();
    private BorderLayout maximumNumberPanelLayout = new BorderLayout();

    private JLabel nameLabel = new JLabel();
    private JLabel typeLabel = new JLabel();
    private JLabel documentationLabel = new JLabel();
    private JLabel definitionTypeLabel = new JLabel();
    private JLabel itemNameLabel = new JLabel();
    private JLabel minimumNumberLabel = new JLabel();
    private JLabel maximumNumberLabel = new JLabel();
    private JLabel arrayTypeLabel = new JLabel();

    private NameTextField nameTextField = new NameTextField();
    private JComboBox typeComboBox = new JComboBox();
    private DocumentationTextField documentationTextField = new DocumentationTextField();
    private NameTextField itemNameTextField = new NameTextField();
    private JComboBox minimumNumberComboBox = new JComboBox();
    private JComboBox maximumNumberComboBox = new JComboBox();
	private JTextField arrayTypeTextField = new JTextField();

    private JRadioButton elementRadioButton = new JRadioButton();
    private JRadioButton complexRadioButton = new JRadioButton();
    private ButtonGroup typesGroup = new ButtonGroup();
	private Button infoButton = new Button();

    /**
     * Constructor using the frame of the instance manager
     */
    public NewArrayDialog(InstanceManager instanceManager) {
        // Uses the instance manager's frame, so this constructor needs a non-null manager.
        this(instanceManager, instanceManager.getFrame());
    }
	
    /**
     * Non-modal constructor with an explicit parent frame
     */
    public NewArrayDialog(InstanceManager instanceManager, 
						JFrame caller) {
        // The false flag has no lasting effect, because setupDialogFrame later calls
        // setModal(true).
        this(instanceManager, caller, false);
	}
    
    /**
     * Constructor with an explicit parent frame and modality
     */
    public NewArrayDialog(InstanceManager instanceManager, 
						JFrame caller, boolean modal) {
        super(caller, modal);
		this.instanceManager = instanceManager;
		try
			{
			// Exceptions from building the layout are logged and not rethrown, so a failure leaves
			// a partly built dialog instead of a failed constructor.
			jbInit();
			}
		catch(Exception ex)
			{
			logger.error("Exception Generating "+getClass().getName(), ex);
			}
    }


    /**
     * Show the dialog and return the created array, or null if cancelled
     */
    public XMLSchemaArray showDialog(XMLSchemaContent currentSchema) {
    	
		// Reset on each showing so an earlier cancel does not carry over when the dialog is
		// reused.
		isCancelled = false;
        this.currentSchema = currentSchema;
        // Must run before setVisible so the type list, default name and field values reflect the
        // given schema.
        init();
        // The dialog is modal, so this blocks until the OK or cancel handler hides it, and the
        // code below sees the final state.
        setVisible(true);
        
        if (!isCancelled) {
		
        	if (logger.isDebugEnabled() && xmlSchemaArray != null
						&& xmlSchemaArray.getSchemaFragmentContent() != null) {
				logger.debug("XML Schema Array : "
						+xmlSchemaArray.getSchemaFragmentContent().toString());			
        	}
        	return xmlSchemaArray;
        	
        } else
        	return null;
		}
        
    
    
    /**
     * Builds the components once per instance; the resource bundle must be fetched first because
     * every setup step reads labels and fonts from it.
     */
    private void jbInit() throws Exception {
        
    	//get pointer to resource bundle
        resourceBundle = WSDLEditorResourceBundle.getHandle();
        
        //setup the dialog frame
        setupDialogFrame();

        //setup the sub panels
        setupPanel();

        //setup the radioButtons
        setupRadioButtons();

        //setup the comboBoxes
        setupComboBoxes();

        //setup the buttons
        setupButtons();
        
        //layout the panel
        layoutPanel();

        //enable OK button if valid name
        ComponentUtils.tieTextComponentToButton(nameTextField, getOKButton());                
    }
    

	/**
	 * Without an instance manager, the list is built from the names of the any-type schema types;
	 * otherwise it comes from the WSDL manager's schema types, which needs the WSDL editor's
	 * instance manager.
	 */
	private void setupTypes() {
		if (instanceManager == null) {
			types = new TypeImpl(XMLSchemaType.ANY_TYPE.getTypeNames());
		} else {
			types = getWSDLDataManager().getWSDLManager().getSchemaTypes();
		}
	}


	/**
	 * Reset the dialog fields to their defaults
	 */
	private void init() {

		// Reloaded on every showing so types added to the WSDL since the dialog was built appear
		// in the list.
		setupTypes();
		
		CSComboBoxModel schemaTypesModel = new CSComboBoxModel(types.getTypes());

		typeComboBox.setModel(schemaTypesModel);

		// The unique name needs both the schema's global type names and a manager; otherwise the
		// name starts empty and OK stays disabled until one is typed.
		if (currentSchema != null && instanceManager != null) {
	        List names = currentSchema.getGlobalTypeNames();
	        // Derives a name from "NewArray" that does not clash with any existing global type
	        // name.
	        String name = CollectionUtils.createUniqueName(names, BASE_NAME);
			nameTextField.setText(name);
		} else {
			nameTextField.setText(new String());
		}
		// Re-applies the name-based enabling of the OK button after the name text was set in code.
		ComponentUtils.setEnability(nameTextField, getOKButton());

		if (instanceManager != null) {
			// Selects the schema string type as a SchemaQName bound to the WSDL manager; in
			// fallback mode the plain name "string" is selected.
			typeComboBox.setSelectedItem(new SchemaQName(XMLSchemaConstants.XMLQNAME_TYPE_STRING, getWSDLDataManager().getWSDLManager()));			
		} else {
			typeComboBox.setSelectedItem("string");			
		}

		// Called directly so the array type field gets filled even if no item event fires for the
		// default selection.
		typeChanged();
		
		documentationTextField.setText(new String());
		// Restores every default on each showing, because the same dialog instance may be shown
		// more than once.
		complexRadioButton.setSelected(true);
		itemNameTextField.setText(DEFAULT_ITEM_NAME);
		minimumNumberComboBox.setSelectedItem(DEFAULT_MIN_OCCURS);
		maximumNumberComboBox.setSelectedItem(DEFAULT_MAX_OCCURS);

		xmlSchemaArray = null;

	}


    /**
     * The dialog is centred over the parent window, which must exist because its location and size
     * are read here.
     */
    private void setupDialogFrame() {
        setResizable(true);
        // Forces modality whatever flag the constructor got, which showDialog relies on to block
        // until the dialog closes.
        setModal(true);
        setSize(new Dimension(WIDTH, HEIGHT));
        
        Point newLocation = ComponentUtils.centerWindow(getParent().getLocation(), getParent().getSize(), getSize());
        ComponentUtils.setDialogLocation(this, newLocation);                
        setTitle(resourceBundle.getResourceString("NEW_ARRAY_TITLE_TEXT"));
    }


    /**
     * Only sets fonts, texts, layouts and borders; the panels are put together later in
     * layoutPanel.
     */
    private void setupPanel() {

        Font labelFont = resourceBundle.getResourceFont("FONT_DIALOG_BOLD", WSDLEditorResourceDefaults.FONT_DIALOG_BOLD);

        centerPanel.setLayout(centerPanelLayout);

        etchedPanel.setLayout(etchedPanelLayout);
        etchedPanel.setBorder(ComponentUtils.createTitledBorder(resourceBundle.getResourceString("LABEL_ADVANCED_SETTINGS")));

        nameLabel.setFont(labelFont);
        nameLabel.setText(resourceBundle.getResourceString("LABEL_NAME"));

        typeLabel.setFont(labelFont);
        typeLabel.setText(resourceBundle.getResourceString("LABEL_TYPE"));

        documentationLabel.setFont(labelFont);
        documentationLabel.setText(resourceBundle.getResourceString("LABEL_DOCUMENTATION"));
        
        definitionTypePanel.setLayout(definitionTypePanelLayout);
		definitionTypePanel.setBorder(BorderConstants.ETCHED_SMALL_SPACE_COMPOUND);

        definitionTypeLabel.setFont(labelFont);
        definitionTypeLabel.setText(resourceBundle.getResourceString("LABEL_DEFINITION_TYPE"));

        itemPanel.setLayout(itemPanelLayout);

        itemNameLabel.setFont(labelFont);
        itemNameLabel.setText(resourceBundle.getResourceString("LABEL_ITEM_NAME"));

        minimumNumberLabel.setFont(labelFont);
        minimumNumberLabel.setText(resourceBundle.getResourceString("LABEL_MINIMUM_NUMBER"));

        maximumNumberPanel.setLayout(maximumNumberPanelLayout);

        maximumNumberLabel.setFont(labelFont);
        maximumNumberLabel.setText(resourceBundle.getResourceString("LABEL_MAXIMUM_NUMBER"));

        arrayTypeLabel.setFont(labelFont);
        arrayTypeLabel.setText(resourceBundle.getResourceString("LABEL_WSDL_ARRAY_TYPE"));
    }

    /**
     * Each button forwards to a private handler; the OK and cancel buttons come from
     * OKCancelDialog and only get their text and listener here.
     */
    private void setupButtons() {
        //set info button 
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
     * Builds the type list once here so the combo box has a model at construction time; init
     * replaces it on each showing.
     */
    private void setupComboBoxes() {
        Font textFont = resourceBundle.getResourceFont("FONT_DIALOG", WSDLEditorResourceDefaults.FONT_DIALOG);

		setupTypes();
        
        CSComboBoxModel schemaTypesModel = new CSComboBoxModel(types.getTypes());

        typeComboBox.setModel(schemaTypesModel);
        typeComboBox.setFont(textFont);
		// The listener is added after setModel, so installing this first model fires no
		// typeChanged call; later selections keep the array type field in step.
		typeComboBox.addItemListener(
			new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					typeChanged();
				}
			});

		CSComboBoxModel minModel = new CSComboBoxModel(minOccurs);
		minimumNumberComboBox.setModel(minModel);
        minimumNumberComboBox.setFont(textFont);
		// Editable so a bound not in the presets, such as "5", can be typed; whether it is valid
		// is checked only on OK.
		minimumNumberComboBox.setEditable(true);
		 
        CSComboBoxModel maxModel = new CSComboBoxModel(maxOccurs);
		maximumNumberComboBox.setModel(maxModel);
        maximumNumberComboBox.setFont(textFont);
        maximumNumberComboBox.setEditable(true);
    }

    /**
     * Grouping makes the two choices exclusive; complex type is preselected here and again in
     * init.
     */
    private void setupRadioButtons() {
        complexRadioButton.setText(resourceBundle.getResourceString("RADIO_BUTTON_COMPLEX_TYPE"));
        complexRadioButton.setSelected(true);

        elementRadioButton.setText(resourceBundle.getResourceString("RADIO_BUTTON_ELEMENT"));

        typesGroup.add(complexRadioButton);
        typesGroup.add(elementRadioButton);
    }

    /**
     * Places the basic settings at the top of the content panel and the definition type, item name
     * and array type settings in an etched panel below them.
     */
    private void layoutPanel() {

        //add info button in Button Panel
		getButtonPanel().add(infoButton, BorderLayout.WEST);

        // basic array definition panel
        JPanel basicPanel = new JPanel(new BorderLayout());

        //set title border for basic array definition panel
        String title = resourceBundle.getResourceString("LABEL_BASIC_ARRAY_DEFINITION");
		basicPanel.setBorder(
			BorderFactory.createCompoundBorder(
            	new TitledBorder(BorderConstants.ETCHED, " " + title + " "),
            	new EmptyBorder(4, 8, 12, 8))
        	);
        
		getContentPanel().add(basicPanel, "North");
        
        // Five rows, one each for name, type, documentation, minimum and maximum.
        JPanel userTextEntryPanel = new JPanel(new GridLayout(5, 1, 0, 5));
        basicPanel.add(userTextEntryPanel, "North");

        JPanel namePanel = ComponentUtils.getNameValuePanel(nameLabel, nameTextField);
        userTextEntryPanel.add(namePanel);
        
        JPanel typePanel = ComponentUtils.getNameValuePanel(typeLabel, typeComboBox);
        userTextEntryPanel.add(typePanel);

        JPanel documentationPanel = ComponentUtils.getNameValuePanel(documentationLabel, documentationTextField);
        userTextEntryPanel.add(documentationPanel);
                
        JPanel minimumNumberPanel = ComponentUtils.getNameValuePanel(minimumNumberLabel, minimumNumberComboBox);
        userTextEntryPanel.add(minimumNumberPanel);

        JPanel maximumNumberPanel = ComponentUtils.getNameValuePanel(maximumNumberLabel, maximumNumberComboBox);
        userTextEntryPanel.add(maximumNumberPanel);


		// advanced array definition panel
		
		getContentPanel().add(centerPanel, BorderLayout.CENTER);
        centerPanel.setBorder(new EmptyBorder(10, 0, 3, 0));
        centerPanel.add(etchedPanel, BorderLayout.CENTER);
        etchedPanel.add (itemPanel, BorderLayout.CENTER);

        radioButtonCenterPanel.setLayout(radioButtonCenterPanelLayout);
        // Glue first, then a 10-pixel gap between the two radio buttons, lays them out in a
        // horizontal row.
        radioButtonPanel.setLayout(new BoxLayout(radioButtonPanel, BoxLayout.X_AXIS));
        radioButtonPanel.add(Box.createHorizontalGlue());
        radioButtonPanel.add(complexRadioButton);
        radioButtonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        radioButtonPanel.add(elementRadioButton);

        definitionTypePanel.add(definitionTypeLabel, BorderLayout.WEST);
        definitionTypeLabel.setBorder(BorderConstants.INDENT);

        definitionTypePanel.add(radioButtonCenterPanel, BorderLayout.CENTER);
        radioButtonCenterPanel.add(radioButtonPanel, BorderLayout.WEST);

        JPanel containerPanel = new JPanel(new BorderLayout());
        containerPanel.setBorder(new EmptyBorder(8, 0, 0, 0));

        // Two rows: the item name and the WSDL array type.
        JPanel itemMainPanel = new JPanel(new GridLayout(2, 1, 0, 8));
        
        itemPanel.add(definitionTypePanel, BorderLayout.NORTH);
        itemPanel.add(containerPanel, BorderLayout.CENTER);
		containerPanel.add(itemMainPanel, BorderLayout.NORTH);

        JPanel itemNamePanel = ComponentUtils.getNameValuePanel(itemNameLabel, itemNameTextField);
        itemMainPanel.add(itemNamePanel);

        JPanel arrayTypePanel = ComponentUtils.getNameValuePanel(arrayTypeLabel, arrayTypeTextField);
        itemMainPanel.add(arrayTypePanel);
    }

    /*
     * Get the Definition type:  
     * Element or ComplexType
     */
    private DefinitionType getDefinitionType() {
        // Returns null only if neither button is selected, which the button group and the default
        // selection normally rule out.
        if (complexRadioButton.isSelected()) {
            return DefinitionType.COMPLEX_TYPE;
        } else if (elementRadioButton.isSelected()) {
            return DefinitionType.ELEMENT;
        }

        return null;
    }

    /*
     * Get the user entered documentation 
     */
    private String getDocumentation() {
        // Any exception from reading the field is turned into a null result.
        try {
            return documentationTextField.getText();
        } catch (Exception ex) {
            return null;
        }
    }

    /*
     * Get the minimum number of occurences
     */
    private String getMinOccurs() {
        try {
            // Editable combo boxes can return typed text; any exception, such as a failed cast,
            // gives null, which isValidOccurs rejects.
            return (String) minimumNumberComboBox.getSelectedItem();
        }
        catch (Exception ex) {
            return null;
        }
    }
    /*
     * Get the maximum number of occurences
     */
    private String getMaxOccurs() {
        try {
            return (String) maximumNumberComboBox.getSelectedItem();
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    /*
     * Get the name of this array
     */
    private String getArrayName() {
        return nameTextField.getText();
    }
    
    /*
     * Get name of item in the array
     */
    private String getItemName() {
    	// Trims surrounding spaces so an item name typed as " item " is stored as "item".
    	if (itemNameTextField.getText() == null) {
    		return null;
    	}
		return itemNameTextField.getText().trim();
    }   

    /*
     * Get the selected Type
     */
    private String getTypeName() {
    	// The list may hold SchemaQName objects with a manager or plain strings without one; any
    	// other selection gives null and fails validation.
    	Object type = typeComboBox.getSelectedItem();
    	
    	if (type instanceof SchemaQName) {
    		return type.toString();
    		
    	} else if (type instanceof String) {
    		return (String)type;
    	}
		return null;
    }
    
    /*
     * Return true for Type or false for element
     */
    private boolean isType() {
    	// Plain strings and other non-SchemaQName selections count as types; only a SchemaQName
    	// can report that it names an element.
    	Object type = typeComboBox.getSelectedItem();
    	
    	if (type instanceof SchemaQName) {
    		return ((SchemaQName)type).isType();
    	}
		return true;
	}
    
	private String getWSDLArrayType() {
		return arrayTypeTextField.getText();
	}
    /*
     * Check the user has selected a valid data
     */
    private boolean isValidData() {

    	// Checks run in order, name, then type, then occurrences, and stop at the first failure.
    	String name = getArrayName();
		if (name == null ||  name.length() == 0) {
            if (logger.isDebugEnabled()) {
                logger.debug("Invalid Text");
            }			
            return false;
		}
    	
    	String type = getTypeName();
		if (type == null || type.length() == 0) {
            if (logger.isDebugEnabled()) {
                logger.debug("Invalid Type Selection");
            }			
            return false;
		}
		
		if (!isValidOccurs()){
            if (logger.isDebugEnabled()) {
                logger.debug("Invalid Occurs");
            }			
			return false;
		}

        if (logger.isDebugEnabled()) {
            logger.debug("Valid Data");
        }
    	return true;
    }
    
    /*
     * Check the level of occurs is valid
     */
    private boolean isValidOccurs() {
    	
    	// Example: min "1" and max "unbounded" pass; min "2" and max "1" fail as max is less than
    	// min; min "abc" fails because it does not parse.
    	int min = 0, max = 0;
		String minString = getMinOccurs();
		
		try {
			// Any parse failure, including null text, lands in the catch and gives false.
			min = new Integer(minString).intValue();

		} catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug("Invalid Min Occurs");
            }			
			return false;
		}
		
		String maxString = getMaxOccurs();
		
		try {
			// Matched without regard to case, so "Unbounded" also passes; a null maximum throws
			// here and is caught, giving false.
			if ("unbounded".compareToIgnoreCase(maxString) == 0) {
				// With an unbounded maximum only the minimum's sign is checked.
				return min >= 0;
			}
			
			max = new Integer(maxString).intValue();
			
		} catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug("Invalid Max Occurs");
            }			
			return false;
		}
		
        if (logger.isDebugEnabled()) {
            logger.debug("Min : "+min +" Max : "+max);
        }
        
		// Equal bounds are allowed, so "1" and "1" pass.
		if (max < min) {
			return false;
		}
		
		return true;
    }
    
    /**
     * Update the WSDL array type unless the user has edited it
     */
    private void typeChanged() {
		// Example: selecting "int" while the field still shows the auto-filled "string[]" changes
		// it to "int[]"; if the user had typed "foo[]", the field is left alone.
		String selectedType = typeComboBox.getSelectedItem().toString();
		
		String wsdlArrayType = arrayTypeTextField.getText();
		
		// The empty check comes first and short-circuits, so the first fill succeeds while
		// lastSelectedType is still null.
		if (wsdlArrayType.length() == 0 
					|| wsdlArrayType.compareTo(lastSelectedType) == 0) {
			if (logger.isDebugEnabled()) {
				logger.debug("Item Selected : " + selectedType);
			}			
			arrayTypeTextField.setText(selectedType + BRACKETS);	
			// Remembers what was filled in so the next selection change can tell it was not
			// edited.
			lastSelectedType = arrayTypeTextField.getText();
		}

    }

    /**
     * Marks the showing as cancelled before hiding, so showDialog returns null.
     */
    private void cancelButtonActionPerformed(ActionEvent e) {
		isCancelled = true;
        setVisible(false);
    }

    private void infoButtonActionPerformed(ActionEvent e) {
        //set the message dialog
        MessageDialog messageDialog = new MessageDialog(this);
        // Centred over this dialog, not over its parent, using the dialog's own location and size.
        messageDialog.setSize(new Dimension(WIDTH, 300));
        Point newLocation = ComponentUtils.centerWindow(getLocation(), getSize(), messageDialog.getSize());
        messageDialog.setLocation(newLocation);

        messageDialog.show(
            resourceBundle.getResourceString("LABEL_INFO_SCHEMA_ARRAY"), 
            resourceBundle.getResourceString("TEXTAREA_INFO_SCHEMA_ARRAY"), 
            MessageDialog.BUTTON_OK, 
            MessageDialog.ICON_INFO);
    }

    private void okButtonActionPerformed(ActionEvent e) {
		// Invalid input shows a warning and leaves the dialog open, so the user can correct it.
		if (!isValidData()) {
	        MessageDialog.displayWarning(this, 
	            resourceBundle.getResourceString("LABEL_INVALID_SCHEMA_ARRAY"), 
	            resourceBundle.getResourceString("TEXTAREA_INVALID_SCHEMA_ARRAY"));
			return;
		}

		if (instanceManager != null) {
			// The uniqueness check also depends on whether the array is a complex type or an
			// element; on a clash the name field gets focus and the dialog stays open.
			if (!getWSDLValidationManager().checkTypeIsUnique(
					currentSchema, getArrayName(), complexRadioButton.isSelected())) {
				nameTextField.requestFocus();
				return;
			}			
		}
		
		// Must precede the constructor, which receives the same types object carrying the chosen
		// type name.
		types.setValue(getTypeName());

        // Schema prefixes the array definition needs; they are only added when a schema was given,
        // as in main no schema exists.
        if (currentSchema != null) {
            //if not already create the SOAP-ENC namespace
            currentSchema.addNamespace("SOAP-ENC", "http://schemas.xmlsoap.org/soap/encoding/");
            currentSchema.addNamespace("wsdl", "http://schemas.xmlsoap.org/wsdl/");
        }
            		
		xmlSchemaArray = new XMLSchemaArray(currentSchema, 
                    getArrayName(), 
                    types, 
                    getDocumentation(),
                	getDefinitionType(),
                    getItemName(),
                    getMinOccurs(),
                    getMaxOccurs(),
                    getWSDLArrayType());
        
        // Set from the selected type, not from the radio buttons, so an element entry in the type
        // list makes the array an element.
        xmlSchemaArray.setIsElement(!isType());
        
        if (instanceManager != null) {
	        xmlSchemaArray.setDefinition(getWSDLDataManager().getWSDLManager().getCSDefinition());
        }
        
        // Hiding last ends the blocking setVisible in showDialog, which then returns the array
        // built above.
        setVisible(false);
    }

	/**
	 * The instance manager must be the WSDL editor's subtype; any other implementation fails this
	 * cast with a ClassCastException.
	 */
	private DataManager getWSDLDataManager() {
		return ((com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager)instanceManager).getWSDLDataManager();
	}

	private ValidationManager getWSDLValidationManager() {
		return ((com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager)instanceManager).getWSDLValidationManager();        
	}

    /**
     * main method for testing purposes
     */
    public static void main(String[] args) {
        // Runs the dialog with no instance manager or schema, so only the fallback paths are used;
        // the process exits once the dialog closes.
        UIManagerProperties.init();
        JFrame frame = new JFrame();
        
        NewArrayDialog dialog = new NewArrayDialog(null, frame);
        dialog.showDialog(null);
        System.exit(1);
    }

}
