/*
 * Holds three values, a from key, a to key and a keyed reference, inside a nested sequence object
 * that the outer class creates on first use. Every property accessor on the outer class goes
 * through getPublisherAssertionSequence, so callers never meet a null sequence, while the three
 * values themselves stay null until set. Apart from that one reference, the outer class keeps no
 * data of its own.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class PublisherAssertion implements GeneratedDelegatingType, Serializable {
  /**
   * Lists the single field name, matching the private publisherAssertionSequence field below.
   */
  private static final String[] _fields_ = new String[] {
    "publisherAssertionSequence"
  };

  private PublisherAssertionSequence publisherAssertionSequence;
  public PublisherAssertion() {}

  public PublisherAssertionSequence getPublisherAssertionSequence() {
    // Lazy creation: on a fresh object even a read such as getFromKey allocates an empty sequence
    // and then returns null.
    if (this.publisherAssertionSequence == null) {
      this.publisherAssertionSequence = createPublisherAssertionSequence();
    }
    return this.publisherAssertionSequence;
  }

  public void setPublisherAssertionSequence(PublisherAssertionSequence value) {
    // Replaces the whole sequence, so values set earlier through setFromKey and the like are
    // dropped; null is accepted, and the next access creates a fresh empty one.
    this.publisherAssertionSequence = value;
  }

  public static PublisherAssertionSequence createPublisherAssertionSequence() {
    return new PublisherAssertionSequence();
  }

  public java.lang.String getFromKey() {
    return getPublisherAssertionSequence().getFromKey();
  }

  public void setFromKey(java.lang.String value) {
    getPublisherAssertionSequence().setFromKey(value);
  }
    
  public java.lang.String getToKey() {
    return getPublisherAssertionSequence().getToKey();
  }

  public void setToKey(java.lang.String value) {
    getPublisherAssertionSequence().setToKey(value);
  }
    
  public KeyedReference getKeyedReference() {
    return getPublisherAssertionSequence().getKeyedReference();
  }

  public void setKeyedReference(KeyedReference value) {
    getPublisherAssertionSequence().setKeyedReference(value);
  }

  public static class PublisherAssertionSequence implements GeneratedCode {
    private static final String[] _fields_ = new String[] {
      "fromKey",
      "toKey",
      "keyedReference"
    };

    public PublisherAssertionSequence() {}

    private java.lang.String fromKey;

    public java.lang.String getFromKey() {
      return this.fromKey;
    }

    public void setFromKey(final java.lang.String value) {
      this.fromKey= value;
    }
    private java.lang.String toKey;

    public java.lang.String getToKey() {
      return this.toKey;
    }

    public void setToKey(final java.lang.String value) {
      this.toKey= value;
    }
    private KeyedReference keyedReference;

    public KeyedReference getKeyedReference() {
      return this.keyedReference;
    }

    public void setKeyedReference(final KeyedReference value) {
      this.keyedReference= value;
    }
  }
}
