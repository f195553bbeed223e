/*
 * JAX-RPC holder for a String array; the no-argument constructor leaves value null.
 */
package com.jalmedex.tools.deployment.client;

public class ArrayOfstringHolder
  implements javax.xml.rpc.holders.Holder {

  public String[] value;

  public ArrayOfstringHolder() {
  }

  public ArrayOfstringHolder(String[] value) {
    this.value = value;
  }
}
