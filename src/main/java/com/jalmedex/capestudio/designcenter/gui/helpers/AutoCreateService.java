/*
 * Chains the steps of automatic service creation. Each Done method is called when a step finishes.
 * Depending on whether a system property is exactly "true", it either starts the next step or
 * skips on to the following Done method. The order is generation, packaging
 * (cs.auto.package.server), service deployment (cs.auto.deploy.server), web client creation
 * (cs.auto.webclient) and client deployment (cs.auto.deploy.client). Every launched tool gets the
 * project callback held from the constructor.
 */
package com.jalmedex.capestudio.designcenter.gui.helpers;

import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.deployment.configure.gui.ConfigureDeploymentDialog;
import com.jalmedex.capestudio.wsdlassistant.gui.WSDLAssistantFrame;
import com.jalmedex.tools.deployment.DeploymentLauncher;
import com.jalmedex.tools.packager.CreateWsarFrame;

import java.util.ResourceBundle;

public class AutoCreateService {

  private LauncherCallBack project = null;

  public AutoCreateService(LauncherCallBack project) {
    this.project = project;
  }

  public boolean wsdlGenDone() {
    // Only the exact string "true" counts; an unset property or any other value skips packaging.
    if ("true".equals(System.getProperty("cs.auto.package.server"))) {
      // packageService returns true once the packager frame has run createDefault; packageDone is
      // not called from this branch.
      return packageService();
    } else {
      return packageDone();
    }
  }

  public boolean wsdlGenCorbaDone() {
    if ("true".equals(System.getProperty("cs.auto.package.server"))) {
      return packageService();
    } else {
      return packageDone();
    }
  }

  public boolean packageDone() {
    if ("true".equals(System.getProperty("cs.auto.deploy.server"))) {
      // deployService reports only whether the launcher threw, and the chain does not continue
      // from here.
      return deployService();
    } else {
      return deployServiceDone();
    }
  }

  public boolean deployServiceDone() {
    // Starting the web client frame ends this chain with true; otherwise it moves on to the client
    // deployment check.
    if ("true".equals(System.getProperty("cs.auto.webclient"))) {
      return createWebClient(); // go to create client
    } else {
      return webclientGenDone ();
    }
  }

  public boolean javaserverGenDone() {
    if ("true".equals(System.getProperty("cs.auto.package.server"))) {
      return packageService();
    } else {
      return packageDone();
    }
  }

  public boolean webclientGenDone() {
    if ("true".equals(System.getProperty("cs.auto.deploy.client"))) {
      return deployClient();
    } else {
      deployClientDone();
    }

    return false;
  }

  public boolean deployClientDone() {
    return true;
  }

  private boolean createWebClient() {
    WSDLAssistantFrame mainFrame = new WSDLAssistantFrame(
        "WSDL_2_WEB_CLIENT", project);
    mainFrame.createWebClientAuto();
    return true;
  }

  private boolean packageService() {
    ResourceBundle resources = ResourceBundle
        .getBundle("com.jalmedex.tools.packager.PackagerResources");
    CreateWsarFrame mainFrame = new CreateWsarFrame("", null, resources, project);
    mainFrame.createDefault();
    return true;
  }

  private boolean deployService() {
    DeploymentLauncher deployer = new DeploymentLauncher();
    try {
      // The empty first argument and the "deploy" mode go straight to the launcher; any exception
      // it throws becomes false, and its details are dropped.
      deployer.launch("", "deploy", project);
    } catch (Exception e) {
      return false;
    }
    return true;
  }
  
  private boolean deployClient() {
    DeploymentLauncher deployer = new DeploymentLauncher();
    try {
      // The same pattern as deployService, but in "wardeploy" mode.
      deployer.launch("", "wardeploy", project);
    } catch (Exception e) {
      return false;
    }
    return true;
  }

  private void displayConfigure() {
    ConfigureDeploymentDialog config = new ConfigureDeploymentDialog();
    config.launch("", "deployconfig", project);
  }

}
