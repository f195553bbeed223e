package com.jalmedex.capestudio.editor.gui;

import com.jalmedex.capestudio.common.bootstrapper.Bootstrapper;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

/**
 * Starts an editor program: opens a window through the editor's factory for the first start
 * and for each later start handed over by another instance, and ends the program when the
 * last window has closed.
 */
public abstract class EditorApplication extends Bootstrapper {

    protected static Logger logger = LogControl.getLogger(EditorApplication.class);

    /**
     * Static: start() already runs inside the Bootstrapper constructor, before instance fields
     * are initialised.
     */
    private static List windows = new Vector();

    protected EditorApplication(String arg) throws IOException, NumberFormatException {
        super(arg);
    }

    /** The class name of the editor's EditorFactory. */
    protected abstract String getFactoryClass();

    /**
     * "--newWindow" opens a window for a new file; anything else is the file or URL to edit.
     */
    public void start(String arg) {
        // For "--newWindow", the factory gets a null file and isEditFile false, so a new file is
        // created. Any other argument is passed as the file with isEditFile true, so a null
        // argument brings up the open dialog.
        boolean newWindow = NEWWINDOW_COMMAND.equals(arg);
        try {
            // The factory is looked up by name through its no-argument constructor. A missing
            // class, a wrong type or a failing editor is only logged, and no window is added.
            EditorFactory factory = (EditorFactory) Class.forName(getFactoryClass()).getDeclaredConstructor().newInstance();
            Editor editor = factory.createEditor(newWindow ? null : arg, !newWindow);
            windows.add(editor);
            editor.addWindowListener(new WindowAdapter() {
                // A window leaves the list only once it has closed. The program exits when the
                // last one goes.
                public void windowClosed(WindowEvent e) {
                    windows.remove(e.getWindow());
                    if (windows.isEmpty()) {
                        System.exit(0);
                    }
                }
            });
        } catch (Exception ex) {
            logger.error("Unable to open the editor.", ex);
        }
    }

    /**
     * A start handed over by another instance opens a window just as the first start does.
     */
    public void started(String arg) {
        start(arg);
    }
}
