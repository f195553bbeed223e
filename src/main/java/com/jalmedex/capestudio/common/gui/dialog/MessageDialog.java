/*
 * Shows a modal message box with a text, an icon and a row of buttons, and returns a code for the
 * button that closed it. Each constructor runs init, which loads localized strings into static
 * fields, builds the layout and gives every button a handler that stores a code in buttonPressed
 * and hides the dialog. show fills in title, text, icon and buttons, then blocks in
 * setVisible(true) until a handler hides the dialog, and returns buttonPressed. The static display
 * helpers build a new dialog for each call and pass it a fixed button set and icon.
 */
package com.jalmedex.capestudio.common.gui.dialog;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceDefaults;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.util.URLUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class MessageDialog extends JDialog
{
    private static final Logger logger = LogControl.getLogger(MessageDialog.class);

    /**
     * Shared by all instances and reassigned by every init, so it is null until the first dialog
     * has been constructed.
     */
    protected static CommonResourceBundle resourceBundle;

    /**
     * These codes do two jobs: setButtonPanel reads them as button-set selectors, and the handlers
     * store them in buttonPressed as results; NO, CANCEL, CONTINUE, BUY, YESALL and KEEPIMPL have
     * no case of their own in setButtonPanel.
     */
    public static final byte BUTTON_NO = 1;
    public static final byte BUTTON_OK = 2;
    public static final byte BUTTON_CANCEL = 3;
    public static final byte BUTTON_OK_CANCEL = 4;
    public static final byte BUTTON_OK_NO = 5;
    public static final byte BUTTON_OK_NO_CANCEL = 6;
    public static final byte BUTTON_YES = 7;
    public static final byte BUTTON_YES_NO_CANCEL = 8;
    public static final byte BUTTON_YES_NO = 9;
    public static final byte BUTTON_CONTINUE = 10;
    public static final byte BUTTON_BUY = 11;
    public static final byte BUTTON_CONTINUE_BUY = 12;
    public static final byte BUTTON_YESALL = 13;
    public static final byte BUTTON_KEEPIMPL = 14;
    public static final byte BUTTON_YES_NO_ALL = 15;
    public static final byte BUTTON_YES_NO_ALL_KEEPIMPL = 16;

    /**
     * Kept in a separate range from the byte button codes; the show overloads tell icon from
     * button set by their int or byte parameter type.
     */
    public static final int ICON_ALERT = 10;
    public static final int ICON_HELP_ALERT = 11;
    public static final int ICON_STOP_ALERT = 12;
    public static final int ICON_INFO = 13;

    /**
     * Starting size set in init; show resizes the dialog through ComponentUtils.setDialogSize
     * before it is displayed.
     */
    private static final int WIDTH = 450;
    private static final int HEIGHT = 135;

    /**
     * Static, so they are shared by all instances; they hold the values loaded by the most recent
     * init and are null before any dialog has been built.
     */
    protected static String strDefaultMsgBoxTitle;
    protected static String errorResourceString;
    protected static String informationResourceString;
    protected static String warningResourceString;
    /**
     * Result that show returns; it is 0, which matches no button code, until a handler runs, and
     * show does not reset it, so a dialog closed from its title bar returns 0 on first use or the
     * previous code when it is reused.
     */
    protected byte buttonPressed = 0;
    protected JPanel mainPanel = new JPanel();
    protected JScrollPane messageScrollPane = new JScrollPane();
    protected JTextArea messageTextArea = new JTextArea();
    protected JLabel imageLabel = new JLabel();
    protected BorderLayout mainPanelBorderLayout = new BorderLayout();
    protected BorderLayout thisBorderLayout = new BorderLayout();
    protected BorderLayout imagePanelBorderLayout = new BorderLayout();
    protected JPanel imagePanel = new JPanel();
    protected JPanel buttonPanel = new JPanel();
    protected Button yesButton = new Button();
    protected Button buyButton = new Button();
    protected Button cancelButton = new Button();
    protected Button continueButton = new Button();
    protected Button noButton = new Button();
    protected Button okButton = new Button();
    protected Button yesallButton = new Button();
    protected Button keepimplButton = new Button();

    /**
     * This constructor calls no super constructor with an owner, so show relies on getOwner and
     * its fallback to place the dialog.
     */
    public MessageDialog()
    {
        init();
    }

    /**
     * MessageDialog - constructor.
     *
     * @param frame JFrame
     */
    public MessageDialog(JFrame frame)
    {
        this(frame, false);
    }

    /**
     * MessageDialog - constructor.
     *
     * @param frame JFrame
     * @param modal boolean
     */
    public MessageDialog(JFrame frame, boolean modal)
    {
        // The static title is read before this instance's init runs, so it comes from an earlier
        // instance; show sets the title again in any case.
        this(frame, strDefaultMsgBoxTitle, modal);
    }

    /**
     * MessageDialog - constructor.
     *
     * @param frame JFrame
     * @param title String
     * @param modal boolean
     */
    public MessageDialog(JFrame frame, String title, boolean modal)
    {
        // The modal flag passed here is overridden, because init calls setModal(true).
        super(frame, title, modal);
        init();
    }

    public MessageDialog(JDialog frame)
    {
        this(frame, false);
    }

    public MessageDialog(JDialog frame, boolean modal)
    {
        this(frame, strDefaultMsgBoxTitle, modal);
    }

    public MessageDialog(JDialog frame, String title, boolean modal)
    {
        super(frame, title, modal);
        init();
    }


    /**
     * Only six codes have a case; any other value, including set codes such as BUTTON_OK_CANCEL,
     * leaves focus unchanged.
     */
    public void setFocusOwner(byte button)
    {
        switch (button)
        {
	        case BUTTON_NO :
	            setFocusOwner(noButton);
	            break;
	        case BUTTON_OK :
	            setFocusOwner(okButton);
	            break;
	        case BUTTON_CANCEL :
	            setFocusOwner(cancelButton);
	            break;
	        case BUTTON_YES :
	            setFocusOwner(yesButton);
	            break;
	        case BUTTON_CONTINUE :
	            setFocusOwner(continueButton);
	            break;
	        case BUTTON_BUY :
	            setFocusOwner(buyButton);
	            break;
        }
    }

    /**
     * Focus is requested when the window-opened event fires, since the button can only take focus
     * once the window is shown; Swing fires that event only the first time a window becomes
     * visible, so this must be called before the first show, and every call adds another listener.
     */
    private void setFocusOwner(final JComponent comp)
    {
        addWindowListener(new WindowAdapter()
            {
                public void windowOpened(WindowEvent e)
                {
                    comp.requestFocus();
                }
            });
    }

    /**
     * Shows the dialog.
     *
     * @param title Dialog's title
     * @param msg Dialog's message
     * @param set Dialog's button set
     * @param icon  Dialog's icon
     * @return the button pressed
     */
    public byte show(String title, String msg, byte set, int icon)
    {
        // Order matters: the content and button row are set before sizing, and setVisible(true)
        // comes last, because on a modal dialog it blocks until a handler hides it.
        setTitle(title);
        messageTextArea.setText(msg);
        // Moves the view and caret back to the top, so a long message starts at its first line,
        // including when the dialog is reused.
        messageScrollPane.getVerticalScrollBar().setValue(0);
        messageTextArea.setCaretPosition(0);
        setImageIcon(icon);
        setButtonPanel(set);

        // If no owner window has been set, fall back to the app's main window.
        Window owner = getOwner();

        if (owner == null)
            owner = ComponentUtils.getMainWindow(this);
        ComponentUtils.setDialogSize(this, ComponentUtils.getInsets(owner));

        // setLocationRelativeTo centers the dialog on owner, or on the screen if owner is null.
        setLocationRelativeTo(owner);
        setVisible(true);

        // Reached only after the dialog has been hidden, either by a button handler that has just
        // stored its code or by the window being closed, which leaves the stored value unchanged.
        return buttonPressed;
    }

    public byte show(String msg)
    {
        return show(strDefaultMsgBoxTitle, msg, BUTTON_OK, ICON_INFO);
    }

    public byte show(String strTitle, String msg)
    {
        return show(strTitle, msg, BUTTON_OK, ICON_INFO);
    }

    /**
     * Java picks this overload only when the third argument has type byte, such as a BUTTON_
     * constant; an int argument such as ICON_ALERT selects show(String, String, int), which shows
     * an OK button.
     */
    public byte show(String strTitle, String msg, byte byteButtonsSet)
    {
        return show(strTitle, msg, byteButtonsSet, ICON_INFO);
    }

    /**
     * The same overload rule applies: a byte second argument lands here, while an int lands in
     * show(String, int) as an icon code.
     */
    public byte show(String msg, byte byteButtonsSet)
    {
        return show(strDefaultMsgBoxTitle, msg, byteButtonsSet, ICON_INFO);
    }

    /**
     * Shows the dialog.
     *
     * @param msg Dialog's message
     * @param icon Dialog's icon
     * @return the button pressed
     */
    public byte show(String msg, int icon)
    {
        return show(strDefaultMsgBoxTitle, msg, BUTTON_OK, icon);
    }

    public byte show(String strTitle, String msg, int icon)
    {
        return show(strTitle, msg, BUTTON_OK, icon);
    }

    /**
     * The message, a byte set and an int icon, shown under the default title.
     */
    public byte show(String msg, byte byteButtonsSet, int icon)
    {
        return show(strDefaultMsgBoxTitle, msg, byteButtonsSet, icon);
    }


    /**
     * Initializes the dialog.
     *
     */
    private void init()
    {
        // Every step runs inside one try block, so an exception stops the build partway; it is
        // logged and the constructor still returns normally.
        try
        {
            // Reloading the strings on every construction keeps the static fields filled before
            // the static helpers and the show overloads read them.
            resourceBundle = CommonResourceBundle.getHandle();

            strDefaultMsgBoxTitle = resourceBundle.getResourceString("MESSAGE_DIALOG_DEFAULT_TITLE");
            errorResourceString = resourceBundle.getResourceString("MESSAGE_DIALOG_ERROR_TEXT");
            informationResourceString = resourceBundle.getResourceString("MESSAGE_DIALOG_INFORMATION_TEXT");
            warningResourceString = resourceBundle.getResourceString("MESSAGE_DIALOG_WARNING_TEXT");

            mainPanel.setLayout(mainPanelBorderLayout);
            mainPanel.setBorder(BorderConstants.BORDER_TLR);
            setSize(WIDTH, HEIGHT);
            // Forces every dialog to be modal whatever the constructor received; show depends on
            // this to block until a button is pressed.
            setModal(true);
            getContentPane().setLayout(thisBorderLayout);
            // Long lines wrap with the word-wrap settings below instead of scrolling sideways;
            // only the vertical scroll bar can appear.
            messageScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            messageScrollPane.setBorder(BorderConstants.ETCHED);
            messageScrollPane.setOpaque(false);
            messageScrollPane.setRequestFocusEnabled(false);
            // Uses CommonResourceDefaults.COLOR_INFO when the bundle has no COLOR_INFO entry.
            messageTextArea.setBackground(resourceBundle.getResourceColor("COLOR_INFO", CommonResourceDefaults.COLOR_INFO));
            messageTextArea.setWrapStyleWord(true);
            messageTextArea.setLineWrap(true);
            messageTextArea.setBorder(null);
            messageTextArea.setEditable(false);
            continueButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
            continueButton.setText(resourceBundle.getResourceString("MESSAGE_DIALOG_CONTINUE_TEXT"));
            buyButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
            buyButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_BUY_NOW"));
            // Each listener only forwards to a private handler; every handler ends by hiding the
            // dialog, which is what lets show return.
            buyButton.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        buyButtonActionPerformed(e);
                    }
                });
            cancelButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_CANCEL"));
            cancelButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
            cancelButton.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        cancelButtonActionPerformed(e);
                    }
                });
            noButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_NO"));
            noButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
            noButton.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        noButtonActionPerformed(e);
                    }
                });
            okButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_OK"));
            okButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
            okButton.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        okButtonActionPerformed(e);
                    }
                });
            mainPanel.setOpaque(false);
            // Sets the info icon as the starting image; show replaces it through setImageIcon.
            imageLabel.setIcon(ResourceUtils.getImageIcon(resourceBundle.getResourceString("MESSAGE_DIALOG_INFO_ICON_FILE")));
            imageLabel.setBorder(BorderConstants.INDENT);
            imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
            imageLabel.setHorizontalTextPosition(SwingConstants.CENTER);
            yesButton.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        yesButtonActionPerformed(e);
                    }
                });
            yesButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
            yesButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_YES"));
			yesallButton.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        yesallButtonActionPerformed(e);
                    }
                });
            yesallButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
            yesallButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_ALL"));
			yesallButton.setToolTipText(resourceBundle.getResourceString("BUTTON_TOOLTIP_ALL"));
			keepimplButton.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        keepimplButtonActionPerformed(e);
                    }
                });
            keepimplButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
            keepimplButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_KEEPIMPL"));
			keepimplButton.setToolTipText(resourceBundle.getResourceString("BUTTON_TOOLTIP_KEEPIMPL"));
            imagePanel.setLayout(imagePanelBorderLayout);
            continueButton.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        continueButtonActionPerformed(e);
                    }
                });
            // Layout: the button row goes at the bottom, the message fills the center and the icon
            // column sits on the left, with the icon pinned to the top of that column.
            getContentPane().add(mainPanel, BorderLayout.CENTER);
            mainPanel.add(buttonPanel, BorderLayout.SOUTH);
            mainPanel.add(messageScrollPane, BorderLayout.CENTER);
            mainPanel.add(imagePanel, BorderLayout.WEST);
            imagePanel.add(imageLabel, BorderLayout.NORTH);
            // Adding to the viewport makes the text area the scrolled view.
            messageScrollPane.getViewport().add(messageTextArea, null);
        } catch (Exception ex)
        {
            // A failure leaves the dialog partly built and the static strings as far as they had
            // been loaded.
            logger.error("Exception initializing " + getClass().getName(), ex);
        }
    }

    /**
     * Rebuilds the button row on every show from the shared button instances, so it can be
     * overridden by subclasses to add further sets.
     */
    protected void setButtonPanel(byte set)
    {
        // Clearing first stops buttons from an earlier show on the same dialog from staying in the
        // row.
        buttonPanel.removeAll();

        switch (set)
        {
            case BUTTON_OK_CANCEL:
                buttonPanel.add(okButton, null);
                buttonPanel.add(cancelButton, null);
                break;
            case BUTTON_OK_NO_CANCEL :
                buttonPanel.add(okButton, null);
                buttonPanel.add(noButton, null);
                buttonPanel.add(cancelButton, null);
                break;
            case BUTTON_YES_NO_CANCEL :
                buttonPanel.add(yesButton, null);
                buttonPanel.add(noButton, null);
                buttonPanel.add(cancelButton, null);
                break;
            case BUTTON_OK_NO :
                buttonPanel.add(okButton, null);
                buttonPanel.add(noButton, null);
                break;
            case BUTTON_OK :
                buttonPanel.add(okButton, null);
                break;
            case BUTTON_YES_NO :
                buttonPanel.add(yesButton, null);
                buttonPanel.add(noButton, null);
                break;
            case BUTTON_CONTINUE_BUY :
                buttonPanel.add(continueButton, null);
                buttonPanel.add(buyButton, null);
                break;
            case BUTTON_YES:
                buttonPanel.add(yesButton, null);
                break;
			case BUTTON_YES_NO_ALL:
                buttonPanel.add(yesButton, null);
                buttonPanel.add(noButton, null);
				buttonPanel.add(yesallButton, null);
                break;
			case BUTTON_YES_NO_ALL_KEEPIMPL:
                buttonPanel.add(yesButton, null);
                buttonPanel.add(noButton, null);
				buttonPanel.add(yesallButton, null);
                buttonPanel.add(keepimplButton, null);
                break;
            // Any code without a case, for example BUTTON_CANCEL (3), logs at debug level and
            // falls back to a single OK button, so the dialog can always be closed.
            default:
                if (logger.isDebugEnabled())
                {
                    logger.debug("Unknown Button : " + set);
                }
                buttonPanel.add(okButton, null);
                break;
        }
    }

    /**
     * Maps an icon code to a resource key whose value is the image file name handed to
     * ResourceUtils.getImageIcon.
     */
    protected void setImageIcon(int icon)
    {
        String name = null;

        switch(icon)
        {
            case ICON_ALERT:
                name = "MESSAGE_DIALOG_ALERT_ICON_FILE";
                break;
            case ICON_HELP_ALERT:
                name = "MESSAGE_DIALOG_HELP_ICON_FILE";
                break;
            case ICON_STOP_ALERT:
                name = "MESSAGE_DIALOG_STOP_ICON_FILE";
                break;
            case ICON_INFO:
                name = "MESSAGE_DIALOG_INFO_ICON_FILE";
                break;
            // An unknown code is logged at debug level and looks up an empty key.
            default:
                if (logger.isDebugEnabled())
                {
                    logger.debug("Unknown ImageIcon : " + icon);
                }
                name = new String();
                break;
        }
        imageLabel.setIcon(ResourceUtils.getImageIcon(resourceBundle.getResourceString(name)));
    }

    /**
     * Opens the address from the URL_CAPESTUDIO resource before recording the choice, so show
     * returns BUTTON_BUY only after URLUtils.start has been called.
     */
    private void buyButtonActionPerformed(ActionEvent e)
    {
        URLUtils.start(resourceBundle.getResourceString("URL_CAPESTUDIO"));
        buttonPressed = BUTTON_BUY;
        // hide() has the same effect as setVisible(false): it ends the modal wait inside show.
        hide();
    }

    private void cancelButtonActionPerformed(ActionEvent e)
    {
        buttonPressed = BUTTON_CANCEL;
        hide();
    }

    private void continueButtonActionPerformed(ActionEvent e)
    {
        buttonPressed = BUTTON_CONTINUE;
        hide();
    }

    private void noButtonActionPerformed(ActionEvent e)
    {
        buttonPressed = BUTTON_NO;
        hide();
    }

    private void okButtonActionPerformed(ActionEvent e)
    {
        buttonPressed = BUTTON_OK;
        hide();
    }

    private void yesButtonActionPerformed(ActionEvent e)
    {
        buttonPressed = BUTTON_YES;
        hide();
    }
	
	/**
	 * Returns BUTTON_YESALL (13), a code that setButtonPanel does not accept as a set of its own.
	 */
	private void yesallButtonActionPerformed(ActionEvent e)
    {
        buttonPressed = BUTTON_YESALL;
        hide();
    }
	/**
	 * Returns BUTTON_KEEPIMPL (14), which is shown only as part of BUTTON_YES_NO_ALL_KEEPIMPL.
	 */
	private void keepimplButtonActionPerformed(ActionEvent e)
    {
        buttonPressed = BUTTON_KEEPIMPL;
        hide();
    }
    /**
     * displayException -
     * Displays the error message in a dialog with an alert icon.
     *
     * @param parent   JFrame
     * @param message String
     */
    public static void displayException(JFrame parent, String message)
    {
        // A new dialog per call; the constructor runs init, so errorResourceString is already
        // loaded when it is read as an argument below.
        MessageDialog mb = new MessageDialog(parent);

        mb.show(MessageDialog.errorResourceString,
                 message,
                 MessageDialog.BUTTON_OK,
                 MessageDialog.ICON_ALERT);
    }

    /**
     * Same as above, but with a caller-supplied title instead of the error text.
     */
    public static void displayException(JFrame parent, String title, String message)
    {
        MessageDialog mb = new MessageDialog(parent);

        mb.show(title,
                 message,
                 MessageDialog.BUTTON_OK,
                 MessageDialog.ICON_ALERT);
    }

    /**
     * The dialog has no owner window, so show takes its fallback path to find the window to place
     * it against.
     */
    public static void displayException(String message)
    {
        MessageDialog mb = new MessageDialog();

        mb.show(MessageDialog.errorResourceString,
                 message,
                 MessageDialog.BUTTON_OK,
                 MessageDialog.ICON_ALERT);
    }

    /**
     * The JDialog counterparts below behave like the JFrame versions above.
     */
    public static void displayException(JDialog parent, String message)
    {
        MessageDialog mb = new MessageDialog(parent);

        mb.show(MessageDialog.errorResourceString,
                 message,
                 MessageDialog.BUTTON_OK,
                 MessageDialog.ICON_ALERT);
    }

    public static void displayException(JDialog parent, String title, String message)
    {
        MessageDialog mb = new MessageDialog(parent);

        mb.show(title,
                 message,
                 MessageDialog.BUTTON_OK,
                 MessageDialog.ICON_ALERT);
    }

    /**
     * The default title is read here, before the three-argument version constructs its dialog, so
     * it comes from an earlier instance's init.
     */
    public static void displayInformation(JFrame parent, String message)
    {
        displayInformation(parent, MessageDialog.informationResourceString, message);
    }

    /**
     * Shows an OK button with the info icon and returns nothing, because the only possible choice
     * is OK.
     */
    public static void displayInformation(JFrame parent, String title, String message)
    {
        MessageDialog mb = new MessageDialog(parent);

        mb.show(title,
                 message,
                 MessageDialog.BUTTON_OK,
                 MessageDialog.ICON_INFO);
    }

    public static void displayInformation(JDialog parent, String message)
    {
        displayInformation(parent, MessageDialog.informationResourceString, message);
    }

    public static void displayInformation(JDialog parent, String title, String message)
    {
        MessageDialog mb = new MessageDialog(parent);

        mb.show(title,
                 message,
                 MessageDialog.BUTTON_OK,
                 MessageDialog.ICON_INFO);
    }

    /**
     * As with displayInformation, warningResourceString is read before this call's own dialog
     * exists.
     */
    public static void displayWarning(JFrame parent, String message)
    {
        displayWarning(parent, MessageDialog.warningResourceString, message);
    }

    /**
     * Shows an OK button with ICON_INFO; only the title differs from displayInformation.
     */
    public static void displayWarning(JFrame parent, String title, String message)
    {
        MessageDialog mb = new MessageDialog(parent);

        mb.show(title,
                 message,
                 MessageDialog.BUTTON_OK,
                 MessageDialog.ICON_INFO);
    }

    public static void displayWarning(JDialog parent, String message)
    {
        displayWarning(parent, MessageDialog.warningResourceString, message);
    }

    public static void displayWarning(JDialog parent, String title, String message)
    {
        MessageDialog mb = new MessageDialog(parent);

        mb.show(title,
                 message,
                 MessageDialog.BUTTON_OK,
                 MessageDialog.ICON_INFO);
    }

    /**
     * Returns BUTTON_YES (7) or BUTTON_NO (1); closing the window instead returns 0, because the
     * fresh dialog starts with buttonPressed at 0.
     */
    public static byte displayYesNo(JDialog parent, String title, String message)
    {
        MessageDialog mb = new MessageDialog(parent);

        return mb.show(title,
                 message,
                 MessageDialog.BUTTON_YES_NO,
                 MessageDialog.ICON_INFO);
    }

    /**
     * Same as above, owned by a frame.
     */
    public static byte displayYesNo(JFrame parent, String title, String message)
    {
        MessageDialog mb = new MessageDialog(parent);

        return mb.show(title,
                 message,
                 MessageDialog.BUTTON_YES_NO,
                 MessageDialog.ICON_INFO);
    }

    /**
     * Returns BUTTON_YES, BUTTON_NO or BUTTON_CANCEL (3), or 0 if the window is closed without
     * pressing a button.
     */
    public static byte displayYesNoCancel(JDialog parent, String title, String message)
    {
        MessageDialog mb = new MessageDialog(parent);

        return mb.show(title,
                 message,
                 MessageDialog.BUTTON_YES_NO_CANCEL,
                 MessageDialog.ICON_INFO);
    }

    /**
     * Same as above, owned by a frame.
     */
    public static byte displayYesNoCancel(JFrame parent, String title, String message)
    {
        MessageDialog mb = new MessageDialog(parent);

        return mb.show(title,
                 message,
                 MessageDialog.BUTTON_YES_NO_CANCEL,
                 MessageDialog.ICON_INFO);
    }
}
