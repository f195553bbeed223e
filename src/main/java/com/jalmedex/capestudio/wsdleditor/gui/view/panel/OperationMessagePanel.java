/*
 * Edits the SOAP binding details of one operation message: a parts field with an Add button, a use
 * combo box, encoding-style and namespace fields, and a table of SOAP headers. jbInit builds the
 * nested layout and the five-column header table once, and the getters and setters then read and
 * write those widgets directly. setHeaders fills the table in two steps. First setupMessageTypes
 * refreshes the message and part choices from the parent's WSDL definition, then getSOAPHeader
 * turns each header into a row. The types and partTypes fields are shared by these steps and serve
 * as the choice lists of the first two columns.
 */
package com.jalmedex.capestudio.wsdleditor.gui.view.panel;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.model.CSComboBoxModel;
import com.jalmedex.capestudio.common.gui.model.ObjectTableModel;
import com.jalmedex.capestudio.common.gui.panel.EditableTablePanel;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.common.gui.widget.EditableAttribute;
import com.jalmedex.capestudio.common.gui.widget.MutableAttribute;
import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.util.TypeImpl;
import com.jalmedex.capestudio.common.xml.util.CSQName;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;
import com.jalmedex.capestudio.wsdleditor.gui.view.table.WSDLTable;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMessage;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSUseType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPHeaderImpl;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;
import javax.wsdl.extensions.soap.SOAPHeader;

public class OperationMessagePanel extends JPanel
{
    private static final Logger logger = LogControl.getLogger(OperationMessagePanel.class);

    /**
     * Column positions of the header table; columnNames, columnTypes and each row built by
     * getSOAPHeader all follow this order.
     */
    public static final int MESSAGE           = 0;
    public static final int PART              = 1;
    public static final int USE               = 2;
    public static final int ENCODING_STYLES   = 3;
    public static final int NAMESPACE         = 4;

    /**
     * Shared by all instances; each jbInit call assigns it again from
     * WSDLEditorResourceBundle.getHandle().
     */
    protected static WSDLEditorResourceBundle resourceBundle;

    private BorderLayout thisBorderLayout = new BorderLayout();
    private JPanel contentPanel = new JPanel();
    private BorderLayout contentBorderLayout = new BorderLayout();

    private BorderLayout partsPanelBorderLayout = new BorderLayout();
    private JPanel partsPanel = new JPanel();
    private EditableAttribute partsAttribute = new EditableAttribute();

    private JPanel messagePanel;
    private BorderLayout messagePanelBorderLayout;    
    private Button messageButton;
        
    private BorderLayout usePanelBorderLayout = new BorderLayout();
    private JPanel usePanel = new JPanel();
    private MutableAttribute useAttribute;
    
    private BorderLayout encodingStylesPanelBorderLayout = new BorderLayout();
    private JPanel encodingStylesPanel = new JPanel();
    private EditableAttribute encodingStylesAttribute = new EditableAttribute();
    
    private BorderLayout namespacePanelBorderLayout = new BorderLayout();
    private JPanel namespacePanel = new JPanel();
    private EditableAttribute namespaceAttribute = new EditableAttribute();

    private BorderLayout headersPanelBorderLayout = new BorderLayout();
    private JPanel headersPanel = new JPanel();
    private EditableTablePanel editableTablePanel;
    
    /**
     * Both arrays are indexed by the MESSAGE to NAMESPACE constants; setHeaders overwrites the
     * first two type entries on each call.
     */
    private String[] columnNames;
    private Object[] columnTypes;
    
    /**
     * May be null, as in main; setHeaders needs it non-null whenever a list element is a plain
     * SOAPHeader that must be wrapped.
     */
    private BindingOperationPanel parent;
    
    /** Model describing the types in this panel*/
    private TypeImpl types;
    /**
     * Choice list of part names for the part column; setupMessageTypes, getSOAPHeader and
     * setPartTypes all replace it.
     */
    private TypeImpl partTypes;
    
    public OperationMessagePanel(BindingOperationPanel p)
    {
        super();        
        this.parent = p;
        try 
        {
          jbInit();
        }
        catch (Exception e) 
        {
           logger.error("Exception Generating "+getClass().getName(), e);
        }
        editableTablePanel.setupTable(columnNames, columnTypes);
    }
    
    /**
     * Returns the Add button shown beside the parts field; this class registers no listener on it.
     */
    public Button getAddPartsComponent()
    {
        return messageButton;
    }

    public String getEncodingStyles()
    {
      return encodingStylesAttribute.getAttributeValue();
    }

    public JTextComponent getEncodingStylesComponent()
    {
      return (JTextComponent)encodingStylesAttribute.getAttributeComponent();
    }
    
    public String getNamespace()
    {
        return namespaceAttribute.getAttributeValue();
    }

    public JTextComponent getNamespaceComponent()
    {
      return (JTextComponent)namespaceAttribute.getAttributeComponent();
    }

    public String getParts()
    {
      return partsAttribute.getAttributeValue();
    }

    public JTextComponent getPartsComponent()
    {
      return (JTextComponent)partsAttribute.getAttributeComponent();
    }

    /**
     * The combo model holds the values of CSUseType.getTypes(), so the selected item is cast to
     * CSUseType; it is null when nothing is selected.
     */
    public CSUseType getUse()
    {
      return (CSUseType)getUseComponent().getSelectedItem();
    }

    public JComboBox getUseComponent()
    {
      return (JComboBox)useAttribute.getAttributeComponent();
    }

    public void setEncodingStyles(String encodingStyles)
    {
      encodingStylesAttribute.setAttributeValue(encodingStyles);
    }

    /**
     * Elements that are CSSOAPHeaderImpl are used as they are, and plain SOAPHeader objects are
     * wrapped with the parent's WSDL manager.
     */
    public void setHeaders(List soapHeaders)
    {      
        // Old rows and user objects are removed first, so repeated calls replace the table rather
        // than append to it.
        getHeadersTable().clearAllRows();
        // Choices are recomputed before the column types are installed, so the message column
        // lists the definition's current messages.
        setupMessageTypes();
        columnTypes[0] = types;
        columnTypes[1] = partTypes;
        getHeadersTable().setupTableTypes(columnTypes);
        Object[][] data = new Object[soapHeaders.size()][];
        int i=0;
        Iterator iterator = soapHeaders.iterator();
        ObjectTableModel model = (ObjectTableModel)getHeadersTable().getModel();
        model.removeAllUserObjects();
        CSSOAPHeaderImpl header = null;
        Object headerValue = null;
        while(iterator.hasNext())
        {
            headerValue = iterator.next();
            if(headerValue instanceof CSSOAPHeaderImpl)
                header = (CSSOAPHeaderImpl)headerValue;
            else if(headerValue instanceof SOAPHeader)
                header = new CSSOAPHeaderImpl(parent.getWSDLObject().getWSDLManager(), (SOAPHeader)headerValue);
            // The row and its header object are added at the same index, so data row i matches
            // user object i of the model.
            data[i++] = getSOAPHeader(header);    
            model.addUserObject(header);
        }
        model.setData(data);
    }

    public void setNamespace(String namespace)
    {
        namespaceAttribute.setAttributeValue(namespace);
    }

    public void setParts(String parts)
    {
        partsAttribute.setAttributeValue(parts);
    }

    public void setUse(CSUseType use)
    {
        getUseComponent().setSelectedItem(use);
    }

    /**
     * The resource bundle must be loaded first, because every label and column name comes from it.
     */
    private void jbInit() throws Exception
    {
      resourceBundle = WSDLEditorResourceBundle.getHandle();
      
      columnNames = new String[]{
          resourceBundle.getResourceString("TABLE_COLUMN_MESSAGE"),
          resourceBundle.getResourceString("TABLE_COLUMN_PART"),
          resourceBundle.getResourceString("TABLE_COLUMN_USE"),
          resourceBundle.getResourceString("TABLE_COLUMN_ENCODING_STYLES"),
          resourceBundle.getResourceString("TABLE_COLUMN_NAMESPACE")
      };
      
      // Must run before columnTypes is built, since the first two entries are the types and
      // partTypes objects it creates.
      setupMessageTypes();
      
      // The message and part columns choose from TypeImpl lists and the use column from the
      // CSUseType values, while the last two columns take String values.
      columnTypes = new Object[]{
          types,
          partTypes,
          new TypeImpl(CSUseType.getTypes()),
          new String(),
          new String()
      };
      
      //setup main panel
      this.setLayout(thisBorderLayout);
      this.add(contentPanel, BorderLayout.CENTER);
      contentPanel.setLayout(contentBorderLayout);
      
      //setup parts panel
      partsPanel.setLayout(partsPanelBorderLayout);
      partsAttribute.setAttributeName
          (resourceBundle.getResourceString("LABEL_PARTS"));
      
      //setup add part button
      messageButton = new Button(resourceBundle.getResourceString("BUTTON_TEXT_ADD"));
      // Giving the button the same preferred and maximum size, 70 by 21 pixels, keeps it from
      // stretching in the border layout.
      messageButton.setPreferredSize(new Dimension(70, 21));
      messageButton.setMaximumSize(new Dimension(70, 21));
      ComponentUtils.setFontPlain(messageButton);
      messageButton.
              setToolTipText(resourceBundle.getResourceString("TOOLTIP_ADD_SOAP_OPERATION_PART"));          
      messagePanel = new JPanel();
      messagePanelBorderLayout = new BorderLayout();
      messagePanel.setBorder(BorderConstants.INDENT );
      messagePanel.setLayout(messagePanelBorderLayout);
      // The button sits at the bottom of a panel placed east of the parts attribute, so it appears
      // at the lower right of the parts field.
      messagePanel.add(messageButton, BorderLayout.SOUTH);
      partsAttribute.add(messagePanel, BorderLayout.EAST);
      
      //setup use panel
      usePanel.setLayout(usePanelBorderLayout);
      useAttribute = new MutableAttribute
              (resourceBundle.getResourceString("LABEL_USE"), 
               new JComboBox(), BorderLayout.WEST);    
      CSComboBoxModel model = new CSComboBoxModel(CSUseType.getTypes());
      getUseComponent().setModel(model);
      usePanel.setLayout(usePanelBorderLayout);
      useAttribute.setAttributeName
          (resourceBundle.getResourceString("LABEL_USE"));
      
      //setup encoding styles panel
      encodingStylesPanel.setLayout(encodingStylesPanelBorderLayout);
      encodingStylesAttribute.setAttributeName
          (resourceBundle.getResourceString("LABEL_ENCODING_STYLES"));

      //setup namespace panel
      namespacePanel.setLayout(namespacePanelBorderLayout);
      namespaceAttribute.setAttributeName
          (resourceBundle.getResourceString("LABEL_NAMESPACE"));
     
      //setup headers panel
      headersPanel.setLayout(headersPanelBorderLayout);
      WSDLTable headersTable = new WSDLTable(new ObjectTableModel());
      headersTable.setupTable(columnNames, columnTypes);
      editableTablePanel = new EditableTablePanel(headersTable);
      headersPanel.setBorder(ComponentUtils.createTitledBorder
          (resourceBundle.getResourceString("LABEL_HEADERS")));
      
      //Assemble the completed panel
      contentPanel.add(partsPanel, BorderLayout.NORTH);
      contentPanel.setBorder(BorderConstants.INDENT );
      partsPanel.add(partsAttribute, BorderLayout.NORTH);
      partsPanel.add(usePanel, BorderLayout.CENTER);
      usePanel.add(useAttribute, BorderLayout.NORTH);
      usePanel.add(encodingStylesPanel, BorderLayout.CENTER);
      encodingStylesPanel.add(encodingStylesAttribute, BorderLayout.NORTH);
      encodingStylesPanel.add(namespacePanel, BorderLayout.CENTER);
      namespacePanel.add(namespaceAttribute, BorderLayout.NORTH);
      contentPanel.add(headersPanel, BorderLayout.CENTER);
      headersPanel.add(editableTablePanel, BorderLayout.CENTER);
    }
    
    /**
     * Rebuilds types from all message QNames in the parent's definition, and partTypes from the
     * part names of the message that types currently yields; without a parent or WSDL object both
     * become empty lists.
     */
    private void setupMessageTypes()
    {
        if(parent != null && parent.getWSDLObject() != null)
        {
            types = new TypeImpl
                (parent.getWSDLObject().getWSDLManager().
                    getCSDefinition().getMessageQNames());
            // With no message in the definition, or none found, partTypes is left empty.
            // An empty TypeImpl returns the string "Default" rather than a CSQName.
            Object messageName = types.getType();
            CSMessage message = !(messageName instanceof CSQName) ? null
                    : (CSMessage)parent.getWSDLObject().getWSDLManager().getCSDefinition().
                        getMessage(((CSQName)messageName).getDelegate());
            partTypes = message == null ? new TypeImpl()
                    : new TypeImpl(message.getOrderedPartNames().toArray());
        } 
        else
        {
            types = new TypeImpl();
            partTypes = new TypeImpl();
        }
    }

    public EditableTablePanel getHeadersTablePanel()
    {
        return editableTablePanel;
    }
    
    public WSDLTable getHeadersTable()
    {
        return(WSDLTable)editableTablePanel.getTable();
    }
    
    /**
     * Builds one row in column order: message QName, part, use, encoding styles and namespace URI.
     * A null use, encoding-style list or namespace becomes an empty string.
     */
    private Object[] getSOAPHeader(CSSOAPHeaderImpl header) 
    {
        Object[] array = new Object[5];
        int i = 0;
        CSQName qname = null;
        CSMessage message = null;
        // Without a parent, the QName is built with no WSDL manager and the message stays
        // unresolved.
        if(parent != null && parent.getWSDLObject() != null)
        {
            qname = new CSQName(header.getMessage(), 
                    parent.getWSDLObject().getWSDLManager());
            message = (CSMessage)parent.getWSDLObject().getWSDLManager().
                getCSDefinition().getMessage(qname.getDelegate());
        }
        else
        {
            qname = new CSQName(header.getMessage(), null);            
        }
        array[i++] = qname;

        // When the message resolves, the part cell is a choice list of its part names with the
        // header's part selected. The partTypes field is replaced as well, so after setHeaders it
        // holds the last resolved header's list; otherwise the cell is the raw part value.
        if(message != null)
        {
            partTypes = new TypeImpl(message.getOrderedPartNames().toArray());
            partTypes.setValue(header.getPart());
            array[i++] = partTypes;
        }
        else
            array[i++] = header.getPart();
        
        if(header.getUse() != null)
           array[i++] = new String(header.getUse());
        else
           array[i++] = new String();
            
        // Styles are joined with single spaces, so a list of two URIs becomes one string with a
        // space between them.
        if(header.getEncodingStyles() != null)
           array[i++] = new String(StringUtils.toString
                   (header.getEncodingStyles().toArray(), " "));
        else
           array[i++] = new String();
            
        if(header.getNamespaceURI() != null)
           array[i++] = new String(header.getNamespaceURI());
        else
           array[i++] = new String();
            
        return array;
    }
    
    /**
     * setHeaders recomputes partTypes through setupMessageTypes, so a list set here lasts only
     * until the next setHeaders call.
     */
    public void setPartTypes(Object[] objs)
    {
      partTypes = new TypeImpl(objs);
    }
    
    /**
     * Opens the panel alone in a 300 by 300 frame; with a null parent the message and part lists
     * are empty.
     */
    public static void main(String[] args) 
    {
      UIManagerProperties.init();
      JPanel panel = new OperationMessagePanel(null);
      JFrame frame = ComponentUtils.createTestMainFrame
          (panel.getClass().getName(), 300, 300, panel);
      frame.setVisible(true);
    }
}
