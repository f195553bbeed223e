/*
 * Launches the WSDL Assistant window. Both constructors create a separate WSDLAssistantFrame and
 * show it, while the main frame itself is never made visible. main first resolves the product home
 * property, reports a failure to resolve it in a message dialog, and prints any other throwable to
 * standard error.
 */
package com.jalmedex.capestudio.wsdlassistant.gui;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import javax.swing.JFrame;

public class WSDLAssistantMainFrame extends JFrame
{

  //-------------------------------------------------------------------------
  // Fields
  //-------------------------------------------------------------------------
  static {
      rootLog = LogControl.getLogger(WSDLAssistantMainFrame.class);
  }

  private static final Logger rootLog;


  /**
   * No-arg constructor
   */
  public WSDLAssistantMainFrame()
  {
    // An empty generation type and a null callback are passed to the two-argument constructor.
    this("", null);
  }

  /**
   * Creates and shows a WSDL Assistant frame for the given generation type and callback.
   */
  public WSDLAssistantMainFrame(String generationType, LauncherCallBack project)
  {
    // The frame that is shown is this new WSDLAssistantFrame, not the enclosing object.
    WSDLAssistantFrame frame = new WSDLAssistantFrame(generationType, project);
    frame.setVisible(true);
  }

  //-------------------------------------------------------------------------
  // Application main method
  //-------------------------------------------------------------------------

  public static void main(String[] args)
  {
    try {
      /**
       * Resolves the CAPE_CLEAR_HOME property before the frame is created.
       */
      PropertyUtils.getJalmeDexHome();
      // Reached only if the home property resolved; otherwise CannotResolveCCHome skips straight
      // to the message dialog.
      WSDLAssistantFrame frame = new WSDLAssistantFrame();
      frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      frame.setVisible(true);
    } catch (PropertyUtils.CannotResolveCCHome e) {
      String message = WSDLAssistantUtils.getResources().getResourceString("CANNOT_RESOLVE_CAPE_CLEAR_HOME");
    	MessageDialog.displayException(message);
    } catch (Throwable t) {
      // Any other startup failure is only printed, and no window is shown.
      t.printStackTrace(System.err);
    }
  }
}
