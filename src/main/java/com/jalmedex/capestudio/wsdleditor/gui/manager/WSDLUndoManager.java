package com.jalmedex.capestudio.wsdleditor.gui.manager;

import com.jalmedex.capestudio.common.gui.action.EditActions;
import com.jalmedex.capestudio.common.gui.action.EditType;
import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.wsdleditor.gui.action.ActionType;
import com.jalmedex.capestudio.wsdleditor.gui.action.ViewActions;
import com.jalmedex.capestudio.wsdleditor.gui.controller.TextEdit;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.BasePanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.SchemaFragmentPanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.SchemaPanel;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.UndoableWSDLChange;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Cursor;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.event.UndoableEditEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * UndoManager for undoing and redoing unmarked changes when switching modes.
 * 
 * Edits are held back by one step before being added to the stack, and
 * edits can be marked significant so that undo/redo steps end at them.
 * Before an undo or redo the panel and tree selection are switched to
 * the source of the edit, and afterwards the panels and the undo/redo
 * actions are brought up to date.
 */
public class WSDLUndoManager extends UndoManager 
{
    /**
     * Shared by all undo managers so their stack traces appear under one category.
     */
    private static final Logger logger = 
    LogControl.getLogger(WSDLUndoManager.class);

    /**
     * The held-back edit; it reaches the undo stack only when a newer edit arrives, when edits are
     * marked significant, or on a change of direction.
     */
    private UndoableEdit _lastEdit;
    private InstanceManager _instanceManager;

    /**
     * Temporary for storing reference to the currently active panel.
     */
    private JPanel _oldPanel;

    /**
     * Constructs an undo manager. Be sure to pass in the manager
     * in order to be able to execute undo/redos in the tree or panel.
     *
     * @param   instanceManager InstanceManager
     */
    public WSDLUndoManager(InstanceManager instanceManager)
    {
        this._instanceManager = instanceManager;

        this.updateActions();
    }

    /**
     * We hold on to the last edit received. When another edit arrives
     * the held edit is added to the stack and the new one is held instead.
     *
     * @param   event   UndoableEditEvent
     */
    public void undoableEditHappened(UndoableEditEvent event)
    {
        // The first edit after a flush is only cached; each later edit pushes the previous one, so
        // the stack stays one edit behind.
        if( this._lastEdit != null )
            this.addEdit(this._lastEdit);
        else
        {
            if (logger.isDebugEnabled()) 
                logger.debug("Caching edit: " + event.getEdit());
        }
        this._lastEdit = event.getEdit();
    }

    /**
     * Adds the edit and makes the undo action active as we added one.
     *
     * @param   edit    UndoableEdit
     *
     * @return  boolean if the event was added or merged
     */
    public boolean addEdit(UndoableEdit edit)
    {
        // The result reports whether the edit was added or merged into an earlier one; undo is
        // enabled either way.
        boolean result = super.addEdit(edit);

        if (logger.isDebugEnabled()) 
            logger.debug("Added event to stack: " + this.getUndoStackTrace());

        // enable the undo action
        Action undoAction = ((EditActions)_instanceManager.getActionManager().getActions(
            ActionType.EDIT)).getAction(EditType.UNDO);
        undoAction.setEnabled(true);

        return result;
    }

    /**
     * Adds any held edit and marks the edits at the end of the queue as
     * significant, back to the last edit that already is.
     */
    public void markLastEditAsSignificant()
    {
        if (logger.isDebugEnabled()) 
            logger.debug("Called markLastEditAsSignificant()");

        // Add last edit.
        if( this._lastEdit != null )
        {
            // Flushed first so the held edit is part of the run being marked below.
            this.addEdit(this._lastEdit);
            this._lastEdit = null;
        }

        /* if there are any edits then lets mark them as
         * being significant. 
         */
        if( this.edits.size() > 0 )
        {
            /* here we work backwards from the end and mark the edits we
             * have found. Once we find one that is already marked
             * we stop.
             */
            for( int i = this.edits.size() - 1; i >= 0; i-- )
            {
                // Walking from the newest edit back; the first edit already significant ends the
                // run, so each undo stops at that boundary.
                UndoableEdit edit = this.edits.get(i);

                if( edit instanceof UndoableWSDLChange )
                {
                    UndoableWSDLChange wsdlEdit = (UndoableWSDLChange) edit;

                    if( wsdlEdit.isSignificant() )
                        break;
                    else
                    {
                        // Edits of other types are skipped without stopping the walk.
                        wsdlEdit.setSignificant(true);
                        wsdlEdit.end();

                        if (logger.isDebugEnabled()) 
                            logger.debug("Set event to be significant: " + 
                                this.getUndoStackTrace()
                            );
                    }
                }
                else if( edit instanceof TextEdit )
                {
                    TextEdit textEdit = (TextEdit) edit;

                    if( textEdit.isSignificant() )
                        break;
                    else
                    {
                        textEdit.setSignificant(true);
                        textEdit.end();

                        if (logger.isDebugEnabled()) 
                            logger.debug("Set text event to be significant: " +
                                this.getUndoStackTrace()
                            );
                    }
                }
            }
        }

        this.updateActions();
    }

    /**
     * Marks the last edit on the stack as significant and adds the held
     * edit to the stack.
     */
    public void switchedDirection()
    {
        // only done if there's an event in the stack
        if( this.edits.size() > 0 )
        {
            // we don't have anything; things are in sync with the model.
            if( this._lastEdit == null )
                return;

            if( this.lastEdit() instanceof UndoableWSDLChange )
            {
                // This casts lastEdit() from the stack, the newest pushed edit, whose type was
                // tested above.
                UndoableWSDLChange absorbedEdit = 
                    (UndoableWSDLChange) this.lastEdit();
                absorbedEdit.setSignificant(true);
                absorbedEdit.end();

                if (logger.isDebugEnabled()) 
                    logger.debug("Set last event to be significant: " + 
                        this.getUndoStackTrace()
                    );
            }
            else if( this.lastEdit() instanceof TextEdit )
            {
                TextEdit absorbedEdit = (TextEdit) this.lastEdit();
                absorbedEdit.setSignificant(true);
                absorbedEdit.end();

                if (logger.isDebugEnabled()) 
                    logger.debug("Set last text event to be significant: " + 
                        this.getUndoStackTrace()
                    );
            }

            // Pushed directly through the superclass, so the undo action is enabled only by the
            // updateActions call below.
            super.addEdit(this._lastEdit);
            this._lastEdit = null;

            if (logger.isDebugEnabled()) 
                logger.debug("Added buffered event: " +
                    this.getUndoStackTrace()
                );
        }

        this.updateActions();
    }

    /**
     * Output the stack of edits and indicate if they are undos, redos or
     * editables.
     * 
     * @return  String  Stack trace of undos and redos etc
     */
    public String getUndoStackTrace()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Undo Stack: ");

        Iterator i = this.edits.iterator();
        String className = null;

        while(i.hasNext())
        {
            UndoableEdit change = (UndoableEdit) i.next();

            sb.append("\n");  

            // Marks show which entry undo and redo would act on next.
            if( change == this.editToBeUndone() )
                sb.append("undo>");
            else if( change == this.editToBeRedone() )
                sb.append("redo>");
            else 
                sb.append("     ");

            if( change instanceof UndoableWSDLChange )
            {
                UndoableWSDLChange wsdlChange = 
                (UndoableWSDLChange) change;

                // The short class name is the part after the last dot; with no dot, lastIndexOf
                // gives -1 and the whole name is kept.
                className = wsdlChange.getSource().getClass().getName();
                className = className.substring(
                    className.lastIndexOf(".") + 1, className.length()
                );
                className += ", " + wsdlChange.getSource().toString();

                sb.append(
                    "[old: " + wsdlChange.getChange().getOldObject() + 
                    ", new: " + wsdlChange.getChange().getNewObject() +
                    ", operation: " +
                    wsdlChange.getChange().getChangeOperation() +
                    ", significant: " + wsdlChange.isSignificant() + 
                    ", source: " + className + 
                    "]"
                );
            }
            else
            {
                sb.append("Event type: " + change.getClass().getName() + 
                    ", Is Significant: " + change.isSignificant() + "]"
                );
            }
        }

        return sb.toString();
    }

    /**
     * Undoes the last event.
     *
     * Switch the cursor to busy for the duration of this operation that
     * can be time consuming.
     */
    public void undo()
    {
        // The cursor is reset only if _undo returns normally; undo failures are caught inside it,
        // but errors from panel switching are not.
        _instanceManager.getFrame().setCursor(Cursor.WAIT_CURSOR);
        this._undo();
        _instanceManager.getFrame().setCursor(Cursor.DEFAULT_CURSOR);
    }

    /**
     * Helper function to enable debugging more easily.
     */
    public void _undo()
    {
        // Taken before the superclass undo moves the stack pointer, so the pre and post checks see
        // the same edit.
        UndoableEdit undo = this.editToBeUndone();

        if (logger.isDebugEnabled()) 
            logger.debug("undoing: " + undo);

        // only continue if the current panel could be left
        if( ! this.checkPreEdit(undo) )
            return;

        try
        {
            super.undo();
        }
        catch(Exception e)
        {
            // A failed undo is logged and then checkPostEdit still runs, so actions and panels are
            // refreshed anyway.
            logger.error("Unable to undo.", e);
        }

        this.checkPostEdit(undo);
    }

    /**
     * Redoes the last undone event.
     * 
     * Switch the cursor to busy for the duration of this operation that
     * can be time consuming.
     */
    public void redo()
    {
        _instanceManager.getFrame().setCursor(Cursor.WAIT_CURSOR);
        this._redo();
        _instanceManager.getFrame().setCursor(Cursor.DEFAULT_CURSOR);
    }

    /**
     * Helper function to enable debugging more easily.
     */
    public void _redo()
    {
        // Captured before the superclass redo advances the pointer, so both checks refer to the
        // edit being redone.
        UndoableEdit redo = this.editToBeRedone();

        if (logger.isDebugEnabled()) 
            logger.debug("redoing: " + redo);
        // only continue if the current panel could be left
        if( ! this.checkPreEdit(redo) )
            return;

        try
        {
            super.redo();
        }
        catch(Exception e)
        {
            logger.error("Unable to redo.", e);
        }

        this.checkPostEdit(redo);
    }

    /**
     * Handles ensuring there's a panel open for the undo of the edit so
     * undoing can proceed.
     *
     * @return  boolean false if the current panel failed validation
     */
    private boolean checkPreEdit(UndoableEdit edit)
    {
        UndoableWSDLChange wsdlEdit = null;

        JPanel currentPanel = _instanceManager.getPanelManager().getCurrentPanel();
        // Saved so checkPostEdit can tell whether the undo moved to a different panel.
        _oldPanel = currentPanel;

        // if its an update in the panel we are viewing then update, if not switch
        if( edit instanceof UndoableWSDLChange )
        {
            wsdlEdit = (UndoableWSDLChange) edit;

            if( currentPanel instanceof BasePanel )
            {
                CSWSDLBase base = 
                                  (CSWSDLBase) wsdlEdit.getSource();

                // switch only if the edit belongs to another panel value
                if( ! ((BasePanel)currentPanel).getWSDLObject().equals(
                        _instanceManager.getWSDLPanelManager().getPanelValue(base)
                    )
                )
                {
                    // Leaving the panel requires it to validate; on failure the undo or redo is
                    // abandoned before anything changes.
                    if( ! _instanceManager.getWSDLValidationManager().validateCurrentPanel() )
                    {
                        return false;
                    }
                    else
                    {
                        // not resetting the panel will screw things up; we might
                        // edit wsdl:service when we are in wsdl:definitions
                        _instanceManager.getPanelManager().setCurrentPanel(wsdlEdit.getSource());

                        // keep the tree selection in step with the panel
                        _instanceManager.getTreeManager().getCurrentTree().selectUserObject(
                            wsdlEdit.getSource()
                        );
                    }
                }
            }
            else 
            {
                // not resetting the panel will screw things up; we might
                // edit wsdl:service when we are in wsdl:definitions
                _instanceManager.getPanelManager().setCurrentPanel(wsdlEdit.getSource());

                // keep the tree selection in step with the panel
                _instanceManager.getTreeManager().getCurrentTree().selectUserObject(
                    wsdlEdit.getSource()
                );
            }
        }
        else if( edit instanceof TextEdit )
        {
            // For text edits the tree selection decides the panel shown, rather than the panel
            // itself.
            TextEdit textEdit = (TextEdit) edit;

            DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)
            _instanceManager.getTreeManager().getCurrentTree().getSelectedNode();
            // nothing selected: switch to the text view
            if( selectedNode == null )
            {
                // With nothing selected the text can only be undone in the text view, so the tree
                // view is switched away first.
                if( _instanceManager.getViewManager().isTreeView() )
                {
                    if (logger.isDebugEnabled()) 
                        logger.debug(
                            "Switching to wsdl text view before undo/redo"
                        );

                    ViewActions actions = 
                        (ViewActions) _instanceManager.getActionManager(
                        ).getActions(ActionType.VIEW);

                    actions.viewSwitch();
                }
            }
            /* if the actual selected node isn't the edited node then 
             * switch nodes to it
             */
            else if( selectedNode.getUserObject() != textEdit.getSource() )
            {
                if (logger.isDebugEnabled()) 
                    logger.debug(
                        "Switching to correct text object before undo/redo"
                    );

                // The tree is selected before the panel is set so both point at the edited object.
                _instanceManager.getTreeManager().getCurrentTree().selectUserObject(
                    textEdit.getSource()
                );

                _instanceManager.getPanelManager().setCurrentPanel(
                    textEdit.getSource()
                );
            }
        }

        // Edits of other types need no switch and always proceed.
        return true;
    }

    /**
     * Updates the source of outstanding TextEdits from the old content
     * to the new content.
     *
     * @param   oldContent  DOMContent   previous content
     * @param   newContent  DOMContent   new content
     */
    public void setTextEditSource(
        DOMContent oldContent, DOMContent newContent)
    {
        Iterator i = this.edits.iterator();

        while( i.hasNext() )
        {
            UndoableEdit edit = (UndoableEdit) i.next();

            if( edit instanceof TextEdit )
            {
                TextEdit textEdit = (TextEdit) edit;

                // Compared by identity, so only edits made on that exact content object are moved
                // over.
                if( textEdit.getSource() == oldContent )
                    textEdit.setSource(newContent);
            }
        }
    }

    /**
     * Kills all TextEdits that are sourced from the parameter passed in.
     *
     * @param   source  DOMContent   source of the text edits
     */
    public void discardTextEdits(DOMContent source)
    {
        if( logger.isDebugEnabled() )
            logger.debug("Discarding text edits");

        Iterator i = this.edits.iterator();

        while( i.hasNext() )
        {
            UndoableEdit edit = (UndoableEdit) i.next();

            if( edit instanceof TextEdit )
            {
                TextEdit textEdit = (TextEdit) edit;

                if( textEdit.getSource() == source )
                {
                    if( logger.isDebugEnabled() )
                        logger.debug("Removing edit: " + textEdit);
                    // Dead edits stay in the list; undo and redo of them throw, so callers depend
                    // on them not becoming the next edit.
                    textEdit.die();
                }
            }
        }

        if( logger.isDebugEnabled() )
            logger.debug(this.getUndoStackTrace());

        // //////////////////////////////////////////////////////////
        // Update the Actions
        //
        this.updateActions();
    }

    /**
     * Does fix up that needs to be done after an undo or redo event. 
     * If the current panel contains outdated data then it's reset to 
     * be the correct thing.
     */
    private void checkPostEdit(UndoableEdit edit)
    {
        JPanel currentPanel = _instanceManager.getPanelManager().getCurrentPanel();

        if( edit instanceof TextEdit )
        {
            TextEdit textEdit = (TextEdit) edit;

            /* if we have changed to the panel to edit a part of a schema
             * then replace the fragment in the schema and the tree
             */
            if( currentPanel instanceof SchemaFragmentPanel &&
                currentPanel != this._oldPanel
            )
            {
                // A fragment panel reached by the undo gets its text rebuilt into new content that
                // replaces the old fragment in both schema and tree.
                if (logger.isDebugEnabled()) 
                    logger.debug("Changing to a fragment panel: " + 
                        "new=" + currentPanel.getClass().getName() + 
                        ", old=" + this._oldPanel.getClass().getName()
                    );

                SchemaFragmentPanel fragmentPanel = (SchemaFragmentPanel) 
                                                                          currentPanel;

                try
                {
                    SchemaFragmentContent oldFragment = 
                    (SchemaFragmentContent)  textEdit.getSource();

                    SchemaFragmentContent newFragment = 
                        new SchemaFragmentContent(
                            oldFragment.getNamespaces(), 
                            fragmentPanel.getXMLText()
                        );

                    DefaultMutableTreeNode selectedNode = 
                        (DefaultMutableTreeNode) _instanceManager.getTreeManager(
                        ).getCurrentTree().getSelectedNode();

                    // Relies on the selected node's parent holding the schema; any mismatch or
                    // cast failure is logged and the swap is skipped.
                    XMLSchemaContent schema = 
                        (XMLSchemaContent) 
                        ((DefaultMutableTreeNode) 
                        selectedNode.getParent()).getUserObject();

                    // The old entry is removed before the new one is added, so a fragment whose
                    // name is unchanged is not held twice.
                    schema.removeGlobalType(oldFragment.getName(), 
                        oldFragment.isType()
                    );
                    schema.addGlobalType(newFragment); 
                    selectedNode.setUserObject(newFragment);

                    fragmentPanel.setupPanel(newFragment);
                }
                catch(Exception e)
                {
                    logger.exception(e, 
                        "Error setting schema fragment node in tree"
                    );
                }
            }
        }
        // update the panel to reflect the current schema if the
        // schemas are different
        else if( currentPanel instanceof SchemaPanel )
        {
            SchemaPanel schemaPanel = (SchemaPanel) currentPanel;
            XMLSchemaContent panelSchema = null;

            try
            {
                // A schema that cannot be read leaves panelSchema null and the refresh is skipped.
                panelSchema = schemaPanel.getSchema();
            }
            catch(Exception e)
            {
            }

            XMLSchemaContent schema = 
                _instanceManager.getWSDLTreeManager().getSelectedSchema();

            // Schemas are compared by their text form; the panel is rebuilt only when both exist
            // and differ.
            if( panelSchema != null && schema != null &&
                panelSchema.toString().compareTo(schema.toString()) != 0
            )
            {
                if( logger.isDebugEnabled() )
                    logger.debug("Updating the schema panel to : " + 
                        schema + ", old=" + panelSchema
                    );

                schemaPanel.setupPanel(schema);
            }
        }

        // //////////////////////////////////////////////////////////////////
        // Update the Actions
        // //////////////////////////////////////////////////////////////////
        //
        this.updateActions();

        // Runs after every undo or redo, whichever branch was taken, so the edited node stays
        // visible.
        _instanceManager.getTreeManager().getCurrentTree().expandCurrentNode();
    }

    /**
     * Utility to update the state and name of the undo/redo actions.
     */
    private void updateActions()
    {
        // Called after every stack change so enabled state and labels match canUndo and canRedo.
        Action undoAction = ((EditActions)_instanceManager.getActionManager().getActions(
            ActionType.EDIT)).getAction(EditType.UNDO);
        Action redoAction = ((EditActions)_instanceManager.getActionManager().getActions(
            ActionType.EDIT)).getAction(EditType.REDO);

        undoAction.setEnabled(this.canUndo());
        redoAction.setEnabled(this.canRedo());

        if( this.canUndo() )
        {
            if( this.editToBeUndone() instanceof UndoableWSDLChange )
            {
                UndoableWSDLChange change = 
                    (UndoableWSDLChange) this.editToBeUndone();
                String key = change.getChange(
                    ).getChangeOperation().getOperationKey(
                );

                // The label for a WSDL change comes from its operation key in the resource bundle;
                // any other edit type is labelled as text.
                String operation = WSDLEditorResourceBundle.getHandle(
                    ).getResourceString(key);

                ((EditActions)_instanceManager.getActionManager().getActions(
                    ActionType.EDIT)).appendActionName(EditType.UNDO, operation);
            }
            else
                ((EditActions)_instanceManager.getActionManager().getActions(
                    ActionType.EDIT)).appendActionName(EditType.UNDO, "Text");
        }
        else
            ((EditActions)_instanceManager.getActionManager().getActions(
                ActionType.EDIT)).appendActionName(EditType.UNDO, "");

        if( this.canRedo() )
        {
            if( this.editToBeRedone() instanceof UndoableWSDLChange )
            {
                UndoableWSDLChange change = 
                (UndoableWSDLChange) this.editToBeRedone();

                String key = change.getChange(
                    ).getChangeOperation().getOperationKey();

                String operation = WSDLEditorResourceBundle.getHandle(
                ).getResourceString(key);

                ((EditActions)_instanceManager.getActionManager().getActions(
                    ActionType.EDIT)).appendActionName(EditType.REDO, operation);
            }
            else
                ((EditActions)_instanceManager.getActionManager().getActions(
                    ActionType.EDIT)).appendActionName(EditType.REDO, "Text");
        }
        else
        {
            ((EditActions)_instanceManager.getActionManager().getActions(
                ActionType.EDIT)).appendActionName(EditType.REDO, "");
        }
    }
}
