/*
 * Carries out the message actions for one session. send reads the binding, location, request and
 * SOAPAction from the main panel and checks the location. It records the location if it is new,
 * then starts a background SOAPInvokerThread with this object as its listener. While the call
 * runs, the toolbar animates, Send is disabled and Abort is enabled. actionPerformed undoes those
 * states when the thread reports back, then shows the response or the error for the two handled
 * event IDs. The soapInvokerThread field links send, abort and that callback. The formatting and
 * sample actions hand off to the main panel or an XmlFormatter.
 */
package com.jalmedex.capestudio.wsdltester.gui.action;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.soapinvoker.SOAPInvokerThread;
import com.jalmedex.capestudio.wsdltester.gui.manager.InstanceManager;
import com.jalmedex.xml.utils.XmlFormatter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is used to define an object that can perform Message
 * actions on WSDL's.
 */
public class MessageImpl implements Message, ActionListener {

    private InstanceManager instanceManager;
    /**
     * Holds the most recently started invocation so abort can reach it; it is null until the first
     * send and is replaced on each later send.
     */
    private SOAPInvokerThread soapInvokerThread;

    public MessageImpl( InstanceManager instanceManager ) {
        this.instanceManager = instanceManager;
    }

    public void send() {
        String binding = instanceManager.getMainPanel().getBinding();
        instanceManager.getMainPanel().getOperation();
        String location = instanceManager.getMainPanel().getSoapLocation();
        String request = instanceManager.getMainPanel().getRequestMessage();
        String action = instanceManager.getMainPanel().getSOAPAction();

        // A null, empty or whitespace-only location stops the send before any UI state changes, so
        // the animation never starts and Send stays enabled.
        if (location == null || location.trim().length() == 0) {
            MessageDialog.displayException(instanceManager.getFrame(),
                    "You must enter a URL in the Location field in order to send a message.");
            return;
        }

        //if action was left blank we set it to null to avoid sending a "" action
        if (action != null && action.length() == 0) {
            action = null;
        }

        instanceManager.getToolBar().startAnimation();
        //add location to in-memory repository
        if (instanceManager.getDataManager().addLocation(binding, location)) {
            instanceManager.getMainPanel().addLocation(location);
        }

        soapInvokerThread =
                new SOAPInvokerThread(location, action, request);

        // The listener must be set before start so that the completion event is delivered to
        // actionPerformed.
        soapInvokerThread.setActionListener(this);

        MessageActions actions = (MessageActions)
                instanceManager.getActionManager().getActions(
                ActionType.MESSAGE);
        // The buttons are toggled before the thread starts, so Send cannot be triggered again from
        // these actions while this call runs, and Abort is available.
        actions.getAction(MessageType.SEND).setEnabled(false);
        actions.getAction(MessageType.ABORT).setEnabled(true);

        soapInvokerThread.start();
    }

    /**
     * Does nothing before the first send; after that it targets the last thread started, even if
     * that thread has already finished.
     */
    public void abort() {
        if (soapInvokerThread != null)
            soapInvokerThread.abort();
    }

    public void formatRequest() {
        String request = instanceManager.getMainPanel().getRequestMessage();
        // Formats the request text with a four-space indent and writes the result back into the
        // same request area.
        XmlFormatter formatter = new XmlFormatter("    ");
        request = formatter.formatXmlText(request);
        instanceManager.getMainPanel().setRequestMessage(request);
    }

    public void toggleResponseMessageFormatting() {
        instanceManager.getMainPanel().toggleResponseMessageFormatting();
    }

    public void displaySampleResponse() {
        instanceManager.getMainPanel().displaySampleResponse();
    }

    /**
     * Button and animation states are restored before the switch, so they are reset for every
     * event ID, including the ignored default case.
     */
    public void actionPerformed(ActionEvent ae) {
        instanceManager.getToolBar().stopAnimation();
        MessageActions actions = (MessageActions)
                instanceManager.getActionManager().getActions(
                ActionType.MESSAGE);
        actions.getAction(MessageType.SEND).setEnabled(true);
        actions.getAction(MessageType.ABORT).setEnabled(false);

        // The response or error is read from the event's own source rather than from the field.
        SOAPInvokerThread eventSource = (SOAPInvokerThread) ae.getSource();
        switch (ae.getID()) {
            // response received
            case 0:
                instanceManager.getMainPanel().setResponseMessage(
                        eventSource.getResponseMessage());
                break;

            // invocation failed
            case 1:
                MessageDialog.displayException(instanceManager.getFrame(),
                        eventSource.getErrorMessage());
                break;

            default:
                // do nothing
                break;
        }
    }
}
