/*
 * Holds one DesignCenter menu as a plain bean with a no-argument constructor and a getter and
 * setter for each field; values are stored and returned as given, with no checks, and the items
 * array is kept by reference.
 */
package com.jalmedex.capestudio.designcenter.config;

import java.io.Serializable;

/**
 * This class represents a menu of the DesignCenter: its name, mnemonic and items.
 */
public class Menu implements Serializable
{
    protected String name;

    protected String mnemonic;

    protected MenuItem[] menuItems;

    public Menu()
    {
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return this.name;
    }

    public void setMnemonic(String mnemonic)
    {
        this.mnemonic = mnemonic;
    }

    public String getMnemonic()
    {
        return this.mnemonic;
    }

    public void setMenuItems(MenuItem[] menuItems)
    {
        this.menuItems = menuItems;
    }

    public MenuItem[] getMenuItems()
    {
        return this.menuItems;
    }
}
