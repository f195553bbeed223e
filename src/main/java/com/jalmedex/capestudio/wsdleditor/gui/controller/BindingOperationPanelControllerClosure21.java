/*
 * Passes a mouse press to the owning BindingOperationPanelController, asking it to refresh header
 * part types for the response headers table of its panel, which is read as a
 * BindingOperationPanel.
 */
package com.jalmedex.capestudio.wsdleditor.gui.controller;

import com.jalmedex.capestudio.wsdleditor.gui.view.panel.BindingOperationPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BindingOperationPanelControllerClosure21 extends MouseAdapter {
	private final BindingOperationPanelController outer;

	BindingOperationPanelControllerClosure21(BindingOperationPanelController outer) {
		this.outer = outer;
	}

	public void mousePressed(MouseEvent e) {
		outer.refreshHeaderPartTypes(((BindingOperationPanel) outer._panel)
				.getResponse().getHeadersTable());
	}
}
