/*
 * Holds an array of KeyedReference entries and a Direction value. The array lives in a nested
 * sequence created lazily by getSharedRelationshipsSequence, while direction is a plain field on
 * the wrapper. The KeyedReference accessors route through that getter, so a read on a fresh
 * instance yields null without throwing, and a write creates the sequence.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class SharedRelationships implements GeneratedDelegatingType, Serializable{

	private static final String[] _fields_ = new String[] {
		"sharedRelationshipsSequence",
	};

	/**
	 * Names the single wrapper-level field, direction, separately from the sequence listed in
	 * _fields_.
	 */
	private static final String[] _attributes_ = new String[] {
		"direction",

	};

    private SharedRelationshipsSequence sharedRelationshipsSequence;

	private Direction direction;

	public SharedRelationshipsSequence getSharedRelationshipsSequence() {
	    if (sharedRelationshipsSequence == null){
	        sharedRelationshipsSequence = createSharedRelationshipsSequence();
	    }
		return sharedRelationshipsSequence;
	}

	public void setSharedRelationshipsSequence(SharedRelationshipsSequence sharedRelationshipsSequence) {
		this.sharedRelationshipsSequence = sharedRelationshipsSequence;
	}
	
	public static SharedRelationshipsSequence createSharedRelationshipsSequence() {
	    return new SharedRelationshipsSequence();
	}

	/**
	 * Returns the stored array itself, so changes to its elements are seen by every later reader.
	 */
	public KeyedReference[] getKeyedReference() {
		return this.getSharedRelationshipsSequence().getKeyedReference();
	}
	
	
	public void setKeyedReference(KeyedReference[] keyedReference) {
		this.getSharedRelationshipsSequence().setKeyedReference(keyedReference);
	}
	

	/**
	 * Null until set; unlike the sequence, direction is not created on demand.
	 */
	public Direction getDirection() {
		return direction;
	}

	public void setDirection(Direction direction) {
		this.direction = direction;
	}

	public static class SharedRelationshipsSequence implements GeneratedCode {

		private static final String[] _fields_ = new String[] {
			"keyedReference",
		};

		private KeyedReference[] keyedReference;

		public KeyedReference[] getKeyedReference() {
			return keyedReference;
		}

		public void setKeyedReference(
			KeyedReference[] keyedReference) {

			this.keyedReference = keyedReference;
		}

	}	

}
