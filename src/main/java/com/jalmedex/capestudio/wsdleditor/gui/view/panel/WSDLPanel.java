/*
 * Shows the current WSDL document as editable text, reloading it from the WSDL data manager
 * whenever that manager reports a change. It keeps the last loaded DOMContent in domContent so
 * hasChanged can compare the editor text against it. isInit is cleared while text is loaded, so
 * loading does not mark the file as updated. It also finds text with the shared find criteria, and
 * jumps from validation results to the matching spot: by line and column, or by searching for the
 * WSDL objects an error names.
 */
package com.jalmedex.capestudio.wsdleditor.gui.view.panel;

import com.jalmedex.capestudio.common.event.ChangeEvent;
import com.jalmedex.capestudio.common.event.ChangeListener;
import com.jalmedex.capestudio.common.find.FindCriteria;
import com.jalmedex.capestudio.common.gui.Table;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.wsdl.validation.WSDLValidationHelper;
import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.WSDLContent;
import com.jalmedex.capestudio.common.xml.dom.XMLFragmentContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.validation.ValidationError;
import com.jalmedex.capestudio.wsdleditor.gui.manager.DataManager;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.event.MouseEvent;
import java.text.MessageFormat;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.xml.namespace.QName;

/**
 * Text editor panel showing the WSDL source of the current document.
 */
public class WSDLPanel extends XMLEditorPanel implements ChangeListener
{
    private static final Logger logger = LogControl.getLogger(WSDLPanel.class);
    /**
     * False only while setupPanel is loading text, so changed flags raised by that load are not
     * passed on to the data manager.
     */
    private boolean isInit;

    /**
     * This is the basic constructor for the class.
     *
     * @param instanceManager A reference to the top-level InstanceManager.
     */
    public WSDLPanel(InstanceManager instanceManager) {
        super(instanceManager);
    }

    /**
     * Provides the WSDL functionality of this method which transfers the
     * WSDL content from the manager over to the Text Area.
     */
    public void updateEditorPane() {
        try {
            // Any failure to get the content shows an empty editor instead, and the exception is
            // logged only at debug level.
            setupPanel(getDataManager().getWSDLManager().getWSDLContent());
        } catch(Exception ex) {
            setupPanel("");
            logger.debug("Exception updating the text editor pane.", ex);
        }
    }

    public void setHasChanged(boolean hasChanged) {
        super.setHasChanged(hasChanged);
        // Only edits made after a load finishes mark the data manager's file as updated; the null
        // check keeps this from running without an instance manager.
        if(isInit && hasChanged && instanceManager !=null) getDataManager().setFileUpdated(true);
    }

    /**
     * Loads raw text and tries to parse it as WSDL. If parsing throws, content stays null, so
     * domContent is cleared and hasChanged falls back to the base flag.
     */
    public void setupPanel(String text) {
        isInit=false;
        super.setupPanel(text);
        DOMContent content = null;
        try {
            content = new WSDLContent(text);
        } catch (Exception ex) {
        }

        domContent = content;
        isInit=true;
    }

    /**
     * This method handles the setting of the content to the editor pane.
     */
    public void setupPanel(DOMContent content) {
        // Skips reloading when both contents are null or the new one equals the current one, so
        // the editor text, caret and validation result are not reset for no change.
        if((content == null && domContent==null) || (content!=null && content.equals(domContent))) return;
        isInit=false;
        String text = null;
        // domContent is set before the text is loaded so that hasChanged compares against the new
        // content.
        domContent=content;
        if(content == null) {
            text = new String();
        } else {
            text = content.toStringNoSlashR();
        }

        super.setupPanel(text);
        isInit=true;
    }

    /**
     * Event handler for change to DataManager.
     *
     * @param e The change event.
     */
    public void changeHappened(ChangeEvent e) {
        updateEditorPane();
    }

/**
     * Figures out if text has been changed since last check.
     *
     * @return True for yes, false for no.
     */
    public boolean hasChanged() {
        if(domContent==null) return super.hasChanged();
        // An edit counts only if the base flag is set and the text also differs from domContent's
        // serialized form, so an edit that restores the loaded text reports no change.
        return (super.hasChanged() && (domContent.toStringNoSlashR().compareTo(editorPane.getText().toString())!=0));
    }

    /**
     * Replaces the shared criteria with one holding only this text, then searches from the caret,
     * ignoring the selected-text and from-start options.
     */
    public void find(String text)
    {
        FindCriteria criteria = new FindCriteria();
        criteria.setText(text);
        instanceManager.getFindManager().setFindCriteria(criteria);
        find(true);
    }

    /**
     * Stores the caller's criteria and searches with all of its options applied.
     */
    public void find(FindCriteria criteria)
    {
        instanceManager.getFindManager().setFindCriteria(criteria);
        find(false);
    }

    public void findNext()
    {
        find(true);
    }

    private void find(boolean ignoreStart)
    {
        FindCriteria criteria = instanceManager.getFindManager().getFindCriteria();

        String textToFind = criteria.getText();

        // A null or empty search string returns without a search or a message.
        if (textToFind == null || textToFind.length() == 0)
        {
            return;
        }
        int offset = 0;
        int endOffset = -1;

        // Selected-text scope applies only to searches started through find(FindCriteria); with
        // nothing selected it reports the text as not found.
        if (criteria.isSelectedText() && !ignoreStart)
        {
            if (editorPane.getSelectionStart() == editorPane.getSelectionEnd())
            {
                messageStringNotFound(textToFind);
                return;
            }
            offset = editorPane.getSelectionStart();
            endOffset = editorPane.getSelectionEnd();
        }

                // With no selection range, the search covers the whole document.
                if (endOffset == -1 || endOffset == 0)
        {
      endOffset = editorPane.getText().length();
        }

    String text = null;
        // Case-insensitive search lowercases both the range and the search string, so indexes
        // still match the document.
        if (!criteria.isCaseSensitive())
        {
            text = editorPane.getText(offset, endOffset - offset).
                   toLowerCase();
            textToFind = textToFind.toLowerCase();
        }
        else
        {
            text = editorPane.getText(offset, endOffset - offset);
        }


        int index = 0;
        // Searches that start from the caret wrap around: forward from the caret, then from the
        // start of the range. With the caret at 50 and offset 10, indexOf starts at 40 in the
        // sliced text.
        if (!criteria.isFromStart() || ignoreStart)
        {
            if (criteria.isForward())
            {
                // The caret is a document offset while text is the sliced range, so offset is
                // taken off it.
                index = text.indexOf(textToFind, editorPane.
                                     getCaretPosition() - offset);
                if (index == -1)
                {
                    index = text.indexOf(textToFind);
                }
            }
            else
            {

                // Searches text before caret minus one, so a match ending at the caret, such as
                // the current selection, is skipped; the end index is kept at 0 or above.
                index = text.substring(0, Math.max(0, editorPane.getCaretPosition() - offset - 1)).
                        lastIndexOf(textToFind);
                // Backward wrap takes the last match anywhere in the range.
                if (index == -1)
                {
                    index = text.lastIndexOf(textToFind);
                }
            }
        }
        else
        {
            // From-start searches take the first match, or the last match when searching backward.
            if (criteria.isForward())
            {
                index = text.indexOf(textToFind);
            }
            else
            {
                index = text.lastIndexOf(textToFind);
            }
        }

        // Moves the range-relative index back to a document offset; a miss stays -1.
        if (index != -1) index += offset;
        if(logger.isDebugEnabled())
            logger.debug("Finding Text [" + textToFind + "] at index [" + index + "]");

        if (index > -1)
        {
            editorPane.select(index, index + textToFind.length());
                        editorPane.requestFocus();
        }
        else
        {
            // The message shows the text as the user typed it, not the lowercased copy.
            messageStringNotFound(criteria.getText());
        }
    }

    /**
     * Puts the not-found message in the status bar and also shows it in a warning dialog.
     */
    private void messageStringNotFound(String textToFind)
    {
        String messageText = MessageFormat.format(resourceBundle.
            getResourceString("MESSAGE_FIND_STRING_NOT_FOUND"), textToFind);
        instanceManager.getStatusBar().setText(messageText);
        MessageDialog.displayWarning(
            instanceManager.getFrame(),
            resourceBundle.getResourceString("MESSAGE_FIND_STRING_NOT_FOUND_TITLE"),
            messageText);
    }



    /**
     * A single click selects the error's line. A double click selects its character position if it
     * has one. Otherwise it moves the caret to 0 and searches for each error parameter from last
     * to first; only the first search treats its object as a declaration.
     */
    protected void resultTableMouseClicked(MouseEvent e)
    {
        if (e.getClickCount() == 1)
        {
            Table table = validationResultPanel.getTable();
            Object object = table.getValueAt(table.getSelectedRow(),1);
            if(object instanceof ValidationError) {
                ValidationError error = (ValidationError)object;
                if(error.getLineNumber()>=0)
                    findObject(error.getLineNumber());
            }
        } else if (e.getClickCount() == 2)
        {
            Table table = validationResultPanel.getTable();
            Object object = table.getValueAt(table.getSelectedRow(),1);
            if(object instanceof ValidationError) {
                ValidationError error = (ValidationError)object;
                if(error.getLineNumber()>=0 && error.getCharacterPosition()>=0) {
                    findObject(error.getLineNumber(),error.getCharacterPosition());
                } else {
                    Object[] objs = error.getParameters();
                    if(objs==null) return;
                    else {
                        // Starting at 0 makes the chain of searches run from the top of the
                        // document, since each search begins at the caret.
                        editorPane.setCaretPosition(0);
                        boolean isFirst =true;
                        for(int i=objs.length;i>0; i--) {
                            findObject(objs[i-1],isFirst);
                            isFirst=false;
                        }
                    }
                }
            }

        }
    }

    /**
     * Finds where the object is declared.
     */
    public void findObject(Object object) {
        findObject(object,true);
    }
    /**
     * Builds a search string for the WSDL object and searches for it from the caret. Some cases
     * first jump to a preceding marker so that the final search lands inside it. With start false,
     * Message, Binding and PortType search for a reference attribute instead of a declaration. Any
     * step that misses also shows the not-found warning.
     */
    private void findObject(Object object, boolean start) {
        String text = null;



        if(object instanceof Message) {
            // For a message whose name is Foo this searches for: message name="Foo".
            if(start) text = "message name=\"" +WSDLValidationHelper.getName(object)+"\"";
            else {
                find(" message=\"");
                text=WSDLValidationHelper.getName(object)+"\"";
            }
        } else if(object instanceof Binding) {
            if(start) text = "binding name=\"" +WSDLValidationHelper.getName(object)+"\"";
            else {
                // Read before the next find, which replaces the criteria; the earlier search text
                // is then added after the binding name.
                String textToFind = instanceManager.getFindManager().getFindCriteria().getText();
                find(" binding=\"");
                text=WSDLValidationHelper.getName(object)+"\" "+textToFind;
            }
        } else if(object instanceof BindingOperation) {
            text = "operation name=\"" +WSDLValidationHelper.getName(object)+"\"";
        } else if(object instanceof Definition) {
            find("definitions");
            String name = WSDLValidationHelper.getName(object);
            // A definition without a name only moves to "definitions".
            if(name!=null && name.length()>0)
                text = "name=\"" +name+"\"";
        } else if(object instanceof Operation) {
            text = "operation name=\"" +WSDLValidationHelper.getName(object)+"\"";
        } else if(object instanceof Part) {
            find("part ");
            text = "name=\"" +WSDLValidationHelper.getName(object)+"\"";
        } else if(object instanceof Port) {
            find("port=\"");
            text = "name=\"" +WSDLValidationHelper.getName(object)+"\"";
        } else if(object instanceof PortType) {
            if(start) text = "portType name=\"" +WSDLValidationHelper.getName(object)+"\"";
            else {
                find(" type=\"");
                text=WSDLValidationHelper.getName(object)+"\"";
            }
        } else if(object instanceof QName) {
            text=WSDLValidationHelper.getName(object)+"\"";
        } else if(object instanceof Service) {
            text = "service name=\"" +WSDLValidationHelper.getName(object)+"\"";
        } else if(object instanceof XMLFragmentContent) {
            find("types");
            text = "name=\"" + ((XMLFragmentContent)object).getName()+"\"";
        } else if(object instanceof XMLSchemaContent) {
            find("types");
            text = ((XMLSchemaContent)object).getTargetNamespace();
            // A schema without a target namespace gets no final search, leaving the selection on
            // "types".
            if(text!=null && text.length()>0) {
                text="targetNamespace=\""+text+"\"";
            }

        }
        // Empty or null search text means no final search is run.
        if(text!=null && text.length()>0)
            find(text);
    }



    private void updateText()
    {
        try
        {
            // Pushes the editor text into the WSDL manager; any failure is logged at debug level
            // and the manager's content is left to that call's outcome.
            getDataManager().getWSDLManager().setWSDLContent(editorPane.getText());
        }
        catch (Exception ex)
        {
            logger.debug("Could not set wsdl content.", ex);
        }
    }

    private DataManager getDataManager()
    {
        // Casts to the WSDL editor's InstanceManager, whose data manager holds the WSDL content.
        return ((InstanceManager)instanceManager).getWSDLDataManager();
    }
}
