/*
 * Wraps an inner bean that declares no fields, so the type carries no data beyond which sequence
 * object it holds. The sequence is created on first access.
 */
package com.jalmedex.tools.deployment.client;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class WebApplicationInfo implements GeneratedDelegatingType, Serializable {
  public static class WebApplicationInfoSequence implements GeneratedCode  {

    private static final String[] _fields_ = new String[] {
    };
  }

  private static final String[] _fields_ = new String[] {
    "webApplicationInfoSequence"
  };

  private WebApplicationInfoSequence webApplicationInfoSequence;

  public WebApplicationInfoSequence getWebApplicationInfoSequence() {
    if (webApplicationInfoSequence == null) {
      webApplicationInfoSequence = createWebApplicationInfoSequence();
    }
    return webApplicationInfoSequence;
  }

  /**
   * Keeps the given reference; null makes the next getWebApplicationInfoSequence call create a
   * fresh one.
   */
  public void setWebApplicationInfoSequence(WebApplicationInfoSequence webApplicationInfoSequence) {
    this.webApplicationInfoSequence = webApplicationInfoSequence;
  }

  public static WebApplicationInfoSequence createWebApplicationInfoSequence() {
    return new WebApplicationInfoSequence();
  }

}
