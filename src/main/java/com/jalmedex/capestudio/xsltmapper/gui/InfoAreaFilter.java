package com.jalmedex.capestudio.xsltmapper.gui;

import javax.swing.JTextArea;
import javax.swing.text.AttributeSet;
import javax.swing.text.PlainDocument;

/**
 * A Document Filter to stop the Information area of CapeStudio
 * growing out of control. Once a certain number of characters is
 * reached, characters are removed from the start of the area for
 * each new message.
 */
public class InfoAreaFilter extends PlainDocument {
  
  JTextArea thisArea = null;
  int intCurrentMsgLen = 0;   // the length of the current message to be displayed in the console
  int MEMORY_COUNTER_DISPLAY = 0; // the current number of characters in the area
  int MAX_BUFFER_MEMORY = 0;    // the maximum number of characters allowed to be in the area
 
  public InfoAreaFilter(JTextArea txtArea)
  {
   super();
    
   thisArea = txtArea;
    
   // set the maximum number of characters in the text area
   MAX_BUFFER_MEMORY = 4096;
   
   // reset the counter
   MEMORY_COUNTER_DISPLAY = 0;
  }
  
  
  /**
   * Override to filter input
   *
   * Work out if the input string being displayed will cause the length of the
   * Console area to be larger which u have set. If it will then remove characters
   * from the start of the area
   */
   public void insertString(int offset, String str,AttributeSet attr) {
    try {    
      intCurrentMsgLen = str.length();
      // After the counter reaches 4096 it never grows again; from then on, each insert removes as
      // many leading characters as it adds (or all of them, if fewer are present).
      if (MEMORY_COUNTER_DISPLAY < MAX_BUFFER_MEMORY)
      {
          MEMORY_COUNTER_DISPLAY += intCurrentMsgLen;
      } else {
        // Once the memory limit is reached
        // then remove some characters from the start
        // of the document

        int intLenBefore = getLength();
        thisArea.replaceRange("",0,Math.min(intCurrentMsgLen, intLenBefore));
        offset = Math.max(0, offset - (intLenBefore - getLength()));
      }
      super.insertString(offset,str,attr);
    } catch (Exception fe) {}
  }
}
