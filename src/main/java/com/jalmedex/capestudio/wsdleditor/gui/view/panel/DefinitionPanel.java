/*
 * Shows a WSDL definition for editing. The base panel shows its name and documentation, two URI
 * text fields show its target and default namespaces, and an editable two-column table shows its
 * prefix-to-namespace bindings. Each constructor runs init, which builds the components and logs
 * any exception instead of throwing it. When wsdlObject is a CSDefinition, setupPanelObject copies
 * its values into these components. Callers read the edited values back through getTable and the
 * two namespace component getters.
 */
package com.jalmedex.capestudio.wsdleditor.gui.view.panel;

import com.jalmedex.capestudio.common.gui.URINameTextField;
import com.jalmedex.capestudio.common.gui.model.TableModel;
import com.jalmedex.capestudio.common.gui.panel.EditableTablePanel;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.common.xml.util.Namespace;
import com.jalmedex.capestudio.wsdleditor.gui.view.table.WSDLTable;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * Panel used to view/edit the attributes of a WSDL definition.
 */
public class DefinitionPanel extends BasePanel
{
    private static final Logger logger = LogControl.getLogger(DefinitionPanel.class);

    /**
     * Two-column table of prefix and namespace URI rows; it is created in jbInit, so it is null
     * until init has run.
     */
    private EditableTablePanel prefixesTable;

    /**
     * Holds the target namespace attribute at its top and, in its centre, defaultPanel, so the
     * default namespace field sits below the target one.
     */
    private JPanel targetPanel = new JPanel();
    private BorderLayout targetPanelBorderLayout = new BorderLayout();
    private com.jalmedex.capestudio.common.gui.widget.MutableAttribute targetAttribute;

    private JPanel defaultPanel = new JPanel();
    private BorderLayout defaultPanelBorderLayout = new BorderLayout();
    private com.jalmedex.capestudio.common.gui.widget.MutableAttribute defaultAttribute;

    /**
     * Column indexes into each table row: a prefix goes in column 0 and its URI in column 1.
     */
    private static final int PREFIX = 0;
    private static final int NAMESPACE = 1;

    public DefinitionPanel()
    {
        super();

        init();

        // This must follow init, because columnNames and columnTypes are only assigned inside
        // jbInit.
        prefixesTable.setupTable(columnNames, columnTypes);
    }

    public DefinitionPanel(com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase definition)
    {
        super(definition);

        init();
    }

    /**
     * The cast holds because jbInit builds targetAttribute around a URINameTextField.
     */
    public void setTargetNamespace(String name)
    {
        ((URINameTextField)targetAttribute.getAttributeComponent()).
            setText(name);
    }

    public void setDefaultNamespace(String name)
    {
        ((URINameTextField)defaultAttribute.getAttributeComponent()).
            setText(name);
    }

    private void init()
    {
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            // Failures are only logged, so a panel whose build failed is still returned, with some
            // of its components possibly unset.
            logger.exception(e, 
                "Error occured while creating: " + this.getClass().getName());
        }
    }

    private void jbInit()
        throws Exception
    {
        // Components
        prefixesTable = new EditableTablePanel(new WSDLTable());
        prefixesTable.getAddButton().setToolTipText(resourceBundle.getResourceString("TOOLTIP_ADD_NAMESPACE"));
        prefixesTable.getRemoveButton().setToolTipText(resourceBundle.getResourceString("TOOLTIP_REMOVE_NAMESPACE"));

        // Setup columns
        columnNames = new String[]{resourceBundle.getResourceString("TABLE_COLUMN_PREFIX"),
                                   resourceBundle.getResourceString("TABLE_COLUMN_NAMESPACE")};
        // One value object per column, in the same order as columnNames: a Name for the prefix and
        // a URIName for the namespace.
        columnTypes = new Object[]{new com.jalmedex.capestudio.common.util.Name(), 
                                   new com.jalmedex.capestudio.common.util.URIName()};

        // Main panel properties
        titleLabel.setText(resourceBundle.getResourceString("LABEL_DEFINITION"));
        infoTextArea.setText(resourceBundle.getResourceString("TEXTAREA_DEFINITION"));
        infoLabel.setText(resourceBundle.getResourceString("LABEL_NAMESPACE_DETAILS"));

        // Namespace prefixes table
        infoPanel.add(prefixesTable, BorderLayout.CENTER);

        targetPanel.setLayout(targetPanelBorderLayout);

        // Setup the Target Namespace attribute
        targetAttribute = 
            new com.jalmedex.capestudio.common.gui.widget.MutableAttribute(
                    resourceBundle.getResourceString("LABEL_TARGET_NAMESPACE"),
                    new com.jalmedex.capestudio.common.gui.URINameTextField());

        targetPanel.setBorder(BorderConstants.INDENT);
        targetPanel.add(targetAttribute, BorderLayout.NORTH);

        defaultPanel.setLayout(defaultPanelBorderLayout);

        // Setup the Default Namespace attribute
        defaultAttribute = 
            new com.jalmedex.capestudio.common.gui.widget.MutableAttribute(
                    resourceBundle.getResourceString("LABEL_DEFAULT_NAMESPACE"),
                    new com.jalmedex.capestudio.common.gui.URINameTextField());

        // The default attribute goes to the top of its own panel, and that panel fills the centre
        // of targetPanel, which stacks the two fields.
        defaultPanel.add(defaultAttribute, BorderLayout.NORTH);
        targetPanel.add(defaultPanel, BorderLayout.CENTER);

        basePanel.add(targetPanel, BorderLayout.CENTER);
    }

    public WSDLTable getTable()
    {
        return (WSDLTable)prefixesTable.getTable();
    }

    public JTextComponent getTargetNamespaceComponent()
    {
        return (URINameTextField)targetAttribute.getAttributeComponent(); 
    }

    public JTextComponent getDefaultNamespaceComponent()
    {
        return (URINameTextField)defaultAttribute.getAttributeComponent(); 
    }

    protected void setupPanelObject()
    {
        // Any other object type, including null, leaves every field as it was.
        if(wsdlObject instanceof CSDefinition)
        {
            setupDefinition((CSDefinition)wsdlObject);
        }
    }

    private void setupDefinition(CSDefinition definition)
    {
        if(definition == null)
        {
            return;
        }
        
        // A definition with no QName gets an empty name, so a name from an earlier object is not
        // left showing.
        if(definition.getQName() != null)
        {
            setName(definition.getQName().getLocalPart());
        }
        else
        {
            setName(new String());
        }

        setDocumentation(definition.getDocumentation());
        setTargetNamespace(definition.getTargetNamespace());
        setDefaultNamespace(definition.getDefaultNamespace());
        setupDefinitionPrefixes(definition);
    }

    private void setupDefinitionPrefixes(CSDefinition definition)
    {
        // Rows from the previously shown object are cleared before the new data is built.
        prefixesTable.getTable().clearAllRows();

        Namespace[] namespaces = definition.getOrderedNamespaces(); 
        // For example, three ordered namespaces give a 3x2 array in which row i holds the prefix
        // at PREFIX and the URI at NAMESPACE, keeping the order from getOrderedNamespaces.
        Object[][] data = new Object[namespaces.length][2];

        for(int i = 0; i < namespaces.length; i++)
        {
            data[i][PREFIX] = namespaces[i].getPrefix();
            data[i][NAMESPACE] = namespaces[i].getNamespaceURI();
        }
     
        ((TableModel) prefixesTable.getTable().getModel()).setData(data);
    }

    // main for testing...
    public static void main(String[] args)
    {
        UIManagerProperties.init();

        // With a null object, setupPanelObject matches nothing, so only the empty layout is shown.
        DefinitionPanel panel = new DefinitionPanel(null);

        JFrame frame = ComponentUtils.createTestMainFrame(panel.getClass().getName(), 500, 500, panel);
        frame.setVisible(true);
    }
}
