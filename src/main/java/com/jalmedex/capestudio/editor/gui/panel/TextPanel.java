/*
 * Declares what a text editing panel offers its callers: loading content through setupPanel,
 * reading back its text, length, content object and editor pane, finding text by criteria or
 * object, tracking unsaved changes and holding a validation result.
 */
package com.jalmedex.capestudio.editor.gui.panel;

import com.jalmedex.capestudio.common.find.FindCriteria;
import com.jalmedex.capestudio.common.gui.panel.EditorPane;
import com.jalmedex.capestudio.common.xml.validation.ValidationResult;

public interface TextPanel 
{
    void find(final FindCriteria criteria);
    void findNext();
    void findObject(final Object value);
    Object getContent();
    EditorPane getEditorPane();
    int getLength();
    String getText();
    ValidationResult getValidationResult();
    boolean hasChanged();
    void setupPanel(final Object text);
    void setValidationResult(final ValidationResult validationResult);
    void updatePane();
}
