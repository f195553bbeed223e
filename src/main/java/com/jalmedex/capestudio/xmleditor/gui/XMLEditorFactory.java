/*
 * Creates XML Editor windows; Application names this class as its editor factory.
 */
package com.jalmedex.capestudio.xmleditor.gui;

import com.jalmedex.capestudio.editor.gui.Editor;
import com.jalmedex.capestudio.editor.gui.EditorFactory;

/**
 * XML Editor Factory
 * 
 */
public class XMLEditorFactory implements EditorFactory {

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.editor.gui.EditorFactory#createEditor(java.lang.String, boolean)
	 */
	public Editor createEditor(String file, boolean openFile) {
		// The project callback is null, so the editor has no LauncherCallBack and falls back to
		// the XML Editor resource bundle.
		return new XMLEditor(file, null, openFile);
	}

}
