/*
 * Builds WSDL editors for the standalone application, with no launcher project attached.
 */
package com.jalmedex.capestudio.wsdleditor.gui;

import com.jalmedex.capestudio.editor.gui.Editor;
import com.jalmedex.capestudio.editor.gui.EditorFactory;

public class WSDLEditorFactory implements EditorFactory {

  public Editor createEditor(String file, boolean isEditFile) {
    return new WSDLEditor(file, null, isEditFile);
  }
}
