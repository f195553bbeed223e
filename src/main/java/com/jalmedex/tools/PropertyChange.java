/*
 * Relays model change events. Each property passed to addProperty registers this object with the
 * SwingToolModel for that name, and every event it receives is passed unchanged to the listeners
 * added here.
 */
package com.jalmedex.tools;

import javax.swing.event.EventListenerList;

public class PropertyChange implements PropertyChangeListener {

    private SwingToolModel model;
    private EventListenerList listenerList;

    public PropertyChange(final SwingToolModel model) {
        this.model = model;
        this.listenerList = new EventListenerList();
    }

    public void addProperty(final String property) {
        this.model.addPropertyChangeListener(this, property);
    }

    public void removeProperty(final String property) {
        this.model.removePropertyChangeListener(this, property);
    }

    public void addPropertyChangeListener(final PropertyChangeListener l) {
        this.listenerList.add(PropertyChangeListener.class, l);
    }

    public void removePropertyChangeListener(final PropertyChangeListener l) {
        this.listenerList.remove(PropertyChangeListener.class, l);
    }

    public void propertyChanged(final PropertyChangeEvent e) {
        this.firePropertyChangeLEvent(e);
    }

    private void firePropertyChangeLEvent(final PropertyChangeEvent e) {
        if (this.listenerList == null) {
            return;
        }

        final Object[] listeners = this.listenerList.getListenerList();
        // EventListenerList stores class and listener pairs, so the loop steps by two from the
        // end. With [class, l1, class, l2], it calls l2 and then l1, the most recently added
        // first.
        for (int i = listeners.length - 2; i >= 0; i-=2) {
            if (listeners[i]== PropertyChangeListener.class){
                ((PropertyChangeListener)listeners[i+1]).propertyChanged(e);
            }
        }
    }
}
