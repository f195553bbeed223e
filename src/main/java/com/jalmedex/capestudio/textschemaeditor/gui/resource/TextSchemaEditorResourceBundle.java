/*
 * Provides one shared resource bundle for the text schema editor whose list holds the
 * TextSchemaEditor bundle followed by all bundles of the editor resource bundle. getHandle builds
 * it on the first call and returns that same instance afterwards.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.resource;

import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.editor.gui.resource.EditorResourceBundle;

import java.util.ResourceBundle;

public class TextSchemaEditorResourceBundle
   extends BaseResourceBundle
{
   private static final String RESOURCE_BUNDLE_NAME = "TextSchemaEditor";
   
   private static TextSchemaEditorResourceBundle bundle = null;

   private TextSchemaEditorResourceBundle()
   {
      resourceBundles.add(ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME));
      resourceBundles.addAll( EditorResourceBundle.getHandle().getResourceBundles() );
   }

   public static TextSchemaEditorResourceBundle getHandle()
   {
      if (bundle == null)
      {
         bundle = new TextSchemaEditorResourceBundle();
      }
      
      return bundle;
   }
}
