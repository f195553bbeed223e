package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * 
 * Implements the Holder interface wrapping the OverviewDoc type.
 *
 */
public class OverviewDocHolder implements Holder {
  /**
   * Public as JAX-RPC holders require; null until a value is assigned.
   */
  public OverviewDoc value;

  /**
   * Default constructor. Must be provided by JAXRPC holder classes.
   */
  public OverviewDocHolder() {
  }

  /**
   * Full constructor.
   *
   * @param value: the OverviewDoc
   */
  public OverviewDocHolder(OverviewDoc value) {
    this.value = value;
  }

}
