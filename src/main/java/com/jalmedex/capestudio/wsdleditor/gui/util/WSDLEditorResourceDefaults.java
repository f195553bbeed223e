/*
 * Exposes the inherited editor resource defaults, such as FONT_DIALOG, to WSDL editor code.
 */
package com.jalmedex.capestudio.wsdleditor.gui.util;

import com.jalmedex.capestudio.editor.gui.resource.EditorResourceDefaults;

public class WSDLEditorResourceDefaults extends EditorResourceDefaults {
}
