/*
 * Shows an XML schema as editable text. setupPanel loads the schema's text, and getSchema parses
 * the edited text into a new schema object. Edits mark the WSDL file as updated, but only once
 * loading has finished.
 */
package com.jalmedex.capestudio.wsdleditor.gui.view.panel;

import com.jalmedex.capestudio.common.xml.dom.XMLParseException;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.wsdleditor.gui.manager.DataManager;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

/**
 * This panel is the container for the XML Schema Editor.
 */
public class SchemaPanel extends XMLEditorPanel
{
  private static final Logger logger = LogControl.getLogger(SchemaPanel.class);

  /**
   * False while setupPanel loads text, so the change events caused by loading do not mark the file
   * updated.
   */
  private boolean isInit;

  public SchemaPanel(InstanceManager iManager)
  {
    super(iManager);
  }

  public SchemaPanel(InstanceManager iManager, XMLSchemaContent domContent)
  {
    this(iManager);
    setupPanel(domContent);
  }

  /** 
   * @return XMLSchemaContent
   * @throws XMLParseException
   */
  public XMLSchemaContent getSchema() throws XMLParseException
  {
    try
    {
      // A parse failure is rethrown as XMLParseException; any other exception is dropped and null
      // is returned.
      return new XMLSchemaContent(getEditorPane().getText());
    }
    catch (Exception e)
    {
      if( e instanceof XMLParseException)
      {
        throw(XMLParseException)e;
      }
    }
    return null;
  }

  /** 
   * @see com.jalmedex.capestudio.wsdleditor.gui.view.panel.XMLEditorPanel#requiresUndoListener()
   */
  protected boolean requiresUndoListener()
  {
    // Undo is tracked only in tree view, and only while this panel is the current one.
    isUndoEnabled = instanceManager.getViewManager().isTreeView()
                    && equals(instanceManager.getPanelManager().getCurrentPanel());
    return isUndoEnabled;
  }

  public boolean hasChanged()
  {
    // With a schema loaded, a change counts only if the base flag is set and the text differs from
    // the schema's text without carriage returns, so edits undone back to the original report no
    // change.
    if(domContent == null)
    {
       return super.hasChanged();
    }
    else
       return (super.hasChanged() && 
               (domContent.toStringNoSlashR().compareTo(editorPane.getText().toString())!=0));


  }

  public void setHasChanged(boolean b)
  {
    super.setHasChanged(b);
    if (isInit && b)
    {
      if( instanceManager != null)
        getDataManager().setFileUpdated(true);
    }
  }

  public void setupPanel(XMLSchemaContent domContent)
  {
    this.domContent = domContent;
    isInit = false;
    String text = null;

    if (domContent == null)
      text = new String();
    else
      text = domContent.toString();

    super.setupPanel(text);

    isInit = true;
  }

  private DataManager getDataManager()
  {
    return ((InstanceManager)instanceManager).getWSDLDataManager();
  }

}
