/*
 * Lazily creates one shared wrapper around the resource bundle named by RESOURCE_BUNDLE_NAME and
 * looks up strings in it by key; a failed lookup yields an empty string rather than an exception.
 */
package com.jalmedex.capestudio.wsdleditor.exception;

import com.jalmedex.capestudio.common.resource.CSResourceBundle;

import java.util.ResourceBundle;

public class WSDLEditorExceptionResourceBundle implements CSResourceBundle
{
	private static final String RESOURCE_BUNDLE_NAME = "WSDLEditorExceptionResourceBundle";

	private ResourceBundle resourceBundle;
	private static WSDLEditorExceptionResourceBundle bundle;

	private WSDLEditorExceptionResourceBundle()
	{
		// ResourceBundle.getBundle throws MissingResourceException when no bundle of this name is
		// on the classpath, so the first getHandle call fails in that case.
		resourceBundle = ResourceBundle.getBundle( RESOURCE_BUNDLE_NAME );
	}

	public static WSDLEditorExceptionResourceBundle getHandle()
	{
		if( bundle == null )
		{
			bundle = new WSDLEditorExceptionResourceBundle();
		}

		return bundle;
	}

   public String getResourceString( String name )
   {
      try
      {
         return resourceBundle.getString( name );
      }
      catch( Exception ex )
      {
         // Any failure, including an unknown key, returns an empty string, so callers cannot tell
         // a missing key from an empty value.
         return new String();
      }
   }

	public static void main( String[] args )
	{
		WSDLEditorExceptionResourceBundle rb = WSDLEditorExceptionResourceBundle.getHandle();
		String name = rb.getResourceString( "name" );
		System.out.println( name );
	}
}
