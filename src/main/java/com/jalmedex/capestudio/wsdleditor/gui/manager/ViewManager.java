package com.jalmedex.capestudio.wsdleditor.gui.manager;

import com.jalmedex.capestudio.editor.gui.panel.TextPanel;
import com.jalmedex.capestudio.editor.gui.panel.TreePanel;
import com.jalmedex.capestudio.wsdleditor.gui.action.ActionType;
import com.jalmedex.capestudio.wsdleditor.gui.action.ViewActions;
import com.jalmedex.capestudio.wsdleditor.gui.action.ViewType;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.HTMLInfoPanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.WSDLPanel;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The user interface has different views of the same information: 
 * <ol> 
 *   <li>a tree view which allows navigation of the document structure 
 *   <li>a text view which allows editing of the text directly 
 *   <li>a simplified view which shows an HTML rendering of the information
 * </ol>
 * 
 * This class manages these panels and shows one of them at a time. 
 */
public class ViewManager extends JPanel implements com.jalmedex.capestudio.editor.gui.manager.ViewManager
{
    /**
     * Shared by every view manager instance, so debug output from all editor windows goes to the
     * same category.
     */
    private static final Logger logger = 
    LogControl.getLogger(ViewManager.class);

    private InstanceManager   instanceManager;

    private JPanel          contentPanel    = new JPanel();

    private BorderLayout    thisBorderLayout = new BorderLayout();
    private BorderLayout    contentBorderLayout = new BorderLayout();

    // Panels
    private WSDLPanel         textPanel;
    private TreePanel       treePanel;
    private HTMLInfoPanel    simplifiedPanel;

    /**
     * Codes kept in currentPanel; zero is left unused, so until the first setCurrentView call none
     * of the isXxxView methods report true.
     */
    private static final int TEXT = 1;
    private static final int TREE = 2;
    private static final int SIMPLIFIED = 3;
    private int currentPanel;

    /**
     * Constructor - creates component parts and sets state
     */
    public ViewManager(InstanceManager instanceManager)
    {
        this.instanceManager = instanceManager;

        // Set up "this"
        this.setLayout(thisBorderLayout);
        // Views are never added to this panel directly; they are swapped inside contentPanel so
        // the outer layout stays fixed.
        this.add(contentPanel, BorderLayout.CENTER);

        // Set up content panel
        contentPanel.setLayout(contentBorderLayout);

        // Create the panels 
        this.textPanel = new WSDLPanel(instanceManager);
        // Each view is created once here and reused; switching views only re-parents these same
        // instances.
        this.treePanel = new TreePanel(instanceManager);
        this.simplifiedPanel = new HTMLInfoPanel();

        // Initial view is tree view
        setCurrentView(treePanel);

        // Set the view actions 
        ViewActions actions = (ViewActions) instanceManager.getActionManager().getActions(ActionType.VIEW);
        // The graphical view has no panel in this manager, so its action is turned off from the
        // start.
        actions.getAction(ViewType.GRAPHICAL).setEnabled(false);
    }

    // Getters 
    public HTMLInfoPanel getSimplifiedView() { return this.simplifiedPanel; } 
    /**
     * Returned as TextPanel, so callers only see the text panel contract and not the WSDLPanel
     * type.
     */
    public TextPanel getTextView()          { return this.textPanel; } 
    public TreePanel getTreeView()          { return this.treePanel; } 

    /**
     * Current view state
     */
    public boolean isSimplifiedView() 
    {
        // Only SIMPLIFIED counts; before any view is set currentPanel is 0 and this is false.
        if( this.currentPanel == SIMPLIFIED )
            return true;

        return false;
    }

    public boolean isTextView() 
    {
        if( this.currentPanel == TEXT )
            return true;

        return false;
    }

    public boolean isTreeView() 
    {
        if( this.currentPanel == TREE )
            return true;

        return false;
    }

    /**
     * Utility to manage setting the current view
     */
    public void setCurrentView(JPanel view)
    {
        if (logger.isDebugEnabled()) 
            logger.debug("Setting Current view : " + view) ;

        // Hiding the content panel while its child is swapped avoids painting a half-updated
        // layout; it is shown again at the end.
        contentPanel.setVisible(false);
        contentPanel.removeAll();

        /* 
         * no matter what the new view is, unhook the text panel from the model 
         * and hook it back up again if it's displayed
         */
        instanceManager.getWSDLDataManager().getWSDLManager().removeChangeListener(
            textPanel
        );

        // The listener was removed just above, so only the text view is ever registered with the
        // WSDL manager, and at most once.
        if(this.textPanel.equals(view))
        {
            // refresh the text when coming from another view
            if( this.currentPanel == TREE || this.currentPanel == SIMPLIFIED )
                this.textPanel.updateEditorPane();

            // Registered after the refresh so the text is rebuilt once and later model changes
            // arrive as updates.
            instanceManager.getWSDLDataManager().getWSDLManager().addChangeListener(
                    textPanel
                );
            contentPanel.add(textPanel, BorderLayout.CENTER);
            this.currentPanel = TEXT;
        }
        else if(this.treePanel.equals(view))
        {
            contentPanel.add(treePanel, BorderLayout.CENTER);
            this.currentPanel = TREE;
        }
        else if(this.simplifiedPanel.equals(view))
        {
            contentPanel.add(simplifiedPanel, BorderLayout.CENTER);
            this.currentPanel = SIMPLIFIED;
        }

        // A panel that is none of the three managed views leaves contentPanel empty and
        // currentPanel unchanged.
        contentPanel.setVisible(true);
    }
}
