package com.jalmedex.capestudio.common.util;

/**
 * <P>
 * Provides a generic way to return simple types. Get the name of the type with
 * getTypeName and get a list of the type names with getTypeNames. It is up to
 * concrete classes to provide implementations of these functions. The benefit
 * of this interface is that it enables the creation of generic "type"
 * comboboxes for ui examples. Combo boxes could be created that populate
 * themselves by iterating over the the TypeImpl fields. For example the
 * SoapVersion class could have the following fields: public static final
 * SoapVersion SOAP_V1_1 = new SoapVersion("SOAP v1.1"); public static final
 * SoapVersion SOAP_V1_2 = new SoapVersion("SOAP v1.2");
 * <p>
 * The getTypeName function always returns the name; the getTypeNames function
 * returns an array of the fields:
 * [SOAP v1.1, SOAP v1.2];
 * <P>
 */
public interface Type {
	
	/**
	 * Returns the name of the type.
	 * <P>
	 * @return the name of the object.
	 */
	public String getTypeName();
	
	/**
	 * Returns an array of the type names.
	 * <P>
	 * @return an array of the type names.
	 */
	public String [] getTypeNames();
	
}
