package com.jalmedex.capestudio.common.gui.xhtml;

/**
 * Each state constant is a separate bit, so several states can be combined with OR, e.g.
 * BOLD|ITALIC is 0x0A.
 */
public interface XHTMLEditor
{
  /** Constant representing the BOLD state */
  public static final int BOLD      = 0x00000002;
  /** Constant representing the CODE state */
  public static final int CODE      = 0x00000004;
  /** Constant representing the ITALICS state */
  public static final int ITALIC    = 0x00000008;
  /** Constant representing the LINK state */
  public static final int LINK      = 0x00000010;
  /** Constant representing the UNDERLINE state */
  public static final int UNDERLINE = 0x00000020;
  
  public int getState();
  /**
   * The actions pass only a single constant here, not a combined mask.
   */
  public void setState(int state);
}
