/*
 * Holds name, a description array, overviewDoc, identifierBag and categoryBag in a nested
 * sequence, while TModelKey, operator and authorizedName are plain fields on the wrapper.
 * getTModelSequence creates the sequence on first use, and every sequence-backed accessor
 * delegates through it, so a new instance can be filled field by field. Wrapper fields and
 * sequence fields are independent: replacing the sequence keeps the key, operator and
 * authorizedName.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class TModel implements GeneratedDelegatingType, Serializable{

	private static final String[] _fields_ = new String[] {
		"TModelSequence",
	};

	private static final String[] _attributes_ = new String[] {
		"TModelKey",
		"operator",
		"authorizedName",

	};

    /**
     * The field and the nested class share the name TModelSequence. Java reads it as the field in
     * expressions and as the class in type positions, as the getter below shows.
     */
    private TModelSequence TModelSequence;

	private String TModelKey;

	private String operator;

	private String authorizedName;

	public TModelSequence getTModelSequence() {
	    // Creates the sequence only while it is null. Example: new TModel().getName() builds an
	    // empty sequence here and returns null.
	    if (TModelSequence == null){
	        TModelSequence = createTModelSequence();
	    }
		return TModelSequence;
	}

	/**
	 * The parameter is tModelSequence in lower case, so this.TModelSequence clearly targets the
	 * field. Passing null makes the next getter call start a fresh, empty sequence.
	 */
	public void setTModelSequence(TModelSequence tModelSequence) {
		this.TModelSequence = tModelSequence;
	}
	
	public static TModelSequence createTModelSequence() {
	    return new TModelSequence();
	}

	public Name getName() {
		return this.getTModelSequence().getName();
	}
	
	
	public void setName(Name name) {
		this.getTModelSequence().setName(name);
	}
	

	/**
	 * Returns the description array by reference, not a copy; the result is null until set.
	 */
	public Description[] getDescription() {
		return this.getTModelSequence().getDescription();
	}
	
	
	public void setDescription(Description[] description) {
		this.getTModelSequence().setDescription(description);
	}
	

	public OverviewDoc getOverviewDoc() {
		return this.getTModelSequence().getOverviewDoc();
	}
	
	
	public void setOverviewDoc(OverviewDoc overviewDoc) {
		this.getTModelSequence().setOverviewDoc(overviewDoc);
	}
	

	public IdentifierBag getIdentifierBag() {
		return this.getTModelSequence().getIdentifierBag();
	}
	
	
	public void setIdentifierBag(IdentifierBag identifierBag) {
		this.getTModelSequence().setIdentifierBag(identifierBag);
	}
	

	public CategoryBag getCategoryBag() {
		return this.getTModelSequence().getCategoryBag();
	}
	
	
	public void setCategoryBag(CategoryBag categoryBag) {
		this.getTModelSequence().setCategoryBag(categoryBag);
	}
	

	/**
	 * A plain wrapper field kept outside the sequence, so setTModelSequence never resets it.
	 */
	public String getTModelKey() {
		return TModelKey;
	}

	public void setTModelKey(String TModelKey) {
		this.TModelKey = TModelKey;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getAuthorizedName() {
		return authorizedName;
	}

	public void setAuthorizedName(String authorizedName) {
		this.authorizedName = authorizedName;
	}

	public static class TModelSequence implements GeneratedCode {

		private static final String[] _fields_ = new String[] {
			"name",
			"description",
			"overviewDoc",
			"identifierBag",
			"categoryBag",
		};

		private Name name;

		private Description[] description;

		private OverviewDoc overviewDoc;

		private IdentifierBag identifierBag;

		private CategoryBag categoryBag;

		public Name getName() {
			return name;
		}

		public void setName(Name name) {
			this.name = name;
		}

		public Description[] getDescription() {
			return description;
		}

		public void setDescription(
			Description[] description) {

			this.description = description;
		}

		public OverviewDoc getOverviewDoc() {
			return overviewDoc;
		}

		public void setOverviewDoc(OverviewDoc overviewDoc) {
			this.overviewDoc = overviewDoc;
		}

		public IdentifierBag getIdentifierBag() {
			return identifierBag;
		}

		public void setIdentifierBag(IdentifierBag identifierBag) {
			this.identifierBag = identifierBag;
		}

		public CategoryBag getCategoryBag() {
			return categoryBag;
		}

		public void setCategoryBag(CategoryBag categoryBag) {
			this.categoryBag = categoryBag;
		}

	}	

}
