package com.jalmedex.capestudio.wsdleditor.gui.controller;

import com.jalmedex.capestudio.common.event.Change;
import com.jalmedex.capestudio.common.event.ChangeEvent;
import com.jalmedex.capestudio.common.event.ChangeListener;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.model.TableModel;
import com.jalmedex.capestudio.common.gui.text.TextManipulator;
import com.jalmedex.capestudio.common.gui.xhtml.XHTMLUtils;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.BasePanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.table.WSDLTable;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.IManipulator;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.text.JTextComponent;
import javax.xml.namespace.QName;

/**
 * Base class for core wsdl form controllers.
 * This class provides the basic controller features
 * for the panels of the WSDL tree nodes. This class watches
 * standard controls such as text fields and catches
 * the event, updating the Significant Text Listener.
 */
public abstract class BaseController implements ChangeListener, TableModelListener {

   private static final Logger logger = LogControl.getLogger(BaseController.class);

   /**
    * The Instance Manager.
    */
   protected InstanceManager _instanceManager;
   
   /**
    * Set while this controller writes its own edits to the model, so change events those writes
    * raise are ignored by changeHappened and processChangeEvent.
    */
   private boolean _isUpdating;
   
   // The Panel this controller handles
   /**
    * Should only be accessed through getter getPanel()
    * and setter setPanel().
    */
   protected BasePanel _panel;
   
   private SignificantTextListener _nameTextListener;

   /**
    * The listener used to identify significant changes in 
    * a documentation component.
    */
   protected SignificantTextListener _documentationTextListener;

   /**
    * Used to capture updates in the table.
    */
   protected SignificantTextListener _tableTextListener;
   
   /**
    * Sets whether or not changes should be ignored.
    * If set to to false, the tree is selected with
    * the wsdl object used within this panel.
    * @param ignoreChanges should changes be ignored.
    */
   protected void setIgnoreChanges(boolean ignoreChanges) {
      // Only leaving ignore mode closes the edit group in the undo manager and reselects this
      // panel's object in the tree; entering it just tells the panel manager.
      if (ignoreChanges == false) {
         _instanceManager.getWSDLDataManager().getUndoManager().markLastEditAsSignificant();
         _instanceManager.getTreeManager().getCurrentTree().selectUserObject(_panel.getWSDLObject());
      }
      _instanceManager.getPanelManager().ignoreChanges(ignoreChanges);
   }

   /**
    * Return whether or not this panel is in updating mode.
    * If no changes are to be processed whilst adjusting the
    * components, this should be called to determine if 
    * any updates should be ignored.
    * @return boolean true if it is.
    */
   protected boolean isUpdating() {
      return _isUpdating;
   }
   
   /**
    * Sets updating mode for the panel.
    * Calling this method with true switches
    * on updating mode where any components
    * that modify the wsdl where changes
    * should be ignored are ignored.
    * @param updating whether or not to set
    * updating mode for the panel.
    */
   protected void setUpdating(boolean updating) {
      _isUpdating = updating;
   }
   
   /**
    * Returns the core manipulation class for the controller.
    * For instance, if this is a controller for a Message,
    * the implementation of this method should return
    * the Message Manipulator implementation.
    * @return IManipulator the core manipulator for the controller.
    */
   public abstract IManipulator getManipulator();
      
   /**
    * Returns the BasePanel backing this controller.
    * @return BasePanel the panel backing the controller.
    */
   public BasePanel getPanel() {
      return _panel;
   }
   
   /**
    * @see #getPanel
    */
   public void setPanel(BasePanel panel) {
      _panel = panel;
   }
   
   /**
    * Contructs the base controller with an instance and
    * a panel. The controllers for the panel are created.
    * @param instanceManager manages the instance (or window).
    * @param panel the BasePanel to register the controllers with.
    */
   public BaseController(InstanceManager instanceManager,BasePanel panel) {
      _instanceManager = instanceManager;
      _panel = panel;
      // Runs from the constructor, so a subclass override sees its own fields still unset;
      // BindingPanelController relies on this to build its listeners, not in field initialisers.
      createControllers();
   }
   
   /**
    * Creates the core controllers for each atomic component
    * in the wsdl model/.
    */
   protected void createControllers() {
      TextManipulator manipulator = new TextManipulator() {
         public void setText() {
            updateName();
         }
      };
      // Each text listener shares the one undo manager and calls back into this controller through
      // a TextManipulator when a significant edit ends.
      _nameTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(),manipulator);
    
      
      manipulator = new TextManipulator() {
         public void setText() {
            updateDocumentation();
         }
      };
      _documentationTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(),manipulator);
      
      
      
      manipulator = new TextManipulator() {
         public void setText() {
            forwardTableTextEdits();
         }
      };
      _tableTextListener = new SignificantTextListener(_instanceManager.getWSDLDataManager().getUndoManager(),manipulator);
   }
   
   /**
    * Adds the needed listeners to a text component, 
    * synchronising with a text listener.
    * @param textComponent the text component to add
    * text listeners to.
    * @param controller the SignificantTextListener this
    * text component will be synchronised with.
    */
   protected void addTextController(JTextComponent textComponent, SignificantTextListener controller) {
      textComponent.addCaretListener(controller);
      textComponent.addKeyListener(controller);
      textComponent.addMouseListener(controller);
      textComponent.addFocusListener(controller);
      textComponent.getDocument().addDocumentListener(controller);
   }
   
   /**
    * Removes the listeners added by addTextController().
    * @param textComponent the text component attached to receive
    * updates.
    * @param controller the significant text listener 
    * synchronising this text component.
    */
   protected void removeTextController(JTextComponent textComponent, SignificantTextListener controller) {
      textComponent.removeCaretListener(controller);
      textComponent.removeKeyListener(controller);
      textComponent.removeMouseListener(controller);
      textComponent.removeFocusListener(controller);
      textComponent.getDocument().removeDocumentListener(controller);
   }
   
   /**
    * <p>
    * Adds the core controllers to the panel. The panel is
    * expected to have the following:</p><ul>
    * <li>A wsdl object (BasePanel.getWSDLObject())</li>
    * <li>A name component for the name of
    * the wsdl object (e.g. messagename)</li>
    * <li>Optional documentation text component</li>
    * <li>Optional table with a table model implementation</li>
    * </ul>
    */
   public void addControllers() {
      if (_panel == null) {
         return;
      }
      
      // Removing first keeps a second call from attaching every listener twice, which would apply
      // each edit twice.
      removeControllers();
      
      // The name component is assumed present; only documentation and table are checked for null.
      addTextController(_panel.getNameComponent(),_nameTextListener);
      if (_panel.getDocumentationComponent() != null) {
         addTextController(_panel.getDocumentationComponent(),_documentationTextListener);
      }
      
      if (_panel.getTable() != null) {
         _panel.getTable().setTextController(_tableTextListener);
         _panel.getTable().getModel().addTableModelListener(this);
      }
   }
   
   /**
    * Removes the core controllers from the panel.
    */
   public void removeControllers() {
      if (_panel == null) {
         return;
      }
      

      removeTextController(_panel.getNameComponent(),_nameTextListener);
      if (_panel.getDocumentationComponent() != null) {
         removeTextController(_panel.getDocumentationComponent(),_documentationTextListener);
      }
      
      if (_panel.getTable() != null) {
         // Clearing the table's text controller before dropping the model listener stops table
         // edits reaching this controller once detached.
         _panel.getTable().setTextController(null);
   
         _panel.getTable().getModel().removeTableModelListener(this);
      }
   }
   
   /**
    * Text edits in the table are trapped by
    * a Significant Text Listener for the Table.
    * The change to the table is forwarded to this method.
    * By default, this method does nothing.
    */
   protected void forwardTableTextEdits() {
   }
   
   /**
    * Updates the documentation value of the wsdl model with
    * the text component.
    */
   protected void updateDocumentation() {
      if (_panel == null) {
         return;
      }
      // Updating mode is switched on around the model write so the change event it raises is not
      // echoed back into the text field.
      setUpdating(true);
      // Only the body text of the XHTML held by the documentation component is stored as
      // documentation.
      String doc = XHTMLUtils.getBodyText(_panel.getDocumentationComponent().getText());
      if (logger.isDebugEnabled()) logger.debug("Documentation Changed : "+doc);
      
      this.getManipulator().setDocumentation(_panel.getWSDLObject(),doc);
      setUpdating(false);
   }
   
   /**
    * Sets the name of the wsdl object to the name text component.
    */
   protected void updateName() {
      if (_panel == null) {
         return;
      }
      setUpdating(true);
      if (logger.isDebugEnabled()) logger.debug("Name Changed : "+_panel.getNameComponent().getText());
      
      // A rejected name is logged and shown in a dialog rather than thrown, so the text field
      // keeps the rejected value.
      try {
         this.getManipulator().setName(_panel.getWSDLObject(), _panel.getNameComponent().getText());
      } catch(Exception ex) {
         // show the message dialog
         logger.exception(ex,"Unable to set name on wsdl object: "+_panel.getWSDLObject().getClass().getName());
         MessageDialog.displayException(_instanceManager.getFrame(),ex.getMessage());
      }
      // Reached on both success and failure, so updating mode is always cleared after a name
      // change.
      setUpdating(false);
   }

   /**
    * Called when a row needs adding to the table.
    * The implementation of this method may wish to
    * create a new object based on the row selected.
    */
   protected void addRow() {
   }
   
   /**
    * Called when a row is deleted from the current table.
    * The implementation of this method might wish to
    * use the getManipulator() to delete an object based
    * on the _panel.getWSDLObject(). For instance, if
    * this class is backing a message panel, the object
    * may delete a part, passing in the message object
    * and some part index.
    * @param index the index of the item to be deleted.
    */
   protected void removeRow(int index) {
   }

   /**
    * Called when a row is updated.
    * The implementation of this method may wish to update
    * a specified object using the value in the table.
    * By default, this method does nothing.
    * @param rowIndexStart the first index of the row 
    * where the item was added/modified/removed.
    * @param rowIndexEnd the last index of the row 
    * where the item was added/modified/removed.
    * @param mutateCol the index which was mutated or -1
    * if multiple columns where changed.
    */
   protected void updateRow(int rowIndexStart, int rowIndexEnd, int mutateCol) {
   }
   
   /**
    * Extends the fucntionality of the TableModelListener 
    * interface. Manipulates the model depending on how the 
    * table changed.
    * @param e the TableModelEvent captured by this listener.
    */
   public void tableChanged(TableModelEvent e) {
      // Row callbacks run in updating mode, so model changes they make are not processed again as
      // change events.
      setUpdating(true);
      
      if (logger.isDebugEnabled()) {
         String type = "UPDATE";
         if (e.getType() == TableModelEvent.DELETE) type = "DELETE";
         if (e.getType() == TableModelEvent.INSERT) type = "INSERT";
         logger.debug("Caught table model event: "+" type="+type+" row="+e.getFirstRow()+" lastRow="+e.getLastRow()+" col="+e.getColumn());
      }
      
      int type = e.getType();
      if (type == TableModelEvent.DELETE) {
         // Only the first row of a delete is passed on; a multi-row delete reaches removeRow once.
         removeRow(e.getFirstRow());
      } else if (type == TableModelEvent.INSERT) {
         // Inserts carry no row index to addRow; the subclass picks the position itself.
         addRow();
      } else if (type == TableModelEvent.UPDATE) {
         updateRow(e.getFirstRow(), e.getLastRow(), e.getColumn());
      }
      
      setUpdating(false);
   }

   /**
    * Basic change event listener. Unless the controller
    * is in updating mode, the event is passed on to
    * processChangeEvent() so derived classes can implement
    * specifc change handling.
    * @param e the ChangeEvent that has occurred.
    */
   public void changeHappened(ChangeEvent e) {
      if (isUpdating() == false) {
         if (logger.isDebugEnabled()) logger.debug("Processing wsdl change event: "+e);
         processChangeEvent(e);
      } else {
         if (logger.isDebugEnabled()) logger.debug("Ignoring wsdl change event: "+e);
      }
   }

   /**
    * Called by changeHapened, registes the change and
    * affects the necessary components. If the components
    * need modifying then they should be done by calling
    * removeControllers, modify the value, addControllers.
    * The removal of the controllers stops changes
    * being added to the undo manager twice.
    * @param e the ChagnegEvent that has occurred.
    * @return boolean true if the change was handled,
    * false otherwise.
    */
   protected boolean processChangeEvent(final ChangeEvent e) {
      
      // Returning true here reports the event as handled, so subclasses do nothing when no object
      // is shown.
      if (_panel == null || _panel.getWSDLObject() == null) {
         if (logger.isDebugEnabled()) logger.debug("Panel or WSDL Object is null.");
         return true;
      }
      
      CSWSDLBase wsdlObject = _panel.getWSDLObject();
      
      if (logger.isDebugEnabled()) logger.debug("Current wsdl object: "+wsdlObject.getClass().getName());
      
      
      if (isUpdating()) {
         return true;
      }
      
      // Events from objects of another class than the one shown are left to the subclass by
      // returning false.
      if (e.getSource().getClass() != wsdlObject.getClass()) {
         if (logger.isDebugEnabled()) logger.debug("WSDL change event should be processed by sub class: "+e.getSource().getClass()+" instead of "+wsdlObject.getClass());
         return false;
      } 

      Change change = e.getChange();
      WSDLChangeOperation oper = (WSDLChangeOperation)change.getChangeOperation();
      if (oper == WSDLChangeOperation.SET_QNAME) {
         if (logger.isDebugEnabled()) logger.debug("Setting name text field to: "+((QName)change.getNewObject()).getLocalPart());
         // Listeners are detached while the field is set so the programmatic text change is not
         // recorded as a new undoable edit.
         removeControllers();
         _panel.getNameComponent().setText(((QName)change.getNewObject()).getLocalPart());
         _panel.getNameComponent().requestFocus();
         addControllers();
         return true;
      } else if (oper == WSDLChangeOperation.SET_DOCUMENTATION) {
         if (logger.isDebugEnabled()) logger.debug("Setting documentation field to: "+change.getNewObject().toString());
         removeControllers();
         // Assumes a documentation component exists whenever a documentation change arrives for
         // this object's class.
         _panel.getDocumentationComponent().setText(change.getNewObject().toString());
         _panel.getDocumentationComponent().requestFocus();
         addControllers();
         return true;
      }
      
      // Any other operation on this object's class is left to the subclass.
      return false;
   }
   
   /**
    * Removes a line from the current table as well as this controller.
    * @param index the table index to remove
    */
   protected void removeFromTable(int index) {
      removeFromTable(_panel.getTable(), index);
   }

   /**
    * Removes a line from the table as well as this controller.
    * @param table the table to remove the line from.
    * @param index the table index to remove
    */
   protected void removeFromTable(WSDLTable table, int index) {
      if (logger.isDebugEnabled()) logger.debug("Removing line from table at index "+index);
      // The check uses the panel's table even when another table is passed in.
      if (_panel.getTable() != null) {
         removeControllers();
         ((TableModel)table.getModel()).removeRow(index);
         // Selects the row above the removed one; removing row 0 selects index -1.
         table.setSelectedRow(index-1);
         addControllers();
      }
   }
}
