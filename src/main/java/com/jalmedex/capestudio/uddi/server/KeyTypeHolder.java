package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * 
 * Implements the Holder interface wrapping the KeyType type.
 *
 */
public class KeyTypeHolder implements Holder {
  /**
   * Public per the JAX-RPC holder pattern; null until assigned.
   */
  public KeyType value;

  /**
   * Default constructor. Must be provided by JAXRPC holder classes.
   */
  public KeyTypeHolder() {
  }

  /**
   * Full constructor.
   *
   * @param value: the KeyType
   */
  public KeyTypeHolder(KeyType value) {
    this.value = value;
  }

}
