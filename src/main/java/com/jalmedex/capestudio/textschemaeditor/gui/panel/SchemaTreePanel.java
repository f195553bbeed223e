/*
 * Tree panel for the schema editor that, when constructed, attaches a SchemaDetailsPanel built
 * from the same instance manager through addDetails.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.panel;

import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.panel.TreePanel;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

public class SchemaTreePanel extends TreePanel {
	private static final Logger logger = LogControl.getLogger(SchemaTreePanel.class);
	
	public SchemaTreePanel(InstanceManager instance) {
		super(instance);

		// Create a details panel for use with this tree panel
		SchemaDetailsPanel details = new SchemaDetailsPanel(instance);
		addDetails(details);
	}
}
