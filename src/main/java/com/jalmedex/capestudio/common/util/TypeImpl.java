package com.jalmedex.capestudio.common.util;

/**
 * <P>
 * Provides a generic way to return simple types. Get the name of the
 * object with getTypeName and get a list of the type names with
 * getTypeNames. It is up to concrete classes to provide implementations
 * of these functions. The benefit of this interface is that it enables
 * the creation of generic "type" comboboxes for ui examples. 
 * This implementation stores objects (rather than strings) and provides
 * functions to get types and their names.
 * <p>
 * This implementation accepts any object. The first of the values is
 * used as the default. Setting the type to a particular value 
 * overrides this in getTypeName or getType. getTypeNames will return 
 * an empty array if no values are set.
 * </P>
 * 
 *
 * @see com.jalmedex.capestudio.common.util.Type
 */
public class TypeImpl implements Type{

	private Object [] values;
	private Object value;
	
	/**
	 * Constructor 
	 */
	public TypeImpl() {
		// The cast picks the Object[] constructor. A null array is stored as an empty one.
		this((String[])null);
	}
	
	/**
	 * Constructor 
	 * @param values an array of values for the type.
	 */
	public TypeImpl(Object [] values) {
		super();
		setValues(values);
	}
	
	/**
	 * Constructor is given an instance of a Type object from 
	 * which it will extract the correct values.
	 * @param types the current type that should be used to 
	 * initialize this impl.
	 */
	public TypeImpl(TypeImpl types) {
		super();
		// Shares the source's array and does not copy the selected value, so the copy starts at
		// the source's first value.
		setValues(types.getTypes());
	}

	/**
	 * Sets the current object value to the specified object.
	 * @param value the specified object.
	 */	
	public void setValue(Object value) {
		// Null is ignored, so once a value is set it cannot be cleared back to the default.
		if (value != null) {
			this.value = value;
		}	
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return getTypeName();
	}
	
	/**
	 * Returns the current type or the first value if no
	 * value has been set. Returns the string "Default" if no values 
	 * have been set.
	 * @return the current type, the first value or "Default".
	 */
	public Object getType() {
		if (value != null) {
            return value;
        }
		if (values != null && values.length > 0) {
			return values[0];
		} else {
			// With no values and no selection, a new "Default" string is returned on each call.
			return new String("Default");
		}
	}
	
	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.common.util.Type#getTypeName()
	 */
	public String getTypeName() {
		return getType().toString();
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.common.util.Type#getTypeNames()
	 */
	public String[] getTypeNames() {
		return StringUtils.toStringArray(values);
	}
	
	/**
	 * Returns all the values embedded in this type
	 */
	public Object[] getTypes() {
		return values;
	}
	
	private void setValues(Object[] values) {
		// Keeps values non-null, so getTypeNames and getTypes return an empty array and never
		// null.
		if (values == null) {
			values = new Object[0];
		}
		this.values = values;
	}
	

}
