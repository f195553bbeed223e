/*
 * Carries one of three arrays (business entities, business services or tModels) in a choice
 * object, along with a generic attribute. The choice keeps a discriminator that records which
 * setter ran last: -1 before any, then 0, 1 or 2. Each getter checks it and throws
 * IllegalStateException unless its own array is the current one. getValidate_valuesChoice creates
 * the choice on first use.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.Choice;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Validate_values implements GeneratedDelegatingType, Serializable {

	public static class Validate_valuesChoice implements Choice
	{

		private static final String[] _fields_ = { "businessEntity", "businessService", "TModel" };
		/**
		 * -1 means no choice has been set yet, so every getter throws until a setter runs.
		 */
		int discriminator = -1;
		private BusinessEntity[] businessEntity;
		private BusinessService[] businessService;
		private TModel[] TModel;
		
		public Validate_valuesChoice() {
			super();
		}
		
		public int getDiscriminator() {
			return this.discriminator;
		}

		public BusinessEntity[] getBusinessEntity()
		{
			if(0 != discriminator) {
				throw new java.lang.IllegalStateException("'' is not the current choice.");
			}
			return businessEntity;
		}
		
		/**
		 * Setters only store the array and switch the discriminator. The earlier choice's array
		 * stays in its field, but its getter now throws. For example, setBusinessEntity followed
		 * by setTModel leaves the discriminator at 2, so getBusinessEntity fails.
		 */
		public void setBusinessEntity(BusinessEntity[] businessEntity)
		{
			this.businessEntity = businessEntity;
			discriminator = 0;
		}

		public BusinessService[] getBusinessService()
		{
			if(1 != discriminator) {
				throw new java.lang.IllegalStateException("'' is not the current choice.");
			}
			return businessService;
		}
		
		public void setBusinessService(BusinessService[] businessService)
		{
			this.businessService = businessService;
			discriminator = 1;
		}

		public TModel[] getTModel()
		{
			if(2 != discriminator) {
				throw new java.lang.IllegalStateException("'' is not the current choice.");
			}
			return TModel;
		}
		
		public void setTModel(TModel[] TModel)
		{
			this.TModel = TModel;
			discriminator = 2;
		}

	}

	private Validate_valuesChoice validate_valuesChoice;

	private static final String[] _fields_ = { "validate_valuesChoice" };

	private static final String[] _attributes_ = { "generic" };

	private String generic;

	public Validate_values() {
		super();
	}

	public Validate_valuesChoice getValidate_valuesChoice() {
		// A new choice has discriminator -1, so its getters throw until one of its setters is
		// called.
		if( validate_valuesChoice == null ) {
			validate_valuesChoice = createValidate_valuesChoice();
		}
		return validate_valuesChoice;
	}

	public void setValidate_valuesChoice(
		Validate_values.Validate_valuesChoice Validate_valuesChoice) {
		this.validate_valuesChoice = Validate_valuesChoice;
	}

	public static Validate_valuesChoice createValidate_valuesChoice() {
		return new Validate_valuesChoice();
	}

	public String getGeneric() {
		return this.generic;
	}

	public void setGeneric(String generic) {
		this.generic = generic;
	}

}
