/*
 * JAX-RPC holder that exposes a DeploymentError through its public, mutable value field.
 */
package com.jalmedex.tools.deployment.client;

public class DeploymentErrorHolder
  implements javax.xml.rpc.holders.Holder {

  public DeploymentError value;

  public DeploymentErrorHolder() {
  }

  public DeploymentErrorHolder(DeploymentError value) {
    this.value = value;
  }
}
