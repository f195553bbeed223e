/*
 * Wraps one ApplicationInfo in a public field so a JAX-RPC call can pass it in or out.
 */
package com.jalmedex.tools.deployment.client;

public class ApplicationInfoHolder
  implements javax.xml.rpc.holders.Holder {

  public ApplicationInfo value;

  public ApplicationInfoHolder() {
  }

  public ApplicationInfoHolder(ApplicationInfo value) {
    this.value = value;
  }
}
