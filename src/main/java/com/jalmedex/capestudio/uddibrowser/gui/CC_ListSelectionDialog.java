/*
 * Builds a modal two-list picker. The combo box names one list in the DataLists, that list's
 * entries fill the left JList, and Add copies the highlighted ones into a clone of the given
 * DataHolder, whose names fill the right JList. Remove deletes highlighted entries from the clone
 * only, so the caller's holder is not edited by this dialog, and OK makes the clone the result.
 * showDialog must be called after construction: it presets the result to the original holder and
 * blocks in setVisible until OK or Cancel disposes the dialog.
 */
package com.jalmedex.capestudio.uddibrowser.gui;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.uddibrowser.client.DataList;
import com.jalmedex.capestudio.uddibrowser.client.DataLists;
import com.jalmedex.capestudio.uddibrowser.client.holder.DataHolder;
import com.jalmedex.capestudio.uddibrowser.gui.util.UDDIBrowserResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Modal picker for search criteria: choose entries from the named lists (category taxonomies or
 * type taxonomies) into a copy of the current selection. OK returns the edited copy, Cancel the
 * selection as it was.
 */
public class CC_ListSelectionDialog extends JDialog {

    private final UDDIBrowserResourceBundle rb = UDDIBrowserResourceBundle.getHandle();
    private final DataHolder current;
    private final DataHolder edited;
    private final DataLists lists;
    private DataHolder result;

    private final JComboBox listBox = new JComboBox();
    private final JLabel descriptionJLabel = new JLabel(" ");
    private final JList availableJList = new JList();
    private final JList selectedJList = new JList();

    public CC_ListSelectionDialog(JFrame owner, DataHolder current, DataLists lists, String kind) {
        super(owner, true);
        this.current = current;
        // Add and Remove work only on this clone, so Cancel or closing the window hands back the
        // holder the caller passed in.
        this.edited = (DataHolder) current.clone();
        this.lists = lists;
        jbInit(kind);
    }

    public CC_ListSelectionDialog(JDialog owner, DataHolder current, DataLists lists, String kind) {
        super(owner, true);
        this.current = current;
        this.edited = (DataHolder) current.clone();
        this.lists = lists;
        jbInit(kind);
    }

    /** Blocks until closed; the edited selection after OK, otherwise the one given. */
    public DataHolder showDialog() {
        // Set before setVisible because Cancel and the window's close box never assign result, so
        // they yield the original; being modal, setVisible returns only after dispose.
        result = current;
        setVisible(true);
        return result;
    }

    private void jbInit(String kind) {
        setTitle(rb.getResourceString("LABEL_SELECT") + " " + kind);
        ComponentHelper.addComboBoxItems(listBox, lists.getNames());
        listBox.addActionListener(e -> listChanged());

        Button addButton = new Button();
        addButton.setText(rb.getResourceString("BUTTON_TEXT_ADD"));
        addButton.addActionListener(e -> {
            DataList list = getList();
            // With no list chosen the loop runs over an empty array, so list is never dereferenced
            // while null; each selected index points into the same list whose names fill
            // availableJList.
            for (int index : list == null ? new int[0] : availableJList.getSelectedIndices()) {
                edited.addData(list.getData(index));
            }
            selectedJList.setListData(edited.getDataNames());
        });
        Button removeButton = new Button();
        removeButton.setText(rb.getResourceString("BUTTON_TEXT_REMOVE"));
        removeButton.addActionListener(e -> {
            int[] indices = selectedJList.getSelectedIndices();
            // Indices are removed from last to first so that an earlier removal cannot shift the
            // positions of those still to go; with indices 1 and 3 selected, 3 goes first and 1 is
            // still where it was.
            for (int i = indices.length - 1; i >= 0; i--) {
                edited.removeData(indices[i]);
            }
            selectedJList.setListData(edited.getDataNames());
        });
        Button okButton = new Button();
        okButton.setText(rb.getResourceString("BUTTON_TEXT_OK"));
        okButton.addActionListener(e -> {
            // Only OK hands back the edited copy; dispose ends the modal wait inside showDialog.
            result = edited;
            dispose();
        });
        Button cancelButton = new Button();
        cancelButton.setText(rb.getResourceString("BUTTON_TEXT_CANCEL"));
        cancelButton.addActionListener(e -> dispose());

        JPanel from = new JPanel(new BorderLayout(0, 4));
        JPanel fromTop = new JPanel(new GridLayout(0, 1));
        fromTop.add(new JLabel(rb.getResourceString("LABEL_FROM_LIST")));
        fromTop.add(listBox);
        fromTop.add(descriptionJLabel);
        from.add(fromTop, BorderLayout.NORTH);
        from.add(new JScrollPane(availableJList), BorderLayout.CENTER);

        JPanel middle = new JPanel(new GridLayout(0, 1, 0, 4));
        middle.add(addButton);
        middle.add(removeButton);
        JPanel middleNorth = new JPanel(new BorderLayout());
        middleNorth.add(middle, BorderLayout.NORTH);

        JPanel to = new JPanel(new BorderLayout(0, 4));
        to.add(new JLabel(rb.getResourceString("LABEL_INFORMATION") + " " + kind), BorderLayout.NORTH);
        to.add(new JScrollPane(selectedJList), BorderLayout.CENTER);

        JPanel listsPanel = new JPanel(new GridLayout(1, 2, 8, 0));
        listsPanel.add(from);
        listsPanel.add(to);
        JPanel center = new JPanel(new BorderLayout(8, 0));
        center.setBorder(BorderFactory.createEmptyBorder(8, 8, 4, 8));
        center.add(listsPanel, BorderLayout.CENTER);
        center.add(middleNorth, BorderLayout.EAST);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);

        // Fills both lists before the dialog first appears: the clone's current entries on the
        // right, and on the left the entries of whatever list name the combo box selected when its
        // items were added.
        selectedJList.setListData(edited.getDataNames());
        listChanged();
        setSize(new Dimension(620, 420));
        // centerWindow is given the final size, and the width and height of its result are used as
        // the x and y of the dialog's top-left corner.
        Dimension position = ComponentHelper.centerWindow(getSize());
        setLocation(position.width, position.height);
    }

    private DataList getList() {
        Object name = listBox.getSelectedItem();
        // Null when the combo box has no selection, which the callers treat as an empty list with
        // a blank description.
        return name == null ? null : lists.getDataList(name.toString());
    }

    private void listChanged() {
        DataList list = getList();
        availableJList.setListData(list == null ? new String[0] : list.getDataNames());
        // A single space rather than empty text keeps the label's height, so the layout does not
        // jump when no list is chosen.
        descriptionJLabel.setText(list == null ? " " : list.getDescription());
    }
}
