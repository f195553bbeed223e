/*
 * Pairs a tModel key, kept as a plain attribute, with an array of Description values and an
 * InstanceDetails object held in a nested sequence object. The four content accessors on the outer
 * class all forward to that sequence through getTModelInstanceInfoSequence, which creates it on
 * first use. The description and the instance details therefore live in the same sequence instance
 * until it is replaced.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class TModelInstanceInfo implements GeneratedDelegatingType, Serializable {

	public static class TModelInstanceInfoSequence implements GeneratedCode
	{

		/**
		 * Lists the sequence's two field names in the order they are declared below.
		 */
		private static final String[] _fields_ = { "description", "instanceDetails" };
		private Description[] description;
		private InstanceDetails instanceDetails;
		
		public TModelInstanceInfoSequence() {
			super();
		}
		
		public Description[] getDescription()
		{
			return this.description;
		}
		
		public void setDescription(Description[] description)
		{
			this.description = description;
		}

		public InstanceDetails getInstanceDetails()
		{
			return this.instanceDetails;
		}
		
		public void setInstanceDetails(InstanceDetails instanceDetails)
		{
			this.instanceDetails = instanceDetails;
		}

	}

	private TModelInstanceInfoSequence TModelInstanceInfoSequence;

	private static final String[] _fields_ = { "TModelInstanceInfoSequence" };

	private static final String[] _attributes_ = { "TModelKey" };

	private String TModelKey;

	public TModelInstanceInfo() {
		super();
	}

	public TModelInstanceInfoSequence getTModelInstanceInfoSequence() {
		// Both content getters depend on this. On a new object they return null instead of
		// throwing, and replacing the sequence through the setter swaps the description and the
		// instance details together.
		if( TModelInstanceInfoSequence == null ) {
			TModelInstanceInfoSequence = createTModelInstanceInfoSequence();
		}
		return TModelInstanceInfoSequence;
	}

	public void setTModelInstanceInfoSequence(
		TModelInstanceInfo.TModelInstanceInfoSequence TModelInstanceInfoSequence) {
		this.TModelInstanceInfoSequence = TModelInstanceInfoSequence;
	}

	public static TModelInstanceInfoSequence createTModelInstanceInfoSequence() {
		return new TModelInstanceInfoSequence();
	}

	public Description[] getDescription() {
		return this.getTModelInstanceInfoSequence().getDescription();
	}

	public void setDescription(Description[] description) {
		this.getTModelInstanceInfoSequence().setDescription(description);
	}

	public InstanceDetails getInstanceDetails() {
		return this.getTModelInstanceInfoSequence().getInstanceDetails();
	}

	public void setInstanceDetails(InstanceDetails instanceDetails) {
		this.getTModelInstanceInfoSequence().setInstanceDetails(instanceDetails);
	}

	public String getTModelKey() {
		return this.TModelKey;
	}

	public void setTModelKey(String TModelKey) {
		this.TModelKey = TModelKey;
	}

}
