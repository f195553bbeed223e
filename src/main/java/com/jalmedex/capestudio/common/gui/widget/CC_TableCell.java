/*
 * Holds a row and column index pair naming one table cell.
 */
package com.jalmedex.capestudio.common.gui.widget;

/**
 * <p>Description: Table cell</p>
 */
class CC_TableCell {
  /**
   * Stores both indices as given, with no range check.
   */
  public CC_TableCell(int r, int c) {
    row = r;
    col = c;
  }
  public int row;
  public int col;
}
