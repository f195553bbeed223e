/*
 * Builds a bordered-layout panel with a styled title label above a scrolling, non-editable table.
 * setComponents replaces the title text and the table's columns and rows in one call, so the same
 * panel can be filled again with other data.
 */
package com.jalmedex.capestudio.uddibrowser.gui;

import com.jalmedex.capestudio.common.gui.Table;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A titled, read-only table of information (categories, identifiers, discovery URLs).
 */
public class CC_Information extends JPanel {

    private final JLabel titleJLabel = new JLabel();
    private final Table infoTable = new Table();

    public CC_Information() {
        super(new BorderLayout());
        titleJLabel.setFont(ComponentHelper.CC_LABEL_FONT);
        titleJLabel.setForeground(ComponentHelper.CC_LABEL_COLOR);
        infoTable.setTableEditable(false);
        infoTable.setBackground(ComponentHelper.CC_TABLE_INFO_COLOR);
        infoTable.setGridColor(ComponentHelper.CC_TABLE_GRID_COLOR);
        JScrollPane scroll = new JScrollPane(infoTable);
        // The preferred size of 200 by 80 keeps the table short wherever the layout honours
        // preferred sizes; the scroll pane takes care of any rows beyond that.
        scroll.setPreferredSize(new Dimension(200, 80));
        add(titleJLabel, BorderLayout.NORTH);
        add(scroll, BorderLayout.CENTER);
    }

    /** Shows the title, the column names and one row per entry. */
    public void setComponents(String title, String[] columns, String[][] rows) {
        titleJLabel.setText(title);
        infoTable.setupTable(columns, rows);
    }
}
