/*
 * Opens the UDDI publish dialog inside an otherwise empty frame, initialising SSL support before
 * anything else.
 */
package com.jalmedex.capestudio.uddipublisher.gui;

import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.utils.net.SSLUtils;

import javax.swing.JFrame;

public class UDDIMainFrame extends JFrame {
    public UDDIMainFrame() {
        this((String)null);
    }

    public UDDIMainFrame(String webservice) {
        this((LauncherCallBack)null, webservice);
    }

    public UDDIMainFrame(LauncherCallBack project) {
        this(project, null);
    }

    public UDDIMainFrame(LauncherCallBack project, String webservice) {
        SSLUtils.initSSL();
        ComponentUtils.centerWindow(this);
        UDDIPublishDialog dialog = null;
        // A non-null project takes precedence and the web service name is then ignored.
        if (project != null) {
            dialog = new UDDIPublishDialog(this, null, project);
        } else {
            dialog = new UDDIPublishDialog(this, null, webservice);
        }
        ComponentUtils.centerWindow(dialog);
        dialog.setVisible(true);
    }

    public static void main(String[] args){
        // Exits as soon as the constructor returns, that is once the dialog's setVisible call
        // returns.
        new UDDIMainFrame("Barton");
        System.exit(0);
    }
}
