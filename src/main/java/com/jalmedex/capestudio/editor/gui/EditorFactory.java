package com.jalmedex.capestudio.editor.gui;

/**
 * Creates the window of one kind of editor; EditorApplication finds it by class name.
 */
public interface EditorFactory {

    /**
     * @param file the file to open, or null
     * @param isEditFile true to edit a file (asking for one when file is null), false for a new one
     */
    Editor createEditor(String file, boolean isEditFile);
}
