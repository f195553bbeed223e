package com.jalmedex.capestudio.wsdleditor.gui.view.panel;

import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;
import com.jalmedex.capestudio.common.xml.util.Namespace;
import com.jalmedex.capestudio.wsdleditor.gui.manager.DataManager;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

/**
 * Panel that lets the user edit the XML text of a schema fragment.
 */
public class SchemaFragmentPanel extends XMLEditorPanel
{
  /**
   * Text editor for one schema fragment, with namespace prefixes rewritten to match the namespace
   * manager.
   */
  private static final Logger logger = LogControl.getLogger(SchemaFragmentPanel.class);

  /**
   * False while setupPanel loads text, so changes caused by loading do not mark the file as
   * updated.
   */
  private boolean isInit;

  public SchemaFragmentPanel(InstanceManager iManager)
  {
    super(iManager);
  }

  public SchemaFragmentPanel(InstanceManager iManager, SchemaFragmentContent domContent)
  {
    this(iManager);
    setupPanel(domContent);
  }

  /**
   * This method is used to return the XML text edited in this panel.
   * 
   * @return The text from the first '<' to the last '>', or the whole text if no such range exists.
   */
  public String getXMLText()
  {
    String xmlString = getEditorPane().getText();
    int indexOpenTag = xmlString.indexOf("<");
    int indexClosedTag = xmlString.lastIndexOf(">");
    // For "x <a/> y" this returns "<a/>"; if there is no '>' after the first '<', the text is
    // returned as is.
    if (indexOpenTag != -1 && indexClosedTag != -1 && indexClosedTag > indexOpenTag)
      return xmlString.substring(indexOpenTag, indexClosedTag+1);
    else
      return xmlString;
  }

  /**
   * This method will set the property as to whether this panel has changed.
   */
  public void setHasChanged(boolean b)
  {
    super.setHasChanged(b);
    // Only changes made by the user after loading mark the file as updated.
    if (isInit && b)
    {
      if( instanceManager != null)
        getDataManager().setFileUpdated(true);
    }
  }

   
  /** 
   * @see com.jalmedex.capestudio.wsdleditor.gui.view.panel.XMLEditorPanel#requiresUndoListener()
   */
  protected boolean requiresUndoListener()
  {
    // Undo is enabled only in tree view and only when this panel is the current one.
    isUndoEnabled = instanceManager.getViewManager().isTreeView()
                    && equals(instanceManager.getPanelManager().getCurrentPanel());
    return isUndoEnabled;
  }

  public void setupPanel(SchemaFragmentContent content)
  {
    domContent = content;
    // Listeners are removed so loading the text fires no edit events; isInit stays false until
    // loading ends.
    removeListeners(); // listeners are re-added once the text has been set
    isInit = false;
    String text = null;

    if (content == null)
    {
      text = new String();
    }
    else
    {
      Namespace[] managedNamespaces = getDataManager().getWSDLManager().getNamespaceManager().getNamespaces();

      // Update the XML text with whatever namespace prefixes are currently in the manager
      if(managedNamespaces != null)
      {
        String oldPrefix = null,
               newPrefix = null,
               namespace = null;
        
        for(int i=0; i<managedNamespaces.length; i++)
        {
          namespace = managedNamespaces[i].getNamespaceURI();
          newPrefix = managedNamespaces[i].getPrefix();
          oldPrefix = content.getNamespacePrefix(namespace);
          
          // Each managed namespace has its prefix in the fragment replaced by the manager's prefix
          // before the text is produced.
          content.updatePrefix(newPrefix, oldPrefix, namespace);
        }
      }
      
      text = content.toString();
      
    }
    // The flag and listeners are restored only after the text is in place.
    super.setupPanel(text);
    isInit = true;
    addListeners();
  }

  private DataManager getDataManager()
  {
    return ((InstanceManager) instanceManager).getWSDLDataManager();
  }

}
