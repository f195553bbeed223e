package com.jalmedex.capestudio.textschemaeditor.gui.dialog;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.tree.Tree;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.textschemaeditor.gui.panel.CreateFieldDelimitPanel;
import com.jalmedex.capestudio.textschemaeditor.gui.panel.CreateFieldIdentifyPanel;
import com.jalmedex.capestudio.textschemaeditor.gui.panel.CreateFieldInterpretPanel;
import com.jalmedex.capestudio.textschemaeditor.gui.resource.TextSchemaEditorResourceBundle;
import com.jalmedex.capestudio.textschemaeditor.gui.util.Step;
import com.jalmedex.capestudio.textschemaeditor.types.Field;
import com.jalmedex.capestudio.textschemaeditor.utils.FieldHelper;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Provides the dialog for creating fields in raw-text parsing scheme files.
 * <P>
 * The dialog steps users through identifying, delimiting and interpreting
 * a field.
 */
public class CreateFieldDialog extends JDialog {
	/**
	 * Logger 
	 */
	private static final Logger logger = 
		LogControl.getLogger(CreateFieldDialog.class);
	/**
	 * Default dialog width
	 */
	private static final int DIALOG_WIDTH = 550;
	
	/**
	 * Default dialog height
	 */
	private static final int DIALOG_HEIGHT = 450;

	/**
	 * Resource bundle
	 */
	private static TextSchemaEditorResourceBundle resourceBundle = 
		TextSchemaEditorResourceBundle.getHandle();
	
	private Field field;
	
	private String text;
	
	private boolean isCancelled;
	
	private JPanel topPanel = new JPanel();
	private JPanel centerPanel = new JPanel();
	private JPanel positionButtonPanel = new JPanel();
	private JPanel buttonPanel = new JPanel();

	private JPanel stepsPanel = new JPanel();
	
	private JPanel stepPanels[];
	
	private int stepIndex = 0;

	private BorderLayout dialogLayout = new BorderLayout();
	private BorderLayout topPanelLayout = new BorderLayout();
	private BorderLayout centerPanelLayout = new BorderLayout();
	private BorderLayout positionButtonPanelLayout = new BorderLayout();
	private CardLayout stepsLayout = new CardLayout();

	private Button cancelButton = new Button();
	private Button backButton = new Button();
	private Button nextButton = new Button();
	private Button finishButton = new Button();

	private static final String FINISH = resourceBundle.getResourceString(
		"BUTTON_TEXT_FINISH"
	);

	private InstanceManager instanceManager;

	/**
	 * Constructor.
	 */
	public CreateFieldDialog() {
		this((JFrame) null);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param instanceManager  The InstanceManager
	 */
	public CreateFieldDialog(InstanceManager instanceManager) {
		this(instanceManager.getFrame());
		
		this.instanceManager = instanceManager;
	}

	/**
	 * Constructor.
	 * 
	 * @param caller  The calling frame object
	 */
	public CreateFieldDialog(JFrame caller) {
		this(caller, true);
	}

	/**
	 * Constructor.
	 * 
	 * @param caller  The calling external JDialog object
	 */
	public CreateFieldDialog(JDialog caller) {
		this(caller, true);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param caller  The calling frame object
	 * @param modal   Is the dialog modal?
	 */
	public CreateFieldDialog(JFrame caller, boolean modal) {
		super(caller, modal);
		init();
		if (caller != null) {
			ComponentUtils.setDialogLocation(
				this,
				ComponentUtils.centerWindow(
					caller.getLocation(),
					caller.getSize(), 
					getSize()
				)
			);
		}
	}

	/**
	 * Constructor.
	 * 
	 * @param caller  The calling dialog object
	 * @param modal   Is the dialog modal?
	 */
	public CreateFieldDialog(JDialog caller, boolean modal) {
		super(caller, modal);
		init();
		if (caller != null) {
			// When opened from another dialog it takes its size from that dialog's insets and its
			// position from that dialog's location, rather than being centred.
			ComponentUtils.setDialogSize(this, ComponentUtils.getInsets(caller));
			ComponentUtils.setDialogLocation(this, caller.getLocation());
		}
	}

	/**
	 * Gets the field object associated with this dialog instance.
	 * 
	 * @return The field object associated with this dialog instance
	 */
	public Field getField() {
		return field;
	}

	/**
	 * Gets the underlying text segment.
	 * 
	 */
	public String getText() {
		return text; 
	}
	
	/**
	 * Any setup failure is only logged, so the dialog can still open partly built.
	 */
	private void init() {
		try {
			setupDialogFrame();
			setupPanelsLabelsTextfields();
			setupButtons();		
			addElements();
			initResources();
		} catch (Exception ex) {
			logger.error("Exception Generating "+getClass().getName(), ex);
		}
	}
	
	private void setupDialog(String text) {
		setupDialog(null, text);
	}
	
	/**
	 * Populate the various panels with info.
	 * 
	 */
	private void setupDialog(Field field, String text) {
		// A null text is stored as an empty string so later steps never see null.
		if(text == null) text = new String();
		this.text = text;
		if(field != null) {
			this.field = field;
		} else {
			// Without an existing field a new one is built from the text, named apart from the
			// current tree's node names when there is an instance manager with an open tree.
			Tree tree = instanceManager == null ? null : instanceManager.getTreeManager().getCurrentTree();
			this.field = 
				FieldHelper.createField(
					tree == null ? null : tree.getNodeNames(), 
					text
				);
		}		
		// Reopening the dialog always restarts at the first step, whatever step it was closed on.
		stepsLayout.first(stepsPanel);
		stepIndex = 0;
		resetButtons();
		((Step)stepPanels[0]).update();
	}

	/*
	 * Setup for the dialog's main frame
	 */
	private void setupDialogFrame() {
		setSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));
		setResizable(true);
		getContentPane().setLayout(dialogLayout);		
	}

	/*
	 * Setup steps panel, text panel, etc.
	 */
	private void setupPanelsLabelsTextfields() {
		// Preliminary setup.
		stepsPanel.setLayout(stepsLayout);
		topPanel.setLayout(topPanelLayout);
		positionButtonPanel.setLayout(positionButtonPanelLayout);
		centerPanel.setLayout(centerPanelLayout);
		centerPanel.setBorder(BorderConstants.INDENT_WITH_SPACE);
		
		// Setup the steps
		stepPanels = new JPanel[3];
		stepPanels[0] = new CreateFieldIdentifyPanel(this);
		stepPanels[1] = new CreateFieldDelimitPanel(this);
		stepPanels[2] = new CreateFieldInterpretPanel(this);
	}

	/*
	 * Fine-tune the buttons. This is primarily for the
	 * Back and Next buttons.
	 */
	private void resetButtons() {
		// Setup back button.
		if (stepIndex == 0) {
			// The back button is only ever disabled here, at step 0, and re-enabled when leaving
			// step 0 in nextButtonActionPerformed.
			backButton.setEnabled(false);
		}
		
		// Setup the next/back/finish buttons.
		if (	(stepIndex == 0) || 
				(stepIndex == (stepPanels.length-2))) {
			// Finish is a member of the panel only after the last step was reached; the check
			// avoids adding a second Next button.
			if (finishButton.isVisible()) {
				buttonPanel.remove(finishButton);
				buttonPanel.add(nextButton, null);
				buttonPanel.updateUI();
			}
		}	
	}

	/*
	 * Setup dialog buttons, etc.
	 */
	private void setupButtons() {
		cancelButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_CANCEL"));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButtonActionPerformed(e);
			}
		});

		nextButton.setPreferredSize(cancelButton.getPreferredSize());
		nextButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_NEXT"));
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				nextButtonActionPerformed(e);
			}
		});
		
		backButton.setPreferredSize(cancelButton.getPreferredSize());
		backButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_BACK"));
		backButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				backButtonActionPerformed(e);
			}
		});
		
		finishButton.setPreferredSize(cancelButton.getPreferredSize());
		finishButton.setText(
			resourceBundle.getResourceString("BUTTON_TEXT_FINISH")
		);
		finishButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				finishButtonActionPerformed(e);
			}
		});
	}	
	
	/*
	 * Add elements to the dialog.
	 */
	private void addElements() {	
		getContentPane().add(stepsPanel, BorderLayout.CENTER);
		stepsPanel.add(stepPanels[0], "IDENTIFY");
		stepsPanel.add(stepPanels[1], "DELIMIT");
		stepsPanel.add(stepPanels[2], "INTERPRET");
		((CardLayout)stepsPanel.getLayout()).first(stepsPanel);
		
		// Setup button panels, etc.
		getContentPane().add(positionButtonPanel, BorderLayout.SOUTH);
		positionButtonPanel.add(buttonPanel, BorderLayout.EAST);
		buttonPanel.add(cancelButton, null);
		buttonPanel.add(backButton, null);
		buttonPanel.add(nextButton, null);
	}

	/**
	 * Display the dialog window.
	 * 
	 * @return The created field if the dialog is completed successfully; otherwise, null
	 */
	public Field showDialog() {
		return this.showDialog(null);
	}
	
	/**
	 * Display the dialog window.
	 * 
	 * @return The created field if the dialog is completed successfully; otherwise, null
	 */
	public Field showDialog(String text) {
		return this.showDialog(null, text);
	}
	
	/**
	 * Display the dialog window.
	 * 
	 * @param field  The existing field object to modify
	 * @param text   The text associated with the field
	 * @return The created field if the dialog is completed successfully; otherwise, null
	 */
	public Field showDialog(Field field, String text) {
		// Starts as cancelled so that closing the window by any route other than finish returns
		// null.
		isCancelled = true;
		setupDialog(field, text);
		// On a modal dialog show blocks until hide is called, so isCancelled is read only after
		// the user is done.
		this.show();
		if(!isCancelled) {
			return this.field;
		} else {
			return null;
		}
	}
	
	/**
	 * Update various UI elements with resource-based information.
	 * 
	 */
	protected void initResources() {
		setTitle(resourceBundle.getResourceString("CREATE_FIELD_TITLE_TEXT"));
	}
	
	// --------------------------------------------------------- EVENT HANDLERS
	
	private void backButtonActionPerformed(ActionEvent e) {
		((CardLayout)stepsPanel.getLayout()).previous(stepsPanel);
		// Card order and stepIndex must move together; the back button is disabled at step 0, so
		// the index never goes below zero.
		stepIndex--;
		((Step)stepPanels[stepIndex]).update();
		resetButtons();
	}

	private void nextButtonActionPerformed(ActionEvent e) {
		try {
			((Step)stepPanels[stepIndex]).validatePanel();
		} catch(Exception ex) {
			MessageDialog.displayException(
				this,
				resourceBundle.getResourceString("MESSAGE_ERROR_VALIDATING_STEP_TITLE"),
				ex.getMessage()
			);
			return;
		}
		
		if (stepIndex == 0) {
			backButton.setEnabled(true);
		}
		// The field type is recomputed from the text on every forward move, so later steps see the
		// choices made earlier.
		FieldHelper.updateFieldType(field, text, null);
		((CardLayout)stepsPanel.getLayout()).next(stepsPanel);
		stepIndex++;
		((Step)stepPanels[stepIndex]).update();

		// On the last step, index 2, Next is replaced by Finish.
		if (stepIndex == stepPanels.length - 1) {
			buttonPanel.remove(nextButton);
			buttonPanel.add(finishButton, null);
			buttonPanel.updateUI();
		}

	}
	
	private void finishButtonActionPerformed(ActionEvent e) {
		finish();
	}

	/**
	 * Marks the dialog as completed and closes it.
	 */
	public void finish() {
		this.isCancelled = false;
		this.hide();
	}
	
	/**
	 * Cancelling leaves isCancelled true, so showDialog returns null.
	 */
	protected void cancelButtonActionPerformed(ActionEvent e) {
		this.hide();
	}

}
