package com.jalmedex.tools;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;

/**
 * <p>Action controls selection of list of JCheckBox objects</p>
 */
public class SelectAllNoneAction extends AbstractAction {

	private ResourceBundle resources;
	private AbstractButton selectall;
	private AbstractButton selectnone;
	private JCheckBox[] list;
	private int listlength;
	private JPanelView jPanelView;

	/**
	 * <p>Class constructor</p>
	 *
	 * @param selectall <code>AbstractButton</code>
	 * @param selectnone <code>AbstractButton</code>
	 * @param jPanelView <code>JPanelView</code>
	 * @param list <code>JCheckBox[]</code>
	 * @param newResources <code>ResourceBundle</code>
	 */
	public SelectAllNoneAction(AbstractButton selectall,
							   AbstractButton selectnone,
							   JPanelView jPanelView,
							   JCheckBox[] list,
							   ResourceBundle newResources) {

		resources = newResources;
		this.selectall = selectall;
		this.selectnone = selectnone;
		this.list = list;
		listlength = list.length;
		this.jPanelView = jPanelView;
        // Set the initial enablement of the all and none toggle buttons
		boolean setSelectAll = true;
		boolean setSelectNone = true;
		// With an empty list both toggles start selected, because neither flag is ever cleared.
		for (int i=0; i < list.length; i++) {
			boolean select = list[i].isSelected();
			setSelectAll &=  select;
			setSelectNone &= !select;
            list[i].addActionListener(this);
		}
		selectall.setSelected(setSelectAll);
		selectnone.setSelected(setSelectNone);

        this.selectall.addActionListener(this);
        this.selectnone.addActionListener(this);

	}

    /**
     * <p>tri-state toggle controling selection of JCheckBox list</p>
     *
     * @param e <code>ActionEvent</code>.
     */
	public void actionPerformed(ActionEvent e) {
        // get event source
		AbstractButton source = (AbstractButton) e.getSource();
        // if ( not a select all/none event )
		if ( source != selectall && source != selectnone ) {
            // compute state of checkbox list
            // ( all, none or some )
            int state = 0;
			for ( int i=0; i < listlength; i++ ) {
				if ( list[i].isSelected() ) {
                    ++state;
                }
            }
            // Select none
			if ( state == 0 ) { 
				selectnone.setSelected(true);
				selectall.setSelected(false);
                jPanelView.SelectNoneIndicator();
            }
            // Select some
			else if ( state < listlength ) {
				selectall.setSelected(false);
				selectnone.setSelected(false);
                jPanelView.SelectSomeIndicator();
            } else { // Select all
				selectall.setSelected(true);
				selectnone.setSelected(false);
                jPanelView.SelectAllIndicator();
            }
		} else { // Select all or none pushed
			if ( source == selectall ) {
                // select all
				selectall.setSelected(true);
				selectnone.setSelected(false);
                jPanelView.SelectAllIndicator();
			} else { 
				selectall.setSelected(false);
				selectnone.setSelected(true);
                jPanelView.SelectNoneIndicator();
			}
			// Every checkbox follows selectall, which was set just above, so "none" clears them
			// all.
			for ( int i=0; i < listlength; i++ ) {
                list[i].setSelected(selectall.isSelected());
			}
		}
	}

} // end SelectAllNoneAction public class
