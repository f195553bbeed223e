package com.jalmedex.capestudio.xmleditor.gui.manager;

import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.manager.impl.BaseDialogManager;

import java.util.List;

/**
 * The XMLDialogManager for the XMLEditor.
 */
public class XMLDialogManager extends BaseDialogManager {

    /**
     * Constructor.
     *
     * @param instanceManager The instance manager for this dialog manager.
     */
    public XMLDialogManager(InstanceManager instanceManager) {
        super(instanceManager);
    }

    /**
     * Returns the list of filters, extended with the XMLEditor prefix.
     *
     * @return The list of filters.
     */
    protected List getFilters() {
        List filterList = super.getFilters();
        // Mutates the list returned by the base class; it must be modifiable.
        filterList.add("cs.xmleditor.");

        return filterList;
    }
}
