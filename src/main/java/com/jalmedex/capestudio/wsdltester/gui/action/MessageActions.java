/*
 * Builds the Swing actions for the tester's message menu and tool bar and routes each one to the
 * current Message target. The constructor fetches the resource bundle and creates all five actions
 * into a map keyed by MessageType; the list builders then read them back through getAction. Each
 * action checks the target for null when it fires, so before setMessage is called the actions do
 * nothing. Abort and display sample response are created disabled.
 */
package com.jalmedex.capestudio.wsdltester.gui.action;

import com.jalmedex.capestudio.common.gui.event.AbstractAction;
import com.jalmedex.capestudio.common.gui.event.ActionGroup;
import com.jalmedex.capestudio.common.gui.event.ActionList;
import com.jalmedex.capestudio.common.gui.event.Actions;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.wsdltester.gui.util.WSDLTesterResourceBundle;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class MessageActions implements Actions
{
    /**
     * Maps each MessageType to its action; filled once by createActions and only read afterwards.
     */
    private HashMap actions;

    /**
     * Package-visible target of every action; it may be null and can be replaced at any time
     * through setMessage, and because the actions read this field when they fire, a new target
     * takes effect at once.
     */
    Message message;

    /**
     * Static, so each instance's constructor reassigns the bundle handle shared by all instances.
     */
    private static WSDLTesterResourceBundle resourceBundle;

    public MessageActions ()
    {
        // The bundle must be set before createActions, because each create method reads its name,
        // icon, tooltip and mnemonic from it.
        resourceBundle = WSDLTesterResourceBundle.getHandle ();

        createActions ();
    }

    /**
     * Creates the actions first through the no-argument constructor, then binds the target.
     */
    public MessageActions (Message message)
    {
        this ();

        setMessage (message);
    }

    /**
     * Returns null for a type with no action, since HashMap.get yields null for a missing key.
     */
    public Action getAction (MessageType messageType)
    {
        return (Action) actions.get (messageType);
    }

    /**
     * Builds a new list on each call in three groups: send and abort, then format request and
     * format response, then display sample response. The same Action objects go into both the menu
     * and tool bar lists.
     */
    public ActionList getMenuBarActions ()
    {
        ActionList actionList = new ActionList ();

        ActionGroup baseGroup = new ActionGroup ();
        baseGroup.addAction (getAction (MessageType.SEND));
        baseGroup.addAction (getAction (MessageType.ABORT));

        ActionGroup secondGroup = new ActionGroup ();
        secondGroup.addAction (getAction (MessageType.FORMAT_REQUEST));
        secondGroup.addAction (getAction (MessageType.FORMAT_RESPONSE));

        ActionGroup thirdGroup = new ActionGroup ();
        thirdGroup.addAction (getAction (MessageType.DISPLAY_SAMPLE_RESPONSE));

        actionList.addActionGroup (baseGroup);
        actionList.addActionGroup (secondGroup);
        actionList.addActionGroup (thirdGroup);

        actionList.setName (resourceBundle.getResourceString ("ACTION_MESSAGE_MENU_NAME"));
        actionList.setMnemonic (resourceBundle.getResourceString ("ACTION_MESSAGE_MNEMONIC_KEY"));

        return actionList;
    }

    /**
     * The tool bar holds only send and abort, under the same name and mnemonic keys as the menu.
     */
    public ActionList getToolBarActions ()
    {
        ActionList actionList = new ActionList ();

        ActionGroup baseGroup = new ActionGroup ();
        baseGroup.addAction (getAction (MessageType.SEND));
        baseGroup.addAction (getAction (MessageType.ABORT));

        actionList.addActionGroup (baseGroup);

        actionList.setName (resourceBundle.getResourceString ("ACTION_MESSAGE_MENU_NAME"));
        actionList.setMnemonic (resourceBundle.getResourceString ("ACTION_MESSAGE_MNEMONIC_KEY"));

        return actionList;
    }

    public void setMessage (Message message)
    {
        this.message = message;
    }

    /**
     * Each create method puts exactly one entry under its own MessageType key, so the order of
     * these calls does not change the result.
     */
    private void createActions ()
    {
        actions = new HashMap ();

        createSendAction ();
        createAbortAction ();
        createFormatRequestAction ();
        createFormatResponseAction ();
        createDisplaySampleResponse ();
    }

    private void createSendAction ()
    {
        String name = resourceBundle.getResourceString ("ACTION_MESSAGE_SEND_NAME");
        ImageIcon icon = ResourceUtils.getImageIcon (resourceBundle.getResourceString ("ACTION_MESSAGE_SEND_IMAGE"));
        String toolTip = resourceBundle.getResourceString ("ACTION_MESSAGE_SEND_TOOLTIP");
        String mnemonicKey = resourceBundle.getResourceString ("ACTION_MESSAGE_SEND_MNEMONIC_KEY");
        resourceBundle.getResourceString ("ACTION_MESSAGE_SEND_MNEMONIC_KEY");

        Action action = new AbstractAction (name, icon, toolTip, mnemonicKey)
        {
            public void actionPerformed (ActionEvent e)
            {
                if (message != null)
                    message.send ();
            }
        };

        // Ctrl+S triggers send; the false argument binds the key press rather than the key
        // release.
        action.putValue (Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke (KeyEvent.VK_S, KeyEvent.CTRL_MASK, false));

        actions.put (MessageType.SEND, action);
    }

    private void createAbortAction ()
    {
        String name = resourceBundle.getResourceString ("ACTION_MESSAGE_ABORT_NAME");
        ImageIcon icon = ResourceUtils.getImageIcon (resourceBundle.getResourceString ("ACTION_MESSAGE_ABORT_IMAGE"));
        String toolTip = resourceBundle.getResourceString ("ACTION_MESSAGE_ABORT_TOOLTIP");
        String mnemonicKey = resourceBundle.getResourceString ("ACTION_MESSAGE_ABORT_MNEMONIC_KEY");
        resourceBundle.getResourceString ("ACTION_MESSAGE_ABORT_MNEMONIC_KEY");

        Action action = new AbstractAction (name, icon, toolTip, mnemonicKey)
        {
            public void actionPerformed (ActionEvent e)
            {
                if (message != null) {
                    message.abort ();
                }
            }
        };
        
        // Ctrl+T triggers abort.
        action.putValue (Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke (KeyEvent.VK_T, KeyEvent.CTRL_MASK, false));

        // Abort starts disabled and stays so until something enables it, for example through
        // getAction.
        action.setEnabled (false);

        actions.put (MessageType.ABORT, action);
    }
    
    private void createFormatRequestAction ()
    {
        String name = resourceBundle.getResourceString ("ACTION_MESSAGE_FORMAT_REQUEST_NAME");
        ImageIcon icon = ResourceUtils.getImageIcon (resourceBundle.getResourceString ("ACTION_MESSAGE_FORMAT_REQUEST_IMAGE"));
        String toolTip = resourceBundle.getResourceString ("ACTION_MESSAGE_FORMAT_REQUEST_TOOLTIP");
        String mnemonicKey = resourceBundle.getResourceString ("ACTION_MESSAGE_FORMAT_REQUEST_MNEMONIC_KEY");
        resourceBundle.getResourceString ("ACTION_MESSAGE_FORMAT_REQUEST_MNEMONIC_KEY");

        Action action = new AbstractAction (name, icon, toolTip, mnemonicKey)
        {
            public void actionPerformed (ActionEvent e)
            {
                if (message != null)
                    message.formatRequest ();
            }
        };
        
        // Ctrl+F triggers request formatting.
        action.putValue (Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke (KeyEvent.VK_F, KeyEvent.CTRL_MASK, false));
        
        actions.put (MessageType.FORMAT_REQUEST, action);
    }
    
    private void createFormatResponseAction ()
    {
        String name = resourceBundle.getResourceString ("ACTION_MESSAGE_FORMAT_RESPONSE_NAME");
        ImageIcon icon = ResourceUtils.getImageIcon (resourceBundle.getResourceString ("ACTION_MESSAGE_FORMAT_RESPONSE_IMAGE"));
        String toolTip = resourceBundle.getResourceString ("ACTION_MESSAGE_FORMAT_RESPONSE_TOOLTIP");
        String mnemonicKey = resourceBundle.getResourceString ("ACTION_MESSAGE_FORMAT_RESPONSE_MNEMONIC_KEY");
        resourceBundle.getResourceString ("ACTION_MESSAGE_FORMAT_RESPONSE_MNEMONIC_KEY");

        Action action = new AbstractAction (name, icon, toolTip, mnemonicKey)
        {
            public void actionPerformed (ActionEvent e)
            {
                if (message != null)
                    message.toggleResponseMessageFormatting ();
            }
        };
        
        // Ctrl+M triggers the response formatting toggle.
        action.putValue (Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke (KeyEvent.VK_M, KeyEvent.CTRL_MASK, false));
        
        actions.put (MessageType.FORMAT_RESPONSE, action);
    }

    private void createDisplaySampleResponse ()
    {
        String name = resourceBundle.getResourceString ("ACTION_MESSAGE_DISPLAY_SAMPLE_RESPONSE_NAME");
        ImageIcon icon = ResourceUtils.getImageIcon (resourceBundle.getResourceString ("ACTION_MESSAGE_DISPLAY_SAMPLE_RESPONSE_IMAGE"));
        String toolTip = resourceBundle.getResourceString ("ACTION_MESSAGE_DISPLAY_SAMPLE_RESPONSE_TOOLTIP");
        String mnemonicKey = resourceBundle.getResourceString ("ACTION_MESSAGE_DISPLAY_SAMPLE_RESPONSE_MNEMONIC_KEY");
        resourceBundle.getResourceString ("ACTION_MESSAGE_DISPLAY_SAMPLE_RESPONSE_MNEMONIC_KEY");

        Action action = new AbstractAction (name, icon, toolTip, mnemonicKey)
        {
            public void actionPerformed (ActionEvent e)
            {
                if (message != null)
                    message.displaySampleResponse ();
            }
        };

        action.putValue (Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke (KeyEvent.VK_D, KeyEvent.CTRL_MASK, false));

        actions.put (MessageType.DISPLAY_SAMPLE_RESPONSE, action);

        // Disabled after being stored in the map, which has the same effect as disabling first
        // because the map holds this same object.
        action.setEnabled (false);
    }
}
