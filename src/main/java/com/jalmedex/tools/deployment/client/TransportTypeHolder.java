/*
 * JAX-RPC holder for a TransportType; it stays null until a value is given.
 */
package com.jalmedex.tools.deployment.client;

public class TransportTypeHolder
  implements javax.xml.rpc.holders.Holder {

  public TransportType value;

  public TransportTypeHolder() {
  }

  public TransportTypeHolder(TransportType value) {
    this.value = value;
  }
}
