package com.jalmedex.capestudio.textschemaeditor.gui.action;

/**
 * Any component that imports text-based schemas can implement this interface.
 * <p>
 * The interface provides methods that set schema elements at cursor positions.
 * 
 */
public interface Import
{
  /**
   * Sets the current selection to the document footer.
   */
  public void setFooter();

  /**
   * Sets the current selection to the document header.
   */
  public void setHeader();
}
