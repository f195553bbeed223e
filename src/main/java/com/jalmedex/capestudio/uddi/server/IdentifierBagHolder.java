package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * 
 * Implements the Holder interface wrapping the IdentifierBag type.
 *
 */
public class IdentifierBagHolder implements Holder {
  /**
   * Public as JAX-RPC holders require; the no-arg constructor leaves it null until a value is
   * assigned.
   */
  public IdentifierBag value;

  /**
   * Default constructor. Must be provided by JAXRPC holder classes.
   */
  public IdentifierBagHolder() {
  }

  /**
   * Full constructor.
   *
   * @param value: the IdentifierBag
   */
  public IdentifierBagHolder(IdentifierBag value) {
    this.value = value;
  }

}
