/*
 * Carries a TransportInfo array as a JAX-RPC holder; the constructor keeps the reference without
 * copying it.
 */
package com.jalmedex.tools.deployment.client;

public class ArrayOfTransportInfoHolder
  implements javax.xml.rpc.holders.Holder {

  public TransportInfo[] value;

  public ArrayOfTransportInfoHolder() {
  }

  public ArrayOfTransportInfoHolder(TransportInfo[] value) {
    this.value = value;
  }
}
