/*
 * JAX-RPC holder that passes a DeploymentInfo in or out through its public field value.
 */
package com.jalmedex.tools.deployment.client;

public class DeploymentInfoHolder
  implements javax.xml.rpc.holders.Holder {

  public DeploymentInfo value;

  public DeploymentInfoHolder() {
  }

  public DeploymentInfoHolder(DeploymentInfo value) {
    this.value = value;
  }
}
