/*
 * Shows a fixed-size About window with three parts: a header image with the product version drawn
 * over it and a clickable logo area, a text pane that switches between readme and license through
 * two radio buttons, and a Close button. init builds and wires every component once per instance.
 * show(ToolType) then may swap in design-center header images, reads the product version, loads
 * the readme and makes the dialog visible. The about and aboutOver icons are shared by show and
 * the logo hover handlers, which swap the header between them. Closing the window or pressing
 * Close disposes it.
 */
package com.jalmedex.capestudio.common.gui.dialog;

import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceDefaults;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.common.util.StudioUtils;
import com.jalmedex.capestudio.common.util.ToolType;
import com.jalmedex.capestudio.common.util.URLUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class AboutDialog extends JDialog {

  private static final Logger logger = LogControl.getLogger(AboutDialog.class);

  /**
   * Initial size set in init, before the constructors apply the ComponentUtils sizing.
   */
  private static final int DIALOG_WIDTH = 409;
  private static final int DIALOG_HEIGHT = 440;

  /**
   * Shared by every instance and resolved once when the class loads.
   */
  private static final BaseResourceBundle resourceBundle = CommonResourceBundle.getHandle();

  /**
   * Refreshed by getProductInfo on each show and copied into the version field.
   */
  private String productVersion;

  /**
   * Normal and hover header images; show may replace both, and the hover handlers always use
   * whichever are current.
   */
  private ImageIcon about;
  private ImageIcon aboutOver;

  private BorderLayout thisBorderLayout = new BorderLayout();
  private JPanel mainJPanel = new JPanel();
  private JTextField versionJTextField = new JTextField();
  private ButtonGroup radioGroup = new ButtonGroup();
  private JButton logoJButton = new JButton();

  private BorderLayout mainBorderLayout = new BorderLayout();
  private JPanel buttonPanel = new JPanel();
  private JButton closeJButton = new JButton();
  private BorderLayout buttonBorderLayout = new BorderLayout();
  private BorderLayout mainInfoBorderLayout = new BorderLayout();
  private JPanel mainInfoPanel = new JPanel();
  private BorderLayout fileInfoBorderLayout = new BorderLayout();
  private JRadioButton licenseJRadioButton = new JRadioButton();
  private JRadioButton readmeJRadioButton = new JRadioButton();
  private JLabel viewJLabel = new JLabel();
  private JPanel fileInfoPanel = new JPanel();
  private FlowLayout radioButtonFlowLayout = new FlowLayout();
  private JScrollPane readmeJScrollPane = new JScrollPane();
  private JTextArea readmeJTextArea = new JTextArea();
  private JPanel radioButtonJPanel = new JPanel();
  private JPanel imagePanel = new JPanel();
  private JLabel backImageJLabel = new JLabel();

  /**
   * Frame-owned dialogs default to non-modal.
   */
  public AboutDialog(JFrame owner) {
    this(owner, false);
  }

  /**
   * The owner must not be null, since its location and size are read to center the dialog over it.
   */
  public AboutDialog(JFrame owner, boolean isModal) {
    super(owner, isModal);
    init();
    ComponentUtils.setDialogSize(this, ComponentUtils.getInsets(owner));
    ComponentUtils.setDialogLocation(this,
        ComponentUtils.centerWindow(owner.getLocation(), owner.getSize(), getSize()));
  }

  /**
   * Dialog-owned dialogs default to modal.
   */
  public AboutDialog(JDialog owner) {
    this(owner, true);
  }

  /**
   * Placed at the owner's top-left corner rather than centered.
   */
  public AboutDialog(JDialog owner, boolean isModal) {
    super(owner, isModal);
    init();
    ComponentUtils.setDialogSize(this, ComponentUtils.getInsets(owner));
    ComponentUtils.setDialogLocation(this, owner.getLocation());
  }

  /**
   * Only DESIGN_CENTER changes the images; any other value, including the null passed by show(),
   * keeps the images loaded in init or by an earlier call.
   */
  public void show(ToolType toolType) {
    // Setup the images to be shown
    if (ToolType.DESIGN_CENTER == toolType) {
      // Setup defaults
      about = null;
      // Both icons are cleared first, so if loading throws, the header label keeps its old icon
      // while the hover handlers see null for any image not yet loaded.
      aboutOver = null;
      try {
        aboutOver = ResourceUtils.getImageIcon(
            resourceBundle.getResourceString("IMAGE_ABOUT_DESIGNCENTER_OVER"));
        about = ResourceUtils.getImageIcon(
            resourceBundle.getResourceString("IMAGE_ABOUT_DESIGNCENTER"));

        backImageJLabel.setIcon(about);
      }
      catch (Exception e) {
        logger.error("Exception loading the about box images.", e);
      }
    }

    getProductInfo();
    if (null != productVersion) {
      versionJTextField.setText(productVersion.toString());
    }

    logger.debug("Displaying version " + versionJTextField.getText() + 
                 " and displaying readme");
    // The readme is reloaded on every show, replacing license text left from an earlier showing.
    viewReadme();
    // Dialog.show makes the window visible; for a modal dialog it blocks until the dialog is
    // closed.
    super.show();
  }
  
  /**
   * Lets callers of the plain show get the same setup with no tool type.
   */
  public void show() {
    this.show(null);
  }

  protected void processWindowEvent(WindowEvent e) {
    // Only the closing event is handled; it disposes the dialog.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
    }
  }

  /**
   * Asks ComponentUtils for the version when none is stored or the stored one is non-empty, so it
   * is re-read on each show unless an earlier read returned an empty string.
   */
  private void getProductInfo() {
    logger.debug("Getting the product information.");
    // Get the product descriptor (version etc)
    if ((productVersion == null) || (productVersion.length() > 0)) {
      productVersion = ComponentUtils.getProductVersion();
    }
    logger.debug("Product Version is " + productVersion);
  }

  /**
   * Loads the default header images, then builds the component tree; any exception is logged,
   * which can leave the dialog partly built.
   */
  private void init() {
    try {
      aboutOver = ResourceUtils
          .getImageIcon(resourceBundle.getResourceString("IMAGE_ABOUT_OVER"));
      about = ResourceUtils
          .getImageIcon(resourceBundle.getResourceString("IMAGE_ABOUT"));

      setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
      setTitle(resourceBundle.getResourceString("ABOUT_TITLE_TEXT"));
      getContentPane().setLayout(thisBorderLayout);
      mainJPanel.setLayout(mainBorderLayout);
      mainJPanel.setOpaque(false);
      versionJTextField.setBackground(Color.white);
      // Absolute bounds, because imagePanel has a null layout: the version text sits near the
      // header's top-left and the logo button at its right.
      versionJTextField.setBounds(new Rectangle(7, 2, 175, 16));
      versionJTextField.setFont(resourceBundle.getResourceFont("FONT_ARIAL",
          CommonResourceDefaults.FONT_ARIAL));
      versionJTextField.setForeground(Color.black);
      versionJTextField.setBorder(null);
      versionJTextField.setEditable(false);
      logoJButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
      logoJButton.setBorder(null);
      logoJButton.setBounds(new Rectangle(300, 6, 100, 43));
      logoJButton
          .setToolTipText(resourceBundle.getResourceString("ABOUT_TOOL_TIP_LOGO"));
      // With no border, fill or focus painting, the logo button works as an invisible clickable
      // area on the header.
      logoJButton.setBorderPainted(false);
      logoJButton.setContentAreaFilled(false);
      logoJButton.setFocusPainted(false);
      logoJButton.addMouseListener(new MouseAdapter() {
        public void mouseEntered(MouseEvent e) {
          logoJButtonMouseEntered(e);
        }

        public void mouseExited(MouseEvent e) {
          logoJButtonMouseExited(e);
        }
      });
      // A click opens the URL_GOTO resource address through URLUtils.
      logoJButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          logoJButtonActionPerformed(e);
        }
      });
      buttonPanel.setLayout(buttonBorderLayout);

      closeJButton
          .setToolTipText(resourceBundle.getResourceString("ABOUT_TOOL_TIP_CLOSE"));
      closeJButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_CLOSE"));
      closeJButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
      closeJButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          closeJButtonActionPerformed(e);
        }
      });
      buttonPanel.setBorder(BorderConstants.INDENT_WITH_SPACE);

      mainInfoPanel.setLayout(mainInfoBorderLayout);
      mainInfoPanel.setBorder(BorderConstants.ETCHED);
      mainInfoPanel.setBorder(BorderConstants.INDENT_WITH_NO_TOP_SPACE);
      licenseJRadioButton.setOpaque(false);
      licenseJRadioButton
          .setText(resourceBundle.getResourceString("RADIO_BUTTON_LICENSE"));
      licenseJRadioButton.setBounds(new Rectangle(5, 23, 130, 24));
      licenseJRadioButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          licenseJRadioButtonActionPerformed(e);
        }
      });
      readmeJRadioButton.setOpaque(false);
      // Readme is the view selected at first, matching the text that show loads.
      readmeJRadioButton.setSelected(true);
      readmeJRadioButton
          .setText(resourceBundle.getResourceString("RADIO_BUTTON_COPYRIGHT"));
      readmeJRadioButton.setBounds(new Rectangle(5, 45, 119, 26));
      readmeJRadioButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          readmeJRadioButtonActionPerformed(e);
        }
      });
      ComponentUtils.setFontBold(viewJLabel);
      viewJLabel.setText(resourceBundle.getResourceString("LABEL_VIEW"));
      fileInfoPanel.setBorder(BorderConstants.ETCHED);
      fileInfoPanel.setLayout(fileInfoBorderLayout);
      readmeJScrollPane.setHorizontalScrollBarPolicy(
          ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      readmeJScrollPane.setViewportBorder(BorderConstants.ETCHED);
      readmeJScrollPane.setBorder(null);
      readmeJScrollPane.setOpaque(false);
      readmeJTextArea.setToolTipText(
          resourceBundle.getResourceString("ABOUT_TOOL_TIP_README"));
      readmeJTextArea.setBackground(resourceBundle.getResourceColor("COLOR_INFO",
          CommonResourceDefaults.COLOR_INFO));
      readmeJTextArea.setWrapStyleWord(true);
      readmeJTextArea.setLineWrap(true);
      readmeJTextArea.setBorder(null);
      readmeJTextArea.setEditable(false);
      readmeJTextArea.setBackground(resourceBundle.getResourceColor("COLOR_INFO",
          CommonResourceDefaults.COLOR_INFO));
      readmeJTextArea.setBackground(resourceBundle.getResourceColor("COLOR_INFO",
          CommonResourceDefaults.COLOR_INFO));
      readmeJTextArea.setBackground(resourceBundle.getResourceColor("COLOR_INFO",
          CommonResourceDefaults.COLOR_INFO));
      radioButtonJPanel.setLayout(radioButtonFlowLayout);

      backImageJLabel.setAlignmentY((float)0.0);
      backImageJLabel.setBorder(BorderFactory.createLoweredBevelBorder());
      backImageJLabel.setIcon(about);
      // If about failed to load, this call throws and the catch below skips the rest of the
      // layout.
      backImageJLabel.setBounds(new Rectangle(5, 0, about.getIconWidth(),
          about.getIconHeight()));
      backImageJLabel.setVerticalAlignment(SwingConstants.TOP);

      // The header panel is fixed to the image size plus 6 pixels of height; e.g. a 395 by 150
      // image gives a 395 by 156 panel.
      Dimension dim = new Dimension(about.getIconWidth(),
          about.getIconHeight() + 6);
      imagePanel.setMinimumSize(dim);
      imagePanel.setMaximumSize(dim);
      imagePanel.setPreferredSize(dim);
      getContentPane().add(mainJPanel, BorderLayout.CENTER);
      mainJPanel.add(buttonPanel, BorderLayout.SOUTH);
      buttonPanel.add(closeJButton, BorderLayout.EAST);
      mainJPanel.add(mainInfoPanel, BorderLayout.CENTER);
      mainInfoPanel.add(fileInfoPanel, BorderLayout.CENTER);
      fileInfoPanel.add(readmeJScrollPane, BorderLayout.CENTER);
      fileInfoPanel.add(radioButtonJPanel, BorderLayout.NORTH);
      radioButtonJPanel.add(viewJLabel, null);
      radioButtonJPanel.add(readmeJRadioButton, null);
      radioButtonJPanel.add(licenseJRadioButton, null);
      // With a null layout the children keep the bounds set above.
      imagePanel.setLayout(null);
      mainJPanel.add(imagePanel, BorderLayout.NORTH);
      imagePanel.add(versionJTextField, null);
      imagePanel.add(backImageJLabel, null);
      imagePanel.add(logoJButton, null);
      // Inside the scroll pane long text scrolls vertically only; horizontal scrolling is off and
      // lines wrap at word boundaries.
      readmeJScrollPane.getViewport().add(readmeJTextArea, null);
      radioButtonJPanel.add(Box.createVerticalStrut(10));
      // Grouping makes the license and readme buttons mutually exclusive.
      radioGroup.add(licenseJRadioButton);
      radioGroup.add(readmeJRadioButton);

      UIManagerProperties.init();
    }
    catch (Exception e) {
      logger.error("Exception Generating About Dialog.", e);
    }
  }

  private void viewLicense() {
    readmeJTextArea.setText(StudioUtils.getLicenseAgreement());
    // Moving the caret to 0 scrolls the view back to the start of the new text.
    readmeJTextArea.setCaretPosition(0);
  }

  private void viewReadme() {
    readmeJTextArea.setText(StudioUtils.getReadme());
    readmeJTextArea.setCaretPosition(0);

  }

  private void licenseJRadioButtonActionPerformed(ActionEvent e) {
    viewLicense();
  }

  private void logoJButtonActionPerformed(ActionEvent e) {
    String strUrl = resourceBundle.getResourceString("URL_GOTO");
    URLUtils.start(strUrl);
  }

  /**
   * Entering swaps in the hover image and a hand cursor on the header label; exiting below
   * restores the normal image and default cursor.
   */
  final void logoJButtonMouseEntered(MouseEvent e) {
    backImageJLabel.setIcon(aboutOver);
    backImageJLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
  }

  final void logoJButtonMouseExited(MouseEvent e) {
    backImageJLabel.setIcon(about);
    backImageJLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  /**
   * Hides and then disposes the dialog, the same end state as closing the window.
   */
  private void closeJButtonActionPerformed(ActionEvent e) {
    setVisible(false);
    dispose();
  }

  private void readmeJRadioButtonActionPerformed(ActionEvent e) {
    viewReadme();
  }

}
