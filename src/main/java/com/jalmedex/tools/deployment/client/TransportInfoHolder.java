/*
 * JAX-RPC holder that carries one TransportInfo in its public value field.
 */
package com.jalmedex.tools.deployment.client;

public class TransportInfoHolder
  implements javax.xml.rpc.holders.Holder {

  public TransportInfo value;

  public TransportInfoHolder() {
  }

  public TransportInfoHolder(TransportInfo value) {
    this.value = value;
  }
}
