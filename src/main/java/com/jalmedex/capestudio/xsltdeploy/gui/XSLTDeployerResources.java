/*
 * Resource bundle holding the English texts of the XSLT deployer, looked up by key through
 * getString.
 */
package com.jalmedex.capestudio.xsltdeploy.gui;

import java.util.ListResourceBundle;

/** Texts of the XSLT deployer. */
public class XSLTDeployerResources extends ListResourceBundle {

    /**
     * Each pair is a key and its text. Texts ending in a colon or a space leave room for a value,
     * such as a path or endpoint, to follow them.
     */
    private static final Object[][] CONTENTS = {
        { "no_xslt_file", "(none)" },
        { "mapping_name_error1", "The mapping name must not contain spaces." },
        { "mapping_name_error2", "A mapping with this name is already deployed. Please choose another name." },
        { "mapping_app_name_error1", "The application name must start with '/'." },
        { "mapping_app_name_error2", "The application name does not give a valid endpoint: " },
        { "mapping_file_error1", "The XSLT file does not exist:" },
        { "deploy_title", "Install XSLT Mapping" },
        { "update_title", "Edit XSLT Mapping" },
        { "manage_title", "Manage XSLT Mappings" },
        { "mapping_name", "Mapping name:" },
        { "application_name", "Application name:" },
        { "inbound", "Inbound (request)" },
        { "outbound", "Outbound (response)" },
        { "fault", "Fault" },
        { "xslt_file", "XSLT file:" },
        { "xpath", "XPath:" },
        { "namespaces", "Namespaces:" },
        { "description", "Description:" },
        { "browse", "Browse..." },
        { "deploy", "Install" },
        { "update", "Update" },
        { "edit", "Edit..." },
        { "delete", "Delete" },
        { "close", "Close" },
        { "cancel", "Cancel" },
        { "deployed", "The XSLT mapping has been installed." },
        { "delete_confirm", "Delete the selected XSLT mapping?" },
        { "error", "Error" },
    };

    /**
     * ListResourceBundle builds its key lookup from this array, so a key added here is found by
     * getString.
     */
    protected Object[][] getContents() {
        return CONTENTS;
    }
}
