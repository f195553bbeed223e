/*
 * Holds a named, ordered list of ActionGroups with an optional mnemonic character, using the same
 * add, remove and array-copy pattern as ActionGroup. Every constructor ends up in
 * ActionList(String), which creates the backing list. This means the list always exists before a
 * chained constructor adds groups to it. getActionGroups returns the groups in list order.
 */
package com.jalmedex.capestudio.common.gui.event;

import java.util.ArrayList;

/**
 * Class that represents a list of ActionGroup objects arranged in a menu.
 */
public class ActionList
{
    private String name;
    /**
     * This stays the char value 0 until one of the setMnemonic methods is called.
     */
    private char mnemonic;
    private ArrayList list;

    public ActionList()
    {
        this(new String());
    }

    public ActionList(String name)
    {
        // This must run before addActionGroup in the chained constructors, or they would add to a
        // null list.
        list = new ArrayList();
        setName(name);
    }

    public ActionList(ActionGroup group)
    {
        this();
        addActionGroup(group);
    }

    public ActionList(String name, ActionGroup group)
    {
        this(name);
        addActionGroup(group);
    }

    public ActionList(ActionGroup[] groups)
    {
        this();
        addActionGroups(groups);
    }

    public ActionList(String name, ActionGroup[] groups)
    {
        this(name);
        addActionGroups(groups);
    }

    public void addActionGroup(ActionGroup group)
    {
        list.add(group);
    }

    public void addActionGroup(int pos, ActionGroup group)
    {
        // Later groups shift up one place. A pos outside 0..size throws IndexOutOfBoundsException.
        list.add(pos, group);
    }

    public void addActionGroups(ActionGroup[] groups)
    {
        if (groups == null) return;

        for (int i = 0; i < groups.length; i++)
        {
            addActionGroup(groups[i]);
        }
    }

    public void disableActions()
    {
        // BIG TODO
    }

    public void enableActions()
    {
        // BIG TODO
    }

    public ActionGroup[] getActionGroups()
    {
        // The array is a snapshot, so changing it does not change the list.
        ActionGroup[] groups = new ActionGroup[list.size()];

        for (int i = 0; i < groups.length; i++)
        {
            groups[i] = (ActionGroup)list.get(i);
        }

        return groups;
    }

    public char getMnemonic()
    {
        return mnemonic;
    }

    public String getName()
    {
        return name;
    }

    public void removeActionGroup(int index)
    {
        list.remove(index);
    }

    public void removeActionGroup(ActionGroup group)
    {
        list.remove(group);
    }

    public void setMnemonic(char mnemonic)
    {
        this.mnemonic = mnemonic;
    }

    public void setMnemonic(String string)
    {
        // A null or empty string keeps the previous mnemonic. Otherwise "Edit" sets it to 'E'.
        if (string != null && string.length() > 0)
        {
            mnemonic = string.charAt(0);
        }
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
