package com.jalmedex.capestudio.uddibrowser.gui;

import javax.swing.DefaultListModel;

/**
 * List model of the names shown in the criteria panels.
 */
public class CC_ListModel extends DefaultListModel {
}
