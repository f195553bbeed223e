/*
 * Holds a business key together with arrays of names, descriptions and shared relationships, all
 * kept in a nested sequence object. The outer class has no attributes. Each of its eight property
 * accessors forwards to the sequence from getRelatedBusinessInfoSequence, which creates an empty
 * one the first time it is needed. Arrays pass through by reference in both directions.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class RelatedBusinessInfo implements GeneratedDelegatingType, Serializable {
  /**
   * One entry naming the sole field; the four element names are listed in the nested sequence's
   * own _fields_.
   */
  private static final String[] _fields_ = new String[] {
    "relatedBusinessInfoSequence"
  };

  private RelatedBusinessInfoSequence relatedBusinessInfoSequence;
  public RelatedBusinessInfo() {}

  public RelatedBusinessInfoSequence getRelatedBusinessInfoSequence() {
    // A fresh object therefore returns null from getName rather than an empty array, because the
    // newly created sequence has no arrays yet.
    if (this.relatedBusinessInfoSequence == null) {
      this.relatedBusinessInfoSequence = createRelatedBusinessInfoSequence();
    }
    return this.relatedBusinessInfoSequence;
  }

  public void setRelatedBusinessInfoSequence(RelatedBusinessInfoSequence value) {
    // Swapping in another sequence discards all four values at once; two wrappers given the same
    // sequence instance see each other's writes.
    this.relatedBusinessInfoSequence = value;
  }

  public static RelatedBusinessInfoSequence createRelatedBusinessInfoSequence() {
    return new RelatedBusinessInfoSequence();
  }

  public java.lang.String getBusinessKey() {
    return getRelatedBusinessInfoSequence().getBusinessKey();
  }

  public void setBusinessKey(java.lang.String value) {
    getRelatedBusinessInfoSequence().setBusinessKey(value);
  }
    
  public Name[] getName() {
    return getRelatedBusinessInfoSequence().getName();
  }

  /**
   * No copy is made, so later edits the caller makes to the array are visible through getName.
   */
  public void setName(Name[] value) {
    getRelatedBusinessInfoSequence().setName(value);
  }
    
  public Description[] getDescription() {
    return getRelatedBusinessInfoSequence().getDescription();
  }

  public void setDescription(Description[] value) {
    getRelatedBusinessInfoSequence().setDescription(value);
  }
    
  public SharedRelationships[] getSharedRelationships() {
    return getRelatedBusinessInfoSequence().getSharedRelationships();
  }

  public void setSharedRelationships(SharedRelationships[] value) {
    getRelatedBusinessInfoSequence().setSharedRelationships(value);
  }

  public static class RelatedBusinessInfoSequence implements GeneratedCode {
    private static final String[] _fields_ = new String[] {
      "businessKey",
      "name",
      "description",
      "sharedRelationships"
    };

    public RelatedBusinessInfoSequence() {}

    private java.lang.String businessKey;

    public java.lang.String getBusinessKey() {
      return this.businessKey;
    }

    public void setBusinessKey(final java.lang.String value) {
      this.businessKey= value;
    }
    /**
     * Each array field may be null, empty, or hold null elements; the setters store any of these
     * unchanged.
     */
    private Name[] name;

    public Name[] getName() {
      return this.name;
    }

    public void setName(final Name[] value) {
      this.name= value;
    }
    private Description[] description;

    public Description[] getDescription() {
      return this.description;
    }

    public void setDescription(final Description[] value) {
      this.description= value;
    }
    private SharedRelationships[] sharedRelationships;

    public SharedRelationships[] getSharedRelationships() {
      return this.sharedRelationships;
    }

    public void setSharedRelationships(final SharedRelationships[] value) {
      this.sharedRelationships= value;
    }
  }
}
