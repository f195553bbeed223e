/*
 * Opens a settings dialog over the given frame, or over the given dialog when no frame was passed,
 * showing one generic panel limited to "cs.common." keys. Only when the user confirms with OK does
 * it copy a fixed list of system properties into the tool model, each under its label key.
 * Cancelling leaves the model as it was.
 */
package com.jalmedex.tools.settings;

import com.jalmedex.capestudio.common.gui.config.GenericSettingsPanel;
import com.jalmedex.capestudio.common.gui.dialog.SettingsDialog;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.tools.SwingToolModel;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * "Settings..." for a tool wizard: opens the settings dialog on the cs.common. settings over the
 * parent and, after OK, reloads the publish URL, user name, server URI and SOAP endpoint of the
 * tool's model from them.
 */
public class SettingsDialogAction extends AbstractAction {

    /**
     * Each row pairs a model key (column 0) with the system property it is read from (column 1).
     * actionPerformed walks every row in order, so one new row is enough to copy one more setting.
     */
    private static final String[][] MODEL_PROPERTIES = {
        { "LABEL_PUBLISH_URL", "cs.common.uddi-publish-uri" },
        { "LABEL_USERNAME", "cs.common.uddi-publish-username" },
        { "LABEL_SERVER_URI", "cs.common.server-uri" },
        { "LABEL_SOAP_ENDPOINT", "cs.common.soap-endpoint" } };

    /**
     * The public constructors pass null for one of frame and dialog. actionPerformed parents the
     * settings dialog on the frame when it is non-null, otherwise on the dialog.
     */
    private final JFrame frame;
    private final JDialog dialog;
    private final SwingToolModel model;

    public SettingsDialogAction(JFrame parent, SwingToolModel model) {
        this(parent, null, model);
    }

    public SettingsDialogAction(JDialog parent, SwingToolModel model) {
        this(null, parent, model);
    }

    private SettingsDialogAction(JFrame frame, JDialog dialog, SwingToolModel model) {
        super(CommonResourceBundle.getHandle().getResourceString("ACTION_EDIT_SETTINGS_NAME"));
        putValue(SHORT_DESCRIPTION, CommonResourceBundle.getHandle().getResourceString("ACTION_EDIT_SETTINGS_TOOLTIP"));
        this.frame = frame;
        this.dialog = dialog;
        this.model = model;
    }

    public void actionPerformed(ActionEvent e) {
        SettingsDialog settings = frame != null ? new SettingsDialog(frame) : new SettingsDialog(dialog);
        List filters = new ArrayList();
        // A prefix filter, so the generic panel lists only properties whose names start with
        // "cs.common.", the same prefix as every property in the table.
        filters.add("cs.common.");
        settings.addPanels(new JPanel[] { new GenericSettingsPanel(settings,
                CommonResourceBundle.getHandle().getResourceString("LABEL_GLOBAL"), filters) });
        settings.setVisible(true);
        // The OK check runs right after setVisible returns, so the model is updated only for a
        // confirmed dialog.
        if (settings.wasOKButtonPressed()) {
            for (int i = 0; i < MODEL_PROPERTIES.length; i++) {
                // The value comes from the system property the settings panel stored, not from the
                // panel itself.
                model.set(MODEL_PROPERTIES[i][0], PropertyUtils.getSystemProperty(MODEL_PROPERTIES[i][1]));
            }
        }
    }
}
