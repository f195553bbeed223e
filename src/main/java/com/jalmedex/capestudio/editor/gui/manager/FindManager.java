/*
 * Searches by text or by FindCriteria; findNext takes no argument and so relies on criteria the
 * manager keeps.
 */
package com.jalmedex.capestudio.editor.gui.manager;

import com.jalmedex.capestudio.common.find.FindCriteria;

/**
 * Text searches in the current view.
 */
public interface FindManager {
    void find(String text);
    void find(FindCriteria criteria);
    void findNext();
    FindCriteria getFindCriteria();
    void setFindCriteria(FindCriteria criteria);
}
