/*
 * Extends CardLayout to remember each card's component and constraint in two parallel lists, so a
 * card can be fetched by position and a constraint name tested with contains. Every add appends to
 * both lists, and every removal drops the same index from both, keeping position i of one list
 * paired with position i of the other.
 */
package com.jalmedex.tools;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

public class PropertyCardLayout extends CardLayout {

    private static final Logger logger = LogControl.getLogger(PropertyCardLayout.class);

    private List properties = new ArrayList();
    private List components = new ArrayList();

    public PropertyCardLayout() { super(); }

    public PropertyCardLayout(final int hgap, final int vgap) { super(hgap, vgap); }

    public void addLayoutComponent(final Component comp, final Object constraints){
        if (logger.isDebugEnabled()) logger.debug(new StringBuffer().append("addLayoutComponent( ").append(comp).append(", ").append(constraints).append(" )").toString());
        this.properties.add(constraints);
        this.components.add(comp);
        super.addLayoutComponent(comp, constraints);
    }

    /**
     * The component is read before the lists shrink, so CardLayout can still be told which card
     * went.
     */
    public void removeLayoutComponent(final int index){
        final Component comp = this.getView(index);
        this.components.remove(index);
        this.properties.remove(index);
        super.removeLayoutComponent(comp);
    }

    /**
     * comp must have been added through addLayoutComponent; otherwise indexOf gives -1 and
     * List.remove throws IndexOutOfBoundsException.
     */
    public void removeLayoutComponent(final Component comp){
        super.removeLayoutComponent(comp);
        final int index = this.components.indexOf(comp);
        this.components.remove(index);
        this.properties.remove(index);
    }

    public boolean contains(final Object name){
        final boolean contained = this.properties.contains(name);
        if (logger.isDebugEnabled()) logger.debug(new StringBuffer().append("contains( ").append(name).append(" ): ").append(contained).toString());
        return contained;
    }

    /**
     * Returns the list itself, not a copy.
     */
    public List getViews(){
        return this.components;
    }

    public Component getView(final int index) {
        return (Component)this.components.get(index);
    }

    /**
     * CardLayout keeps only the current card visible, so the first visible child is that card. An
     * empty container, or one with no visible child, gives null.
     */
    public Component getVisibleComponent(final Container parent){
        Component component = null;
        final int ncomponents = parent.getComponentCount();
        for (int i = 0; i < ncomponents; i++) {
            final Component comp = parent.getComponent(i);
            if (comp.isVisible()) {
                component = comp;
                break;
            }
        }
        return component;
    }
}
