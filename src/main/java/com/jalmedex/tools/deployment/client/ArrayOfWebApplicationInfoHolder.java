/*
 * JAX-RPC holder whose public value field carries a WebApplicationInfo array in or out of a call;
 * it starts null.
 */
package com.jalmedex.tools.deployment.client;

public class ArrayOfWebApplicationInfoHolder
  implements javax.xml.rpc.holders.Holder {

  public WebApplicationInfo[] value;

  public ArrayOfWebApplicationInfoHolder() {
  }

  public ArrayOfWebApplicationInfoHolder(WebApplicationInfo[] value) {
    this.value = value;
  }
}
