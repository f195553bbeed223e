package com.jalmedex.capestudio.xmleditor.gui.action;

import com.jalmedex.capestudio.common.util.Type;

/**
 * XMLType is a class that provides a typesafe instantiation of expected
 * ActionType.
 * <br>
 * The definition of XML allows a customized Type name.
 *
 * 
 */
public class XMLType implements Type {

    /**
     * Identity-compared singleton; the private constructor prevents any other instances.
     */
    public static final XMLType VALIDATE = new XMLType();

    private XMLType() {
        super();
    }
    
    public String toString() {
        return this.getTypeName();
    }
   
    /*
     * (non-Javadoc)
     * 
     * @see com.jalmedex.capestudio.common.util.Type#getTypeName()
     */
    public String getTypeName() {
        // Every XMLType reports an empty name, so toString cannot tell instances apart.
        return new String();
    }
    
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jalmedex.capestudio.common.util.Type#getTypeNames()
	 */
	public String[] getTypeNames() {
		// Declares no type names.
		return new String[] {  };
	}
}
