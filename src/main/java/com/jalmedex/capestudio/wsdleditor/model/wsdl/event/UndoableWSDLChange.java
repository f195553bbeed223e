/*
 * Records one change to the WSDL editor model as a Swing undoable edit and replays it in either
 * direction. Each instance holds the object that raised the change, the Change with its operation
 * and its old and new values, and the WSDLManager. addEdit lets a later edit from the same source
 * with the same operation fold its new value into this one. undo and redo first run CompoundEdit's
 * own state checks, then processUndoRedo stops the manager from recording undo events, picks a
 * handler by the runtime type of the source, and that handler calls the matching model setter or
 * add/remove method. Setters take the old value on undo and the new value on redo, while add and
 * remove operations keep the affected object in the new value and swap which action runs.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl.event;

import com.jalmedex.capestudio.common.event.Change;
import com.jalmedex.capestudio.common.wsdl.extensions.XMLSchemaExtensibilityElement;
import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.util.Namespace;
import com.jalmedex.capestudio.common.xml.util.SchemaQName;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBinding;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingInput;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingOutput;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSFault;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSImport;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMessage;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSParameter;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSParameterDirection;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPart;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPort;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPortType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSService;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSStyleType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSUseType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSVerbType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.IndexedWSDLObject;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPAddressImpl;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoableEdit;
import javax.wsdl.OperationType;
import javax.xml.namespace.QName;

/**
 * CompoundEdit supplies only the done/undone and in-progress bookkeeping here: addEdit below never
 * hands an edit to super.addEdit, so the inherited list of child edits stays empty, super.undo and
 * super.redo have no children to replay, and all model work happens in processUndoRedo.
 */
public class UndoableWSDLChange extends CompoundEdit {
	
	
	// logger
	private static final Logger logger = LogControl.getLogger(
			UndoableWSDLChange.class);
	
	/**
	 * object that triggerd the change
	 */
	private Object _source;
	
	/**
	 * change object
	 */
	private Change _change;
	
	/**
	 * reference to wsdlmanagers
	 */
	private WSDLManager _wsdlManager;
	
	/**
	 * is the change significant
	 */
	private boolean _isSignificant;
	
	/**
	 * The three references are kept exactly as given. The manager must be non-null, because every
	 * undo and redo toggles its discard flag. The edit starts insignificant, so it goes on
	 * absorbing matching edits until setSignificant(true) is called on it.
	 */
	public UndoableWSDLChange(WSDLManager wsdlManager, Object source,
			Change change) {
		// CompoundEdit starts in progress; it stays that way until end() is called on it, and
		// until then undo and redo are refused.
		super();
		_source = source;
		_wsdlManager = wsdlManager;
		_change = change;
		_isSignificant = false;
	
		
	}
	
	
	
	/**
	 * @return the _change
	 */
	public Change getChange() {
		// Returns the held Change itself. Another edit's addEdit reads the incoming edit's change
		// through this getter, and this edit's own addEdit updates its change in place with
		// setNewObject, so callers holding the result see later absorbed values.
		return _change;
	}
	/**
	 * are we interested in this change, dont allow it to
	 * absorb other edits
	 * @return true if this edit should not absorb further edits
	 */
	public boolean isSignificant() {
		// Apart from stopping absorption in addEdit, Swing's UndoManager reads this flag to decide
		// what counts as a separate undo step: insignificant edits are undone and redone together
		// with the nearest significant edit, so an edit left at false is not a step of its own.
		return _isSignificant;
	}
	
	/**
	 * @see isSignificant()
	 * @param b
	 */
	public void setSignificant(boolean b) {
		// The flag is read on every addEdit call, so setting it to true closes the edit to further
		// absorption from that point, and setting it back to false opens it again; values already
		// absorbed stay in the change.
		_isSignificant = b;
	}
	
	/**
	 * @return the object that spawnd the edit
	 */
	public final Object getSource() {
		// addEdit compares this reference with == against its own source, so two edits fold
		// together only when they were raised by the very same model object, not by equal ones.
		return _source;
	}
	
	
    public String getPresentationName() {
        // The name is a fixed prefix followed by the operation key of the held change. Swing's
        // default undo and redo presentation names are built from this value, so it is what an
        // Undo or Redo menu entry would show.
        return "asdfsa" + _change.getChangeOperation().getOperationKey();
    }

    /**
     * reset from the undo state (CompoundEdit override)
     */
    public void redo() throws CannotRedoException {
    	// super.redo() runs first: it throws CannotRedoException unless the edit has been ended
    	// and is currently undone, so the model is never touched when that state check fails, and
    	// the edit is marked done before the replay.
    	super.redo();
    	// false selects the new value for setters and the forward action for add, remove and move
    	// operations, reproducing the original change.
    	processUndoRedo(false);
    }

    /**
     * set the undo state (CompoundEdit override)
     */
    public void undo() throws CannotUndoException {
    	// CompoundEdit refuses to undo while it is still in progress, so end() must have been
    	// called on this edit before it is undone; the exception from this line is thrown before
    	// any model change.
    	super.undo();
    	// true selects the old value for setters and reverses add, remove and move operations.
    	processUndoRedo(true);
    }


	/**
	 * Tries to incorporate anEdit into this one.
	 * @param anEdit the UndoableEdit to attempt to absorb.
	 * @return true if anEdit is absorbed; otherwise, false
	 */
    public boolean addEdit(UndoableEdit anEdit) {
    	// Only edits of this same class can be folded in. Returning false for anything else leaves
    	// the incoming edit to be stored as a separate entry by the caller, such as an
    	// UndoManager.
    	if (!(anEdit instanceof UndoableWSDLChange)) {
    		return false;
    	}
    	
    	// A significant edit is closed: it keeps its own new value, and the incoming edit, even if
    	// it matches, is stored on its own.
    	if (isSignificant()) {
    		return false;
    	}
    	
    	// The cast is safe at this point because the instanceof test above has already returned
    	// false for any other type.
    	UndoableWSDLChange edit = (UndoableWSDLChange)anEdit;
    	
    	// try to absorb the incoming edit
    	Change change = edit.getChange();
    	
    	// Both the operation constant and the source reference must match, each compared with ==.
    	// Two renames of different objects, or a rename and a documentation change on the same
    	// object, stay as separate edits.
    	if ( (change.getChangeOperation() ==
    		  _change.getChangeOperation()) &&
    	     edit.getSource() == _source	) {
    		
    		if (logger.isDebugEnabled()) {
    			logger.debug("Absorbing UndoableWSDLChange: " +
    					change);
    		}
    		
    		// update the change
    		_change.setNewObject(change.getNewObject());
    		// Only the new value was copied over: the old value stays the one captured by the
    		// first edit. For a name changed from "x" to "xa" and then from "xa" to "xab", this
    		// edit ends with old "x" and new "xab", so one undo restores "x" and one redo gives
    		// "xab". The incoming edit itself is left unchanged.
    		return true;
    	}
    	
    	// Same class and not significant, but the source or the operation differs, so the incoming
    	// edit is not absorbed.
    	return false;
    	
    }
    
    /**
     * process the undo/redo
     * @param isUndo true if we are undoing
     */
    private void processUndoRedo(boolean isUndo) {
           	
    	// turn off undoable events
    	_wsdlManager.setDiscardUndoEvents(true);
    	// Everything from here on runs with undo events discarded; the matching finally block
    	// below turns recording back on however this method leaves, including the early returns
    	// inside the handlers.
    	try {
    	
    	// While the change is replayed, undo events are discarded, so the setters called below do
    	// not record new edits on the undo stack. The flag is set back to false in a finally
    	// block, so a runtime exception thrown by any handler does not leave discarding on.
    	if (logger.isDebugEnabled()) {
    		// The message names the source's runtime class, which is also what the dispatch below
    		// keys on, so the log shows which handler is about to run.
    		String msg = "Processing " + (isUndo?"undo":"redo")
    				+ ": " + _change.getChangeOperation() + " on "
    				+ _source.getClass().getName();
    		logger.debug(msg);
    	}
    	
    	// process the CSWSDLBase objects
    	if (_source instanceof CSWSDLBase) {
    	  
    		// Documentation is handled here for every CSWSDLBase source, ahead of the type
    		// dispatch, so a SET_DOCUMENTATION change arriving on this path never reaches a
    		// type-specific handler; the old or new string is written with the base class setter.
    		if (_change.getChangeOperation() == WSDLChangeOperation.SET_DOCUMENTATION) {
    			if (logger.isDebugEnabled()) {
    				logger.debug("Updating documentation in the WSDL model");
    			}
    			// change the source
    	    	if (isUndo) {
    	    	    ((CSWSDLBase)_source).setDocumentation((String)_change.getOldObject());
    	    	} else {
    	    		((CSWSDLBase)_source).setDocumentation((String)_change.getNewObject());
    	    	}    			
  
    		
    		} else  if (_source instanceof CSBinding) {
    			// Dispatch goes to the first instanceof test that matches, so if one model class
    			// extends another, the order of these tests decides which handler runs. Each
    			// handler reads _change itself and acts only on the operations it checks for; any
    			// other operation leaves the model untouched.
    			processBinding( (CSBinding)_source, isUndo);
    		} else if (_source instanceof CSBindingInput) {
    			processBindingInput( (CSBindingInput)_source, isUndo);
    		} else if (_source instanceof CSBindingOperation) {
    			processBindingOperation( (CSBindingOperation)_source, isUndo);
    		} else if (_source instanceof CSBindingOutput) {
    			processBindingOutput( (CSBindingOutput)_source, isUndo);
    		} else if (_source instanceof CSDefinition) {
    			processDefinition( (CSDefinition)_source, isUndo);
    		} else if (_source instanceof CSFault) {
    			processFault( (CSFault)_source, isUndo);
    		} else if (_source instanceof CSImport) {
    			processImport( (CSImport)_source, isUndo);
    		} else if (_source instanceof CSMessage) {
    			processMessage( (CSMessage)_source, isUndo);
    		}else if (_source instanceof CSOperation) {
    			processOperation( (CSOperation)_source, isUndo);
    		} else if (_source instanceof CSParameter) {
    			processParameter( (CSParameter)_source, isUndo);
    		} else  if (_source instanceof CSPart) {
    			processPart( (CSPart)_source, isUndo);
    		} else if (_source instanceof CSPort) {
    			processPort( (CSPort)_source, isUndo);
    		} else if (_source instanceof CSPortType) {
    			processPortType( (CSPortType)_source, isUndo);
    		} else if (_source instanceof CSService) {
    			processService( (CSService)_source, isUndo);
    		} else if (_source instanceof CSSOAPAddressImpl) {
    			// This test sits inside the CSWSDLBase branch, so a SOAP address object reaches
    			// processSoapAddress only when it is also a CSWSDLBase.
    			processSoapAddress( (CSSOAPAddressImpl)_source, isUndo);
    		} else {
	   		   // A CSWSDLBase type with no handler is skipped apart from this debug message; the
	   		   // undo or redo still completes as far as the caller can tell, and the model is
	   		   // unchanged.
	   		   if (logger.isDebugEnabled()) {
	   			  logger.debug("Undo/Redo logic for class :" +
	   					  _source.getClass().getName() + " is not implemented");
	   		   }
    		}
    	} else {
    		// source is not a CSWSDLBase object. Handle XMLSchemaContent types
    		
    		if (_source instanceof XMLSchemaContent) {
    			// Schema content is the one source type outside CSWSDLBase that is replayed; a
    			// source of any other type passes through this method with no effect and no log
    			// line.
    			processXMLSchemaContent((XMLSchemaContent)_source, isUndo);
    		}
    	}
    	
    	
    	} finally {
    	// turn undoable events back on
    	_wsdlManager.setDiscardUndoEvents(false);
    	}
    }
 
    /**
     * process the CSDefinition undo/redo
     * @param definition
     * @param isUndo true if we are undoing
     */
    private void processDefinition(CSDefinition definition, boolean isUndo ) {
    
     	// Each operation is tested in turn and its branch ends in return, so at most one branch
     	// runs; an operation not listed falls off the end with no effect. For plain setters such
     	// as this QName one, undo applies the old value and redo the new one.
     	if (_change.getChangeOperation() == WSDLChangeOperation.SET_QNAME)    	
    		
    	{	    
    	    if (logger.isDebugEnabled()) {
    	   		logger.debug("Updating QName in CSDefinition");
    	    }
    	    // change the source
     	    if (isUndo) {
     	    	definition.setQName(
     	    			(QName) _change.getOldObject());
     	    } else {
      	    	definition.setQName(
     	    			(QName) _change.getNewObject());     	    	
     	    }    
     	    
    	    return;
     	}
     	
     	
     	// The default namespace is passed as a plain String; undo writes back whatever string was
     	// current before the change, which may be null if that is what was recorded.
     	if (_change.getChangeOperation() == WSDLChangeOperation.SET_DEFAULT_NAMESPACE) {    	
    		
 		    if (logger.isDebugEnabled()) {
 		   		logger.debug("Updating Default Namespace in CSDefinition");
 		    }
 		    // change the source
  	 	    if (isUndo) {
  	 	    	definition.setDefaultNamespace(
  			    			(String) _change.getOldObject());
  			} else {
  				definition.setDefaultNamespace(
  					    	(String) _change.getNewObject());     	    	
  			}    
     	    
     	    return;
     		    
      	}
     	// Same setter pattern as the default namespace: old string on undo, new string on redo.
     	if (_change.getChangeOperation() == WSDLChangeOperation.SET_TARGET_NAMESPACE) {    	
    		
 		    if (logger.isDebugEnabled()) {
 		   		logger.debug("Updating Target Namespace in CSDefinition");
 		    }
 		    // change the source
  	 	    if (isUndo) {
  	 	    	definition.setTargetNamespace(
  			    			(String) _change.getOldObject());
  			} else {
  				definition.setTargetNamespace(
  					    	(String) _change.getNewObject());     	    	
  			}    
     	    
      	    
     		    return;
      	}
     	if (_change.getChangeOperation() == WSDLChangeOperation.SET_NAMESPACE_PREFIX) {    	
    		
 		    if (logger.isDebugEnabled()) {
 		   		logger.debug("Updating namespace prefix in CSDefinition");
 		    }
 		    // change the source
  	 	    if (isUndo) {
  	 	    	// For prefix and namespace URI changes both the old and the new values are
  	 	    	// IndexedWSDLObject pairs, so undo writes the old string back at the index stored
  	 	    	// with the old pair rather than assuming the index of the new one.
  	 	    	IndexedWSDLObject object = (IndexedWSDLObject)_change.getOldObject();
  	 	    	definition.setPrefix(
  	 	    			object.getIndex(), (String)object.getWSDLObject());
  			} else {
  				IndexedWSDLObject object = (IndexedWSDLObject)_change.getNewObject();
  	 	    	definition.setPrefix(
  			    	object.getIndex(), (String)object.getWSDLObject());    	    	
  			}    
     	    
      	    
     		    return;
      	}

     	if (_change.getChangeOperation() == 
     		WSDLChangeOperation.SET_NAMESPACE_URI) {    	
    		
 		    if (logger.isDebugEnabled()) {
 		   		logger.debug("Updating namespace uri in CSDefinition");
 		    }
 		    // change the source
  	 	    if (isUndo) {
  	 	    	IndexedWSDLObject object = (IndexedWSDLObject)_change.getOldObject();
  			    // The URI is set at a position in the definition's namespace list; the pair
  			    // supplies both that position and the string to put there.
  			    definition.setNamespaceURI(object.getIndex(),
  			    		(String)object.getWSDLObject());
  			} else {
  				IndexedWSDLObject object = (IndexedWSDLObject)_change.getNewObject();
  				definition.setNamespaceURI(object.getIndex(),			       				
  			    	(String)object.getWSDLObject());    	    	
  			}    
     	    
      	    
     		    return;
      	}
     	if (_change.getChangeOperation() == WSDLChangeOperation.ADD_NAMESPACE) {    	
    		// NB: ADD operations are undone by removing and redone by adding
 		    // change the source
  	 	    if (isUndo) {
  	 	    	// Both directions read the newObject pair for ADD_NAMESPACE: its index says where
  	 	    	// the namespace was inserted, so removal by that index relies on the namespace
  	 	    	// list having the same layout it had right after the add.
  	 	    	IndexedWSDLObject namespace;
  	 	    	namespace = (IndexedWSDLObject)_change.getNewObject();
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Removing namespace from CSDefinition: " +
  	 	    				namespace.getWSDLObject());
  	 	    	}
  	 	    	definition.removeNamespace(namespace.getIndex());
  			} else {
  				IndexedWSDLObject namespace;
  	 	    	namespace = (IndexedWSDLObject)_change.getNewObject();
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Adding namespace from CSDefinition: " +
  	 	    				namespace.getWSDLObject());
  	 	    	}
  	 	    	// Re-adding at the recorded index puts the namespace back in its position: one
  	 	    	// added at index 2 is removed from index 2 on undo and inserted at index 2 again
  	 	    	// on redo.
  	 	    	definition.addNamespace(namespace.getIndex(),
  	 	    			(Namespace)namespace.getWSDLObject());  				
  			}    
     	    
      	    
 		    return;
      	}
     	if (_change.getChangeOperation() == WSDLChangeOperation.REMOVE_NAMESPACE) {    	
    		// NB: REMOVE operations are undone by adding and redone by removing
 		    // change the source
  	 	    if (isUndo) {
  	 	    	// For REMOVE_NAMESPACE newObject holds the namespace that was removed together
  	 	    	// with its former index, so no old value is needed.
  	 	    	IndexedWSDLObject namespace;
  	 	    	namespace = (IndexedWSDLObject)_change.getNewObject();
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Adding namespace from CSDefinition: " +
  	 	    				namespace.getWSDLObject());
  	 	    	}
  	 	    	// Undo reinserts the removed Namespace at its former index, restoring the order of
  	 	    	// the namespace list as long as the entries before it are unchanged.
  	 	    	definition.addNamespace(namespace.getIndex(),  	 	    		
  	 	    			(Namespace)namespace.getWSDLObject());
  			} else {
  				IndexedWSDLObject namespace;
  	 	    	namespace = (IndexedWSDLObject)_change.getNewObject();
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Removing namespace from CSDefinition: " +
  	 	    				namespace.getWSDLObject());
  	 	    	}
  	 	    	definition.removeNamespace(namespace.getIndex());  				
  			}    
     	    
      	    
 		    return;
      	}

     	// Imports carry no index: newObject holds the CSImport for both directions, and it is
     	// added or removed by reference.
     	if (_change.getChangeOperation() == WSDLChangeOperation.ADD_IMPORT) {    	
    		
 		    // change the source
  	 	    if (isUndo) {
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Removing import from CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  	 	    	definition.removeImport((CSImport)_change.getNewObject());
  			} else {
  				if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Adding import to CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  	 	    	definition.addImport(
  	 	    			(CSImport)_change.getNewObject());  				
  			}    
     	    
      	    
 		    return;
      	}

     	if (_change.getChangeOperation() == WSDLChangeOperation.REMOVE_IMPORT) {    	
    		
 		    // change the source
  	 	    if (isUndo) {
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Adding import to CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  	 	    	// Undoing a removal adds the same CSImport object back, so references to it held
  	 	    	// elsewhere stay valid.
  	 	    	definition.addImport(
  	 	    			(CSImport)_change.getNewObject());
  			} 	 	    	 
  	 	    else {
  				if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Removing import from CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  	 	    	definition.removeImport((CSImport)_change.getNewObject());  				
  	 	    }    
     	    
     	    
      	    
 		    return;
      	}
     	// For REMOVE_ALL_IMPORTS newObject is a List of CSImport objects that undo adds back one
     	// by one in list order.
     	if (_change.getChangeOperation() == WSDLChangeOperation.REMOVE_ALL_IMPORTS) {    	 // undoing a removeall is adding all again 	    		
   		    // change the source
    	 	    if (isUndo) {
    	 	    	if (logger.isDebugEnabled()) {
    	 	    		logger.debug("Adding bindings to CSDefinition: " +
    	 	    				_change.getNewObject());
    	 	    	}
    	 	        // add all the imports
    	 	    	List imports = (List)_change.getNewObject();
    	 	    	// A null list on undo means nothing to restore. The return is still inside
    	 	    	// processUndoRedo's try, so the discard flag is reset by its finally block.
    	 	    	if (imports == null) { 
    	 	    		return;
    	 	    	}
    	 	    	Iterator i = imports.iterator();    	 	    	
    	 	    	while (i.hasNext()) { 	 	    		
    	 	    		// Each element is cast to CSImport, so the list must hold only imports; a
    	 	    		// different element type would throw a ClassCastException partway, leaving
    	 	    		// the earlier imports already added.
    	 	    		definition.addImport((CSImport) i.next());
    	 	    	}
    			} else { // removing all the imports
    			
    				if (logger.isDebugEnabled()) {
    	 	    		logger.debug("Removing bindings from CSDefinition: " +
    	 	    				_change.getNewObject());
    	 	    	}
    				// Redo clears through removeImports and does not read the list, so it runs
    				// even when the list is null.
    				definition.removeImports();    				
    			}    
       	     	    
      	     	  
      	    
   		    return;
      	}
     	// Schemas travel as XMLSchemaContent objects and are added and removed by reference, with
     	// no index.
     	if (_change.getChangeOperation() == WSDLChangeOperation.ADD_SCHEMA) { 
    		// NB: ADD operations are undone by removing and redone by adding
 		    // change the source
  	 	    if (isUndo) {
    	 	 
  	 	    	if (logger.isDebugEnabled()) {
    	 	    		logger.debug("Removing schema from CSDefinition: " +
    	 	    				_change.getNewObject());
    	 	    	}
    	 	    	// Undoing an ADD_SCHEMA removes the same content object that the add inserted.
    	 	    	definition.removeSchema(
    	 	    			(XMLSchemaContent)_change.getNewObject());
  			} else {
  				if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Adding schema to CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  	 	    	definition.addSchema(
  	 	    			(XMLSchemaContent)_change.getNewObject());
  				
  				
  			}    
     	    
      	    
 		    return;
      	}
     	if (_change.getChangeOperation() == WSDLChangeOperation.REMOVE_SCHEMA) {    	
    		// NB: REMOVE_SCHEMA are undone by adding and redone by removing
 		    // change the source
  	 	    if (isUndo) {
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Adding schema to CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  	 	    	// Undoing a REMOVE_SCHEMA adds the removed content object back to the definition.
  	 	    	definition.addSchema(
  	 	    			(XMLSchemaContent)_change.getNewObject());
  			} else {
  				if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Removing schema from CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  	 	    	definition.removeSchema(
  	 	    			(XMLSchemaContent)_change.getNewObject());
  				
  			}    
     	    
      	    
 		    return;
      	}

     	// For REMOVE_ALL_SCHEMAS newObject is a List of XMLSchemaExtensibilityElement wrappers
     	// rather than bare contents; undo unwraps each with getContent before adding it.
     	if (_change.getChangeOperation() == WSDLChangeOperation.REMOVE_ALL_SCHEMAS) { 
     		// undoing a removeall is adding all again 
     		
 		    // change the source
  	 	    if (isUndo) {
  	 	    	if (logger.isDebugEnabled()) {
    	 	    		logger.debug("Adding schemas to CSDefinition: " +
    	 	    				_change.getNewObject());
    	 	    	}
  	 	        // add all the schemas
  			    List extensions = (List)_change.getNewObject();
  			    // A null list on undo restores nothing and returns; the discard flag is still
  			    // reset by the enclosing finally.
  			    if (extensions == null) {
  			    	return;
  			    }
  			    Iterator i = extensions.iterator();  			    
  			    while (i.hasNext()) {  			    	
  			    	// get the schema content and add it to the def 
  			    	definition.addSchema(
  			    			 ((XMLSchemaExtensibilityElement) 
  			    			 i.next()).getContent());
  			    }
  	 	    	
  			} else { // removing entire set
  			
  				if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Removing schemas from CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  				// Redo clears every schema through removeSchemas without reading the list, so it
  				// also runs when the list is null.
  				definition.removeSchemas();
  				
  			}    
     	    
      	    
 		    return;
      	}
     	
     	// updateSchema receives the two contents in opposite order per direction: redo passes
     	// (old, new) and undo passes (new, old), so whatever updateSchema does to turn its first
     	// argument into its second is reversed on undo.
     	if (_change.getChangeOperation() == WSDLChangeOperation.UPDATE_SCHEMA) {
     		
  	 	    if (isUndo) {
    	 	    	if (logger.isDebugEnabled()) {
    	 	    		logger.debug("Updating schema in CSDefinition: " +
    	 	    				_change.getNewObject());
    	 	    	}
    	 	    	definition.updateSchema(
    	 	    	  (XMLSchemaContent)_change.getNewObject(), (XMLSchemaContent)_change.getOldObject());
  			} else {
  				if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Updating schema in CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  				definition.updateSchema((XMLSchemaContent)_change.getOldObject(),
  						(XMLSchemaContent)_change.getNewObject());  				
  			}    
     	    
      	    
 		    return;
      	}

     	// Messages are added and removed by CSMessage reference; newObject holds the message for
     	// both directions.
     	if (_change.getChangeOperation() == WSDLChangeOperation.ADD_MESSAGE) {    	
    		// NB: ADD operations are undone by removing and redone by adding
 		    // change the source
  	 	    if (isUndo) {
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Removing message from CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  	 	    	definition.removeMessage(
  						(CSMessage)_change.getNewObject());
  			} else {
  				if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Adding message to CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  	 	    	definition.addMessage(
  						(CSMessage)_change.getNewObject());  				
  			}    
     	    
      	    
 		    return;
      	}

     	// Undoing a REMOVE_MESSAGE adds the removed message object back; redo removes it again.
     	if (_change.getChangeOperation() == WSDLChangeOperation.REMOVE_MESSAGE) {    	
    		// NB: REMOVE operations are undone by adding and redone by removing
 		    // change the source
  	 	    if (isUndo) {
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Adding message to CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  	 	    	definition.addMessage(
  						(CSMessage)_change.getNewObject());
  			} else {
  				if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Removing message from CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  	 	    	definition.removeMessage(
  						(CSMessage)_change.getNewObject());  				
  			}    
     	    
      	    
 		    return;
      	}

     	// Here the null check comes before both directions, and redo removes the listed messages
     	// one by one instead of clearing, so only messages named in the collection are affected.
     	if (_change.getChangeOperation() == WSDLChangeOperation.REMOVE_ALL_MESSAGES) { // undoing a removeall is adding all again 	    		
    	 	// Any Collection is accepted, not only a List; its iteration order decides the order
    	 	// in which messages are added back.
    	 	Collection messages = (Collection)_change.getNewObject();
    	 	if (messages == null) { 
    	 		return;
    	 	}
    	 	// The iterator is made once and consumed by whichever direction runs below, so each
    	 	// message is visited exactly once.
    	 	Iterator i = messages.iterator();
   		    // change the source
    	 	    if (isUndo) {
    	 	    	if (logger.isDebugEnabled()) {
    	 	    		logger.debug("Adding messages to CSDefinition: " +
    	 	    				_change.getNewObject());
    	 	    	}
    	 	        // add all the messages
    	 	    	while (i.hasNext()) { 	 	    		
    	 	    		definition.addMessage((CSMessage) i.next());
    	 	    	}
    			} else { // removing all the messages
    			
    				if (logger.isDebugEnabled()) {
    	 	    		logger.debug("Removing messages from CSDefinition: " +
    	 	    				_change.getNewObject());
    	 	    	}
     	 	    	while (i.hasNext()) { 	 	    		
     	 	    		definition.removeMessage((CSMessage) i.next());
     	 	    	}
    			}    
       	     	    
      	     	  
 		 return;
      	}

     	// Port types follow the same add/remove pattern as messages, keyed by the CSPortType
     	// object in newObject.
     	if (_change.getChangeOperation() == WSDLChangeOperation.ADD_PORT_TYPE) {    	
    		// NB: ADD operations are undone by removing and redone by adding
 		    // change the source
  	 	    if (isUndo) {
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Removing port type from CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  	 	    	definition.removePortType(
  						(CSPortType)_change.getNewObject());
  			} else {
  				if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Adding port type to CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  	 	    	definition.addPortType(
  						(CSPortType)_change.getNewObject());  				
  			}    
     	    
      	    
 		    return;
      	}

     	if (_change.getChangeOperation() == WSDLChangeOperation.REMOVE_PORT_TYPE) {    	
    		// NB: REMOVE operations are undone by adding and redone by removing
 		    // change the source
  	 	    if (isUndo) {
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Adding port type to CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  	 	    	definition.addPortType(
  						(CSPortType)_change.getNewObject());
  			} else {
  				if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Removing port type from CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  	 	    	definition.removePortType(
  						(CSPortType)_change.getNewObject());  				
  			}    
     	    
      	    
 		    return;
      	}

     	// Same shape as REMOVE_ALL_MESSAGES: a null collection ends the method for both
     	// directions, undo re-adds each port type, and redo removes each listed one.
     	if (_change.getChangeOperation() == WSDLChangeOperation.REMOVE_ALL_PORT_TYPES) { // undoing a removeall is adding all again 	    		
    	 	Collection portTypes = (Collection)_change.getNewObject();
    	 	if (portTypes == null) { 
    	 		return;
    	 	}
    	 	Iterator i = portTypes.iterator();
   		    // change the source
    	 	    if (isUndo) {
    	 	    	if (logger.isDebugEnabled()) {
    	 	    		logger.debug("Adding portTypes to CSDefinition: " +
    	 	    				_change.getNewObject());
    	 	    	}
    	 	        // add all the port types
    	 	    	while (i.hasNext()) { 	 	    		
    	 	    		definition.addPortType((CSPortType) i.next());
    	 	    	}
    			} else { // removing all the port types
    			
    				if (logger.isDebugEnabled()) {
    	 	    		logger.debug("Removing portTypes from CSDefinition: " +
    	 	    				_change.getNewObject());
    	 	    	}
     	 	    	while (i.hasNext()) { 	 	    		
     	 	    		// Redo removes only the port types in the stored collection; any port type
     	 	    		// not in it is left in place.
     	 	    		definition.removePortType((CSPortType) i.next());
     	 	    	}
    			}    
       	     	    
      	     	  
 		 return;
      	}

     	// Bindings are added and removed by CSBinding reference, with the binding in newObject for
     	// both directions.
     	if (_change.getChangeOperation() == WSDLChangeOperation.ADD_BINDING) {    	
    		// NB: ADD operations are undone by removing and redone by adding
 		    // change the source
  	 	    if (isUndo) {
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Removing binding from CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  	 	    	definition.removeBinding(
  						(CSBinding)_change.getNewObject());
  			} else {
  				if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Adding binding to CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  	 	    	definition.addBinding(
  						(CSBinding)_change.getNewObject());  				
  			}    
     	    
      	    
 		    return;
      	}

     	if (_change.getChangeOperation() == WSDLChangeOperation.REMOVE_BINDING) {    	
    		// NB: REMOVE operations are undone by adding and redone by removing
 		    // change the source
  	 	    if (isUndo) {
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Adding binding to CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  	 	    	definition.addBinding(
  						(CSBinding)_change.getNewObject());
  			} else {
  				if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Removing binding from CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  	 	    	definition.removeBinding(
  						(CSBinding)_change.getNewObject());  				
  			}    
     	    
      	    
 		    return;
      	}

     	// Same shape as the other collection-based remove-all cases: null collection returns
     	// early, undo re-adds each binding, redo removes each listed binding.
     	if (_change.getChangeOperation() == WSDLChangeOperation.REMOVE_ALL_BINDINGS) { // undoing a removeall is adding all again 	    		
    	 	Collection bindings = (Collection)_change.getNewObject();
    	 	if (bindings == null) { 
    	 		return;
    	 	}
    	 	Iterator i = bindings.iterator();
   		    // change the source
    	 	    if (isUndo) {
    	 	    	if (logger.isDebugEnabled()) {
    	 	    		logger.debug("Adding bindings to CSDefinition: " +
    	 	    				_change.getNewObject());
    	 	    	}
    	 	        // add all the bindings
    	 	    	while (i.hasNext()) { 	 	    		
    	 	    		definition.addBinding((CSBinding) i.next());
    	 	    	}
    			} else { // removing all the bindings
    			
    				if (logger.isDebugEnabled()) {
    	 	    		logger.debug("Removing bindings from CSDefinition: " +
    	 	    				_change.getNewObject());
    	 	    	}
     	 	    	while (i.hasNext()) { 	 	    		
     	 	    		definition.removeBinding((CSBinding) i.next());
     	 	    	}
    			}    
       	     	    
      	     	  
 		 return;
      	}
     	
     	// Services are added and removed by CSService reference, with the service in newObject for
     	// both directions.
     	if (_change.getChangeOperation() == WSDLChangeOperation.ADD_SERVICE) {    	
    		// NB: ADD operations are undone by removing and redone by adding
 		    // change the source
  	 	    if (isUndo) {
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Removing service from CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  	 	    	definition.removeService(
  						(CSService)_change.getNewObject());
  			} else {
  				if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Adding service to CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  	 	    	definition.addService(
  						(CSService)_change.getNewObject());  				
  			}    
     	    
      	    
 		    return;
      	}

     	if (_change.getChangeOperation() == WSDLChangeOperation.REMOVE_SERVICE) {    	
    		// NB: REMOVE operations are undone by adding and redone by removing
 		    // change the source
  	 	    if (isUndo) {
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Adding service to CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  	 	    	definition.addService(
  						(CSService)_change.getNewObject());
  			} else {
  				if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Removing service from CSDefinition: " +
  	 	    				_change.getNewObject());
  	 	    	}
  	 	    	definition.removeService(
  						(CSService)_change.getNewObject());  				
  			}    
     	    
      	    
 		    return;
      	}

     	// Same shape as the other collection-based remove-all cases, applied to CSService objects.
     	if (_change.getChangeOperation() == WSDLChangeOperation.REMOVE_ALL_SERVICES) { // undoing a removeall is adding all again 	    		
    	 	Collection services = (Collection)_change.getNewObject();
    	 	if (services == null) { 
    	 		return;
    	 	}
    	 	Iterator i = services.iterator();
   		    // change the source
    	 	    if (isUndo) {
    	 	    	if (logger.isDebugEnabled()) {
    	 	    		logger.debug("Adding services to CSDefinition: " +
    	 	    				_change.getNewObject());
    	 	    	}
    	 	        // add all the services
    	 	    	while (i.hasNext()) { 	 	    		
    	 	    		definition.addService((CSService) i.next());
    	 	    	}
    			} else { // removing all the services
    			
    				if (logger.isDebugEnabled()) {
    	 	    		logger.debug("Removing services from CSDefinition: " +
    	 	    				_change.getNewObject());
    	 	    	}
     	 	    	while (i.hasNext()) { 	 	    		
     	 	    		definition.removeService((CSService) i.next());
     	 	    	}
    			}    
       	     	    
      	     	  
 		 return;
      	}

    }
 
    /**
     * process the CSMessage undo/redo
     * @param message
     * @param isUndo true if we are undoing
     */
    private void processMessage(CSMessage message, boolean isUndo ) {

    	// In this handler the branches are chained with else-if, so at most one operation is
    	// applied; the QName setter takes the old value on undo and the new one on redo.
    	if (_change.getChangeOperation() == WSDLChangeOperation.SET_QNAME)    	
    		
    	{	    
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating QName in CSMessage");
    		}
    		// change the source
    		if (isUndo) {
    			message.setQName(
    					(QName) _change.getOldObject());
    		} else {
    			message.setQName(
    					(QName) _change.getNewObject());     	    	
    		}    
    		
    	
    	} else if (_change.getChangeOperation() == WSDLChangeOperation.ADD_PART) {
 		    		    
 		    // get the indexed part
 		   IndexedWSDLObject indexedPart = (IndexedWSDLObject)_change.getNewObject();
 		    
 		    // change the source
  	 	    if (isUndo) {
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Removing part from message: " +
  	 	    				indexedPart.getWSDLObject());
  	 	    	}
  	 	    	// ADD_PART keeps the part and its insertion index in newObject: undo removes by
  	 	    	// that index, and redo inserts the same part at the same index, so part order
  	 	    	// survives repeated undo and redo.
  	 	    	message.removePart(indexedPart.getIndex());
  			} else {
  				if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Adding part to message: " +
  	 	    				indexedPart.getWSDLObject());
  	 	    	}
  	 	    	message.addPart(
  			    	 (CSPart)indexedPart.getWSDLObject(),
  			    	 indexedPart.getIndex());    	    	
  			}    
     	    
  	 	    return;
     
    		    	
    	
    	} else if (_change.getChangeOperation() ==
    			WSDLChangeOperation.REMOVE_PART) {
    		    		    
 		    // get the indexed part
 		   IndexedWSDLObject indexedPart =
 			    (IndexedWSDLObject)_change.getNewObject();
 		    
 		    // change the source
  	 	    if (isUndo) {
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Adding part to message: " +
  	 	    				indexedPart.getWSDLObject());
  	 	    	}
  	 	    	// Undoing a REMOVE_PART reinserts the removed part at the index it had, restoring
  	 	    	// the original part order.
  	 	    	message.addPart(
  			    	 (CSPart)indexedPart.getWSDLObject(),
  			    	 indexedPart.getIndex());     	    	
  			} else {
  				if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Removing part from message: " +
  	 	    				indexedPart.getWSDLObject());
  	 	    	}
  	 	    	message.removePart(indexedPart.getIndex());
  				
  	    	 	
  	    	 	
  			}    
     	    
  	 	    return;
     	
    		
 		    
    	} else if (_change.getChangeOperation() ==
    			WSDLChangeOperation.MOVE_PART) {
    		    		    
 		    // get the indexes
 		    int newIndex = ((Integer)_change.getNewObject()).intValue();
 		    // For MOVE_PART both values are Integer positions: oldObject is where the part was and
 		    // newObject where it went. With old 0 and new 2, redo calls movePart(0, 2) and undo
 		    // calls movePart(2, 0), putting the part back at 0.
 		    int oldIndex = ((Integer)_change.getOldObject()).intValue();
 		    
 		    
 		    // change the source
  	 	    if (isUndo) {
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Moving part from : " +
  	 	    				newIndex + " to " +
  	 	    				oldIndex);
  	 	    	}
  	 	    	// Undo passes the positions in reverse, moving the part from its new place back to
  	 	    	// its old one.
  	 	    	message.movePart(newIndex, oldIndex);
  			} else {
  				if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Moving part from : " +
  	 	    				oldIndex + " to " +
  	 	    				newIndex);
  	 	    	}
  	 	    	message.movePart(oldIndex, newIndex);
  	 	    	
  			}    
     	    
  	 	    return;
     	
    		
 		    
    	}
    		
    	
    }
    /**
     * process the CSParameter undo/redo
     * @param parameter
     * @param isUndo true if we are undoing
     */
    private void processParameter(CSParameter parameter, boolean isUndo ) {
    
    	// Parameter name changes use the usual setter pattern: old string on undo, new string on
    	// redo.
    	if (_change.getChangeOperation() == WSDLChangeOperation.SET_NAME)    	
    		
    	{	    
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating Name in CSParameter");
    		}
    		// change the source
    		if (isUndo) {
    			parameter.setName(
    					(String) _change.getOldObject());
    		} else {
    			parameter.setName(
    					(String) _change.getNewObject());     	    	
    		}    
    		
    	
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.SET_PARAMETER_DIRECTION) {
    		
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating parameter direction in CSParameter");
    		}
    		// change the source
    		if (isUndo) {
    			// The direction is stored as a CSParameterDirection value and set back as a whole.
    			parameter.setDirection(
    			   (CSParameterDirection)_change.getOldObject());
    		} else {
    			parameter.setDirection(
    			   (CSParameterDirection)_change.getNewObject());
    		}    
    		
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.SET_PARAMETER_TYPE) {
    		    		    	
 		  // change the source
  	 	  if (isUndo) {
  			  if (logger.isDebugEnabled()) {
		    			logger.debug("Updating parameter type in CSParameter");
		    		}
		    		// change the source
		    		SchemaQName qname = 
		    			(SchemaQName)_change.getOldObject();
		    		// The parameter type travels as a SchemaQName; undo sets the one recorded
		    		// before the change.
		    		parameter.setSchemaQName(qname);
  	 	    	
  	 	  } else {
  	 	    	if (logger.isDebugEnabled()) {
		    			logger.debug("Updating parameter type in CSParameter");
		    		}
		    		// change the source
		    		SchemaQName qname = 
		    			(SchemaQName)_change.getNewObject();
		    		parameter.setSchemaQName(qname);

  			}    
     	    
  	 	    return;
     	
    		
 		    
    	}
    }
    
    /**
     * process the CSPart undo/redo
     * @param part
     * @param isUndo true if we are undoing
     */
    private void processPart(CSPart part, boolean isUndo ) {
     	
    	// Part name changes use the same setter pattern as the other name handlers.
    	if (_change.getChangeOperation() == WSDLChangeOperation.SET_NAME)    	
    		
    	{	    
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating Name in CSPart");
    		}
    		// change the source
    		if (isUndo) {
    			part.setName(
    					(String) _change.getOldObject());
    		} else {
    			part.setName(
    					(String) _change.getNewObject());     	    	
    		}    
    		
    	
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.SET_PART_TYPE) {
    		    		    	
 		  // change the source
  	 	  if (isUndo) {
  			  if (logger.isDebugEnabled()) {
		    			logger.debug("Updating Part Type in CSPart");
		    		}
		    		// change the source
		    		SchemaQName qname = 
		    			(SchemaQName)_change.getOldObject();
		    		// The part type is a SchemaQName, set from the old value on undo and the new
		    		// value on redo.
		    		part.setSchemaQName(qname);
  	 	    	
  	 	  } else {
  	 	    	if (logger.isDebugEnabled()) {
		    			logger.debug("Updating Part Type in CSPart");
		    		}
		    		SchemaQName qname = 
		    			(SchemaQName)_change.getNewObject();
		    			part.setSchemaQName(qname);

  			}    
     	    
  	 	    return;
     	
    		
 		    
    	}
    }

    /**
     * process the CSFault undo/redo
     * @param fault
     * @param isUndo true if we are undoing
     */
    private void processFault(CSFault fault, boolean isUndo ) {

    	// Fault changes use the setter pattern: old value on undo, new value on redo, for the
    	// name, the message and the documentation.
    	if (_change.getChangeOperation() == WSDLChangeOperation.SET_NAME)    	
    		
    	{	    
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating Name in CSFault");
    		}
    		// change the source
    		if (isUndo) {
    			fault.setName(
    					(String) _change.getOldObject());
    		} else {
    			fault.setName(
    					(String) _change.getNewObject());     	    	
    		}    
    		
     		    		    	
 	  } else if (_change.getChangeOperation() ==
 		WSDLChangeOperation.SET_FAULT_MESSAGE) {
 		    		    
 		  if (logger.isDebugEnabled()) {
	    			logger.debug("Updating message in CSFault");
	    		}
	    		// change the source
	    		if (isUndo) {	    			
	    			// The fault's message is a CSMessage reference, not a name, so undo reattaches
	    			// the exact message object that was set before the change.
	    			fault.setMessage(
	    			  (CSMessage)_change.getOldObject());
	    		} else {
	    			fault.setMessage(
	    			   (CSMessage)_change.getNewObject());
	    		}
 		
    	 } else if (_change.getChangeOperation() ==
 		   WSDLChangeOperation.SET_DOCUMENTATION) {
 		
 		  if (logger.isDebugEnabled()) {
	    			logger.debug("Updating documenation in CSFault");
	    		}
	    		// change the source
	    		if (isUndo) {
	    			fault.setDocumentation(
	    			  (String)_change.getOldObject());
	    		} else {
	    			fault.setDocumentation(
	    			   (String)_change.getNewObject());
	    		}
	     }
 		     	
    	
    }
    
 
    
    /**
     * process the CSService undo/redo
     * @param service
     * @param isUndo true if we are undoing
     */
    private void processService(CSService service, boolean isUndo ) {

    	// Service QName changes use the setter pattern; port additions and removals carry an
    	// index.
    	if (_change.getChangeOperation() == WSDLChangeOperation.SET_QNAME)    	
    		
    	{	    
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating QName in CSService");
    		}
    		// change the source
    		if (isUndo) {
    			service.setQName(
    					(QName) _change.getOldObject());
    		} else {
    			service.setQName(
    					(QName) _change.getNewObject());     	    	
    		}    
    		
    	
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.ADD_PORT) {
    		
    		// NB: undoing an ADD_PORT is removing the same port
    		    		    
 		    // get the indexed port
 		   IndexedWSDLObject indexedPort = (IndexedWSDLObject)_change.getNewObject();
  		    
 		    // change the source
  	 	    if (isUndo) {
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Removing port from service: " +
  	 	    				indexedPort.getWSDLObject());
  	 	    	}
  	 	    	// Undoing an ADD_PORT removes the port by the index stored with it in newObject.
  	 	    	service.removePort(indexedPort.getIndex());
  	 	     	 	    	
  			} else {
  				if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Adding port to service: " +
  	 	    				indexedPort.getWSDLObject());
  	 	    	}
  	 	    	// Redo passes only the port to addPort, without the stored index.
  	 	    	service.addPort((CSPort)indexedPort.getWSDLObject());
  	 	    	
  			}    
     	    
  	 	    return;
    		
 		    
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.REMOVE_PORT) {
    		
    		// NB: undoing a REMOVE_PORT is adding the same port
    		    		    
 		    // get the indexed port
 		   IndexedWSDLObject indexedPort = (IndexedWSDLObject)_change.getNewObject();
 		    
 		    // change the source
  	 	    if (isUndo) {
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Adding port to service: " +
  	 	    				indexedPort.getWSDLObject());
  	 	    	}
  	 	    	// Undoing a REMOVE_PORT reinserts the port at its recorded index, so the service's
  	 	    	// port order is restored.
  	 	    	service.addPort((CSPort)indexedPort.getWSDLObject(),
  	 	    			indexedPort.getIndex());
  			} else {
  				if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Removing port from service: " +
  	 	    				indexedPort.getWSDLObject());
  	 	    	}
  	 	    	service.removePort(indexedPort.getIndex());  	 	    	
  			}    
     	    
  	 	    return;
    		
    	} 
    }
    /**
     * process the CSPort undo/redo
     * @param port
     * @param isUndo true if we are undoing
     */
    private void processPort(CSPort port, boolean isUndo ) {

    	// Port changes cover its name and its binding, each restored from the old value on undo.
    	if (_change.getChangeOperation() == WSDLChangeOperation.SET_NAME)    	
    		
    	{	    
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating Name in CSPort");
    		}
    		// change the source
    		if (isUndo) {
    			port.setName(
    					(String) _change.getOldObject());
    		} else {
    			port.setName(
    					(String) _change.getNewObject());     	    	
    		}    
    		
    	
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.SET_BINDING) {
    		
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating binding in CSPort");
    		}
    		// change the source
    		if (isUndo) {
    			// The binding is a CSBinding reference, so undo points the port back at the same
    			// binding object it used before.
    			port.setBinding(
    					(CSBinding)_change.getOldObject());
    		} else {
    			port.setBinding(
    					(CSBinding)_change.getNewObject());     	    	
    		}
    		
    		
    	
    	}
    }
      
    /**
     * process the CSPortType undo/redo
     * @param portType
     * @param isUndo true if we are undoing
     */
    private void processPortType(CSPortType portType, boolean isUndo ) {

    	// Port type QName changes use the setter pattern; operation changes pass CSOperation
    	// objects with no index.
    	if (_change.getChangeOperation() == WSDLChangeOperation.SET_QNAME)    	
    		
    	{	    
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating QName in CSPortType");
    		}
    		// change the source
    		if (isUndo) {
    			portType.setQName(
    					(QName) _change.getOldObject());
    		} else {
    			portType.setQName(
    					(QName) _change.getNewObject());     	    	
    		}    
    		
    	
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.ADD_OPERATION) {
    		    		    
 		    // NB: undoing an ADD_OPERATION should remove the operation
 		    // change the source
  	 	    if (isUndo) {
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Removing operation from portType: " +
  	 	    				 _change);
  	 	    	}
  	 	    	// Undoing an ADD_OPERATION removes the CSOperation held in newObject by reference.
  	 	    	portType.removeOperation(
  			    		(CSOperation)_change.getNewObject());
  			} else {
  				if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Adding operation to portType: " +
  	 	    				_change);
  	 	    	}
  	 	    	portType.addOperation(
  			    		(CSOperation)_change.getNewObject());    	    	
  			}    
     	    
  	 	    return;
     	
    		
 		    
    	} else if(_change.getChangeOperation() ==
    		WSDLChangeOperation.REMOVE_OPERATION) {
    		    		    
 		    // NB: undoing a REMOVE_OPERATION is adding the operation
 		    // change the source
  	 	    if (isUndo) {
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Adding operation to portType: " +
  	 	    				 _change);
  	 	    	}
  	 	    	// Undoing a REMOVE_OPERATION adds the same CSOperation object back to the port
  	 	    	// type.
  	 	    	portType.addOperation(
			    		(CSOperation)_change.getNewObject());
  
  	 	    	 	    	
  	    	 } else {
  				if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Removing operation from portType: " +
  	 	    				 _change);
  	 	    	}
  	 	    	portType.removeOperation(
  			    		(CSOperation)_change.getNewObject());
  				
  	 
  	    	 	
  	    	 	
  			}    
     	    
  	 	    return;
     	
    		
 		    
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.REMOVE_ALL_OPERATIONS) {
    			
   			    // NB: removeAllOperations is undone by adding all ops
    			// NB: removeAllOperations is redone by removing all ops
     		    // change the source
    	 	    if (isUndo) {
    	 	    	if (logger.isDebugEnabled()) {
    	 	    		logger.debug("Adding operations to portType: " +
    	 	    				 _change);
    	 	    	}
    	 	    	// newObject must be a non-null List of CSOperation here, since it is iterated
    	 	    	// directly; the operations are re-added in list order.
    	 	    	List operations = (List)_change.getNewObject();
    	 	    	Iterator operationsIterator = operations.iterator();
    	 	    	while (operationsIterator.hasNext()) {
    	 	    		portType.addOperation((CSOperation) operationsIterator.next());
    	 	    	}
    				    	    	 	    	
    	    	 } else {
    				if (logger.isDebugEnabled()) {
    	 	    		logger.debug("Removing operations from portType: " +
    	 	    				 _change);
    	 	    	}
    				// Redo clears every operation through removeOperations and does not read the
    				// stored list.
    				portType.removeOperations();
    	    		
    	    		
	 			}    
     	    
     	    return;
       	}
        
    }
    /**
     * process the CSBinding undo/redo
     * @param binding
     * @param isUndo true if we are undoing
     */
    private void processBinding(CSBinding binding, boolean isUndo ) {

    	// Binding changes cover its QName, port type, style, transport, verb and its binding
    	// operations; setters use the old value on undo and the new one on redo.
    	if (_change.getChangeOperation() == WSDLChangeOperation.SET_QNAME)    	
    		
    	{	    
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating QName in CSBinding");
    		}
    		// change the source
    		if (isUndo) {
    			binding.setQName(
    					(QName) _change.getOldObject());
    		} else {
    			binding.setQName(
    					(QName) _change.getNewObject());     	    	
    		}    
    		
    	
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.SET_PORT_TYPE) {
    		    		    
 		    if (logger.isDebugEnabled()) {
	    			logger.debug("Updating PortType in CSBinding");
	    		}
	    		// change the source
	    		if (isUndo) {
	    			// The port type is a CSPortType reference, so undo relinks the binding to the
	    			// same object it had before.
	    			binding.setPortType(
	    			  (CSPortType)_change.getOldObject());
	    		} else {
	    			binding.setPortType(
	    			   (CSPortType)_change.getNewObject());
	    		}
 		
    		
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.SET_STYLE) {
    		    		    		
 		   if (logger.isDebugEnabled()) {
	    			logger.debug("Updating Style in CSBinding");
	    		}
	    		// change the source
	    		if (isUndo) {
	    			binding.setStyle(
	    			 (CSStyleType)_change.getOldObject());
	    		} else {
	    			binding.setStyle(
	    			  (CSStyleType)_change.getNewObject());
	    		}
    			
 		
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.SET_TRANSPORT) {
    		    		    		
  		  if (logger.isDebugEnabled()) {
	    			logger.debug("Updating Transport in CSBinding");
	    		}
	    		// change the source
	    		if (isUndo) {
	    			// The transport is stored as a URI string and set back whole.
	    			binding.setTransportURI(
	    				(String)_change.getOldObject());
	    		} else {
	    			binding.setTransportURI(
	    				(String)_change.getNewObject());
	    		}
   			
   		
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.SET_VERB) {
    		    		    		
 		   if (logger.isDebugEnabled()) {
	    			logger.debug("Updating Verb in CSBinding");
	    		}
	    		// change the source
	    		if (isUndo) {
	    			// The verb is a CSVerbType value, swapped back and forth like the style.
	    			binding.setVerb(
	    			 (CSVerbType)_change.getOldObject());
	    		} else {
	    			binding.setVerb(
	    			  (CSVerbType)_change.getNewObject());
	    		}
    			
 		
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.ADD_BINDING_OPERATION) {
    		
   		    // The new object is the CSBindingOperation itself, not an indexed object.
 		    // change the source
  	 	    if (isUndo) {
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Removing operation from service: " +
  	 	    				 _change);
  	 	    	}
  	 	    	// Undoing an ADD_BINDING_OPERATION removes the binding operation object held in
  	 	    	// newObject.
  	 	    	binding.removeBindingOperation((CSBindingOperation)_change.getNewObject());
  			} else {
  				if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Adding operation to service: " +
  	 	    				 _change);
  	 	    	}
  	 	    	binding.addBindingOperation((CSBindingOperation)_change.getNewObject());
  	 	    	
  			}    
     	    
  	 	    return;
    		
 		 
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.REMOVE_BINDING_OPERATION) {
    		
    		    
 		    // NB: undoing a REMOVE_BINDING_OPERATION is adding the binding operation
 		    // change the source
  	 	    if (isUndo) {
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Adding operation to binding: " +
  	 	    				 _change);
  	 	    	}
  	 	    	// Undoing a REMOVE_BINDING_OPERATION adds the same binding operation object back
  	 	    	// to the binding.
  	 	    	binding.addBindingOperation((CSBindingOperation)_change.getNewObject());
  	         } else {
  		
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Removing operation from binding: " +
  	 	    				 _change);
  	 	    	}
  			}    
     	    
     	    
     	    return;
       	}
        
    } 
    /**
     * process the BindingInput undo/redo
     * @param bindingInput
     * @param isUndo true if we are undoing
     */
    private void processBindingInput(CSBindingInput bindingInput, boolean isUndo ) {

    	// Binding input changes replace one property at a time with the old value on undo and the
    	// new value on redo; the branches are chained, so one at most applies.
    	if (_change.getChangeOperation() ==
    		WSDLChangeOperation.SET_INPUT_ENCODING_STYLES)
    		
    	{	    
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating EncodingStyles in CSBindingInput");
    		}
    		// change the source
    		if (isUndo) {
    			bindingInput.setEncodingStyles(
    					(String) _change.getOldObject());
    		} else {
    			bindingInput.setEncodingStyles(
    					(String) _change.getNewObject());     	    	
    		}    
    		
    	
	    		
 		    		    	
 	  } else if (_change.getChangeOperation() ==
 		WSDLChangeOperation.SET_INPUT_NAMESPACE_URI) {
 		    		    
 			if (logger.isDebugEnabled()) {
 				logger.debug("Updating Namespace in CSBindingInput");
 			}
 			// change the source
 			if (isUndo) {
 				bindingInput.setNamespaceURI(
 				  (String)_change.getOldObject());
 			} else {
 				bindingInput.setNamespaceURI(
 				   (String)_change.getNewObject());
 			}
	    		
    	 } else if (_change.getChangeOperation() ==
     	    WSDLChangeOperation.SET_INPUT_PARTS) {
     	    		
     		if (logger.isDebugEnabled()) {
     			logger.debug("Updating Parts in CSBindingInput");
     		}
     		// change the source
     		if (isUndo) {
     			// Parts are held as a single String and set back whole, not part by part.
     			bindingInput.setParts(
     			  (String)_change.getOldObject());
     		} else {
     			bindingInput.setParts(
     			   (String)_change.getNewObject());
     		}
     	    
     	 

    	 } else if (_change.getChangeOperation() ==
     	    WSDLChangeOperation.SET_INPUT_USE) {
     	   	    		
     		if (logger.isDebugEnabled()) {
     			logger.debug("Updating Use in CSBindingInput");
     		}
     		// change the source
     		if (isUndo) {
     			bindingInput.setUse(
     			  (CSUseType)_change.getOldObject());
     		} else {
     			bindingInput.setUse(
     			  (CSUseType)_change.getNewObject());
     		}
     	    
     	    
     	}
    	else if (_change.getChangeOperation() ==
    	    WSDLChangeOperation.SET_INPUT_SOAP_HEADERS) {
    	   	    		
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating SOAP Headers in CSBindingInput");
    		}
    		// change the source
    		if (isUndo) {
    			// The SOAP headers travel as a List and the whole list is replaced at once, not
    			// header by header.
    			bindingInput.setSOAPHeaders(
    			  (List)_change.getOldObject());
    		} else {
    			bindingInput.setSOAPHeaders(
    					(List)_change.getNewObject());
    		}
    	    
    	    
    	}
	    
    } 
    /**
     * process the BindingOutput undo/redo
     * @param bindingOutput
     * @param isUndo true if we are undoing
     */
    private void processBindingOutput(CSBindingOutput bindingOutput, boolean isUndo ) {

    	// These tests are separate ifs rather than an else-if chain, so each one is evaluated; a
    	// branch applies only when its constant is the change's operation.
    	if (_change.getChangeOperation() ==
    		WSDLChangeOperation.SET_OUTPUT_ENCODING_STYLES)
    		
    	{	    
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating EncodingStyles in CSBindingOutput");
    		}
    		// change the source
    		if (isUndo) {
    			bindingOutput.setEncodingStyles(
    					(String) _change.getOldObject());
    		} else {
    			bindingOutput.setEncodingStyles(
    					(String) _change.getNewObject());     	    	
    		}    
    		
    	
	    		
   	    }
    	
    	
    	// The output namespace URI is a String, set back whole in either direction.
    	if (_change.getChangeOperation() ==
 		    WSDLChangeOperation.SET_OUTPUT_NAMESPACE_URI) {
  		    		    
  			if (logger.isDebugEnabled()) {
  				logger.debug("Updating Namespace in CSBindingOutput");
  			}
  			// change the source
  			if (isUndo) {
  				bindingOutput.setNamespaceURI(
  				  (String)_change.getOldObject());
  			} else {
  				bindingOutput.setNamespaceURI(
  				   (String)_change.getNewObject());
  			}
 	   }
     	    		
     	// Output parts are a single String, set back whole like the input parts.
     	if (_change.getChangeOperation() ==
     		   WSDLChangeOperation.SET_OUTPUT_PARTS) {
     	   	    		
     		if (logger.isDebugEnabled()) {
     			logger.debug("Updating Parts in CSBindingOutput");
     		}
     		// change the source
     		if (isUndo) {
     			bindingOutput.setParts(
     			  (String)_change.getOldObject());
     		} else {
     			bindingOutput.setParts(
     			   (String)_change.getNewObject());
     		}    	    
     	    }

    	 // The use is a CSUseType value, old on undo and new on redo.
    	 if (_change.getChangeOperation() ==
     	    WSDLChangeOperation.SET_OUTPUT_USE) {
 	   	    		
 		if (logger.isDebugEnabled()) {
 			logger.debug("Updating Use in CSBindingOutput");
 		}
 		// change the source
 		if (isUndo) {
 			bindingOutput.setUse(
 			  (CSUseType)_change.getOldObject());
 		} else {
 			bindingOutput.setUse(
 			   (CSUseType)_change.getNewObject());
 		}
	    
	    
	 }
    	
    	// Output SOAP headers are replaced as a whole List, matching the input side.
    	if (_change.getChangeOperation() ==
   	   WSDLChangeOperation.SET_OUTPUT_SOAP_HEADERS) {
 	   	    		
 		if (logger.isDebugEnabled()) {
 			logger.debug("Updating SOAP Headers in CSBindingOutput");
 		}
 		// change the source
 		if (isUndo) {
 			bindingOutput.setSOAPHeaders(
 			  (List)_change.getOldObject());
 		} else {
 			bindingOutput.setSOAPHeaders(
 			   (List)_change.getNewObject());
 		}
	    
	    
	 }
    	 
    }
    
    /**
     * process the CSBindingOperation undo/redo
     * @param bindingOperation
     * @param isUndo true if we are undoing
     */
    private void processBindingOperation(CSBindingOperation bindingOperation, boolean isUndo ) {

    	// Binding operation changes replace its name, style, SOAP action, input, output or
    	// operation, each from the old value on undo and the new value on redo.
    	if (_change.getChangeOperation() ==
    		WSDLChangeOperation.SET_NAME)
    		
    	{	    
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating Name in CSBindingOperation");
    		}
    		// change the source
    		if (isUndo) {
    			bindingOperation.setName(
    					(String) _change.getOldObject());
    		} else {
    			bindingOperation.setName(
    					(String) _change.getNewObject());     	    	
    		}    
    		
    	
	}  else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.SET_STYLE) {
    	
    	
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating Style in CSBindingOperation");
    		}
    		// change the source
    		if (isUndo) {
    			bindingOperation.setStyle(
    					(CSStyleType) _change.getOldObject());
    		} else {
    			bindingOperation.setStyle(
    					(CSStyleType) _change.getNewObject());     	    	
    		}  
    	
    		
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.SET_SOAP_ACTION) {
    		
    		
     		if (logger.isDebugEnabled()) {
    			logger.debug("Updating SOAPAction in CSBindingOperation");
    		}
    		// change the source
    		if (isUndo) {
    			// The SOAP action is stored as a URI string.
    			bindingOperation.setSOAPActionURI(
    					(String) _change.getOldObject());
    		} else {
    			bindingOperation.setSOAPActionURI(
    					(String) _change.getNewObject());     	    	
    		}
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.SET_BINDING_INPUT) {
    		
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating BindingInput in CSBindingOperation");
    		}
    		// change the source
    		if (isUndo) {
    			// The binding input is an object reference, so undo restores the exact
    			// CSBindingInput that was attached before the change.
    			bindingOperation.setBindingInput(
    					(CSBindingInput) _change.getOldObject());
    		} else {
    			bindingOperation.setBindingInput(
    					(CSBindingInput) _change.getNewObject());     	    	
    		}
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.SET_BINDING_OUTPUT) {
    		
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating BindingOutput in CSBindingOperation");
    		}
    		// change the source
    		if (isUndo) {
    			bindingOperation.setBindingOutput(
    					(CSBindingOutput) _change.getOldObject());
    		} else {
    			bindingOperation.setBindingOutput(
    					(CSBindingOutput) _change.getNewObject());     	    	
    		}
    		
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.SET_OPERATION) {
    		
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating Operation in CSBindingOperation");
    		}
    		// change the source
    		if (isUndo) {
    			bindingOperation.setOperation(
    					(CSOperation) _change.getOldObject());
    		} else {
    			// The linked CSOperation is swapped as a reference, so redo reattaches the same
    			// operation object.
    			bindingOperation.setOperation(
    					(CSOperation) _change.getNewObject());     	    	
    		}
    	}
    	
    }  
    /**
     * process the CSOperation undo/redo
     * @param operation
     * @param isUndo true if we are undoing
     */
    private void processOperation(CSOperation operation, boolean isUndo ) {

    	if (_change.getChangeOperation() ==
    		WSDLChangeOperation.SET_NAME)
    		
    	{	    
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating name in CSOperation");
    		}
    		// change the source
    		if (isUndo) {
    			// The name is taken through toString(), so both the old and the new value must be
    			// non-null, and any object type is accepted.
    			operation.setName(_change.getOldObject().toString());
    		} else {
    			operation.setName(_change.getNewObject().toString());  	    	
    		}    
    		
	}  else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.SET_OPERATION_STYLE) {
    	
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating operation style CSOperation");
    		}
    		// change the source
    		if (isUndo) {
    			// The style is a javax.wsdl OperationType value, set back whole.
    			operation.setStyle(
    					(OperationType) _change.getOldObject());
    		} else {
    			operation.setStyle(
    					(OperationType) _change.getNewObject());  	    	
    		}    
    	
    	
    	
    		
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.SET_INPUT_MESSAGE) {
    		
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating input message CSOperation");
    		}
    		// change the source
    		if (isUndo) {
    			// Input and output messages are CSMessage references, restored by object, not by
    			// name.
    			operation.setInputMessage(
    					(CSMessage) _change.getOldObject());
    		} else {
    			operation.setInputMessage(
    					(CSMessage) _change.getNewObject());  	    	
    		}    
    		
    		
    		
    		
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.SET_OUTPUT_MESSAGE) {
    		
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating output message CSOperation");
    		}
    		// change the source
    		if (isUndo) {
    			operation.setOutputMessage(
    					(CSMessage) _change.getOldObject());
    		} else {
    			operation.setOutputMessage(
    					(CSMessage) _change.getNewObject());  	    	
    		}       			
    		
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.ADD_PARAMETER) {
    		
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating parameter in CSOperation");
    		}
    		// change the source
    		if (isUndo) {
    			// remove the added parameter
    			operation.removeParameter(
    					(CSParameter) _change.getNewObject());
    		} else {
    			// Parameters are added and removed by CSParameter reference, with the parameter in
    			// newObject for both ADD_PARAMETER and REMOVE_PARAMETER.
    			operation.addParameter(
    					(CSParameter) _change.getNewObject());  	    	
    		}       			
    		
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.REMOVE_PARAMETER) {
    		
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating parameter in CSOperation");
    		}
    		// change the source
    		if (isUndo) {
    			// added back
    			operation.addParameter(
    					(CSParameter) _change.getNewObject());
    		} else {
    			operation.removeParameter(
    					(CSParameter) _change.getNewObject());  	    	
    		}       			
    		
    		
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.MOVE_PARAMETER) {
    		
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating parameter in CSOperation");
    		}
    		// MOVE_PARAMETER holds two parameters rather than positions: redo calls
    		// moveParameter(new, old) and undo swaps the arguments to moveParameter(old, new).
    		CSParameter parameter1 = (CSParameter)_change.getNewObject();
    		CSParameter parameter2 = (CSParameter)_change.getOldObject();
    		    		
    		// change the source
    		if (isUndo) {
    			operation.moveParameter(parameter2, parameter1);
    		} else {
    			operation.moveParameter(parameter1, parameter2);
    		}       			
    		
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.ADD_FAULT) {
    		    		    
 		    // get the indexed fault
 		   IndexedWSDLObject indexedFault = (IndexedWSDLObject)_change.getNewObject();
  		    
 		    // change the source
  	 	    if (isUndo) {
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Removing fault from operation: " +
  	 	    				indexedFault.getWSDLObject());
  	 	    	}
  	 	    	// Undoing an ADD_FAULT removes the fault at the index stored with it in newObject.
  	 	    	operation.removeFault(indexedFault.getIndex());
  	 	     	 	    	
  			} else {
  				if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Adding fault to operation: " +
  	 	    				indexedFault.getWSDLObject());
  	 	    	}
  	 	    	// Redo passes only the fault to addFault, without the stored index.
  	 	    	operation.addFault((CSFault)indexedFault.getWSDLObject());
  			}    
  	 	    // update soap bindings
  	 	    Iterator operationsIterator = 
  	 	    	operation.getBindingOperations().iterator();
  	 	    // After the fault list changes in either direction, each binding operation returned by
  	 	    // getBindingOperations rebuilds its SOAP content from this operation through
  	 	    // updateSOAP, so the bindings match the new fault list.
  	 	    CSBindingOperation bindingOperation = null;
  	 	    Object[] bindingFaults = null;
  	 	    while (operationsIterator.hasNext()) {
  	 	    	bindingOperation = (CSBindingOperation)operationsIterator.next();
  	 	    	bindingOperation.updateSOAP(operation);  	 	    		
  	 	    }  	 	    	
     	    
  	 	    return;
     
    		    	
    	
    	} else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.REMOVE_FAULT) {
    		    		    
 		    // get the indexed fault
 		   IndexedWSDLObject indexedFault =
 			    (IndexedWSDLObject)_change.getNewObject();
 		    
 		    // change the source
  	 	    if (isUndo) {
  	 	    
  	 	    	if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Adding fault to operation: " +
  	 	    				 indexedFault.getWSDLObject());
  	 	    	}
  	 	    	// Undoing a REMOVE_FAULT reinserts the fault at its recorded index, restoring the
  	 	    	// original fault order.
  	 	    	operation.addFault((CSFault)indexedFault.getWSDLObject(),
  	 	    			indexedFault.getIndex());
  			} else {
  				if (logger.isDebugEnabled()) {
  	 	    		logger.debug("Removing fault from operation: " +
  	 	    				 indexedFault.getWSDLObject());
  	 	    	}
  	 	    	operation.removeFault(indexedFault.getIndex());
  	 	    	
  			}    
    		   	    		

     	    
  	 	    return;
     
    		    	
    	

    	} 

    }

    /**
     * process the CSImport undo/redo
     * @param csimport
     * @param isUndo true if we are undoing
     */
    private void processImport(CSImport csimport, boolean isUndo ) {

    	// Import changes take their value through toString(), so the old and the new value must
    	// both be non-null.
    	if (_change.getChangeOperation() ==
    		WSDLChangeOperation.SET_NAMESPACE_URI)
    		
    	{	    
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating namespace uri in CSImport");
    		}
    		// change the source
    		if (isUndo) {
    			csimport.setNamespaceURI(_change.getOldObject().toString());
    		} else {
    			csimport.setNamespaceURI(_change.getNewObject().toString());  	    	
    		}    
    		
	}  else if (_change.getChangeOperation() ==
    		WSDLChangeOperation.SET_LOCATION_URI) {
    	
    	
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating location uri CSImport");
    		}
    		// change the source
    		if (isUndo) {
    			// The location URI follows the same toString pattern as the namespace URI above.
    			csimport.setLocationURI(_change.getOldObject().toString());
    		} else {
    			csimport.setLocationURI(_change.getNewObject().toString());  	    	
    		}
    	}

    }
    /**
     * process the CSSOAPAddressImpl undo/redo
     * @param soapAddress
     * @param isUndo true if we are undoing
     */
    private void processSoapAddress(CSSOAPAddressImpl soapAddress, boolean isUndo ) {

    	// Only the SOAP endpoint change is handled for an address; the value is turned into a
    	// String with toString(), so it must be non-null.
    	if (_change.getChangeOperation() ==
    		WSDLChangeOperation.SET_SOAP_ENDPOINT)
    		
    	{	    
    		if (logger.isDebugEnabled()) {
    			logger.debug("Updating location uri in CSSOAPAddressImpl");
    		}
    		// change the source
    		if (isUndo) {    		
    			
    			soapAddress.setLocationURI(_change.getOldObject().toString());
    		} else {
    			soapAddress.setLocationURI(_change.getNewObject().toString());  	    	
    		}    
    		
    	}
 
    }
    
	
	/**
	 * process the XMLSchemaContent undo/redo
	* @param schema     
	* @param isUndo true if we are undoing
	*/
	private void processXMLSchemaContent(XMLSchemaContent schema, 
			boolean isUndo) {
		// ADD_SCHEMA_TYPE and REMOVE_SCHEMA_TYPE share one branch: undoing an add and redoing a
		// remove both take the fragment out, and the other two cases put it in.
		if (_change.getChangeOperation() == WSDLChangeOperation.ADD_SCHEMA_TYPE ||
				_change.getChangeOperation() == WSDLChangeOperation.REMOVE_SCHEMA_TYPE) {
			
			// The test picks removal for (undo, ADD) and (redo, REMOVE); the else branch covers
			// (redo, ADD) and (undo, REMOVE). In all four cases the fragment is read from
			// newObject.
			if ((isUndo && _change.getChangeOperation() == WSDLChangeOperation.ADD_SCHEMA_TYPE) ||
					(!isUndo && _change.getChangeOperation() == WSDLChangeOperation.REMOVE_SCHEMA_TYPE)) { 
				
				SchemaFragmentContent fragment = 
					(SchemaFragmentContent) _change.getNewObject();
				
				if (logger.isDebugEnabled()) {
	 	    		logger.debug("Removing type from schema: " +
	 	    				fragment);
	 	    	}
				try {
	 	    	  // The call goes through the manager's current CSDefinition, passing the schema
	 	    	  // that raised the change and the fragment. An XMLIOException is logged and
	 	    	  // swallowed, so the undo or redo still counts as done even when the model was
	 	    	  // not changed.
	 	    	  _wsdlManager.getCSDefinition().removeSchemaType(schema, fragment);
				} catch (XMLIOException ex) {
					logger.error("Unable to remove schema type.", ex);
				}
			} else {
				
				SchemaFragmentContent fragment = 
					(SchemaFragmentContent) _change.getNewObject();
				
				if (logger.isDebugEnabled()) {
	 	    		logger.debug("Adding type to schema: " +
	 	    				fragment);
	 	    	}
				try {
	 	    	  // Adding catches any Exception, a wider net than the removal above; a failure is
	 	    	  // logged and the edit still counts as done.
	 	    	  _wsdlManager.getCSDefinition().addSchemaType(schema, fragment);
				} catch (Exception ex) {
					logger.error("Unable to add schema type.", ex);
				}
				
			}
		}
		else if (_change.getChangeOperation() == WSDLChangeOperation.REMOVE_ALL_SCHEMA_TYPES) {
			// newObject is an XMLSchemaContent holding the removed types; its global types are
			// replayed into the source schema one fragment at a time.
			XMLSchemaContent content = (XMLSchemaContent)_change.getNewObject();
		    // A null content returns before either direction; the discard flag is still reset by
		    // processUndoRedo's finally.
		    if (content == null) { 
		    	return;
		    }
		    if (logger.isDebugEnabled()) {
	    		logger.debug("Removing types from schema: " +
	    				content);
	    	}
		    // The same iterator serves whichever direction runs, so each global type is visited
		    // once.
		    Iterator i = content.getGlobalTypes().iterator();    	 	    	
	 	    	
	 	    if (isUndo)	{ 	 	    		
	 	    	while (i.hasNext()) {	 	    
	 	    		// Each fragment is tried on its own: a failure is logged and the loop moves
	 	    		// on, since next() has already advanced the iterator before the call can
	 	    		// throw. With three types where the second fails, the first and third are
	 	    		// still added.
	 	    		try {
				    	 _wsdlManager.getCSDefinition().addSchemaType(schema,
				    		    (SchemaFragmentContent)i.next());
	 	    		} catch (Exception ex) {
	 	    			logger.error("Unable to add schema type.", ex);
	 	    		}
	 	    	}
			} else {	
				while (i.hasNext()) {	 
					try {
						// Redo removes each stored global type from the source schema, again
						// logging and skipping any that fail.
						_wsdlManager.getCSDefinition().removeSchemaType(schema,	
								(SchemaFragmentContent)i.next());
					} catch (Exception ex) {
						logger.error("Unable to remove schema type.", ex);
					}
				}
			}
		}
		 
    }
}
