/*
 * Answers the WSDL loader's callbacks for missing imports by showing a warning message and never
 * supplying a replacement location.
 */
package com.jalmedex.capestudio.wsdleditor.gui;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.wsdleditor.io.FileNotFoundListener;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * FileNotFoundListenerImpl implements the FileNotFoundListener interface and provides the GUI interaction for the call
 * back methods.
 */
public class FileNotFoundListenerImpl implements FileNotFoundListener {

  private static final Logger logger = LogControl.getLogger(FileNotFoundListenerImpl.class);
  /**
   * Each constructor sets only one of these two owners; the other stays null.
   */
  private JFrame parentFrame;
  private JDialog parentDialog;

  public FileNotFoundListenerImpl(JDialog parent) {
    this.parentDialog = parent;
  }

  public FileNotFoundListenerImpl(JFrame parent) {
    this.parentFrame = parent;
  }

  public String getFileLocation(String location) {
    // Always returns null without asking the user.
    return null;
  }

  public String getNewFileLocation(String targetNamespace, String location) {

    if (logger.isDebugEnabled()) {
      logger.debug("Calling back for FileLocation for " + targetNamespace + " not found at " + location);
    }

    // The owner is chosen in order: dialog first, then frame, and with neither the message is
    // shown without an owner.
    if (parentDialog != null) {
      MessageDialog.displayException(parentDialog, "Warning: Import Not Found: An import for Namespace "
                                                   + targetNamespace + " cannot be found at " + location);
    }
    else if (parentFrame != null) {
      MessageDialog.displayException(parentFrame, "Warning: Import Not Found: An import for Namespace "
                                                  + targetNamespace + " cannot be found at " + location);
    }
    else {
      MessageDialog.displayException("Warning: Import Not Found: An import for Namespace " + targetNamespace
                                     + " cannot be found at " + location);
    }
    // Returns null after the warning, so no new location is ever offered.
    return null;
  }

  public String namespaceMisMatch(String location, String expectedNamespace, String foundNamespace) {
    // The mismatch is ignored: nothing is shown and null is returned.
    return null;
  }
}
