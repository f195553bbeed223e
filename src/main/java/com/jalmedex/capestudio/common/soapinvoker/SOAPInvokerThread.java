package com.jalmedex.capestudio.common.soapinvoker;

import com.jalmedex.capeconnect.application.CallContext;
import com.jalmedex.capeconnect.application.impl.CallContextImpl;
import com.jalmedex.capeconnect.message.CCMessage;
import com.jalmedex.capeconnect.message.CCMessageFactory;
import com.jalmedex.capeconnect.soap.RequestUri;
import com.jalmedex.capeconnect.transport.ClientTransport;
import com.jalmedex.capeconnect.transport.Endpoint;
import com.jalmedex.capeconnect.transport.EndpointFactory;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.utils.exception.SOAPExceptionImpl;
import com.jalmedex.xml.utils.XmlFormatter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.SOAPException;

/**
 * A thread that invokes a web service asynchronously, and performs actions upon
 * completion.
 */
public class SOAPInvokerThread extends Thread {
    /**
     * Daemon thread that runs one SOAP call and reports its outcome through an ActionEvent whose
     * id is COMPLETED, ERROR or ABORTED.
     */
    private static final Logger logger = LogControl.getLogger(SOAPInvokerThread.class);

    /**
     * Communicates to ActionListener that the SOAPInvokerThread completed
     * successfully
     */
    public static final int COMPLETED = 0;

    /**
     * Communicates to ActionListener that the SOAPInvokerThread completed
     * with an error
     */
    public static final int ERROR = 1;

    /**
     * Communicates to ActionListener that the SOAPInvokerThread was aborted
     */
    public static final int ABORTED = 2;

    private String soapAddress;

    private String soapAction;

    private String soapRequest;

    private String soapResponse;

    private Exception exception;

    private ActionListener listener;

    /**
     * Read by the worker thread and written by abort on another thread without volatile or
     * locking, so the worker may not see the change at once.
     */
    private boolean isAborted = false;

    /**
     * @param soapAddress
     *            URL to delivery SOAP request to
     * @param soapAction
     *            SOAP Action
     * @param soapRequest
     *            Text of SOAP message
     */
    public SOAPInvokerThread(String soapAddress, String soapAction, String soapRequest) {
        this.soapAddress = soapAddress;
        this.soapAction = soapAction;
        this.soapRequest = soapRequest;
        // Daemon, so a call that never returns does not keep the JVM alive on exit.
        setDaemon(true);
    }

    /**
     * Runs the thread. Performs the SOAP invocation. If an Action Listener has
     * been set using the setActionListener method, the listener will be notified
     * of completion either successfully of with an exception. The invocation
     * status (COMPLETED, ERROR or ABORTED) accessed using the event's getID
     * method.
     */
    public void run() {
        try {
            // Any failure is kept rather than thrown, so run always reaches the listener
            // notification below.
            this.soapResponse = invoke(soapAddress, soapAction, soapRequest);
        } catch (Exception e) {
            this.exception = e;
        } finally {
            // If an action listener has been set, notifiy when the thread
            // completes.

            if (listener != null && !isAborted) {
                if (exception != null) {
                    listener.actionPerformed(new ActionEvent(this, ERROR, null));
                } else {
                    listener.actionPerformed(new ActionEvent(this, COMPLETED, null));
                }
            }
        }
    }

    /**
     * Register an action listener that will be notified when this thread
     * completes
     * 
     * @param listener
     *            The action listener to notify
     */
    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * For a SOAP request thread, returns the text of the SOAP message response
     * 
     * @return raw text of a SOAP message response
     */
    public String getResponseMessage() {
        return soapResponse;
    }

    /**
     * For a SOAP request thread, returns a formatted version of the SOAP message
     * response
     * 
     * @return formatted text of a SOAP message response
     */
    public String getFormattedResponseMessage() {
        if (soapResponse != null) {
            try {
                // Indents with four spaces; if formatting fails, the raw response is returned
                // instead of failing the caller.
                XmlFormatter xmlFormatter = new XmlFormatter("    ", true);
                return xmlFormatter.formatXmlText(soapResponse);
            } catch (Exception ex) {
                logger.error("Unable to format message. Returning unformatted message", ex);
            }
        }
        return soapResponse;
    }

    /**
     * @return Error message if an error occurred otherwise null
     */
    public String getErrorMessage() {
        // Null both before the thread finishes and after a successful call.
        if (exception != null) {
            return exception.getMessage();
        }
        return null;
    }

    /**
     * Aborts the thread
     */
    public void abort() {
        // FIXME it would be great to be able to abort the SOAP request

        this.isAborted = true;
        // Interrupting does not stop a send that is already blocked in the transport, so the
        // request may still finish in the background.
        this.interrupt();

        // The listener is told at once on the caller's thread, not on the worker thread.
        if (listener != null) {
            listener.actionPerformed(new ActionEvent(this, ABORTED, null));
        }
    }

    /**
     * Delivers SOAP message to endpoint specified by soapAddress.
     * 
     * @param address
     *            URL of web service
     * @param soapAction
     *            SOAP action
     * @param soapMessage
     *            Text of SOAP message
     * @return String text of SOAP message response
     * @throws SOAPException
     */
    public String invoke(String address, String soapAction, String soapMessage)
    throws SOAPException {
        try {
            Endpoint aEndpoint = EndpointFactory.create(address);
            ClientTransport aClientTransport = aEndpoint.getClientTransport();
            
            SOAPMessageContext aContext = new CallContextImpl();
            if (soapAction != null) {
                // The SOAP action travels as a request URI in the context property "_r_u_"; with
                // no action, the property is left unset.
                aContext.setProperty("_r_u_", RequestUri.createFrom(soapAction));
            }
            
            // The context has to be attached before sendAndReceive, since it is what carries the
            // SOAP action.
            CCMessage aRequest = CCMessageFactory.getInstance().createRequestMessage(null);
            aRequest.setRootPartText(soapMessage);
            
            aRequest.setCallContext((CallContext) aContext);
            
            CCMessage aResponse = aClientTransport.sendAndReceive(aEndpoint, aRequest);
            return aResponse.getRootPart().getText();
        } catch (Exception ce) {
            if (logger.isDebugEnabled()) {
                // Logged at error level but only when debug is enabled, so in normal runs the
                // failure shows up only in the thrown exception.
                logger.error("Error delivering soap message to destination" + soapAction, ce);
            }
            // Wraps every failure, runtime errors included, as a SOAPException.
            throw new SOAPExceptionImpl(ce);
        }
    }

}
