/*
 * Asks the user, in a modal dialog, how to treat a piece of text the editor did not handle: as a
 * new field, a field start tag, a field end tag or a field separator, returning the matching
 * OPTION_ constant. Construction runs init, which lays out an instruction area, four grouped radio
 * buttons and a check box, then primes the check box from a property. Each showDialog call rereads
 * that property. Unless it is missing or reads true, showDialog returns OPTION_NEW_FIELD without
 * showing anything; otherwise it puts the given text into the message, resets the choice and
 * blocks until OK or Cancel hides the dialog. The OK handler stores the choice and clears
 * isCancelled for showDialog to read.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.dialog;

import com.jalmedex.capestudio.common.config.CSProperties;
import com.jalmedex.capestudio.common.gui.dialog.OKCancelDialog;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Hashtable;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

public class UnhandledTextDialog extends OKCancelDialog {

    private static final Logger logger = LogControl.getLogger(UnhandledTextDialog.class);

    // -------------------------------------------------------------------------
    // UI Component Definitions
    // -------------------------------------------------------------------------

    private InstanceManager instanceManager;

    /**
     * Initial size in pixels, applied in setupDialogFrame.
     */
    private static final int HEIGHT = 240;
    private static final int WIDTH  = 450;

    /**
     * Return codes of showDialog, which also returns -1 after Cancel, so no option may use -1.
     */
    public static final int OPTION_NEW_FIELD       = 0;
    public static final int OPTION_FIELD_START_TAG = 1;
    public static final int OPTION_FIELD_END_TAG   = 2;
    public static final int OPTION_FIELD_SEPARATOR = 3;

    /**
     * Set to true at each showing and cleared only by the OK handler.
     */
    private boolean isCancelled;
    private int     option;

    private JPanel instructionsPanel           = new JPanel();
    private JPanel radioButtonPanel            = new JPanel();
    private JPanel radioButtonNorthPanel       = new JPanel();
    private JPanel radioButtonNorthWestPanel   = new JPanel();
    private JPanel etchedPanel                 = new JPanel();

    private BorderLayout etchedPanelLayout               = new BorderLayout();
    private BorderLayout instructionsPanelLayout         = new BorderLayout();
    private BorderLayout radioButtonPanelLayout          = new BorderLayout();
    private BorderLayout radioButtonNorthPanelLayout     = new BorderLayout();

    private JTextArea instructions      = new JTextArea();

    private ButtonGroup  group                 = new ButtonGroup();
    private JRadioButton newFieldButton        = new JRadioButton();
    private JRadioButton fieldStartTagButton   = new JRadioButton();
    private JRadioButton fieldEndTagButton     = new JRadioButton();
    private JRadioButton fieldSeparatorButton  = new JRadioButton();
    protected JCheckBox  checkBox              = new JCheckBox();
    protected String     property;
    /**
     * Static and shared by all instances; each init reassigns it from CSProperties.getHandle.
     */
    protected static CSProperties props;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public UnhandledTextDialog(InstanceManager instanceManager){
        // instanceManager must not be null, because getFrame is called on it to find the parent.
        this (instanceManager, instanceManager.getFrame());
    }

    public UnhandledTextDialog(InstanceManager instanceManager, JFrame jFrame) {
        this(instanceManager, jFrame, true);
    }

    public UnhandledTextDialog(InstanceManager instanceManager, JFrame jFrame,boolean modal) {
        super(jFrame,modal);
        this.instanceManager = instanceManager;

        // A failure during init is logged and swallowed, so the dialog may be only partly built.
        try {
            init();
        } catch (Exception ex) {
            logger.error("Exception Generating " + this.getClass().getName(), ex);
        }
    }

    public int showDialog() {
        // Passes null, which the other overload turns into an empty string, so the message shows
        // nothing where the text would go.
        return showDialog(null);
    }


    /**
     * Display a new UnhandledTextDialog with the argument to be displayed
     * in the message. If the show-unhandled-text-choices property is false
     * then don't show the dialog and return OPTION_NEW_FIELD.
     *
     * @param unhandledTextEvaluated -- the text that is shown in the dialog
     * @return int -- the user's choice, or -1 if the dialog has been cancelled
     */
    public int showDialog(String unhandledTextEvaluated) {
        // isChecked is true when the property is missing or reads "true" in any case; a value such
        // as "false" returns OPTION_NEW_FIELD without showing the dialog.
        if(isChecked()) {
          isCancelled = true;

          // MessageFormat would otherwise put the word "null" into the message.
          if (null == unhandledTextEvaluated) unhandledTextEvaluated = "";

          // Reset the selected option
          newFieldButton.setSelected(true);

          // The resource string is used as a MessageFormat pattern, so its {0} placeholder
          // receives the text; for example, text "abc" appears as abc in that spot. Single quotes
          // in the pattern act as escapes.
          instructions.setText(
            MessageFormat.format(instanceManager.getResourceBundle().
              getResourceString("MESSAGE_SHOW_UNHANDLED_TEXT_CHOICES"),
                unhandledTextEvaluated)
            );
          
          // Modal, so this blocks until OK or Cancel hides the dialog; by then isCancelled tells
          // which one did it.
          setVisible(true);		

          if(!isCancelled) { return option; }
          else             { return -1;}
        }

      else
        {
          return OPTION_NEW_FIELD;
        }
    }

    private void init() {
        props=CSProperties.getHandle();
        // Both isChecked and setChecked, and each check box change, use this key.
        property="cs.textschemaeditor.show-unhandled-text-choices";
        setupDialogFrame();
        setupPanelsLabelsTextFields();
        setupRadioButtons();
        setupButtons();
        addElements();
        setChecked();
    }

    private void setupDialogFrame() {
        setResizable(true);
        setModal(true);
        setSize(new Dimension(WIDTH, HEIGHT));

        ComponentUtils.setDialogLocation(this, 
            ComponentUtils.centerWindow(getParent().getLocation(),
            getParent().getSize(), getSize()));

        setTitle(instanceManager.getResourceBundle().getResourceString("MESSAGE_SHOW_UNHANDLED_TEXT_CHOICES_TITLE"));
    }

    private void setupPanelsLabelsTextFields() {
        BaseResourceBundle resourceBundle = instanceManager.getResourceBundle();

        // Etched Panel
        etchedPanel.setLayout(etchedPanelLayout);
        // Preferred size of 112 by 80 pixels for the options area in the content panel's centre.
        etchedPanel.setPreferredSize(new Dimension(112, 80));

        // Instructions Panel
        instructionsPanel.setLayout(instructionsPanelLayout);

        // Radio Button Panel
        radioButtonPanel.setLayout(radioButtonPanelLayout);
        radioButtonNorthPanel.setLayout(radioButtonNorthPanelLayout);

        ComponentUtils.setInformable(instructions);
        // Gives the area text before the first showDialog, using an empty argument; each
        // showDialog replaces it.
        instructions.setText(MessageFormat.format(resourceBundle.getResourceString("MESSAGE_SHOW_UNHANDLED_TEXT_CHOICES"), ""));
        instructions.setSelectionColor(instructions.getBackground());
    }


    /**
     * isCancelled and option must be set before setVisible(false) releases the blocked showDialog
     * call that reads them.
     */
    private void okButtonActionPerformed(ActionEvent e) { isCancelled = false; open(); setVisible(false); }

    private void open() {
      // The buttons share one ButtonGroup; the final else covers the new-field button and also the
      // case of no selection.
      if(fieldStartTagButton.isSelected())       { option = OPTION_FIELD_START_TAG; }
      else if(fieldEndTagButton.isSelected())    { option = OPTION_FIELD_END_TAG;   }
      else if(fieldSeparatorButton.isSelected()) { option = OPTION_FIELD_SEPARATOR; }
      else                                       { option = OPTION_NEW_FIELD; }
    }

    private void setupRadioButtons() {
        BaseResourceBundle resourceBundle = instanceManager.getResourceBundle();

        fieldStartTagButton.setText(resourceBundle.getResourceString("RADIO_BUTTON_FIELD_START_TAG"));
        fieldEndTagButton.setText(resourceBundle.getResourceString("RADIO_BUTTON_FIELD_END_TAG"));
        fieldSeparatorButton.setText(resourceBundle.getResourceString("RADIO_BUTTON_FIELD_SEPARATOR"));
        newFieldButton.setText(resourceBundle.getResourceString("RADIO_BUTTON_NEW_FIELD"));

        // Grouping makes the four buttons mutually exclusive; showDialog selects new field again
        // before every showing.
        group.add(newFieldButton);
        group.add(fieldStartTagButton);
        group.add(fieldEndTagButton);
        group.add(fieldSeparatorButton);
        newFieldButton.setSelected(true);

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
    // Stores "true" or "false" under the key in property on every click; for example, unticking
    // stores "false".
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
    }

    /**
     * Method to add UI componente to the panels.
     */
    private void addElements() {
        // Only the options area goes into the content panel, in its centre.
        getContentPanel().add(etchedPanel, BorderLayout.CENTER);

        instructionsPanel.add(instructions, BorderLayout.NORTH);
        instructionsPanel.add(radioButtonPanel, BorderLayout.CENTER);
        radioButtonPanel.add(radioButtonNorthPanel, BorderLayout.NORTH);
        radioButtonNorthPanel.add(radioButtonNorthWestPanel, BorderLayout.WEST);
        etchedPanel.add(instructionsPanel, BorderLayout.NORTH);
        
        // Stacks the four radio buttons and the check box top to bottom, at their preferred width.
        radioButtonNorthWestPanel.setLayout(new BoxLayout(radioButtonNorthWestPanel, BoxLayout.Y_AXIS));
        radioButtonNorthWestPanel.add(newFieldButton);
        radioButtonNorthWestPanel.add(fieldStartTagButton);
        radioButtonNorthWestPanel.add(fieldEndTagButton);
        radioButtonNorthWestPanel.add(fieldSeparatorButton);
        radioButtonNorthWestPanel.add(checkBox);
    }

    /**
     * Cancel Button ActionEvent.
     *
     * @param e ActionEvent
     */
    private void cancelButtonActionPerformed(ActionEvent e) {
        // Hides the dialog and leaves isCancelled true, so showDialog returns -1.
        setVisible(false);
    }

  /**
   * Checks the system property that says whether the dialog is shown.
   *
   * @return boolean, true if property not found.
   */
  private boolean isChecked(){
    // Boolean parsing turns any value other than "true" in some case into false; only a missing
    // property falls back to true.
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
    // A missing property disables the box and shows it ticked; a present value enables the box and
    // mirrors the parsed state.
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
