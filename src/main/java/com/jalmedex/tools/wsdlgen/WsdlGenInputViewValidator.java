/*
 * Validates the generator's input settings in a ToolModel: the web-service name must be non-empty
 * with no spaces, the chosen component array must be non-empty, and the output directory must be
 * non-empty. validate(model) runs these checks in that order and stops at the first failure, while
 * validate(model, property) checks only the given property. A failing check records the property
 * and a localized reason for callers to read after a false result; both keep their last values
 * when later checks pass.
 */
package com.jalmedex.tools.wsdlgen;

import com.jalmedex.tools.ToolModel;
import com.jalmedex.tools.ToolModelValidator;

import java.util.ResourceBundle;

public class WsdlGenInputViewValidator
        implements ToolModelValidator, WsdlGenConstants {

    private String property;
    private String reason;
    private ResourceBundle resources;
    /**
     * Separator used to build resource keys; it is fixed to '-', so "dir" looks up "dir-invalid".
     */
    private char sep;

    JTreeView tree = null;

    public WsdlGenInputViewValidator (ResourceBundle resources) {
        this.resources = resources;
        sep = "-".charAt(0);
    }
    
    public String getInvalidProperty () {
        return property;
    }

    public String getInvalidReason () {
        return reason;
    }

    public boolean validate (ToolModel model, String property)
            throws Exception {
        boolean valid = true;
        // Selection and expose actions are not validated, and any property not matched below also
        // returns true.
        if ( property.endsWith("select-all") ||
                property.endsWith("select-none") ||
                property.endsWith("expose-class") )
        {
            //ignore
        } else if ( "webservice-name".equals(property) ) {
            valid = checkName(model);
        } else if ( isComponentProperty(property) ) {
            valid = checkComponents(model, property);
        } else if ( "dir".equals(property) ) {
            valid = checkOutputDir(model);
        }
        return valid;
    }

    public boolean validate (ToolModel model) {
        boolean valid = checkName(model);
        if ( valid ) valid = checkComponents(model);
        if ( valid ) valid = checkOutputDir(model);
        return valid;
    }

    public void SetTreeView(JTreeView treeview) {
        tree = treeview;
    }

    private boolean checkName (ToolModel model) {
        boolean valid = true;
        Object name = model.get("webservice-name");
        if ( name == null || "".equals(name) || name.toString().indexOf(' ')!=-1) {
            setProperty("webservice-name");
            setReason("webservice-name");
            valid = false;
        }
        return valid;
    }

    private boolean isComponentProperty (String property) {
        boolean isComponent = false;
        // Matches only names that extend one of the three prefixes, e.g. "EJB_JAR_FILE-components"
        // is a component property but "EJB_JAR_FILE" alone is not.
        if ( property.startsWith("EJB_JAR_FILE") ) {
            isComponent = property.length() > "EJB_JAR_FILE".length();
        }
        else if ( property.startsWith("CLASS_JAR_FILE") ) {
            isComponent = property.length() > "CLASS_JAR_FILE".length();
        }
        else if ( property.startsWith("CORBA_IDL_FILE") ) {
            isComponent = property.length() > "CORBA_IDL_FILE".length();
        }
        return isComponent;
    }

    private boolean checkComponents (ToolModel model) {
        // The key comes from the model's component type, so type "CLASS_JAR_FILE" checks
        // "CLASS_JAR_FILE-components"; a missing type yields "null-components".
        return checkComponents(model,
                model.get("ws_component_type")+"-components");
    }

    private boolean checkComponents (ToolModel model, String property) {
        boolean valid = true;
        // The model value must be an Object[] or null; null and a zero-length array both fail.
        Object[] components = (Object[]) model.get(property);
        if ( components == null || components.length == 0 ) {
            setProperty(property);
            // Looks up "-components-invalid", which all component types share.
            setReason("-components");
            valid = false;
        }
        return valid;
    }

    private boolean checkOutputDir (ToolModel model) {
        boolean valid = true;
        Object output = model.get("dir");
        if ( output == null || "".equals(output) ) {
            setProperty("dir");
            setReason("dir");
            valid = false;
        }
        return valid;
    }

    private void setProperty (String property) {
        this.property = property;
    }

    private void setReason (String property) {
        String key = property+sep+"invalid";
        // ResourceBundle.getString throws MissingResourceException when the key is absent, so
        // every checked property needs a matching "-invalid" entry.
        reason = resources.getString(key);
    }
 
    private void setReason (String property, String type) {
        String key = property+sep+type+sep+"invalid";
        reason = resources.getString(key);
    }
}
