/*
 * Keeps an ordered list of Actions in the order they are added or inserted, for use as one
 * top-to-bottom or left-to-right run. Each constructor runs the no-argument one first, so the
 * backing list exists before anything is added. getActions copies the current contents into a new
 * array.
 */
package com.jalmedex.capestudio.common.gui.event;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Action;

/**
 * Class that represents a group of Action objects arranged in a top-to-bottom
 * or left-to-right order.
 */
public class ActionGroup
{
    private ArrayList group;

    public ActionGroup()
    {
        group = new ArrayList();
    }

    public ActionGroup(Action action)
    {
        this();
        addAction(action);
    }

    public ActionGroup(Action[] actions)
    {
        this();
        addActions(actions);
    }

    public ActionGroup(Collection actions)
    {
        this();
        addActions(actions);
    }

    public void addAction(Action action)
    {
        group.add(action);
    }

    public void addAction(int pos, Action action)
    {
        group.add(pos, action);
    }

    public void addActions(Action[] actions)
    {
        // A null array is ignored, but null elements inside it are still added.
        if (actions == null) return;

        for (int i = 0; i < actions.length; i++)
        {
            addAction(actions[i]);
        }
    }

    public void addActions(Collection actions)
    {
        if (actions == null) return;

        // Elements are added without a type check, so a non-Action here makes the cast in
        // getActions throw ClassCastException.
        group.addAll(actions);
    }

    public void clearActions()
    {
        group.clear();
    }

    public Action[] getActions()
    {
        // The array is a snapshot, so changing it does not change the group.
        Action[] actions = new Action[group.size()];

        for (int i = 0; i < actions.length; i++)
        {
            actions[i] = (Action)group.get(i);
        }

        return actions;
    }

    public void removeAction(int index)
    {
        group.remove(index);
    }

    /**
     * Removes only the first element equal to the argument.
     */
    public void removeAction(Object action)
    {
        group.remove(action);
    }
}
