/*
 * Builds a fixed popup menu once at construction and never rebuilds it, unlike the
 * selection-dependent context menu. Actions are fetched from the action manager by ActionType and
 * cast to their concrete action sets. It uses the editor-level InstanceManager, whose resource
 * bundle supplies the dialog font.
 */
package com.jalmedex.capestudio.wsdleditor.gui.view.menu;

import com.jalmedex.capestudio.common.gui.action.EditActions;
import com.jalmedex.capestudio.common.gui.action.EditType;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.action.ActionType;
import com.jalmedex.capestudio.wsdleditor.gui.action.WSDLActions;
import com.jalmedex.capestudio.wsdleditor.gui.action.WSDLType;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceDefaults;

import java.awt.Font;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/*
 * Popup menu offering the validate action and the cut, copy and paste edit actions.
 */
public class SchemaPopupMenu extends JPopupMenu {
	private InstanceManager instanceManager;
	private Font             menuFont;

	public SchemaPopupMenu(InstanceManager anInstanceManager) {
		super();

		instanceManager = anInstanceManager;
		// The font must be set before the first addAction call, since addAction reads menuFont.
		menuFont = instanceManager.getResourceBundle().getResourceFont("FONT_DIALOG", WSDLEditorResourceDefaults.FONT_DIALOG);

        // The cast relies on ActionType.WSDL mapping to WSDLActions; another type throws
        // ClassCastException.
        Action action = ((WSDLActions)instanceManager.getActionManager().getActions(ActionType.WSDL)).getAction(WSDLType.VALIDATE);
        addAction(action);

		addSeparator();

		// Each edit action is looked up again from the EDIT set, which must be EditActions for
		// these casts to hold.
		action = ((EditActions) instanceManager.getActionManager().getActions(ActionType.EDIT)).getAction(EditType.CUT);
		addAction(action);
		action = ((EditActions) instanceManager.getActionManager().getActions(ActionType.EDIT)).getAction(EditType.COPY);
		addAction(action);
		action = ((EditActions) instanceManager.getActionManager().getActions(ActionType.EDIT)).getAction(EditType.PASTE);
		addAction(action);
	}

    /**
     * As in the context menu, mnemonic and accelerator inherited from the action are cleared on
     * the popup item.
     */
    private void addAction(Action action) {
        JMenuItem menuItem = new JMenuItem(action);
        menuItem.setFont(menuFont);
        menuItem.setMnemonic(0);
        menuItem.setAccelerator(null);

        add(menuItem);
	}
}
