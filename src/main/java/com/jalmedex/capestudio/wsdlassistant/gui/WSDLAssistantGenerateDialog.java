/*
 * Shows a modal progress dialog for a generation run, with a busy indicator and a message on top,
 * a read-only scrolling output area in the middle and a Close button below. The constructor sets
 * the first progress message, builds the layout in jbInit, then sizes and centers the window.
 * setGenerated and setError stop the indicator, swap it for the icon label and enable Close, while
 * setProgress keeps Close disabled. Hiding the dialog outside the error state either closes or
 * reshows the parent frame.
 */
package com.jalmedex.capestudio.wsdlassistant.gui;

import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.common.gui.toolbar.ToolBarAnimatedPagesButton;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantConstants;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantResourceBundle;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.tools.ButtonBar;
import com.jalmedex.tools.JPanelView;
import com.jalmedex.tools.MultiLineLabel;
import com.jalmedex.tools.ResourceAction;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

public class WSDLAssistantGenerateDialog extends JDialog {

    //-------------------------------------------------------------------------
    // Fields
    //-------------------------------------------------------------------------

    JPanel contentPane = null;
    /**
     * Sits in jPanel_icon while work runs; setGenerated and setError replace it with the icon
     * label.
     */
    ToolBarAnimatedPagesButton busyIndicator = new ToolBarAnimatedPagesButton();
    JPanel jPanel_icon = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    
    static{
        // Java's forward-reference rules allow a plain assignment to the blank final logger here,
        // ahead of its declaration.
        rootLog = LogControl.getLogger(WSDLAssistantGenerateDialog.class);
    }    
    private static final Logger rootLog;

    /**
     *  ICONS
     */
    private static final ImageIcon INFO_ICON = ResourceUtils.getImageIcon("Info.gif");
    private static final ImageIcon ERROR_ICON = ResourceUtils.getImageIcon("alert.gif");

    /**
     *  Maximum length of the progress message,
     *  longer text is truncated and " ..." appended.
     */
    private static final int MAX_MESSAGE_LENGTH = 300;
    private static final String MESSAGE_TRUNC_TERMINATOR = " ...";
    /**
     * The terminator is 4 characters long, so a truncated message keeps 296 characters of text and
     * ends up exactly 300 long.
     */
    private static final int MESSAGE_TRUNC_TERM_LENGTH = MESSAGE_TRUNC_TERMINATOR.length();

    //-------------------------------------------------------------------------
    // Fields - private
    //-------------------------------------------------------------------------

    private static final String EMPTY = "";

    /**
     * Shows INFO_ICON or ERROR_ICON; setVisible reads the current icon to tell whether the dialog
     * is in the error state.
     */
    private JLabel icon;
    private MultiLineLabel progress;
    /**
     * Stays null until jbInit runs getInformationPanel, so code that runs before then must check
     * it.
     */
    private InfoArea output;
    private JButton close;
    private WSDLAssistantFrame parent;
    private WSDLAssistantResourceBundle resources;
    private JPanel infoPanel;
    private JScrollPane outputPane;

    public WSDLAssistantGenerateDialog(
        WSDLAssistantFrame parent,
        WSDLAssistantResourceBundle resources
    ) {
        super(parent, parent.getTitle(), true);
        this.parent = parent;
        this.resources = resources;
        icon = new JLabel();
        icon.setHorizontalAlignment(SwingConstants.CENTER);
        icon.setVerticalAlignment(SwingConstants.CENTER);
        progress = new MultiLineLabel(EMPTY);
        Action closeaction = new CloseAction(this);
        close = JPanelView.createJButton(closeaction);
        // This runs before jbInit, while output is still null, which is why setProgress() checks
        // output for null.
        setProgress();
        try {
            // If layout fails, the stack trace is printed and the dialog is still sized and
            // centered.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.setSize(575, 300);
        ComponentUtils.centerWindow(this);
    }

    //-------------------------------------------------------------------------
    // Public
    //-------------------------------------------------------------------------

    public void setProgress() {
        if (output != null)
            output.setText("");
        // Clears the output area (once it exists) and shows the default progress text with Close
        // disabled.
        setProgress(resources.getResourceString("GENERATE_DIALOG_PROGRESS"));
    }

    public void setProgress(String text) {
        setDialog(INFO_ICON, text, false);
    }

    public void setGenerated() {
        setGenerated(resources.getResourceString("GENERATE_DIALOG_GENERATED"));
    }

    public void setGenerated(String text) {
        // Stops the indicator before swapping it out, so the icon label takes its place in the
        // centre of jPanel_icon.
        busyIndicator.stop();
        setDialog(INFO_ICON, text, true);
        jPanel_icon.remove(busyIndicator);
        jPanel_icon.add(icon, BorderLayout.CENTER);

    }

    public void setError() {
        setError(resources.getResourceString("GENERATE_DIALOG_ERROR"));
    }

    public void setError(String text) {
        busyIndicator.stop();
        setDialog(ERROR_ICON, text, true);
        jPanel_icon.remove(busyIndicator);
        jPanel_icon.add(icon, BorderLayout.CENTER);
    }

    public void setDialog(Icon icon, String text, boolean closeEnabled) {
        this.icon.setIcon(icon);
        // text must not be null. For example, a 350-character message becomes its first 296
        // characters plus " ...", and a message of exactly 300 characters is kept unchanged.
        String dialogText = (text.length() <= MAX_MESSAGE_LENGTH) ? text
            : text.substring(0, MAX_MESSAGE_LENGTH - MESSAGE_TRUNC_TERM_LENGTH) + MESSAGE_TRUNC_TERMINATOR;
        progress.setText(dialogText);
        // Close is enabled only by setGenerated and setError, so the user cannot dismiss the
        // dialog while progress is shown.
        close.setEnabled(closeEnabled);
    }

  //-------------------------------------------------------------------------
  // Components initialization
  //-------------------------------------------------------------------------
    private void jbInit() throws Exception  {
        contentPane = (JPanel)this.getContentPane();
        // Grid rows: row 0 holds the icon panel and the progress label, row 1 the information
        // panel across all columns, and row 2 the button bar.
        contentPane.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        int space = 6;
        // The top row gets 6-pixel insets on three sides and 12 below, which separates it from the
        // output area.
        gbc.insets = new Insets(space, space, space * 2, space);
        gbc.gridx = 0;
        gbc.gridy = 0;

        jPanel_icon.setLayout(borderLayout1);
        contentPane.add(jPanel_icon, gbc);
        jPanel_icon.add( busyIndicator, BorderLayout.CENTER);
        // RELATIVE puts the progress label in the cell just right of the icon panel, and weightx 1
        // gives it the spare width.
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 1;
        contentPane.add(progress, gbc);

        gbc.gridx = 0;
        gbc.gridy ++;
        gbc.weighty = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        // Changing the shared Insets object does not affect earlier rows, because GridBagLayout
        // keeps a copy of the constraints for each added component.
        gbc.insets.top = 0;
        gbc.insets.bottom = space;
        infoPanel = getInformationPanel();
        infoPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        contentPane.add(infoPanel, gbc);

        ButtonBar bar = new ButtonBar(new Dimension(space, 0));


        bar.add(close, 1, 3);
        gbc.gridx = 0;
        gbc.gridy ++;
        gbc.weightx = 1;
        // With weighty 0 the button row keeps its preferred height, and the information panel
        // takes up all extra height.
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        contentPane.add(bar, gbc);

    }

    /**
     * Sets the dialog ( this ) cursor and the cursors of all the sub -components .
     *
     * @param cursor : The cursor to be set, for example
     * <code > Cursor.DEFAULT_CURSOR</ code > or <code > Cursor.WAIT_CURSOR </ code > .
     */
    public void setDialogCursor ( Cursor cursor ) {
        this.setCursor(cursor) ;
        // jbInit must have completed, because output, infoPanel and outputPane are created there
        // and would otherwise be null.
        output.setCursor (cursor) ;
        infoPanel .setCursor(cursor) ;
        outputPane.setCursor (cursor) ;
    }

    //-------------------------------------------------------------------------
    // Console for logging
    //-------------------------------------------------------------------------
    private JPanel getInformationPanel() {

        JPanel panel = new JPanel(new GridBagLayout());

        // A preferred and minimum size of 300x150 keeps the output area from collapsing when the
        // dialog is small.
        panel.setPreferredSize(new Dimension(300, 150));
        panel.setMinimumSize(panel.getPreferredSize());
        GridBagConstraints gbc = new GridBagConstraints();
        // This assigns the output field as a side effect, and setProgress() and setDialogCursor
        // rely on it.
        output = new InfoArea();
        setNonEditable(output);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.weighty = 1;
        outputPane= new JScrollPane(output);
        panel.add(outputPane, gbc);

        panel.setBorder(ComponentUtils.createTitledBorder(
            resources.getResourceString("INFORMATION_BORDER")));
        // The ConsoleAppender is built over the output area with this dialog and the resources,
        // and the new object is not kept in any field.
        new ConsoleAppender(
            output,
            resources,
            this
        );
        return panel;
    }
    //-------------------------------------------------------------------------

    public void setVisible(boolean visible) {
        // The indicator starts before super.setVisible, because showing a modal dialog blocks
        // until the dialog is hidden.
        busyIndicator.start();
        // The parent frame is closed or reshown only when hiding outside the error state; the
        // instanceof test also rules out a null parent.
        if ((visible == false) && (icon.getIcon() != ERROR_ICON) && (parent instanceof WSDLAssistantFrame))
             if (!parent._isStandalone()) {
                 parent.close();
             } else {
                 parent.setVisible(true);
             }
        super.setVisible(visible);
    }

    private void setNonEditable(JTextComponent component) {
        component.setEditable(false);
        component.setBackground(WSDLAssistantConstants.NON_EDITABLE_COLOR);
    }

    public static void main(String[] args) {
        // Opens the dialog straight into its error state, with Close enabled, using a new frame as
        // parent.
        WSDLAssistantGenerateDialog f = new WSDLAssistantGenerateDialog(new WSDLAssistantFrame(), WSDLAssistantUtils.getResources());
        f.setError();
        f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        f.setVisible(true);
    }

    //-------------------------------------------------------------------------
    // InnerClasses
    //-------------------------------------------------------------------------
    private static class CloseAction extends ResourceAction {
        private final WSDLAssistantGenerateDialog dialog;
        private CloseAction(WSDLAssistantGenerateDialog dialog) {
            // Takes the button's label and settings from the "CLOSE_BUTTON" key in the dialog's
            // simple bundle.
            super("CLOSE_BUTTON", dialog.resources.getSimpleBundle());
            this.dialog = dialog;
        }
        public void actionPerformed(ActionEvent e) {
            dialog.busyIndicator.stop();
            // This goes through the overridden setVisible, so the parent frame is also closed or
            // reshown.
            dialog.setVisible(false);
        }
    }

    //-------------------------------------------------------------------------
    // InnerClasses...
    //-------------------------------------------------------------------------

    public static class InfoArea extends JTextArea {
        int intCurrentMsgLen = 0;
        int MEMORY_COUNTER_DISPLAY = 0 ;
        /**
         * Limit of 16384 characters, used as the point where append starts trimming old text.
         */
        int MAX_BUFFER_MEMORY = 16*1024;
        final String empty = " ";
        int difference = 0;
        int emptyLen = empty.length();

        public InfoArea() {
            // The counter starts at the length of the initial text, which is 0 for a new empty
            // area.
            MEMORY_COUNTER_DISPLAY = getText().length();
        }
        public void setText(String str) {
            super.setText(str);
            // Keeps the counter in step when the whole text is replaced, including the reset done
            // in append's catch block.
            MEMORY_COUNTER_DISPLAY = getText().length();
        }
        public void append(String str){
            try {
                intCurrentMsgLen = str.length();

                if (MEMORY_COUNTER_DISPLAY + intCurrentMsgLen > MAX_BUFFER_MEMORY) {
                    // Old text is removed only beyond 16385 characters. At length 17000, appending
                    // 10 removes the first 615 characters and leaves 16395; at length 16000,
                    // appending 500 removes nothing and leaves 16500.
                    difference = MEMORY_COUNTER_DISPLAY - (MAX_BUFFER_MEMORY +1);
                    if (difference > 0)
                        replaceRange(null, 0, difference);
                }
                super.append(str);
                // The counter is read back from the document, not summed, so it always matches the
                // real text length.
                MEMORY_COUNTER_DISPLAY = getDocument().getLength();
            }catch (Exception fe) {
                fe.printStackTrace();
                // On any failure the stack trace is printed and the area is reset to a single
                // space, which sets the counter to 1.
                setText(empty);
            }
        }
    }
}
