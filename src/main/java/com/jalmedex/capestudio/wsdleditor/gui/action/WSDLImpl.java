/*
 * Lets the user open the WSDL documentation dialog and validate the WSDL being edited, reaching
 * the frame, file, view, panel and validation managers through one shared InstanceManager. Opening
 * documentation first offers to save, because the dialog is shown only once the file has a name
 * and no unsaved changes. Validation runs _validate on a SwingWorker thread. When the XML editor
 * panel is shown, that panel is validated first; in the visual view the full WSDL content is
 * validated afterwards, and the result goes to the status bar, an information dialog or a
 * validation result dialog.
 */
package com.jalmedex.capestudio.wsdleditor.gui.action;

import com.jalmedex.capestudio.common.gui.dialog.PropertyMessageDialog;
import com.jalmedex.capestudio.common.gui.dialog.ValidationResultDialog;
import com.jalmedex.capestudio.common.gui.util.SwingWorker;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.validation.ValidationResult;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.XMLEditorPanel;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Cursor;

public class WSDLImpl implements WSDL
{
	private static final Logger logger = LogControl.getLogger(FileImpl.class);

    /**
     * Source of every collaborator used here; set once by the constructor.
     */
    private InstanceManager instanceManager ;


    /**
     * Constructor
     * @param instanceManager
     */
    public WSDLImpl(InstanceManager instanceManager)
    {
        this.instanceManager = instanceManager ;
    }

	/**
	 * Document function
	 */
    public void document()
    {
        if (requiresSave())
        {
            byte result = PropertyMessageDialog.displayYesNo(instanceManager.getFrame(),
                    "cs.wsdleditor.documentation-display-save", null,
                    WSDLEditorResourceBundle.getHandle().getResourceString("MESSAGE_DIALOG_WARNING_TEXT"),
					WSDLEditorResourceBundle.getHandle().getResourceString("MESSAGE_DOCUMENTATION_DISPLAY_SAVE"));

			 // Read after the dialog returns and used alongside its answer to decide whether to
			 // save.
			 boolean display = PropertyUtils.getSystemPropertyAsBoolean(
										"cs.wsdleditor.documentation-display-save");

	        // Saves when the user answers yes, or when the property reads false, whatever the
	        // dialog returned.
	        if (result == PropertyMessageDialog.BUTTON_YES || !display)
	        {
			    instanceManager.getFileManager().save();
	        }

		// Checked again because the user may have declined, or the save may have left the file
		// unnamed or changed; in either case the documentation dialog is not opened.
		if (requiresSave()) return;
        }

		instanceManager.getWSDLDialogManager().showWSDLDocDialog() ;
    }

	/**
	 * Validate function
	 */
	public void validate()
	{
		// construct returns null because the caller never reads a worker result; all output goes
		// to the UI inside _validate.
		SwingWorker worker = new SwingWorker()
		{
			public Object construct()
			{
				_validate() ;
				return null ;
			}
		} ;
		worker.start() ;
	}

	/**
	 * True when there are unsaved changes or when the file has never been given a name.
	 */
	private boolean requiresSave()
	{
		return (instanceManager.getFileManager().isFileUpdated() ||
				instanceManager.getFileManager().getFileName() == null) ;
	}

	/**
	 * Validates the WSDL and displays the result in the status bar
	 */
	public void _validate()
	{
		WSDLEditorResourceBundle resourceBundle = WSDLEditorResourceBundle.getHandle();

		instanceManager.getToolBar().startAnimation();
		instanceManager.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)) ;
		instanceManager.getStatusBar().setText(resourceBundle.getResourceString("MESSAGE_VALIDATING")) ;
		Object result = null ;

		// Decides both which component is checked first and, further down, whether the whole WSDL
		// content is also validated.
		boolean textView = instanceManager.getViewManager().isTextView() ;
		if (textView)
		{
			result = instanceManager.getViewManager().getTextView() ;
		}
		else
		{
			result = instanceManager.getPanelManager().getCurrentPanel() ;
		}

		if (result instanceof XMLEditorPanel)
		{
			XMLEditorPanel panel = (XMLEditorPanel) result ;
			instanceManager.getStatusBar().setText("") ;

			boolean ok = instanceManager.getWSDLValidationManager().validateCurrentPanel(false) ;
			if (!ok)
			{
				// The cursor and animation are reset here, not through stopAnimation, so that the
				// error text stays in the status bar instead of being cleared.
				instanceManager.getStatusBar().setText(resourceBundle.getResourceString("MESSAGE_VALIDATE_ERROR")) ;
				instanceManager.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				instanceManager.getToolBar().stopAnimation();
				return;
			}
			else
			{
				instanceManager.getStatusBar().setText(resourceBundle.getResourceString("MESSAGE_VALIDATE_OK")) ;

				// In the text view a successful check ends here with an information dialog, and
				// the full WSDL check below is skipped.
				if (textView && !panel.getValidationResult().hasErrors()) // We need to tell the user that everything is OK
				{
					stopAnimation() ;
					PropertyMessageDialog.displayInformation(instanceManager.getFrame(),
								"cs.wsdleditor.validation-display-ok", null,
								WSDLEditorResourceBundle.getHandle().getResourceString("ACTION_WSDL_VALIDATE_NAME"),
								WSDLEditorResourceBundle.getHandle().getResourceString("MESSAGE_VALIDATE_OK")) ;
					return;
				}
				else
				if (!textView && !panel.getValidationResult().hasErrors()) // XML Editor Panel is OK, we should update the Visual Panel
				{
					DOMContent domContent = (DOMContent) panel.getContent();
					// An edited schema is rebuilt from the editor text so the visual panel shows
					// the new text; any other content is passed back unchanged.
					if (domContent instanceof XMLSchemaContent && panel.hasChanged())
					{
						try
						{
							instanceManager.getPanelManager().setCurrentPanel(
								new XMLSchemaContent(panel.getEditorPane().getText()));
						}
						catch (Exception exception)
						{
							// this should not happen, as the panel has been validated
							logger.error("Unable to update Schema Content." + exception.getMessage()) ;
						}
					}
					else
					{
						instanceManager.getPanelManager().setCurrentPanel(panel.getContent()) ;
					}
				}

				// Reached in the text view only when the panel passed the validation manager's
				// check but its own result still holds errors; this just resets the busy state and
				// returns.
				if (textView)
				{
					stopAnimation();
					return;
				}
			}
		}

        if (!textView) // text view is not currently displayed - validate WSDL Content
        {
            String content = null ;
            try
            {
                content = instanceManager.getWSDLDataManager().getWSDLManager().getWSDLContent().toString() ;
            }
            catch (Exception e)
            {
            }

		    ValidationResult validationResult = null ;

			// Validates the whole serialized WSDL against the data manager's system identifier; a
			// null result is then treated as success.
			validationResult = instanceManager.getWSDLValidationManager().getValidationProcess().validate(
					instanceManager.getWSDLDataManager().getSystemIdentifier(), content) ;
			// stopAnimation also clears the status bar, so the OK message is set after it, on the
			// success branch.
			stopAnimation(); // We want to stop animation before displaying the Dialog

			if (validationResult != null && validationResult.hasErrors())
			{
				ValidationResultDialog validationResultDialog = new ValidationResultDialog(instanceManager.getFrame(),
								WSDLEditorResourceBundle.getHandle().getResourceString("MESSAGE_VALIDATE_ERROR"), true);
				validationResultDialog.setResult(validationResult);
				validationResultDialog.show() ;
			}
			else // validation succeeded and no errors occured
			{
				instanceManager.getStatusBar().setText(resourceBundle.getResourceString("MESSAGE_VALIDATE_OK")) ;
				PropertyMessageDialog.displayInformation(instanceManager.getFrame(),
					"cs.wsdleditor.validation-display-ok",
					null,
					WSDLEditorResourceBundle.getHandle().getResourceString("ACTION_WSDL_VALIDATE_NAME"),
					WSDLEditorResourceBundle.getHandle().getResourceString("MESSAGE_VALIDATE_OK"));
			}
		}
	}

	/**
	 * Restores the default cursor, stops the toolbar animation and clears the status text, undoing
	 * the busy state set at the start of _validate.
	 */
	private void stopAnimation()
	{
		instanceManager.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		instanceManager.getToolBar().stopAnimation();
		instanceManager.getStatusBar().setText("") ;
	}
}
