/*
 * Collects a password in a modal dialog and hands it back to the caller. The constructor builds
 * the whole window once through jbInit, which runs frame setup, panel setup, button setup and
 * layout in that order. showDialog then clears the password field and blocks on the modal show
 * until OK or Cancel hides the window. It reads the isCancelled flag that those buttons set to
 * choose between the typed text and null. Labels and fonts come from the shared resource bundle.
 */
package com.jalmedex.capestudio.designcenter.gui.dialog;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.NameTextField;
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

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;

/**
 * ServerLoginDialog - Show dialog to get password from user.
 *
 */
public class ServerLoginDialog extends JDialog {
  /**
   * Receives any exception thrown while the constructor builds the dialog.
   */
  private final static Logger logger =
    LogControl.getLogger(RenameTaskDialog.class);

  /**
   * The resource bundle for the dialog.
   */
  private static DesignCenterResourceBundle resourceBundle;

  /**
   * Has the user cancelled the dialog?
   */
  private boolean isCancelled;

  /**
   * Each instance looks these strings up when it is created; field initializers run before the
   * constructor body, so jbInit and the layout steps can read them.
   */
  String LOGIN_DIALOG_TITLE =
      DesignCenterResourceBundle.getHandle().getResourceString("LOGIN_DIALOG_TITLE");
  String LOGIN_DIALOG_INSTRUCTIONS =
      DesignCenterResourceBundle.getHandle().getResourceString("LOGIN_DIALOG_INSTRUCTIONS");
  String LOGIN_DIALOG_PASSWORD_LABEL =
      DesignCenterResourceBundle.getHandle().getResourceString("LOGIN_DIALOG_PASSWORD_LABEL");
  String LOGIN_DIALOG_SERVER_LABEL =
      DesignCenterResourceBundle.getHandle().getResourceString("LOGIN_DIALOG_SERVER_LABEL");
  String LOGIN_DIALOG_USERNAME_LABEL =
      DesignCenterResourceBundle.getHandle().getResourceString("LOGIN_DIALOG_USERNAME_LABEL");

  /**
   * etchedPanel holds the instructions and userEntryPanel, and positionButtonPanel holds
   * buttonPanel at its east edge.
   */
  private JPanel etchedPanel              = new JPanel();
  private JPanel userEntryPanel           = new JPanel();
  private JPanel serverEntryPanel         = new JPanel();
  private JPanel usernameEntryPanel       = new JPanel();
  private JPanel passwordEntryPanel       = new JPanel();
  private JPanel typePanel                = new JPanel();
  private JPanel positionButtonPanel      = new JPanel();
  private JPanel buttonPanel              = new JPanel();

  private JTextArea instructions            = new JTextArea();

  private BorderLayout etchedPanelLayout            = new BorderLayout();
  private BorderLayout userTextEntryPanelLayout     = new BorderLayout();
  private BorderLayout serverPanelLayout            = new BorderLayout();
  private BorderLayout usernamePanelLayout          = new BorderLayout();
  private BorderLayout passwordPanelLayout          = new BorderLayout();
  private BorderLayout typePanelLayout              = new BorderLayout();
  private BorderLayout positionButtonPanelLayout    = new BorderLayout();

  private JLabel serverLabel                = new JLabel();
  private JLabel usernameLabel              = new JLabel();
  private JLabel passwordLabel              = new JLabel();


  private NameTextField serverTextField           = new NameTextField();
  private NameTextField usernameTextField         = new NameTextField();
  private JPasswordField passwordTextField        = new JPasswordField();

  private Button cancelButton               = new Button();
  private Button okButton                   = new Button();

  /**
   * Content pane layout: row 0 holds etchedPanel and row 1 the buttons, and both rows have weight
   * 1.0, so extra height is split between them.
   */
  private GridBagLayout gridBagLayout       = new GridBagLayout();

  /**
   * Creates a new ServerLoginDialog instance.
   * @param parent the parent frame for the dialog.
   */
  public ServerLoginDialog(JFrame parent) {
    // setupDialogFrame uses the parent's location and size to centre the dialog.
    super(parent);

    try {
      jbInit();
    } catch (Exception e) {
      // A failure during construction is only logged, so the caller still gets a dialog, possibly
      // only partly built.
      logger.error("Exception Generating " + getClass().getName(), e);
    }
  }

  /**
   * Show the dialog and return the password
   * @return null if the user cancelled the dialog
   */
  public String showDialog() {
    // Defaults to cancelled, so hiding the window by any path other than the OK button, such as
    // the title bar close box, yields null.
    isCancelled = true;

    // Clearing the field before each show keeps a password typed during an earlier call from being
    // returned again.
    passwordTextField.setText(new String());   // Reset Password storage
    passwordTextField.setCaretPosition(0);

    // setupDialogFrame made the dialog modal, so this call blocks until a button handler or the
    // window close hides it.
    show();

    // Get Password or null if cancelled
    if (!isCancelled) {
      // Return Password as String
      passwordTextField.requestFocus();
      // getPassword returns a char array, which is copied into a String for the caller.
      String password = new String(passwordTextField.getPassword());

      return password;
    } else {
      // null means cancelled; an empty string means OK was pressed with an empty field.
      return null;
    }
  }

  /**
   * Initialize the dialog GUI.
   * @exception Exception thrown if there is an error.
   */
  private void jbInit() throws Exception
  {
    // Fetch Resource bundle for Login dialog
    resourceBundle = DesignCenterResourceBundle.getHandle();

    // Order matters: setupDialogFrame installs the grid bag layout on the content pane before
    // layoutPanel adds to it, and setupPanel reads resourceBundle, which is fetched just above.
    setupDialogFrame();
    setupPanel();
    setupButtons();
    layoutPanel();
  }

  private void setupDialogFrame() {
    // The size is set before centring because centerWindow takes getSize() as the dialog's size.
    setSize(450,170);
    setResizable(true);
    setModal(true);
    ComponentUtils.setDialogLocation(this,
                                     ComponentUtils.centerWindow(getParent().getLocation(),
                                                                 getParent().getSize(),
                                                                 getSize())
                                     );
    setTitle(LOGIN_DIALOG_TITLE);

    getContentPane().setLayout(gridBagLayout);
  }

  private void setupPanel() {
    // Set up fonts
    Font labelFont = resourceBundle.getResourceFont("FONT_DIALOG_BOLD", DesignCenterResourceDefaults.FONT_DIALOG_BOLD);

    // Set up User Entry panel (Server/Username/Passwd)
    userEntryPanel.setLayout(userTextEntryPanelLayout);
    userEntryPanel.setBorder(BorderConstants.INDENT_WITH_SPACE);

    positionButtonPanel.setLayout(positionButtonPanelLayout);

    // Set up User Entry Layout
    serverEntryPanel.setLayout(serverPanelLayout);
    serverEntryPanel.setBorder(BorderConstants.SMALL_SPACE);

    usernameEntryPanel.setLayout(usernamePanelLayout);
    usernameEntryPanel.setBorder(BorderConstants.SMALL_SPACE);

    passwordEntryPanel.setLayout(passwordPanelLayout);
    passwordEntryPanel.setBorder(BorderConstants.SMALL_SPACE);

    // Entry field labels
    serverLabel.setFont(labelFont);
    serverLabel.setText(LOGIN_DIALOG_SERVER_LABEL);
    usernameLabel.setFont(labelFont);
    usernameLabel.setText(LOGIN_DIALOG_USERNAME_LABEL);
    passwordLabel.setFont(labelFont);
    passwordLabel.setText(LOGIN_DIALOG_PASSWORD_LABEL);

    // Type Panel
    typePanel.setLayout(typePanelLayout);
    typePanel.setBorder(BorderConstants.SMALL_SPACE);
  }

  private void setupButtons() {
    // Create Cancel Button
    cancelButton.setRequestFocusEnabled(false);
    // Neither button takes focus when clicked, so focus stays in the text field.
    cancelButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_CANCEL"));

    // Both handlers only set isCancelled and hide the dialog; the waiting showDialog call does the
    // rest.
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cancelButtonActionPerformed();
      }
    });

    // Create OK Button, sized like the Cancel Button
    okButton.setPreferredSize(cancelButton.getPreferredSize());
    okButton.setRequestFocusEnabled(false);
    okButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_OK"));

    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        okButtonActionPerformed();
      }
    });
  }

  private void layoutPanel() {
    // Add main panel
    getContentPane().add(etchedPanel,
			 new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
					       ,GridBagConstraints.CENTER
                                               ,GridBagConstraints.BOTH
                                               ,new Insets(6, 6, 6, 6)
					       ,0,0));

    etchedPanel.setLayout(etchedPanelLayout);
    etchedPanel.setBorder(BorderConstants.ETCHED);

    // Set up user instructions
    ComponentUtils.setInformable(instructions);
    // The instructions area sits above the entry panel at the top of the etched border.
    instructions.setText(LOGIN_DIALOG_INSTRUCTIONS);
    etchedPanel.add(instructions, BorderLayout.NORTH);
    etchedPanel.add(userEntryPanel, BorderLayout.CENTER);

    // set up User Entry Panel (only the password panel is shown)
    userEntryPanel.add(passwordEntryPanel, BorderLayout.NORTH);

    // add labels/text boxes
    serverEntryPanel.add(serverLabel, BorderLayout.NORTH);
    serverEntryPanel.add(serverTextField, BorderLayout.CENTER);
    usernameEntryPanel.add(usernameLabel, BorderLayout.NORTH);
    usernameEntryPanel.add(usernameTextField, BorderLayout.CENTER);
    passwordEntryPanel.add(passwordLabel, BorderLayout.NORTH);
    passwordEntryPanel.add(passwordTextField, BorderLayout.CENTER);

    // All three fields start empty, and each can take focus on click.
    serverTextField.setText("");
    serverTextField.setRequestFocusEnabled(true);

    usernameTextField.setText("");
    usernameTextField.setRequestFocusEnabled(true);

    passwordTextField.setText("");
    passwordTextField.setRequestFocusEnabled(true);

    // typePanel ends up in the last panel it is added to
    serverEntryPanel.add(typePanel, BorderLayout.SOUTH);
    usernameEntryPanel.add(typePanel, BorderLayout.SOUTH);
    passwordEntryPanel.add(typePanel, BorderLayout.SOUTH);


    // The button row gets only a 6 pixel bottom inset, so the buttons line up under the etched
    // panel's edge.
    getContentPane().add(positionButtonPanel,
                         new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                                                ,GridBagConstraints.CENTER
                                                ,GridBagConstraints.BOTH
                                                ,new Insets(0, 0, 6, 0)
                                                ,0,0));

    positionButtonPanel.add(buttonPanel, BorderLayout.EAST);

    // buttonPanel keeps JPanel's default flow layout, so OK sits to the left of Cancel.
    buttonPanel.add(okButton, null);
    buttonPanel.add(cancelButton, null);
  }

  private void cancelButtonActionPerformed() {
    isCancelled = true;
    setVisible(false);
  }

  private String okButtonActionPerformed() {
      String password = new String(passwordTextField.getPassword());
      // The flag must be set before hiding, because setVisible(false) releases the blocked
      // showDialog call, which reads the flag at once.
      isCancelled = false;
      setVisible(false);
      return password;
  }

  /**
   * Simple test of class - creates / displays dialog
   * @param args atguments from command line.
   */
  public static void main(String[] args) {
    // Initialize L&F Properties
    UIManagerProperties.init();

    // The bare frame serves only as the parent and is never shown, so the dialog is centred
    // relative to its default position and size.
    JFrame            frame  = new JFrame();
    ServerLoginDialog dialog = new ServerLoginDialog(frame);

    dialog.showDialog();
    // Exiting explicitly ends the program, because the hidden dialog and frame can keep the AWT
    // event thread running.
    System.exit(0);
  }
}
