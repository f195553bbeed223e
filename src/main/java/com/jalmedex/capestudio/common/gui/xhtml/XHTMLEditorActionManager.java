package com.jalmedex.capestudio.common.gui.xhtml;

/**
 * Provides access to the Actions singleton
 *
 */
public class XHTMLEditorActionManager
{
  /** The Actions singleton */
  private static XHTMLEditorActions actions;
  
  static {
    // Built once when the class loads, with no editor attached; setXHTMLEditor must be called
    // before actions take effect.
    actions = new XHTMLEditorActions(); 
  }

  /**
   * Get the Actions singleton
   *
   * @return the Actions singleton
   */
  public static XHTMLEditorActions getActions()
  {
    return actions;
  }
}
