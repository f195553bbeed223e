/*
 * Describes a deployment result: its name, enabled flag and endpoint strings, kept in an inner
 * bean that is created the first time any accessor runs. The outer accessors forward to that bean,
 * so on a fresh object name and endpoints read null and enabled reads false.
 */
package com.jalmedex.tools.deployment.client;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class DeploymentInfo implements GeneratedDelegatingType, Serializable {
  public static class DeploymentInfoSequence implements GeneratedCode  {
    private String name;
    private boolean enabled;
    private String[] endpoints;

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public boolean getEnabled() {
      return enabled;
    }

    public void setEnabled(boolean enabled) {
      this.enabled = enabled;
    }

    public String[] getEndpoints() {
      return endpoints;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later changes to its elements show through
     * getEndpoints.
     */
    public void setEndpoints(String[] endpoints) {
      this.endpoints = endpoints;
    }


    private static final String[] _fields_ = new String[] {
       "name",
       "enabled",
       "endpoints"
    };
  }

  private static final String[] _fields_ = new String[] {
    "deploymentInfoSequence"
  };

  private DeploymentInfoSequence deploymentInfoSequence;

  /**
   * Creates the sequence on demand, so even a getter call allocates one.
   */
  public DeploymentInfoSequence getDeploymentInfoSequence() {
    if (deploymentInfoSequence == null) {
      deploymentInfoSequence = createDeploymentInfoSequence();
    }
    return deploymentInfoSequence;
  }

  /**
   * Replacing the sequence swaps all three values at once; passing null makes the next access
   * start empty.
   */
  public void setDeploymentInfoSequence(DeploymentInfoSequence deploymentInfoSequence) {
    this.deploymentInfoSequence = deploymentInfoSequence;
  }

  public static DeploymentInfoSequence createDeploymentInfoSequence() {
    return new DeploymentInfoSequence();
  }






  public String getName() {
    return getDeploymentInfoSequence().getName();
  }

  public void setName(String name) {
    getDeploymentInfoSequence().setName(name);
  }

  public boolean getEnabled() {
    return getDeploymentInfoSequence().getEnabled();
  }

  public void setEnabled(boolean enabled) {
    getDeploymentInfoSequence().setEnabled(enabled);
  }

  /**
   * Returns the stored array directly, or null if endpoints were never set.
   */
  public String[] getEndpoints() {
    return getDeploymentInfoSequence().getEndpoints();
  }

  public void setEndpoints(String[] endpoints) {
    getDeploymentInfoSequence().setEndpoints(endpoints);
  }
}
