/*
 * Passes a mouse press to the owning BindingOperationPanelController, asking it to refresh header
 * fault part types for the response header faults table of its panel, cast to
 * BindingOperationPanel.
 */
package com.jalmedex.capestudio.wsdleditor.gui.controller;

import com.jalmedex.capestudio.wsdleditor.gui.view.panel.BindingOperationPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BindingOperationPanelControllerClosure24 extends MouseAdapter {
	private final BindingOperationPanelController outer;

	BindingOperationPanelControllerClosure24(BindingOperationPanelController outer) {
		this.outer = outer;
	}

	public void mousePressed(MouseEvent e) {
		outer.refreshHeaderFaultPartTypes(((BindingOperationPanel) outer._panel)
				.getResponseHeaderFaultsTable());
	}
}
