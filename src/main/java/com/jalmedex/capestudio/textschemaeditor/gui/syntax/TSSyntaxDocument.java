package com.jalmedex.capestudio.textschemaeditor.gui.syntax;

import org.syntax.jedit.SyntaxDocument;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class TSSyntaxDocument extends SyntaxDocument
{
   public void insertString(int offs, String text, AttributeSet a)
      throws BadLocationException
   {
      {
         text = TextSchemaHelper.replace(text);
         // Single-character inserts are never trimmed.
         if(text.length() > 1)
         {
            if((offs == 0 && this.getLength() > 0 && getText(offs, 1).equals("\u00ac")) ||
                  (offs > 0 && getText(offs - 1, 1).equals("\u00ac")))
            {
               text = text.substring(1);
            }
         }
         super.insertString(offs, text, a);
      }
   }

}
