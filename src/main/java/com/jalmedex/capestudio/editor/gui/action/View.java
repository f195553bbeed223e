package com.jalmedex.capestudio.editor.gui.action;

/**
 * Switches an editor between its views.
 */
public interface View {

    /**
     * Called by ViewActions when the graphical view item fires.
     */
    void graphical();

    void text();

    /** Goes on to the next view. */
    void viewSwitch();
}
