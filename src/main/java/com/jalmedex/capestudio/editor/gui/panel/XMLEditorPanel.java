/*
 * Edits XML as plain text on top of TextEditorPanel while holding a DOMContent that mirrors the
 * loaded document. setupPanel accepts null, any other object, or a DOMContent. Plain text goes
 * through setupPanelString, which tries to parse it, while a DOMContent is kept as it is and its
 * text form is loaded into the pane. The isInit flag is false for the length of each setup, so
 * setHasChanged only marks the file manager's file as updated for changes made after loading.
 * Highlighting comes from an XML token marker.
 */
package com.jalmedex.capestudio.editor.gui.panel;

import org.syntax.jedit.tokenmarker.TokenMarker;
import org.syntax.jedit.tokenmarker.XMLTokenMarker;
import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.XMLContent;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

/**
 * XMLEditorPanel class extends TextEditorPanel to act as the panel used to
 * edit XML information.
 * 
 * @see	com.jalmedex.capestudio.editor.gui.panel.TextEditorPanel
 * @see com.jalmedex.capestudio.common.xml.dom.DOMContent
 * @see com.jalmedex.capestudio.common.xml.dom.XMLContent
 */
public class XMLEditorPanel extends TextEditorPanel
{
    private   static final Logger logger = LogControl.getLogger( XMLEditorPanel.class );
    
    protected DOMContent domContent;
    private   boolean    isInit;
    
    /**
     * XMLEditorPanel - constructor
     */
    public XMLEditorPanel( final InstanceManager instance ) 
    {
        super( instance );
        editorPane.setCanTabIndent(true);
    }
    
    /**
     * Get the DOM content associated with the panel.
     */
    public Object getContent() 
    {
    	return domContent;
    }
    
    /**
     * Finds if there any changes to the text within the pane
     */
    public boolean hasChanged()
    {
        if ( domContent == null ) {
            return super.hasChanged();
        }
        // Both conditions must hold: the base flag must be set and the DOM's text form must differ
        // from the pane's text, so edits that bring the text back to what was loaded count as
        // unchanged.
        return super.hasChanged() && (domContent.toStringNoSlashR().compareTo( editorPane.getText().toString()) != 0);
    }
    
    public void setHasChanged(boolean hasChanged)
    {
        super.setHasChanged(hasChanged);
        if (isInit && hasChanged)
        {
            if ( instanceManager != null )
            {
                instanceManager.getFileManager().setFileUpdated(true);
            }
        }
    }
    
    protected void setupPanelString(final String text)
    {
        isInit = false;
        super.setupPanelString(text);
        DOMContent content = null;
        try {
            content = new XMLContent( text );
        }
        catch ( Exception ex ) {
            logger.debug("Setting up panel with invalid text : " + text );
            // text that is not valid XML leaves the content unset
        }
        // Assigned even after a parse failure, so invalid text also drops the DOM kept from an
        // earlier setup.
        domContent = content;
        isInit = true;
    }
    
    public void setupPanel(final Object object) 
    {
        String text = null;
        
        if ( object == null ){
            setupPanelString("");
            return;
        }
        
        if (!(object instanceof DOMContent)) {
            setupPanelString(object.toString());
            return;
        }
        
        DOMContent content = (DOMContent) object;
        // A DOMContent equal to the one already held returns early, leaving the pane and the
        // change state untouched.
        if ((content == null && domContent == null) || (content != null && content.equals(domContent))) {
            //no need to perform a setup
            return;
        }
        
        isInit = false;
        domContent = content;
        if (content == null) {
            text = new String();
        } else {
            text = content.toStringNoSlashR();
        }
        super.setupPanel( text );
        isInit = true;
    }
    
    protected TokenMarker getTokenMarker() {
        return new XMLTokenMarker();
    }
    
}
