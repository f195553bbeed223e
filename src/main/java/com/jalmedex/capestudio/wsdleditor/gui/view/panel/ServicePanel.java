/*
 * Edits a WSDL service as a form: the inherited name and documentation fields, plus a four-column
 * table of its ports (name, binding, address, documentation). jbInit builds the table from
 * resource-bundle column titles and from column types. The binding column's choices are the
 * binding QNames of the current definition. When the selected model object changes,
 * setupPanelObject sends a CSService to setupService, which fills the header and calls
 * setupServicePorts. That method rebuilds the binding choices, turns each port into one row
 * through getServicePort, and keeps the port itself as that row's user object.
 */
package com.jalmedex.capestudio.wsdleditor.gui.view.panel;

import com.jalmedex.capestudio.common.gui.model.ObjectTableModel;
import com.jalmedex.capestudio.common.gui.panel.EditableTablePanel;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.common.util.Documentation;
import com.jalmedex.capestudio.common.util.Name;
import com.jalmedex.capestudio.common.util.TypeImpl;
import com.jalmedex.capestudio.common.util.URIName;
import com.jalmedex.capestudio.common.xml.util.CSQName;
import com.jalmedex.capestudio.common.xml.util.XMLQName;
import com.jalmedex.capestudio.wsdleditor.gui.view.table.WSDLTable;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBinding;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPort;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSService;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPAddressImpl;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.wsdl.extensions.soap.SOAPAddress;

public class ServicePanel extends BasePanel {
private static final Logger logger = LogControl.getLogger(ServicePanel.class);
    /**
     * Column indexes of the port table; they match the order of columnNames and columnTypes built
     * in jbInit and the order of the arrays getServicePort returns.
     */
    public static final int NAME = 0;
    public static final int BINDING = 1;
    public static final int ADDRESS = 2;
    public static final int DOCUMENTATION = 3;	

    /**
     * Table with add and remove buttons that holds one row per port of the shown service.
     */
    private EditableTablePanel portTable;
    /**
     * Binding choices for the BINDING column; setupBindingTypes replaces the field on each call,
     * so getBindings returns the set built most recently.
     */
    private TypeImpl types;	

    /**
     * Constructor
     */	
    public ServicePanel() {
        super();
        init();
        portTable.setupTable(columnNames, columnTypes);
    }
    
    public ServicePanel(CSWSDLBase wsdlObject) {
        super(wsdlObject);
        init();
    }
    
    private void init()
    {
        try {
            jbInit();
        } catch (Exception e) {
            logger.exception(e, "Error occured while creating: " + this.getClass().getName());
        }
    }	

    /**
     * Create and initialise the panel
     * 
     * @exception Exception 
     */	
    private void jbInit() throws Exception {

        // setup the port table for adding/removing ports

        portTable = new EditableTablePanel(new WSDLTable(new ObjectTableModel()));
        portTable.getAddButton().setToolTipText(resourceBundle.getResourceString("TOOLTIP_ADD_PORT"));
        portTable.getRemoveButton().setToolTipText(resourceBundle.getResourceString("TOOLTIP_REMOVE_PORT"));

        columnNames = new String[] {
            resourceBundle.getResourceString("TABLE_COLUMN_NAME"),
            resourceBundle.getResourceString("TABLE_COLUMN_BINDING"),
            resourceBundle.getResourceString("TABLE_COLUMN_ADDRESS"),
            resourceBundle.getResourceString("TABLE_COLUMN_DOCUMENTATION")
        };
        // Must run before columnTypes is built, because the binding column's type is the types
        // field this call sets.
        setupBindingTypes();

        columnTypes = new Object[] {
            new Name(),
            types,
            new URIName(),
            new Documentation()
        };
        portTable.setupTable(columnNames, columnTypes);
                // setup the rest of the panel

        titleLabel.setText(resourceBundle.getResourceString("LABEL_SERVICE"));
        infoTextArea.setText(resourceBundle.getResourceString("TEXTAREA_SERVICE"));
        infoLabel.setText(resourceBundle.getResourceString("LABEL_PORTS"));

        
        // The port table fills the centre of the inherited info panel.
        infoPanel.add(portTable, BorderLayout.CENTER);
    }
    
    public WSDLTable getTable()
    {
        return (WSDLTable)(portTable.getTable());
    }
    
    public TypeImpl getBindings()
    {
        return types;
    }

    /**
    * The following method is called when the selected model object for the
    * BasePanel changes.
    */
    @Override
    protected void setupPanelObject()
    {
        // Any other kind of model object leaves the panel as it was.
        if (wsdlObject instanceof CSService)
        {
            setupService((CSService)wsdlObject);
        }        
    }
    
    private void setupBindingTypes()
    {
        
        // With no model object, as in main, the binding column starts with an empty TypeImpl;
        // otherwise it lists the binding QNames the definition holds at this moment.
        if (wsdlObject == null)
        {
            types = new TypeImpl();
        }
        else
        {
            types = new TypeImpl(wsdlObject.getWSDLManager().getCSDefinition().getBindingQNames());
        }
    }
    

    
    private Object[] getServicePort(CSPort port)
    {
        Object[] columnData;
        int i = 0;
        
        columnData = new Object[4];
        
        
        // now get the address
        Iterator items = port.getExtensibilityElements().iterator();
        Object next = null;
        CSSOAPAddressImpl address = null;
        // The loop does not stop at the first match, so if a port carries several SOAP addresses
        // the last one in the list wins. A bare SOAPAddress is swapped for the CSSOAPAddressImpl
        // wrapper that the WSDL manager's lookup table holds for it.
        while (items.hasNext()){
            next = items.next();
            if (next instanceof CSSOAPAddressImpl)
                address = (CSSOAPAddressImpl)next;
            else if (next instanceof SOAPAddress)
            {
                // retrieve the soap address wrapper from the lookup table
                address = (CSSOAPAddressImpl)getWSDLObject().getWSDLManager().getWrapperLookupTable().getWrapperObject(next);
            }
        }
        
        if (logger.isDebugEnabled())
        {
            logger.debug("Got soap:address " + address);
        }
        
        // Slots are filled in column order NAME, BINDING, ADDRESS, DOCUMENTATION. A port without a
        // binding gets a CSQName built from a null XMLQName, and a port without an address gets an
        // empty Name, so all four slots are always set.
        columnData[i++] = new Name(port.getName());
        if (((CSBinding)port.getBinding()) != null)
            columnData[i++] = ((CSBinding)port.getBinding()).getCSQName();
        else
            columnData[i++] = new CSQName((XMLQName)null,port.getWSDLManager());
            
        if (address != null)
        {
            columnData[i++] = new Name(address.getLocationURI());
        }
        else
            columnData[i++] = new Name(new String());
        
        columnData[i++] = new Documentation(port.getDocumentation());
        
        return columnData;
    }	

    /**
     * Setup the panel using the specified service definition. 
     * 
     * @param service 
     */	
    private void setupService(CSService service) {
        // Only the local part of the service QName is shown; the namespace is dropped.
        setName(service.getQName().getLocalPart());
        setDocumentation(service.getDocumentation());
        setupServicePorts(service);
    }		

    /**
     * Add the ports into the service table
     * 
     * @param service 
     */	
    public void setupServicePorts(CSService service) {
            
        // Rows are cleared first so that ports of a previously shown service do not remain.
        this.portTable.getTable().clearAllRows();
        
        // Bindings are read again here because they may have been added or removed since jbInit.
        // Slot 1 (BINDING) of columnTypes and the table's types are updated before any data is
        // loaded.
        setupBindingTypes();
        
        columnTypes[1] = types;
        
        ((WSDLTable)this.portTable.getTable()).setupTableTypes(columnTypes);
        
        List portsList = service.getOrderedPorts();
        Object[][] tableData = new Object[portsList.size()][];
        CSPort port;
        int i = 0;
        Iterator ports = portsList.iterator();
        
        ObjectTableModel model = (ObjectTableModel)this.portTable.getTable().getModel();
        
        // User objects run parallel to the rows: row i of tableData and user object i both come
        // from the i-th port of getOrderedPorts. Removing the old ones first keeps the two lists
        // aligned. For example, a service with three ports gives three rows and three user
        // objects.
        model.removeAllUserObjects();
        
        while (ports.hasNext()) {
            port = (CSPort) ports.next();	
            tableData[i++] = getServicePort(port);
            model.addUserObject(port);
        }
                
        // Data is set once, after the loop; a service with no ports sets an empty array.
        model.setData(tableData);	
    }

    /**
     * For testing only.
     * 
     * @param args 
     */	
    public static void main(String[] args) {
        UIManagerProperties.init();
        // A null model object takes the empty-binding path in setupBindingTypes.
        ServicePanel panel = new ServicePanel((CSWSDLBase)null);
        JFrame frame = ComponentUtils.createTestMainFrame(panel.getClass().getName(), 500, 500, panel);
        frame.setVisible(true);
    }
}
