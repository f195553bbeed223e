/*
 * Builds the Swing form that collects the settings for one deployment: target server, login, the
 * file to deploy, the application or context name, an overwrite flag and, for WSAR files, the
 * transport choices. The owning DeploymentDialog supplies the known servers, the menu choice and
 * the current project. Each constructor stores that dialog and calls jbInit, which creates the
 * combo boxes, sets layouts and labels, builds the component tree in WAR or WSAR mode, and then,
 * if an Ant task node was parsed, copies its saved values into the widgets. The public getters
 * read the widgets back. The server combo's positions are assumed to match the dialog's server
 * detail list index for index.
 */
package com.jalmedex.tools.deployment.gui;

import com.jalmedex.capestudio.common.gui.panel.FileSelectionPanel;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceDefaults;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.task.TaskSerializationException;
import com.jalmedex.capestudio.common.task.TaskSerializer;
import com.jalmedex.capestudio.common.util.FileUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.tools.JPanelView;
import com.jalmedex.tools.deployment.ServerDetails;
import com.jalmedex.tools.deployment.ant.DeployWARAntTask;
import com.jalmedex.tools.deployment.ant.DeploymentAntTask;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.w3c.dom.Node;

public class DeploymentPanel extends JPanelView
{
	/**
	 * Only construction failures are logged here; later failures in getServerDetail and the reload
	 * methods go to printStackTrace instead.
	 */
	private static final Logger logger = LogControl.getLogger(DeploymentPanel.class);

    /**
     * The bundle and the label strings are instance field initialisers, so they run before either
     * constructor body and outside its try block. A missing key throws MissingResourceException
     * and the panel is not built at all.
     */
    ResourceBundle resources = ResourceBundle.getBundle(
    	"com.jalmedex.tools.deployment.resources.DeploymentResources");
    String DEPLOY_APPNAME_LABEL = resources.getString("deploy-appname-label");
    String DEPLOY_CONTEXTNAME_LABEL = resources.getString("deploy-contextname-label");
    String DEPLOY_HTTP_LABEL        = resources.getString("deploy-http-label");
    String DEPLOY_HTTPS_LABEL       = resources.getString("deploy-https-label");
    String DEPLOY_JMS_LABEL         = resources.getString("deploy-jms-label");
    String DEPLOY_JMS_NAME_LABEL         = resources.getString("deploy-jms-name-label");
    String DEPLOY_JMS_QUEUE_LABEL   = resources.getString("deploy-jms-queue-label");
    String DEPLOY_JMS_QUEUE_VALUE_QUEUE   = resources.getString("deploy-jms-queue-value-queue");
    String DEPLOY_JMS_QUEUE_VALUE_TOPIC   = resources.getString("deploy-jms-queue-value-topic");
    String DEPLOY_OVERWRITE_LABEL   = resources.getString("deploy-overwrite-label");
    String DEPLOY_PASSWORD_LABEL    = resources.getString("deploy-password-label");
    String DEPLOY_SERVER_LABEL      = resources.getString("deploy-server-label");
    String DEPLOY_WSAR_LABEL        = resources.getString("deploy-wsar-label");
    String DEPLOY_WAR_LABEL         = resources.getString("deploy-war-label");
    String DEPLOY_USERNAME_LABEL    = resources.getString("deploy-username-label");
    String DEPLOY_TRANSPORT_LABEL   = resources.getString("deploy-transport-label");

    /**
     * Assigned in each constructor before jbInit runs, because setupComboBox, layoutPanel and both
     * reload methods call methods on it.
     */
    DeploymentDialog parent = null;

    private JPanel appnameEntryPanel = new JPanel();
    private JPanel deployPanel = new JPanel();
    private JPanel httpEntryPanel = new JPanel();
    private JPanel httpsEntryPanel = new JPanel();
    private JPanel jmsCheckBoxPanel = new JPanel();
    private JPanel jmsEntryPanel = new JPanel();
    private JPanel jmsNamePanel = new JPanel();
    private JPanel jmsQueueDetailsPanel = new JPanel();
    private JPanel jmsQueuePanel = new JPanel();
    private JPanel loginEntryPanel = new JPanel();
    private JPanel overwriteEntryPanel = new JPanel();
    private JPanel passwordEntryPanel = new JPanel();
    private JPanel serverEntryPanel = new JPanel();
    private JPanel transportCheckBoxPanel = new JPanel();
    private JPanel transportCheckBoxPaddedPanel = new JPanel();
    private JPanel transportPanel = new JPanel();
    private JPanel transportRightSidePaddingPanel = new JPanel();
    private JPanel userEntryPanel = new JPanel();
    private JPanel usernameEntryPanel = new JPanel();
    /**
     * Both selection panels are created, but layoutPanel keeps only one for the chosen mode and
     * sets the other to null. getDeployFile and the reload methods test which one is non-null.
     */
    public FileSelectionPanel warSelectionPanel = new FileSelectionPanel(this, 8192);
    public FileSelectionPanel wsarSelectionPanel = new FileSelectionPanel(this, 4096);

    private BorderLayout appnamePanelLayout = new BorderLayout();
    private BorderLayout deploymentPanelLayout = new BorderLayout();
    private BorderLayout deployPanelLayout = new BorderLayout();
    private BorderLayout httpPanelLayout = new BorderLayout();
    private BorderLayout httpsPanelLayout = new BorderLayout();
    private BorderLayout jmsCheckBoxLayout = new BorderLayout();
    private BorderLayout jmsNameLayout = new BorderLayout();
    private BorderLayout jmsPanelLayout = new BorderLayout();
    private BorderLayout jmsQueueDetailsLayout = new BorderLayout();
    private BorderLayout jmsQueueLayout = new BorderLayout();
    private BorderLayout loginTextEntryPanelLayout = new BorderLayout();
    private BorderLayout overwritePanelLayout = new BorderLayout();
    private BorderLayout passwordPanelLayout = new BorderLayout();
    private BorderLayout serverPanelLayout = new BorderLayout();
    private BorderLayout transportCheckBoxPanelLayout = new BorderLayout();
    private BorderLayout transportCheckBoxPaddedPanelLayout = new BorderLayout();
    private BorderLayout transportPanelLayout = new BorderLayout();
    private BorderLayout transportRightSidePaddingPanelLayout = new BorderLayout();
    private BorderLayout userTextEntryPanelLayout = new BorderLayout();
    private BorderLayout usernamePanelLayout = new BorderLayout();

    /**
     * This field is initialised after DEPLOY_TRANSPORT_LABEL, which is declared earlier in the
     * class, so the border title is already resolved when the border is built.
     */
    private TitledBorder transportPanelBorder = new TitledBorder(
    BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142))
    , DEPLOY_TRANSPORT_LABEL);

    private JLabel appnameLabel = new JLabel();
    private JLabel jmsNameLabel = new JLabel();
    private JLabel jmsQueueLabel = new JLabel();
    private JLabel passwordLabel = new JLabel();
    private JLabel serverLabel = new JLabel();
    private JLabel usernameLabel = new JLabel();

    /**
     * setupComboBox replaces both of these with new combo boxes that hold the item lists, so the
     * empty instances created here are never added to the layout.
     */
    private JComboBox jmsQueueComboBox = new JComboBox();
    private JComboBox serverComboBox = new JComboBox();

    private JTextField appnameTextField = new JTextField();
    private JTextField jmsNameTextField = new JTextField();
    private JTextField usernameTextField = new JTextField();
    private JPasswordField passwordTextField = new JPasswordField();

    private JCheckBox httpCheckBox = new JCheckBox();
    private JCheckBox httpsCheckBox = new JCheckBox();
    private JCheckBox jmsCheckBox = new JCheckBox();
    private JCheckBox overwriteCheckBox = new JCheckBox();

	/**
	 * The first constructor sets at most one of these. If the node parses as a DeploymentAntTask,
	 * taskWarClass is never tried. jbInit uses them to choose reloadValues, reloadWarValues or
	 * neither.
	 */
	private DeploymentAntTask taskClass = null;
	private DeployWARAntTask taskWarClass = null;

    /**
     * Restores a saved deployment from an Ant task XML node. For example, a node that fails to
     * parse as DeploymentAntTask but parses as DeployWARAntTask leaves taskClass null and sets
     * taskWarClass. A node that fails both ways leaves the form at the defaults chosen by
     * layoutPanel.
     */
    public DeploymentPanel(DeploymentDialog parent, Node prjNode)
    {
    	// Save the data passed in
    	try {
			taskClass = (DeploymentAntTask) TaskSerializer.fromAntTaskNode(prjNode, DeploymentAntTask.class);
	    } catch (TaskSerializationException pce) {
		    try {
				taskWarClass = (DeployWARAntTask) TaskSerializer.fromAntTaskNode(prjNode, DeployWARAntTask.class);
		    } catch (TaskSerializationException pce2) {
		    	// Neither task type: start with the default values
		    }
	    }

        // Initialize whatever is possible
        try
        {
            // layoutPanel later calls setSize(650, 350), so that is the size in effect once jbInit
            // returns.
            setSize(650, 410);
            // This must come before jbInit, which reads the server list and the menu from the
            // dialog. Any exception from jbInit is only logged, which can leave a partly built
            // panel.
            this.parent = parent;
            jbInit();
        }
        catch(Exception ex)
        {
            logger.error("Exception Generating " + this.getClass().getName(), ex);
        }
    }

    /**
     * Builds a blank form. Both task fields stay null, so jbInit skips both reload methods.
     */
    public DeploymentPanel(DeploymentDialog parent)
    {
        // Initialize whatever is possible
        try
        {
            setSize(650, 400);
            this.parent = parent;
            jbInit();
        }
        catch(Exception ex)
        {
            logger.error("Exception Generating " + this.getClass().getName(), ex);
        }
    }

    /**
     * The order matters. setupComboBox replaces the combo box fields, so it must run before
     * layoutPanel adds them to panels. setupPanel gives each panel a BorderLayout, without which
     * the NORTH and CENTER constraints used in layoutPanel would have no effect. Reloading comes
     * last so the saved values override the layout defaults.
     */
    private void jbInit()
    throws Exception
    {
        // Setup the various components
        setupComboBox();
        setupPanel();
        layoutPanel();

		// taskClass is checked first. It is only non-null when the first constructor parsed the
		// node as a DeploymentAntTask.
		if (taskClass != null) {
			reloadValues();
		} else if (taskWarClass != null) {
			reloadWarValues();
		}
    }

    /**
     * Setup the configurable JComboBoxes. Registers the action listener
     * for the JComboBox.
     */
    private void setupComboBox()
    {
        // The ComboBox for servers
        Vector servers = parent.getServerDetailStrings();
        // The combo is editable, so the user can type a server that is not in the list.
        // getSelectedIndex then returns -1, and the listener below clears the login fields instead
        // of indexing the detail list.
        serverComboBox = new JComboBox(servers);
        serverComboBox.setEditable(true);
        serverComboBox.setRequestFocusEnabled(true);

        // This listener fills in the login details of the selected server
        serverComboBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                JComboBox serverCB = (JComboBox) e.getSource();

                // Find the selected item's index
                int index = serverCB.getSelectedIndex();

                // Combo position i is taken as the position of the matching ServerDetails in the
                // dialog's list. For example, choosing the third entry (index 2) fills the login
                // fields from element 2 of getServerDetailList.
                if (index != -1) {
                    Vector serverList = parent.getServerDetailList();
                    ServerDetails server = (ServerDetails) serverList.elementAt(index);

                    usernameTextField.setText(server.getUserID());
                    passwordTextField.setText(server.getPassword());
                } else {
                    // Clear the fields if you don't recognise the server
                    usernameTextField.setText("");
                    passwordTextField.setText("");
                }
            }
        });

        // The ComboBox for JMS queue or topic
        Vector queues = new Vector();
        // These two bundle strings are the only values this combo can show, because it is not
        // editable. reloadValues restores a saved choice only when the saved text equals one of
        // them exactly.
        queues.add(DEPLOY_JMS_QUEUE_VALUE_QUEUE);
        queues.add(DEPLOY_JMS_QUEUE_VALUE_TOPIC);
        jmsQueueComboBox = new JComboBox(queues);
        jmsQueueComboBox.setEditable(false);
        jmsQueueComboBox.setRequestFocusEnabled(true);

        // Nothing needs to react to this combo; getJMSQueueTopic reads its selection when asked.
        jmsQueueComboBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // We don't need to do anything explicitly, so this is empty
            }
        });

    }

    /**
     * Gives every container a BorderLayout and a spacing border, and sets label fonts and texts.
     * The group that holds the file selector, server and login gets the indented border; the inner
     * panels get the small spacing.
     */
    private void setupPanel()
    {
        CommonResourceBundle resourceBundle = CommonResourceBundle.getHandle();
        // The bold dialog font comes from the shared resource bundle, with CommonResourceDefaults
        // supplying a fallback, and is applied to every field label below.
        Font labelFont = resourceBundle.getResourceFont("FONT_DIALOG_BOLD", CommonResourceDefaults.FONT_DIALOG_BOLD);

        // Establish layout and boundaries
        this.userEntryPanel.setLayout(userTextEntryPanelLayout);
        this.userEntryPanel.setBorder(BorderConstants.INDENT_WITH_SPACE);
        this.serverEntryPanel.setLayout(serverPanelLayout);
        this.serverEntryPanel.setBorder(BorderConstants.SMALL_SPACE);
        this.loginEntryPanel.setLayout(loginTextEntryPanelLayout);
        this.loginEntryPanel.setBorder(BorderConstants.SMALL_SPACE);
        this.usernameEntryPanel.setLayout(usernamePanelLayout);
        this.usernameEntryPanel.setBorder(BorderConstants.SMALL_SPACE);
        this.passwordEntryPanel.setLayout(passwordPanelLayout);
        this.passwordEntryPanel.setBorder(BorderConstants.SMALL_SPACE);
        this.appnameEntryPanel.setLayout(appnamePanelLayout);
        this.appnameEntryPanel.setBorder(BorderConstants.SMALL_SPACE);

        this.deployPanel.setLayout(deployPanelLayout);
        this.transportPanel.setLayout(transportPanelLayout);
        this.transportPanel.setBorder(transportPanelBorder);

        this.transportCheckBoxPanel.setLayout(transportCheckBoxPanelLayout);
        this.transportCheckBoxPanel.setBorder(BorderConstants.SMALL_SPACE);
        this.transportCheckBoxPaddedPanel.setLayout(transportCheckBoxPaddedPanelLayout);
        this.transportCheckBoxPaddedPanel.setBorder(BorderConstants.SMALL_SPACE);
        this.transportRightSidePaddingPanel.setBorder(BorderConstants.SMALL_SPACE);
        this.transportRightSidePaddingPanel.setLayout(transportRightSidePaddingPanelLayout);
        this.overwriteEntryPanel.setLayout(overwritePanelLayout);
        this.overwriteEntryPanel.setBorder(BorderConstants.INDENT_WITH_SPACE);
        this.httpEntryPanel.setLayout(httpPanelLayout);
        this.httpEntryPanel.setBorder(BorderConstants.SMALL_SPACE);
        this.httpsEntryPanel.setLayout(httpsPanelLayout);
        this.httpsEntryPanel.setBorder(BorderConstants.SMALL_SPACE);
        this.jmsEntryPanel.setLayout(jmsPanelLayout);
        this.jmsEntryPanel.setBorder(BorderConstants.SMALL_SPACE);
        this.jmsCheckBoxPanel.setLayout(jmsCheckBoxLayout);
        this.jmsCheckBoxPanel.setBorder(BorderConstants.SMALL_SPACE);
        this.jmsQueueDetailsPanel.setLayout(jmsQueueDetailsLayout);
        this.jmsQueueDetailsPanel.setBorder(BorderConstants.SMALL_SPACE);
        this.jmsQueuePanel.setLayout(jmsQueueLayout);
        this.jmsQueuePanel.setBorder(BorderConstants.SMALL_SPACE);
        this.jmsNamePanel.setLayout(jmsNameLayout);
        this.jmsNamePanel.setBorder(BorderConstants.SMALL_SPACE);

        // Set the label fonts
        serverLabel.setFont(labelFont);
        serverLabel.setText(DEPLOY_SERVER_LABEL);
        usernameLabel.setFont(labelFont);
        usernameLabel.setText(DEPLOY_USERNAME_LABEL);
        passwordLabel.setFont(labelFont);
        passwordLabel.setText(DEPLOY_PASSWORD_LABEL);
        appnameLabel.setFont(labelFont);
        appnameLabel.setText(DEPLOY_APPNAME_LABEL);
        jmsQueueLabel.setFont(labelFont);
        jmsQueueLabel.setText(DEPLOY_JMS_QUEUE_LABEL);
        jmsNameLabel.setFont(labelFont);
        jmsNameLabel.setText(DEPLOY_JMS_NAME_LABEL);

        // The panel itself uses a BorderLayout; layoutPanel places the whole form in its NORTH
        // region, so it keeps its preferred height.
        this.setLayout(deploymentPanelLayout);
        this.setBorder(BorderConstants.SMALL_SPACE);
    }

    /**
     * Builds the component tree. deployPanel holds the user entry group (file selector, server,
     * then login fields) at NORTH and the overwrite box at CENTER. The transport group goes at
     * SOUTH only in WSAR mode. It also sets the default checkbox states, wires the JMS checkbox
     * and fills the file path and application name.
     */
    private void layoutPanel()
    {
    	setSize(650, 350);

    	// A menu value of "wardeploy" selects WAR mode; any other value selects WSAR mode.
    	String menu = parent.getMenu();

        // Lay out the various components in the Main Panel
        this.deployPanel.add(userEntryPanel, BorderLayout.NORTH);
        this.deployPanel.add(overwriteEntryPanel, BorderLayout.CENTER);

        // layout the transport panel
        this.transportPanel.add(transportCheckBoxPaddedPanel, BorderLayout.NORTH);
        this.transportPanel.add(jmsQueueDetailsPanel, BorderLayout.SOUTH);

        // layout the transport checkbox panel
        this.transportCheckBoxPaddedPanel.add(transportCheckBoxPanel, BorderLayout.WEST);
        this.transportCheckBoxPaddedPanel.add(transportRightSidePaddingPanel, BorderLayout.EAST);
        this.transportCheckBoxPanel.add(httpEntryPanel, BorderLayout.WEST);
        this.transportCheckBoxPanel.add(httpsEntryPanel, BorderLayout.CENTER);
        this.transportCheckBoxPanel.add(jmsEntryPanel, BorderLayout.EAST);

        // Lay out the next tier of components
        this.userEntryPanel.add(serverEntryPanel, BorderLayout.CENTER);
        this.userEntryPanel.add(loginEntryPanel, BorderLayout.SOUTH);

        this.serverEntryPanel.add(serverLabel, BorderLayout.NORTH);
        this.serverEntryPanel.add(serverComboBox, BorderLayout.CENTER);

        this.loginEntryPanel.add(usernameEntryPanel, BorderLayout.NORTH);
        this.loginEntryPanel.add(passwordEntryPanel, BorderLayout.CENTER);
        this.loginEntryPanel.add(appnameEntryPanel, BorderLayout.SOUTH);

        this.usernameEntryPanel.add(usernameLabel, BorderLayout.NORTH);
        this.usernameEntryPanel.add(usernameTextField, BorderLayout.CENTER);
        this.passwordEntryPanel.add(passwordLabel, BorderLayout.NORTH);
        this.passwordEntryPanel.add(passwordTextField, BorderLayout.CENTER);
        this.appnameEntryPanel.add(appnameLabel, BorderLayout.NORTH);
        this.appnameEntryPanel.add(appnameTextField, BorderLayout.CENTER);

		// layout the overwrite panel
        this.overwriteEntryPanel.add(overwriteCheckBox, BorderLayout.CENTER);
        overwriteCheckBox.setText(DEPLOY_OVERWRITE_LABEL);
        // These are the defaults: overwrite on, HTTP on, HTTPS off and JMS off. WAR mode then
        // clears HTTP, and the reload methods may replace any of them.
        overwriteCheckBox.setSelected(true);

		// layout the connection type check boxes
		this.httpEntryPanel.add(httpCheckBox, BorderLayout.WEST);
        httpCheckBox.setText(DEPLOY_HTTP_LABEL);
        httpCheckBox.setSelected(true);

		this.httpsEntryPanel.add(httpsCheckBox, BorderLayout.WEST);
        httpsCheckBox.setText(DEPLOY_HTTPS_LABEL);
        httpsCheckBox.setSelected(false);

		this.jmsEntryPanel.add(jmsCheckBoxPanel, BorderLayout.WEST);
		this.jmsCheckBoxPanel.add(jmsCheckBox, BorderLayout.NORTH);

		// layout the connection queue/topic combo box edits panel
        this.jmsQueueDetailsPanel.add(jmsQueuePanel, BorderLayout.CENTER);
        this.jmsQueueDetailsPanel.add(jmsNamePanel, BorderLayout.SOUTH);

        this.jmsCheckBox.setText(DEPLOY_JMS_LABEL);
        this.jmsCheckBox.setSelected(false);

        // This listener enables the JMS details when JMS is selected
        this.jmsCheckBox.addActionListener(new ActionListener()
        {
            // Turns the queue/topic and name controls on or off to match the JMS checkbox, and
            // repaints their panels so the change shows. Only the enabling path also enables
            // transportPanel.
            public void actionPerformed(ActionEvent e)
            {
                JCheckBox jmsCB = (JCheckBox) e.getSource();

                // Disable JMS queue or topic if JMS is not selected
                if (jmsCB.isSelected()) {
                    jmsQueueLabel.setEnabled(true);
                    jmsNameLabel.setEnabled(true);
                    jmsQueueComboBox.setEnabled(true);
                    jmsNameTextField.setEnabled(true);
                    jmsQueuePanel.repaint();
                    jmsNamePanel.repaint();

                    transportPanel.setEnabled(true);
                } else {
                    jmsQueueLabel.setEnabled(false);
                    jmsNameLabel.setEnabled(false);
                    jmsQueueComboBox.setEnabled(false);
                    jmsNameTextField.setEnabled(false);
                    jmsQueuePanel.repaint();
                    jmsNamePanel.repaint();
                }
            }
        });

        // layout the connection queue/topic combo box panel
        this.jmsQueuePanel.add(jmsQueueLabel, BorderLayout.CENTER);
        this.jmsQueuePanel.add(jmsQueueComboBox, BorderLayout.SOUTH);
        this.jmsNamePanel.add(jmsNameLabel, BorderLayout.CENTER);
        this.jmsNamePanel.add(jmsNameTextField, BorderLayout.SOUTH);

        // Fill the Password box by default based on selected ServerCombo Box entry.
        int index = serverComboBox.getSelectedIndex();
        // JComboBox selects the first element of a non-empty Vector, so this usually fills the
        // login from server 0. An empty server list gives -1 and blank fields.
        if (index != -1) {
            Vector serverList = parent.getServerDetailList();
            ServerDetails server = (ServerDetails) serverList.elementAt(index);

            usernameTextField.setText(server.getUserID());
            passwordTextField.setText(server.getPassword());

        } else {
            // Clear the fields if you don't recognise the server
            usernameTextField.setText("");
            passwordTextField.setText("");
        }

		// layout the dialog depending on the selected menu item
        if (menu.equals("wardeploy")) {
            // WAR mode: the WAR file selector is shown and no transport group is added.
            String filename = null;
            // The WAR path comes from the project when one is open, otherwise the selector starts
            // empty.
            if (parent.getProject() != null) filename = parent.getProject().getFile(FileType.CLIENT_JSP_WAR);
            if (filename != null) {
                warSelectionPanel.setFilename(filename);
            }
            else {
                warSelectionPanel.setFilename("");
            }

            // This NORTH slot of userEntryPanel was left free above, where the server panel went
            // to CENTER and the login panel to SOUTH.
            this.userEntryPanel.add(warSelectionPanel, BorderLayout.NORTH);

            warSelectionPanel.setLabel(DEPLOY_WAR_LABEL);
            warSelectionPanel.getFileDialog().setDialogTitle(DEPLOY_WAR_LABEL);
            // From here on getDeployFile falls back to warSelectionPanel, because this field is
            // null.
            wsarSelectionPanel = null ;

            // disable all transport, GUI components
            jmsCheckBox.setEnabled(false);
            jmsCheckBox.setEnabled(false);
            jmsQueueLabel.setEnabled(false);
            jmsNameLabel.setEnabled(false);
            jmsQueueComboBox.setEnabled(false);
            jmsNameTextField.setEnabled(false);

            // set HTTP connection to false for War Deployment
            httpCheckBox.setEnabled(false);
            // HTTP is unchecked and every transport control is disabled, so getHttp, getHttps and
            // getJms all return false for a WAR deployment. The transport panel itself is never
            // added to the layout in this mode.
            httpCheckBox.setSelected(false);
            httpsCheckBox.setEnabled(false);
            jmsCheckBox.setEnabled(false);
            transportPanel.setEnabled(false);
            this.transportPanel.repaint();
            this.httpEntryPanel.repaint();
            this.httpsEntryPanel.repaint();
            this.jmsCheckBoxPanel.repaint();

            // Infer the application name from the filename
            String appName = FileUtils.getFileName(warSelectionPanel.getFilename());
            // The context name is the part of the name before the first ".war". For example, for a
            // name of "shop.war", warindex is 4 and the field gets "shop". A name without ".war",
            // such as an empty path, gives -1 and an empty field.
            int warindex = appName.indexOf(".war");

            // In WAR mode the same text field is labelled as the context name rather than the
            // application name.
            appnameLabel.setText(DEPLOY_CONTEXTNAME_LABEL);

            if (warSelectionPanel != null && warindex != -1) {
                appnameTextField.setText(appName.substring(0,warindex));
            } else {
                appnameTextField.setText("");
            }
        } else {
            // WSAR mode: the transport group is added below the overwrite box, and the WSAR
            // selector takes the top slot.
            this.deployPanel.add(transportPanel, BorderLayout.SOUTH);

            // wsar
            String filename = null;
            if (parent.getProject() != null) filename = parent.getProject().getFile(FileType.WSAR);
            if (filename != null) {
                wsarSelectionPanel.setFilename(filename);
            }
            else {
                wsarSelectionPanel.setFilename("");
            }

            this.userEntryPanel.add(wsarSelectionPanel, BorderLayout.NORTH);

            // Set up the label
            wsarSelectionPanel.setLabel(DEPLOY_WSAR_LABEL);
            wsarSelectionPanel.getFileDialog().setDialogTitle(DEPLOY_WSAR_LABEL);

            if (parent.getProject() != null) filename = parent.getProject().getFile(FileType.WSAR);
            // getDeployFile now reads wsarSelectionPanel, which stays non-null in this mode.
            warSelectionPanel = null ;

            // Infer the application name from the filename
            String appName = FileUtils.getFileName(wsarSelectionPanel.getFilename());
            // Same rule as the WAR case with ".wsar". For example, "orders.wsar" gives wsarindex 6
            // and the application name "orders".
            int wsarindex = appName.indexOf(".wsar");

            if (wsarSelectionPanel != null && wsarindex != -1) {
                appnameTextField.setText(appName.substring(0,wsarindex));
            } else {
                appnameTextField.setText("");
            }

            // the JMS details stay disabled until JMS is selected
            jmsQueueLabel.setEnabled(false);
            // JMS starts unchecked, so its details start disabled to match; the checkbox listener
            // turns them on.
            jmsNameLabel.setEnabled(false);
            jmsQueueComboBox.setEnabled(false);
            jmsNameTextField.setEnabled(false);
        }

		// Set the other fields
        usernameTextField.setRequestFocusEnabled(true);
        // The login fields take focus when clicked; the server combo was given the same setting in
        // setupComboBox.
        passwordTextField.setRequestFocusEnabled(true);

        // Lay out the top most component
        this.add(deployPanel, BorderLayout.NORTH);
    }

    //============================================
    //            ServerDetail interface
    //============================================
	public ServerDetails getServerDetail() {
	    // Builds the target from the combo's selected item, which for this editable combo may be
	    // text the user typed. Any failure is printed and null is returned. For example, typing
	    // "server1" with no protocol makes new URL throw MalformedURLException, so the method
	    // returns null.
	    ServerDetails deployServer = null;

	    try {
	        String server = (String) serverComboBox.getModel().getSelectedItem();
	        URL serverURL = new URL(server);
	        String username = usernameTextField.getText();
	        // JPasswordField hands back a char array, which is turned into a String for
	        // ServerDetails.
	        String password = new String(passwordTextField.getPassword());

			deployServer = new ServerDetails(serverURL, username, password);
		} catch (Exception e) {
		    e.printStackTrace();
		}

	    return deployServer;
	}

	/**
	 * Returns the path from whichever selector layoutPanel kept: the WSAR selector in WSAR mode,
	 * otherwise the WAR selector.
	 */
	public String getDeployFile() {
	    if (wsarSelectionPanel != null)
	        return wsarSelectionPanel.getFilename();
	    else
		    return warSelectionPanel.getFilename();
    }

	public String getAppName() {
	    return (appnameTextField.getText());
	}

	public boolean getOverwrite() {
	    return (overwriteCheckBox.isSelected());
	}

    public boolean getHttp() {
        return (httpCheckBox.isSelected());
    }

	public boolean getHttps() {
	    return (httpsCheckBox.isSelected());
	}

	public boolean getJms() {
	    return (jmsCheckBox.isSelected());
	}

	/**
	 * Returns one of the two queue/topic bundle strings, even while the combo is disabled.
	 */
	public String getJMSQueueTopic() {
	    return ((String) jmsQueueComboBox.getModel().getSelectedItem());
    }

	public String getJMSName() {
	    return (jmsNameTextField.getText());
	}

    /**
     * Copies a saved DeploymentAntTask into the form. A server URL that matches a combo entry
     * exactly is selected. An unknown one is added to the dialog's list with only a username, and
     * the combo is refilled from the dialog's strings. setSelectedItem fires the server listener,
     * so the username set later from the task replaces the one the listener filled in.
     */
    private void reloadValues() {

		// Get values from the ant task
	    String server  = taskClass.getServerURL();
	    String username  = taskClass.getUsername();
	    String filename  = taskClass.getWsarFile();
	    String appname  = taskClass.getAppName();
	    boolean overwrite = taskClass.getOverwrite();
	    boolean http  = taskClass.getHttp();
	    boolean https = taskClass.getHttps();
	    boolean jms = taskClass.getJms();
	    String jmsQueueTopic = taskClass.getJmsQueueTopic();
	    String jmsName  = taskClass.getJmsName();

	    // First select the current server. Add if not present
        ComboBoxModel cbModel = serverComboBox.getModel();
        boolean found = false;
        // The loop checks every entry without stopping early; found only records whether the saved
        // URL equals any entry.
        for (int i = 0; i <cbModel.getSize(); i++) {
            String element = (String) cbModel.getElementAt(i);
            if (server.equals(element))
                found = true;
        }

        if (found) {
            serverComboBox.setSelectedItem(server);
        } else {
            // A saved URL that is not a valid URL makes new URL throw, so the server is neither
            // added nor selected.
            try {
                ServerDetails newServer = new ServerDetails(new URL(server), username);
                parent.addServer(newServer);

                Vector servers = parent.getServerDetailStrings();
                JComboBox tempServerComboBox = new JComboBox(servers);
                // The temporary JComboBox only serves to build a model from the refreshed list.
                // The model is swapped into the existing combo, so its listener and place in the
                // layout stay.
                serverComboBox.setModel( tempServerComboBox.getModel());
                serverComboBox.setSelectedItem(server);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

	    // set the JMS Queue/Topic combo
        cbModel = jmsQueueComboBox.getModel();
        // A saved queue/topic text that matches neither option leaves the combo on its first item.
        found = false;
        for (int i = 0; i <cbModel.getSize(); i++) {
            String element = (String) cbModel.getElementAt(i);
            if (jmsQueueTopic.equals(element))
                found = true;
        }

        if (found) {
            jmsQueueComboBox.setSelectedItem(jmsQueueTopic);
        }

	    // Set the rest of the text items
	    if (wsarSelectionPanel != null)
	        wsarSelectionPanel.setFilename(filename);
	    // Only the selector that layoutPanel kept receives the saved file name.
	    if (warSelectionPanel != null)
	        warSelectionPanel.setFilename(filename);
		usernameTextField.setText(username);
		appnameTextField.setText(appname);
		overwriteCheckBox.setSelected(overwrite);
	    httpCheckBox.setSelected(http);
	    httpsCheckBox.setSelected(https);
	    jmsCheckBox.setSelected(jms);
	    jmsNameTextField.setText(jmsName);
        // setSelected on the checkbox does not fire its ActionListener, so the JMS detail controls
        // are enabled or disabled here directly to match the saved flag.
        jmsQueueComboBox.setEnabled(jms);
        jmsNameTextField.setEnabled(jms);
        jmsQueueLabel.setEnabled(jms);
        jmsNameLabel.setEnabled(jms);

        // Fill the Password box by default based on selected ServerCombo Box entry.
        int index = serverComboBox.getSelectedIndex();
        // The password is looked up in the dialog's server list at the selected index, not read
        // from the task. A server just added with only a username supplies whatever ServerDetails
        // returns for its password.
        if (index != -1) {
            Vector serverList = parent.getServerDetailList();
            ServerDetails serverDetails = (ServerDetails) serverList.elementAt(index);

            passwordTextField.setText(serverDetails.getPassword());
        } else {
            // Clear the field if you don't recognise the server
            passwordTextField.setText("");
        }
    }

    /**
     * Does the same as reloadValues for a DeployWARAntTask, but restores only the server,
     * username, WAR file, context name and overwrite flag. The transport controls keep the
     * WAR-mode state set by layoutPanel.
     */
    private void reloadWarValues() {

		// Get values from the ant task
	    String server  = taskWarClass.getServerURL();
	    String username  = taskWarClass.getUsername();
	    String filename  = taskWarClass.getWarFile();
	    String appname  = taskWarClass.getAppName();
	    boolean overwrite = taskWarClass.getOverwrite();

	    // First select the current server. Add if not present
        ComboBoxModel cbModel = serverComboBox.getModel();
        // The URL is matched by exact string equality, as in reloadValues, so the same server
        // written in a different form counts as a new server and is added.
        boolean found = false;
        for (int i = 0; i <cbModel.getSize(); i++) {
            String element = (String) cbModel.getElementAt(i);
            if (server.equals(element))
                found = true;
        }

        if (found) {
            serverComboBox.setSelectedItem(server);
        } else {
            try {
                ServerDetails newServer = new ServerDetails(new URL(server), username);
                parent.addServer(newServer);

                Vector servers = parent.getServerDetailStrings();
                JComboBox tempServerComboBox = new JComboBox(servers);
                serverComboBox.setModel( tempServerComboBox.getModel());
                serverComboBox.setSelectedItem(server);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

	    // Set the rest of the text items
	    if (wsarSelectionPanel != null)
	        wsarSelectionPanel.setFilename(filename);
	    // Only the selector kept by layoutPanel receives the WAR file name.
	    if (warSelectionPanel != null)
	        warSelectionPanel.setFilename(filename);
		usernameTextField.setText(username);
		appnameTextField.setText(appname);
		overwriteCheckBox.setSelected(overwrite);

        // Fill the Password box by default based on selected ServerCombo Box entry.
        int index = serverComboBox.getSelectedIndex();
        // This runs after the username was restored, and only the password is replaced here, so
        // the saved username is kept even when the listener filled in another.
        if (index != -1) {
            Vector serverList = parent.getServerDetailList();
            ServerDetails serverDetails = (ServerDetails) serverList.elementAt(index);

            passwordTextField.setText(serverDetails.getPassword());
        } else {
            // Clear the field if you don't recognise the server
            passwordTextField.setText("");
        }
    }

}
