package com.jalmedex.capestudio.editor.gui.action;

/**
 * An interface for Context Menu Actions.
 *
 */
public interface ContextMenu 
{
	

  /**
   * Add action.
   */
  public void add();
         

  /**
   * Remove action.
   */
  public void remove();
         

  /**
   * Remove All action.
   */
  public void removeAll();
         

  /**
   * Rename action.
   */
  public void rename();
         
}
