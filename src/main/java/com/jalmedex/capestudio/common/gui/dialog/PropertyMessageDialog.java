package com.jalmedex.capestudio.common.gui.dialog;

import com.jalmedex.capestudio.common.config.CSProperties;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/*
 *  property allows control by prop setting...
 */
public class PropertyMessageDialog extends MessageDialog {

	private static final Logger logger = LogControl.getLogger(PropertyMessageDialog.class);

	protected JPanel     propertyPanel            = new JPanel();
	protected BorderLayout propertyPanelBorderLayout = new BorderLayout();

	protected JCheckBox checkBox             = new JCheckBox();
	protected String property;
	/**
	 * Shared by all instances: looked up from the resource bundle by the first instance and reused
	 * afterwards.
	 */
	protected static String   defaultCheckedText;
	/**
	 * Reassigned by every init() call; the check box listener writes through whichever handle was
	 * stored last.
	 */
	protected static CSProperties props;


	public PropertyMessageDialog() {
		super();
		init();
	}

	public PropertyMessageDialog(final String property) {
		this(property, (String) null); 
	}

	/**
	 * The property must be set before init(), because init() reads it to decide the initial state
	 * of the check box.
	 */
	public PropertyMessageDialog(final String property, final String text) {
		super();
		this.property = property;
		init();
		// Runs after init() so that a non-null caller text replaces the default check box text; a
		// null text keeps the default.
		setCheckBoxText(text); 
	}

	public PropertyMessageDialog(final JFrame frame) {
		super( frame,false);
		init();
	}

	public PropertyMessageDialog(final JFrame frame, final boolean modal) {
		super(frame, strDefaultMsgBoxTitle, modal);
		init();
	}

	public PropertyMessageDialog(final JFrame frame, final boolean modal,final String property) {
		this(frame, modal, property, (String) null); 
	}
	public PropertyMessageDialog(final JFrame frame, final boolean modal, final String property, final String text) {
		super(frame, strDefaultMsgBoxTitle, modal);
		this.property = property;
		init();
		setCheckBoxText(text); 
	}


	public PropertyMessageDialog(final JDialog frame) {
		super( frame,false);
		init();
	}

	public PropertyMessageDialog(final JDialog frame, final boolean modal) {
		super(frame, strDefaultMsgBoxTitle, modal);
		init();
	}

	public PropertyMessageDialog(final JDialog frame, final boolean modal,final String property) {
		this(frame, modal, property, (String) null); 
	}
	public PropertyMessageDialog(final JDialog frame, final boolean modal, final String property, final String text) {
		super(frame, strDefaultMsgBoxTitle, modal);
		this.property = property;
		init();
		setCheckBoxText(text); 
	}




	/**
	 * When the property reads false the dialog is never shown and 2 is returned, as though the
	 * user had made that choice.
	 */
	public byte show(final String title, final String msg, final  byte set, final int icon ) {
		if (isChecked()) {
			return super.show(title,msg,set,icon);
		} else {
			return BUTTON_OK;
		}
	}

	/**
	 * Builds the layout, attaches the listener and sets the check box from the property; any
	 * exception is logged and the dialog is left partly built.
	 */
	private void init() {
		try {
			// Stored in the static field so checkBoxActionPerformed can write the user's choice
			// back.
			props = CSProperties.getHandle();    

			// put the check box under the message and add both to the main panel
			propertyPanel.setLayout(propertyPanelBorderLayout);
			propertyPanel.add(checkBox, BorderLayout.SOUTH);
			// messageScrollPane is moved into propertyPanel, so the message sits above the check
			// box rather than directly in the main panel.
			propertyPanel.add(messageScrollPane, BorderLayout.CENTER);
			mainPanel.add(propertyPanel, BorderLayout.CENTER);		

			checkBox.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent e) {
					checkBoxActionPerformed(e); 
				}
			});

			// Only the first instance loads this text; later instances reuse the cached value.
			if (defaultCheckedText == null) {
				defaultCheckedText = resourceBundle.getResourceString("MESSAGE_DIALOG_DEFAULT_CHECKED_TEXT"); 
			}
			setCheckBoxText(defaultCheckedText);  // set text
			setChecked();

		} catch (Exception ex) {
			logger.error("Exception initializing " + this.getClass().getName(),ex);
		}
	}

	/**
	 * Each toggle writes the new state straight away as "true" or "false" under the property name;
	 * there is no separate confirm step.
	 */
	private void checkBoxActionPerformed(final ActionEvent e) {
		// save choice
		boolean value = checkBox.isSelected();
		final Hashtable settings = new Hashtable();
		settings.put(property,(new Boolean(value)).toString());
		props.updateProperties(settings);
	}
	/**
	 *  Get state from the system property.
	 *
	 * @return    The property value as a boolean, or true if the property is not set
	 */
	private boolean isChecked() { 
		

		final String value = PropertyUtils.getSystemProperty(property);
		if (value != null) {
			try {
				// Boolean parsing gives true only for "true" in any case; every other value,
				// including garbage, gives false rather than an exception, so the catch is not
				// reached in practice.
				return new Boolean(value); 
			} catch (final Exception ex) {
				logger.error("Can't return boolean for property : " + value);
			}
		}
		return true;

	}

	/**
	 * With no property value the box is disabled and forced on, so the user cannot turn off a
	 * message that has no stored setting yet.
	 */
	private void setChecked() { 
		
		final String value = PropertyUtils.getSystemProperty(property);
		boolean ticked = true;
		if (value != null) {
			try {
				// Same parsing as isChecked, so the box state and the show/skip decision always
				// agree.
				ticked = (new Boolean(value)).booleanValue(); 
				checkBox.setEnabled(true);
				checkBox.setSelected(ticked);
				return;
			} catch (final Exception ex) {
				logger.error("Can't get boolean for property : " + value);
			}
		} 
		checkBox.setEnabled(false);
		checkBox.setSelected(true); // force so that we actually show the message always
	}

	private void setCheckBoxText(final String text) {
		if (text != null) {
			checkBox.setText(text);
		}
	}

	/**
	 *  Generic Error Dialog option
	 *
	 * @param  parent   Parent Component
	 * @param property The property
	 * @param checkText The Text to go on the check
	 * @param  message  The message
	 */
	public static void displayException(final JFrame parent, final String property, final String checkText, final String message) {
		final PropertyMessageDialog mb = new PropertyMessageDialog(parent, false, property, checkText);
		// Byte 2 and icon 10 are passed through to MessageDialog.show; their meaning is defined
		// there.
		mb.show(errorResourceString,message,BUTTON_OK,ICON_ALERT);
	}

	/**
	 *  Generic Error Dialog Option
	 *
	 * @param  parent   Parent Component
	 * @param property The property
	 * @param checkText The Text to go on the check
	 * @param  title    Title of Dialog
	 * @param  message  The message
	 */
	public static void displayException(final JFrame parent, final String property, final String checkText, final String title, final String message) {
		final PropertyMessageDialog mb = new PropertyMessageDialog(parent, false, property, checkText);
		mb.show(title,message,BUTTON_OK,ICON_ALERT);
	}

	/**
	 *  Generic Error Dialog Option
	 *
	 * @param property The property
	 * @param checkText The Text to go on the check
	 * @param  message  The message
	 */
	public static void displayException(final String property, final String checkText, final String message) {

		final PropertyMessageDialog mb = new PropertyMessageDialog(property, checkText);
		mb.show(errorResourceString,message,BUTTON_OK,ICON_ALERT);
	}

	/**
	 * Display an exception dialog
	 * @param parent
	 * @param property The property
	 * @param checkText The Text to go on the check
	 * @param message  The message
	 */
	public static void displayException(final JDialog parent, final String property, final String checkText, final String message) {
		final PropertyMessageDialog mb = new PropertyMessageDialog(parent, false, property, checkText);
		mb.show(errorResourceString,message,BUTTON_OK,ICON_ALERT);
	}

	/**
	 *  Generic Error Dialog Option
	 *
	 * @param  parent   Parent Component
	 * @param property The property
	 * @param checkText The Text to go on the check
	 * @param  title    Title of Dialog
	 * @param  message  The message
	 */
	public static void displayException(final JDialog parent, final String property, final String checkText, final String title, final String message) {
		final PropertyMessageDialog mb = new PropertyMessageDialog(parent, false, property, checkText);
		mb.show(title,message,BUTTON_OK,ICON_ALERT);
	}

	/**
	 * Information dialog option
	 *
	 * @param  parent   Parent component
	 * @param property The property
	 * @param checkText The Text to go on the check
	 * @param  message  The message
	 */
	public static void displayInformation(final JFrame parent, final String property, final String checkText, final String message) {
		displayInformation(parent,property,checkText,informationResourceString,message);
	}

	/**
	 * Information dialog option
	 *
	 * @param  parent   Parent component
	 * @param property The property
	 * @param checkText The Text to go on the check
	 * @param  title    Title of Dialog
	 * @param  message  The message
	 */
	public static void displayInformation(final JFrame parent, final String property, final String checkText, final String title, final String message) {
		final PropertyMessageDialog mb = new PropertyMessageDialog(parent, false, property, checkText);
		// The information, warning and yes/no helpers all pass icon 13 where the error helpers
		// pass 10.
		mb.show(title,message,BUTTON_OK,ICON_INFO);
	}

	/**
	 * Generic information dialog
	 *
	 * @param parent
	 * @param property The property
	 * @param checkText The Text to go on the check
	 * @param  message  The message
	 */
	public static void displayInformation(final JDialog parent, final String property, final String checkText, final String message) {
		displayInformation(parent,property,checkText,informationResourceString,message);
	}

	/**
	 * Generic Information dialog
	 * @param parent
	 * @param property The property
	 * @param checkText The Text to go on the check
	 * @param  title    Title for the dialog
	 * @param  message  The message
	 */
	public static void displayInformation(final JDialog parent, final String property, final String checkText, final String title, final String message) {
		final PropertyMessageDialog mb = new PropertyMessageDialog(parent, false, property, checkText);
		mb.show(title,message,BUTTON_OK,ICON_INFO);
	}

	/**
	 * Dialog warning option
	 * @param property The property
	 * @param checkText The Text to go on the check
	 * @param  parent  Parent Component
	 * @param  message The message
	 */
	public static void displayWarning(final JFrame parent, final String property, final String checkText, final String message) {
		displayWarning(parent,property,checkText,warningResourceString,message);
	}

	/**
	 * Dialog warning option
	 * @param property The property
	 * @param checkText The Text to go on the check
	 * @param  parent  Parent Component
	 * @param  title   Title of the dialog
	 * @param  message The message
	 */
	public static void displayWarning(final JFrame parent, final String property, final String checkText, final String title, final String message) {
		final PropertyMessageDialog mb = new PropertyMessageDialog(parent, false, property, checkText);
		mb.show(title,message,BUTTON_OK,ICON_INFO);
	}

	/**
	 * Generic warning dialog
	 * @param property The property
	 * @param checkText The Text to go on the check
	 * @param  parent
	 * @param  message
	 */
	public static void displayWarning(final JDialog parent, final String property, final String checkText, final String message) {
		displayWarning(parent,property,checkText,warningResourceString,message);
	}

	/**
	 * Generic warning dialog
	 * @param property The property
	 * @param checkText The Text to go on the check
	 * @param  parent
	 * @param  title    Title for the dialog
	 * @param  message  The message
	 */
	public static void displayWarning(final JDialog parent, final String property, final String checkText, final String title, final String message) {
		final PropertyMessageDialog mb = new PropertyMessageDialog(parent, false, property, checkText);
		mb.show(title,message,BUTTON_OK,ICON_INFO);
	}

	/**
	 *  Yes / No option dialog
	 *
	 * @param property The property
	 * @param checkText The Text to go on the check
	 * @param parent Parent Component
	 * @param  title   Title of the dialog
	 * @param  message The message
	 * @return         Select value
	 */
	public static byte displayYesNo(final JDialog parent, final String property, final String checkText, final String title, final String message) {
		final PropertyMessageDialog mb = new PropertyMessageDialog(parent, false, property, checkText);
		// Option set 9 is used for yes/no; the result comes from MessageDialog, or is 2 when the
		// dialog is suppressed.
		return mb.show(title,message,BUTTON_YES_NO,ICON_INFO);
	}

	/**
	 * Yes/No option dialog
	 *
	 * @param property The property
	 * @param checkText The Text to go on the check
	 * @param  parent  Parent component
	 * @param  title   Title of the dialog
	 * @param  message The message
	 * @return         Selected value
	 */
	public static byte displayYesNo(final JFrame parent, final String property, final String checkText, final String title, final String message) {
		final PropertyMessageDialog mb = new PropertyMessageDialog(parent, false, property, checkText);
		return mb.show(title,message,BUTTON_YES_NO,ICON_INFO);
	}

	/**
	 *  Yes / No / Cancel option dialog
	 *
	 * @param property The property
	 * @param checkText The Text to go on the check
	 * @param parent Parent Component
	 * @param  title   Title of the dialog
	 * @param  message The message
	 * @return         Select value
	 */
	public static byte displayYesNoCancel(final JDialog parent, final String property, final String checkText, final String title, final String message) {
		final PropertyMessageDialog mb = new PropertyMessageDialog(parent, false, property, checkText);
		// Option set 8 is used for yes/no/cancel; a suppressed dialog still returns 2.
		return mb.show(title,message,BUTTON_YES_NO_CANCEL,ICON_INFO);
	}

	/**
	 * Yes/No/Cancel option dialog
	 *
	 * @param property The property
	 * @param checkText The Text to go on the check
	 * @param  parent  Parent component
	 * @param  title   Title of the dialog
	 * @param  message The message
	 * @return         Selected value
	 */
	public static byte displayYesNoCancel(final JFrame parent, final String property, final String checkText, final String title, final String message) {
		final PropertyMessageDialog mb = new PropertyMessageDialog(parent, false, property, checkText);
		return mb.show(title,message,BUTTON_YES_NO_CANCEL,ICON_INFO);
	}
}
