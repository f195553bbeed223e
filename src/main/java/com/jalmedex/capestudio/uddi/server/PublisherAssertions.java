/*
 * Wraps an array of publisher assertions in a lazily created nested sequence and keeps three
 * string attributes, generic, operator and authorizedName, directly on the outer object. Reads and
 * writes of the array go through getPublisherAssertionsSequence, which creates the sequence on
 * first call. The attributes live outside the sequence and are simply null until set.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class PublisherAssertions implements GeneratedDelegatingType, Serializable {
  private static final String[] _fields_ = new String[] {
    "publisherAssertionsSequence"
  };
    

  /**
   * Names the three attributes in the same order as their fields further down; unlike the entry in
   * _fields_, they are not kept in the sequence.
   */
  private static final String[] _attributes_ = new String[] {
    "generic",
    "operator",
    "authorizedName"
  };

  private PublisherAssertionsSequence publisherAssertionsSequence;
  public PublisherAssertions() {}

  public PublisherAssertionsSequence getPublisherAssertionsSequence() {
    // First access creates the sequence, so even getPublisherAssertion on a new object leaves a
    // non-null sequence behind, holding a null array.
    if (this.publisherAssertionsSequence == null) {
      this.publisherAssertionsSequence = createPublisherAssertionsSequence();
    }
    return this.publisherAssertionsSequence;
  }

  public void setPublisherAssertionsSequence(PublisherAssertionsSequence value) {
    this.publisherAssertionsSequence = value;
  }

  public static PublisherAssertionsSequence createPublisherAssertionsSequence() {
    return new PublisherAssertionsSequence();
  }

  public PublisherAssertion[] getPublisherAssertion() {
    return getPublisherAssertionsSequence().getPublisherAssertion();
  }

  /**
   * The array is stored by reference, not copied, so changing its elements afterwards changes what
   * getPublisherAssertion returns.
   */
  public void setPublisherAssertion(PublisherAssertion[] value) {
    getPublisherAssertionsSequence().setPublisherAssertion(value);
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


  private java.lang.String authorizedName;

  public java.lang.String getAuthorizedName() {
    return this.authorizedName;
  }


  public void setAuthorizedName(final java.lang.String value) {
    this.authorizedName = value;
  }


  public static class PublisherAssertionsSequence implements GeneratedCode {
    private static final String[] _fields_ = new String[] {
      "publisherAssertion"
    };

    public PublisherAssertionsSequence() {}

    /**
     * Null until set; an empty array and null are kept as distinct values.
     */
    private PublisherAssertion[] publisherAssertion;

    /**
     * Getter method for property publisherAssertion.
     *
     * @return Value of publisherAssertion.
     */
    public PublisherAssertion[] getPublisherAssertion() {
      return this.publisherAssertion;
    }

    /**
     * Setter method for property publisherAssertion.
     *
     * @param v New value for publisherAssertion.
     */
    public void setPublisherAssertion(final PublisherAssertion[] v) {
      this.publisherAssertion = v;
    }
  }
}
