/*
 * Turns constructor arguments into Swing Action key/value entries, so a subclass only has to
 * supply actionPerformed. The overloads chain: each calls a shorter one first and then adds one
 * value (name, then icon, then tooltip, then mnemonic), so a longer constructor sets everything a
 * shorter one does. A Properties object can instead supply any keys directly.
 */
package com.jalmedex.capestudio.common.gui.event;

import java.util.Enumeration;
import java.util.Properties;

import javax.swing.Icon;

/**
 * Abstract Action class to simplify conversion of constructor parameters
 * into Action keywords/values.
 */
public abstract class AbstractAction extends javax.swing.AbstractAction
{
    public AbstractAction()
    {
        super();
    }

    public AbstractAction(String name)
    {
        putValue(javax.swing.Action.NAME, name);
    }

    public AbstractAction(String name, Icon icon)
    {
        this(name);
        putValue(javax.swing.Action.SMALL_ICON, icon);
    }

    public AbstractAction(String name, String tooltip)
    {
        this(name);
        putValue(javax.swing.Action.SHORT_DESCRIPTION, tooltip);
    }

    public AbstractAction(String name, String tooltip, String mnemonic)
    {
        this(name, tooltip);
        putMnemonicValue(mnemonic);
    }

    public AbstractAction(String name, Icon icon, String tooltip)
    {
        this(name, icon);
        putValue(javax.swing.Action.SHORT_DESCRIPTION, tooltip);
    }

    public AbstractAction(String name, Icon icon, String tooltip, String mnemonic)
    {
        this(name, icon, tooltip);
        putMnemonicValue(mnemonic);
    }

    public AbstractAction(Properties props)
    {
        putValues(props);
    }

    public void putMnemonicValue(String mnemonic)
    {
        // A null or empty string leaves MNEMONIC_KEY unset. Otherwise only the first character's
        // code is stored, so "Save" stores 83 ('S').
        if (mnemonic != null && mnemonic.length() > 0)
        {
            putValue(javax.swing.Action.MNEMONIC_KEY, new Integer((int)mnemonic.charAt(0)));
        }
    }

    /**
     * Utility method to extract properties into actions
     *
     * @param   props   Properties containing keyword/value pairs describing the action
     */
    public void putValues(Properties props)
    {
        String key = null;
        String value = null;

        // Every entry is copied unchanged, so a property name takes effect only if it equals an
        // Action key string.
        for (Enumeration keys = props.keys();keys.hasMoreElements(); )
        {
            // Keys are cast to String, so a non-String key in the Properties throws
            // ClassCastException.
            key = (String)keys.nextElement();
            value = props.getProperty(key);
            putValue(key, value);
        }
    }
}
