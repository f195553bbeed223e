/*
 * Modal Swing dialog that lets the user choose which automatic tasks run, taking initial checkbox
 * states from system properties and saving the choices through CSProperties. The constructor
 * builds everything through jbInit, which prepares the frame, panel, buttons and checkbox states
 * before layoutPanel places the components. A caller invokes showDialog, which opens the dialog
 * only when the cs.auto.show property is "true"; because the dialog is modal, show() blocks until
 * OK or Cancel hides it. The OK handler saves all six cs.auto.* flags and Cancel saves nothing,
 * and the shared isCancelled flag carries the outcome back to showDialog's return value.
 */
package com.jalmedex.capestudio.designcenter.gui.dialog;

import com.jalmedex.capestudio.common.config.CSProperties;
import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceBundle;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceDefaults;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * This is a modal dialog box to allow the user to decide what tasks
 * are run automatically.
 * 
 */
public class AutoTaskDialog
	extends JDialog
{
	private static final Logger logger = LogControl.getLogger (AutoTaskDialog.class);

	/**
	 * Set by the button handlers while the modal dialog is open and read by showDialog after
	 * show() returns; it is true only after Cancel.
	 */
	private boolean isCancelled;
	private boolean shownAlready = false;
	/**
	 * Shared across instances and assigned in jbInit; setupPanel and setupButtons read it, so it
	 * must be set before they run.
	 */
	private static DesignCenterResourceBundle resourceBundle = null;

	/**
	 * These strings are fetched from the resource bundle during field initialisation, which
	 * happens before the constructor body and so before jbInit builds the widgets that use them.
	 */
	String AUTO_TASK_DIALOG_TITLE						= DesignCenterResourceBundle.getHandle().getResourceString("AUTO_TASK_DIALOG_TITLE");
	String AUTO_TASK_DIALOG_INSTRUCTIONS			= DesignCenterResourceBundle.getHandle().getResourceString("AUTO_TASK_DIALOG_INSTRUCTIONS");
	String AUTO_TASK_DIALOG_SERVER_LABEL			= DesignCenterResourceBundle.getHandle().getResourceString("AUTO_TASK_DIALOG_SERVER_LABEL");
	String AUTO_TASK_DIALOG_CLIENT_LABEL			= DesignCenterResourceBundle.getHandle().getResourceString("AUTO_TASK_DIALOG_CLIENT_LABEL");
	String AUTO_TASK_DIALOG_DEPLOY_SERVER_LABEL	= DesignCenterResourceBundle.getHandle().getResourceString("AUTO_TASK_DIALOG_DEPLOY_SERVER_LABEL");
	String AUTO_TASK_DIALOG_DEPLOY_CLIENT_LABEL	= DesignCenterResourceBundle.getHandle().getResourceString("AUTO_TASK_DIALOG_DEPLOY_CLIENT_LABEL");
	String AUTO_TASK_DIALOG_PACKAGE_SERVER_LABEL	= DesignCenterResourceBundle.getHandle().getResourceString("AUTO_TASK_DIALOG_PACKAGE_SERVER_LABEL");
	String AUTO_TASK_DIALOG_SHOW_AGAIN_LABEL		= DesignCenterResourceBundle.getHandle().getResourceString("AUTO_TASK_DIALOG_SHOW_AGAIN_LABEL");
	
  private JPanel etchedPanel = new JPanel();
	private JPanel userEntryPanel = new JPanel();
	private JPanel dataEntryPanel = new JPanel();
	private JPanel typePanel = new JPanel();

  private JPanel positionButtonPanel = new JPanel();
  private JPanel buttonPanel = new JPanel();

	private	JTextArea	instructions = new JTextArea();

  private BorderLayout etchedPanelLayout = new BorderLayout();
	private BorderLayout userTextEntryPanelLayout = new BorderLayout();
	private BorderLayout typePanelLayout = new BorderLayout();
  private BorderLayout positionButtonPanelLayout = new BorderLayout();

	private GridBagLayout dataEntryLayout = new GridBagLayout();
	/**
	 * One constraints object is reused for every cell in layoutPanel; this works because
	 * GridBagLayout.setConstraints stores a copy, so later changes do not alter components already
	 * placed.
	 */
	private GridBagConstraints dataEntryConstraints = new GridBagConstraints();

	private JLabel serverLabel = new JLabel();
	private JLabel clientLabel = new JLabel();
	private JLabel deployServerLabel = new JLabel();
	private JLabel deployClientLabel = new JLabel();
 	private JLabel packageServerLabel = new JLabel();
 	private JLabel showAgainLabel = new JLabel();

	private JCheckBox serverCheck = new JCheckBox();
	private JCheckBox clientCheck = new JCheckBox();
	private JCheckBox deployServerCheck = new JCheckBox();
	private JCheckBox deployClientCheck = new JCheckBox();
	private JCheckBox packageServerCheck = new JCheckBox();
	private JCheckBox showAgainCheck = new JCheckBox();

  private Button cancelButton = new Button();
  private Button okButton = new Button();

  private GridBagLayout gridBagLayout = new GridBagLayout();

  String type = null;

  /**
   * Builds the whole dialog at once; any exception from jbInit is logged and swallowed, so the
   * caller gets a dialog that may be only partly set up rather than an error.
   */
  public AutoTaskDialog (JFrame parent)
  {
    super (parent);
    try {
      jbInit();
    } catch (Exception ex) {
			logger.error ("Exception Generating " + getClass ().getName(), ex);
    }
  }

	/**
	 * Returns true when the user pressed OK or when no dialog was shown, and false only after
	 * Cancel. With cs.auto.show unset or anything but "true", the dialog is skipped and the stored
	 * settings stand. Because the dialog is modal, show() does not return until a button handler
	 * calls setVisible(false), by which time isCancelled holds the outcome.
	 */
	public boolean showDialog (String type)
	{
		// Reset first so a Cancel from an earlier showing does not carry into this call's result.
		isCancelled = false;

		if ("true".equals (System.getProperty ("cs.auto.show"))) {
			if (!shownAlready) {
				this.type = type;
				// An empty type disables the server option.
				if ("".equals (type)) {
					serverLabel.setEnabled (false);
					serverCheck.setSelected (false);
					serverCheck.setEnabled (false);
				}
			  show();
			}
		}
		else
		{
			isCancelled = false;
		}

		if (!isCancelled)
			return true;
		else
			return false;
	}

  /**
   * Order matters: the bundle handle is needed by the setup methods, and layoutPanel expects the
   * labels, buttons and checkbox states to be ready before it adds them.
   */
  private void jbInit()
    throws Exception
  {
		resourceBundle = DesignCenterResourceBundle.getHandle();

    setupDialogFrame ();
    setupPanel ();
    setupButtons ();
		setupCheckBoxes();

		layoutPanel ();
  }

  /*
	 * Description:
	 * Creates and initialises the dialog.
   */
  private void setupDialogFrame ()
  {
    // Set up the frame properties
    setSize (260, 400);
		setResizable (true);
		// Being modal is what makes show() in showDialog block until a button handler hides the
		// dialog.
		setModal (true);

		// Centring uses the size just set, so setSize must stay before this call; the parent is
		// the frame passed to the constructor.
		ComponentUtils.setDialogLocation (this,
		ComponentUtils.centerWindow (getParent ().getLocation (),
      getParent ().getSize (),
      getSize ()));
    setTitle (AUTO_TASK_DIALOG_TITLE);

    // Set up frame layout
    getContentPane ().setLayout (gridBagLayout);
  }

  /*
	 * Description:
	 * Creates and initialises the panel and labels.
   */
  private void setupPanel ()
  {
		// Bold dialog font from the bundle, falling back to the built-in default; every label
		// shares it.
		Font labelFont = resourceBundle.getResourceFont ("FONT_DIALOG_BOLD", DesignCenterResourceDefaults.FONT_DIALOG_BOLD);

	  // Set up the general layout.
    userEntryPanel.setLayout (userTextEntryPanelLayout);
    userEntryPanel.setBorder (BorderConstants.INDENT_WITH_SPACE);

    positionButtonPanel.setLayout (positionButtonPanelLayout);

    // Set up the panel layout.
    dataEntryPanel.setLayout (dataEntryLayout);
    dataEntryPanel.setBorder (BorderConstants.SMALL_SPACE);

    // Set up the labels.
		serverLabel.setFont (labelFont);
    serverLabel.setText (AUTO_TASK_DIALOG_SERVER_LABEL);

		clientLabel.setFont (labelFont);
    clientLabel.setText (AUTO_TASK_DIALOG_CLIENT_LABEL);

		deployServerLabel.setFont (labelFont);
    deployServerLabel.setText (AUTO_TASK_DIALOG_DEPLOY_SERVER_LABEL);

		deployClientLabel.setFont (labelFont);
    deployClientLabel.setText (AUTO_TASK_DIALOG_DEPLOY_CLIENT_LABEL);

		packageServerLabel.setFont (labelFont);
    packageServerLabel.setText (AUTO_TASK_DIALOG_PACKAGE_SERVER_LABEL);

		showAgainLabel.setFont (labelFont);
    showAgainLabel.setText (AUTO_TASK_DIALOG_SHOW_AGAIN_LABEL);

		typePanel.setLayout (typePanelLayout);
		typePanel.setBorder (BorderConstants.SMALL_SPACE);
	}

  /*
	 * Description:
	 * Creates and initialises the buttons.
   */
  private void setupButtons ()
  {
    // Set up the cancel button
    cancelButton.setRequestFocusEnabled (false);
    // The Cancel text is set before the OK button copies Cancel's preferred size, so both buttons
    // come out the same width; setting it later would size OK from an empty button.
    cancelButton.setText (resourceBundle.getResourceString ("BUTTON_TEXT_CANCEL"));
    cancelButton.addActionListener (new ActionListener () {
      public void actionPerformed (ActionEvent e)
      {
        cancelButtonActionPerformed ();
      }
    });

    // Set up the OK button
    okButton.setPreferredSize (cancelButton.getPreferredSize ());
    okButton.setRequestFocusEnabled (false);
    okButton.setText (resourceBundle.getResourceString ("BUTTON_TEXT_OK"));
    okButton.addActionListener (new ActionListener () {
      public void actionPerformed (ActionEvent e)
      {
        okButtonActionPerformed();
      }
    });
    okButton.setEnabled (true);
  }

  /**
   * Each box starts selected only when its property is exactly "true"; a missing or other value
   * leaves it clear.
   */
  private void setupCheckBoxes ()
  {
		if ("true".equals (System.getProperty ("cs.auto.server")))
			serverCheck.setSelected (true);
		else
			serverCheck.setSelected (false);

		// Attached before clientCheck is set, so a "true" value also selects and enables
		// deployClientCheck; a non-"true" value fires no item event on a box that starts clear,
		// leaving the deploy box enabled. The deploy-client property is applied afterwards, so
		// with webclient "true" and deploy.client "false" the deploy box ends clear but enabled.
		clientCheck.addItemListener (new ServerSelectedAction (deployClientCheck));
		if ("true".equals (System.getProperty("cs.auto.webclient")))
			clientCheck.setSelected (true);
		else
			clientCheck.setSelected (false);

		if ("true".equals (System.getProperty("cs.auto.deploy.server")))
			deployServerCheck.setSelected (true);
		else
			deployServerCheck.setSelected (false);

		if ("true".equals (System.getProperty("cs.auto.deploy.client")))
			deployClientCheck.setSelected (true);
		else
			deployClientCheck.setSelected (false);

		// Set after deployServerCheck, so this listener overrides that box: with package.server
		// "true" and deploy.server "false", deployServerCheck ends selected and enabled.
		packageServerCheck.addItemListener (new ServerSelectedAction (deployServerCheck));
		if ("true".equals (System.getProperty("cs.auto.package.server")))
			packageServerCheck.setSelected (true);
		else
			packageServerCheck.setSelected (false);

		// Default "show again" to show dialog.
		showAgainCheck.setSelected (true);
	}
	
  /**
   * The content pane holds two rows: the etched panel with instructions and checkboxes at row 0
   * and the button strip at row 1; in both constraint constructors anchor 10 is
   * GridBagConstraints.CENTER and fill 1 is BOTH. Inside, dataEntryPanel is a two-column grid with
   * labels in column 0 and checkboxes in column 1, rows ordered package server, deploy server,
   * client, deploy client, show again.
   */
  private void layoutPanel ()
  {
		// Add the etched panel.
    getContentPane ().add (
				etchedPanel,
				new GridBagConstraints (
					0,
					0,
					1,
					1,
					1.0,
					1.0,
					10,
					1,
					new Insets (6, 6, 6, 6),
					0,
					0));
		etchedPanel.setLayout (etchedPanelLayout);
		etchedPanel.setBorder (BorderConstants.ETCHED);

		ComponentUtils.setInformable (instructions);
		instructions.setText (AUTO_TASK_DIALOG_INSTRUCTIONS);
  	etchedPanel.add (instructions, BorderLayout.NORTH);
	  etchedPanel.add (userEntryPanel, BorderLayout.CENTER);

    // Add the user entry panel.
    userEntryPanel.add (dataEntryPanel, BorderLayout.NORTH);

    // Add the components to the panel.
    dataEntryPanel.setLayout (dataEntryLayout);

		// Bottom and right insets of 20 space the rows apart and separate each label from its
		// checkbox; every cell has the same weightx, so both columns share spare width equally.
		dataEntryConstraints.insets = new Insets (0, 0, 20, 20);
    dataEntryConstraints.anchor = GridBagConstraints.NORTHWEST;
    dataEntryConstraints.fill = GridBagConstraints.BOTH;
    dataEntryConstraints.weightx = 1000;
    dataEntryConstraints.weighty = 1;


		// Package server.
    dataEntryConstraints.gridx = 0;
    dataEntryConstraints.gridy = 0;
    dataEntryConstraints.gridwidth = 1;
    dataEntryConstraints.gridheight = 1;
    dataEntryLayout.setConstraints (packageServerLabel, dataEntryConstraints);
    dataEntryPanel.add (packageServerLabel);

    dataEntryConstraints.gridx = 1;
    dataEntryConstraints.gridy = 0;
    dataEntryConstraints.gridwidth = 1;
    dataEntryConstraints.gridheight = 1;
    dataEntryLayout.setConstraints (packageServerCheck, dataEntryConstraints);
    dataEntryPanel.add (packageServerCheck);

		// Deploy server.
    dataEntryConstraints.gridx = 0;
    dataEntryConstraints.gridy = 1;
    dataEntryConstraints.gridwidth = 1;
    dataEntryConstraints.gridheight = 1;
    dataEntryLayout.setConstraints (deployServerLabel, dataEntryConstraints);
    dataEntryPanel.add (deployServerLabel);

    dataEntryConstraints.gridx = 1;
    dataEntryConstraints.gridy = 1;
    dataEntryConstraints.gridwidth = 1;
    dataEntryConstraints.gridheight = 1;
    dataEntryLayout.setConstraints (deployServerCheck, dataEntryConstraints);
    dataEntryPanel.add (deployServerCheck);

		// Client.
    dataEntryConstraints.gridx = 0;
    dataEntryConstraints.gridy = 2;
    dataEntryConstraints.gridwidth = 1;
    dataEntryConstraints.gridheight = 1;
    dataEntryLayout.setConstraints (clientLabel, dataEntryConstraints);
    dataEntryPanel.add (clientLabel);

    dataEntryConstraints.gridx = 1;
    dataEntryConstraints.gridy = 2;
    dataEntryConstraints.gridwidth = 1;
    dataEntryConstraints.gridheight = 1;
    dataEntryLayout.setConstraints (clientCheck, dataEntryConstraints);
    dataEntryPanel.add (clientCheck);

		// Deploy client.
    dataEntryConstraints.gridx = 0;
    dataEntryConstraints.gridy = 3;
    dataEntryConstraints.gridwidth = 1;
    dataEntryConstraints.gridheight = 1;
    dataEntryLayout.setConstraints (deployClientLabel, dataEntryConstraints);
    dataEntryPanel.add (deployClientLabel);

    dataEntryConstraints.gridx = 1;
    dataEntryConstraints.gridy = 3;
    dataEntryConstraints.gridwidth = 1;
    dataEntryConstraints.gridheight = 1;
    dataEntryLayout.setConstraints (deployClientCheck, dataEntryConstraints);
    dataEntryPanel.add (deployClientCheck);

		// Show again.
    dataEntryConstraints.gridx = 0;
    dataEntryConstraints.gridy = 4;
    dataEntryConstraints.gridwidth = 1;
    dataEntryConstraints.gridheight = 1;
    dataEntryLayout.setConstraints (showAgainLabel, dataEntryConstraints);
    dataEntryPanel.add (showAgainLabel);

    dataEntryConstraints.gridx = 1;
    dataEntryConstraints.gridy = 4;
    dataEntryConstraints.gridwidth = 1;
    dataEntryConstraints.gridheight = 1;
    dataEntryLayout.setConstraints (showAgainCheck, dataEntryConstraints);
    dataEntryPanel.add (showAgainCheck);

 // Add the position button panel.
    getContentPane ().add (
			positionButtonPanel,
      new GridBagConstraints (
				0,
				1,
				1,
				1,
				1.0,
				1.0,
				10,
				1,
				new Insets (0, 0, 6, 0),
        0,
        0));
    // EAST in the BorderLayout pushes the OK and Cancel buttons to the right edge.
    positionButtonPanel.add (buttonPanel, BorderLayout.EAST);

    // Add the OK and Cancel buttons.
    buttonPanel.add (okButton, null);

    buttonPanel.add (cancelButton, null);
  }

  /**
   * Marks the result as cancelled without saving anything; hiding the modal dialog lets the
   * blocked show() in showDialog return.
   */
  private void cancelButtonActionPerformed ()
  {
		isCancelled = true;
		setVisible (false);
  }

  /**
   * All six flags are written as "true" or "false", so an unticked box overwrites an earlier true
   * value instead of leaving it alone. Unticking show again stores "false" under cs.auto.show, the
   * key showDialog reads.
   */
  private void okButtonActionPerformed ()
  {
		Hashtable properties = new Hashtable ();

		if (serverCheck.isSelected())
			properties.put ("cs.auto.server", "true");
		else
			properties.put ("cs.auto.server", "false");

		if (clientCheck.isSelected())
			properties.put ("cs.auto.webclient", "true");
		else
			properties.put ("cs.auto.webclient", "false");

		if (deployServerCheck.isSelected())
			properties.put ("cs.auto.deploy.server", "true");
		else
			properties.put ("cs.auto.deploy.server", "false");

		if (deployClientCheck.isSelected())
			properties.put ("cs.auto.deploy.client", "true");
		else
			properties.put ("cs.auto.deploy.client", "false");

		if (packageServerCheck.isSelected())
			properties.put ("cs.auto.package.server", "true");
		else
			properties.put ("cs.auto.package.server", "false");

		if (showAgainCheck.isSelected())
			properties.put ("cs.auto.show", "true");
		else
			properties.put ("cs.auto.show", "false");

		// The changes go in one call once the map is complete.
		CSProperties.getHandle().updateProperties (properties);
		
    isCancelled = false;
    setVisible (false);
  }

  /*
	 * Description:
   * Initialises the UI properties and exits.
   */
  public static void main (String[] args)
  {
    // No dialog is built here; the process ends right after the UI defaults are initialised.
    UIManagerProperties.init();
		System.exit (0);
  }

	/**
	 * Item listener that makes a target checkbox follow its source: selecting the source selects
	 * and enables the target, and clearing it clears and disables the target. It reacts only to
	 * state changes, so it has no effect until the source's selection changes.
	 */
	private static class ServerSelectedAction implements ItemListener
	{
		private JCheckBox enables;

		private ServerSelectedAction (JCheckBox enables)
		{
			this.enables = enables;
		}

		public void itemStateChanged(ItemEvent e)
		{
			// The cast relies on the listener being attached only to JCheckBox sources, as
			// setupCheckBoxes does.
			JCheckBox btn = (JCheckBox) e.getSource ();
			enables.setSelected (btn.isSelected());
			enables.setEnabled (btn.isSelected());
		}
	}
}
