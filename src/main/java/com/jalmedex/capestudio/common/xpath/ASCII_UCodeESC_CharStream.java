package com.jalmedex.capestudio.common.xpath;

/**
 * The character stream under the name older JavaCC versions gave it: reads a Reader and turns
 * Java unicode escapes (backslash, u, four hex digits) into characters, as JavaCharStream does.
 */
public class ASCII_UCodeESC_CharStream extends JavaCharStream
{
  /**
   * startline and startcolumn give the position of the first character read, which tokens then
   * report.
   */
  public ASCII_UCodeESC_CharStream(java.io.Reader dstream, int startline, int startcolumn)
  {
    super(dstream, startline, startcolumn);
  }
}
