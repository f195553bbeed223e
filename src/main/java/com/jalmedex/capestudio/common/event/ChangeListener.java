/*
 * Callback interface through which listeners are handed ChangeEvent objects.
 */
package com.jalmedex.capestudio.common.event;

import java.util.EventListener;

public interface ChangeListener extends EventListener {
    public abstract void changeHappened(ChangeEvent e);
}
