package com.jalmedex.capestudio.editor.gui.manager.impl;

import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.manager.PanelManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * This class contains the methods used to manage the panels used by the
 * main content panel added by an instance of this component.
 *
 */
public class BasePanelManager 
         extends JPanel
         implements PanelManager {

	// Attributes.
	// Logger.
	protected static final Logger logger = LogControl.getLogger(BasePanelManager.class);

	// Instance manager for the application.
	protected InstanceManager instanceManager;
	
	// Main content panel.
	protected JPanel contentPanel = new JPanel();

    /**
     * Layout for this panel, which shows contentPanel in the centre.
     */
    private BorderLayout thisBorderLayout = new BorderLayout();

    /**
     * Layout for contentPanel, which holds only the current panel, in the centre.
     */
    private BorderLayout contentBorderLayout = new BorderLayout();

	// JPanels for the various panels used by this component.
	// Current JPanel.
	protected JPanel currentPanel;

	// Whether changes in the window are to be ignored.
	protected boolean ignoreChanges;

    // Constructors.
	// Constructs BasePanelManager.
	public BasePanelManager(InstanceManager instanceManager) {
		this.instanceManager = instanceManager;
		// Runs while the instance manager is still being built, so it must not use other managers.
		init();
	}

	// Methods.
	// Gets current panel.
	public JPanel getCurrentPanel() {
		return currentPanel;
	}

	// Whether to ignore changes in the window.
	public void ignoreChanges(boolean value) {
		ignoreChanges = value;
	}
	
	// Sets current panel.
	public void setCurrentPanel(Object obj) {
		// While changes are ignored, the current panel stays as it is.
		if (ignoreChanges) { return; }
		
		// Resets content panel.
		removeContentPanel();
		
		// Adds panel to content panel.
		if (obj instanceof JPanel) {
			addContentPanel((JPanel)obj);
		}
		else {
			// Anything that is not a JPanel, null included, is shown as an empty default panel.
			addContentPanel(getDefaultPanel());
		}
	}

	// Initialization method.
    private void init() {
        this.setLayout(thisBorderLayout);
        this.add(contentPanel, BorderLayout.CENTER);

        contentPanel.setLayout(contentBorderLayout);
    }

    // Adds panel to content panel.
    protected void addContentPanel(JPanel panel) {
		// Leaves contentPanel hidden and empty if removeContentPanel ran just before.
		if (panel == null) { return; }

		if (currentPanel != panel) {
			currentPanel = panel;
		}
		// Adding to CENTER replaces whatever is already there in a BorderLayout.
		contentPanel.add(currentPanel, BorderLayout.CENTER);
		contentPanel.setVisible(true);
    }

    // Removes panel from content panel.
    protected void removeContentPanel() {
    	// Hidden while the contents change and shown again in addContentPanel.
    	contentPanel.setVisible(false);
    	contentPanel.removeAll();
    	currentPanel = null;
    }

    // Gets the default panel, used when no panel is given.
    protected JPanel getDefaultPanel() {
		// A new empty panel is made on each call.
		return new JPanel();
	}
}
