package com.jalmedex.capestudio.xsltmapper.gui;

import javax.swing.JTextArea;

/**
 * A text area for the Information area of CapeStudio that stops it
 * growing out of control. After a certain number of characters is
 * exceeded, characters are removed from the start of the area.
 */
public class InfoArea extends JTextArea {
  
  int intCurrentMsgLen = 0;   // the length of the current message to be displayed in the console
  int MEMORY_COUNTER_DISPLAY = 0; // the current number of characters in the area
  int MAX_BUFFER_MEMORY = 8192;    // the maximum number of characters allowed to be in the area
  final String empty = " ";
  int difference = 0;
  int emptyLen = empty.length();
  private MainFrame parent = null;

  public InfoArea(MainFrame parent) {
    this.parent = parent;
  }
  
  public void setText(String str)
  {
      super.setText(str);
      // The counter is reset from the actual text so that it stays exact after a replace.
      MEMORY_COUNTER_DISPLAY = getText().length();
  }
  
  public void append(String str)
  {
    // The first append enables the console's clear and copy buttons.
    if (this.parent.infoConsole.jButton_Clear.isEnabled() == false) {
      // Activate the clear buttons on the console.
      this.parent.infoConsole.jButton_Clear.setEnabled(true);
      this.parent.infoConsole.jButton_copy.setEnabled(true);
    }
       
    try {    
      intCurrentMsgLen = str.length();
      MEMORY_COUNTER_DISPLAY += intCurrentMsgLen;
      
      if (MEMORY_COUNTER_DISPLAY >= MAX_BUFFER_MEMORY)
      {
        // Once the memory limit is reached
        // then remove some characters from the start
        // of the document
      
          // calculate the number of characters to be removed
          // from the start of the area. The + 1 is for good latitude!
        difference = MEMORY_COUNTER_DISPLAY - MAX_BUFFER_MEMORY + emptyLen + 1;
        replaceRange(" ",0,difference);
      }
        
      super.append(str);
      MEMORY_COUNTER_DISPLAY = getText().length();
    } catch (Exception fe) {
      setText(empty);
    }
  }
  
}
