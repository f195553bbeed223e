package com.jalmedex.capestudio.designcenter.config;

import java.io.Serializable;

/**
 * This class represents the contents of designcenter.config: the menus and the tools.
 */
public class Configuration implements Serializable
{
    /**
     * Both arrays stay null until they are set, and the getters return the stored arrays
     * themselves, not copies.
     */
    protected Menu[] menus;

    protected Tool[] tools;

    public Configuration()
    {
    }

    public void setMenus(Menu[] menus)
    {
        this.menus = menus;
    }

    public Menu[] getMenus()
    {
        return this.menus;
    }

    public void setTools(Tool[] tools)
    {
        this.tools = tools;
    }

    public Tool[] getTools()
    {
        return this.tools;
    }
}
