package com.jalmedex.capestudio.textschemaeditor.gui;

import com.jalmedex.capestudio.editor.gui.Editor;
import com.jalmedex.capestudio.editor.gui.EditorFactory;

/**
 * Factory used to create Schema Editor through Dynamic Invocation.
 *
 */
public class TextSchemaEditorFactory implements EditorFactory {

    public Editor createEditor(String filename, boolean openFile) {
        // Editors created by the factory have no project attached.
        return new TextSchemaEditor(filename, null, openFile);
    }

}
