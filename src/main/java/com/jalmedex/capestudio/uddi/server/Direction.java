/*
 * Defines two Direction constants, fromKey and toKey, each wrapping an NMToken and registered in a
 * static map under its string form. fromValue and fromString look constants up in that map and
 * throw IllegalArgumentException for anything else, so a successful call returns one of the two
 * shared instances; equality is identity.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.xml.schema.types.NMToken;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Direction {
	protected Direction(NMToken value) {
		this.value = value;
	}
	
	private NMToken value;
	
	public NMToken getValue() {
		return this.value;
	}
	
	/**
	 * Declared above the constants so the map exists when the static blocks below put them in.
	 */
	private static Map values = new HashMap();
	
	int hashCode = -1;
	
	public static final NMToken _fromKey = new NMToken("fromKey");
	public static final Direction fromKey = new Direction(_fromKey);
	static {
		values.put(String.valueOf(fromKey),fromKey);
	}
	
	public static final NMToken _toKey = new NMToken("toKey");
	public static final Direction toKey = new Direction(_toKey);
	static {
		values.put(String.valueOf(toKey),toKey);
	}
	
	public static Direction fromValue(NMToken value) {
		// Keys were stored as String.valueOf of each constant, which is String.valueOf of its
		// NMToken, so this same conversion finds them.
		Direction enumeration = (Direction)values.get(String.valueOf(value));
		if (enumeration == null)
		throw new IllegalArgumentException("Invalid Value :"+value);
		return enumeration;
	}
	
	public static Direction fromString(String value) {
		Direction enumeration = (Direction)values.get(value);
		if (enumeration == null)
		throw new IllegalArgumentException("Invalid Value :"+value);
		return enumeration;
	}
	
	public String toString() {
		return String.valueOf(this.value);
	}
	
	public boolean equals(Object obj) {
		if (this==obj) return true;
		return false;
	}
	
	public int hashCode() {
		// Starts from -1 and adds each key's hash, so every instance gets the same value, which
		// fits identity-based equals.
		if(hashCode==-1) {
			Iterator itr = values.keySet().iterator();
			while(itr.hasNext()) {
				hashCode+=itr.next().hashCode();
			}
		}
		return hashCode;
	}
}
