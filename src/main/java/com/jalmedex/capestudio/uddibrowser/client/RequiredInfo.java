/*
 * Holds a name, description and key for a registry entry. The setters turn null into an empty
 * string, equality is by value over all three fields, and toArray gives a row form of name and
 * description.
 */
package com.jalmedex.capestudio.uddibrowser.client;

public class RequiredInfo {

	protected String name;
	protected String description;
	protected String key;
	
	/**
	 * All three fields start empty rather than null, which equals relies on, since it calls
	 * compareTo on them.
	 */
	public RequiredInfo() {
		super();
		name = new String();
		description = new String();
		key = new String();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object obj) {
		// Each field is compared with compareTo, so matching is exact and case-sensitive. The key
		// counts here even though toArray leaves it out.
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof RequiredInfo)) {
			return false;
		}
		RequiredInfo info = (RequiredInfo)obj;
		if (name.compareTo(info.getName()) != 0) {
			return false;
		}
		if (key.compareTo(info.getKey()) != 0) {
			return false;
		}
		if (description.compareTo(info.getDescription()) != 0) {
			return false;
		}
		return true;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * @return Returns the key.
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param desc The description to set.
	 */
	public void setDescription(String desc) {
		if (desc == null) {
			description = "";
		} else {
			description = desc;	
		}
	}

	/**
	 * @param key The key to set.
	 */
	public void setKey(String key) {
		if (key == null) {
			this.key = "";
		} else {
			this.key = key;	
		}
	}

	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		if (name == null) {
			this.name = "";
		} else {
			this.name = name;	
		}
	}
	
	/**
	 * Returns name, then description; the key is not included.
	 */
	public Object[] toArray() {
		Object[] array = new Object[2];
		array[0] = name;
		array[1] = description;
		return array;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();

		buf.append(getClass().getName() + " ");
		buf.append("Name [ " + name + "] ");
		buf.append("Key [ " + key + "] ");
		buf.append("Description [ " + description + "] ");

		return buf.toString();
	}
}
