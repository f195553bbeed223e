/*
 * Wraps a WSDL4J Operation delegate as an editable model operation, firing a change event with new
 * and old values from most setters. Inputs, outputs, faults and messages stay as raw objects
 * inside the delegate and are converted to and from their wrappers through the manager's wrapper
 * lookup table on each call. Changes to the name or to the input and output spread to the parent
 * port type's bindings: binding operation names, numbered input and output names for operations
 * that share a name, and the binding style through the definition. A fault list sorted at
 * construction keeps fault positions apart from the delegate's name-keyed fault map. Parameters
 * are not stored but rebuilt on each call from the parts of the input and output messages and the
 * parameter ordering.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.util.CollectionUtils;
import com.jalmedex.capestudio.common.util.OrderedHashtable;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.ibm.wsdl.OperationImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Fault;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.OperationType;
import javax.wsdl.Output;

public class CSOperationImpl extends CSWSDLBaseImpl

                             implements CSOperation {

    /**
     * Resolves this class by name through classForName, caches the Class in the static
     * csOperationImplClass so later reads reuse it, and asks LogControl for the logger tied to
     * that class.
     */
    private static final Logger logger =

        LogControl.getLogger(

            ( CSOperationImpl.csOperationImplClass == null ) 

                ? ( CSOperationImpl.csOperationImplClass =

                      classForName( "com.jalmedex.capestudio.wsdleditor.model.wsdl.CSOperationImpl" ) )

                : CSOperationImpl.csOperationImplClass );

    /**
     * Fault wrappers in display order, sorted by map key at construction and kept in step by
     * addFault and removeFault; the indexes those methods take refer to this list, not to the
     * delegate's fault map.
     */
    private List _orderedFaults;

    /**
     * Values for the boolean argument of addParameterToMap: INPUT marks a part from the input
     * message, OUTPUT a part from the output message.
     */
    private static final boolean INPUT = true;

    private static final boolean OUTPUT = false;

    /**
     * Raw input taken off the delegate when setStyle switches to NOTIFICATION, so a later switch
     * to a style with an input puts it back in updateInput instead of creating a new one.
     */
    private Input lastInput;

    /**
     * Raw output taken off the delegate when setStyle switches to ONE_WAY, put back by
     * updateOutput on a later switch to a style with an output.
     */
    private Output lastOutput;

    /**
     * The WSDL4J Operation holding the data; getters read from it and convert its children to
     * wrappers on each call.
     */
    private Operation _delegate;

    /**
     * Starts from an empty WSDL4J OperationImpl, so the fault list built by the other constructor
     * starts empty.
     */
    public CSOperationImpl( WSDLManager wsdlManager ) {

        this( wsdlManager, new OperationImpl() );

    }

    public CSOperationImpl( WSDLManager wsdlManager,

                            Operation delegate ) {

        // The documentation element is taken from the argument, because _delegate is not yet
        // assigned at this point.
        super( wsdlManager, delegate.getDocumentationElement() );

        _delegate = delegate;

        // Must follow the assignment of _delegate, since getFaults reads the delegate's fault map
        // through the wrapper lookup table.
        initOrderedFaults();

    }

    /**
     * Builds _orderedFaults from getFaults sorted by key with Collections.sort; for example, keys
     * "Timeout" and "Denied" give the order [Denied, Timeout]. Keys that are not mutually
     * comparable make the sort throw ClassCastException.
     */
    private void initOrderedFaults() {

        Map faultMap = getFaults();

        Set keys = faultMap.keySet();

        List keyList = new ArrayList( keys.size() );

        Iterator keyIter = keys.iterator();

        while ( keyIter.hasNext() ) {

            keyList.add( keyIter.next() );

        }

        Collections.sort( keyList );



        _orderedFaults = new ArrayList( keyList.size() );

        Iterator keyListIter = keyList.iterator();

        while ( keyListIter.hasNext() ) {

            // Each entry is the wrapper from getFaults, whose parent has already been set to this
            // operation.
            _orderedFaults.add( faultMap.get( keyListIter.next() ) );

        }

    }



    /////////////////////////////////////////////////////////////

    // WSDL4J Interface Methods

    /////////////////////////////////////////////////////////////



    /**

     * Return the object that this CSOperationImpl delegates to.

     */

    public Object getDelegate() {

        // The raw WSDL4J Operation, not a wrapper.
        return _delegate;

    }



    /**

     * Set the name.

     */

    public void setName( String name ) {

        

        // Read before the delegate changes, because both the event and the binding lookups below
        // need the old name.
        String oldName = getName();

        _delegate.setName( name );



        // The event fires before bindings and input and output names are adjusted, so listeners
        // see the rename ahead of those follow-up changes.
        fireChangeEvent( this,

                         WSDLChangeOperation.SET_NAME,

                         name,

                         oldName );



        // Update overloaded input/output names

        // belonging with the old operation.

        updateOldInputOutputNames( oldName );



        // Update SOAP operation name.

        String inputName = null;

        // Input and output names are captured as they stand now, before updateInputOutputNames
        // renumbers them, because updateSOAPOperationName finds each binding operation by the old
        // name plus these names.
        if ( getInput() != null ) {

            inputName = getInput().getName();

        }

        String outputName = null;

        if ( getOutput() != null ) {

            outputName = getOutput().getName();

        }

        // Renames matching binding operations in every binding of the port type while they can
        // still be found under the old names.
        updateSOAPOperationName( oldName, name, inputName, outputName );



        // Update overloaded input/output names.

        updateInputOutputNames();



    }



    /**

     * Update old input/output names of overloaded operations,

     * that were disturbed by a change of name.

     *

     * @param  oldName  The old name.

     */

    private void updateOldInputOutputNames( String oldName ) {



        // Get a list of overloaded operations that

        // have the name of this operation before

        // the change was made.

        List oldOverloadedOperations =

            ( ( CSPortType ) getParent() ).getOperations( oldName );



        // After the rename this operation no longer matches oldName, so the list holds only the
        // others; when exactly one is left it is no longer overloaded and its input, output and
        // binding names are cleared. For example, with two operations named "get", renaming one to
        // "fetch" leaves the other "get" without its numbered names such as getInput2. With none
        // or two or more left, nothing changes here.
        if ( oldOverloadedOperations != null &&

             oldOverloadedOperations.size() == 1 ) {



            Iterator i = oldOverloadedOperations.iterator();

            while ( i.hasNext() ) {



                CSOperation operation = ( CSOperation ) i.next();



                // Clear input name.

                if ( operation.getInput() != null ) {

                    operation.getInput().setName( null );

                }



                // Clear output name.

                if ( operation.getOutput() != null ) {

                    operation.getOutput().setName( null );

                }



                // Update binding operation names.

                updateBindingOperationNames( operation, null, null );



            }

        }

    }



    /**

     * Update SOAP operation name.

     *

     * @param  oldName     The old Operation name.

     * @param  newName     The new Operation name.

     * @param  inputName   The Input name.

     * @param  outputName  The Output name.

     */

    private void updateSOAPOperationName( String oldName,

                                          String newName,

                                          String inputName,

                                          String outputName ) {



        // getParent is cast directly to CSPortType; the method returns when there is no parent or
        // it has no bindings.
        CSPortType portType = ( ( CSPortType ) getParent() );

        if ( portType == null ||

             portType.getBindings() == null ) {



            return;



        }



        Iterator i = portType.getBindings().iterator();

        CSBinding binding = null;

        CSBindingOperation bindingOperation = null;

        while ( i.hasNext() ) {

                

            binding = ( ( CSBinding ) i.next() );



            // The input and output names separate overloaded operations that share a name;
            // bindings with no matching binding operation are skipped.
            bindingOperation = 

                ( CSBindingOperation ) binding.getBindingOperation( oldName,

                                                                    inputName,

                                                                    outputName );



            if ( bindingOperation != null ) {



                bindingOperation.setName( newName );



            }



        }

    }



    /**

     * Return the name.

     */

    public String getName() {

        return _delegate.getName();

    }



    /**

     * Set the input message.

     */

    public void setInputMessage( CSMessage message ) {



        // Captured before an input may be created, so updateBindingOperationStyle below can
        // compare it with the style after the change.
        OperationType oldStyle = getStyle();



        Input input = getInput();



        if ( input == null ) {



            // A missing input is created through the definition and installed with setInput, which
            // itself fires SET_INPUT and updates style and names before the message is set.
            input = _wsdlManager.getCSDefinition().createInput();

            setInput( input );



        }



        // Read after any setInput above, so for a newly created input this is that input's
        // message.
        Message oldMessage = getInput().getMessage();



        input.setMessage( message );



        if ( message == null ) {



            input.setName( null );



        } else {



            input.setName( message.getCSQName().toString() );



        }



        fireChangeEvent( this,

                         WSDLChangeOperation.SET_INPUT_MESSAGE,

                         message,

                         oldMessage );



        // Recomputes the binding style against the old style, since the input may now exist where
        // it did not before.
        _wsdlManager.getCSDefinition().updateBindingOperationStyle( this,

                                                                    oldStyle );



        // Update overloaded input/output names.

        updateInputOutputNames();



    }



    /**

     * Set the output message.

     */

    public void setOutputMessage( CSMessage message ) {



        // Captured before an output may be created; unlike setInputMessage, this method sets no
        // output name and leaves naming to updateInputOutputNames.
        OperationType oldStyle = getStyle();



        Output output = getOutput();



        if ( output == null ) {



            // A missing output is created through the definition and installed with setOutput,
            // which fires SET_OUTPUT and updates style and names first.
            output = _wsdlManager.getCSDefinition().createOutput();

            setOutput( output );



        }



        Message oldMessage = getOutput().getMessage();



        output.setMessage( message );



        fireChangeEvent( this,

                         WSDLChangeOperation.SET_OUTPUT_MESSAGE,

                         message,

                         oldMessage );



        _wsdlManager.getCSDefinition().updateBindingOperationStyle( this,

                                                                    oldStyle );



        // Update overloaded input/output names.

        updateInputOutputNames();



    }



    /**

     * Update overloaded input/output names.

     */

    private void updateInputOutputNames() {



        // Get a list of overloaded operations.

        List overloadedOperations =

            ( ( CSPortType ) getParent() ).getOperations( getName() );



        // When at most one operation in the port type has this name, the names on this operation's
        // input, output and binding inputs and outputs are set to null, so a lone operation
        // carries no message names.
        if ( overloadedOperations.size() <= 1 ) {



            // There is not an overloaded operation.

            if ( getInput() != null ) {

                getInput().setName( null );

            }

            if ( getOutput() != null ) {

                getOutput().setName( null );

            }

            updateBindingOperationNames( this, null, null );

            return;



        }



        // Overloaded operations are named from this name plus "Input" or "Output" and a counter
        // starting at 1, in the order getOperations returns them; two operations named "get"
        // become getInput1/getOutput1 and getInput2/getOutput2.
        String baseInputName = getName() + "Input";

        String baseOutputName = getName() + "Output";

        int overloadedCount = 1;



        // Update the name of each overloaded operation.

        Iterator i = overloadedOperations.iterator();

        String inputName = baseInputName;

        String outputName = baseOutputName;



        while ( i.hasNext() ) {



            CSOperation operation = ( CSOperation ) i.next();

            inputName = baseInputName + overloadedCount;

            outputName = baseOutputName + overloadedCount;



            if ( operation.getInput() != null ) {

                operation.getInput().setName( inputName );

            }



            if ( operation.getOutput() != null ) {

                operation.getOutput().setName( outputName );

            }



            // Binding inputs and outputs take the same numbered names, which
            // updateSOAPOperationName relies on when it looks binding operations up by name.
            updateBindingOperationNames( operation,

                                         inputName,

                                         outputName );



            overloadedCount++;



        }



    }



    /**

     * Update binding operation names.

     *

     * @param  operation  The Operation to update binding operations for.

     * @param  inputName  The new input name.

     * @param  outputName  The new output name.

     */

    private void updateBindingOperationNames( CSOperation operation,

                                              String inputName,

                                              String outputName ) {



        // A null or empty list returns early; null input or output names clear the binding names.
        List bindingOperations = operation.getBindingOperations();

        if ( bindingOperations == null ||

             bindingOperations.size() <= 0 ) {



            return;



        }



        Iterator i = bindingOperations.iterator();

        while ( i.hasNext() ) {



            CSBindingOperation bindingOperation =

                ( CSBindingOperation ) i.next();



            // A binding operation may lack a binding input or output, so each is checked before it
            // is renamed.
            if ( bindingOperation.getBindingInput() != null ) {

                bindingOperation.getBindingInput().setName( inputName );

            }

            if ( bindingOperation.getBindingOutput() != null ) {

                bindingOperation.getBindingOutput().setName( outputName );

            }



        }



    }



    /**

     * Get a List of binding operations for this input operation.

     *

     * @return list of binding operations.

     */

    public List getBindingOperations() {



        // Scans every binding of the parent port type and keeps binding operations whose
        // getOperation() is this very instance, compared by identity, not by name; with no
        // bindings an empty list comes back, never null.
        List bindings =

            ( ( CSPortType ) getParent() ).getBindings();



        List bindingOperationList = new ArrayList();



        if ( bindings == null ) {

            return bindingOperationList;

        }



        Iterator i = bindings.iterator();

        while ( i.hasNext() ) {



            CSBinding binding = ( CSBinding ) i.next();



            List bindingOperations =

                binding.getBindingOperations();



            if ( bindingOperations != null ) {



                Iterator bindingOperationIter = bindingOperations.iterator();

                while ( bindingOperationIter.hasNext() ) {



                    CSBindingOperation bindingOperation =

                        ( CSBindingOperation ) bindingOperationIter.next();



                    if ( bindingOperation.getOperation() == this ) {

                        bindingOperationList.add( bindingOperation );

                    }



                }



            }



        }



        return bindingOperationList;



    }



    /**

     * Set the input.

     */

    public void setInput( Input input ) {



        // Old style and old input wrapper are read before the change, for the style update and the
        // event.
        OperationType oldStyle = getStyle();



        Input oldInput = getInput();

        // The argument may be a wrapper; the lookup table maps it to the raw Input the delegate
        // stores, and the wrapper for that raw object is fetched back as the event's new value.
        Input delegate =

            ( Input ) _wsdlManager.getWrapperLookupTable().getDelegateObject( input );

        _delegate.setInput( delegate );



        CSInput wrapper =

            ( CSInput ) _wsdlManager.getWrapperLookupTable().getWrapperObject( delegate );



        fireChangeEvent( this,

                         WSDLChangeOperation.SET_INPUT,

                         wrapper,

                         oldInput );



        _wsdlManager.getCSDefinition().updateBindingOperationStyle( this,

                                                                    oldStyle );



        // Update overloaded input/output names.

        updateInputOutputNames();



    }



    /**

     * Return the input.

     */

    public Input getInput() {

        // Reads the raw input from the delegate on each call and returns whatever wrapper the
        // lookup table maps it to.
        return ( Input ) ( _wsdlManager.getWrapperLookupTable() ).

                                getWrapperObject( _delegate.getInput() );

    }



    /**

     * Set the output.

     */

    public void setOutput( Output output ) {



        OperationType oldStyle = getStyle();



        Output oldOutput = getOutput();

        // As in setInput, the delegate receives the raw Output and the event carries its wrapper.
        Output delegate = ( Output )

                          _wsdlManager.getWrapperLookupTable().getDelegateObject( output );

        _delegate.setOutput( delegate );



        CSOutput wrapper =

            ( CSOutput ) _wsdlManager.getWrapperLookupTable().getWrapperObject( delegate );



        fireChangeEvent( this,

                         WSDLChangeOperation.SET_OUTPUT,

                         wrapper,

                         oldOutput );



        _wsdlManager.getCSDefinition().updateBindingOperationStyle( this,

                                                                    oldStyle );



        // Update overloaded input/output names.

        updateInputOutputNames();



    }



    /**

     * Return the output.

     */

    public Output getOutput() {

        // Reads the raw output from the delegate on each call and returns its wrapper from the
        // lookup table.
        return ( Output ) ( _wsdlManager.getWrapperLookupTable() ).

                                getWrapperObject( _delegate.getOutput() );

    }



    /**

     * Add a fault. Inherit the addFault interface from OperationImpl.

     * Fires a ChangeEvent.

     */

    public void addFault( Fault fault ) {

        // The index is the delegate's fault count taken before the fault is added, so the fault
        // goes to the end of the ordered list.
        addFault( fault, _delegate.getFaults().size() );

    }



    /**

     * Add a fault at the ordered index.

     */

    public void addFault( Fault fault, int index ) {



        // A null fault is ignored and no event fires.
        if ( fault == null ) {

            return;

        }



        Fault delegate =

            ( Fault ) _wsdlManager.getWrapperLookupTable().getDelegateObject( fault );

        // The delegate stores the raw fault, while the ordered list stores its wrapper.
        _delegate.addFault( delegate );

        CSFault wrapper =

            ( CSFault ) _wsdlManager.getWrapperLookupTable().getWrapperObject( delegate );



        // Indexes 0 through size insert and shift later faults up; an index past the end appends,
        // and the event below still carries the index as passed, so index 5 on a list of two
        // faults appends at position 2.
        if ( index > _orderedFaults.size() ) {

            _orderedFaults.add( wrapper );

        } else {

            _orderedFaults.add( index, wrapper );

        }



        if ( logger.isDebugEnabled() ) {

            logger.debug( "Added fault " + fault.getName() + " at index " + index );

        }



        // Create the indexed fault.

        IndexedWSDLObject indexedFault = new IndexedWSDLObject( wrapper, index );



        // IndexedWSDLObject pairs the wrapper with its index so listeners can place the new fault.
        fireChangeEvent( this,

                         WSDLChangeOperation.ADD_FAULT,

                         indexedFault );



    }



    /**
     * Removes by position in _orderedFaults; an index outside 0 to size minus 1 is ignored and no
     * event fires.
     */
    public void removeFault( int index ) {



        if ( index < 0 ||

             index >= _orderedFaults.size() ) {



            return;



        }



        CSFault fault = ( CSFault ) _orderedFaults.get( index );

        if ( fault != null ) {



            // Drops the wrapper mapping, then the list entry, then the delegate's entry keyed by
            // the fault's name.
            _wsdlManager.getWrapperLookupTable().remove( fault.getDelegate() );

            _orderedFaults.remove( index );

            _delegate.getFaults().remove( fault.getName() );



            if ( logger.isDebugEnabled() ) {

                logger.debug( "Fault: " + fault.getName() +

                              " removed at index: " + index );

            }



            // Create the indexed fault.

            IndexedWSDLObject indexedFault = new IndexedWSDLObject( fault, index );



            fireChangeEvent( this,

                             WSDLChangeOperation.REMOVE_FAULT,

                             indexedFault );



        }



    }



    /**
     * Returns the _orderedFaults field itself, not a copy.
     */
    public List getOrderedFaults() {

        return _orderedFaults;

    }



    public Fault getFault( String name ) {

        // Wraps the delegate's fault of that name and sets this operation as its parent only when
        // a wrapper came back.
        CSFault fault = ( CSFault ) ( _wsdlManager.getWrapperLookupTable() ).

            getWrapperObject( _delegate.getFault( name ) );

        if ( fault != null ) {

            fault.setParent( this );

        }

        return fault;

    }



    public Map getFaults() {

        // Wraps the delegate's whole fault map and sets this operation as parent on every wrapper
        // in it before returning.
        Map faults = _wsdlManager.getWrapperLookupTable().getWrapperMap( _delegate.getFaults() );

        Iterator i = faults.values().iterator();

        while ( i.hasNext() ) {

            ( ( CSFault ) i.next() ).setParent( this );

        }

        return faults;

    }



    /**
     * Gives the delegate an input after a style change when it has none: lastInput is put back
     * when one was saved, otherwise a new input is created; an existing input is left as it is.
     */
    private void updateInput() {



        if ( _delegate.getInput() == null ) {



            if ( lastInput == null ) {



                // createInput returns a wrapper, so getDelegate unwraps it to the raw Input the
                // delegate holds.
                _delegate.setInput(

                    ( Input ) ( ( CSInput ) _wsdlManager.getCSDefinition().createInput() ).getDelegate() );



            } else {



                _delegate.setInput( lastInput );



            }



        }



    }



    /**
     * Gives the delegate an output when it has none, putting back lastOutput or creating a new
     * one, and leaves an existing output alone.
     */
    private void updateOutput() {



        if ( _delegate.getOutput() == null ) {



            if ( lastOutput == null ) {



                _delegate.setOutput( 

                    ( Output ) ( ( CSOutput ) _wsdlManager.getCSDefinition().createOutput() ).getDelegate() );



            } else {



                _delegate.setOutput( lastOutput );



            }



        }



    }



    /**
     * Stores the requested style first, then adds or removes the input and output to match it,
     * saving any removed side in lastInput or lastOutput.
     */
    public void setStyle( OperationType style ) {



        OperationType oldStyle = getStyle();



        _delegate.setStyle( style );



        // ONE_WAY keeps only an input, so the output is saved and removed before an input is
        // ensured.
        if ( style == OperationType.ONE_WAY ) {



            lastOutput = _delegate.getOutput();

            _delegate.setOutput( null );



            updateInput();



        } else if ( style == OperationType.NOTIFICATION ) {



            // NOTIFICATION keeps only an output, so the input is saved and removed before an
            // output is ensured.
            lastInput = _delegate.getInput();

            _delegate.setInput( null );



            updateOutput();



        } else if ( style == OperationType.REQUEST_RESPONSE ||

                    style == OperationType.SOLICIT_RESPONSE ) {



            // Both response styles need both sides; any other value, null included, only changes
            // the stored style.
            updateInput();

            updateOutput();



        }



        fireChangeEvent( this,

                         WSDLChangeOperation.SET_OPERATION_STYLE,

                         style,

                         oldStyle );



        // Old style was read before the delegate changed, so the binding style is updated against
        // the real previous value.
        getWSDLManager().getCSDefinition().updateBindingOperationStyle( this,

                                                                        oldStyle );



    }



    /**
     * Derives the style from which of input and output exist instead of trusting the stored value:
     * both give SOLICIT_RESPONSE only when that was stored, otherwise REQUEST_RESPONSE; input
     * alone gives ONE_WAY, output alone NOTIFICATION, and neither gives null. A derived value that
     * differs is written back, so this getter can change the delegate.
     */
    public OperationType getStyle() {

        OperationType oldStyle = _delegate.getStyle();

        OperationType style = null;



        if ( getInput() != null &&

             getOutput() != null ) {



            if ( oldStyle == OperationType.SOLICIT_RESPONSE ) {

                style = oldStyle;

            } else {

                style = OperationType.REQUEST_RESPONSE;

            }



        } else if ( getInput() != null ) {



            style = OperationType.ONE_WAY;



        } else if ( getOutput() != null ) {



            style = OperationType.NOTIFICATION;



        }



        if ( style != oldStyle ) {



            _delegate.setStyle( style );



        }



        return style;



    }



    /**
     * An empty list is stored as null, so no ordering and an empty ordering look the same to the
     * null checks elsewhere.
     */
    public void setParameterOrdering( List parameterOrder ) {

        if ( parameterOrder != null &&

             parameterOrder.size() == 0 ) {

            parameterOrder = null;

        }

        _delegate.setParameterOrdering( parameterOrder );

    }



    public List getParameterOrdering() {

        return _delegate.getParameterOrdering();

    }



    /**
     * Adds every input part, then every output part, whose name is not in orderedParameters, and
     * turns each map entry into a CSParameter with its direction set; a null map starts empty.
     * getParameters() calls it with entries already placed from the ordering,
     * updateParameterOrdering with both arguments null.
     */
    private List getParameters( OrderedHashtable parameterMap, Object[] orderedParameters ) {



        if ( parameterMap == null ) {

            parameterMap = new OrderedHashtable();

        }



        Iterator partsIterator = null;

        CSPart part = null;



        // Set the input parameters

        if ( _delegate.getInput() != null &&

             _delegate.getInput().getMessage() != null ) {



            // Parts come from the wrapped message's ordered parts, so parameters follow part order
            // within each message.
            partsIterator =

                getCSMessage( _delegate.getInput().getMessage() )

                .getOrderedParts().listIterator();



            while ( partsIterator.hasNext() ) {

                part = ( CSPart ) partsIterator.next();

                if ( !CollectionUtils.contains( orderedParameters, part.getName() ) ) {

                    addParameterToMap( parameterMap, part, INPUT );

                }

            }

        }



        // Set the output parameters

        if ( _delegate.getOutput() != null &&

             _delegate.getOutput().getMessage() != null ) {



            partsIterator =

                getCSMessage( _delegate.getOutput().getMessage() )

                .getOrderedParts().listIterator();



            while ( partsIterator.hasNext() ) {

                part = ( CSPart ) partsIterator.next();

                if ( !CollectionUtils.contains( orderedParameters, part.getName() ) ) {

                    // An output part whose key already holds an IN entry becomes IN_OUT, as
                    // decided in addParameterToMap.
                    addParameterToMap( parameterMap, part, OUTPUT );

                }

            }

        }



        // Assign a parameter direction to the list of parameters.

        List parameters = new ArrayList();

        // Each map value is a pair of parameter and direction; the direction is kept in the pair
        // and only copied onto the parameter here.
        Iterator i = parameterMap.valueList().iterator();

        while ( i.hasNext() ) {



            Object[] obj = ( Object[] ) i.next();



            CSParameter parameter = ( CSParameter ) obj[ 0 ];

            CSParameterDirection direction = ( CSParameterDirection ) obj[ 1 ];



            if ( logger.isDebugEnabled() ) {

                logger.debug( "Setting parameter (" + parameter + ") direction: " + direction );

            }

            parameter.setDirection( direction );



            parameters.add( parameter );



        }



        return parameters;



    }



    /**
     * With a non-empty ordering, the first output part not named in it is taken as the return
     * value and entered first as OUT, then each ordered name is looked up in the input and the
     * output message, and the private overload adds leftover parts. For ordering [a, b], input
     * parts a and b, and output parts result and b, the entries are result OUT, a IN and b IN_OUT.
     */
    public List getParameters() {



        OrderedHashtable parameterMap = new OrderedHashtable();

        Iterator partsIterator = null;

        Object[] orderedParameters = null;

        CSPart part = null;



        List parameterOrdering = _delegate.getParameterOrdering();



        if ( parameterOrdering != null &&

             parameterOrdering.size() > 0 ) {



            // Set the 'return' element first.

            if ( _delegate.getOutput() != null &&

                 _delegate.getOutput().getMessage() != null ) {



                partsIterator =

                    getCSMessage( _delegate.getOutput().getMessage() )

                    .getOrderedParts().listIterator();



                boolean returnFound = false;

                // orderedParameters is only set here, so it stays null without an ordering or
                // without an output message.
                orderedParameters = parameterOrdering.toArray();

                while ( partsIterator.hasNext() &&

                        returnFound == false ) {



                    part = ( CSPart ) partsIterator.next();



                    // Only the return type can be in the output that is not in the input.

                    if ( !CollectionUtils.contains( orderedParameters, part.getName() ) ) {



                        // This part is not in the paramterOrdering, so we assume this 

                        // to be the return parameter.

                        addParameterToMap( parameterMap, part, OUTPUT );

                        returnFound = true;



                    }



                }



            }



            // Set the parameter list using the parameter order (without the return parameter.

            String name = null;

            int size = parameterOrdering.size();

            for ( int i = 0; i < size; i++ ) {



                name = ( String ) parameterOrdering.get( i );



                // Assign a paramater to be an IN paramter,

                // if it exists in the input message of the Operation.

                if ( getInput() != null &&

                     getInput().getMessage() != null ) {



                    // addParameterToMap ignores a null part, so a name absent from this message
                    // adds nothing.
                    part = ( CSPart ) getInput().getMessage().getPart( name );

                    addParameterToMap( parameterMap, part, INPUT );



                }



                // Assign a paramater to be an OUT paramter,

                // if it exists in the output message of the Operation.

                if ( getOutput() != null &&

                     getOutput().getMessage() != null ) {



                    part = ( CSPart ) getOutput().getMessage().getPart( name );

                    addParameterToMap( parameterMap, part, OUTPUT );



                }



            }

        }



        return getParameters( parameterMap, orderedParameters );



    }



    public List getParameterNames() {



        // The names follow the order of getParameters.
        List parameters = getParameters();



        List names = new ArrayList();

        if ( parameters == null ) {

            return names;

        }



        Iterator i = parameters.iterator();

        while ( i.hasNext() ) {

            CSParameter parameter = ( CSParameter ) i.next();

            names.add( parameter.getName() );

        }



        return names;



    }



    private CSMessage getCSMessage( Message message ) {



        // Maps a raw Message to its wrapper through the lookup table.
        return ( CSMessage ) getWSDLManager().getWrapperLookupTable().getWrapperObject( message );



    }



    /**
     * Keys each part by its name, a space and its schema QName text, so parts with the same name
     * but different types stay apart; a part "id" with no schema QName gets the key "id ". Input
     * parts always store IN, replacing any entry; an output part adds OUT when its key is new,
     * turns an IN entry into IN_OUT, and leaves OUT or IN_OUT entries unchanged.
     */
    private void addParameterToMap( Map parameters,

                                    CSPart part,

                                    boolean input ) {



        if ( part == null ) {

            return;

        }



        String key = part.getName() + " ";



        if ( part.getSchemaQName() != null ) {

            key += part.getSchemaQName().toString();

        }



        if ( input ) {

            addParameterToMap( parameters, part, key, CSParameterDirection.IN );

        } else {

            if ( !parameters.containsKey( key ) ) {

                addParameterToMap( parameters, part, key, CSParameterDirection.OUT );

            } else {

                Object[] obj = ( Object[] ) parameters.get( key );



                CSParameter parameter = ( CSParameter ) obj[ 0 ];

                CSParameterDirection direction = ( CSParameterDirection ) obj[ 1 ];



                if ( direction == CSParameterDirection.IN ) {



                    parameters.put( key, new Object[] { parameter, 

                                                        CSParameterDirection.IN_OUT } );



                }



            }

        }



    }



    private void addParameterToMap( Map parameters,

                                    CSPart part,

                                    String key,

                                    CSParameterDirection direction ) {



        // Creates a new CSParameterImpl for the part on every call, parented to this operation,
        // and stores it with its direction as a two-element array.
        CSParameter parameter = new CSParameterImpl( getWSDLManager(), part );

        parameter.setParent( this );

        parameters.put( key, new Object[] { parameter, direction } );



        if ( logger.isDebugEnabled() ) {

            logger.debug( "Set parameter: " + parameter.toString() );

        }



    }



    /**
     * Extends the current ordering, or a new empty list, with the names of parameters not yet
     * listed, skipping the first unlisted OUT parameter as the return value; if getParameters
     * yields a IN, b IN and result OUT with no ordering, the ordering becomes [a, b].
     */
    public void updateParameterOrdering() {



        List list = null;

        if ( getParameterOrdering() == null ||

             getParameterOrdering().size() == 0 ) {



            list = new ArrayList();



        } else {



            // The existing list is extended in place, then handed back to setParameterOrdering.
            list = getParameterOrdering();



        }

        List l = getParameters( null, null );

        if ( l == null ) {

            return;

        }



        Iterator i = l.iterator();

        boolean foundFirstResponse = false;

        while ( i.hasNext() ) {



            CSParameter parameter = ( CSParameter ) i.next();



            if ( !list.contains( parameter.getName() ) ) {



                if ( foundFirstResponse == false &&

                     parameter.getDirection() == CSParameterDirection.OUT ) {



                    foundFirstResponse = true;



                } else {



                    list.add( parameter.getName() );



                }



            }



        }



        // An empty result is stored as null by setParameterOrdering, which moveParameter checks
        // for.
        setParameterOrdering( list );



    }



    /**
     * A null parameter is ignored. When an ordering exists, the first refresh brings it up to date
     * with the existing parts and the second appends the new part's name.
     */
    public void addParameter( CSParameter parameter ) {



        if ( parameter == null ) {

            return;

        }



        parameter.setParent( this );



        if ( getParameterOrdering() != null ) {

            updateParameterOrdering();

        }



        CSMessage inputMessage = null;

        if ( getInput() != null ) {

            // The message is cast to CSMessage, so the input's message must be a wrapper.
            inputMessage = ( CSMessage ) getInput().getMessage();

        }



        CSMessage outputMessage = null;

        if ( getOutput() != null ) {

            outputMessage = ( CSMessage ) getOutput().getMessage();

        }



        // Add the IN parameter to the input message of this Operation.

        if ( ( inputMessage != null ) &&

             ( parameter.getDirection() == CSParameterDirection.IN ||

               parameter.getDirection() == CSParameterDirection.IN_OUT ) ) {



            // Message change events are switched off only around addPart, leaving ADD_PARAMETER
            // from this operation as the event for the change; an IN_OUT parameter goes into both
            // messages.
            inputMessage.setFireChangeEvents( false );

            inputMessage.addPart( parameter.getCSPart() );

            inputMessage.setFireChangeEvents( true );



        }



        // Add the OUT parameter to the output message of this Operation.

        if ( ( outputMessage != null ) &&

             ( parameter.getDirection() == CSParameterDirection.OUT ||   

               parameter.getDirection() == CSParameterDirection.IN_OUT ) ) {               



            outputMessage.setFireChangeEvents( false );

            outputMessage.addPart( parameter.getCSPart() );

            outputMessage.setFireChangeEvents( true );



        }



        if ( getParameterOrdering() != null ) {

            updateParameterOrdering();

        }



        fireChangeEvent( this,

                         WSDLChangeOperation.ADD_PARAMETER,

                         parameter );



    }



    public void removeParameter( CSParameter parameter ) {



        // An input or an output may be missing, so each message is read only when it exists.
        CSMessage inputMessage = null;
        if ( getInput() != null ) {
            inputMessage = ( CSMessage ) getInput().getMessage();
        }

        CSMessage outputMessage = null;
        if ( getOutput() != null ) {
            outputMessage = ( CSMessage ) getOutput().getMessage();
        }



        // Remove the IN parameter from the input message of this Operation.

        if ( ( inputMessage != null ) &&
             ( parameter.getDirection() == CSParameterDirection.IN ||

               parameter.getDirection() == CSParameterDirection.IN_OUT ) ) {



            // Events from the message are off only around removePart, as in addParameter.
            inputMessage.setFireChangeEvents( false );

            inputMessage.removePart( parameter.getCSPart() );

            inputMessage.setFireChangeEvents( true );



        }



        // Remove the OUT paramter from the output message of this Operation.

        if ( ( outputMessage != null ) &&
             ( parameter.getDirection() == CSParameterDirection.OUT ||

               parameter.getDirection() == CSParameterDirection.IN_OUT ) ) {



            outputMessage.setFireChangeEvents( false );

            outputMessage.removePart( parameter.getCSPart() );

            outputMessage.setFireChangeEvents( true );



        }



        if ( getParameterOrdering() != null ) {

            updateParameterOrdering();

        }



        fireChangeEvent( this,

                         WSDLChangeOperation.REMOVE_PARAMETER,

                         parameter );



    }



    /**
     * Swaps the two parameters' positions in the ordering, building an ordering first when none
     * exists; for [a, b, c], moving a and c gives [c, b, a]. Nothing changes and no event fires
     * when either parameter is null, no ordering can be built, or either name is missing from it,
     * as with a return parameter.
     */
    public void moveParameter( CSParameter parameter1,

                               CSParameter parameter2 ) {



        List parameterOrder = getParameterOrdering();

        if ( parameter1 == null ||

             parameter2 == null ) {

            return;

        }



        if ( parameterOrder == null ) {



            updateParameterOrdering();

            parameterOrder = getParameterOrdering();

            if ( parameterOrder == null ) {



                return;



            }



        }



        int indexParameter1 = parameterOrder.indexOf( parameter1.getName() );

        int indexParameter2 = parameterOrder.indexOf( parameter2.getName() );



        if ( indexParameter1 == -1 ||

             indexParameter2 == -1 ) {



            return;



        }



        // The list from getParameterOrdering is changed in place and not passed back to
        // setParameterOrdering.
        parameterOrder.set( indexParameter2, parameter1.getName() );

        parameterOrder.set( indexParameter1, parameter2.getName() );



        fireChangeEvent( this,

                         WSDLChangeOperation.MOVE_PARAMETER,

                         parameter1,

                         parameter2 );



    }



    public void setUndefined( boolean isUndefined ) {



        // Passed straight to the delegate, with no change event.
        _delegate.setUndefined( isUndefined );



    }



    public boolean isUndefined() {



        return _delegate.isUndefined();



    }



    public String toString() {



        // Never returns null: an unnamed operation prints as an empty string.
        String name = getName();

        if ( name == null ) {

            return "";

        }

        return name;



    }



    /**
     * The Class used for the logger field, filled the first time the logger initializer runs.
     */
    static Class csOperationImplClass;



    /**
     * Loads a class by name and turns a checked ClassNotFoundException into NoClassDefFoundError,
     * so it can be called from the static logger initializer.
     */
    static Class classForName(String className) {

        try

        {

            return Class.forName(className);

        }

        catch (ClassNotFoundException e)

        {

            throw new NoClassDefFoundError(e.getMessage());

        }

    }



}
