package com.jalmedex.capestudio.textschemaeditor.gui.syntax;

import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

public class TSDocument
      extends DefaultStyledDocument
{
   public void insertString(int offs,
                            String text,
                            AttributeSet a)
         throws BadLocationException
   {
      text = TextSchemaHelper.replace(text);
      if (text.length() > 1)
      {
         // At offset 0 the following character is checked, with getLength() guarding against
         // reading an empty document; elsewhere the preceding character is checked.
         if ((offs == 0 && this.getLength() > 0 && this.getText(offs, 1).equals("\u00ac")) ||
             (offs > 0 && this.getText(offs - 1, 1).equals("\u00ac")))
         {
            text = text.substring(1);
         }
      }

      super.insertString(offs, text, a);
   }
}
