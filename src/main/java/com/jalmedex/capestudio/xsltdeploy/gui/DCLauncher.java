package com.jalmedex.capestudio.xsltdeploy.gui;

import com.jalmedex.capestudio.common.launcher.Launcher;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;

import javax.swing.JFrame;

public class DCLauncher
    implements Launcher, XSLTDeployerConstants {

	/**
	 * Static so isEnabled and the static destroy methods see the windows opened by any launcher
	 * instance.
	 */
	private static DeployMappingMainFrame deployerDialog = null;
	private static ManageMappingsMainFrame managerFrame = null;

  /**
   * Launch the specified editor.
   *
   * @param filename the file name
   * @param menuIdentifier the menu identifier
   * @param project the project
   */
  public void launch(String filename, String menuIdentifier, LauncherCallBack project) {
		  	
  	if ( "install_xslt".equals(menuIdentifier) ) {
    	JFrame parent = project.getParentFrame();
					
			//Get Parent frame's location
			int x = parent.getX();
			int y = parent.getY();
					
			// A new deployer dialog is made on every launch and placed at the parent frame's
			// top-left corner.
			deployerDialog = new DeployMappingMainFrame(project.getParentFrame(), new XSLTDeployerResources(), project);
			//Place the dialog at the Parent frame's location
			deployerDialog.setLocation(x , y);
			deployerDialog.show();
			return;
		}
    
		if ( "manage_xslt".equals(menuIdentifier) ){
			// An existing manager frame is closed before its replacement is shown, so only one is
			// referenced at a time.
			if (managerFrame != null){ 
				managerFrame.closeActionPerformed();
				managerFrame = new ManageMappingsMainFrame(new XSLTDeployerResources(), project);
				managerFrame.show();
			} else {
				managerFrame = new ManageMappingsMainFrame(new XSLTDeployerResources(), project);
				managerFrame.show();
			}
			return;
		}
	}
  /**
   * Return whether this launcher is enabled.
   *
   * @param filename the file name
   * @param menuIdentifier the menu identifier
   * @param project the project
   * @return true if enabled, otherwise false
   */
  public boolean isEnabled(String filename, String menuIdentifier, LauncherCallBack project) {
    // Both menu items are disabled while either window is visible, so deploy and manage windows
    // are not opened side by side through this launcher.
    if ( "install_xslt".equals(menuIdentifier) ){
    	//disable launcher if the managerFrame is open
    	if (managerFrame != null && managerFrame.isVisible())
    		return false;
   		//disable launcher if the deployerFrame is open
    	if (deployerDialog != null && deployerDialog.isVisible())
    		return false;
    	
			return true;
		}
	
		if ( "manage_xslt".equals(menuIdentifier) ){
			//disable launcher if the managerFrame is open
			if (managerFrame != null && managerFrame.isVisible())
				return false;
			//disable launcher if the deployerFrame is open
			if (deployerDialog != null && deployerDialog.isVisible())
				return false;
				
			return true;
		}
		
		// Any other identifier is always enabled.
		return true;
  }
	/**
	 * Destroy the Manager Frame
	 */
	public static synchronized void destroyManagerFrame() {
		// Clearing the reference lets isEnabled treat the window as gone.
		if (managerFrame != null) managerFrame = null;
	}
	/**
	 * Destroy the Deployer Frame
	 */
	public static synchronized void destroyDeployerFrame() {
		if (deployerDialog != null) deployerDialog = null;
	}
	
	/**
	 * Refreshes the data in the Manager Frame's Table
	 */
	public static synchronized void refreshManagerFrameData() {
		if (managerFrame != null)
			{
			try {		
						// Refresh failures are printed and swallowed so the caller carries on.
						managerFrame.SetupTableData(); 
						} catch (Exception e) { e.printStackTrace(); }
			}
	}
}
