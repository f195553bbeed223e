package com.jalmedex.capestudio.xmleditor.gui.manager;

import com.jalmedex.capestudio.common.gui.action.ActionType;
import com.jalmedex.capestudio.common.gui.event.Actions;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.manager.impl.BaseActionManager;
import com.jalmedex.capestudio.xmleditor.gui.action.XML;
import com.jalmedex.capestudio.xmleditor.gui.action.XMLActions;
import com.jalmedex.capestudio.xmleditor.gui.action.XMLImpl;

/**
 * The XMLActionManager for the XMLEditor.
 */
public class XMLActionManager extends BaseActionManager {
    /**
     * XML implementation for the current instance.
     */
    private XML xml;


    /**
     * Constructs a new XMLActionManager object with an instance manager.
     *
     * @param instanceManager The instance manager for this action manager.
     */
    public XMLActionManager(InstanceManager instanceManager) {
        super(instanceManager);
    }

    /**
     * Returns Actions for the given action group
     * type.
     *
     * @param type The action group to return.
     *
     * @return A class implementing the Actions interface
     * for the given action group.
     */
    public Actions getActions(ActionType type) {
        // Returns null for a group that was never registered; callers cast the result.
        return (Actions) actions.get(type);
    }

    /**
     * Returns the XML implementation for the current manager.
     *
     * @return The XML implementation for the current manager.
     */
    public XML getXML() {
        return xml;
    }

    /**
     * Creates the XMLActions.
     */
    protected void createXMLActions() {
        // The XML implementation is kept so getXML can return the same instance the actions use.
        xml = new XMLImpl(instanceManager);
        XMLActions xmlActions = new XMLActions(xml);
        // Keyed by the XMLEditor ActionType, not the common one imported above, so lookups must
        // use that key.
        actions.put(com.jalmedex.capestudio.xmleditor.gui.action.ActionType.XML, xmlActions);
    }

    /**
     * Initialize the array of actions that will be managed by
     * this action manager.
     */
    protected void init() {
        // Base groups such as EDIT are created before the XML group is added.
        super.init();
        createXMLActions();
    }
}
