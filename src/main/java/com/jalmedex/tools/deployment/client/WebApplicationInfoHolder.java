/*
 * JAX-RPC holder whose public value field passes one WebApplicationInfo in or out of a call.
 */
package com.jalmedex.tools.deployment.client;

public class WebApplicationInfoHolder
  implements javax.xml.rpc.holders.Holder {

  public WebApplicationInfo value;

  public WebApplicationInfoHolder() {
  }

  public WebApplicationInfoHolder(WebApplicationInfo value) {
    this.value = value;
  }
}
