package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * 
 * Implements the Holder interface wrapping the InstanceDetails type.
 *
 */
public class InstanceDetailsHolder implements Holder {
  /**
   * Public as JAX-RPC holders require; stays null after the no-arg constructor until a value is
   * assigned.
   */
  public InstanceDetails value;

  /**
   * Default constructor. Must be provided by JAXRPC holder classes.
   */
  public InstanceDetailsHolder() {
  }

  /**
   * Full constructor.
   *
   * @param value: the InstanceDetails
   */
  public InstanceDetailsHolder(InstanceDetails value) {
    this.value = value;
  }

}
