/*
 * Shows a text schema document in an editor pane and keeps its selection in step with a schema
 * tree through instance XPaths. setupPanel loads text from the instance manager's data manager
 * with the document listener detached, so loading never marks the panel as changed; later inserts
 * and removals do. When the caret moves, one listener writes line:column to the status bar, and
 * another turns the selection into token XPaths and passes them to the tree manager;
 * updateSelectedText goes the other way, and the updateSelected flag keeps the two from feeding
 * each other. Tokens are painted by type, validation errors appear in a split pane below the
 * editor, and find requests and clicks on the result table select ranges in the editor.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.panel;

import com.jalmedex.capestudio.common.find.FindCriteria;
import com.jalmedex.capestudio.common.gui.SplitPane;
import com.jalmedex.capestudio.common.gui.Table;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.panel.EditorPane;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import org.syntax.jedit.tokenmarker.TokenMarker;
import com.jalmedex.capestudio.common.gui.validation.ValidationResultPanel;
import com.jalmedex.capestudio.common.xml.validation.ValidationError;
import com.jalmedex.capestudio.common.xml.validation.ValidationResult;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.panel.TextPanel;
import com.jalmedex.capestudio.textschemaeditor.gui.event.NewLineCaretListener;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaDataManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaTreeManager;
import com.jalmedex.capestudio.textschemaeditor.gui.resource.TextSchemaEditorResourceDefaults;
import com.jalmedex.capestudio.textschemaeditor.gui.syntax.TSTextPane;
import com.jalmedex.capestudio.textschemaeditor.gui.syntax.TokenHighlightPainter;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;
import com.jalmedex.capestudio.textschemaeditor.utils.TokenPosition;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.serialization.textschema.tokens.TextSchemaToken;
import com.jalmedex.serialization.textschema.tokens.TextSchemaTokenType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

/**
 * Registers itself as the DocumentListener of the editor's document; only insertUpdate and
 * removeUpdate have an effect, and both set hasChanged.
 */
public class BackgroundSchemaTextEditorPanel extends JPanel implements TextPanel, DocumentListener {

	private static final Logger logger = LogControl.getLogger(BackgroundSchemaTextEditorPanel.class);

	/**
	 * Used as both the divider location and the resize weight of the split pane, so the editor
	 * gets three quarters of the height and three quarters of any extra space when the window
	 * grows.
	 */
	private static final double DEFAULT_SPLIT_PANE_HEIGHT = 0.75;
	
	/**
	 * Colour per token type; init turns each entry into an Options keyed by its type. doHighlight
	 * looks up the option by token type and uses it without a null check, so each token type that
	 * can reach highlighting needs an entry here.
	 */
	private static final TypeColor[] COLORS = new TypeColor[] {
			new TypeColor(TextSchemaTokenType.START_TAG, Color.cyan),
		new TypeColor(TextSchemaTokenType.END_TAG, Color.cyan),
		new TypeColor(TextSchemaTokenType.FORMAT, Color.green),
		new TypeColor(TextSchemaTokenType.QUOTED, Color.orange),
		new TypeColor(TextSchemaTokenType.SEPARATOR, Color.magenta),
		new TypeColor(TextSchemaTokenType.OCCURRENCE_SEPARATOR, Color.green),
		new TypeColor(TextSchemaTokenType.PADDING, Color.orange),
		new TypeColor(TextSchemaTokenType.FIXED_LENGTH, Color.lightGray),
		new TypeColor(TextSchemaTokenType.VALUE, Color.yellow)
		};
	
	protected BaseResourceBundle resourceBundle;
	
	private JPanel contentPanel = new JPanel();
	private BorderLayout thisBorderLayout = new BorderLayout();
	private BorderLayout contentBorderLayout = new BorderLayout();
	private JPanel textPanel = new JPanel();
	private BorderLayout textBorderLayout = new BorderLayout();
	private JScrollPane scrollPane = new JScrollPane();
	protected TSTextPane editorPane;
	/**
	 * Becomes true on any insert or remove in the document, and false again when setupPanelString
	 * loads new content.
	 */
	private boolean hasChanged;
	protected InstanceManager instanceManager;
	
	private SplitPane splitPane;
	protected ValidationResultPanel validationResultPanel;

	/**
	 * Column and line of the caret, both counted from 1, stored by evaluateCaretPosition.
	 */
	protected int charPos;
	protected int linePos;
	
	/**
	 * Maps TextSchemaTokenType to its Options; it is filled once in init.
	 */
	private Map options = new HashMap();
	/**
	 * Forwards caret moves to updateCurrentTokens. It is attached only in updateSelectedText and
	 * updateCurrentTokens, never in init, so the tree does not follow the caret until
	 * updateSelectedText has run once. Both methods detach it while they call select and
	 * requestFocus, so their own caret changes do not re-enter.
	 */
	private CaretListener caretListener;
	/**
	 * Reused list of distinct instance XPaths for the current selection; it is cleared at the
	 * start of each updateCurrentTokens.
	 */
	private List currentXPaths;
	/**
	 * Set to false only while updateCurrentTokens pushes XPaths to the tree manager; during that
	 * time updateSelectedText returns at once, so the tree's reaction cannot move the editor
	 * selection back.
	 */
	private boolean updateSelected;

	/**
	 * The order matters: init creates editorPane and validationResultPanel, which addListeners and
	 * addResultClickListener then use.
	 */
	public BackgroundSchemaTextEditorPanel(InstanceManager aInstanceManager) {
		instanceManager = aInstanceManager;
		resourceBundle = instanceManager.getResourceBundle();
		currentXPaths = new ArrayList();
		updateSelected = true;
		init();
		addListeners();
		addResultClickListener();
	}

	public int getCharPosition() {
		return charPos;
	}

	public int getLinePosition() {
		return linePos;
	}

	/**
	 * Returns the editor text as a String rather than a parsed object.
	 */
	public Object getContent() {
		return editorPane.getText();
	}

	public EditorPane getEditorPane() {
		return editorPane;
	}

	public String getText() {
		return editorPane.getText();
	}

	public int getLength() {
		return editorPane.getDocumentLength();
	}

	/**
	 * Reloads from the data manager, which replaces any unsaved edits and clears the validation
	 * results.
	 */
	public void updatePane() {
		setupPanel(instanceManager.getDataManager().getContent());
	}

	/**
	 * Detaching the listener first keeps setText from setting hasChanged. Text that is already
	 * equal is not set again, so the caret stays where it is in that case.
	 */
	protected void setupPanelString(String content) {
		removeListeners();
		
		if (editorPane.getText().compareTo(content) != 0) {
			editorPane.setText(content);
			// The caret is moved to 0 only for non-empty content.
			if (content.length() > 0) {
				editorPane.setCaretPosition(0);
			}
		}
		
		// Clearing the results also makes setupUI drop the split pane and show the editor alone.
		setValidationResult(null);
		setHasChanged(false);
		addListeners();
	}

	/**
	 * A null content loads as an empty document; any other object loads as its toString text.
	 */
	public void setupPanel(Object content) {
		if ( (content != null)) {
			setupPanelString(content.toString());	
		} else {
			setupPanelString(new String());
		}
	}

	public boolean hasChanged() {
		return hasChanged;
	}

	/**
	 * Registers on the document the editor holds now, so each call must be paired with
	 * removeListeners on that same document to avoid duplicate events.
	 */
	protected void addListeners() {
		editorPane.getDocument().addDocumentListener(this);
	}

	protected void removeListeners() {
		editorPane.getDocument().removeDocumentListener(this);
	}

	protected TokenMarker getTokenMarker() {
		return null;
	}

	/**
	 * A zero minimum size and a zero preferred height let the scroll pane and the split pane
	 * shrink the editor freely; the DefaultHighlighter is the one doHighlight and removeHighlights
	 * work on.
	 */
	protected TSTextPane createEditorPane() {
		TSTextPane pane = new TSTextPane();
		pane.setFont(TextSchemaEditorResourceDefaults.COURIER_FONT);
		
		pane.setHighlighter(new DefaultHighlighter());
		pane.setMinimumSize(new Dimension(0,0));
		pane.setPreferredSize(new Dimension(400, 0));
		
		return pane;
	}

	/**
	 * Builds the component tree. Exceptions are logged, not thrown, so a failure part way through
	 * leaves the panel only partly built.
	 */
	protected void init() {
		try {
			setLayout(thisBorderLayout);
			
			editorPane = createEditorPane();
			scrollPane.getViewport().add(editorPane, null);
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			textPanel.setLayout(textBorderLayout);
			
			validationResultPanel = new ValidationResultPanel();
			splitPane = new SplitPane(JSplitPane.VERTICAL_SPLIT, scrollPane, validationResultPanel);
			splitPane.setOneTouchExpandable(true);
			
			// Only created here; see the caretListener field for when it is attached.
			caretListener = new CaretListener() {
				public void caretUpdate(CaretEvent e) {
					updateCurrentTokens();
				}
			};
			
			// add caret listener for caret position.
			editorPane.addCaretListener(new CaretListener() {
				public void caretUpdate(CaretEvent e) {
					evaluateCaretPosition();
				}
			});
			
			editorPane.addCaretListener(new NewLineCaretListener(editorPane));
	        
			editorPane.addFocusListener(new BackgroundSchemaTextEditorPanelClosure3(this));
			
			// Builds one Options per COLORS entry, each with its own painter, and disables
			// painting for VALUE, FORMAT and QUOTED tokens.
			for (int i = 0; i < COLORS.length; i++) {
				Options option = new Options(COLORS[i]);
				option.setPainter(new TokenHighlightPainter(COLORS[i].color));
				
				//Value, format and quoted tokens are not highlighted.
				if (COLORS[i].getType() == TextSchemaTokenType.VALUE
				|| COLORS[i].getType() == TextSchemaTokenType.FORMAT
				|| COLORS[i].getType() == TextSchemaTokenType.QUOTED) {
					option.setEnabled(false);
				}
				options.put(COLORS[i].getType(), option);
			}
			
			// setupUI must run after validationResultPanel exists, because it reads the row count
			// of its table.
			setupUI();
			contentPanel.setLayout(contentBorderLayout);
			contentPanel.add(textPanel, "Center");
			add(contentPanel, "Center");
		}
		catch(Exception ex) {
			logger.error("Exception Generating "+getClass().getName(), ex);
		}
	} 
	
	/**
	 * Selects the editor text of one tree XPath. It returns true when the update is suppressed or
	 * there is nothing to select (null, empty or more than one XPath, or an empty document; these
	 * select 0,0). It returns the found flag otherwise, which is false when the helper gives -1
	 * for either end. It is synchronized with updateCurrentTokens.
	 */
	public synchronized boolean updateSelectedText(List selectedXPaths) {
		//Stop the caret listener from firing off a new selection.
		if (!updateSelected)
		{
			return true;
		}
		
		editorPane.removeCaretListener(caretListener);

		// Together, the two size tests mean exactly one XPath.
		if (selectedXPaths != null && selectedXPaths.size() != 0 && selectedXPaths.size() <= 1
					&& editorPane.getDocument().getLength() != 0) {
			
			boolean updated = false;
			String xpath = ((String)selectedXPaths.get(0));
			TextSchemaToken[] tokens = getDataManager().getOrderedTokens();
			
			TokenPosition position = TextSchemaHelper.getPosition(xpath, tokens);

			int start = position.getStart();
			int finish = position.getFinish();
		
			if (start != -1 && finish != -1) {
				int origStart = start;
				String text = "";
				try {
					text = editorPane.getDocument().getText(0, editorPane.getDocumentLength());
				} catch (BadLocationException ex) {
					logger.debug("Unable to get text : " + ex.getMessage());
				}

				//add offset to account for line breaks
				start = start + TextSchemaHelper.countNewLines(text, start);
				finish = finish + TextSchemaHelper.countNewLines(text, finish);
				int docLength = editorPane.getDocumentLength();

				if (start > docLength) {
					start = docLength; 
				}
				
				if (finish > docLength) {
					finish = docLength;
				}
				 
				// Token highlights that lie wholly inside the range are removed before the range
				// is selected.
				removeHighlights(start, finish);
				editorPane.select(start,finish);
				updated = true;
				
				if (logger.isDebugEnabled()) {
					logger.debug("Token Start = " + origStart);
					logger.debug("Start = " + start);
					logger.debug("Token Finish = " + finish);
					logger.debug("Finish = " + finish);
					logger.debug("Document Length = " + docLength);
				}
			}
			else {
				editorPane.select(0,0);
			}
			// Focus is requested before the listener is attached again, so any caret event from
			// the focus change does not reach updateCurrentTokens.
			editorPane.requestFocus();
			editorPane.addCaretListener(caretListener);
			return updated;
		}

		//If nothing to update, just select 0,0
		editorPane.select(0,0);
		editorPane.requestFocus();
		editorPane.addCaretListener(caretListener);
		return true;
	}
	
	/**
	 * Collects the XPaths of tokens that start inside the selection or straddle its start, then
	 * sends them to the tree. For a selection of 5..9, a token at 3 with length 4 (ending at 7) is
	 * taken, a token at 3 with length 2 (ending at 5) is not, and a token at 9 with length 3 is
	 * skipped because it starts at the selection end and runs past it. With an empty selection, a
	 * token starting exactly at the caret is taken. The contains checks keep each XPath once.
	 */
	private synchronized void updateCurrentTokens() {
		editorPane.removeCaretListener(caretListener);
		currentXPaths.clear();
		
		int start = editorPane.getSelectionStart();
		int end = editorPane.getSelectionEnd();
		
		TextSchemaToken token = null;
		TextSchemaToken firstToken = null;
		TextSchemaToken[] tokens = getDataManager().getOrderedTokens();
		
		int size = tokens.length;
		String xpath = null;
		
		for (int i = 0; i < size; i++) {
		    token = tokens[i];
			// get XPath associated with this position.
			if (token.getStart() >= start && token.getStart() <= end) {
				
				// want to add this token to the list.
				if (token.getStart() == start) {
					
					xpath = token.getInstanceXPath();

					if (!currentXPaths.contains(xpath)) {
						currentXPaths.add(xpath);
					}
				}
				else if (token.getStart() + token.getLength() <= end) {

					xpath = token.getInstanceXPath();

					if (!currentXPaths.contains(xpath)) {
						currentXPaths.add(xpath);
					}
				} else if (token.getStart() < end) {

					xpath = token.getInstanceXPath();

					if (!currentXPaths.contains(xpath)) {
						currentXPaths.add(xpath);
					}
				}					
			} else if (token.getStart() + token.getLength() > start 
								&& token.getStart() <= end ) {

				xpath = token.getInstanceXPath();

				if (!currentXPaths.contains(xpath)) {
					currentXPaths.add(xpath);
				}
			}
			else if (firstToken != null) {
				firstToken = token;
			}
		}
		
		if (size == 0 && firstToken != null) {

			xpath = firstToken.getInstanceXPath();

			if (!currentXPaths.contains(xpath)) {
				currentXPaths.add(xpath);
			}
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("Current Tokens "  + currentXPaths.toString());
		}
		// Clearing updateSelected around the tree call makes the tree's selection callback into
		// updateSelectedText a no-op.
		updateSelected = false;
		((SchemaTreeManager)instanceManager.getTreeManager()).selectUserObjectsFromXPaths(currentXPaths);
		updateSelected = true;
		editorPane.requestFocus();
		editorPane.addCaretListener(caretListener);
	}

	
	/**
	 * Rebuilt on each call to setValidationResult. With no error rows, the scroll pane fills the
	 * panel; otherwise it goes in the top half of the vertical split pane, with the results below
	 * it.
	 */
	private void setupUI() {
		textPanel.removeAll();
		
		int numberOfErrors = validationResultPanel.getTable().getRowCount();

		if ( numberOfErrors == 0 ) {
			textPanel.add(scrollPane, BorderLayout.CENTER);
		} else {
			splitPane.setLeftComponent(scrollPane);
			splitPane.setDividerLocation(DEFAULT_SPLIT_PANE_HEIGHT);
			splitPane.setResizeWeight(DEFAULT_SPLIT_PANE_HEIGHT);
			textPanel.add(splitPane, BorderLayout.CENTER);
		}
	}

	public void setHasChanged(boolean hasChanged) {
		this.hasChanged = hasChanged;
	}

	public ValidationResult getValidationResult() {
		return validationResultPanel.getErrors();
	}
	
	/**
	 * The component tree has to be rebuilt after the errors change, because the error count
	 * decides whether the split pane is shown.
	 */
	public void setValidationResult(ValidationResult result) {
		validationResultPanel.setErrors(result);
		setupUI();
		
		updateUI();
	}
	
	/**
	 * Attribute changes are not counted as edits; only inserts and removals set hasChanged.
	 */
	public void changedUpdate(DocumentEvent e) {
		//ignore this
	}

	public void insertUpdate(DocumentEvent e) {
		
		if (logger.isDebugEnabled()) {
			logger.debug("Insert Update : " + e.getType());
		}
		setHasChanged(true);
	}

	public void removeUpdate(DocumentEvent e) {
		
		if (logger.isDebugEnabled()) {
			logger.debug("Remove Update : " + e.getType());
		}
		setHasChanged(true);
	}
	
	private void addResultClickListener() {
		validationResultPanel.getTable().addMouseListener(new BackgroundSchemaTextEditorPanelClosure4(this));
	}
	
	/**
	 * Column 1 of the result table holds the ValidationError. A single click selects the error's
	 * whole line, and a double click selects at its line and character. Negative values mean the
	 * error has no location, so nothing is selected.
	 */
	protected void resultTableMouseClicked(MouseEvent e) {
		if(e.getClickCount() == 1) {
			Table table = validationResultPanel.getTable();
			Object object = table.getValueAt(table.getSelectedRow(), 1);
			if(object instanceof ValidationError) {
				ValidationError error = (ValidationError)object;
				if(error.getLineNumber() >= 0) {
					findObject(error.getLineNumber());
				}
			}
		}
		else if(e.getClickCount() == 2) {
			Table table = validationResultPanel.getTable();
			Object object = table.getValueAt(table.getSelectedRow(), 1);
			if(object instanceof ValidationError) {
				ValidationError error = (ValidationError)object;
				if (error.getLineNumber() >= 0 && error.getCharacterPosition() >= 0) {
					findObject(error.getLineNumber(), error.getCharacterPosition());
				}
			}
		}
	}
	
	/**
	 * Stores the criteria and searches with ignoreStart false, so the selected-text and from-start
	 * options take effect.
	 */
	public void find(FindCriteria criteria) {
		instanceManager.getFindManager().setFindCriteria(criteria);
		
		find(false);
	}

	/**
	 * Builds default criteria for the text and searches onward from the caret.
	 */
	public void find(String text) {
		FindCriteria criteria = new FindCriteria();
		criteria.setText(text);
		instanceManager.getFindManager().setFindCriteria(criteria);
		
		find(true);
	}
	
	/**
	 * Reuses the stored criteria and continues from the caret.
	 */
	public void findNext() {
		find(true);
	}
			
	/**
	 * Searches within offset..endOffset of the text. In selected-text mode that range is the
	 * current selection, and an empty selection is reported as not found. A forward search starts
	 * at the caret and wraps to the first match. A backward search only looks at text ending one
	 * character before the caret: with a previous match selected at 10..15 and the caret at 15, it
	 * looks at 0..14, so it finds an earlier match, or wraps to the last one.
	 */
	private void find(boolean ignoreStart) {
		FindCriteria criteria = instanceManager.getFindManager().getFindCriteria();
		String textToFind = criteria.getText();
		if(textToFind == null || textToFind.length() == 0) {
			return;
		}
		int offset = 0;
		int endOffset = -1;
		if(criteria.isSelectedText() && !ignoreStart) {
			if(editorPane.getSelectionStart() == editorPane.getSelectionEnd()) {
				messageStringNotFound(textToFind);
				return;
			}
			offset = editorPane.getSelectionStart();
			endOffset = editorPane.getSelectionEnd();
		}
		// A range end of -1 (no selection range) or 0 means search to the end of the text.
		if(endOffset == -1 || endOffset == 0) {
			endOffset = editorPane.getText().length();
		}
		String text = null;
		// Case-insensitive. So let's parse against lowercase string.
		if(!criteria.isCaseSensitive()) {
			try { 
				text = editorPane.getText(offset, endOffset - offset).toLowerCase();
			} catch (Exception ex) {
				logger.debug("Unable to get text : " + ex.getMessage());
			}
			textToFind = textToFind.toLowerCase();
		} else {
			try {
				text = editorPane.getText(offset, endOffset - offset);
			} catch (Exception ex) {
				logger.debug("Unable to get text : " + ex.getMessage());
			} 
		}
		int index = 0;
		if(!criteria.isFromStart() || (criteria.isFromStart() && ignoreStart)) {
			if(criteria.isForward()) {
				index = text.indexOf(textToFind, editorPane.getCaretPosition() - offset);
				if(index == -1) {
					index = text.indexOf(textToFind);
				}
			}
			else {
				index = text.substring(0, Math.max(0, editorPane.getCaretPosition() - 1 - offset)).lastIndexOf(textToFind);
				if(index == -1) {
					index = text.lastIndexOf(textToFind);
				}
			}
		}
		else {
			if(criteria.isForward()) {
				index = text.indexOf(textToFind);
			}
			else {
				index = text.lastIndexOf(textToFind);
			}
		}
		
		// The index is relative to the searched range, so adding offset turns it back into a
		// document offset.
		if(index > -1) {
			index = index + offset;
		}
			
		if (logger.isDebugEnabled()) {
			logger.debug("Finding Text [" + textToFind + "] at index [" + index + "]");
		}
		
		if(index > - 1) {
			editorPane.select(index, index + textToFind.length());
			editorPane.requestFocus();
		}
		else {
			messageStringNotFound(criteria.getText());
		}
	}
	
	protected void findObject(int line) {
		String text = editorPane.getText();
		findObject(line, text);
	}
	
	protected void findObject(int line, String text) {
		if(text == null) {
			return;
		}
		int offset = 0;
		for(int i = 1; i < line; i++) {
			offset = text.indexOf("\n", offset + 1);
		}
		offset = offset + 1;
		int endOffset = text.indexOf("\n", offset);
		if(endOffset == -1) {
			endOffset = editorPane.getDocument().getLength();
		}
		if(text.charAt(endOffset - 1) == '\r') {
			endOffset--;
		}
		if(offset > editorPane.getDocument().getLength()) {
			offset = editorPane.getDocument().getLength();
		}
		editorPane.select(offset, endOffset);
		editorPane.requestFocus();
	}
	
	protected void findObject(int line, int charPos) {
		String text = editorPane.getText();
		findObject(line, charPos, text);
	}
	
	/**
	 * Adds charPos to the offset of the newline before the line, clamps that sum to the document
	 * length, and selects the single character that ends there. It steps back one when the
	 * character before it is a carriage return.
	 */
	protected void findObject(int line, int charPos, String text) {
		if(text == null) {
			return;
		}
		int offset = 0;
		for(int i = 1; i < line; i++) {
			offset = text.indexOf("\n", offset + 1);
		}
		offset = offset + charPos;
		
		if(offset > editorPane.getDocument().getLength()) {
			offset = editorPane.getDocument().getLength();
		}
		
		// strip the carriage-return if it exists
		if(text.charAt(offset - 1) == '\r') {
			offset--;
		}
				
		// highlight match
		editorPane.select(offset - 1, offset );
		editorPane.requestFocus();
	}
	
	public void findObject(Object object) {
		logger.debug("findObject(Object) not implemented.");
	}
	
	/**
	 * The message is formatted with the search string, then shown both in the status bar and in a
	 * warning dialog.
	 */
	private void messageStringNotFound(String textToFind) {
		String messageText = MessageFormat.format(resourceBundle.getResourceString("MESSAGE_FIND_STRING_NOT_FOUND"), new Object[] {textToFind});
		instanceManager.getStatusBar().setText(messageText);
		MessageDialog.displayWarning(instanceManager.getFrame(), resourceBundle.getResourceString("MESSAGE_FIND_STRING_NOT_FOUND_TITLE"), messageText);
	}

	protected void evaluateCaretPosition() {
		// must evaluate line and position from ZERO offset 
		int pos = editorPane.getCaretPosition();
		String text = null;
		
		try {
			text = editorPane.getDocument().getText(0, editorPane.getDocumentLength());
		} catch (BadLocationException ex) {
			logger.debug("Uanble to get document text : " + ex.getMessage());
			text = "";
		}
		
		if ( pos < text.length() ) {
			text = text.substring(0, pos);
		}

		int offset = 0;
		int linePos = 1; // number of lines.
		int charPos = 1; // number of chars on current line.
		int nextPos = -1;
	
		// check for '\n'
		while ( offset < pos ) {
			// obtain next new-line		
			nextPos = text.indexOf("\n", offset); //$NON-NLS-1$
			if(nextPos != -1) {
				linePos++;
				offset = nextPos + 1;
			} else {
				charPos = (text.length() - offset) + 1;
				offset = pos;
			}
		}

		this.charPos = charPos;
		this.linePos = linePos;

		// The status bar is cleared instead of updated while this panel is hidden or not on
		// screen.
		if ( ( instanceManager != null ) && ( instanceManager.getStatusBar() != null )) {
			if ((isVisible()) && (isShowing())) {
				instanceManager.getStatusBar().setText(linePos + ":" + charPos); //$NON-NLS-1$
			} else {
				instanceManager.getStatusBar().setText(""); //$NON-NLS-1$
			}
		}
	}
	
	public void highlight() {
		doHighlight(getDataManager().getOrderedTokens());
	}
	
	/**
	 * Clears every highlight first. A null token array paints the whole document red. Otherwise
	 * each enabled token is painted at its newline-adjusted offset, and any text after the last
	 * token's end is painted red. An empty array leaves fullLength at 0, so all of a non-empty
	 * document turns red.
	 */
	private void doHighlight(TextSchemaToken[] tokens) {
		
		Highlighter highlighter = editorPane.getHighlighter();
		highlighter.removeAllHighlights();

		if (tokens == null) {
			try {
				highlighter.addHighlight(0, editorPane.getDocumentLength(), new TokenHighlightPainter(Color.red));
			} catch (BadLocationException ex) {
				logger.debug("Unable to highligh text : " + ex.getMessage());
			}
		    return;
		}
		
		int fullLength = 0;
		int size = tokens.length;
		
		try {
			for (int i = 0; i < size; i++) {
			    TextSchemaToken token = tokens[i];
			    TextSchemaTokenType type = token.getType();
			    Options option = (Options) options.get(type);
			    int start = token.getStart();
			    
			    //work out where to put word highlights.
			    start += TextSchemaHelper.countNewLines(editorPane.getDocument().getText(0, editorPane.getDocumentLength()), start);
			    int len = token.getLength();
			    fullLength = start + len;
			    
			    if (option.getEnabled()) {
					//add the highlight
			        highlighter.addHighlight(start, fullLength, option.getPainter());
			    }
			}
			//If there was text in doc but not covered by tokens, flag a problem.
			if (fullLength < editorPane.getDocumentLength()) {
			    highlighter.addHighlight(fullLength, editorPane.getDocumentLength(), new TokenHighlightPainter(Color.red));
			}
		} catch (BadLocationException ex) {
			logger.debug("Unable to update tokens : " + ex.getMessage());
		}
		editorPane.repaint();
	}
	
	/**
	 * The arguments may come in either order. Only highlights fully inside the range are removed:
	 * for 5..10, a highlight at 6..9 goes, but one at 4..8 stays. Failures are only logged.
	 */
	private void removeHighlights(int aStart, int aFinish) {
		try {
			int start = Math.min(aStart, aFinish);
			int finish = Math.max(aStart, aFinish);

			Highlighter highlighter = editorPane.getHighlighter();
			Highlighter.Highlight[] highlights = highlighter.getHighlights();
			
			for (int i = 0; i < highlights.length; i++) {
						
				if (start <= highlights[i].getStartOffset() 
							&& finish >= highlights[i].getEndOffset()) {
					highlighter.removeHighlight(highlights[i]);
				}
			}
		} catch (Exception ex) {
			logger.debug("Unable to change highlight : " + ex.getMessage());
		}
	}
	
	/**
	 * Highlight settings for one token type: a painter and an enabled flag that starts as true.
	 */
	private static class Options {
		
		private boolean enabled = true;
		private Highlighter.HighlightPainter painter;
		private TypeColor typeColor;
		
		public Options(TypeColor typeColor) {
			this.typeColor = typeColor;
		}
		
		public boolean getEnabled() {
			return enabled;
		}
		
		public Highlighter.HighlightPainter getPainter() {
			return painter;
		}
		
		public TypeColor getTypeColor() {
			return typeColor;
		}
		
		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}
		
		public void setPainter(Highlighter.HighlightPainter painter) {
			this.painter = painter;
		}
		
		public void setTypeColor(TypeColor typeColor) {
			this.typeColor = typeColor;
		}
	}
	
	/**
	 * Pairs a token type with the colour used to build its painter.
	 */
	private static final class TypeColor {
		private TextSchemaTokenType type;
		private Color color;
		
		TypeColor(TextSchemaTokenType type, Color color) {
			this.type = type;
			this.color = color;
		}
		
		public Color getColor() {
		    return color;
		}
		
		public TextSchemaTokenType getType() {
		    return type;
		}
	}
	
	/**
	 * The cast requires the instance manager's data manager to be a SchemaDataManager; any other
	 * type throws a ClassCastException.
	 */
	private SchemaDataManager getDataManager() {
		return (SchemaDataManager)instanceManager.getDataManager();
	}
	
}
