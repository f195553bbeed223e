/*
 * Wraps an ApplicationInfo array in a public field for JAX-RPC in/out parameters; the array is
 * stored as given.
 */
package com.jalmedex.tools.deployment.client;

public class ArrayOfApplicationInfoHolder
  implements javax.xml.rpc.holders.Holder {

  public ApplicationInfo[] value;

  public ArrayOfApplicationInfoHolder() {
  }

  public ArrayOfApplicationInfoHolder(ApplicationInfo[] value) {
    this.value = value;
  }
}
