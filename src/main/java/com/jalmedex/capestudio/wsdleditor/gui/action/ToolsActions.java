/*
 * Builds the Swing actions for the Tools menu and toolbar. Each action takes its name, icon,
 * tooltip and mnemonic from WSDLEditorResourceBundle. The constructor creates all three actions at
 * once and keeps them in a map keyed by ToolsType. Each action forwards its click to the current
 * Tools target and does nothing while that target is null, so setTools may be called at any time
 * after construction. The menu-bar and toolbar getters both build a fresh ActionList holding one
 * group of the three actions.
 */
package com.jalmedex.capestudio.wsdleditor.gui.action;

import com.jalmedex.capestudio.common.gui.event.AbstractAction;
import com.jalmedex.capestudio.common.gui.event.ActionGroup;
import com.jalmedex.capestudio.common.gui.event.ActionList;
import com.jalmedex.capestudio.common.gui.event.Actions;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;

import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.ImageIcon;

public class ToolsActions implements Actions {

	/**
	 * Static, but reassigned by every constructor call. The create methods and getActionList read
	 * it after it is set.
	 */
	private static WSDLEditorResourceBundle resourceBundle;

	/**
	 * Filled once by createActions, before any lookup can run, with one entry for each of the
	 * three ToolsType constants.
	 */
	private HashMap actions;

	/**
	 * Read when an action fires rather than captured when it is built, so replacing it redirects
	 * the existing actions.
	 */
	Tools tools;

	public ToolsActions() {
		resourceBundle = WSDLEditorResourceBundle.getHandle();
		createActions();
	}

	/**
	 * Calls the no-argument constructor first, so the actions already exist before the target is
	 * set.
	 */
	public ToolsActions(Tools tools) {
		this();
		setTools(tools);
	}

	public Action getAction(ToolsType type) {
		return (Action)actions.get(type);
	}

	public ActionList getMenuBarActions() {
		return getActionList();
	}

	public ActionList getToolBarActions() {
		return getActionList();
	}

	public void setTools(Tools tools) {
		this.tools = tools;
	}

	private void createActions() {
		actions = new HashMap();
		createMapperAction();
		createWSDLAssistantAction();
		createWSDLDocAction();
	}

	private void createMapperAction() {
		String name = resourceBundle.getResourceString("ACTION_TOOLS_MAPPER_NAME");
		ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_TOOLS_MAPPER_IMAGE"));
		String tooltip = resourceBundle.getResourceString("ACTION_TOOLS_MAPPER_TOOLTIP");
		String mnemonic = resourceBundle.getResourceString("ACTION_TOOLS_MAPPER_MNEMONIC_KEY");
		resourceBundle.getResourceString("ACTION_TOOLS_MAPPER_MNEMONIC_KEY");
		// The anonymous action reads the tools field on every click, so it follows later setTools
		// calls.
		Action action = new AbstractAction(name, image, tooltip, mnemonic) {
			public void actionPerformed(ActionEvent e){
				if (tools != null) {
					tools.mapper();
				}
			}
		};
		actions.put(ToolsType.MAPPER, action);
	}

	private void createWSDLAssistantAction() {
		String name = resourceBundle.getResourceString("ACTION_TOOLS_WSDL_ASSISTANT_NAME");
		ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_TOOLS_WSDL_ASSISTANT_IMAGE"));
		String tooltip = resourceBundle.getResourceString("ACTION_TOOLS_WSDL_ASSISTANT_TOOLTIP");
		String mnemonic = resourceBundle.getResourceString("ACTION_TOOLS_WSDL_ASSISTANT_MNEMONIC_KEY");
		Action action = new AbstractAction(name, image, tooltip, mnemonic) {
			public void actionPerformed(ActionEvent e){
				if (tools != null) {
					tools.wsdlAssistant();
				}
			}
		};
		actions.put(ToolsType.WSDL_ASSISTANT, action);
	}

	private void createWSDLDocAction() {
		String name = resourceBundle.getResourceString("ACTION_TOOLS_WSDL_DOC_NAME");
		ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_TOOLS_WSDL_DOC_IMAGE"));
		String tooltip = resourceBundle.getResourceString("ACTION_TOOLS_WSDL_DOC_TOOLTIP");
		String mnemonic = resourceBundle.getResourceString("ACTION_TOOLS_WSDL_DOC_MNEMONIC_KEY");
		Action action = new AbstractAction(name, image, tooltip, mnemonic) {
			public void actionPerformed(ActionEvent e){
				if (tools != null) {
					tools.wsdlDoc();
				}
			}
		};
		actions.put(ToolsType.WSDL_DOC, action);
	}

	/**
	 * Builds a new list on each call, so the menu bar and the toolbar get separate ActionList
	 * objects. Both share the same three Action instances, in the order mapper, WSDL assistant,
	 * WSDL doc.
	 */
	private ActionList getActionList() {
		ActionList actionList = new ActionList();
		ActionGroup baseGroup = new ActionGroup();
		baseGroup.addAction(getAction(ToolsType.MAPPER));
		baseGroup.addAction(getAction(ToolsType.WSDL_ASSISTANT));
		baseGroup.addAction(getAction(ToolsType.WSDL_DOC));
		actionList.addActionGroup(baseGroup);
		actionList.setName(resourceBundle.getResourceString("ACTION_TOOLS_MENU_NAME"));
		actionList.setMnemonic(resourceBundle.getResourceString("ACTION_TOOLS_MNEMONIC_KEY"));
		return actionList;
	}

}
