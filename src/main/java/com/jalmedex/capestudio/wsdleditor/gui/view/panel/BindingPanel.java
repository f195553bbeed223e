package com.jalmedex.capestudio.wsdleditor.gui.view.panel;

import com.jalmedex.capestudio.common.gui.URINameTextField;
import com.jalmedex.capestudio.common.gui.model.CSComboBoxModel;
import com.jalmedex.capestudio.common.gui.model.TableModel;
import com.jalmedex.capestudio.common.gui.panel.TablePanel;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.widget.MutableAttribute;
import com.jalmedex.capestudio.common.util.Documentation;
import com.jalmedex.capestudio.common.util.Name;
import com.jalmedex.capestudio.common.util.TypeImpl;
import com.jalmedex.capestudio.wsdleditor.gui.view.table.WSDLTable;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBinding;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPortType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSStyleType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSVerbType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * Panel for displaying and editing WSDL bindings.
 */
public class BindingPanel extends BasePanel {

    /**
     * Logger for this class
     */
    private static final Logger logger = LogControl.getLogger( BindingPanel.class );

    private TablePanel operationTable;

    private JPanel portTypePanel = new JPanel();
    private BorderLayout portTypePanelBorderLayout = new BorderLayout();
    // Components.
    private MutableAttribute portTypeAttribute;

    private JPanel stylePanel = new JPanel();
    private BorderLayout stylePanelBorderLayout = new BorderLayout();
    private MutableAttribute styleAttribute;

    private JPanel transportPanel = new JPanel();
    private BorderLayout transportPanelBorderLayout = new BorderLayout();
    private MutableAttribute transportAttribute;

    private JPanel verbPanel = new JPanel();
    private BorderLayout verbPanelBorderLayout = new BorderLayout();
    private MutableAttribute verbAttribute;

    private TypeImpl types;

    /**
     * Constructs the panel setting up the table defaults.
     */
    public BindingPanel() {
        init();
        // Both constructors set up the table columns.
        operationTable.setupTable( columnNames, columnTypes );
    }

    /**
     * Constructs the panel setting up the table defaults and setup the <code>CSWSDLBase</code> wsdlObject with
     * the appropriate data for the panel.
     * @param binding The wsdl binding object to display.
     */
    public BindingPanel( CSWSDLBase binding ) {
        // The super constructor calls setupPanelObject before init has run, so operationTable and
        // the attributes are still null then; the object is set up again once init has run.
        super( binding );
        init();
        operationTable.setupTable( columnNames, columnTypes );
        setupPanelObject();
    }

    private void init() {
        try {
            jbInit();
        }
        catch( Exception ex ) {
            logger.exception( ex, "Error occured while creating: " + getClass().getName() );
        }
    }

    private void jbInit() throws Exception {

        // Create table.
        operationTable = new TablePanel( new WSDLTable() );

        portTypePanel.setLayout( portTypePanelBorderLayout );

        portTypeAttribute =
            new MutableAttribute( resourceBundle.getResourceString( "LABEL_PORT_TYPE" ), new JComboBox(), "West" );
        portTypePanel.setBorder( BorderConstants.INDENT );

        stylePanel.setLayout( stylePanelBorderLayout );

        styleAttribute =
            new MutableAttribute( resourceBundle.getResourceString( "LABEL_STYLE" ), new JComboBox(), "West" );

        // The style choices come from CSStyleType.getTypes, so setStyle must select one of these
        // values for the combo to show it.
        CSComboBoxModel model = new CSComboBoxModel( CSStyleType.getTypes() );
        getStyleComponent().setModel( model );

        transportPanel.setLayout( transportPanelBorderLayout );
        transportAttribute =
            new MutableAttribute( resourceBundle.getResourceString( "LABEL_TRANSPORT" ), new URINameTextField() );

        verbPanel.setLayout( verbPanelBorderLayout );
        verbAttribute =
            new MutableAttribute( resourceBundle.getResourceString( "LABEL_VERB" ), new JComboBox(), "West" );

        CSComboBoxModel verbModel = new CSComboBoxModel( CSVerbType.getTypes() );
        getVerbComponent().setModel( verbModel );


        // Operation columns names.
        this.columnNames =
            new String[] {resourceBundle.getResourceString( "TABLE_COLUMN_NAME" ),
                          resourceBundle.getResourceString( "TABLE_COLUMN_DOCUMENTATION" )
                         };

        // Operation columns types.
        this.columnTypes =
            new Object[] {new Name(),
                          new Documentation()
                         };

        infoLabel.setText( resourceBundle.getResourceString( "LABEL_OPERATIONS_SUMMARY" ) );

        infoPanel.add( operationTable, BorderLayout.CENTER );

        // Each attribute panel holds its field in NORTH and the next panel in CENTER, stacking
        // port type, style and transport; verbPanel is attached later, only for HTTP bindings.
        basePanel.add( portTypePanel, BorderLayout.CENTER );

        portTypePanel.add( portTypeAttribute, BorderLayout.NORTH );

        portTypePanel.add( stylePanel, BorderLayout.CENTER );

        stylePanel.add( styleAttribute, BorderLayout.NORTH );

        stylePanel.add( transportPanel, BorderLayout.CENTER );

        transportPanel.add( transportAttribute, BorderLayout.NORTH );

        // Verb panel is built but stays detached until setupBinding sees an HTTP binding.
        verbPanel.add( verbAttribute, BorderLayout.NORTH );
    }

    /**
     * Gets the default table for the selected panel.
     * @return the table for the panel.
     */
    public WSDLTable getTable() {
        return ( WSDLTable )operationTable.getTable();
    }

    /**
     * Gets the port type component.
     * @return the port type combo box component.
     */
    public JComboBox getPortTypeComponent() {
        return ( JComboBox )portTypeAttribute.getAttributeComponent();
    }

    /**
     * Gets the Style Type Component.
     *
     * @return the Style Type Component.
     */
    public JComboBox getStyleComponent() {
        return ( JComboBox )styleAttribute.getAttributeComponent();
    }

    /**
     * Gets the Transport Component
     * @return The Transport Component.
     */
    public JTextComponent getTransportComponent() {
        return ( URINameTextField )transportAttribute.getAttributeComponent();
    }

    /**
     * Gets the Verb Component.
     *
     * @return the Verb Component.
     */
    public JComboBox getVerbComponent() {
        return ( JComboBox )verbAttribute.getAttributeComponent();
    }

    /**
     * Sets the port type of the <em>WSDL</em> object for the combo box.
     * @param portType The port type for this binding.
     */
    public void setPortType( CSPortType portType ) {
        if( portType == null ) {
            // A null port type leaves the current selection as it is.
            return;
        }
        if( logger.isDebugEnabled() ) {
            logger.debug( "Setting the PortType Name : " + portType.getCSQName() );
        }
        // Selection is by qualified name, matching the QName entries loaded by setupPortTypeTypes.
        getPortTypeComponent().setSelectedItem( portType.getCSQName() );
    }


    /**
     * Sets the style of the binding object
     * @param style the style to use.
     * @see CSStyleType
     */
    public void setStyle( CSStyleType style ) {
        if( style == null ) {
            // Null falls back to CSStyleType.getDefault so the combo always shows a style.
            style = CSStyleType.getDefault();
        }
        getStyleComponent().setSelectedItem( style );
    }

    /**
     * Sets the transport component.
     * @param transport the transport to use.
     */
    public void setTransport( String transport ) {
        if( transport == null ) {
            // Null becomes an empty string so the transport field is cleared instead of keeping
            // the previous text.
            transport = new String();
        }
        getTransportComponent().setText( transport );
    }

    /**
     * Sets the verb of the binding object.
     * @param verb the verb
     * @see CSVerbType
     */
    public void setVerb( CSVerbType verb ) {
        if( verb == null ) {
            // Null falls back to GET.
            verb = CSVerbType.GET;
        }
        getVerbComponent().setSelectedItem( verb );
    }

    /**
     * Sets up the binding panel
     * Displays combo box with details on a port type, binding style and  transport.
     */
    protected void setupPanelObject() {
        if( operationTable == null ) {
            return;
        }
        if( wsdlObject instanceof CSBinding ) {
            setupBinding( ( CSBinding )wsdlObject );
        }
    }

    private Object[] getBindingOperation( CSBindingOperation operation ) {
        // The row order, name then documentation, must match columnNames and columnTypes set in
        // jbInit.
        Object[] array = new Object[2];

        int i = 0;

        array[i++] = new Name( operation.getName() );
        array[i++] = new Documentation( operation.getDocumentation() );

        return array;
    }

    private void setupBinding( CSBinding binding ) {

        if( getController() != null ) {
            // setupPanel already detaches controllers; this repeats it for calls made some other
            // way.
            getController().removeControllers();
        }

        // The port type model is loaded before setPortType so the selected QName is present in the
        // list.
        setupPortTypeTypes();
        setName( binding.getQName().getLocalPart() );
        setDocumentation( binding.getDocumentation() );
        setPortType( ( CSPortType )binding.getPortType() );

        setupBindingOperations( binding );

        if( getController() != null ) {
            getController().addControllers();
        }

        String bindingLabel = null;
        String bindingText = null;

        // Type 1 is labelled SOAP and type 2 HTTP; any other value leaves the title and info text
        // null.
        switch( binding.getBindingType() ) {
        case CSBinding.SOAP_BINDING: // SOAP binding
            bindingLabel = resourceBundle.getResourceString( "LABEL_SOAP_BINDING" );
            bindingText = resourceBundle.getResourceString( "TEXTAREA_SOAP_BINDING" );
            setStyle( binding.getStyle() );
            setTransport( binding.getTransportURI() );
            // Swapping the CENTER child switches between the style/transport chain and the verb
            // panel; adding to CENTER replaces whatever was there.
            portTypePanel.remove( verbPanel );
            portTypePanel.add( stylePanel, BorderLayout.CENTER );
            break;
        case CSBinding.HTTP_BINDING: // HTTP binding
            bindingLabel = resourceBundle.getResourceString( "LABEL_HTTP_BINDING" );
            bindingText = resourceBundle.getResourceString( "TEXTAREA_HTTP_BINDING" );
            setVerb( binding.getVerb() );
            portTypePanel.remove( stylePanel );
            portTypePanel.add( verbPanel, BorderLayout.CENTER );
            break;
        default:
            break;
        }

        titleLabel.setText( bindingLabel );
        infoTextArea.setText( bindingText );
    }

    /**
     * Sets up the binding operations panel.
     * Displays a table of binding operations with details of an operation of a binding: name, documentation.
     */
    public void setupBindingOperations() {
        // The cast requires wsdlObject to be a CSBinding.
        setupBindingOperations( ( CSBinding )wsdlObject );
    }

    private void setupBindingOperations( CSBinding binding ) {
        // Operation table.
        operationTable.getTable().clearAllRows();
        // Operations table.
        List operationList = binding.getBindingOperations();
        // One row per operation; an empty list gives an empty table.
        Object[][] data = new Object[operationList.size()][];

        int i = 0;
        for( Iterator iterator = operationList.listIterator(); iterator.hasNext(); ) {
            data[i++] = getBindingOperation( ( CSBindingOperation )iterator.next() );
        }

        // Setup table.
        ( ( TableModel )operationTable.getTable().getModel() ).setData( data );
    }

    /**
     * Sets up the list of port types for the port type combo box, using the PortType QNames of the
     * definition in the <code>WSDLManager</code>.
     */
    private void setupPortTypeTypes() {

        if ( wsdlObject != null ) {
            // Connect Port Type List with Model
            CSComboBoxModel portTypeNamesModel = new CSComboBoxModel ( wsdlObject.getWSDLManager().getCSDefinition().getPortTypeQNames () );
            getPortTypeComponent().setModel ( portTypeNamesModel );
        }
    }

    public static final void main( String args[] ) {
        // The null argument chooses the object constructor.
        BindingPanel panel = new BindingPanel( null );
        JFrame f = ComponentUtils.createTestMainFrame( panel.getClass().getName(), 500, 500, panel );
        f.setVisible( true );
    }
}
