/*
 * Specializes the shared editor panel for XML text. It keeps the inherited domContent in step with
 * the editor text, reports edits to the file manager once setup is done, and searches the editor
 * pane for text. Both setup methods clear isInit while they load text, so setHasChanged calls made
 * during loading do not mark the file updated. find and findNext both go through one private
 * search that reads criteria from the find manager, so find must store criteria before findNext
 * can reuse them. Double clicks on a validation result move to the error's line and column.
 */
package com.jalmedex.capestudio.xmleditor.gui.panel;

import com.jalmedex.capestudio.common.find.FindCriteria;
import com.jalmedex.capestudio.common.gui.Table;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.XMLContent;
import com.jalmedex.capestudio.common.xml.validation.ValidationError;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.panel.XMLEditorPanel;
import com.jalmedex.capestudio.xmleditor.gui.resource.XMLEditorResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.event.MouseEvent;
import java.text.MessageFormat;

/**
 * The panel used in the XML editor.
 */
public class XMLPanel extends XMLEditorPanel
{
  private static final Logger logger = LogControl.getLogger(XMLPanel.class);

  /**
   * The resource bundle.
   */
  private static XMLEditorResourceBundle resourceBundle;

  /**
   * The flag to indicate whether the panel is initialised.
   */
  private boolean isInit;
  

  /**
   * Constructor.
   *
   * @param instanceManager the instance manager
   */
  public XMLPanel(InstanceManager instanceManager)
  {
    super(instanceManager);
    // The static field is reassigned on every construction, but getHandle returns the same cached
    // bundle each time.
    resourceBundle = XMLEditorResourceBundle.getHandle();
  }
  
  /**
   * Conveniance - set changed state of this panel's contents and 
   *               inform the project panel.
   */
  public void setHasChanged(boolean hasChanged)
  {
    super.setHasChanged(hasChanged);

    // Only a change to true, made after setup has finished and with a manager present, flags the
    // file as updated; resetting to false never clears that flag.
    if (isInit && hasChanged && instanceManager != null )
    {
      instanceManager.getFileManager().setFileUpdated(true);
    }
  }
  
  /**
   * Set up the panel with the specified text.
   *
   * @param text the text
   */
  public void setupPanel(String text)
  {    
    isInit = false;
    super.setupPanel(text);
    DOMContent content = null;
    try
    {
      content = new XMLContent(text);
    }
    catch (Exception exception)
    {
    }
    // Text that fails to parse is swallowed and leaves domContent null, so hasChanged then relies
    // only on the inherited flag.
    domContent = content;
    isInit = true;
  }

  /**
   * Set up the panel with the specified content.
   *
   * @param content the XML content
   */
  public void setupPanel(DOMContent content)
  {
    // The reload is skipped when both contents are null or equal, so reselecting the same content
    // leaves the editor text and caret untouched.
    if( !((content == null && domContent == null) || (content != null && content.equals(domContent))))
    {
      isInit = false;
      String text = null;
      domContent = content;
      // Null content clears the editor rather than leaving the previous text shown.
      if( content == null ) text = new String();
      else
        text = content.toStringNoSlashR();

      super.setupPanel(text);
      isInit = true;
    }
  }
  
  /**
   * Conveniance - check the has changed state of this object.
   *
   * @return true if the contents have changed, otherwise false
   */
  public boolean hasChanged()
  {
    boolean changed = false;
    
    // With content present, a change counts only if the editor text also differs from the
    // content's serialized form; editing and then restoring identical text reports false.
    if (domContent == null)
      changed = super.hasChanged();
    else
      changed = super.hasChanged() && 
                domContent.toStringNoSlashR().compareTo(editorPane.getText().toString()) != 0; 
                    
    return changed;
  }
  
  /**
   * Find the text in the editor.
   *
   * @param criteria criteria for performing the find
   */
  public void find(FindCriteria criteria)
  {
    // The criteria are kept in the shared find manager so that later findNext calls search with
    // them.
    instanceManager.getFindManager().setFindCriteria(criteria);
    find(false);
  }
  
  /**
   * Implementation of find next functionality.
   */
  public void findNext()
  {
    find(true);
  }
  
  private void find(boolean ignoreStart)
  {      
    FindCriteria criteria = instanceManager.getFindManager().getFindCriteria();
    String textToFind = criteria.getText();
    
    if (textToFind == null || textToFind.length() == 0)
      return;
   
    int offset = 0;
    int endOffset = -1;
    
    // The search is limited to the selection only on a fresh find; findNext always searches the
    // whole text.
    if (criteria.isSelectedText() && ignoreStart == false)
    {
      if (editorPane.getSelectionStart() == editorPane.getSelectionEnd())
      {
        messageStringNotFound(textToFind);
        return;
      }
      
      offset = editorPane.getSelectionStart();
      endOffset = editorPane.getSelectionEnd();
    }

    // With no selection range, the search spans the whole editor text.
    if (endOffset == -1 || endOffset == 0) endOffset = editorPane.getText().length();

    String text = null;
    if (criteria.isCaseSensitive() == false)
    {
      // Both sides are lowercased so that case is ignored.
      text = editorPane.getText(offset, endOffset - offset).toLowerCase();
      textToFind = textToFind.toLowerCase();
    }
    else
      text = editorPane.getText(offset, endOffset - offset);
      
    // Find the string
    int index = 0;
    if (criteria.isFromStart() && ignoreStart == false)
    {  
      if (criteria.isForward())
        index = text.indexOf(textToFind);
      else
        index = text.lastIndexOf(textToFind);
    }
    else
    {
      if (criteria.isForward())
      {
        // The caret position is shifted into slice coordinates, and the search wraps to the first
        // match if none follows the caret. For example, caret 50 with offset 10 searches from
        // slice index 40.
        index = text.indexOf(textToFind, editorPane.getCaretPosition()-offset);
        if (index == -1) index = text.indexOf(textToFind);
      }
      else
      {
        // A backward search looks only at text ending one character before the caret, then wraps
        // to the last match. For example, caret 20 with offset 0 searches slice characters 0 to
        // 18.
        index = text.substring(0, Math.max(0, editorPane.getCaretPosition()-1-offset)).lastIndexOf(textToFind);
        if (index == -1) index = text.lastIndexOf(textToFind);
      }
    }
    // This converts the slice index back to a document position.
    if (index > -1) index = index + offset;
    
    if(logger.isDebugEnabled())
      logger.debug("Finding Text [" + textToFind + "] at index [" + index + "]");
    if (index > -1)
    {      
      editorPane.select(index, index + textToFind.length());
      editorPane.requestFocus();
    }
    else
    {
      // The original criteria text is reported, not the lowercased copy.
      messageStringNotFound(criteria.getText());
    }
  }
  
  /**
   * The not-found message goes both to the status bar and to a modal warning.
   */
  private void messageStringNotFound(String textToFind)
  {
    // Display warning message to client: string not found
    String messageText = MessageFormat.format(resourceBundle.getResourceString("MESSAGE_FIND_STRING_NOT_FOUND"),
                                              new Object[] {textToFind} );
    instanceManager.getStatusBar().setText(messageText);
    
    MessageDialog.displayWarning(instanceManager.getFrame(),
                                 resourceBundle.getResourceString("MESSAGE_FIND_STRING_NOT_FOUND_TITLE"),
                                 messageText);

  }
  
  /**
   * Process double clicks in the result table.
   */
  protected void resultTableMouseClicked(MouseEvent e)
  {
    // Single clicks are ignored.
    if (e.getClickCount() != 2) return;
    
    Table table = validationResultPanel.getTable();
    
    int rowIndex = table.getSelectedRow();
    // Column 1 of the result table holds the error object. Entries with a negative line or
    // position are skipped, because they cannot be located.
    Object object = table.getValueAt(rowIndex, 1);
    
    if (object instanceof ValidationError)
    {
      ValidationError error = (ValidationError) object;
      if (error.getLineNumber() < 0 || error.getCharacterPosition() < 0) return;

      findObject(error.getLineNumber(), error.getCharacterPosition());
    }
  }

}
