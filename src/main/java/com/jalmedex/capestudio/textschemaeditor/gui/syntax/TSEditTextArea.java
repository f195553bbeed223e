/*
 * Text area that installs a TSSyntaxDocument, so inserted text passes through
 * TextSchemaHelper.replace. It applies TextSchemaHelper.unreplace when text leaves through getText
 * or through the clipboard path used when no transfer handler is set.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.syntax;

import com.jalmedex.capestudio.common.gui.syntax.EditTextArea;
import org.syntax.jedit.TextAreaDefaults;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;

import javax.swing.TransferHandler;

public class TSEditTextArea
   extends EditTextArea
{
   public TSEditTextArea()
   {
      super();
      // Replaces the document set up by the superclass constructor.
      this.setDocument(new TSSyntaxDocument());
   }

   public TSEditTextArea(TextAreaDefaults defaults)
   {
      super(defaults);
      this.setDocument(new TSSyntaxDocument());
   }

   public TSEditTextArea(String text)
   {
      // Chaining to this() installs the TSSyntaxDocument before setText runs, so the initial text
      // lands in it.
      this();
      this.setText(text);
   }

   public void copy()
   {
      // An empty selection leaves the clipboard untouched.
      if(selectionStart != selectionEnd)
      {
         if (transferHandler == null)
         {
             Clipboard clipboard = getToolkit().getSystemClipboard();
             String selection = getSelectedText();
 
             // The selection is repeated by the input handler's repeat count, e.g. "ab" with count
             // 3 gives "ababab", and unreplace then runs over the whole result.
             int repeatCount = inputHandler.getRepeatCount();
             StringBuffer buf = new StringBuffer();
             for(int i = 0; i < repeatCount; i++)
             {
                 buf.append(selection);
             }
 
             clipboard.setContents(new StringSelection(TextSchemaHelper.unreplace(buf.toString())), null);
         }
         else
         {
            invokeAction("copy", TransferHandler.getCopyAction());
         }
      }

   }

   public String getText()
   {
      String text = super.getText();

      //take out the magic char
      text = TextSchemaHelper.unreplace(text);

      return text;
   }

}
