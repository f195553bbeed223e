/*
 * Renders each tree row with one reused panel that holds a check box and a label. Every call first
 * clears the check box, icon and tooltip, then fills them from a CC_Node, so any other value shows
 * only its string in the tree's colours. A selected row takes the look-and-feel's selection
 * colours instead.
 */
package com.jalmedex.capestudio.common.gui.widget;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

/**
 * CC_Tree's renderer: a node's check box (when the tree and the node show check boxes), its icon
 * (when the tree shows icons) and its text followed by its extra text, in the node's colour or
 * grey when the node is disabled.
 */
class G_CellRenderer extends JPanel implements TreeCellRenderer
{
	private boolean checkBoxVisible;
	private boolean iconVisible;
	private JCheckBox checkBox = new JCheckBox();
	private JLabel label = new JLabel();

	G_CellRenderer(boolean checkBoxVisible, boolean iconVisible)
	{
		super(new BorderLayout());
		this.checkBoxVisible = checkBoxVisible;
		this.iconVisible = iconVisible;
		// The panel stays transparent while the label is opaque, so only the label's background
		// shows the selection highlight.
		setOpaque(false);
		checkBox.setOpaque(false);
		label.setOpaque(true);
		add(checkBox, BorderLayout.WEST);
		add(label, BorderLayout.CENTER);
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
		boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		String text = String.valueOf(value);
		Color color = tree.getForeground();
		// The reset is needed because the same components paint every row; without it, one node's
		// check box, icon or tooltip would carry over to the next.
		checkBox.setVisible(false);
		label.setIcon(null);
		label.setToolTipText(null);
		if (value instanceof CC_Node)
		{
			CC_Node node = (CC_Node)value;
			text = node.GetNodeText() + node.GetNodeTextExt();
			checkBox.setVisible(checkBoxVisible && node.IsCheckboxVisible());
			checkBox.setSelected(node.GetCheckboxState());
			if (iconVisible)
				label.setIcon(node.GetIcon());
			if (node.GetTextDefaultColor() != null)
				color = node.GetTextDefaultColor();
			// This test comes after the node's own colour, so a disabled node is grey regardless;
			// selection still overrides both.
			if (!node.IsEnabled())
				color = Color.gray;
			label.setToolTipText(node.GetToolTipText());
		}
		label.setText(text);
		label.setForeground(selected ? UIManager.getColor("Tree.selectionForeground") : color);
		label.setBackground(selected ? UIManager.getColor("Tree.selectionBackground") : tree.getBackground());
		return this;
	}

	/**
	 * These toggles only change flags, which take effect the next time rows are rendered.
	 */
	void ShowCheckBox()
	{
		checkBoxVisible = true;
	}

	void HideCheckBox()
	{
		checkBoxVisible = false;
	}

	void ShowIcon()
	{
		iconVisible = true;
	}

	void HideIcon()
	{
		iconVisible = false;
	}
}
