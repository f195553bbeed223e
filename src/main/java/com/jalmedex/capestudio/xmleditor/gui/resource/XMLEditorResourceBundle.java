package com.jalmedex.capestudio.xmleditor.gui.resource;

import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.editor.gui.resource.EditorResourceBundle;

import java.util.ResourceBundle;

/**
 * XML editor resource bundle.
 */
public class XMLEditorResourceBundle extends BaseResourceBundle
{
  private static final String RESOURCE_BUNDLE_NAME = "XMLEditor";

  private static XMLEditorResourceBundle bundle;

  /**
   * Private constructor
   */
  private XMLEditorResourceBundle()
  {
    // The XMLEditor bundle is added ahead of the shared editor bundles.
    resourceBundles.add(ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME));
    resourceBundles.addAll(EditorResourceBundle.getHandle().getResourceBundles());
  }

  /**
   * Get a handle to the bundle
   *
   * @return handle to the bundle
   */
  public static XMLEditorResourceBundle getHandle()
  {
    // Created on the first call and shared afterwards.
    if (bundle == null)
      bundle = new XMLEditorResourceBundle();

    return bundle;
  }
}
