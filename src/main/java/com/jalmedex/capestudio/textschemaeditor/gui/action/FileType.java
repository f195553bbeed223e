package com.jalmedex.capestudio.textschemaeditor.gui.action;

/**
 * The file actions that can be performed by the editor, extending
 * the file action types of the common package.
 * 
 */
public class FileType extends com.jalmedex.capestudio.common.gui.action.FileType
{
  /**
   * Represent the action to call <b>closeAll()</b>.
   */
  public static final FileType	CLOSE_ALL	= new FileType();

  /**
   * Represent the action to call <b>importFile()</b>.
   */
  public static final FileType	IMPORT_FILE	= new FileType();

  /**
   * Represent the action to call <b>openSample()</b>.
   */
  public static final FileType	OPEN_SAMPLE	= new FileType();

  /**
   * Represent the action to call <b>saveAll()</b>.
   */
  public static final FileType	SAVE_ALL	= new FileType();

  /**
   * Represent the action to call <b>saveCurrent()</b> on the current view.
   */
  public static final FileType	SAVE_CURRENT	= new FileType();

  /**
   * Represent the action to call <b>saveCurrentAs()</b>.
   */
  public static final FileType	SAVE_CURRENT_AS	= new FileType();

  /**
   * Protect constructor since it is a typesafe enum class.
   */
  protected FileType()
  {
  }
}
