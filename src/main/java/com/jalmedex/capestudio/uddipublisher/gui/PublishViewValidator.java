/*
 * Checks the publish form held in a ToolModel and, when it is complete, registers a web service in
 * a UDDI registry through the UDDIHelper stored in the model. validate runs simple presence checks
 * on organisation and service type, then calls publishToUDDI. publishToUDDI reads the remaining
 * fields, finds or creates the business entity and tModel, builds the SOAP endpoint and saves the
 * service. Each failure records a property and reason, readable through the getters, and shows the
 * reason in an error dialog on the parent window; a success shows an information dialog instead.
 */
package com.jalmedex.capestudio.uddipublisher.gui;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.uddipublisher.gui.util.UDDIPublisherResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.tools.ToolModel;
import com.jalmedex.tools.ToolModelValidator;

import java.awt.Cursor;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class PublishViewValidator implements ToolModelValidator {

    private static final Logger logger = LogControl.getLogger(PublishViewValidator.class);
    private UDDIPublisherResourceBundle resource = UDDIPublisherResourceBundle.getHandle();
    private String property;
    private String reason;
    private LauncherCallBack project;
    /**
     * Either a JDialog or a JFrame, as set by the two-argument constructors; it stays null with
     * the single-argument constructor, and then no dialogs are shown and the cursor is never
     * changed.
     */
    private Object parent;
    /**
     * Set by validate and read by publishToUDDI, so publishToUDDI must not be called before
     * validate has stored a model.
     */
    private ToolModel model;
    /**
     * Taken once from the model's "uddihelper" entry and then kept, so later models passed to
     * validate cannot replace it.
     */
    private UDDIHelper uddiHelper;
    /**
     * Overwritten from the model on each publish; the constructor's true only stands until then.
     */
    private boolean organisationExisting;
    private boolean serviceTypeExisting;

    public PublishViewValidator(LauncherCallBack project) {
        this.project = project;
        this.organisationExisting = true;
    }

    public PublishViewValidator(JDialog parent, LauncherCallBack project) {
        this(project);
        this.parent = parent;
    }

    public PublishViewValidator(JFrame parent, LauncherCallBack project) {
        this(project);
        this.parent = parent;
    }

    /**
     * Both getters return the most recent failure; a later successful validation does not clear
     * them.
     */
    public String getInvalidProperty() {
        return property;
    }

    public String getInvalidReason() {
        return reason;
    }

    public boolean validate(ToolModel model, String property) {
        return true;
    }

    public boolean validate(ToolModel model) {
        this.model = model;
        // validate org and service type
        String neworg = (String) model.get("LABEL_PUBLISH_ORGANISATION_NEW_NAME");
        String existingorg = (String) model.get("LABEL_PUBLISH_ORGANISATION_EXISTING_NAME");
        // Passes if either the new or the existing name is filled; the organisation type decides
        // later which one is used, so a form can pass here and still fail in publishToUDDI.
        if ((neworg == null || neworg.length() == 0) && (existingorg == null || existingorg.length() == 0)) {
            setInvalidProperty("LABEL_PUBLISH_ORGANISATION_EXISTING_NAME");
            setInvalidReason(resource.getResourceString("ERROR_EMPTY_BUSINESS_NAME"));
            displayReason();
            return false;
        }
        Object newst = model.get("LABEL_PUBLISH_SERVICE_TYPE_NEW_NAME");
        Object existingst = model.get("LABEL_PUBLISH_SERVICE_TYPE_EXISTING_NAME");
        // Values are read as Object and compared via toString, so any non-string entry counts as
        // present when its text is non-empty.
        if ((newst == null || newst.toString().length() == 0) && (existingst == null || existingst.toString().length() == 0)) {
            setInvalidProperty("LABEL_PUBLISH_SERVICE_TYPE_EXISTING");
            setInvalidReason(resource.getResourceString("ERROR_EMPTY_TYPE"));
            displayReason();
            return false;
        }
        // publishToUDDI shows its own error dialogs, so only the success message is shown here.
        if (publishToUDDI()) {
            if (parent instanceof JDialog) {
                MessageDialog.displayInformation((JDialog)parent,
                        resource.getResourceString("LABEL_PUBLISH_SUCCESS_TITLE"), resource.getResourceString("LABEL_PUBLISH_SUCCESS_MESSAGE"));
            } else if (parent instanceof JFrame) {
                MessageDialog.displayInformation((JFrame)parent,
                        resource.getResourceString("LABEL_PUBLISH_SUCCESS_TITLE"), resource.getResourceString("LABEL_PUBLISH_SUCCESS_MESSAGE"));
            }
            return true;
        } else {
        return false;
        }
    }

    private void setInvalidProperty(String property) {
        this.property = property;
    }

    private void setInvalidReason(String reason) {
        this.reason = reason;
    }

    /**
     * The outer try exists so that the finally block restores the default cursor on every return
     * path, including the early validation failures.
     */
    public boolean publishToUDDI() {
        try {
        if (parent instanceof JDialog) {
            ((JDialog)parent).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        } else if (parent instanceof JFrame) {
            ((JFrame)parent).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
        String businessKey = null;
        String businessName = null;
        String businessDesc = null;
        String tmodelKey = null;
        String tmodelName = null;
        String tmodelDesc = null;

        String serviceName = null;
        String serviceComment = null;
        String uddiSOAPEndPoint = null;
        String serverURI = null;
            // check which button is set to ON:
        boolean overwrite = false;
        try {
            // A missing entry unboxes null and throws, which is logged and leaves overwrite false.
            overwrite = (Boolean) model.get("CHECKBOX_OVERWRITE_SERVICE");
        } catch (Exception ex) {
            logger.error("Unable to get overwrite value.", ex);
        }

        try {
            String orgType = (String) model.get("LABEL_PUBLISH_ORGANISATION_TYPE");
            // The radio choices are stored as label keys, so the selection is compared against the
            // key string; any other value, including null, means a new organisation.
            organisationExisting = ("LABEL_PUBLISH_ORGANISATION_EXISTING".equals(orgType));
            String serviceType = (String) model.get("LABEL_PUBLISH_SERVICE_TYPE");
            serviceTypeExisting = ("LABEL_PUBLISH_SERVICE_TYPE_EXISTING".equals(serviceType));

            // check webservice name:
            serviceName = (String) model.get("LABEL_WEB_SERVICE_NAME");
            if (serviceName == null || serviceName.length() == 0) {
                setInvalidProperty("LABEL_WEB_SERVICE_NAME");
                setInvalidReason(resource.getResourceString("ERROR_EMPTY_SERVICE_NAME"));
                displayReason();
                return false;
            }
            // check server uri:
            serverURI = (String) model.get("LABEL_SERVER_URI");
            if (serverURI == null || serverURI.length() == 0) {
                setInvalidProperty("LABEL_SERVER_URI");
                setInvalidReason(resource.getResourceString("ERROR_EMPTY_SERVER_URI"));
                displayReason();
                return false;
            }
            // check soap endpoint:
            uddiSOAPEndPoint = (String) model.get("LABEL_SOAP_ENDPOINT");
            if (uddiSOAPEndPoint == null || uddiSOAPEndPoint.length() == 0) {
                setInvalidProperty("LABEL_SOAP_ENDPOINT");
                setInvalidReason(resource.getResourceString("ERROR_EMPTY_SOAP_ENDPOINT"));
                displayReason();
                return false;
            }
        } catch (Exception e) {
            setInvalidReason(resource.getResourceString("ERROR_PUBLISH_GENERAL")+"\n"+e.getMessage());
            displayReason();
            return false;
        }

        if (uddiHelper == null) {
            uddiHelper = (UDDIHelper) model.get("uddihelper");
        }

        try {
            if (organisationExisting) {
                String selectedOrganisation = (String) model.get("LABEL_PUBLISH_ORGANISATION_EXISTING_NAME");
                // getBusinessKey returns null when no registered business has exactly this name,
                // and that null key is passed on to createNewService.
                businessKey = uddiHelper.getBusinessKey(selectedOrganisation);
                businessName = (String) model.get("LABEL_PUBLISH_ORGANISATION_NEW_NAME");
            } else {
                businessName = (String) model.get("LABEL_PUBLISH_ORGANISATION_NEW_NAME");
                // A null name throws here and is reported by the catch below as a UDDI publish
                // error.
                if (businessName.length() == 0) {
                    setInvalidReason(resource.getResourceString("ERROR_EMPTY_BUSINESS_NAME"));
                    displayReason();
                    return false;
                }
                businessDesc = (String) model.get("LABEL_PUBLISH_ORGANISATION_DESCRIPTION");
                businessKey = uddiHelper.createNewBusinessEntity(businessName, businessDesc);
            }
            if (serverURI != null && (serverURI.endsWith("/") || serverURI.endsWith("\\"))) {
                serverURI = serverURI.substring(0, serverURI.length()-1);
            }
            String wsdlurl = UDDIPublishUtils.createWSDLURL(serverURI, serviceName);
            if (serviceTypeExisting) {
                String selectedTmodelName = (String) model.get("LABEL_PUBLISH_SERVICE_TYPE_EXISTING_NAME");
                // The existing tModel is looked up by name among those loaded when the helper was
                // initialised.
                tmodelKey = uddiHelper.getTModelKey(selectedTmodelName);
            } else {
                tmodelName = (String) model.get("LABEL_PUBLISH_SERVICE_TYPE_NEW_NAME");
                if (tmodelName.length() == 0) {
                    setInvalidReason(resource.getResourceString("ERROR_EMPTY_TYPE"));
                    displayReason();
                    return false;
                }
                tmodelDesc = (String) model.get("LABEL_PUBLISH_SERVICE_TYPE_DESCRIPTION");
                // The new tModel gets the WSDL URL as its overview and a fixed "en" language for
                // its description.
                tmodelKey = uddiHelper.createNewTModel(tmodelName, tmodelDesc, wsdlurl, "en");
            }
            if (uddiSOAPEndPoint != null && (uddiSOAPEndPoint.endsWith("/") || uddiSOAPEndPoint.endsWith("\\"))) {
                uddiSOAPEndPoint = uddiSOAPEndPoint.substring(0, uddiSOAPEndPoint.length()-1);
            }
            String endpoint = serverURI + "/" + uddiSOAPEndPoint + "/" + serviceName;
            if (logger.isDebugEnabled()) {
                    logger.info("creating new uddi service:"
                        +"\n\tbusiness key:  "+businessKey
                        +"\n\ttModel key:    "+tmodelKey
                        +"\n\tsoap endpoint: "+endpoint
                        +"\n\tservice name:  "+serviceName
                        +"\n\twsdl url:      "+wsdlurl
                        +"\n\tcomment:       "+serviceComment
                        +"\n\toverwrite:     "+overwrite);
            }
            // The overwrite flag lets the helper reuse an existing service of the same name under
            // this business instead of adding a new one.
            String serviceKey =
                    uddiHelper.createNewService(businessKey, tmodelKey, endpoint, serviceName, wsdlurl, serviceComment, overwrite);
            if (logger.isDebugEnabled())
                logger.info("service key for new uddi service: "+serviceKey);
            return true;
        } catch (Exception ex) {
            setInvalidReason(resource.getResourceString("ERROR_PUBLISH_UDDI")+"\n"+ex.getMessage());
            displayReason();
            return false;
        }

        } finally {
            if (parent instanceof JDialog) {
                ((JDialog)parent).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            } else if (parent instanceof JFrame) {
                ((JFrame)parent).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }

    /**
     * Shows the stored reason; with no parent window nothing is displayed and the caller only sees
     * the false result.
     */
    private void displayReason() {
        if (parent instanceof JDialog) {
            MessageDialog.displayException((JDialog)parent, reason);
        } else if (parent instanceof JFrame) {
            MessageDialog.displayException((JFrame)parent, reason);
        }
    }

}
