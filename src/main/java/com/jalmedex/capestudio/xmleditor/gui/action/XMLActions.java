package com.jalmedex.capestudio.xmleditor.gui.action;

import com.jalmedex.capestudio.common.gui.event.AbstractAction;
import com.jalmedex.capestudio.common.gui.event.ActionGroup;
import com.jalmedex.capestudio.common.gui.event.ActionList;
import com.jalmedex.capestudio.common.gui.event.Actions;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.xmleditor.gui.resource.XMLEditorResourceBundle;

import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * XMLActions is a class that defines Actions that are
 * registered with the Action Manager. This class implements the common
 * Actions interface for this application.
 * <br>
 * This XMLActions class contains the definitions for all XML Actions in the
 * tool. The Actions delegate their behaviour to an <code>XML</code>
 * implementation.
 * 
 */
public class XMLActions implements Actions {

    /**
     * Static, but assigned in every constructor; all instances share the same handle.
     */
    private static XMLEditorResourceBundle resourceBundle;
    private HashMap actions;
    /**
     * Package-private and may be null until setXML is called; the action checks for that.
     */
    XML xml;

    public XMLActions() {
        this.resourceBundle = XMLEditorResourceBundle.getHandle();
        createActions();
    }

    public XMLActions(XML xml) {
        // Actions are created before the XML target is set, and they read the field when they
        // fire.
        this();
        setXML(xml);
    }
    
    /**
     * The getAction method returns the Action associated with the key.
     *
     * @param type is the key for the Action
     * @return the defined Action
     */
    public Action getAction(XMLType type) {
        // Returns null for a type that has no registered action.
        return (Action) actions.get(type);
    }

    /* (non-Javadoc)
     * @see com.jalmedex.capestudio.common.gui.event.Actions#getMenuBarActions()
     */
    public ActionList getMenuBarActions() {
        // Builds a new ActionList on each call; the menu bar and toolbar get separate lists
        // holding the same Action objects.
        return getActionList();
    }

    /* (non-Javadoc)
     * @see com.jalmedex.capestudio.common.gui.event.Actions#getToolBarActions()
     */
    public ActionList getToolBarActions() {
        return getActionList();
    }

    /**
     * @param xml The xml to set.
     */
    public void setXML(XML xml) {
        this.xml = xml;
    }

    /* ****************************
     * Helper methods                *
     *************************** */

    private void createActions() {

        actions = new HashMap();
        createValidateAction();
    }

    private void createValidateAction() {

        String name = resourceBundle.getResourceString("ACTION_XML_VALIDATE_NAME");
        ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_XML_VALIDATE_IMAGE"));
        String tooltip = resourceBundle.getResourceString("ACTION_XML_VALIDATE_TOOLTIP");
        String mnemonic = resourceBundle.getResourceString("ACTION_XML_VALIDATE_MNEMONIC_KEY");
        Action action = new AbstractAction(name, image, tooltip, mnemonic) {

            public void actionPerformed(ActionEvent e) {
                // With no XML target set, the action does nothing.
                if (xml != null) {
                    xml.validate();
                }
            }
        };
        // XMLType instances use identity equality, so the key must be the same constant.
        actions.put(XMLType.VALIDATE, action);
    }

    private ActionList getActionList() {

        ActionList actionList = new ActionList();
        ActionGroup baseGroup = new ActionGroup();

        // add actions here
        baseGroup.addAction(getAction(XMLType.VALIDATE));

        actionList.addActionGroup(baseGroup);
        actionList.setName(resourceBundle.getResourceString("ACTION_XML_MENU_NAME"));
        actionList.setMnemonic(resourceBundle.getResourceString("ACTION_XML_MNEMONIC_KEY"));

        return actionList;
    }
}
