package com.jalmedex.capestudio.xsltmapper.gui;

/**
 * Row and column of a table cell.
 *
 */
class CC_TableCell
{
    /**
     * Plain holder with no bounds checks.
     */
    public int row, col;

    public CC_TableCell(int r, int c) {
        row = r;
        col = c;
    }

}
