package com.jalmedex.capestudio.wsdlassistant;

import com.jalmedex.capestudio.common.task.TaskFileType;
import com.jalmedex.capestudio.common.util.FileUtils;
import com.jalmedex.tools.ToolModel;

import java.io.File;

/**
 * Represents a task to invoke the WSDL from Schema generator.
 * 
 */
public class GenWSDLTask extends WSDLAssistantTask
{
    /**
     * XSLT location for schema-to-WSDL generation, relative in the same way as for the other
     * tasks.
     */
    static private String genSchema2WsdlRelativePath = "xslt" + File.separator + "wsdlfromschema" + File.separator
                                                             + "main.xslt";

    String                _outputFilename;
    String                _soapBindingStyle;

    /**
     * Constructor
     */
    public GenWSDLTask()
    {
        // No validation configuration file is passed for this task.
        super(genSchema2WsdlRelativePath, null);
        // RPC is the default style until the model supplies another accepted value.
        setSoapBindingStyle("RPC_SOAP_BINDING_STYLE");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalmedex.capestudio.wsdlassistant.WSDLAssistantTask#_getParams()
     */
    public String[] _getParams()
    {
        // Name/value pairs; either value may be null if it was never set.
        String[] params = new String[] { "OUTPUT_FILE", getOutputFilename(), "SOAP_BINDING_STYLE",
                getSoapBindingStyle() };
        return params;
    }

    /**
     * Get the name for the output WSDL file.
     * 
     * @return String the name
     */
    public String getOutputFilename()
    {
        return _outputFilename;
    }

    /**
     * Set the name for the output WSDL file.
     * 
     * @param outputFilename the name
     */
    public void setOutputFilename(String outputFilename)
    {
        // Normalised on every set, including values read from the model.
        _outputFilename = FileUtils.cleanupFilepath(outputFilename);
    }

    /**
     * Get the soap binding style
     * 
     * @return String the soap binding style
     */
    public String getSoapBindingStyle()
    {
        return _soapBindingStyle;
    }

    /**
     * Set the soap binding style; other values are ignored
     * 
     * @param soapBindingStyle
     *            should be either RPC_SOAP_BINDING_STYLE or DOCUMENT_SOAP_BINDING_STYLE
     */
    public void setSoapBindingStyle(String soapBindingStyle)
    {
        // Unrecognised values leave the previous style in place. A null argument throws here,
        // which is why the model path checks for null first.
        if (soapBindingStyle.equals("RPC_SOAP_BINDING_STYLE") || soapBindingStyle.equals("DOCUMENT_SOAP_BINDING_STYLE"))
            _soapBindingStyle = soapBindingStyle;
    }

    /**
     * Map the values from the Model
     * 
     * @param model
     */
    public void updateTaskWithModel(ToolModel model)
    {
        super.updateTaskWithModel(model);
        setOutputFilename((String)model.get("OUTPUT_FILE"));
        String soapBindingStyle = (String)model.get("SOAP_BINDING_STYLE");
        // A missing style keeps the current one, RPC by default.
        if (soapBindingStyle != null)
            setSoapBindingStyle(soapBindingStyle);
    }

    /**
     * Map the values from the Task
     * 
     * @param model
     */
    public void updateModelWithTask(ToolModel model)
    {
        super.updateModelWithTask(model);
        logger.debug("set model OUTPUT_FILE: " + getOutputFilename());
        model.set("OUTPUT_FILE", getOutputFilename());
        logger.debug("set model SOAP_BINDING_STYLE: " + getSoapBindingStyle());
        model.set("SOAP_BINDING_STYLE", getSoapBindingStyle());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalmedex.capestudio.wsdlassistant.WSDLAssistantTask#_getName()
     */
    public String _getName()
    {
        return "GenWSDL";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalmedex.capestudio.wsdlassistant.WSDLAssistantTask#_getLabel()
     */
    public String _getLabel()
    {
        return resourceBundle.getResourceString("SCHEMA_2_WSDL_TASK_LABEL");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalmedex.capestudio.wsdlassistant.WSDLAssistantTask#_getDescription()
     */
    public String _getDescription()
    {
        return resourceBundle.getResourceString("SCHEMA_2_WSDL_TASK_DESCRIPTION");
    }

    boolean doPreGenerateValidation()
    {
        // Turns off pre-generation validation for this task.
        return false;
    }

    public TaskFileType _getSourceType()
    {
        // Makes generate resolve the source as a schema rather than a WSDL.
        return TaskFileType.SCHEMA;
    }

    public boolean supportsDirectoryOverwriteOptions()
    {
        return false;
    }
}
