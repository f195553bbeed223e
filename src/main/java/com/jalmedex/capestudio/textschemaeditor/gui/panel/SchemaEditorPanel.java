/*
 * Keeps a parsed Schema alongside its XML text in an editor pane. Given a Schema object, it
 * renders the schema as text; given anything else, it loads that object's toString text and parses
 * it back into a schema. setupPanel and setupPanelString clear isInit while they rewrite the pane,
 * so setHasChanged does not mark the file as updated during loading, and they set it again when
 * done. hasChanged confirms a change reported by the pane by comparing the pane text with the
 * schema rendered through TextSchemaHelper. findObject moves through the text by searching for
 * each step of an XPath in turn.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.panel;

import org.syntax.jedit.tokenmarker.TokenMarker;
import org.syntax.jedit.tokenmarker.XMLTokenMarker;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.panel.TextEditorPanel;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaValidationManager;
import com.jalmedex.capestudio.textschemaeditor.gui.menu.SchemaPopupMenu;
import com.jalmedex.capestudio.textschemaeditor.gui.tree.SchemaTreeNode;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.xml.schema.som.Capabilities;
import com.jalmedex.xml.schema.som.Schema;

import java.util.StringTokenizer;

public class SchemaEditorPanel extends TextEditorPanel {
	private static final Logger logger = LogControl.getLogger(SchemaEditorPanel.class);

	/**
	 * The schema matching the pane text, or null when no content was given or the text failed to
	 * parse.
	 */
	protected Schema schema;

	/**
	 * False while content is being loaded, so programmatic text changes do not flag the file as
	 * updated.
	 */
	private boolean isInit;	
	
	// Constructor

	public SchemaEditorPanel(InstanceManager instanceManager) {
		super(instanceManager);

		editorPane.setRightClickPopup(new SchemaPopupMenu(instanceManager));
	}
	
	// Abstract TextEditorPanel methods

	public Object getContent() {
		return schema;
	}	

	public boolean hasChanged() {
		if (schema == null) {
			return super.hasChanged();
		}

		// Compare the text only if the text has changed
		boolean changed = super.hasChanged();
		// A false base flag is returned as is, skipping the rendering below.
		if (!changed) {
			return changed;
		}
		
		// A reported change counts only if the rendered schema differs from the pane text, so
		// edits that restore the original text read as unchanged; any rendering failure counts as
		// a change.
		try {
			changed = TextSchemaHelper.toStringNoSlashR(schema).compareTo(editorPane.getText().toString()) != 0;
		} catch (Exception ex) {
			changed = true;
		}
		
		return changed;
	}	

	public void setHasChanged(boolean hasChanged) {
		super.setHasChanged(hasChanged);

		// Only a true value set after loading has finished marks the file updated; false never
		// clears the file flag.
		if (isInit) {
			if (hasChanged) {
				if (instanceManager != null) {
					instanceManager.getFileManager().setFileUpdated(true);
				}
			}
		}
	}
	
	public void findObject(Object object) {
		if (object == null) {
			return;
		}

		String xpath = null;
		// The XPath comes from a location-capable schema object or a tree node; anything else
		// leaves the pane untouched.
		if (object instanceof Capabilities.LocationCapable) {
			xpath = ((Capabilities.LocationCapable)object).getLocation();
		} else if (object instanceof SchemaTreeNode) {
			xpath = ((SchemaTreeNode)object).getXPath();
		}
		if (xpath == null) {
			return;
		}

		// Each path step becomes a search for an opening tag: "/schema/element[2]" calls find with
		// "<schema" once, then with "<element" twice.
		StringTokenizer strtok = new StringTokenizer(xpath, "/");
		String searchString = null;
		int num = -1;
		int numStart = -1;
		while (strtok.hasMoreElements()) {
			// Build search and replace tokens
			searchString = new StringBuffer().append("<").append((String) strtok.nextElement()).toString();
			if (searchString.endsWith("]")) {
				// numStart points just past '['; the digits up to the closing ']' give the repeat
				// count, and a non-numeric index throws NumberFormatException from the Integer
				// constructor.
				numStart = searchString.indexOf("[") + 1;
				num = new Integer(searchString.substring(numStart, searchString.length() - 1)).intValue();
				searchString = searchString.substring(0, numStart - 1);
				// The num tells us how many elements to find before we reach the one we require
				for (int i = 0; i < num; i++) {
					find(searchString);
				}
			} else {
				find(searchString);
			}
		}
	}

	// SchemaEditorPanel methods
	
	public void updatePane() {
		// Both cached validation results are dropped before the content is reloaded from the data
		// manager.
		getValidationManager().invalidateSchema();
		getValidationManager().invalidateText();

		setupPanel(instanceManager.getDataManager().getContent());
	}
	
	protected void setupPanelString(String text) {
		isInit = false;

		// The base class loads the text first; it is then parsed, and a parse failure leaves
		// schema null and the schema validation invalidated.
		super.setupPanelString(text);

		// Set up the Schema editor panel
		Schema content = null;
		try {
			content = TextSchemaHelper.toSchema(text);
		} catch (Exception ex) {
			logger.error(new StringBuffer().append("Setting up schema editor panel with invalid text : ").append(ex.getMessage()).toString());
			
			// Invalidate the schema
			getValidationManager().invalidateSchema();
		}
		// Now we have a schema allocated to the text
		schema = content;

		isInit = true;
	}
	
	public void setupPanel(Object object) {
		if (object == null) {
			// Set up the Schema editor panel
			schema = null;
			return;
		}
		
		if (!(object instanceof Schema)) {
			// Non-schema content such as raw text goes through the parsing path.
			setupPanelString(object.toString());
			return;
		}

		Schema content = (Schema)object;
		// When the new schema equals the current one, only the pane text is refreshed, without
		// resetting the base panel or isInit.
		if ((content == null && schema == null) 
			|| (content != null && content.equals(schema))) {
			try {
				// Only need to set the parsed text
				String newText = TextSchemaHelper.toStringNoSlashR(content);
				if (!editorPane.getText().equals(newText)) {
					editorPane.setText(newText);
				}
			} catch (Exception ex) {
				// Not a problem - there could be errors in the schema code
				logger.error(new StringBuffer().append("Unable to convert schema to text first : ").append(ex.getMessage()).toString());
			}
			return;
		}

		// From here the schema is replaced and the whole panel is rebuilt from its rendering; if
		// rendering fails, text stays null for super.setupPanel.
		isInit = false;

		String text = null;
		
		// Set up the Schema editor panel
		schema = content;
		
		if (content == null) {
			text = new String();
		} else {
			try {
				// Create text from the schema
				text = TextSchemaHelper.toStringNoSlashR(content);
			} catch (Exception ex) {
				logger.error(new StringBuffer().append("Unable to convert schema to text second : ").append(ex.getMessage()).toString());
			}
		}
		
		super.setupPanel(text);
		
		isInit = true;
	}
	
	protected TokenMarker getTokenMarker() {
		return new XMLTokenMarker();
	}
	
	private SchemaValidationManager getValidationManager() {
		// The cast requires the instance manager to supply a SchemaValidationManager, otherwise it
		// throws ClassCastException.
		return (SchemaValidationManager)instanceManager.getValidationManager();
	}	
}
