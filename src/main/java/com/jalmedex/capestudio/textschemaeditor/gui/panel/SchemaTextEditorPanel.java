/*
 * Text-schema editor pane that keeps the text selection and the tree selection in step, using the
 * data manager's ordered tokens, each with an offset, a length and an instance XPath. A caret
 * listener maps the current selection to token XPaths and asks the tree manager to select the
 * matching nodes. updateSelectedText goes the other way and selects the text span of a single
 * XPath. The updateSelected flag and the temporary removal of the caret listener stop these two
 * directions from triggering each other. Loading swaps control characters 1 and 3 for characters
 * 9786 and 9829, getText swaps them back, and significant text edits lead to validateText.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.panel;

import com.jalmedex.capestudio.common.gui.syntax.BaseTextAreaDefaults;
import com.jalmedex.capestudio.common.gui.syntax.EditTextArea;
import org.syntax.jedit.tokenmarker.TokenMarker;
import com.jalmedex.capestudio.common.gui.text.TextManipulator;
import com.jalmedex.capestudio.editor.gui.event.SignificantTextListener;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.panel.TextEditorPanel;
import com.jalmedex.capestudio.editor.gui.util.EditorUtils;
import com.jalmedex.capestudio.textschemaeditor.gui.event.NewLineCaretListener;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaDataManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaTreeManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaValidationManager;
import com.jalmedex.capestudio.textschemaeditor.gui.resource.TextSchemaEditorResourceDefaults;
import com.jalmedex.capestudio.textschemaeditor.gui.syntax.TSEditTextArea;
import com.jalmedex.capestudio.textschemaeditor.gui.syntax.TSTokenMarker;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;
import com.jalmedex.capestudio.textschemaeditor.utils.TokenPosition;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.serialization.textschema.tokens.TextSchemaToken;
import com.jalmedex.serialization.textschema.tokens.TextSchemaTokenTracker;
import com.jalmedex.xml.schema.som.Schema;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class SchemaTextEditorPanel extends TextEditorPanel {
	private static final Logger logger = LogControl.getLogger(SchemaTextEditorPanel.class);

	/**
	 * Created lazily by getTokenMarker and then reused, so getTSTokenMarker returns null before
	 * that first call.
	 */
	private TokenMarker tokenMarker;

	/**
	 * Reused list of the instance XPaths in the current selection, cleared on each caret update
	 * and kept free of duplicates.
	 */
	private List currentXPaths = new ArrayList();

	/**
	 * Held in a field so updateSelectedText can detach and reattach it around programmatic
	 * selection.
	 */
	private CaretListener caretListener;
	private SignificantTextListener textListener;

	// Need to block caret listener from resetting the selectUserObject in the tree
	private boolean updateSelected = true;

	// Constructor

	public SchemaTextEditorPanel(InstanceManager instanceManager) {
		super(instanceManager);

		editorPane.setUseTabAlways(true);

		// Use a fixed-width font
		editorPane.getPainter().setFont(TextSchemaEditorResourceDefaults.COURIER_FONT);
	}

	// SchemaTextEditorPanel methods
	
	public TSTokenMarker getTSTokenMarker() {
		return (TSTokenMarker)tokenMarker;
	}
	
	public TextSchemaTokenTracker getTokenTracker() {
		return getDataManager().getTokenTracker();
	}
	
	public void setHasChanged(boolean hasChanged) {
		super.setHasChanged(hasChanged);
		
		// Every true value marks the file updated with no loading guard; setupPanelString only
		// ever passes false.
		if (hasChanged) {
			if (instanceManager != null) {
				instanceManager.getFileManager().setFileUpdated(true);
			}
		}
	}
	
	public void updatePane() {
		// Only the text validation is invalidated here, not the schema validation.
		getValidationManager().invalidateText();
		setupPanel(instanceManager.getDataManager().getContent());
	}
	
	public String getText() {
		String content = editorPane.getText();
		// Reverses the substitution made in setupPanelString, so callers get characters 1 and 3
		// back.
		if (content.indexOf(9786) != -1) {
			content = content.replace((char)9786, (char)1);
		}

		if (content.indexOf(9829) != -1) {
			content = content.replace((char)9829, (char)3);
		}
		return content;
	}

	public synchronized boolean updateSelectedText(List xpaths) {
		// A false flag means this panel is itself driving the tree selection, so the call returns
		// at once instead of moving the caret again.
		if (!updateSelected) {
			return true;
		}

		// Detached so the programmatic select below does not feed back into the tree selection.
		editorPane.removeCaretListener(caretListener);
		// Null, empty or multi-path lists and an empty document just put the caret at the start
		// and report true.
		if (xpaths == null || xpaths.size() == 0 
			|| xpaths.size() > 1 || editorPane.getDocument().getLength() == 0) {
			editorPane.select(0,0);
			editorPane.requestFocus();
			editorPane.addCaretListener(caretListener);
			return true;
		}

		boolean updated = false;
		String xpath = (String)xpaths.get(0);
		TextSchemaToken[] tokens = getDataManager().getOrderedTokens();
		TokenPosition position = TextSchemaHelper.getPosition(xpath, tokens);
		int start = position.getStart();
		int finish = position.getFinish();

		// A path with no matching token leaves the caret at 0, and the method returns false.
		if (start == -1 || finish == -1) {
			// Keeping the focus in the text pane
			editorPane.select(0,0);
		} else {
			int origStart = start;

			// If the xpath immediately follows the \n then don't select the \n
			editorPane.select(start, finish);
			int startLine = editorPane.getLineOfOffset(start);
			startLine = editorPane.getLineOfOffset(start + startLine);
			int endStartOffset = editorPane.getLineEndOffset(startLine);
			// When the adjusted start sits at or after the last position of its line, start jumps
			// to that line's end offset.
			if (endStartOffset - 1 <= start + startLine) {
				start = endStartOffset;
			} else {
				start += startLine;
			}

			// Clamped so select never receives an offset past the document end.
			if (start > editorPane.getDocument().getLength()) {
				start = editorPane.getDocument().getLength();
			}

			// Adjust the finish offset by its line number
			int finishLine = editorPane.getLineOfOffset(finish);
			finishLine = editorPane.getLineOfOffset(finish + finishLine);
			finish += finishLine;
			int endFinishOffset = editorPane.getLineEndOffset(finishLine);
			int docLength = editorPane.getDocument().getLength();
			if (finish > docLength) {
				finish = docLength;
			}

			editorPane.select(start, finish);
			updated = true;

			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuffer().append("Token Start = ").append(origStart).toString());
				logger.debug(new StringBuffer().append("Start Line = ").append(startLine).toString());
				logger.debug(new StringBuffer().append("End Start Offset = ").append(endStartOffset).toString());
				logger.debug(new StringBuffer().append("Start = ").append(start).toString());
				logger.debug(new StringBuffer().append("Token Finish = ").append(finish).toString());
				logger.debug(new StringBuffer().append("Finish Line = ").append(finishLine).toString());
				logger.debug(new StringBuffer().append("End Finish Offset = ").append(endFinishOffset).toString());
				logger.debug(new StringBuffer().append("Finish = ").append(finish).toString());
				logger.debug(new StringBuffer().append("Document Length = ").append(docLength).toString());
			}
		}
		
		editorPane.requestFocus();

		// The listener is always reattached before returning, on every path.
		editorPane.addCaretListener(caretListener);

		return updated;
	}

	// Abstract TextEditorPanel methods

	protected EditTextArea createEditorPane() {
		return new TSEditTextArea(BaseTextAreaDefaults.getDefaults());
	}

	protected TokenMarker getTokenMarker() {
		// Built with the instance manager on first use; later calls return the same marker.
		if (tokenMarker == null) {
			tokenMarker = new TSTokenMarker(instanceManager);
		}
		return tokenMarker;
	}

	protected void init() {
		super.init();

		// Every caret move or selection change pushes the selection into the tree.
		caretListener = new CaretListener() {
			public void caretUpdate(CaretEvent e) {
				// Select the tree nodes matching the text selection
				updateCurrentTokens();
			}
		};

		editorPane.addCaretListener(caretListener);
		// Added once and never detached by updateSelectedText, unlike the selection listener.
		editorPane.addCaretListener(new NewLineCaretListener(editorPane));

		// Text edits reported as significant call back into validateText.
		TextManipulator textManipulator = new TextManipulator() {
			public void setText() {
				validateText();
			}
		};

		textListener = new SignificantTextListener(instanceManager, textManipulator);

		EditorUtils.addTextController(editorPane, textListener);
	}

	protected void setupPanelString(String content) {
		// The load is bracketed by removeListeners and addListeners.
		removeListeners();

		if (editorPane.getText().compareTo(content) != 0) {
			// Characters 1 and 3 are stored in the pane as 9786 and 9829; getText maps them back.
			if (content.indexOf((char)1) != -1) {
				content = content.replace((char)1, (char)9786);
			}
			if (content.indexOf((char)3) != -1) {
				content = content.replace((char)3, (char)9829);
			}
			editorPane.setText(content);

			// The caret moves only when there is text to move into.
			if (content.length() > 0) {
				// Move the caret to the start of the text
				editorPane.setCaretPosition(0);
			}
		}

		// Reset the validation result and the changed flag
		setValidationResult(null);
		// The validation result and the changed flag are reset even when the text was already the
		// same.
		setHasChanged(false);

		addListeners();
	}

	private synchronized void updateCurrentTokens() {
		// Collect the xpaths of the tokens in the current selection
		currentXPaths.clear();

		// Converting caret position from 2 dimensional position to a single offset position
		int start = editorPane.getSelectionStart() - editorPane.getSelectionStartLine();
		int end = editorPane.getSelectionEnd() - editorPane.getSelectionEndLine();

		TextSchemaToken token = null;
		TextSchemaToken firstToken = null;
		TextSchemaToken[] tokens = getDataManager().getOrderedTokens();
		int size = tokens.length;
		String xpath = null;
		for (int i = 0; i < size; i++) {
			token = tokens[i];
			// A token starting inside the selection is added unless it starts exactly at a
			// nonzero-width selection's end. Example: selection 5 to 12 adds a token at 8 of
			// length 10, but not one at 12 of length 3.
			if (token.getStart() >= start && token.getStart() <= end) {
				// The token starts after the selection start and before the finish
				if (token.getStart() == start) {
					// Add this token
					xpath = token.getInstanceXPath();
					if (!currentXPaths.contains(xpath)) {
						currentXPaths.add(xpath);
					}
				} else if (token.getStart() + token.getLength() <= end) {
					// The token finishes before the selection ends
					xpath = token.getInstanceXPath();
					if (!currentXPaths.contains(xpath)) {
						currentXPaths.add(xpath);
					}
				} else if (token.getStart() < end) {
					// The token finishes after the end but has selected part of the token
					xpath = token.getInstanceXPath();
					if (!currentXPaths.contains(xpath)) {
						currentXPaths.add(xpath);
					}
				}
			} else if (token.getStart() + token.getLength() > start 
				&& token.getStart() <= end) {
				// The token starts before the selection and finishes after it starts
				xpath = token.getInstanceXPath();
				if (!currentXPaths.contains(xpath)) {
					currentXPaths.add(xpath);
				}
			} else if (firstToken != null) {
				// Set the first token
				firstToken = token;
			}
		}
		
		if (size == 0 && firstToken != null) {
			// Has been deleted so select this
			xpath = firstToken.getInstanceXPath();
			if (!currentXPaths.contains(xpath)) {
				currentXPaths.add(xpath);
			}
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append("Current Tokens ").append(currentXPaths.toString()).toString());
		}
		
		// While the tree manager selects, any call to updateSelectedText returns without moving
		// the caret.
		updateSelected = false;

		// Selects the nodes of the tree and expands the tree if possible
		((SchemaTreeManager)instanceManager.getTreeManager()).selectUserObjectsFromXPaths(currentXPaths);

		updateSelected = true;

		// Keep the text pane focused
		editorPane.requestFocus();
	}

	private SchemaValidationManager getValidationManager() {
		return (SchemaValidationManager)instanceManager.getValidationManager();
	}		

	private SchemaDataManager getDataManager() {
		return (SchemaDataManager)instanceManager.getDataManager();
	}		

	private synchronized void validateText() {
		// The data manager's content is cast to Schema, so other content types throw
		// ClassCastException here.
		getValidationManager().validateText((Schema)getDataManager().getContent());
	}
}
