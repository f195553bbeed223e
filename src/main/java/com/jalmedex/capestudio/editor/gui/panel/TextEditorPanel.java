package com.jalmedex.capestudio.editor.gui.panel;

import com.jalmedex.capestudio.common.find.FindCriteria;
import com.jalmedex.capestudio.common.gui.SplitPane;
import com.jalmedex.capestudio.common.gui.Table;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.panel.EditorPane;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.syntax.BaseTextAreaDefaults;
import com.jalmedex.capestudio.common.gui.syntax.EditTextArea;
import org.syntax.jedit.InputHandler;
import org.syntax.jedit.tokenmarker.TokenMarker;
import com.jalmedex.capestudio.common.gui.validation.ValidationResultPanel;
import com.jalmedex.capestudio.common.xml.validation.ValidationError;
import com.jalmedex.capestudio.common.xml.validation.ValidationResult;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The TextEditorPanel is the panel that will contain the editor pane. All
 * line/character interpretation of the text if performed in here. While you've
 * got access to document properties when you're in here, it's best practice
 * to use the document listeners of the document interface for these events.
 */
public class TextEditorPanel extends JPanel implements TextPanel, DocumentListener {

    private static final Logger logger = LogControl.getLogger(TextEditorPanel.class);

    /**
     * Fraction used for both the divider location and the resize weight. At 0.75 the editor gets
     * three quarters of the height and of any extra space, and the error list gets the rest.
     */
    private static final double DEFAULT_SPLIT_PANE_HEIGHT = 0.75;

    protected BaseResourceBundle            resourceBundle;

    private JPanel                          contentPanel              = new JPanel();
    private BorderLayout                    thisBorderLayout          = new BorderLayout();
    private BorderLayout                    contentBorderLayout       = new BorderLayout();

    private JPanel                          textPanel                 = new JPanel();
    private BorderLayout                    textBorderLayout          = new BorderLayout();

    protected EditTextArea                  editorPane;
    /**
     * Set by any insert or remove in the document, and cleared when content is loaded through
     * setupPanelString.
     */
    private boolean                         hasChanged;
    protected InstanceManager               instanceManager;
    private SplitPane                       splitPane;
    protected ValidationResultPanel         validationResultPanel;

    /**
     * One-based caret column and line, refreshed by evaluateCaretPosition on every caret move.
     */
    protected int                           charPos;
    protected int                           linePos;

    public TextEditorPanel(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
        resourceBundle = this.instanceManager.getResourceBundle();
        // init must run before addListeners, because the document listener is attached to the
        // editor pane that init creates.
        init();
        addListeners();
        addResultClickListener();
    }

    /**
     * Gets the area in which the cursor is on. Generally used for display on
     * a status bar.
     *
     * @return Character position of the current line.
     */
    public int getCharPosition() {
        return charPos;
    }

    /**
     * Gets the current line number in which the cursor is on. Generally used for
     * displaying on a status bar.
     *
     * @return The line number that the cursor is on.
     */
    public int getLinePosition() {
        return linePos;
    }

    /**
     * Gets the object contents of the editor.
     *
     * @return The string representing the contents of the pane.
     */
    public Object getContent() {
        return editorPane.getText();
    }

    /**
     * Gets the component that contains the text data. Useful for interfacing
     * with the popupGUIAdapter:
     *
     * @return The editor pane for this TextPanel.
     */
    public EditorPane getEditorPane() {
        return editorPane;
    }

    /**
     * Gets the data in the panel with no interpretation.
     *
     * @return The string content of the pane.
     */
    public String getText() {
        return editorPane.getText();
    }

    /**
     * Gets the length of the data in the editor pane.
     *
     * @return the number of characters in the document.
     */
    public int getLength() {
        return (editorPane.getDocumentLength());
    }

    /**
     *  Updates the panel with any changed data. Generally called on a
     *  switch from the Tree View to the Text View. Typically done through an update left hand size, or
     *  from the menu.
    */
    public void updatePane() {
        setupPanel(instanceManager.getDataManager().getContent());
    }

    /**
     * Populates the text panel content with the values stored in the string for the datamanager.
     * Should only be used by the datamanager.
     *
     * @param string The text to display.
     */
    protected void setupPanelString(String string) {

        // The listener is detached while text is loaded, so replacing the content does not mark
        // the panel as changed.
        removeListeners();
        // The text is only replaced when it differs, which keeps the caret and selection when the
        // content is equal.
        if (editorPane.getText().compareTo(string) != 0) {
            editorPane.setText(string);
            // A non-empty text gets its caret moved to the start, so the view opens at the top.
            if (string.length() > 0) {
                editorPane.setCaretPosition(0);
            }
        }

        // Loading content clears the earlier validation errors and rebuilds the layout through
        // setupUI.
        setValidationResult(null);
        setHasChanged(false);
        addListeners();
    }

    /**
     * Populates the text panel content with the values stored in the object.
     * Should only be used by the datamanager.
     *
     * @param content Should be a string stored in the object.
     */
    public void setupPanel(Object content) {
        // Null content is shown as an empty document.
        if (content != null) {
            setupPanelString(content.toString());
        } else {
            setupPanelString(new String());
        }
    }

    /**
     * Returns if this panel has anything to save.
     *
     * @return The state of the changed.
     */
    public boolean hasChanged() {
        return hasChanged;
    }


    /**
     * Adds listeners to the text panel. Used by the datamanager.
     */
    protected void addListeners() {
        editorPane.getDocument().addDocumentListener(this);
    }


    /**
     * removes listeners from the object. Used by the datamanager
     */
    protected void removeListeners() {
        editorPane.getDocument().removeDocumentListener(this);
    }

    /**
     * Returns the token marker for syntax highlighting.
     * Default implementation - returns null.
     *
     * @return The token marker. Implementations should return a non-null value.
     */
    protected TokenMarker getTokenMarker() {
        return null;
    }

    /**
    * Creates a new editor pane.  Can be overridden to implement a different
    * editor pane implementation. This implementation creates the default
    * EditTextArea.
    *
    * @return The new editor pane.
    */
    protected EditTextArea createEditorPane() {
        return new EditTextArea(BaseTextAreaDefaults.getDefaults());
    }

   /**
    * initGUI Initializes the GUI.
    * Sets the layout for the dialog, and creates the window.
    */
    protected void init() {
        try {
            this.setLayout(thisBorderLayout);
            editorPane = createEditorPane();
            // Needs the editor pane's input handler, so this must follow createEditorPane.
            addKeyBindings(instanceManager.getActionManager().getKeyBindings());
            editorPane.setTokenMarker(getTokenMarker());
            // A zero minimum size lets the split pane divider shrink the editor completely.
            editorPane.setMinimumSize(new Dimension(0, 0));

            // This is the text panel display.
            textPanel.setLayout(textBorderLayout);

            // Add the result display panel
            validationResultPanel = new ValidationResultPanel();

            // The split pane is created once and reused; setupUI decides whether it is shown.
            splitPane = new SplitPane(JSplitPane.VERTICAL_SPLIT, editorPane, validationResultPanel);
            splitPane.setOneTouchExpandable(true);

            editorPane.addCaretListener(new CaretListener() {
                public void caretUpdate(CaretEvent e) {
                    evaluateCaretPosition();
                }
            });

            editorPane.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent event) {
                    // This is to drop the focus, once it has left
                    // the text panel.
                    if (instanceManager.getStatusBar() != null) {
                        // The status text is cleared so the caret position is not left on display
                        // after focus moves away.
                        instanceManager.getStatusBar().setText("") ;
                    }
                }
            });

            setupUI();

            // This is the holder for the textPanel.
            contentPanel.setLayout(contentBorderLayout);
            contentPanel.add(textPanel, BorderLayout.CENTER);
            this.add(contentPanel, BorderLayout.CENTER);
        } catch (Exception ex) {
            // Any failure during building is only logged, which can leave the panel partly built
            // and editorPane null for later calls.
            logger.error("Exception Generating " + this.getClass().getName(), ex);
        }
    }

    private void setupUI() {
        // Rebuilt whenever results change: the editor alone when there are no errors, otherwise
        // the editor above the results in the split pane.
        textPanel.removeAll();

        int numberOfErrors = validationResultPanel.getTable().getRowCount();
        if (numberOfErrors == 0) {
            textPanel.add(editorPane, BorderLayout.CENTER);
        } else {
            // The editor is put back into the split pane because the no-error branch adds it
            // directly to textPanel, and a Swing component has only one parent.
            splitPane.setLeftComponent(editorPane);
            splitPane.setDividerLocation(DEFAULT_SPLIT_PANE_HEIGHT);
            splitPane.setResizeWeight(DEFAULT_SPLIT_PANE_HEIGHT);
            textPanel.add(splitPane, BorderLayout.CENTER);
        }
    }

    /**
     * Sets the change state for the panel. The change state indicates
     * that the data in this panel is going to be persisted. This is
     * automatically set if data is changed. But can be set if necessary.
     *
     * @param hasChanged The new change state of the panel.
     */
    public void setHasChanged(boolean hasChanged) {
        this.hasChanged = hasChanged;
    }

    /**
     * Gets the result of the last validation.
     *
     * @return The result generated from the last validation.
     */
    public ValidationResult getValidationResult(){
        return validationResultPanel.getErrors();
    }

    /**
     * Sets the errors based upon the results and shows the result panel
     * below the editor when there are any errors.
     *
     * @param errors The object containing the validation errors.
     */
    public void setValidationResult(ValidationResult errors){
        // setupUI then picks the layout from the resulting row count, and updateUI refreshes the
        // look.
        validationResultPanel.setErrors(errors);
        setupUI();
        updateUI();
    }

    /**
     * Gets called when an attribute is changed.
     *
     * @param event The document event. The properties in the event will
     *              tell you read-only info on the event.
     */
    public void changedUpdate(DocumentEvent event) {
        // We need to make sure we do not do anything here.
    }

    /**
     * This is called when an insert into the document occurs, this gives
     * read-only access to the document.
     *
     * @see javax.swing.event.DocumentEvent
     * @param event The event spawned by an insert operation to
     *              the underlying data model.
     */
    public void insertUpdate(DocumentEvent event) {
        if (logger.isDebugEnabled()) {
            logger.debug("Insert Update : " + event.getType());
        }
        setHasChanged(true);
    }

    /**
     * This is called when an remove from the document occurs, this gives
     * read-only access to the document.
     *
     * @see javax.swing.event.DocumentEvent
     * @param event The event spawned by a remove operation on the
     *              underlying data model.
     */
    public void removeUpdate(DocumentEvent event) {
        if (logger.isDebugEnabled()) {
            logger.debug("Remove Update : " + event.getType());
        }
        setHasChanged(true);
    }

    /**
     * This allows us to scroll to the line that is highlighted in the result panel.
     */
    private void addResultClickListener() {
        validationResultPanel.getTable().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent event) {
                resultTableMouseClicked(event);
            }
        });
    }

    /**
     * This event handler responds to users clicking on the validationResults table.
     * If the user clicks once on a validation error, the corresponding lines of XML
     * are highlighted in the XML window.  If the user double clicks, the exact part
     * of the XML is highlighted in the XML window (if the exact position is known).
     *
     * @param event    the mouse event object representing this event
     */
    protected void resultTableMouseClicked(MouseEvent event) {
        // A single click selects the error's line and a double click selects its character. Both
        // read the error from column 1 of the selected row, and a negative line or position means
        // nothing is selected.
        if (event.getClickCount() == 1) { // Find the line.
            Table table = validationResultPanel.getTable();
            Object object = table.getValueAt(table.getSelectedRow(), 1);

            if (object instanceof ValidationError) {
                ValidationError error = (ValidationError)object;

                if (error.getLineNumber() >= 0) {
                    findObject(error.getLineNumber());
                }
            }

        } else if (event.getClickCount() == 2) { // Find the object.
            Table table = validationResultPanel.getTable();
            Object object = table.getValueAt(table.getSelectedRow(), 1);

            if (object instanceof ValidationError) {
                ValidationError error = (ValidationError)object;

                if (error.getLineNumber() >= 0 && error.getCharacterPosition() >= 0) {
                    findObject(error.getLineNumber(), error.getCharacterPosition());
                }
            }
        }
    }

    /**
    * This will search through the xml text displayed, starting at the find position, for
    * the specified text and it will moved the cursor to it, and displays it, turning the
    * text found, into a highlight.
    *
    * @param criteria The criteria to find on the text.
    */
    public void find(FindCriteria criteria) {
        instanceManager.getFindManager().setFindCriteria(criteria);
        find(false);
    }

    /**
    * This will start a find operation with the passed text.
    * It searches from the current caret position. This is used on operations where
    * hitting enter will spawn a find operation.
    *
    * @param string The string value to find.
    */
    public void find(String string) {
        FindCriteria criteria = new FindCriteria();
        criteria.setText(string);
        instanceManager.getFindManager().setFindCriteria(criteria);
        find(true);
    }

    /**
     * This will find the criteria based on the current position in the text.
     */
    public void findNext() {
        find(true);
    }

   /**
    * This will get the present criteria from the find Manager and select the next
    * match in the editor, or show a message if nothing is found.
    *
    * @param fromStart True to ignore the from-start and selected-text settings of the
    *                  criteria and search from the caret.
    */
    private void find(boolean fromStart) {
        FindCriteria criteria = instanceManager.getFindManager().getFindCriteria();
        String textToFind = criteria.getText();

        // A null or empty search text is ignored without any message.
        if (textToFind == null || textToFind.length() == 0) {
            return;
        }

        int start = 0;
        int end = -1;
        // The search is limited to the selection only when the criteria ask for it and the call
        // came from find(FindCriteria). An empty selection reports not found.
        if (criteria.isSelectedText() && !fromStart) {
            if (editorPane.getSelectionStart() == editorPane.getSelectionEnd()) {
                // no selection.
                messageStringNotFound(textToFind);
                return;
            }
            start = editorPane.getSelectionStart();
            end = editorPane.getSelectionEnd();
        }

        // Without a selection range, the whole document is searched.
        if (end == -1 || end == 0) {
            end = editorPane.getText().length();
        }

        String localText = null;
        // A case-insensitive search lowers both sides so that indexOf compares them equal.
        if (!criteria.isCaseSensitive()) {
            localText = editorPane.getText(start, end - start).toLowerCase();
            textToFind = textToFind.toLowerCase();
        } else {
            localText = editorPane.getText(start, end - start);
        }
        int index = 0;

        // Searches from the caret unless the criteria ask to start from the beginning and this
        // call came from find(FindCriteria); in that case it takes the first or last match in the
        // range.
        if (!criteria.isFromStart() || ( criteria.isFromStart() && fromStart ) ) {
            if (criteria.isForward()) {
                // The caret offset is used as the start index. If nothing follows it, the search
                // wraps to the first match: with the caret at 10 and the only match at 4, indexOf
                // from 10 gives -1 and the wrap gives 4.
                index = localText.indexOf(textToFind, editorPane.getCaretPosition()-start);
                if (index == -1) {
                    index = localText.indexOf(textToFind);
                }
            } else {
                // Lastly if backwards we do this.
                index = localText.substring(0, Math.min(localText.length(),
                        Math.max(0, editorPane.getCaretPosition()-1-start))).lastIndexOf(textToFind);
                // A backward search looks only before caret minus one, so with the caret at 20 it
                // searches characters 0 to 18. It then wraps to the last match.
                if (index == -1) {
                    index = localText.lastIndexOf(textToFind);
                }
            }
        } else {
            if (criteria.isForward()) {
                index = localText.indexOf(textToFind);
            } else {
                index = localText.lastIndexOf(textToFind);
            }
        }

        // Converts the index within the searched range into a document offset.
        if (index > -1) index += start;

        if (logger.isDebugEnabled()) {
            logger.debug("Finding Text [" + textToFind + "] at index [" + index + "]");
        }

        if (index > -1) {
            editorPane.select(index, index + textToFind.length()) ;
            editorPane.requestFocus();
        } else {
            messageStringNotFound(criteria.getText());
        }
    }

    /**
     * Selects the given line of the XML document.
     *
     * @param line The line number to select.
     */
    protected void findObject(int line) {
        findObject(line, editorPane.getText());
    }

    /**
     * Finds the specific line and format of the XML document
     *
     * @param line The line number that the error occurred on.
     * @param xml  The full XML document.
     */
    protected void findObject(int line, String xml) {
        if (xml == null) {
            return;
        }

        int start = 0;
        // Moves start to the newline that ends the line before the requested one. For "ab\ncd" and
        // line 2, start becomes 2 and then 3 after the increment, which is 'c'.
        for (int i = 1; i < line; i++) {
            start = xml.indexOf("\n", start + 1);
        }

        start++;

        int end = xml.indexOf("\n", start);
        if (end == -1) {
            end = editorPane.getDocument().getLength();
        }

        // A trailing '\r' is dropped so that a CRLF line ending is not selected.
        if (xml.charAt(end-1) == '\r') {
            --end;
        }

        // start is clamped to the document length so that select gets a valid offset.
        if (start > editorPane.getDocument().getLength()) {
            start = editorPane.getDocument().getLength();
        }

        editorPane.select(start, end);
        editorPane.requestFocus();
    }

    /**
     * Finds the specific line and position number of the XML document
     *
     * @param line The line number that the error occurred on.
     * @param charPos The character position on that line where the error occurred
     */
    protected void findObject(int line, int charPos) {
        findObject(line, charPos, editorPane.getText());
    }

    /**
     * Finds the specific line and position number of the XML document
     *
     * @param line The line number that the error occurred on.
     * @param charPos The character position on that line where the error occurred
     * @param xml  The full XML document.
     */
    protected void findObject(int line, int charPos, String xml) {
        if (xml == null) {
            return;
        }

        int start = 0;
        for (int i = 1; i < line; i++) {
            start = xml.indexOf("\n", start + 1);
        }

        // The column is added to the offset of the previous line's newline, then start is clamped
        // and stepped back over a '\r'. The final selection covers the one character before start.
        start = start+charPos;

        if (start > editorPane.getDocument().getLength()) {
            start = editorPane.getDocument().getLength();
        }

        if (xml.charAt(start-1) == '\r') {
            --start;
        }

        editorPane.select(start-1, start);
        editorPane.requestFocus();
    }

    /**
     * Finds the object in the editor. Called generally from the right
     * hand tree where an object has been selected, and the text
     * representation within the editor required matching. In the case
     * of this editor, we find that the string is not a TextComponent
     * returned in the string so this method will perform no action.
     *
     * @param object The corresponding text, or representation that is
     *               required to find the relevant piece of text within
     *               the editor.
     */
    public void findObject(Object object) {
        logger.debug("findObject(Object) not implemented.");
    }


   /**
    * This will pop up a message indicating that the match has not been found.
    *
    * @param string The string to be found.
    */
    private void messageStringNotFound(String string) {
        // The {0} in the message pattern receives the search text.
        String messageText = MessageFormat.format(resourceBundle.getResourceString("MESSAGE_FIND_STRING_NOT_FOUND"),
                                                  new Object[] {string} );

        instanceManager.getStatusBar().setText(messageText);
        MessageDialog.displayWarning(instanceManager.getFrame(),
                                     resourceBundle.getResourceString("MESSAGE_FIND_STRING_NOT_FOUND_TITLE"),
                                     messageText);
    }


    /**
     * Updates the line and character position from the caret and shows it
     * on the status bar.
     */
    protected void evaluateCaretPosition() {
        // Zero-based line of the caret.
        int tempLine = editorPane.getCaretLine();

        linePos = tempLine + 1;

        // One-based column: the caret offset minus the line start, plus one. With the line
        // starting at 40 and the caret at 43, the column is 4.
        charPos = (editorPane.getCaretPosition() - editorPane.getLineStartOffset(tempLine)) + 1;

        if (instanceManager != null && instanceManager.getStatusBar() != null) {
            // The position is only shown while the panel is on screen; otherwise the status is
            // cleared so a hidden panel leaves no stale position.
            if (isVisible() && isShowing()) {
                instanceManager.getStatusBar().setText(linePos + ":" +  charPos) ;
            } else {
                instanceManager.getStatusBar().setText("");
            }
        }

    }

    /**
     * Map keys must be Strings and values must be Swing Actions, or the casts throw a
     * ClassCastException.
     */
    protected void addKeyBindings(java.util.Map keyBindings) {
        InputHandler inputHandler = editorPane.getInputHandler();

        String key = null;
        for (Iterator i = keyBindings.keySet().iterator(); i.hasNext();) {
            key = (String)i.next();
            inputHandler.addKeyBinding(key,
                                       (javax.swing.Action)keyBindings.get(key));
        }
    }

}
