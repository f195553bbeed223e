package com.jalmedex.tools.deployment.gui;

import com.jalmedex.tools.InfoView;
import com.jalmedex.tools.JPanelView;
import com.jalmedex.tools.deployment.resources.DeploymentConstants;

import java.util.ResourceBundle;

/**
 * The view for the DeploymentDialog's contents
 *
 */
public class DeploymentView
	extends InfoView
	implements DeploymentConstants {

	/**
	 * The constructor that simply calls super() with the correct information to display
	 *
	 * @param	res		Resources to use
	 * @param	deploymentPanel	The deployment panel that was created for this view
	 */
	public DeploymentView (ResourceBundle res, JPanelView deploymentPanel) {

		// Title and description are taken from the wsar-* resource keys.
		super (res.getString("wsar-deployment-tool-dialog-title"), 		// Title
				res.getString("wsar-deployment-tool-dialog-info"), 		// Description
				deploymentPanel);										// Panel
	}

	/**
	 * The constructor that simply calls super() with the correct information to display
	 *
	 * @param	res		Resources to use
	 * @param	deploymentPanel	The deployment panel that was created for this view
	 * @param	menu		the menu id this was called from
	 */
	public DeploymentView (ResourceBundle res, JPanelView deploymentPanel, String menu) {
	    super(res.getString("war-deployment-tool-dialog-title"), 		// Title
				res.getString("war-deployment-tool-dialog-info"), 		// Description
				deploymentPanel);										// Panel
	}

}
