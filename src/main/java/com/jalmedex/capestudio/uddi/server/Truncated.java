/*
 * Defines two Truncated constants, each wrapping an NMToken, and registers them in a static map
 * keyed by their string form. fromValue and fromString look values up in that map and throw
 * IllegalArgumentException for unknown input, so they return only the registered constants.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.xml.schema.types.NMToken;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Truncated {

	private static Map values = new HashMap();

	public static final NMToken _value1 = new NMToken("true");

	public static final Truncated value1 = new Truncated(_value1);

	public static final NMToken _value2 = new NMToken("false");

	public static final Truncated value2 = new Truncated(_value2);

	static {
		values.put(String.valueOf(value1), value1);
		values.put(String.valueOf(value2), value2);
	}

	private NMToken value;

	protected Truncated(NMToken value) {
		super();
		this.value = value;
	}

	public NMToken getValue() {
		return value;
	}

	public static Truncated fromValue(NMToken value) {
		Truncated result = (Truncated) values.get(String.valueOf(value));
		if (result == null) {
			throw new IllegalArgumentException("Invalid Value :" + value);
		}
		return result;
	}

	public static Truncated fromString(String value) {
		Truncated result = (Truncated) values.get(value);
		if (result == null) {
			throw new IllegalArgumentException("Invalid Value :" + value);
		}
		return result;
	}

	public String toString() {
		return String.valueOf(value);
	}

	/**
	 * Compares by identity only. The lookups return the shared constants, so two lookups of the
	 * same text compare equal.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		return false;
	}

	int hashCode = -1;

	public int hashCode() {
		// Adds the hash of every key in values to the starting -1, so every instance gets the same
		// result.
		if (hashCode == -1) {
			Iterator iterator = values.keySet().iterator();
			while (iterator.hasNext()) {
				hashCode += iterator.next().hashCode();
			}
		}
		return hashCode;
	}

}
