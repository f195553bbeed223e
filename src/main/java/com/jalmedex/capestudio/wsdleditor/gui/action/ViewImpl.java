/*
 * Moves the WSDL editor among three displays: the tree view, the raw text view and a simplified
 * HTML panel built by transforming the WSDL text. The current mode is kept in `view`, which
 * viewSwitch reads to cycle from graphical to text to simplified and back to graphical. Each mode
 * method first asks the validation manager to validate the current panel. On success it stores
 * edited text in the data manager where needed, swaps the current view, records the new mode and
 * calls changeAction to refresh the actions. All collaborators are reached through the
 * InstanceManager given to the constructor.
 */
package com.jalmedex.capestudio.wsdleditor.gui.action;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.wsdl.io.WSDLWriter;
import com.jalmedex.capestudio.common.xsltprocess.XMLTransformer;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.HTMLInfoPanel;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.ByteArrayOutputStream;

import javax.swing.Action;
import javax.swing.JPanel;

/**
 * This class is used to implement View Actions
 * like changing the way the WSDL is displayed.
 */

public class ViewImpl implements View {

    //// PRIVATE VARIABLES ////

    private static final Logger logger = LogControl.getLogger(FileImpl.class);
    /**
     * Static, so every constructor call reassigns the same handle shared by all instances.
     */
    private static WSDLEditorResourceBundle resourceBundle;

    private InstanceManager instanceManager;
    /**
     * Current display mode; this class only assigns GRAPHICAL, TEXT or SIMPLIFIED, so one of
     * viewSwitch's branches always matches.
     */
    private ViewType view;

    //// CONSTRUCTORS ////

    /**
     * Constructor used to set the
     * InstanceManager for this class.
     *
     * @param manager
     *
     */
    public ViewImpl(InstanceManager manager) {
        super();

        instanceManager = manager;
        resourceBundle = WSDLEditorResourceBundle.getHandle();

        // Starts in graphical mode, so the first viewSwitch goes to the text view.
        view = ViewType.GRAPHICAL;
    }

    //// IMPLEMENTED METHODS ////

    /**
     * Method graphical.
     * Store the TextView content if it has changed.
     * Set the current view to TreeView.
     */
    public void graphical() {
        if (logger.isDebugEnabled()) {
            logger.debug("Graphical View");
        }
        //First validate
        if (instanceManager.getWSDLValidationManager().validateCurrentPanel()) {
            try {
                // Edited text is pushed to the data manager before showing the tree, so the tree
                // reflects text edits; unchanged text is not stored again.
                if (instanceManager.getViewManager().getTextView().hasChanged()) {
                    instanceManager.getWSDLDataManager().setWSDLContent(instanceManager.getViewManager().getTextView().getEditorPane().getText());
                }
                instanceManager.getViewManager().setCurrentView(instanceManager.getViewManager().getTreeView());
                // The mode must be set before changeAction, which reads `view` to decide which
                // action to disable.
                view = ViewType.GRAPHICAL;
                // Passing TEXT makes the switch button show the text action's icon and tooltip,
                // which is the next step viewSwitch will take.
                changeAction(ViewType.TEXT);
            }
            catch (Exception e) {
            }
        }
        else {
            // On failed validation the displayed view and the stored mode stay as they were.
            MessageDialog.displayWarning(
            instanceManager.getFrame(),
            resourceBundle.getResourceString("MESSAGE_WSDL_TEXT_HAS_ERRORS_TITLE"),
            resourceBundle.getResourceString("MESSAGE_WSDL_TEXT_HAS_ERRORS"));
        }
    }

    /**
     * Method text.
     * Set the current view to the TextView.
     * Find the currently selected object when switching over to text view.
     */
    public void text() {
        if (logger.isDebugEnabled()) {
            logger.debug("Text View");
        }

        //First validate
        if (instanceManager.getWSDLValidationManager().validateCurrentPanel()) {
            instanceManager.getViewManager().setCurrentView((JPanel) instanceManager.getViewManager().getTextView());
            view = ViewType.TEXT;
            changeAction(ViewType.SIMPLIFIED);
            // Hands the tree's selected object to the text view's findObject, so the text view can
            // locate it.
            instanceManager.getViewManager().getTextView().findObject(instanceManager.getTreeManager().getCurrentTree().getSelectedObject());
        }
    }

    /**
     * Method simplified.
     * Transform the WSDL text into the simplified view and display it.
     */
    public void simplified() {
        if (logger.isDebugEnabled()) {
            logger.debug("Simplified Text View");
        }

        //First validate
        if (instanceManager.getWSDLValidationManager().validateCurrentPanel()) {
            // The text is taken from the first source that yields it: changed editor text, which
            // is also stored, then the current editor text, then the serialised definition.
            String wsdlString = null;
            try {
                if (instanceManager.getViewManager().getTextView().hasChanged()) {
                    wsdlString = instanceManager.getViewManager().getTextView().getEditorPane().getText();
                    instanceManager.getWSDLDataManager().setWSDLContent(wsdlString);
                }
            }
            catch (Exception e) {
                logger.debug("Unable to get the text view.");
            }
            if (wsdlString == null) {
                wsdlString = instanceManager.getViewManager().getTextView().getEditorPane().getText();
                // Only empty editor text falls back to serialising the definition; if there is no
                // definition, the empty or null text goes on to the transform.
                if (wsdlString == null || wsdlString.length() == 0) {
                    // No text yet, so serialise the current definition
                    if (instanceManager.getWSDLDataManager().getWSDLManager().getCSDefinition() != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        try {
                            WSDLWriter.writeWSDL(instanceManager.getWSDLDataManager().getWSDLManager().getCSDefinition(), baos);
                        }
                        catch (Exception e) {
                            logger.error("Unable to transform to simplified view : " + e.getMessage(), e);
                        }
                        // This runs even after a failed write, so whatever bytes reached the
                        // stream are used.
                        wsdlString = baos.toString();
                    }
                }
            }
            HTMLInfoPanel panel = instanceManager.getWSDLViewManager().getSimplifiedView();
            try {
                // A failed transform blanks the panel, but the panel is still shown and the mode
                // still changes.
                String html = XMLTransformer.transform(wsdlString, instanceManager.getWSDLDataManager().getSimplifiedDOM());
                panel.setText(html);
            }
            catch (Exception e2) {
                logger.error("Unable to transform to simplified view : " + e2.getMessage(), e2);
                panel.setText("");
            }
            instanceManager.getViewManager().setCurrentView(panel);
            // Re-lays out the panel after its content and parent changed.
            panel.validate();
            view = ViewType.SIMPLIFIED;
            changeAction(ViewType.GRAPHICAL);
        }
        else {
            MessageDialog.displayWarning(
                instanceManager.getFrame(),
                resourceBundle.getResourceString("MESSAGE_WSDL_TEXT_HAS_ERRORS_TITLE"),
                resourceBundle.getResourceString("MESSAGE_WSDL_TEXT_HAS_ERRORS"));
        }
    }

    /**
     * Method viewSwitch.
     * Switch to the correct view.
     */
    public void viewSwitch() {
        if (logger.isDebugEnabled()) {
            logger.debug("Switch View");
        }

        // Each mode moves to the next one: GRAPHICAL to TEXT, TEXT to SIMPLIFIED, SIMPLIFIED to
        // GRAPHICAL.
        if (view.equals(ViewType.GRAPHICAL)) {
            text();
        }
        else if (view.equals(ViewType.TEXT)) {
            simplified();
        }
        else if (view.equals(ViewType.SIMPLIFIED)) {
            graphical();
        }
    }

    /**
     * Method changeAction.
     * Set the action type to the correct state.
     */
    protected void changeAction(ViewType type) {
        // The cast relies on the action manager returning a ViewActions for ActionType.VIEW.
        ViewActions actions = (ViewActions) instanceManager.getActionManager().getActions(ActionType.VIEW);
        Action switchAction = actions.getAction(ViewType.VIEW_SWITCH);
        // Only the current mode's action is disabled. For example, in TEXT the graphical and
        // simplified actions stay enabled. Comparing with == works because ViewType has a private
        // constructor and only its static instances exist.
        actions.getAction(ViewType.GRAPHICAL).setEnabled(!(ViewType.GRAPHICAL == view));
        actions.getAction(ViewType.TEXT).setEnabled(!(ViewType.TEXT == view));
        actions.getAction(ViewType.SIMPLIFIED).setEnabled(!(ViewType.SIMPLIFIED == view));
        // Copies the icon and tooltip of the target action onto the switch action, so the toolbar
        // button advertises where the next switch leads.
        switchAction.putValue(Action.SMALL_ICON,
        actions.getAction(type).getValue(Action.SMALL_ICON));
        switchAction.putValue(Action.SHORT_DESCRIPTION,
        actions.getAction(type).getValue(Action.SHORT_DESCRIPTION));
    }
}
