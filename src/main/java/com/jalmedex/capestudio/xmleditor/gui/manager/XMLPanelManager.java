package com.jalmedex.capestudio.xmleditor.gui.manager;

import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.manager.impl.BasePanelManager;
import com.jalmedex.capestudio.xmleditor.gui.panel.XMLPanel;

import javax.swing.JPanel;

/**
 * The XMLPanelManager for the XMLEditor.
 */
public class XMLPanelManager extends BasePanelManager {

    /**
     * The XMLPanel implementation used for the TextView panel.
     */
    private XMLPanel textPanel;


    /**
     * Constructor.
     *
     * @param instanceManager The associated instance manager reference.
     */
    public XMLPanelManager(InstanceManager instanceManager) {
        super(instanceManager);

        // The panel is created before it is added, so getDefaultPanel returns the preloaded one
        // rather than building a second.
        preloadPanels();
        addContentPanel(getDefaultPanel());
    }

    /**
     * Returns the default panel for this panel manager.
     *
     * @return The default panel.
     */
    protected JPanel getDefaultPanel() {
        // Lazy creation covers calls made before preloadPanels, such as from the base constructor.
        if (textPanel == null) {
            textPanel = new XMLPanel(instanceManager);
        }

        return textPanel;
    }

    /**
     * Preloads the text panel.
     */
    private void preloadPanels() {
        textPanel = new XMLPanel(instanceManager);
    }
}
