/*
 * Configures the WSDL assistant task to run the wsdldoc main.xslt stylesheet with no validation
 * file, and reports its own name, labels and licensing feature code.
 */
package com.jalmedex.capestudio.wsdlassistant;

import com.jalmedex.licensing.FeatureSet;

import java.io.File;

public class WSDLDocTask extends WSDLAssistantTask {

  private static String genWsdldocXsltRelativePath =
                 "xslt" + File.separator
               + "wsdldoc" + File.separator
               + "main.xslt";

  public WSDLDocTask() {
    // The path is relative to the Studio directory under the JalmeDex home.
    super(genWsdldocXsltRelativePath, null);
  }

  /**
   * Unlike the base task, which returns null here, this supplies the WSDL_DOC feature code.
   */
  protected Long _getLicensingFeatureCode() {
    return FeatureSet.WSDL_DOC;  
  }
  public String _getName() {
    return "GenHTML";
  }
  public String _getLabel() {
    return resourceBundle.getResourceString("WSDL_2_HTML_TASK_LABEL");
  }
  public String _getDescription() {
    return resourceBundle.getResourceString("WSDL_2_HTML_TASK_DESCRIPTION");
  }
}
