package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

/**
 * 
 * Wrapper for the KeysOwned schema type.
 * 
 */
public class KeysOwned implements GeneratedDelegatingType, Serializable {
  /**
   * Property names of this wrapper, matching the field below.
   */
  private static final String[] _fields_ = new String[]{"keysOwnedSequence"};

  private KeysOwnedSequence keysOwnedSequence;

  /**
   * 
   * @return the keysOwnedSequence
   */
  public KeysOwnedSequence getKeysOwnedSequence() {
    // Created on first read, so the fromKey and toKey accessors below never see a null sequence.
    if (this.keysOwnedSequence == null) {
      this.keysOwnedSequence = createKeysOwnedSequence();
    }
    return this.keysOwnedSequence;
  }

  /**
   *
   * @param keysOwnedSequence: the keysOwnedSequence
   */
  public void setKeysOwnedSequence(KeysOwnedSequence keysOwnedSequence) {
    this.keysOwnedSequence = keysOwnedSequence;
  }

  /**
   *
   * @return a KeysOwnedSequence.
   */
  public static KeysOwnedSequence createKeysOwnedSequence() {
    return new KeysOwnedSequence();
  }

  /**
   * fromKey and toKey are plain strings with no check between them; either may be null.
   */
  public static class KeysOwnedSequence implements GeneratedCode {
    private static final String[] _fields_ = new String[]{"fromKey", "toKey"};

    private String fromKey;
    private String toKey;

    /**
     *
     * @return the fromKey
     */
    public String getFromKey() {
      return this.fromKey;
    }

    /**
     *
     * @param fromKey: the fromKey
     */
    public void setFromKey(String fromKey) {
      this.fromKey = fromKey;
    }

    /**
     *
     * @return the toKey
     */
    public String getToKey() {
      return this.toKey;
    }

    /**
     *
     * @param toKey: the toKey
     */
    public void setToKey(String toKey) {
      this.toKey = toKey;
    }
  }

  /**
   * 
   * @return the fromKey
   */
  public String getFromKey() {
    // On a fresh object this creates the sequence and returns null.
    return this.getKeysOwnedSequence().getFromKey();
  }

  /**
   *
   * @param fromKey: the fromKey
   */
  public void setFromKey(String fromKey) {
    this.getKeysOwnedSequence().setFromKey(fromKey);
  }

  /**
   * 
   * @return the toKey
   */
  public String getToKey() {
    return this.getKeysOwnedSequence().getToKey();
  }

  /**
   *
   * @param toKey: the toKey
   */
  public void setToKey(String toKey) {
    this.getKeysOwnedSequence().setToKey(toKey);
  }

}
