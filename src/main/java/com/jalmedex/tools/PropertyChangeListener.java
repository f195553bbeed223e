/*
 * Callback interface through which models and relays report property changes.
 */
package com.jalmedex.tools;

import java.util.EventListener;

public interface PropertyChangeListener extends EventListener {

    public void propertyChanged(final PropertyChangeEvent e);
}
