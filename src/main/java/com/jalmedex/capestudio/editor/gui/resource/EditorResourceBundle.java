package com.jalmedex.capestudio.editor.gui.resource;

import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;

import java.util.ResourceBundle;

/**
 * The ResourceBundle to retrieve the properties file used for Editors, along
 * with the properties located from the common project.
 *
 * @see	com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle
 */
public class EditorResourceBundle
    extends BaseResourceBundle
{
    
    private static final String RESOURCE_BUNDLE_NAME = "Editor";
    private static EditorResourceBundle bundle;
    
    /** 
     * Private constructor as a singleton instance is used.
     */
    private EditorResourceBundle() {
        super();
        // The editor bundle is added before the common bundles, so it comes first in the bundle
        // list.
        resourceBundles.add( ResourceBundle.getBundle( RESOURCE_BUNDLE_NAME ));
        resourceBundles.addAll( (CommonResourceBundle.getHandle()).getResourceBundles());
    }
    
    /**
     * Allow access to the static resource bundle object.  If the object
     * doesn't already exist, then it is instantiated.
     */
    public static EditorResourceBundle getHandle() {
        // Created lazily on first use, and every later call returns the same instance.
        if ( bundle == null ) {
            bundle = new EditorResourceBundle(); 
        }
        return bundle;
    }
    
}
