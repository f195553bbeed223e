package com.jalmedex.tools.wsdlgen;

import com.jalmedex.tools.ToolModel;
import com.jalmedex.tools.ToolModelValidator;

import java.util.ResourceBundle;

/**
 * Shared resources of the WSDL generator wizard.
 */
public class WsdlGenUtils {

    private static ResourceBundle resources;

    /** The wizard's texts and icon paths (com/jalmedex/tools/wsdlgen/WsdlGenResources.properties). */
    public static synchronized ResourceBundle getResources() {
        // Loaded once on first use; the lock keeps two first callers from both loading it.
        if (resources == null) resources = ResourceBundle.getBundle("com.jalmedex.tools.wsdlgen.WsdlGenResources");
        return resources;
    }

    /**
     * The detail pages (methods, beans, IDL options) bind no required property, so every check
     * passes.
     */
    public static ToolModelValidator getDetailsValidator() {
        // A new instance on each call. Because nothing is ever invalid, both the reason and the
        // property stay null.
        return new ToolModelValidator() {
            public boolean validate(ToolModel model) { return true; }
            public boolean validate(ToolModel model, String property) { return true; }
            public String getInvalidReason() { return null; }
            public String getInvalidProperty() { return null; }
        };
    }
}
