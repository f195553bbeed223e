package com.jalmedex.capestudio.common.gui.licensing;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.licensing.LicensingException;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Licensing class that takes care of GUI level checking and reporting.
 */
public class LicenseManager
        extends com.jalmedex.capestudio.common.licensing.LicenseManager
{
    /**
     * Lazy singleton without synchronization; it is only created on first request.
     */
    private static LicenseManager instance = null;

    protected LicenseManager()
    {
    }

    /**
     * Hides the base class factory so callers of the base getInstance also receive the GUI
     * subclass.
     */
    public static LicenseManager getInstance()
    {
        return getGuiInstance();
    }

    public static LicenseManager getGuiInstance()
    {
        if (instance == null)
        {
            instance = new LicenseManager();
        }

        return instance;
    }

    /**
     * Checks to see if a feature is enabled and, if not, displays
     * an exception dialog containing the reason.
     *
     * @param   feature     Licensing feature to check.
     * @param   parent      Displays the exception dialog using this as the parent.
     */
    public boolean isEnabledGui(Long feature, JFrame parent)
    {
        // Stays true unless checkEnabled throws LicensingException; a license failure both shows a
        // dialog and returns false.
        boolean result = true;

        try
        {
            checkEnabled(feature);
        }
        catch (LicensingException e)
        {
            displayException(e, parent);
            result = false;
        }

        return result;
    }

    /**
     * Checks to see if a feature is enabled and, if not, displays
     * an exception dialog containing the reason.
     *
     * @param   feature     Licensing feature to check.
     * @param   parent      Displays the exception dialog using this as the parent.
     */
    public boolean isEnabledGui(Long feature, JDialog parent)
    {
        // Same as the JFrame version, but the dialog is parented on a JDialog.
        boolean result = true;

        try
        {
            checkEnabled(feature);
        }
        catch (LicensingException e)
        {
            displayException(e, parent);
            result = false;
        }

        return result;
    }

    /**
     * Displays a dialog containing the given exception's message with
     * the specified parent.
     */
    public void displayException(LicensingException e, JFrame parent)
    {
        // Shows the parent first so the message dialog has a visible owner; a null parent throws
        // NullPointerException here.
        if (!parent.isVisible())
        {
            parent.setVisible(true);
        }

        MessageDialog.displayException(parent, e.getMessage());
    }

    /**
     * Displays a dialog containing the given exception's message with
     * the specified parent.
     */
    public void displayException(LicensingException e, JDialog parent)
    {
        // A hidden modal dialog becomes visible here and may block until it closes before the
        // message is shown.
        if (!parent.isVisible())
        {
            parent.setVisible(true);
        }

        MessageDialog.displayException(parent, e.getMessage());
    }
}
