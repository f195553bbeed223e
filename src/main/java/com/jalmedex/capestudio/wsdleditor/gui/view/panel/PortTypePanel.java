/*
 * Shows a WSDL port type. Its name and documentation go through the BasePanel setters, and its
 * operations fill a two-column table of name and documentation. init builds the table and sets the
 * title and info texts, after which setupPanelObject loads whatever object wsdlObject holds.
 */
package com.jalmedex.capestudio.wsdleditor.gui.view.panel;

import com.jalmedex.capestudio.common.gui.model.TableModel;
import com.jalmedex.capestudio.common.gui.panel.TablePanel;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.util.Documentation;
import com.jalmedex.capestudio.common.util.Name;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPortType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class PortTypePanel extends BasePanel
{
  private static final Logger logger = LogControl.getLogger(PortTypePanel.class);

  //UI  
  private TablePanel operationTable;

  /**
   * Both constructors set up the table columns.
   */
  public PortTypePanel()
  {
    super();
    init();
    // columnNames and columnTypes are filled by jbInit, so this call must follow init.
    operationTable.setupTable(columnNames, columnTypes);
  }

  public PortTypePanel(CSWSDLBase wsdlObject)
  {
    // The super constructor calls setupPanelObject before init has run, so the object is set up
    // again once init has run.
    super(wsdlObject);
    init();
    operationTable.setupTable(columnNames, columnTypes);
    setupPanelObject();
  }

  private void init()
  {
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      logger.exception(e, "Error occured while creating: " + getClass().getName());
    }
  }

  private void jbInit() throws Exception
  {
    operationTable = new TablePanel();

    // Set up the table columns
    columnNames = new String[] { resourceBundle.getResourceString("TABLE_COLUMN_NAME"),
        resourceBundle.getResourceString("TABLE_COLUMN_DOCUMENTATION") };
    // A Name and a Documentation instance give the types of the two columns, in the order that
    // getPortTypeOperation fills each row.
    columnTypes = new Object[] { new Name(), new Documentation() };
    
    titleLabel.setText(resourceBundle.getResourceString("LABEL_PORT_TYPE_TITLE"));
    
    infoTextArea.setText(resourceBundle.getResourceString("TEXTAREA_PORT_TYPE"));
    
    infoLabel.setText(resourceBundle.getResourceString("LABEL_OPERATIONS_SUMMARY"));
    
    infoPanel.add(operationTable, BorderLayout.CENTER);
  }

  protected void setupPanelObject ()
  {
    // Returns early on calls made before init has created the table; any object other than a
    // CSPortType, including null, is ignored.
    if(operationTable == null)
      return;
    if(wsdlObject instanceof CSPortType)
       setupPortType((CSPortType)wsdlObject);
  }

  private Object[] getPortTypeOperation(CSOperation operation)
  {
    Object[] array = new Object[2];

    int i=0;

    array[i++] = new Name(operation.getName());
    array[i++] = new Documentation(operation.getDocumentation());
    
    return array;
  }

  private void setupPortType(CSPortType portType)
  {
    // Only the local part of the port type's QName is shown as its name.
    setName(portType.getQName().getLocalPart());
    setDocumentation(portType.getDocumentation());
    setupPortTypeOperations(portType);
  }

  private void setupPortTypeOperations(CSPortType portType)
  {
    // Rows are cleared and then replaced, one per operation in list order; a port type with no
    // operations leaves the table empty.
    operationTable.getTable().clearAllRows();

    List operationList = portType.getOperations();
    Object[][] data = new Object[operationList.size()][];

    int i=0;
    Iterator iterator = operationList.listIterator();
    while(iterator.hasNext())
    {
      data[i++] = getPortTypeOperation((CSOperation)iterator.next());
    }
    ((TableModel)operationTable.getTable().getModel()).setData(data);
  }

  public static final void main(String[] args)
  {
    // With a null object, the panel opens in a 500 by 500 frame showing only the title and info
    // texts.
    JPanel panel = new PortTypePanel(null);
    JFrame frame = ComponentUtils.createTestMainFrame(panel.getClass().getName(), 500, 500, panel);
    frame.setVisible(true);
  }
}
