package com.jalmedex.capestudio.xmleditor.gui.resource;

import com.jalmedex.capestudio.editor.gui.resource.EditorResourceDefaults;

/**
 * XML editor resource defaults.
 */
public class XMLEditorResourceDefaults extends EditorResourceDefaults
{
}
