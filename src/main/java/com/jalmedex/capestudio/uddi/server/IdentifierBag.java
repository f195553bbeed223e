/*
 * Wraps one IdentifierBagSequence that holds an array of KeyedReference. The outer
 * getKeyedReference and setKeyedReference go through getIdentifierBagSequence, which creates an
 * empty sequence on first use, so callers never have to build the sequence themselves.
 * InquireSoapServer passes these bags to UDDIConverter when searching businesses and tModels.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

/**
 * 
 * Wrapper for the IdentifierBag schema type.
 *
 */
public class IdentifierBag implements GeneratedDelegatingType, Serializable {
  private static final String[] _fields_ = new String[]{"identifierBagSequence"};

  private IdentifierBagSequence identifierBagSequence;

  /**
   *
   * @return the identifierBagSequence
   */
  public IdentifierBagSequence getIdentifierBagSequence() {
    // A missing sequence is created here rather than in a constructor. A fresh bag, or one whose
    // sequence was set to null, gets an empty sequence on the next read.
    if (this.identifierBagSequence == null) {
      this.identifierBagSequence = createIdentifierBagSequence();
    }
    return this.identifierBagSequence;
  }

  /**
   *
   * @param identifierBagSequence: the identifierBagSequence
   */
  public void setIdentifierBagSequence(IdentifierBagSequence identifierBagSequence) {
    // Passing null is accepted and drops the current sequence along with its references; the next
    // getter call replaces it with an empty one.
    this.identifierBagSequence = identifierBagSequence;
  }

  /**
   *
   * @return a IdentifierBagSequence.
   */
  public static IdentifierBagSequence createIdentifierBagSequence() {
    return new IdentifierBagSequence();
  }

  public static class IdentifierBagSequence implements GeneratedCode {
    private static final String[] _fields_ = new String[]{"keyedReference"};

    private KeyedReference[] keyedReference;

    /**
     *
     * @return the keyedReference
     */
    public KeyedReference[] getKeyedReference() {
      return this.keyedReference;
    }

    /**
     *
     * @param keyedReference: the keyedReference
     */
    public void setKeyedReference(KeyedReference[] keyedReference) {
      this.keyedReference = keyedReference;
    }

  }

  /**
   *
   * @return the keyedReference
   */
  public KeyedReference[] getKeyedReference() {
    // This returns null, not an empty array, until some array has been set, because a new sequence
    // starts with no array.
    return this.getIdentifierBagSequence().getKeyedReference();
  }

  /**
   *
   * @param keyedReference: the keyedReference
   */
  public void setKeyedReference(KeyedReference[] keyedReference) {
    this.getIdentifierBagSequence().setKeyedReference(keyedReference);
  }

}
