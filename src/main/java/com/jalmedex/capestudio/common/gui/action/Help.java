package com.jalmedex.capestudio.common.gui.action;

/**
 * Interface to the Help action handlers
 */
public interface Help {

    /** About box */
    public void about();

    /** Provide Feedback */
    public void feedback();

    /** Forum */
    public void forum();

    /** Manuals */
    public void manuals();

    /** Help topics */
    public void topics();

    /** Tutorial */
    public void tutorial();

    /** Check for updates */
    public void update();


}
