package com.jalmedex.capestudio.common.gui.action;

import com.jalmedex.capestudio.common.util.StudioUtils;

/**
 * <p>Title: HelpImpl</p>
 * <p>Description: Abstract help class implementation.
 * This is an abstract implementation of a help object.</p>
 */
public abstract class HelpImpl
    implements Help
{
    /**
     * Subclasses must supply the about behaviour. Every other help action is forwarded to
     * StudioUtils.
     */
    public abstract void about();

    /**
     * The remaining methods each delegate to a matching StudioUtils launcher and can be overridden
     * one at a time.
     */
    public void feedback() {
        StudioUtils.startFeedback();
    }

    public void forum() {
        StudioUtils.startForum();
    }

    public void manuals() {
        StudioUtils.startPrintableManuals();
    }

    public void topics() {
        StudioUtils.startHelpTopics();
    }

    public void tutorial() {
        StudioUtils.startTutorial();
    }

    public void update() {
        StudioUtils.startUpdate();
    }
}
