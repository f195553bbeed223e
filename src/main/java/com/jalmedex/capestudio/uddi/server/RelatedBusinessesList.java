/*
 * Pairs a business key with a RelatedBusinessInfos object inside a lazily created nested sequence,
 * and keeps generic, operator and truncated attributes directly on the outer object. Values nest
 * one level further: the RelatedBusinessInfos it holds has its own lazily created sequence
 * carrying the array of RelatedBusinessInfo entries. Sequence-backed accessors go through
 * getRelatedBusinessesListSequence, while attribute accessors read their own fields and start out
 * null.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class RelatedBusinessesList implements GeneratedDelegatingType, Serializable {
  private static final String[] _fields_ = new String[] {
    "relatedBusinessesListSequence"
  };
    

  /**
   * Same three attribute names as on RegisteredInfo, each backed by a field of this class rather
   * than by the sequence.
   */
  private static final String[] _attributes_ = new String[] {
    "generic",
    "operator",
    "truncated"
  };

  private RelatedBusinessesListSequence relatedBusinessesListSequence;
  public RelatedBusinessesList() {}

  public RelatedBusinessesListSequence getRelatedBusinessesListSequence() {
    // Creates the sequence on first use, so reading getBusinessKey on a new object returns null
    // but leaves an empty sequence behind.
    if (this.relatedBusinessesListSequence == null) {
      this.relatedBusinessesListSequence = createRelatedBusinessesListSequence();
    }
    return this.relatedBusinessesListSequence;
  }

  public void setRelatedBusinessesListSequence(RelatedBusinessesListSequence value) {
    this.relatedBusinessesListSequence = value;
  }

  public static RelatedBusinessesListSequence createRelatedBusinessesListSequence() {
    return new RelatedBusinessesListSequence();
  }

  public java.lang.String getBusinessKey() {
    return getRelatedBusinessesListSequence().getBusinessKey();
  }

  public void setBusinessKey(java.lang.String value) {
    getRelatedBusinessesListSequence().setBusinessKey(value);
  }
    
  public RelatedBusinessInfos getRelatedBusinessInfos() {
    return getRelatedBusinessesListSequence().getRelatedBusinessInfos();
  }

  /**
   * Stores the reference, so the RelatedBusinessInfos object stays shared with the caller and its
   * contents can still change after this call.
   */
  public void setRelatedBusinessInfos(RelatedBusinessInfos value) {
    getRelatedBusinessesListSequence().setRelatedBusinessInfos(value);
  }
    

  private java.lang.String generic;

  public java.lang.String getGeneric() {
    return this.generic;
  }


  public void setGeneric(final java.lang.String value) {
    this.generic = value;
  }


  private java.lang.String operator;

  public java.lang.String getOperator() {
    return this.operator;
  }


  public void setOperator(final java.lang.String value) {
    this.operator = value;
  }


  /**
   * Typed as Truncated, unlike the two string attributes above; null until set.
   */
  private Truncated truncated;

  public Truncated getTruncated() {
    return this.truncated;
  }


  public void setTruncated(final Truncated value) {
    this.truncated = value;
  }


  public static class RelatedBusinessesListSequence implements GeneratedCode {
    private static final String[] _fields_ = new String[] {
      "businessKey",
      "relatedBusinessInfos"
    };

    public RelatedBusinessesListSequence() {}

    private java.lang.String businessKey;

    public java.lang.String getBusinessKey() {
      return this.businessKey;
    }

    public void setBusinessKey(final java.lang.String value) {
      this.businessKey= value;
    }
    private RelatedBusinessInfos relatedBusinessInfos;

    public RelatedBusinessInfos getRelatedBusinessInfos() {
      return this.relatedBusinessInfos;
    }

    public void setRelatedBusinessInfos(final RelatedBusinessInfos value) {
      this.relatedBusinessInfos= value;
    }
  }
}
