/*
 * Carries out the schema commands on the XML schema embedded in the current WSDL, reaching every
 * editor component through the InstanceManager. Each command first calls canUpdateWSDL to bring
 * the model in line with the active view, then fetches the schema, asks a dialog for the new
 * content and passes the resulting fragment to insertSchemaType. insertSchemaType adds the
 * fragment to the CSDefinition, merges the namespaces it imports, refreshes the text view and
 * selects the new node. Import and export load or write schema files, and addImport, run inside a
 * SwingWorker, turns a loaded file into an xsd:import fragment. Errors are logged and shown in a
 * message dialog rather than passed to the caller.
 */
package com.jalmedex.capestudio.wsdleditor.gui.action;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.util.SwingWorker;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.io.DOMFile;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.jalmedex.capestudio.wsdleditor.gui.data.XMLSchemaArray;
import com.jalmedex.capestudio.wsdleditor.gui.data.XMLSchemaComplexType;
import com.jalmedex.capestudio.wsdleditor.gui.data.XMLSchemaElement;
import com.jalmedex.capestudio.wsdleditor.gui.data.XMLSchemaEnumeration;
import com.jalmedex.capestudio.wsdleditor.gui.data.XMLSchemaSimpleType;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.SchemaPanel;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Cursor;
import java.io.File;
import java.util.List;

public class SchemaImpl implements Schema {

	static final Logger logger = LogControl.getLogger(SchemaImpl.class);

	/**
	 * Every command and helper reads editor state through this, so it must be set, as the
	 * constructor does, before any command runs.
	 */
	InstanceManager instanceManager;

	public SchemaImpl(InstanceManager instanceManager) {
		this.instanceManager = instanceManager;
	}

	/**
	 * Returns false when the calling command must stop. In text view with edits, the editor text
	 * is written back as the WSDL content. In tree view on a SchemaPanel, the panel is validated,
	 * and a failed validation stops the command. Any other view state passes unchanged. An
	 * exception from any of these steps is shown in a dialog and also stops the command, so no
	 * edit is applied to a model that disagrees with the editor.
	 */
	private boolean canUpdateWSDL() {
		try {
			if (instanceManager.getViewManager().isTextView() && instanceManager.getViewManager().getTextView().hasChanged()) {
				instanceManager.getWSDLDataManager().setWSDLContent(instanceManager.getViewManager().getTextView().getEditorPane().getText());
			} else if (instanceManager.getViewManager().isTreeView() && instanceManager.getPanelManager().getCurrentPanel() instanceof SchemaPanel) {
				if (!instanceManager.getWSDLValidationManager().validateCurrentPanel()) {
					return false;
				}
			}
		} catch (Exception ex) {
			MessageDialog.displayException(instanceManager.getFrame(), ex.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Used for fragments that bring no namespaces of their own, such as the import built in
	 * addImport.
	 */
	private void insertSchemaType(XMLSchemaContent schema, SchemaFragmentContent content) throws Exception {
		insertSchemaType(schema, content, null);
	}

	/**
	 * Throws WSDLManipulationException through getDefinition when no definition is loaded. Callers
	 * catch it and display it.
	 */
	private void insertSchemaType(XMLSchemaContent schema, SchemaFragmentContent content, List imports) throws Exception {

		if (logger.isDebugEnabled()) {
			if (content != null) {
				logger.debug(content.toString());
			}
		}

		if (instanceManager.getViewManager().isTreeView() && instanceManager.getPanelManager().getCurrentPanel() instanceof SchemaPanel) {
			((SchemaPanel)instanceManager.getPanelManager().getCurrentPanel()).setHasChanged(false);
		}

		getDefinition().addSchemaType(schema, content);

		// Only namespaces the schema does not already import are added. For example, if the schema
		// imports A and the fragment needs [A, B], only B is appended, so repeated inserts do not
		// duplicate imports.
		if (imports != null) {
			List schemaImports = schema.getImportedNamespaces();
			for (int i = 0; i < imports.size(); i++) {
				if (!schemaImports.contains(imports.get(i))) {
					schema.addImportedNamespace(imports.get(i).toString());
				}
			}
		}

		// Only the text view is regenerated here, because it shows the serialized WSDL, which is
		// now out of date.
		if (instanceManager.getViewManager().isTextView()) {
			instanceManager.getWSDLDataManager().updateText();
		}

		// Runs after every model change above, so the selection and the undo mark apply to the
		// finished insert.
		instanceManager.getTreeManager().getCurrentTree().selectUserObject(content);
		instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
	}

	/**
	 * Writes the current schema to a chosen XSD path. A cancelled dialog or a missing schema ends
	 * the command without a message. When the system property cs.wsdleditor.embedded-schema-update
	 * is true, a worker then adds an import of the saved file to a copy of the schema stripped of
	 * its global types, and swaps that copy in for the original through updateSchema.
	 */
	public void exportSchema() {
		if (!canUpdateWSDL()) {
			return;
		}
		try {
			String filename = instanceManager.getWSDLDialogManager().showXSDSaveAsDialog(null);
			if (filename == null) {
				return;
			}
			final XMLSchemaContent oldSchema = instanceManager.getWSDLDataManager().getSchema();
			if (oldSchema == null) {
				return;
			}
			if (logger.isDebugEnabled()) {
				logger.debug("Exporting Schema to file: " + oldSchema);
			}
			// The file is written before the embedded schema changes, so the import added by the
			// worker points at a file that already exists.
			oldSchema.saveAs(new File(filename));
			if (PropertyUtils.getSystemPropertyAsBoolean("cs.wsdleditor.embedded-schema-update")) {
				// The clone leaves oldSchema untouched, so updateSchema still receives the
				// original alongside its replacement.
				final XMLSchemaContent schema = (XMLSchemaContent)oldSchema.clone();
				schema.removeGlobalTypes();
				// Nothing reads the worker's result, so failures in updateSchema are caught and
				// shown inside construct. addImport shows its own errors.
				SwingWorker worker = new SwingWorker() {
					public Object construct() {
						addImport(filename, schema);
						try {
							getDefinition().updateSchema(oldSchema, schema);
						} catch (Exception ex) {
							logger.error(ex.getMessage(), ex);
							MessageDialog.displayException(instanceManager.getFrame(), ex.getMessage());
						}
						return null;
					}
				};
				worker.start();
			}
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			MessageDialog.displayException(instanceManager.getFrame(), ex.getMessage());
		}
	}

	/**
	 * Asks the array dialog for a new array type built against the current schema; a null result
	 * means the user cancelled. The fragment goes to insertSchemaType together with the namespaces
	 * the array refers to.
	 */
	public void insertArray() {
		if (!canUpdateWSDL()) {
			return;
		}
		try {
			XMLSchemaContent schema = instanceManager.getWSDLDataManager().getSchema();
			if (schema == null) {
				return;
			}
			if (logger.isDebugEnabled()) {
				logger.debug("Adding Array to schema: " + schema);
			}
			XMLSchemaArray array = instanceManager.getWSDLDialogManager().showNewArrayDialog(schema);
			if (array == null) {
				logger.debug("Adding Array Cancelled.");
				return;
			}
			SchemaFragmentContent content = array.getSchemaFragmentContent();
			insertSchemaType(schema, content, array.getImportedNamespaces());
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			MessageDialog.displayException(instanceManager.getFrame(), ex.getMessage());
		}
	}

	/**
	 * Same flow as insertArray, using the complex-type dialog.
	 */
	public void insertComplexType() {
		if (!canUpdateWSDL()) {
			return;
		}
		try {
			XMLSchemaContent schema = instanceManager.getWSDLDataManager().getSchema();
			if (schema == null) {
				return;
			}
			if (logger.isDebugEnabled()) {
				logger.debug("Adding Complex Type to schema: " + schema);
			}
			XMLSchemaComplexType complexType = instanceManager.getWSDLDialogManager().showNewComplexTypeDialog(schema);
			if (complexType == null) {
				logger.debug("Adding Complex Type Cancelled.");
				return;
			}
			SchemaFragmentContent content = complexType.getSchemaFragmentContent();
			insertSchemaType(schema, content, complexType.getImportedNamespaces());
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			MessageDialog.displayException(instanceManager.getFrame(), ex.getMessage());
		}
	}

	/**
	 * Same flow as insertArray, using the dialog that builds an element from an existing type.
	 */
	public void insertElementFromType() {
		if (!canUpdateWSDL()) {
			return;
		}
		try {
			XMLSchemaContent schema = instanceManager.getWSDLDataManager().getSchema();
			if (schema == null) {
				return;
			}
			if (logger.isDebugEnabled()) {
				logger.debug("Adding Element created from Type to schema: " + schema);
			}
			XMLSchemaElement element = instanceManager.getWSDLDialogManager().showNewElementFromTypeDialog(schema);
			if (element == null) {
				logger.debug("Adding Element created from Type Cancelled.");
				return;
			}
			SchemaFragmentContent content = element.getSchemaFragmentContent();
			insertSchemaType(schema, content, element.getImportedNamespaces());
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			MessageDialog.displayException(instanceManager.getFrame(), ex.getMessage());
		}
	}

	/**
	 * Same flow as insertArray, using the enumeration dialog.
	 */
	public void insertEnumeration() {
		if (!canUpdateWSDL()) {
			return;
		}
		try {
			XMLSchemaContent schema = instanceManager.getWSDLDataManager().getSchema();
			if (schema == null) {
				return;
			}
			if (logger.isDebugEnabled()) {
				logger.debug("Adding Enumeration to schema: " + schema);
			}
			XMLSchemaEnumeration enumeration = instanceManager.getWSDLDialogManager().showNewEnumerationDialog(schema);
			if (enumeration == null) {
				logger.debug("Adding Enumeration Cancelled.");
				return;
			}
			SchemaFragmentContent content = enumeration.getSchemaFragmentContent();
			insertSchemaType(schema, content, enumeration.getImportedNamespaces());
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			MessageDialog.displayException(instanceManager.getFrame(), ex.getMessage());
		}
	}

	/**
	 * Asks for a location, then loads and inserts it in a SwingWorker through addImport. The catch
	 * block here covers only the dialog and the worker start; load failures are reported by
	 * addImport itself.
	 */
	public void insertImport() {
		if (!canUpdateWSDL()) {
			return;
		}
		try {
			final XMLSchemaContent schema = instanceManager.getWSDLDataManager().getSchema();
			if (schema == null) {
				return;
			}
			if (logger.isDebugEnabled()) {
				logger.debug("Adding Import to schema: " + schema);
			}
			final String importLocation = instanceManager.getWSDLDialogManager().showUDDILoadURLDialog();
			if (importLocation == null) {
				logger.debug("Adding Import Cancelled.");
				return;
			}
			SwingWorker worker = new SwingWorker() {
				public Object construct() {
					addImport(importLocation, schema);
					return null;
				}
			};
			worker.start();
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			MessageDialog.displayException(instanceManager.getFrame(), ex.getMessage());
		}
	}

	/**
	 * Same flow as insertArray, using the simple-type dialog.
	 */
	public void insertSimpleType() {
		if (!canUpdateWSDL()) {
			return;
		}
		try {
			XMLSchemaContent schema = instanceManager.getWSDLDataManager().getSchema();
			if (schema == null) {
				return;
			}
			if (logger.isDebugEnabled()) {
				logger.debug("Adding Simple Type to schema: " + schema);
			}
			XMLSchemaSimpleType simpleType = instanceManager.getWSDLDialogManager().showNewSimpleTypeDialog(schema);
			if (simpleType == null) {
				logger.debug("Adding Simple Type Cancelled.");
				return;
			}
			SchemaFragmentContent content = simpleType.getSchemaFragmentContent();
			insertSchemaType(schema, content, simpleType.getImportedNamespaces());
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			MessageDialog.displayException(instanceManager.getFrame(), ex.getMessage());
		}
	}

	/**
	 * Throws instead of returning null, so callers without a loaded definition fall into their
	 * catch-and-display path rather than a NullPointerException.
	 */
	final CSDefinition getDefinition() throws WSDLManipulationException {
		CSDefinition definition = instanceManager.getWSDLDataManager().getWSDLManager().getCSDefinition();
		if (definition == null) {
			throw new WSDLManipulationException("MANIPULATION_NO_DEFINITION_DEFINED");
		}
		return definition;
	}

	/**
	 * Shows a busy state of toolbar animation, wait cursor and status text while the file at
	 * importLocation is opened. A file that is not a schema only produces a message; a schema file
	 * gets an xsd:import fragment inserted into the given schema. stopAnimation runs on both the
	 * normal and the exception path, so the busy state is cleared either way.
	 */
	final void addImport(String importLocation, XMLSchemaContent schema){
		try {
			WSDLEditorResourceBundle resourceBundle = WSDLEditorResourceBundle.getHandle();
			instanceManager.getToolBar().startAnimation();
			instanceManager.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			instanceManager.getStatusBar().setText(resourceBundle.getResourceString("MESSAGE_IMPORTING") + " " + importLocation);
			DOMFile domFile = XMLOpener.openDOMFile(importLocation);
			// content type 0 is a schema document
			if (domFile.getContentType() != DOMFile.XML_SCHEMA_FILE) {
				MessageDialog.displayException(instanceManager.getFrame(), resourceBundle.getResourceString("MESSAGE_IMPORT_SCHEMA_FILES_ONLY"));
			} else {
				// For example, a file whose root has targetNamespace urn:a at location types.xsd
				// yields <xsd:import namespace="urn:a" schemaLocation="types.xsd"/>. When
				// targetNamespace is null or empty, the namespace attribute is left out. Both
				// values are attribute-escaped.
				String importString = "<xsd:import ";
				String namespace = domFile.getDOM().getDocumentElement().getAttribute("targetNamespace");
				if (namespace != null && namespace.length() > 0) {
					importString += "namespace=\"" + StringUtils.escapeAttribute(namespace) + "\" ";
				}
				importString += "schemaLocation=\"" + StringUtils.escapeAttribute(importLocation) + "\"/>";
				SchemaFragmentContent content = new SchemaFragmentContent(schema.getNamespaces(), importString);
				insertSchemaType(schema, content);
				// Moves the selection from the import fragment, which insertSchemaType selected,
				// to the schema node itself.
				instanceManager.getTreeManager().getCurrentTree().selectUserObject(schema);
				instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
			}
			stopAnimation();
		} catch (Exception ex) {
			stopAnimation();
			MessageDialog.displayException(instanceManager.getFrame(), ex.getMessage());
		}
	}

	/**
	 * Undoes each busy indicator set at the start of addImport.
	 */
	private void stopAnimation() {
		instanceManager.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		instanceManager.getToolBar().stopAnimation();
		instanceManager.getStatusBar().setText("");
	}

}
