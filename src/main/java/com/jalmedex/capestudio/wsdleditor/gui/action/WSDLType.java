/*
 * Two fixed action kinds, DOCUMENT and VALIDATE; the private constructor allows no others, and
 * since both report an empty name and no names, they can only be told apart by identity.
 */
package com.jalmedex.capestudio.wsdleditor.gui.action;

import com.jalmedex.capestudio.common.util.Type;

public class WSDLType implements Type
{
    public static final WSDLType DOCUMENT = new WSDLType();
    public static final WSDLType VALIDATE = new WSDLType();

	/**
	 * Constructor
	 */
	private WSDLType()
	{
	}

	/**
	 * @see com.jalmedex.capestudio.common.util.Type#toString()
	 */
	public String toString()
	{
		return getTypeName() ;
	}

	/**
	 * @see com.jalmedex.capestudio.common.util.Type#getTypeName()
	 */
	public String getTypeName()
	{
		return new String() ;
	}

	/**
	 * @see com.jalmedex.capestudio.common.util.Type#getTypeNames()
	 */
	public String[] getTypeNames()
	{
		return new String[] {};
	}


}
