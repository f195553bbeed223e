package com.jalmedex.capestudio.designcenter.config;

import java.io.Serializable;

/**
 * This class represents an toolbar/menu item in the DeveloperCenter.
 * 
 */
public class MenuItem implements Serializable
{
    
    /**
     * The name of the menu item
     */
    protected String name;

    /**
     * The menu's tool-tip
     */
    protected String toolTip;
    
    /**
     * The menu's mnemonic key
     */
    protected String mnemonic;
    
    /**
     * The menu item's accelerator key
     */
    protected String acceleratorKey;
    
    /**
     * The menu item's toolbar image.
     */
    protected String toolbarImage;
    
    /**
     * True if this item is to show on the toolbar
     */
    protected boolean showOnToolbar;
    
    /**
     * True if a seperator is required before the next item
     */
    protected boolean newGroup;
    
    /**
     * True if this item appears in the file context menu
     */
    protected boolean addToContextMenu;
    
    /**
     * The tool this item is enabled for.
     */
    protected String toolIdentifier;
    
    /**
     * The action identifier
     */
    protected String actionIdentifier;
    
    /**
     * The extension of the file type to which this menu item will
     * be added to the context menu.
     */
    protected String fileExtension;
    
    /**
     * Empty constructor
     */
    public MenuItem()
    {
    }
    
    /**
     * Constructor to set all of the details.
     * 
     * @param name The name of the menu item
     * @param toolTip The menu's tool-tip
     * @param mnemonic The mnemonic key for the menu
     * @param acceleratorKey The accelerator key
     * @param toolbarImage The toolbar image
     * @param showOnToolbar True if this item should show on the toolbar
     * @param newGroup True if there should be a seperator before this item
     * @param addToContextMenu True if this item should be added to the context menu for the filePanel
     * @param toolIdentifier The tool this item is enabled for.
     * @param actionIdentifier The action for the item.
     * @param fileExtension The extension to which this menu item will be added.
     */
    public MenuItem(String name, 
            String toolTip, 
            String mnemonic, 
            String acceleratorKey, 
            String toolbarImage, 
            boolean showOnToolbar, 
            boolean newGroup, 
            boolean addToContextMenu,
            String toolIdentifier, 
            String actionIdentifier,
            String fileExtension)
    {
        // All eleven values are stored as given, with no checks, so any of the strings may be
        // null.
        this.name = name;
        this.toolTip = toolTip;
        this.mnemonic = mnemonic;
        this.acceleratorKey = acceleratorKey;
        this.toolbarImage = toolbarImage;
        this.showOnToolbar = showOnToolbar;
        // When newGroup is true, a separator is placed before this item rather than after it, as
        // the setter documents.
        this.newGroup = newGroup;
        // addToContextMenu and fileExtension work together: the item joins the file panel's
        // context menu for files with that extension.
        this.addToContextMenu = addToContextMenu;
        // The tool identifier links this item to a Tool with the same identifier. The item is
        // enabled only for that tool.
        this.toolIdentifier = toolIdentifier;
        this.actionIdentifier = actionIdentifier;
        this.fileExtension = fileExtension;
    }
    
    /**
     * Set the item's name.
     */
    public void setName(String name) 
    {
        // The setters and no-argument constructor let the configuration store fill this bean by
        // property name.
        this.name = name;
    }

    /**
     * Get the menu's name.
     */
    public String getName() 
    {
        return this.name;
    }

    /**
     * Set the tool-tip.
     */
    public void setToolTip(String toolTip) 
    {
        this.toolTip = toolTip;
    }

    /**
     * Get the tool tip
     */
    public String getToolTip() 
    {
        return this.toolTip;
    }

    /**
     * Set the mnemonic.
     */
    public void setMnemonic(String mnemonic) 
    {
        this.mnemonic = mnemonic;
    }

    /**
     * Get the mnemonic.
     */
    public String getMnemonic() 
    {
        return this.mnemonic;
    }

    /**
     * Set the accelerator key.
     */
    public void setAcceleratorKey(String acceleratorKey) 
    {
        this.acceleratorKey = acceleratorKey;
    }

    /**
     * Get the accelerator key.
     */
    public String getAcceleratorKey() 
    {
        return this.acceleratorKey;
    }

    /**
     * Set the toolbar image.
     */
    public void setToolbarImage(String toolbarImage) 
    {
        this.toolbarImage = toolbarImage;
    }

    /**
     * Get the toolbar image.
     */
    public String getToolbarImage() 
    {
        return this.toolbarImage;
    }
    
    /**
     * True if this item is to show on the toolbar
     */
    public void setShowOnToolbar(boolean showOnToolbar) 
    {
        // This is a primitive flag, so an item built with the empty constructor does not show on
        // the toolbar by default.
        this.showOnToolbar = showOnToolbar;
    }
    
    /**
     * Returns true if this item is to appear on the toolbar
     */
    public boolean getShowOnToolbar()
    {
        return this.showOnToolbar;
    }
    
    /**
     * Set to true if this item is in a new group, ie a seperator will
     * appear before this menu item on the menu and the toolbar.
     */
    public void setNewGroup(boolean newGroup)
    {
        // The separator comes before this item on both the menu and the toolbar.
        this.newGroup = newGroup;
    }
    
    /**
     * Returns true if this item resides in a new group
     */
    public boolean getNewGroup()
    {
        return this.newGroup;
    }
    
    /**
     * Setting to true will add the item to the filePanels context menu
     */
    public void setAddToContextMenu(boolean addToContextMenu) 
    {
        // This only takes effect together with fileExtension, which picks the file type whose
        // context menu gets the item.
        this.addToContextMenu = addToContextMenu;
    }
    
    /**
     * Returns true of this item is to appear on the context menu
     */
    public boolean getAddToContextMenu() 
    {
        return this.addToContextMenu;
    }

    /**
     * Set the tool identifier.
     */
    public void setToolIdentifier(String toolIdentifier)
    {
        // This value must match a Tool identifier for the item to be tied to that tool.
        this.toolIdentifier = toolIdentifier;
    }
    
    /**
     * Get the tool identifier.
     */
    public String getToolIdentifier()
    {
        return this.toolIdentifier;
    }

    /**
     * Set the action identifier.
     */
    public void setActionIdentifier(String actionIdentifier)
    {
        // The action identifier names the action the item runs when chosen.
        this.actionIdentifier = actionIdentifier;
    }
    
    /**
     * Get the action identifier.
     */
    public String getActionIdentifier()
    {
        return this.actionIdentifier;
    }
    
    /**
     * Set the file extension that this menu item will be added to the context menu for
     */
    public void setFileExtension(String fileExtension)
    {
        // A null extension leaves the item with no file type for the context menu.
        this.fileExtension = fileExtension;
    }
    
    /**
     * Get the file extension that this menu item will be added to the context menu for
     */
    public String getFileExtension()
    {
        return this.fileExtension;
    }
    
}
