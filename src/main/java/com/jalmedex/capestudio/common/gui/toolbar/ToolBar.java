package com.jalmedex.capestudio.common.gui.toolbar;

import com.jalmedex.capestudio.common.gui.StatusBar;
import com.jalmedex.capestudio.common.gui.event.ActionGroup;
import com.jalmedex.capestudio.common.gui.event.ActionList;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.common.util.URLUtils;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * ToolBar is a component that displays buttons that executes
 * actions.
 */
public class ToolBar extends JToolBar {

    private static final CommonResourceBundle resourceBundle =
        CommonResourceBundle.getHandle();

    private static final int SEPARATOR_WIDTH = 5;

    /**
     * Maps each group name to the List of buttons added under it; a later group with the same name
     * replaces the earlier entry, so only the newest buttons are enabled or disabled by that name.
     */
    private Map buttonGroups;

    // animated button for branding
    private ToolBarAnimatedButton animatedButton;

    // button for branding
    private JButton brandingButton;

    // panel for holding buttons
    private JPanel buttonPanel;

    protected JPanel brandingPanel;

    // slot to hold default branding image
    private Icon brandingImage;

    // slot to hold default branding image when rolled over
    private Icon brandingImageOver;

    private StatusBar statusBar;

    /**
     * Constructor.
     * This constructor displays the default branding.
     */
    public ToolBar() {
        // Null button and null rollover icon make createBrandingButton build the default button
        // and load the default rollover image.
        this(null, null);
    }

    /**
     * Constructor.
     *
     * @param brandingButton The JButton for branding
     * @param brandingImageOver The branding used when the 
     * user rolls over the brandingButton
     */
    public ToolBar(JButton brandingButton, Icon brandingImageOver) {
        this.brandingButton = brandingButton;
        this.brandingImageOver = brandingImageOver;
        // Must exist before init(), since addActionGroup and addButtonGroup read its size to
        // decide on separators.
        buttonGroups = new HashMap();
        init();
    }

    /**
     * Adds an action list to the ToolBar.
     *
     * @param list The list.
     */
    public void addActionList(ActionList list) {
        // A null list adds nothing; group names are the list name plus the index, e.g. "edit0",
        // "edit1".
        if (list == null) return;
        String name = list.getName();
        ActionGroup[] groups = list.getActionGroups();
        Action[] actions = null;
        for (int i=0; i < groups.length; i++) {
            addActionGroup(groups[i], name + i);
        }
    }

    /**
     * Hides the branding panel of the ToolBar.
     */
    public void hideBranding() {
         // Removing does not revalidate, so the change may not show until the next layout pass.
         remove(brandingPanel);
    }

    /**
     * Shows the branding panel of the ToolBar.
     */
    public void showBranding() {
        // Calling this while the panel is already shown moves it back to the east side instead of
        // adding it twice.
        add(brandingPanel, BorderLayout.EAST);
    }

    /**
     * The animated button goes in before the branding button so the branding button ends up
     * rightmost in the branding panel.
     */
    private void init() {
        setFloatable(false);
        setLayout(new BorderLayout());
        setBorder(null);
        buttonPanel = new JPanel();
        buttonPanel.setLayout(
            new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        brandingPanel = new JPanel();
        brandingPanel.setLayout(
            new BoxLayout(brandingPanel, BoxLayout.X_AXIS));
        add(buttonPanel, BorderLayout.WEST);
        add(brandingPanel, BorderLayout.EAST);
        createAnimatedButton();
        addAnimatedButton();
        createBrandingButton();
        addBrandingButton();
    }

    private void createAnimatedButton() {
        // Keeps a button that already exists, so calling this again never replaces it.
        if (animatedButton == null) {
            animatedButton = new ToolBarAnimatedPagesButton();
        }
    }

    private void createBrandingButton() {

        if (brandingButton == null) {

            // customize default buttons
            brandingButton = new JButton();
            brandingButton.setBorder(null);

            // load default branding logos if necessary
            brandingButton.setIcon(ResourceUtils.getImageIcon(
                    resourceBundle.getResourceString("TOOLBAR_DEFAULT_BRANDING_LOGO")));
            brandingButton.setToolTipText(
                    resourceBundle.getResourceString("TOOLTIP_BRANDING_LOGO"));
            brandingButton.setFocusPainted(false);
            brandingButton.setCursor(
                    new Cursor(Cursor.HAND_CURSOR));
        }

        // save default branding
        brandingImage = brandingButton.getIcon();

        // load default branding over image if necessary
        if (brandingImageOver == null) {
            brandingImageOver = ResourceUtils.getImageIcon(
                    resourceBundle.getResourceString("TOOLBAR_DEFAULT_BRANDING_LOGO_OVER"));
        }

        // add mouse listener
        brandingButton.addMouseListener(new MouseAdapter() {
                public void mouseEntered(MouseEvent e) {
                    brandingButtonMouseEntered(e);
                }

                public void mouseExited(MouseEvent e) {
                    brandingButtonMouseExited(e);
                }
            });

        // add action listener
        brandingButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    brandingButtonActionPerformed(e);
                }
            });
    }

    /**
     * The branding button is taken out and put back so the animated button always sits to its
     * left.
     */
    protected void addAnimatedButton() {
        if (animatedButton != null) {
            removeBrandingButton();
            brandingPanel.add(animatedButton);
            addBrandingButton();
        }
    }

    protected void removeAnimatedButton() {
        if (animatedButton != null) {
            brandingPanel.remove(animatedButton);
        }
    }

    /**
     * Starts the animation to show that the system is
     * busy should the animation be showing.
     */
    public void startAnimation() {
        // Assumes the animated button exists; init always creates one, so this does not throw on a
        // fresh ToolBar.
        animatedButton.start();
    }

    /**
     * Stops the animation to show the system is not
     * busy, should the animation be showing.
     */
    public void stopAnimation() {
        animatedButton.stop();
    }

    protected void addBrandingButton() {
        if (brandingButton != null) {
            brandingPanel.add(brandingButton);
        }
    }

    protected void removeBrandingButton() {
        if (brandingButton != null) {
            brandingPanel.remove(brandingButton);
        }
    }

    /**
     * Adds an JComponent to this ToolBar. Typically
     * the component will be a ToolBarPanel, or JComboBox.
     *
     * @param component The component to be added (i.e. a JComboBox, ToolBarPanel).
     */
    public void add(JComponent component) {
        buttonPanel.add(component);
    }

    /**
     * Private overload so buttons go into buttonPanel rather than through JToolBar's own add.
     */
    private void add(AbstractButton component) {
        buttonPanel.add(component);
    }

    /**
     * Adds an Action Group (a collection of actions to
     * the ToolBar).
     *
     * @param actionGroup The Action Group
     * @param groupName The button group name. This name
     * is used to disable and enable the button groups if
     * required.
     */
    public void addActionGroup(ActionGroup actionGroup, String groupName) {

        if (actionGroup == null) return;

        // A separator goes only between groups, never before the first one.
        if (buttonGroups.size() > 0) {
            addSeparator();
        }

        List buttons = new ArrayList();
        AbstractButton button = null;
        Action[] actions = actionGroup.getActions();

        for (int i=0; i < actions.length; i++) {
            button = new ToolBarButton(actions[i]);
            // Hovering over each button shows its action text on the status bar.
            addMouseListener(button);
            buttons.add(button);
        }

        addButtonGroup(buttons, groupName);
    }

    /**
     * Adds a button group to this ToolBar.
     * The user builds a List of AbstractButtons and adds
     * them.
     *
     * @param buttons The buttons to add.
     * @param groupName The button group name. This name
     * is used to disable and enable the button groups if
     * required.
     */
    public void addButtonGroup(List buttons, String groupName) {

        if (buttons == null) return;

        // When called from addActionGroup this check runs again, so two separators can be added
        // between groups.
        if (buttonGroups.size() > 0) {
            addSeparator();
        }

        Iterator iter = buttons.iterator();
        while (iter.hasNext()) {
            AbstractButton thisButton = (AbstractButton)iter.next();
            add(thisButton);
        }

        // Stores the caller's List itself, so later changes to that list affect which buttons
        // enable or disable.
        buttonGroups.put(groupName, buttons);
    }

    /**
     * Adds a separator to this ToolBar.
     */
    public void addSeparator() {

        // check if there are any buttons added and height of button
        if (buttonPanel.getComponentCount() == 0) return;

        // build and add separator
        JToolBar.Separator sep = new JToolBar.Separator();
        // The separator takes the height of the first button in the panel so it lines up with the
        // buttons.
        sep.setSeparatorSize(new Dimension(SEPARATOR_WIDTH,
                    buttonPanel.getComponent(0).getPreferredSize().height));
        add(sep);
    }

    /**
     * Enables the named button group.
     *
     * @param groupName The name of the button group.
     */
    public void enableButtonGroup(String groupName) {
        setGroupEnableDisable(groupName, true);
    }

    /**
     * Disables the named button group.
     *
     * @param groupName The name of the button group.
     */
    public void disableButtonGroup(String groupName) {
        setGroupEnableDisable(groupName, false);
    }

    private void setGroupEnableDisable(String groupName, boolean enabled) {
        List thisGroupOfButtons = (List)buttonGroups.get(groupName);
        // An unknown group name is ignored.
        if (thisGroupOfButtons != null) {
            Iterator iter = thisGroupOfButtons.iterator();
            while (iter.hasNext()) {
                AbstractButton thisButton = (AbstractButton)iter.next();
                thisButton.setEnabled(enabled);
            }
        }
    }

    /**
     * Sets the <CODE>Statusbar</CODE> used by this
     * ToolBar.
     *
     * @param statusBar The StatusBar.
     */
    public void setStatusBar(StatusBar statusBar) {
        this.statusBar = statusBar;
    }

    final void setStatusBarText(String text) {
        // A null text is ignored, so the status bar keeps its current text.
        if (statusBar != null && text != null) {
            statusBar.setText(text);
        }
    }

    private void addMouseListener(final AbstractButton button) {

        button.addMouseListener(new MouseAdapter() {
                public void mouseEntered(MouseEvent e) {
                    // Assumes the button has an Action; a plain button without one would throw
                    // here.
                    Action action = button.getAction();
                    // The short description is preferred; the action name is shown only when there
                    // is no description.
                    if (action.getValue(Action.SHORT_DESCRIPTION) != null) {
                        setStatusBarText(
                            action.getValue(Action.SHORT_DESCRIPTION).toString());
                    } else if (action.getValue(Action.NAME) != null) {
                        setStatusBarText(
                            action.getValue(Action.NAME).toString());
                    }
                }

                public void mouseExited(MouseEvent e) {
                    setStatusBarText("");
                }
        });
    }

    private void brandingButtonActionPerformed(ActionEvent e) {
        // Clicking the logo always opens the default branding URL, even when a custom branding
        // button was passed in.
        URLUtils.start(
            resourceBundle.getResourceString("TOOLBAR_DEFAULT_BRANDING_URL"));
    }

    final void brandingButtonMouseEntered(MouseEvent e) {
        brandingButton.setIcon(brandingImageOver);
        setStatusBarText(brandingButton.getToolTipText());
    }

    final void brandingButtonMouseExited(MouseEvent e) {
        brandingButton.setIcon(brandingImage);
        setStatusBarText("");
    }
}
