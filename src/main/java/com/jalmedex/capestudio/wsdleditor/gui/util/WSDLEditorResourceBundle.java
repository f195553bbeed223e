package com.jalmedex.capestudio.wsdleditor.gui.util;

import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.editor.gui.resource.EditorResourceBundle;

import java.util.ResourceBundle;

public class WSDLEditorResourceBundle extends BaseResourceBundle
{
	private static final String                  RESOURCE_BUNDLE_NAME = "WSDLEditor";
	private static       WSDLEditorResourceBundle bundle;

	/**
	 * Loads the WSDL editor bundle followed by the editor's bundles.
	 */
	private WSDLEditorResourceBundle() {
	    // The WSDL editor bundle is added first, so the base class presumably searches it before
	    // the editor's bundles, letting its keys take precedence.
	    resourceBundles.add(ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME));
	    resourceBundles.addAll(EditorResourceBundle.getHandle().getResourceBundles());
	}

    /**
     * Get the shared handle to the resource bundle, creating it on first use.
     *
     * @return The handle to the WSDLEditorResourceBundle
     */
	public static WSDLEditorResourceBundle getHandle() {
		// Lazy creation with no synchronization; calls are expected from a single thread such as
		// the Swing event thread.
		if (bundle == null) {
			bundle = new WSDLEditorResourceBundle();
		}

		return bundle;
	}

}
