/*
 * Extends the editor resource defaults with two shared plain 14-point fonts, in the Courier and
 * Terminal families.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.resource;

import com.jalmedex.capestudio.editor.gui.resource.EditorResourceDefaults;

import java.awt.Font;

public class TextSchemaEditorResourceDefaults
   extends EditorResourceDefaults
{
   public final static Font COURIER_FONT = new Font("Courier", Font.PLAIN, 14);
   public final static Font TERMINAL_FONT = new Font("Terminal", Font.PLAIN, 14);
}
