/*
 * Drives one TableModel through adding, editing, swapping, removing and clearing rows, and checks
 * after each step that getData returns rows as Lists in column order.
 */
package com.jalmedex.capestudio.common.gui.model;

import static org.junit.jupiter.api.Assertions.*;

import com.jalmedex.capestudio.common.util.Name;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class TableModelTest {

    /** Rows come back from getData as Lists in column order, as the dialogs read them. */
    @Test
    void rowsAreListsThatFollowAddSwitchAndRemove() {
        TableModel model = new TableModel(new String[] {"name", "value", "fixed"},
                new Object[] {new Name(), new String(), Boolean.FALSE});
        // The new row takes the defaults given to the constructor, which the test expects to read
        // back as two empty strings and FALSE.
        model.addRow();
        assertEquals(Arrays.asList("", "", Boolean.FALSE), model.getData().get(0));

        model.setValueAt("length", 0, 0);
        model.addRows(new Object[][] {{"pattern", "[a-z]*", Boolean.TRUE}});
        // Row 0 is "length" and row 1 is the added "pattern" row, so the swap puts "pattern"
        // first.
        model.switchRows(0, 1);
        List first = (List) model.getData().get(0);
        assertEquals("pattern", first.get(0));
        assertEquals(Boolean.TRUE, first.toArray()[2]);

        model.removeRow(0);
        assertEquals(1, model.getRowCount());
        assertEquals("length", model.getValueAt(0, 0));

        model.setData(null);
        assertTrue(model.getData().isEmpty());
    }
}
