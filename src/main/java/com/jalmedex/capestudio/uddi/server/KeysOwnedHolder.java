package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * 
 * Implements the Holder interface wrapping the KeysOwned type.
 *
 */
public class KeysOwnedHolder implements Holder {
  /**
   * Public as JAX-RPC holders require; null until a value is assigned.
   */
  public KeysOwned value;

  /**
   * Default constructor. Must be provided by JAXRPC holder classes.
   */
  public KeysOwnedHolder() {
  }

  /**
   * Full constructor.
   *
   * @param value: the KeysOwned
   */
  public KeysOwnedHolder(KeysOwned value) {
    this.value = value;
  }

}
