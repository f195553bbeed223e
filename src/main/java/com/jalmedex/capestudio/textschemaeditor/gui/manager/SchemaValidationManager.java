package com.jalmedex.capestudio.textschemaeditor.gui.manager;

import com.jalmedex.capestudio.common.gui.util.SwingWorker;
import com.jalmedex.capestudio.common.xml.validation.ValidationError;
import com.jalmedex.capestudio.common.xml.validation.ValidationErrorType;
import com.jalmedex.capestudio.common.xml.validation.ValidationResult;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.manager.impl.BaseValidationManager;
import com.jalmedex.capestudio.editor.gui.panel.TextPanel;
import com.jalmedex.capestudio.textschemaeditor.gui.panel.BackgroundSchemaTextEditorPanel;
import com.jalmedex.capestudio.textschemaeditor.utils.EditorTextSchemaProcessor;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;
import com.jalmedex.xml.schema.som.Schema;

import java.io.StringReader;
import java.io.StringWriter;
import java.text.MessageFormat;

/**
 * Contains methods related to validating and verifying the the state of various
 * objects.
 * 
 * 
 */
public class SchemaValidationManager extends BaseValidationManager {

	/**
	 * The number to use for a default error code.
	 */
	private static final int DEFAULT_ERROR_CODE = 10000;

	/**
	 * A flag that indicates if the schema has been validated or not
	 */
	private boolean schemaValidated;

	/**
	 * A flag that indicates if the text has been validated or not
	 */
	private boolean textValidated;

	/**
	 * A flag that indicates the last validation
	 */
	private boolean lastValidation;

	/**
	 * The worker formatting the latest XML; an older one leaves the XML panel alone
	 */
	private SwingWorker xmlWorker;

	/**
	 * Creates a new SchemaValidationManager for the given InstanceManager.
	 * 
	 * @param instanceManager
	 *            the InstanceManager.
	 */
	public SchemaValidationManager(InstanceManager instanceManager) {
		super(instanceManager);
	}

	/**
	 * Re-validates the currently active panel.
	 * 
	 * @return true if successful.
	 */
	public boolean validateCurrentPanel() {
		// Each call stores its result, and SchemaPanelManager's tab listener reads it to decide
		// whether to revert a tab switch.
		lastValidation = validateTextViewPanel();
		return lastValidation;
	}

	/**
	 * Invalidate the text panel and the schema panel.
	 */
	public void invalidate() {
		invalidateSchema();
		invalidateText();
	}

	/**
	 * Invalidate the schema panel.
	 */
	public void invalidateSchema() {
		schemaValidated = false;
	}

	/**
	 * Invalidate the text panel.
	 */
	public void invalidateText() {
		textValidated = false;
	}
	
	/**
	 * Get the last validation
	 * 
	 * @return true if the last validation passed.
	 */
	public boolean getLastValidation() {
		return lastValidation;
	}

	/**
	 * Validates the currently displayed text view panel.
	 * 
	 * @return true if the validation passed, false if the validation has
	 *         failed.
	 */
	private boolean validateTextViewPanel() {
		// With validation switched off, every panel counts as valid.
		if (!validation) {
			return true;
		}
		SchemaPanelManager panelManager = getPanelManager();
		// The schema and XML tabs are both checked against the schema panel text; any other panel
		// passes.
		if (panelManager.isSchemaPanel() || panelManager.isXMLPanel()) {
			return validateSchemaPanel();
		} else if (panelManager.isTextPanel()) {
			return validateTextPanel();
		}
		return true;
	}

	/**
	 * Validate the schema panel. There are only three scenarios:
	 * <ol>
	 * <li>if the schema panel has not changed, and the text has a content
	 * model, then do nothing</li>
	 * <li>if the schema panel has not changed, and the text does not have a
	 * content model, then build the Schema and determine the content model for
	 * the Text</li>
	 * <li>if the schema panel has changed, then check both panels for errors</li>
	 * </ol>
	 * 
	 * @return true if the validation passed, false if the validation has
	 *         failed.
	 */
	private boolean validateSchemaPanel() {
		SchemaPanelManager panelManager = getPanelManager();
    ValidationResult result = new ValidationResult();
    
		if (!panelManager.getSchemaPanel().hasChanged()) {	
			// first we check to see if the schema panel has changed. If the 
			// panel hasn't changed and the text has been validated, then this
			// scenario holds:
			// 
			// * The text panel is linked with the correct schema
			if (schemaValidated)  {
				// The schema is unchanged and was already checked, so the stored result of the
				// current panel is reused instead of parsing again.
				return !((TextPanel) panelManager.getCurrentPanel())
						.getValidationResult().hasSeriousErrors();
			} 
			
			// if the schema panel hasn't changed, but the text panel has
			// been changed, then this scenario holds:
			//
			// * The text panel is linked with a previous version of the
			//   schema (the schema panel is always correct)
			
			// validate the text against the schema that is already created
			Schema schema = (Schema) getDataManager().getContent();
			
			// If there is no stored schema content, it is built from the schema panel; if that
			// fails, the text is not checked and the schema error is the result.
			if (schema == null) {
				schema = validateSchema(result);
			}
			
			if (schema != null) {
				validateText(schema, result);
			}
		} else {			
			// if the schema panel has been changed, then we need to align both
			// linked to the same previous version of the schema
			//
			// * The text panel is linked to the same previous
			//   version as the schema panel
			
			// validate both the text and the schema again
			result.add(validateText());
		}
		
		if (result.hasErrors()) {
			((TextPanel) panelManager.getCurrentPanel())
					.setValidationResult(result);
			
			if (result.hasSeriousErrors()) {
				// The flag is set even on failure, so the next call returns the stored result
				// until invalidateSchema clears it.
				schemaValidated = true;
				return false;
			}
		} else {
			((TextPanel) panelManager.getCurrentPanel())
					.setValidationResult(null);
		}
		schemaValidated = true;
		return true;
	}

	/**
	 * Validate the text panel. There are only three scenarios:
	 * <ol>
	 * <li>if the text or schema panel has not changed, and the text has been
	 * validated, has a content model, then do nothing</li>
	 * <li>if the schema panel has not changed, but the text panel has changed,
	 * then use the schema content to build the content model and validate the
	 * text</li>
	 * <li>if the schema panel has changed, then validate the text against the
	 * current schema content</li>
	 * </ol>
	 * 
	 * @return true if the validation passed, false if the validation has
	 *         failed.
	 */
	private boolean validateTextPanel() {
		SchemaPanelManager panelManager = getPanelManager();
    ValidationResult result = new ValidationResult();
    
		// A change in either panel means the stored content model may be out of date, so the text
		// is checked again.
		if (panelManager.getSchemaPanel().hasChanged() || 
				panelManager.getTextPanel().hasChanged()) {
			// if the schema or the panel has changed, then this scenario
			// holds:
			//
			// * The text panel is linked to an older version of the schema
			
			// validate the text against the current schema content
			Schema schema = (Schema) getDataManager().getContent();
			// The schema content may be null here, and it is passed on as is.
			validateText(schema, result);
		} else {
			// if the schema and text panel haven't changed, but the text
			// hasn't been validated, then since the 
			// text panel is linked with the correct schema
			// validate the text against the schema
			if (textValidated) {
				// Nothing has changed since the last check, so the stored result of the current
				// panel decides.
				return !((TextPanel) panelManager.getCurrentPanel())
						.getValidationResult().hasSeriousErrors();
			} 
			Schema schema = (Schema) getDataManager().getContent();
			validateText(schema, result);
		}
		
		// Only problems with serious errors fail the check; lesser ones are still shown on the
		// current panel.
		if (result != null && result.hasErrors()) {
			((TextPanel) panelManager.getCurrentPanel())
					.setValidationResult(result);
			
			if (result.hasSeriousErrors()) {
				textValidated = true;
				return false;
			}
		} else {
			((TextPanel) panelManager.getCurrentPanel())
					.setValidationResult(null);
		}
		textValidated = true;
		return true;
	}

	/**
	 * Validate the text for a given schema.
	 * 
	 * @param schema 
	 *            the schema to validate against.
	 * @return true if the validation passed, false if the validation has
	 *         failed.
	 */
	public boolean validateText(Schema schema) {
		SchemaPanelManager panelManager = getPanelManager();
    ValidationResult result = validateText(schema, new ValidationResult());
		if (result != null && result.hasErrors()) {

			((TextPanel) panelManager.getCurrentPanel())
					.setValidationResult(result);

			if (result.hasSeriousErrors()) {
				return false;
			}
		} else {
			((TextPanel) panelManager.getCurrentPanel())
					.setValidationResult(null);
		}
		return true;
	}

	/**
	 * Validates the schema and text.
	 * 
	 * @return the validation result.
	 */
	private ValidationResult validateText() {
    ValidationResult result = new ValidationResult();
    
		Schema schema = validateSchema(result);
		if (result.hasSeriousErrors()) {
			return result;
		}
		return validateText(schema, result);
	}

	/**
	 * Validates the text for the given schema and writes the XML to the
	 * selected editor
	 * 
	 * @return the validation result.
	 */
	private ValidationResult validateText(Schema schema, ValidationResult result) {
		SchemaPanelManager panelManager = getPanelManager();
		xmlWorker = null;
		
		// An empty document with no file name for slot 2 gives no warning when processing fails,
		// so a new empty editor shows no error.
		int currentLength =
				panelManager.getTextPanel().getEditorPane().getDocumentLength();

		// attempt to create the XML
		StringReader txtSchemaRdr = 
			new StringReader(panelManager.getTextPanel().getText());
		try {
			EditorTextSchemaProcessor processor = 
				new EditorTextSchemaProcessor(schema);
			
			// association token tracker allows the XML to knows which tokens
			// it should add to
			processor.setTokenTracker(getDataManager().getTokenTracker());
			
			StringWriter xmlWriter = new StringWriter();
			processor.textToXml(txtSchemaRdr, xmlWriter);
			// Tokens are updated before the XML is written, and in the failure branches too, so
			// highlighting follows every attempt.
			updateTokens();
			writeXML(xmlWriter);
		} catch (Exception e) {
			ValidationErrorType errorType = ValidationErrorType.WARNING;
			// Processing failures are only warnings, so they do not fail the check on their own.
			if (currentLength > 0 || getFileManager().getFileName(SchemaFileManager.TEXT) != null) {
				result.add(new ValidationError(e.getMessage(), errorType,
						DEFAULT_ERROR_CODE));
			}
			updateTokens();
			// After a failure the XML view is cleared instead of keeping output from older text.
			panelManager.getXMLPanel().setupPanel("");
      getFileManager().setFileUpdated(SchemaFileManager.XML);
		} catch (Error e) {
			String errorMessage = null;
			if (e instanceof OutOfMemoryError) {
				// For out-of-memory errors, the class name is reported instead of the message, and
				// garbage collection is requested first.
				System.gc();
				errorMessage = MessageFormat.format(instanceManager
								.getResourceBundle().getResourceString(
										"MESSAGE_UNABLE_TO_VALIDATE_SCHEMA"),
						new Object[] { e.getClass().getName() });
			} else {
				errorMessage = MessageFormat.format(instanceManager
						.getResourceBundle().getResourceString(
								"MESSAGE_UNABLE_TO_VALIDATE_SCHEMA"),
						new Object[] { e.getMessage() });
			}
			ValidationErrorType errorType = ValidationErrorType.WARNING;
			if (currentLength > 0 || getFileManager().getFileName(SchemaFileManager.TEXT) != null) {
				result.add(new ValidationError(errorMessage, errorType,
						DEFAULT_ERROR_CODE));
			}
			updateTokens();
			panelManager.getXMLPanel().setupPanel("");
      getFileManager().setFileUpdated(SchemaFileManager.XML);
		}

		return result;
	}

	/**
	 * get the data manager
	 * 
	 * @return the data manager
	 */
	private SchemaDataManager getDataManager() {
		return (SchemaDataManager) instanceManager.getDataManager();
	}

	/**
	 * get the file manager
	 * 
	 * @return the file manager
	 */
	final SchemaFileManager getFileManager() {
		return (SchemaFileManager) instanceManager.getFileManager();
	}
	
	/**
	 * get the panel manager
	 * 
	 * @return the panel manager
	 */
	final SchemaPanelManager getPanelManager() {
		return (SchemaPanelManager) instanceManager.getPanelManager();
	}

	/**
	 * update the tokens
	 */
	private void updateTokens() {
		getDataManager().setTokensUpdated();
		Object panel = getPanelManager().getTextPanel();
		if (panel instanceof BackgroundSchemaTextEditorPanel) {
			((BackgroundSchemaTextEditorPanel) panel).highlight();
		}
	}

	/**
	 * validates the schema
	 * 
	 * @param result
	 *            the result to update
	 * @return the schema if it can be validated
	 */
	private Schema validateSchema(ValidationResult result) {
		SchemaPanelManager panelManager = getPanelManager();
		Schema schema = null;
		try {
			schema = TextSchemaHelper.toSchema(getPanelManager().getSchemaPanel().getText());
	
				// ensure the schema can be written
			TextSchemaHelper.toString(schema);
		} catch (Exception e) {
			// Schema failures are errors, unlike the text-processing warnings, so they fail the
			// check.
			ValidationErrorType errorType = ValidationErrorType.ERROR;
			result.add(new ValidationError(e.getMessage(), errorType,
					DEFAULT_ERROR_CODE));
			xmlWorker = null;
			panelManager.getXMLPanel().setupPanel("");
			getFileManager().setFileUpdated(SchemaFileManager.XML);
		}
		// When parsing fails this is null; callers check the result for serious errors before they
		// use it.
		return schema;
	}

	/**
	 * write the XML
	 * 
	 * @param writer
	 *            the writer to use
	 */
	private void writeXML(final StringWriter writer) {
		// The XML is formatted on a worker thread; the panel is updated after the validation result
		// has been returned, on the event thread, and only by the latest worker.
		xmlWorker = new SwingWorker() {

			public Object construct() {
				return TextSchemaHelper.format(writer.toString());
			}

			public void finished() {
				if (xmlWorker != this) {
					return;
				}
				String xml = (String) get();
				String panelXML = getPanelManager().getXMLPanel().getText();

				// only update if the XML is different
				if (!xml.equals(panelXML)) {
					getPanelManager().getXMLPanel().setupPanel(xml);
          getFileManager().setFileUpdated(SchemaFileManager.XML);
				}
			}
		};
		xmlWorker.start();
	}
}
