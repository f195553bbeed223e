/*
 * Checks a tool model's fields before generation, one property at a time or for the whole model,
 * with extra checks that depend on the generation type. Each failed check records the property
 * name and a resource key in fields that getInvalidProperty and getInvalidReason return, so
 * callers read them right after a validate call. Passing emptiness checks clear the property but
 * not the reason.
 */
package com.jalmedex.capestudio.wsdlassistant.gui;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.tools.ToolModel;
import com.jalmedex.tools.ToolModelValidator;

import java.io.File;

/**
 *
 * Validates the model.
 *
 */
public class WSDLAssistantValidator implements ToolModelValidator {
	
	static {
		rootLog = LogControl.getLogger(WSDLAssistantValidator.class);
	}
	
	private static final Logger rootLog;
	
    public WSDLAssistantValidator(String generationType) {
        // The generation type decides which extra checks validate applies, for example web-app and
        // package checks for "WSDL_2_WEB_CLIENT".
        setGenerationType(generationType);
    }

    public void setGenerationType(String generationType) {
        this.generationType = generationType;
    }

    public String getGenerationType() {
        return generationType;
    }

    public String getInvalidProperty() {
        return property;
    }

    public String getInvalidReason() {
        return reason;
    }

    public boolean validate(ToolModel model, String property)
        throws Exception
    {
        // Properties with no matching rule are valid. For example, with type "WSDL_2_WEB_CLIENT",
        // an empty "JAVA_PACKAGE" returns false with property "JAVA_PACKAGE" and reason
        // "JAVA_PACKAGE_EMPTY".
        boolean valid = true;
        if ("WSDL_FILE".equals(property)) {
            valid = _checkWsdl(model);
        } else if ("OUTPUT_DIRECTORY".equals(property)) {
            valid = _checkOutputDirectory(model);
        } else if ("WSDL_2_WEB_CLIENT".equals(generationType)) {
            if ("WEB_APP_NAME".equals(property)) {
                valid = _checkWebApp(model);
            } else if ("JAVA_PACKAGE".equals(property)) {
                valid = _checkPackage(model);
            }
        } else {
          // Here the GUID check runs for every type other than the web client, while whole-model
          // validation runs it only for "WSDL_2_EJB_SERVER".
          if ("IPLANET_APPSERVER".equals(property))
            valid = _checkGuid(model);
        }
        return valid;
    }

    public boolean validate(ToolModel model)
        throws Exception
    {
        boolean valid = false;
        // The && short-circuits, so validation stops at the first failing check and its property
        // and reason remain recorded.
        if (_checkWsdl(model) && _checkOutputDirectory(model)) {
            if ("WSDL_2_EJB_SERVER".equals(generationType)) {
                valid = _checkGuid(model);
            } else if ("WSDL_2_WEB_CLIENT".equals(generationType)) {
                valid = _checkWebApp(model) && _checkPackage(model);
            } else {
                valid = true;
            }
        }
        return valid;
    }

    private boolean _checkWsdl(ToolModel model) {
    	boolean valid = checkEmpty(model, "WSDL_FILE");
        if (!valid) reason = "WSDL_FILE_EMPTY";
        return valid;
    }

    private boolean _checkOutputDirectory(ToolModel model) {
    	boolean valid = checkEmpty(model, "OUTPUT_DIRECTORY");
        if (!valid) reason = "OUTPUT_DIRECTORY_NOT_FOUND";
        return valid;
    }

    private boolean _checkPackage(ToolModel model) {
        boolean valid = checkEmpty(model, "JAVA_PACKAGE");
        if (!valid) reason = "JAVA_PACKAGE_EMPTY";
        return valid;
    }

    private boolean _checkWebApp(ToolModel model) {
        boolean valid = checkEmpty(model, "WEB_APP_NAME");
        if (!valid) reason = "WEB_APP_EMPTY";
        return valid;
    }

    private boolean _checkArraySize(ToolModel model) {
        boolean valid = checkEmpty(model, "WEB_APP_ARRAY_SIZE");
        if (!valid) reason = "INVALID_ARRAY_SIZE";
        return valid;
    }


    private boolean _checkGuid(ToolModel model) {
        // The property is always set and the reason cleared, so a failed GUID check reports a null
        // reason.
        property = "IPLANET_GUID";
        this.reason = null;
        //now check guid
        String server = (String) model.get("APPSERVER_TYPE");
        String guid = (String) model.get("IPLANET_GUID");
        // Fails only when the server is "IPLANET_APPSERVER" and the GUID is exactly empty; a null
        // GUID passes.
        if (
                "IPLANET_APPSERVER".equals(server)
                && "".equals(guid)
        )
            return false;
        return true;
    }

    private boolean checkEmpty(ToolModel model, String property) {
        boolean valid = checkEmpty(model.get(property));
        // On success the property is cleared, but the reason keeps any value left by an earlier
        // failure.
        this.property =  (valid) ? null : property;
        return valid;
    }

    private boolean checkEmpty(Object obj) {
        // Only null or an empty toString() fails, so a value holding just spaces counts as filled
        // in.
        if (obj != null && !"".equals(obj.toString())) {
            return true;
        }
        return false;
    }

    private boolean checkFile(File file) {
        boolean valid = false;
        if (file.exists() && file.isFile()) {
            return true;
        }
        return false;
    }

    private boolean checkDir(File dir) {
        boolean valid = false;
        if (dir.exists() && dir.isDirectory()) {
            return true;
        }
        return false;
    }

    private String property;
    private String reason;
    private String generationType;
}
