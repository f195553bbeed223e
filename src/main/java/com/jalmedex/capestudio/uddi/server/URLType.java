/*
 * Defines seven URLType constants, from mailto to other, each wrapping an NMToken and registered
 * in a static map under its string form. fromValue converts a token with String.valueOf before the
 * lookup, while fromString looks up the given text as is. Both throw IllegalArgumentException when
 * no constant matches, so they return only the registered constants.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.xml.schema.types.NMToken;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class URLType {

	private static Map values = new HashMap();

	public static final NMToken _mailto = new NMToken("mailto");

	public static final URLType mailto = new URLType(_mailto);

	public static final NMToken _http = new NMToken("http");

	public static final URLType http = new URLType(_http);

	public static final NMToken _https = new NMToken("https");

	public static final URLType https = new URLType(_https);

	public static final NMToken _ftp = new NMToken("ftp");

	public static final URLType ftp = new URLType(_ftp);

	public static final NMToken _fax = new NMToken("fax");

	public static final URLType fax = new URLType(_fax);

	public static final NMToken _phone = new NMToken("phone");

	public static final URLType phone = new URLType(_phone);

	public static final NMToken _other = new NMToken("other");

	public static final URLType other = new URLType(_other);

	static {
		values.put(String.valueOf(mailto), mailto);
		values.put(String.valueOf(http), http);
		values.put(String.valueOf(https), https);
		values.put(String.valueOf(ftp), ftp);
		values.put(String.valueOf(fax), fax);
		values.put(String.valueOf(phone), phone);
		values.put(String.valueOf(other), other);
	}

	private NMToken value;

	protected URLType(NMToken value) {
		super();
		this.value = value;
	}

	public NMToken getValue() {
		return value;
	}

	public static URLType fromValue(NMToken value) {
		URLType result = (URLType) values.get(String.valueOf(value));
		if (result == null) {
			throw new IllegalArgumentException("Invalid Value :" + value);
		}
		return result;
	}

	public static URLType fromString(String value) {
		URLType result = (URLType) values.get(value);
		if (result == null) {
			throw new IllegalArgumentException("Invalid Value :" + value);
		}
		return result;
	}

	public String toString() {
		return String.valueOf(value);
	}

	/**
	 * Equality is identity. Two lookups of the same text return the same constant, so they compare
	 * equal.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		return false;
	}

	int hashCode = -1;

	public int hashCode() {
		// Adds the hash of each key in values to the starting -1, so every constant gets the same
		// hash code.
		if (hashCode == -1) {
			Iterator iterator = values.keySet().iterator();
			while (iterator.hasNext()) {
				hashCode += iterator.next().hashCode();
			}
		}
		return hashCode;
	}

}
