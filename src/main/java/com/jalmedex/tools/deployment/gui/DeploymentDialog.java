package com.jalmedex.tools.deployment.gui;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.tools.ButtonBar;
import com.jalmedex.tools.ResourceAction;
import com.jalmedex.tools.deployment.DeployAction;
import com.jalmedex.tools.deployment.ServerDetails;
import com.jalmedex.tools.deployment.resources.DeploymentConstants;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;

import org.w3c.dom.Node;

public class DeploymentDialog
    extends JDialog
    implements DeploymentConstants {

    // General Variables
    private int space = 6;
	private DeploymentPanel deploymentPanel = null;
	private LauncherCallBack project = null;
	private Vector serverDetailList = new Vector();
	private String menu = null;

	private Button cancel = null;
	private Button deploy = null;

    protected boolean cancelled = true;
    protected boolean update = false;

	/**
	 * Constructor for creating instances of DeploymentDialog.
	 *
	 * @param	title			The dialog title
	 * @param	resources		The resources for this dialog
	 * @param	project			The current project this dialog was launched from
	 * @param	menu			The current menu id which this dialog was launched from
	 */
	public DeploymentDialog(String title, ResourceBundle resources, LauncherCallBack project, String menu) {
		super(project != null ? project.getParentFrame() : null);
		
		setTitle(title);
		this.project = project;
		this.menu = menu;
		// Any login entry or file line that cannot be parsed is skipped, so an empty list means
		// nothing usable was read, not that no source existed.
		this.serverDetailList = readServerDetails();

		// With no known servers, a single default entry is built from the cs.common.server-uri
		// property plus "/ccx/cc-deploy" with user "admin"; any failure, such as an unset property
		// giving a malformed URL, leaves the list empty.
		if (serverDetailList.size() == 0) {
		    try {
		        String urlStr = System.getProperty("cs.common.server-uri");
		        URL url = new URL(urlStr + "/ccx/cc-deploy");
		        String username = "admin";
				ServerDetails server = new ServerDetails(url, username);
			    serverDetailList.addElement(server);
		    } catch (Exception e) {}
		}

		JPanel view = createView(resources);
		if (view != null) {
		    setContentPane(view);
		    // The WAR form is shorter than the WSAR form, which has the extra transport options,
		    // so it gets the smaller height.
		    if (menu.equals("wardeploy")) {
		        setSize(500,430);
		    } else {
		        setSize(500,580);
		    }
		    ComponentUtils.centerWindow(this);
		} else {
		    System.out.println("TODO: show why the dialog couldn't be shown.");
		}
	}

	/**
	 * Returns a JPanel that contains the components within this dialog
	 *
	 * @param	res		The ResourceBundle to use
	 */
	private JPanel createView(ResourceBundle res) {

		// Both buttons must exist before the deployment panel is built, because the text field
		// below is tied to the deploy button.
		cancel = new Button(new CloseButtonAction(this, res));
		deploy = new Button(new DeployButtonAction(this, res));

		// Create ButtonBar
		ButtonBar bar = new ButtonBar(new Dimension(space, 0));
		bar.add(new Button[] {deploy, cancel}, new int[] {1,1}, new int[] {3,3});

		// set up the panel + layout
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill   = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weighty = 1.0;

		// Get the Node for this kind of configuration
		Node prjNode = project != null ? project.getTaskAntNode() : null;
		// An existing Ant task node means an existing deployment is being edited, so the panel is
		// filled from it and update is set.
		if (prjNode != null) {
			deploymentPanel = new DeploymentPanel(this, prjNode);
			update = true;
		} else {
			deploymentPanel = new DeploymentPanel(this);
			update = false;
		}

		// Create View from panel
		DeploymentView deployview = null;
		if (menu.equals("wardeploy")) {
			deployview = new DeploymentView(res, deploymentPanel, menu);
		} else {
			deployview = new DeploymentView(res, deploymentPanel);
		}

		// Only one selection panel is tied to the deploy button, with WSAR taking precedence; the
		// button stays disabled while that field is empty.
		if (deploymentPanel.wsarSelectionPanel != null) {
			ComponentUtils.tieTextComponentToButton(deploymentPanel.wsarSelectionPanel.getTextField(), deploy);
			ComponentUtils.setEnability(deploymentPanel.wsarSelectionPanel.getTextField(), deploy);
		} else if (deploymentPanel.warSelectionPanel != null) {
			ComponentUtils.tieTextComponentToButton(deploymentPanel.warSelectionPanel.getTextField(), deploy);
		    ComponentUtils.setEnability(deploymentPanel.warSelectionPanel.getTextField(), deploy);
		}

		panel.add(deployview, gbc);
		// The button bar goes in the next row with weighty 0, so any extra height goes to the view
		// above it.
		gbc.gridy++;
		gbc.insets = new Insets(space,space,space,space);
		gbc.weighty = 0.0;
		panel.add(bar, gbc);
		return panel;
	}

	/**
	 * CloseButtonAction is the action object that will be added to
	 * the cancel button created in createView()
	 */
	private static class CloseButtonAction extends ResourceAction {

		private final DeploymentDialog dialog;

		private CloseButtonAction(DeploymentDialog dialog, ResourceBundle resources) {
			super("cancel", resources);
			this.dialog = dialog;
		}

		public void actionPerformed(ActionEvent e) {
			// Hiding rather than disposing lets the caller read getCancelled() after the dialog
			// returns.
			dialog.cancelled = true;
			dialog.setVisible(false);
		}
	}

	private static class DeployButtonAction
	    extends ResourceAction {

	    private ResourceBundle resources;
		private final DeploymentDialog dialog;

		private DeployButtonAction(DeploymentDialog dialog, ResourceBundle resources) {
			super("deploy", resources);
			this.dialog = dialog;
			this.resources = resources;
		}

		public void actionPerformed(ActionEvent e) {

			// Guards against the action firing while the text field is empty or a deployment is
			// already running.
			if (!dialog.deploy.isEnabled()) {
				return;
			}

			// The dialog is reported as not cancelled as soon as a deploy is attempted, even if
			// that attempt fails.
			dialog.cancelled = false;
			// Disabling deploy and showing the wait cursor happen before the call; the catch block
			// restores both so the user can retry, while on success the dialog is hidden without
			// restoring them.
			dialog.deploy.setEnabled(false);
			DeployAction action = new DeployAction(resources);
			try {
				dialog.deploy.setEnabled(false);
				dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				ServerDetails server = dialog.deploymentPanel.getServerDetail();
				String deployfile = dialog.deploymentPanel.getDeployFile();
				String appname = dialog.deploymentPanel.getAppName();
				boolean overwrite = dialog.deploymentPanel.getOverwrite();

				if (dialog.menu.equals("wardeploy") ) {
					action.deployWAR (server, deployfile, appname, dialog.project, overwrite);
				} else {
					boolean http	= dialog.deploymentPanel.getHttp();
					boolean https	= dialog.deploymentPanel.getHttps();
					boolean jms		= dialog.deploymentPanel.getJms();
					String jmsQueueTopic = dialog.deploymentPanel.getJMSQueueTopic();
					String jmsName	= dialog.deploymentPanel.getJMSName();

					action.deployWSAR (server, deployfile, appname, dialog.project, overwrite, http, https, jms, jmsQueueTopic, jmsName);
				}
				// A server is remembered only after a deployment that did not throw.
				dialog.updateServerList(server);
				dialog.setVisible(false);
			} catch (Exception exp) {
		        Object[] params = new Object[1];
		        params[0] = exp.getMessage();
		        // This local bundle is always the deployment resources, shadowing the field for
		        // the rest of the handler.
		        ResourceBundle resources = ResourceBundle.getBundle
		            ("com.jalmedex.tools.deployment.resources.DeploymentResources");
		        String FAILED_TO_DEPLOY = resources.getString("failed-to-deploy");
		        String error = exp.getMessage();
		        // The exception message is matched by substring to choose a friendlier text; any
		        // other message, or a null one, is shown unchanged.
		        if ( (error != null) && (error.indexOf("TransportException") != -1)) {
		            error = resources.getString("error-cc-down");
		        } else if ( (error != null) && (error.indexOf("UnknownHostException") != -1)) {
		            error = resources.getString("error-unknown-host");
		        } else if ( (error != null) && (error.indexOf("Authentication failed") != -1)) {
		            error = resources.getString("error-login-failed");
		        }
				dialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				dialog.deploy.setEnabled(true);
				MessageDialog.displayException(dialog, FAILED_TO_DEPLOY + ": " + error);
			}
		}
	}

	/**
	 * returns the ServerDetailList as a Vector of ServerDetails objects.
	 *
	 * @return	Vector		A vector of ServerDetail objects
	 */
	public Vector getServerDetailList() {
		return serverDetailList;
	}

	/**
	 * The server detail list as a vector of strings
	 *
	 * @return	Vector	A vector of strings detailing a server
	 */
	public Vector getServerDetailStrings() {
		Vector serverStrings = new Vector();

		for (int i = 0; i < serverDetailList.size(); i++) {
			ServerDetails server = (ServerDetails) serverDetailList.elementAt(i);
			serverStrings.addElement(server.toString());
		}

		return serverStrings;
	}

	/**
	 * Add the supplied server to the vector of servers
	 *
	 * @param	server	The server details to add to the list
	 */
	public void addServer(ServerDetails server) {
		serverDetailList.addElement(server);
	}

	/**
	 * reads the server details from the project's login list, or otherwise
	 * from the serverlist.dat file
	 *
	 * @return		Vector		A vector of ServerDetails objects
	 */
	private Vector readServerDetails() {
		// Login entries from the project take precedence; the serverlist.dat file is read only
		// when there is no project or it returns no login list.
		Vector serverList =	new Vector();

		// Initial check - if we are being passed a project then try loading login entries from that project
		Vector projectServerList = null;

		if (project != null) {
			projectServerList = project.getLoginList();
		}

		if (projectServerList != null) {
			String server = null;
			String user = null;
			String password = null;
			String[] serverArray = null;

			for(int i = 0; i < projectServerList.size(); i++) {
				try {
					serverArray = (String []) projectServerList.get(i);

					// Only entries with exactly three parts, URL, user and password, are used;
					// others are skipped silently.
					if (serverArray.length == 3) {
						server = serverArray[0];
						user = serverArray[1];
						password = serverArray[2];
						URL url = new URL(server);
						ServerDetails serverDetails = new ServerDetails (url, user, password);
						serverList.addElement(serverDetails);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {

			try {
				String cs_home = PropertyUtils.getCSHome();
				String serverfile = cs_home + File.separator + "conf" + File.separator + "serverlist.dat";

				FileReader serverFileReader = new FileReader(serverfile);

				BufferedReader serverBufferedReader = new BufferedReader(serverFileReader);
				String serverEntry = null;

				while ( (serverEntry = serverBufferedReader.readLine()) != null) {
					// Each line holds "url;username". A line without ';' throws, and the catch
					// below then drops that line and every line after it.
					String urlStr = serverEntry.substring(0, serverEntry.indexOf(';'));
					URL url = new URL(urlStr);
					String username = serverEntry.substring(serverEntry.indexOf(';') + 1);
					ServerDetails server = new ServerDetails(url, username);
					serverList.addElement(server);
				}

			    serverFileReader.close();

			} catch (Exception e) {
			}
		}
		return serverList;
	}

	/**
	 * Returns the current LauncherCallBack implementation
	 *
	 * @return	LauncherCallBack	The callback implementation
	 */
	public LauncherCallBack getProject() {
		return project;
	}

	/**
	 * Compares the server detail supplied in the parameter to the servers stored in the
	 * server list. If the server details exist, it is ignored. If not, it is added both
	 * to the current server data vector and the serverlist file.
	 *
	 * @param	server		Server details to update the server list with
	 */
	private void updateServerList(ServerDetails server) {
		// Servers are matched on URL string plus user ID, so the same URL with a different user is
		// a new entry.
		String url = server.getServerURL().toString();
		String username = server.getUserID();

		if (serverDetailList != null) {
			boolean found = false;

			for (int i = 0; i < serverDetailList.size(); i++) {
				ServerDetails existingServer = (ServerDetails) serverDetailList.elementAt(i);
				String existingURL = existingServer.getServerURL().toString();
				String existingUsername = existingServer.getUserID();
				if (existingURL != null && existingUsername != null) {
					if (existingURL.equals(url) && existingUsername.equals(username)) {
						found = true;
						break;
					}
				}
			}

			if (! found) {
				serverDetailList.addElement(server);

				try {
					String cs_home = PropertyUtils.getCSHome();
					String serverfile = cs_home + File.separator + "conf" + File.separator + "serverlist.dat";
					File oldFile = new File(serverfile);
					if (oldFile.exists()) {
						 // The file is rewritten in full from the in-memory list, including
						 // servers that came from the project's login list; passwords are never
						 // written.
						 oldFile.delete();
					}
					FileWriter serverFileWriter = new FileWriter(serverfile);

					for (int i = 0; i < serverDetailList.size(); i++) {
						ServerDetails serverDetailListEntry = (ServerDetails) serverDetailList.elementAt(i);
						// Lines are written as "url;username", the same form readServerDetails
						// parses back.
						String serverEntry = serverDetailListEntry.getServerURL().toString() + ";" + serverDetailListEntry.getUserID();
						serverFileWriter.write(serverEntry + "\n");
					}

				    serverFileWriter.close();
				} catch (Exception e) {
				}
			}
		} else {
			// A null list is only replaced in memory; nothing is written to serverlist.dat on this
			// path.
			serverDetailList = new Vector();
			serverDetailList.addElement(server);
		}
	}

	/**
	 * Returns the menu id which this dialog was launched from
	 *
	 * @return 		String		The menu id
	 */
	public String getMenu() {
		return menu;
	}

	/**
	 * Whether the user cancelled or not
	 *
	 * @return	boolean	 true if cancelled, otherwise false.
	 */
	public boolean getCancelled() {
		return cancelled;
	}

	/**
	 * Will either exit the application or hide the window if a WINDOW_CLOSING event occurs
	 *
	 * @param	e	WindowEvent that occured
	 */
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			// Without a project the dialog is the whole application, so closing the window ends
			// the program; other window events are not passed on to the superclass.
			if (project == null) {
				System.exit(0);
			} else {
				hide();
			}
		}
	}
}
