package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * 
 * Implements the Holder interface wrapping the KeyedReference type.
 *
 */
public class KeyedReferenceHolder implements Holder {
  /**
   * Public as JAX-RPC holders require; the no-arg constructor leaves it null until a value is
   * assigned.
   */
  public KeyedReference value;

  /**
   * Default constructor. Must be provided by JAXRPC holder classes.
   */
  public KeyedReferenceHolder() {
  }

  /**
   * Full constructor.
   *
   * @param value: the KeyedReference
   */
  public KeyedReferenceHolder(KeyedReference value) {
    this.value = value;
  }

}
