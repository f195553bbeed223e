/*
 * Shows a modal choice of how to start work in the text schema editor (from input, with a wizard,
 * from a schema, or from a blank schema) and returns the choice as one of the OPTION_ constants.
 * Every constructor ends in init, which builds the layout, wires the listeners and primes the
 * check box from a property. showDialog then reads that property again and either shows the dialog
 * or returns OPTION_INPUT at once. While the dialog is shown, the OK listener records the selected
 * radio button in option and clears isCancelled, which showDialog reads after the blocking
 * setVisible call returns; ticking or unticking the check box writes its state back through
 * CSProperties.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.dialog;

import com.jalmedex.capestudio.common.config.CSProperties;
import com.jalmedex.capestudio.common.gui.dialog.OKCancelDialog;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.common.util.URLUtils;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

public class TextSchemaOptionDialog extends OKCancelDialog {

    private static final Logger logger = LogControl.getLogger(TextSchemaOptionDialog.class);

    // -------------------------------------------------------------------------
    // Static Definitions
    // -------------------------------------------------------------------------

    private static final String TUTORIAL_URL = "http://www.vendor.example/education/tutorials/g47/";

    // -------------------------------------------------------------------------
    // UI Component Definitions
    // -------------------------------------------------------------------------

    private InstanceManager instanceManager;

    /**
     * Initial dialog size in pixels, applied in setupDialogFrame; the dialog stays resizable after
     * that.
     */
    private static final int HEIGHT = 350;
    private static final int WIDTH  = 450;

    /**
     * Return codes of showDialog; showDialog also returns -1 when the dialog is hidden without OK,
     * so no option may use -1.
     */
    public static final int OPTION_INPUT        = 0;
    public static final int OPTION_WIZARD       = 1;
    public static final int OPTION_SCHEMA       = 2;
    public static final int OPTION_BLANK_SCHEMA = 3;

    /**
     * showDialog sets this to true before showing the dialog, and only the OK handler clears it,
     * so hiding the dialog any other way leaves it true and yields -1.
     */
    private boolean isCancelled;
    /**
     * Written by open only when OK is pressed; otherwise it keeps whatever an earlier showing
     * stored.
     */
    private int      option;

    private JPanel detailsPanel                = new JPanel();
    private JPanel instructionsPanel           = new JPanel();
    private JPanel radioButtonPanel            = new JPanel();
    private JPanel radioButtonNorthPanel       = new JPanel();
    private JPanel radioButtonNorthWestPanel   = new JPanel();
    private JPanel etchedPanel                 = new JPanel();
    private JPanel hyperlinkPanel              = new JPanel();

    private BorderLayout etchedPanelLayout               = new BorderLayout();
    private BorderLayout detailsPanelLayout              = new BorderLayout();
    private BorderLayout hyperlinkPanelLayout            = new BorderLayout();
    private BorderLayout instructionsPanelLayout         = new BorderLayout();
    private BorderLayout radioButtonPanelLayout          = new BorderLayout();
    private BorderLayout radioButtonNorthPanelLayout     = new BorderLayout();

    private JTextArea details           = new JTextArea();
    /**
     * The label is made to act as a link only by the mouse listener added in setupButtons.
     */
    JLabel hyperlink             = new JLabel();
    private JTextArea instructions      = new JTextArea();

    private ButtonGroup  group              = new ButtonGroup();
    private JRadioButton newSchemaButton    = new JRadioButton();
    private JRadioButton schemaButton       = new JRadioButton();
    private JRadioButton inputButton        = new JRadioButton();
    private JRadioButton wizardButton       = new JRadioButton();
    /**
     * Mirrors the property named by property: setChecked reads it in, and checkBoxActionPerformed
     * writes each change out.
     */
    protected JCheckBox  checkBox           = new JCheckBox();
    protected String     property;
    /**
     * Static, so every instance of this class shares it, and each init reassigns it to the handle
     * from CSProperties.getHandle.
     */
    protected static CSProperties props;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public TextSchemaOptionDialog(InstanceManager instanceManager){
        // Uses the instance manager's frame as parent; instanceManager must not be null, because
        // getFrame is called on it first.
        this (instanceManager, instanceManager.getFrame());
    }

    public TextSchemaOptionDialog(InstanceManager instanceManager, JFrame jFrame) {
        this(instanceManager, jFrame, true);
    }

    public TextSchemaOptionDialog(InstanceManager instanceManager, JFrame jFrame,boolean modal) {
        super(jFrame,modal);
        this.instanceManager = instanceManager;

        // An exception while building the UI is logged and not rethrown, so the object is still
        // created, possibly only partly laid out.
        try {
            init();
        } catch (Exception ex) {
            logger.error("Exception Generating " + this.getClass().getName(), ex);
        }
    }

    /**
     * Displays a TextSchemaOptionDialog if the show-opening-choices property is true.
     *
     * @return TextSchemaOptionDialog.OPTION_INPUT  if the input option is selected or the
     *                                              show-opening-choices property is false
     *         TextSchemaOptionDialog.OPTION_WIZARD if the wizard option is selected.
     *         TextSchemaOptionDialog.OPTION_SCHEMA if the schema option is selected.
     *         TextSchemaOptionDialog.OPTION_BLANK_SCHEMA if the new schema option is selected.
     *         -1 if the dialog has been cancelled.
     */
    public int showDialog() { 
      // isChecked gives true when the property is missing or reads "true" in any case; for
      // example, "false" or "no" skips the dialog and returns OPTION_INPUT without any user input.
      if(isChecked()) //if the show-opening-choices property is false a dialog is not shown
        { 
          // Assume cancel until OK proves otherwise; because the dialog is modal, setVisible
          // blocks here until a handler hides the dialog.
          isCancelled = true;
          setVisible(true);

          if(!isCancelled) { return option; } 
          else { return -1; }
        }

      else
        {
          return OPTION_INPUT;
        }
    }

    private void init() {
        // props and property must be set before setChecked runs and before any check box event,
        // since both use them.
        props=CSProperties.getHandle();
        property="cs.textschemaeditor.show-opening-choices";
        setupDialogFrame();
        setupPanelsLabelsTextFields();
        setupRadioButtons();
        setupButtons();
        // The inherited Cancel button is hidden, leaving OK as the only button; the cancel
        // listener added in setupButtons stays attached.
        getCancelButton().setVisible(false);
        addElements();
        // Runs last so that the check box exists and property is already named when the stored
        // value is read.
        setChecked();
    }

    private void setupDialogFrame() {
        setResizable(true);
        setModal(true);
        setSize(new Dimension(WIDTH, HEIGHT));

        // Centres the dialog over its parent using the size just set, so setSize must come before
        // this call.
        ComponentUtils.setDialogLocation(this, 
            ComponentUtils.centerWindow(getParent().getLocation(),
            getParent().getSize(), getSize()));

        setTitle(instanceManager.getResourceBundle().getResourceString("MESSAGE_SHOW_OPENING_CHOICES_TITLE"));
    }

    private void setupPanelsLabelsTextFields() {
        BaseResourceBundle resourceBundle = instanceManager.getResourceBundle();

        // Etched Panel
        etchedPanel.setLayout(etchedPanelLayout);
        // Preferred size of 112 by 80 pixels for the titled options area, which sits in the
        // content panel's centre.
        etchedPanel.setPreferredSize(new Dimension(112, 80));
        etchedPanel.setBorder(ComponentUtils.createTitledBorder(
            resourceBundle.getResourceString("LABEL_OPTIONS"),
            BorderConstants.BORDER_LR));

        // Details Panel
        detailsPanel.setLayout(detailsPanelLayout);

        // Hyperlink Panel
        hyperlinkPanel.setLayout(hyperlinkPanelLayout);
        hyperlinkPanel.setBorder(BorderConstants.INDENT);

        // Instructions Panel
        instructionsPanel.setLayout(instructionsPanelLayout);

        // Radio Button Panel
        radioButtonPanel.setLayout(radioButtonPanelLayout);
        radioButtonNorthPanel.setLayout(radioButtonNorthPanelLayout);

        ComponentUtils.setInformable(details);
        details.setText(resourceBundle.getResourceString("LABEL_OPENING_CHOICES_DESCRIPTION"));
        // Matching the selection colour to the background makes selected text look unselected in
        // the description area.
        details.setSelectionColor(details.getBackground());        

        hyperlink.setText(resourceBundle.getResourceString("LABEL_OPENING_CHOICES_TUTORIAL"));

        ComponentUtils.setInformable(instructions);
        instructions.setText(resourceBundle.getResourceString("MESSAGE_SHOW_OPENING_CHOICES"));
        instructions.setSelectionColor(instructions.getBackground());
    }


    /**
     * Order matters: isCancelled is cleared and option is recorded before setVisible(false)
     * releases the blocked showDialog call that reads them.
     */
    private void okButtonActionPerformed(ActionEvent e) { isCancelled = false; open(); setVisible(false); }

    private void open() { 
      // The four buttons share one ButtonGroup, so at most one is selected; the final else maps
      // the input button, and also the case of no selection, to OPTION_INPUT.
      if(schemaButton.isSelected())       { option = OPTION_SCHEMA;       }
      else if(wizardButton.isSelected())  { option = OPTION_WIZARD;       }
      else if(newSchemaButton.isSelected()) { option = OPTION_BLANK_SCHEMA; }
      else                                { option = OPTION_INPUT;        }
    }

    private void setupRadioButtons() {
        BaseResourceBundle resourceBundle = instanceManager.getResourceBundle();

        schemaButton.setText(resourceBundle.getResourceString("RADIO_BUTTON_SCHEMA"));
        inputButton.setText(resourceBundle.getResourceString("RADIO_BUTTON_INPUT"));
        wizardButton.setText(resourceBundle.getResourceString("RADIO_BUTTON_WIZARD"));
        newSchemaButton.setText(resourceBundle.getResourceString("RADIO_BUTTON_NEW_SCHEMA"));

        // Grouping makes the buttons mutually exclusive. Input is selected only here, and
        // showDialog does not reset it, so a later showing of the same instance starts from the
        // previous choice.
        group.add(inputButton);
        group.add(wizardButton);
        group.add(schemaButton);
        group.add(newSchemaButton);
        inputButton.setSelected(true);

        checkBox.setText(resourceBundle.getResourceString("MESSAGE_DIALOG_DEFAULT_CHECKED_TEXT"));
        checkBox.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){ checkBoxActionPerformed(e); }
            });
    }


  /**
   * Action for the check box.
   * Stores the check box state in the properties.
   *
   * @param e ActionEvent
   */
  private void checkBoxActionPerformed(ActionEvent e){
    // Each click stores the box's new state as the text "true" or "false" under the key in
    // property; for example, unticking stores "false".
    boolean boolVal = checkBox.isSelected();
    Hashtable hashtable = new Hashtable();
    hashtable.put(property, new Boolean(boolVal).toString());
    props.updateProperties(hashtable);
  }

    private void setupButtons() {
        getCancelButton().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    cancelButtonActionPerformed(e);
                }
            });

        getOKButton().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    okButtonActionPerformed(e);
                }
            });

        // Hyperlink button

        hyperlink.addMouseListener(new MouseAdapter() {
           // A click anywhere on the label opens the tutorial page; the hand cursor on enter and
           // the default cursor on exit mark the label as a link.
           public void mouseClicked(MouseEvent e) {
               URLUtils.start(TUTORIAL_URL);
           }
            
           public void mouseEntered(MouseEvent e) {
               hyperlink.setCursor(new Cursor(Cursor.HAND_CURSOR));
           }
            
           public void mouseExited(MouseEvent e) {
               hyperlink.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
           }
       });
    }

    /**
     * Method to add UI componente to the panels.
     */
    private void addElements() {
        // The description with the link below it goes at the top of the content panel, and the
        // titled options area goes in its centre.
        detailsPanel.add(details, BorderLayout.CENTER);
        hyperlinkPanel.add(hyperlink, BorderLayout.CENTER);
        detailsPanel.add(hyperlinkPanel, BorderLayout.SOUTH);

        getContentPanel().add(detailsPanel, BorderLayout.NORTH);
        getContentPanel().add(etchedPanel, BorderLayout.CENTER);

        instructionsPanel.add(instructions, BorderLayout.NORTH);
        instructionsPanel.add(radioButtonPanel, BorderLayout.CENTER);
        radioButtonPanel.add(radioButtonNorthPanel, BorderLayout.NORTH);
        radioButtonNorthPanel.add(radioButtonNorthWestPanel, BorderLayout.WEST);
        etchedPanel.add(instructionsPanel, BorderLayout.NORTH);
        
        // Stacks the radio buttons, then the check box, top to bottom in the west of the north
        // panel, so they keep their preferred width and are not stretched.
        radioButtonNorthWestPanel.setLayout(new BoxLayout(radioButtonNorthWestPanel, BoxLayout.Y_AXIS));
        radioButtonNorthWestPanel.add(inputButton);
        radioButtonNorthWestPanel.add(wizardButton);
        radioButtonNorthWestPanel.add(schemaButton);
        radioButtonNorthWestPanel.add(newSchemaButton);
        radioButtonNorthWestPanel.add(checkBox);
    }

    /**
     * Cancel Button ActionEvent.
     *
     * @param e ActionEvent
     */
    private void cancelButtonActionPerformed(ActionEvent e) {
        // Hides the dialog without touching isCancelled, which showDialog set to true, so
        // showDialog returns -1.
        setVisible(false);
    }

  /**
   * Checks the system property that says whether the dialog is shown.
   *
   * @return boolean, true if property not found.
   */
  private boolean isChecked(){
    // Any non-null value is parsed by Boolean, so "TRUE" gives true and "maybe" gives false; only
    // a missing property falls back to true.
    String tmpString = PropertyUtils.getSystemProperty(property);
    if (tmpString != null){
      try {
        return new Boolean(tmpString).booleanValue();
      }catch (Exception ex){
        logger.error("Can't return boolean for property : " + tmpString);
        return true;
      }
    }
    return true;
  }

  /**
   * Sets the check box depending on the system property.
   */
  private void setChecked(){
    // A missing property disables the box and shows it ticked, which matches isChecked's default
    // of showing the dialog; a present value enables the box and mirrors the parsed state.
    String tmpString = PropertyUtils.getSystemProperty(property);
    if (tmpString != null){
      try {
        boolean propertyValue = new Boolean(tmpString).booleanValue();
        checkBox.setEnabled(true);
        checkBox.setSelected(propertyValue);
      }catch (Exception ex){
        logger.error("Can't get boolean for property : " + tmpString);
        checkBox.setEnabled(false);
        checkBox.setSelected(true);
      }
    } else {
      checkBox.setEnabled(false);
      checkBox.setSelected(true);
    }
  }

}
