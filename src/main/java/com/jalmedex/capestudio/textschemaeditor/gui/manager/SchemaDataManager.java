/*
 * Holds the text schema editor's data: the current Schema content, a namespace manager rebuilt
 * from it, and a token tracker whose tokens are sorted on demand. setContent accepts a Schema,
 * schema text or null. It then rebuilds the namespaces, invalidates validation results and
 * refreshes the schema panel and the tree, in that order. canUpdate parses edited schema panel
 * text back into content before other work relies on it. getUnhandledText uses the sorted token
 * array to extract the text between the selected node's token and the selection start.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.manager;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.common.xml.util.Namespace;
import com.jalmedex.capestudio.common.xml.util.NamespaceManager;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.manager.impl.BaseDataManager;
import com.jalmedex.capestudio.editor.gui.panel.TextPanel;
import com.jalmedex.capestudio.textschemaeditor.gui.tree.SchemaTreeNode;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;
import com.jalmedex.serialization.textschema.impl.TokenTrackerImpl;
import com.jalmedex.serialization.textschema.tokens.TextSchemaToken;
import com.jalmedex.serialization.textschema.tokens.TextSchemaTokenTracker;
import com.jalmedex.xml.Namespaces;
import com.jalmedex.xml.schema.som.Schema;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SchemaDataManager extends BaseDataManager {
    
    /**
     * Values for canUpdate's showWarning argument.
     */
    public static final boolean UPDATE_WARNING = true;
    public static final boolean NO_UPDATE_WARNING = false;

    private NamespaceManager namespaceManager = new NamespaceManager();
    private TextSchemaTokenTracker tokenTracker = new TokenTrackerImpl();
    /**
     * Starts as an empty array, so getOrderedTokens returns an empty, non-null array until tokens
     * are flagged as updated.
     */
    private TextSchemaToken[] tokens = new TextSchemaToken[0];
    
    /**
     * Only ever set to true in this class, so after the first setTokensUpdated call every
     * getOrderedTokens call re-reads and re-sorts the tracker's tokens.
     */
    private boolean tokensUpdated;


    /**
     * SchemaDataManager
     * 
     * @param instanceManager
     * @param project
     */
    public SchemaDataManager(InstanceManager instanceManager, LauncherCallBack project) {
        super(instanceManager, project);
    }

    /**
     * Returns the namespaceManager.
     * @return NamespaceManager
     */
    public NamespaceManager getNamespaceManager() {
        return namespaceManager;
    }

    /**
     * Returns the tokenTracker.
     * @return TextSchemaTokenTracker
     */
    public TextSchemaTokenTracker getTokenTracker() {
        return tokenTracker;
    }


    /**
     * Returns whether the tokens were flagged as updated.
     */
    public boolean getTokensUpdated() {
        return tokensUpdated;
    }

    /**
     * Flags the token data as updated.
     */
    public void setTokensUpdated() {
        tokensUpdated = true;
    }

    /**
     * Return the OrderedTokens.
     * @return TextSchemaToken[]
     */
    public TextSchemaToken[] getOrderedTokens() {
        // When the flag is not set, the previously built array is returned unchanged.
        if (tokensUpdated) {
            List tokenList = getTokenTracker().getTokens();
            int tokenSize = tokenList.size();
            tokens = new TextSchemaToken[tokenSize];

            try {
                // toArray fills the presized array, and the sort orders tokens by start ascending,
                // with longer tokens first when starts are equal.
                tokenList.toArray(tokens);
                Arrays.sort(tokens, new TokenComparator());
            } catch (Exception e) {
                // If copying or sorting fails, the method returns null instead of an array.
                tokens = null;
            }
        }

        return tokens;
    }


    /**
     * Return the unhandled text
     * @return String
     */
    public String getUnhandledText() {
        try {
            TextPanel tp = getPanelManager().getTextPanel();
            SchemaTreeNode node = (SchemaTreeNode) instanceManager.getTreeManager().getCurrentTree().getSelectedNode();
            String xpath = node.getInstanceXPath();

            /* Find the start of the selected node's token */
            int start = -1;
            // Scans the token array, and the last token whose instance XPath matches the selected
            // node supplies the start offset.
            for (int i = 0; start < 0 || i < tokens.length; i++) {
                if (tokens[i].getInstanceXPath().equals(xpath)) {
                    start = tokens[i].getStart();
                }
            }
            /* Add 2 for each new line */
            start += 2 * TextSchemaHelper.countNewLines(tp.getText(), start);
            int end = tp.getEditorPane().getSelectionStart();
            // Example: a token start of 10 with one newline before it becomes 12; with the
            // selection starting at 20, the 8 characters from offset 12 are passed to unreplace.
            // The method returns null when start is not before end.
            return (start < end) ? TextSchemaHelper.unreplace(tp.getEditorPane().getText(start, end - start)) : null;
        } catch (Exception ex) {
            // Any failure here, such as no selected node or no matching token, is logged and null
            // is returned.
            logger.debug("Unabled to get unhandled text: " + ex.getMessage());
        }
        
        return null;
    }

    /**
     * Sets the content.
     * @param content
     */
    public void setContent(Object content) {

        // Null clears the content, a Schema is stored as is, a String is parsed, and any other
        // type is logged and cleared.
        if (content == null) {
            this.content = null;
        }
        else if (content instanceof Schema) {
            this.content = content;
        }
        else if (content instanceof String) {
            try {
                // A parse failure leaves the content null rather than keeping the previous schema.
                this.content = TextSchemaHelper.toSchema((String) content);

            } catch (Exception e) {
                logger.error("Invalid Schema Content : " + e.getMessage());
                this.content = null;
            }
        }
        else {
            logger.debug("Unexpected content object class : " + content.getClass().getName());
            this.content = null;
        }

        /* Update Namespaces */
        if (this.content != null && this.content instanceof Schema) {
            // A fresh manager is built, so prefixes from the previous schema do not carry over.
            // When the content is null, the old manager is kept.
            namespaceManager = new NamespaceManager();
            Namespaces namespaces = ((Schema) this.content).getDefinedNamespaces();

            // The default namespace is set first, then one Namespace is added for each defined
            // prefix.
            namespaceManager.setDefaultNamespaceURI(namespaces.getDefaultNamespaceURI());
            
            String prefix = null;
            Iterator it = namespaces.getNamespacePrefixes();
            while (it.hasNext()) {
                prefix = (String) it.next();
                namespaceManager.addNamespace(new Namespace(prefix, namespaces.getURIForPrefix(prefix)));
            }
        }

        /* Invalidate validation results */
        getValidationManager().invalidate();

        /* Update Panel */
        SchemaPanelManager manager = getPanelManager();
        // The panel and tree are refreshed even when the content ended up null.
        manager.getSchemaPanel().setupPanel(this.content);

        /* Update Tree */
        instanceManager.getTreeManager().updateTree();
    }


    /**
     * Returns if it is able to update from the schema panel.
     * 
     * @return boolean
     */
    public boolean canUpdate() {
        // The default form shows an error dialog on failure.
        return canUpdate(UPDATE_WARNING);
    }

    /**
     * Returns if it is able to update from the schema panel
     * conditionally displaying the warning.
     * 
     * @param showWarning
     * @return boolean
     */
    public boolean canUpdate(boolean showWarning) {

        try {
            SchemaPanelManager manager = getPanelManager();

            // Re-parses only when the schema panel is active and reports changes; otherwise it
            // returns true without touching the content.
            if (manager.isSchemaPanel() && manager.getSchemaPanel().hasChanged()) {
                Schema schema = TextSchemaHelper.toSchema(manager.getSchemaPanel().getText());
                // The result is not used; any exception thrown here goes to the catch before
                // setContent replaces the content.
                TextSchemaHelper.toString(schema);
                setContent(schema);
                // Selects the new content in the tree that setContent has just rebuilt.
                instanceManager.getTreeManager().getCurrentTree().selectUserObject(getContent());
            }

            return true;

        } catch (Exception e) {
            // On failure the content is left unchanged and false is returned.
            logger.error("Unable to update schema : " + e.getMessage());
            if (showWarning) {
                MessageDialog.displayException(instanceManager.getFrame(), e.getMessage());
            }
        }

        return false;
    }

    /**
     * Returns a reference to the panel manager.
     * 
     * @return SchemaPanelManager
     */
    private SchemaPanelManager getPanelManager() {
        return (SchemaPanelManager) instanceManager.getPanelManager();
    }


    /**
     * Returns a reference to the validation manager.
     * 
     * @return SchemaValidationManager
     */
    private SchemaValidationManager getValidationManager() {
        return (SchemaValidationManager) instanceManager.getValidationManager();
    }


    /**
     * Orders tokens by start offset, and on equal starts puts the longer token first.
     */
    class TokenComparator implements Comparator {

        public TokenComparator() {
        }


        public int compare(Object obj1, Object obj2) {

            // Non-token objects sort before tokens; two non-tokens each compare as -1.
            if (!(obj1 instanceof TextSchemaToken)) {
                return -1;
            }

            if (!(obj2 instanceof TextSchemaToken)) {
                return 1;
            }

            TextSchemaToken ts1 = (TextSchemaToken) obj1;
            TextSchemaToken ts2 = (TextSchemaToken) obj2;

            /* By start then length */
            int comp = ts1.getStart() - ts2.getStart();
            // Only the sign of the difference is used, so callers always get -1, 0 or 1.
            if (comp < 0) {
                return -1;
            }
            else if (comp > 0) {
                return 1;
            }

            // Example: both starts are 5 and the lengths are 3 and 7; comp is -4, so 1 is returned
            // and the length 7 token sorts first.
            comp = ts1.getLength() - ts2.getLength();
            if (comp > 0) {
                return -1;
            }
            else if (comp < 0) {
                return 1;
            }

            return 0;
        }
    }

}
