/*
 * Extends the editor's tree selection handling so that the text schema panels follow the tree.
 * After the base listener runs, it refreshes the tree actions and collects each selected node's
 * instance XPath. It points the schema panel, when that panel is active, at the first selected
 * node. It then asks whichever known text panel type is present to highlight the collected paths.
 * If the text panel reports no match and the first selected node is an optional element, a warning
 * dialog is shown.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.event;

import com.jalmedex.capestudio.common.gui.dialog.PropertyMessageDialog;
import com.jalmedex.capestudio.editor.gui.event.TreeSelectionListener;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaPanelManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaTreeManager;
import com.jalmedex.capestudio.textschemaeditor.gui.panel.BackgroundSchemaTextEditorPanel;
import com.jalmedex.capestudio.textschemaeditor.gui.panel.SchemaTextEditorPanel;
import com.jalmedex.capestudio.textschemaeditor.gui.tree.SchemaTreeNode;
import com.jalmedex.xml.schema.som.XsdElement;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeSelectionEvent;

public class TextSchemaTreeSelectionListener extends TreeSelectionListener {

    public TextSchemaTreeSelectionListener(InstanceManager instanceManager) {
        super(instanceManager);
    }


    /* (non-Javadoc)
     * @see com.jalmedex.capestudio.editor.gui.event.TreeSelectionListener#updateValue(javax.swing.event.TreeSelectionEvent)
     */
    protected void updateValue(TreeSelectionEvent e) {
        // The base handling runs first, and the schema-specific updates below follow it.
        super.updateValue(e);

        /* Update Tree Actions */
        SchemaTreeManager xstm = getTreeManager();
        xstm.updateActions();

        List selectedNodes = xstm.getCurrentTree().getSelectedNodes(true);
        SchemaPanelManager xspm = (SchemaPanelManager) instanceManager.getPanelManager();

        List xpathList = new ArrayList();
        List stmPathList = new ArrayList();
        boolean isXsdPanel = xspm.isSchemaPanel();
        // Every selected node contributes its instance XPath, whichever panel is active.
        for (int i = 0; i < selectedNodes.size(); i++) {
            stmPathList.add(((SchemaTreeNode) selectedNodes.get(i)).getInstanceXPath());
            if (isXsdPanel) {
                xpathList.add(((SchemaTreeNode) selectedNodes.get(i)).getXPath());
            }
        }
        // Only the first selected node is passed to findObject, and only while the schema panel is
        // active.
        if (selectedNodes.size() > 0 && isXsdPanel) {
            xspm.getSchemaPanel().findObject(selectedNodes.get(0));
        }

        /* Set PathList */
        Object textPanel = xspm.getTextPanel();
        // Starts true so that a text panel of neither known type never triggers the warning.
        boolean found = true;
        if (textPanel instanceof SchemaTextEditorPanel) {
            found = ((SchemaTextEditorPanel) textPanel).updateSelectedText(stmPathList);
        }
        else if (textPanel instanceof BackgroundSchemaTextEditorPanel) {
            found = ((BackgroundSchemaTextEditorPanel) textPanel).updateSelectedText(stmPathList);
        }

        /* Warn if not found and node is optional */
        if (selectedNodes.size() > 0 && !found) {
            Object node = ((SchemaTreeNode) selectedNodes.get(0)).getUserObject();
            if (node instanceof XsdElement && ((XsdElement) node).getMinOccurs() == 0) {
                showWarning();
            }
        }
    }


    /**
     * Returns a reference to the manager.
     * 
     * @return SchemaTreeManager
     */
    private SchemaTreeManager getTreeManager() {
        return (SchemaTreeManager) instanceManager.getTreeManager();
    }


    /**
     * Displays a warning
     */
    private void showWarning() {
        // The dialog title and message text are looked up in the instance manager's resource
        // bundle.
        PropertyMessageDialog.displayWarning(instanceManager.getFrame(), "cs.textschemaeditor.show-optional-field-warning", null, instanceManager.getResourceBundle().getResourceString("MESSAGE_DIALOG_WARNING_TEXT"), instanceManager.getResourceBundle().getResourceString("MESSAGE_FIELD_NOT_IN_SAMPLE_TEXT"));
    }

}
