/*
 * Checked exception thrown by the deployment operations that also carries a detail message, kept
 * apart from the standard Exception message. The detail message lives in an inner bean that is
 * created on first access. Every constructor except the no-argument one sets it through that bean.
 */
package com.jalmedex.tools.deployment.client;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class DeploymentError extends Exception implements GeneratedDelegatingType, Serializable {

  public DeploymentError() {
  }

  /**
   * Leaves getMessage() null; only the detail message is set.
   */
  public DeploymentError(String detailMessage) {
    setDetailMessage(detailMessage);
  }

  /**
   * Sets message as the standard exception message and detailMessage in the sequence, so the two
   * can differ.
   */
  public DeploymentError(String message, String detailMessage) {
    super(message);
    setDetailMessage(detailMessage);
  }

  public static class DeploymentErrorSequence implements GeneratedCode  {
    private String detailMessage;

    public String getDetailMessage() {
      return detailMessage;
    }

    public void setDetailMessage(String detailMessage) {
      this.detailMessage = detailMessage;
    }


    private static final String[] _fields_ = new String[] {
       "detailMessage"
    };
  }

  private static final String[] _fields_ = new String[] {
    "deploymentErrorSequence"
  };

  private DeploymentErrorSequence deploymentErrorSequence;

  /**
   * Creates the sequence lazily. After it is set to null, the detail message reads null again.
   */
  public DeploymentErrorSequence getDeploymentErrorSequence() {
    if (deploymentErrorSequence == null) {
      deploymentErrorSequence = createDeploymentErrorSequence();
    }
    return deploymentErrorSequence;
  }

  public void setDeploymentErrorSequence(DeploymentErrorSequence deploymentErrorSequence) {
    this.deploymentErrorSequence = deploymentErrorSequence;
  }

  public static DeploymentErrorSequence createDeploymentErrorSequence() {
    return new DeploymentErrorSequence();
  }






  public String getDetailMessage() {
    return getDeploymentErrorSequence().getDetailMessage();
  }

  public void setDetailMessage(String detailMessage) {
    getDeploymentErrorSequence().setDetailMessage(detailMessage);
  }
}
