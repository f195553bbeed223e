/*
 * Translates between javax.wsdl model objects (delegates) and the editor's CS wrapper objects,
 * keeping one HashMap from delegate to wrapper. getWrapperObject looks in that map first. If there
 * is no entry, it picks a wrapper class by testing the delegate's type, creates the wrapper and
 * caches it, so later lookups of the same delegate return the same wrapper. getDelegateObject goes
 * the other way and records the pair it sees. getWrapperList and getWrapperMap apply
 * getWrapperObject to each element, and remove drops an entry. The definition passed to the
 * constructor is registered at the start.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEContentImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEMultipartRelatedImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEXMLImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPAddressImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPBindingImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPBodyImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPFaultImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPHeaderFaultImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPHeaderImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPOperationImpl;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.BindingFault;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Fault;
import javax.wsdl.Import;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.extensions.mime.MIMEContent;
import javax.wsdl.extensions.mime.MIMEMimeXml;
import javax.wsdl.extensions.mime.MIMEMultipartRelated;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPFault;
import javax.wsdl.extensions.soap.SOAPHeader;
import javax.wsdl.extensions.soap.SOAPHeaderFault;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.xml.namespace.QName;

public class WrapperLookupTable {

   private static final Logger logger = LogControl.getLogger(WrapperLookupTable.class);

   /**
    * Keyed by delegate using its equals and hashCode. Values are wrappers, or the key itself for
    * QNames and objects that are already wrappers.
    */
   private HashMap _delegateMappings;
   private CSDefinitionImpl _definitionImpl;
   private WSDLManager _wsdlManager;
   /**
    * Static, so it is shared by every table. It only advances while debug logging is enabled,
    * because the increment sits inside the debug message.
    */
   private static int messageCount = 0;

   public WrapperLookupTable(WSDLManager wsdlManager, CSDefinitionImpl definitionImpl, Definition definition) {
      _delegateMappings = new HashMap();
      _wsdlManager = wsdlManager;
      _definitionImpl = definitionImpl;
      // Pre-registers the top definition. Without this, looking up this Definition would fall
      // through to the Definition branch and build a second wrapper with its own new WSDLManager.
      _delegateMappings.put(definition, definitionImpl);
   }
   
   /**
    * A missing key is only logged as an error; no exception is thrown and the map is left
    * unchanged.
    */
   public void remove(Object delegateObject) {
      if (logger.isDebugEnabled()) {
         if (_delegateMappings.containsKey(delegateObject)) {
            logger.debug("Removing entry in the lookup table: " + delegateObject);
         } else {
            logger.debug("Key does not exist in the lookup table: " + delegateObject);
         }
      }
      if (_delegateMappings.containsKey(delegateObject)) {
         _delegateMappings.remove(delegateObject);
      } else {
         logger.error("Delegate does not exist in the mappings");
      }
   }

   /**
    * Get the delegate object given an object that might be a delegate or
    * might be a wrapper.
    * 
    * @param wsdlObject the wsdl object
    * @return the delegate object
    */
   public Object getDelegateObject(Object wsdlObject) {
      // Recording the pair here makes later getWrapperObject calls on this delegate return this
      // exact wrapper. Any wrapper stored earlier for the same delegate is replaced.
      if (wsdlObject instanceof CSWSDLBase) {
         Object delegateObject = ((CSWSDLBase) wsdlObject).getDelegate();
         _delegateMappings.put(delegateObject, wsdlObject);
         return (delegateObject);
      } 
      return (wsdlObject);
   }

   public Object getWrapperObject(Object delegateObject) {
      Object wrapperObject = null;
      if (delegateObject == null) {
         return null;
      }

      if (logger.isDebugEnabled()) {
      }

      // A cached entry always takes priority over the type tests below.
      if (_delegateMappings.containsKey(delegateObject)) {
         // See if the delegateobject already exists
         if (logger.isDebugEnabled()) {
            logger.debug("Got message from delegateMappings");
         }
         wrapperObject = _delegateMappings.get(delegateObject);
         
         // An object that is already a wrapper is its own wrapper
      } else if (CSWSDLBaseImpl.class.isAssignableFrom(delegateObject.getClass())) {
         wrapperObject = delegateObject;

      } else if (delegateObject instanceof Import) {
         wrapperObject = new CSImportImpl(_wsdlManager, (Import)delegateObject);

      } else if (delegateObject instanceof Message) {
         if (logger.isDebugEnabled()) {
            logger.debug("Creating new message - now have " + messageCount++);
         }
         wrapperObject = new CSMessageImpl(_wsdlManager, (Message)delegateObject);

      } else if (delegateObject instanceof Binding) {
         wrapperObject = new CSBindingImpl(_wsdlManager, (Binding)delegateObject);

      } else if (delegateObject instanceof BindingFault) {
         wrapperObject = new CSBindingFaultImpl(_wsdlManager, (BindingFault)delegateObject);

      } else if (delegateObject instanceof BindingInput) {
         wrapperObject = new CSBindingInputImpl(_wsdlManager, (BindingInput)delegateObject);

      } else if (delegateObject instanceof BindingOutput) {
         wrapperObject = new CSBindingOutputImpl(_wsdlManager, (BindingOutput)delegateObject);

      } else if (delegateObject instanceof Definition) {
         // Any Definition other than the pre-registered one gets a new WSDLManager built from the
         // current manager, rather than sharing this one.
         wrapperObject = new CSDefinitionImpl(new WSDLManager(_wsdlManager), (Definition)delegateObject);

      } else if (delegateObject instanceof PortType) {
         wrapperObject = new CSPortTypeImpl(_wsdlManager, (PortType)delegateObject);

      } else if (delegateObject instanceof Operation) {
         wrapperObject = new CSOperationImpl(_wsdlManager, (Operation)delegateObject);

      } else if (delegateObject instanceof Input) {
         wrapperObject = new CSInputImpl(_wsdlManager, (Input)delegateObject);

      } else if (delegateObject instanceof Output) {
         wrapperObject = new CSOutputImpl(_wsdlManager, (Output)delegateObject);

      } else if (delegateObject instanceof Fault) {
         wrapperObject = new CSFaultImpl(_wsdlManager, (Fault)delegateObject);

      } else if (delegateObject instanceof BindingOperation) {
         wrapperObject = new CSBindingOperationImpl(_wsdlManager, (BindingOperation)delegateObject);

      } else if (delegateObject instanceof Service) {
         wrapperObject = new CSServiceImpl(_wsdlManager, (Service)delegateObject);

      } else if (delegateObject instanceof Port) {
         wrapperObject = new CSPortImpl(_wsdlManager, (Port)delegateObject);

      } else if (delegateObject instanceof Part) {
         wrapperObject = new CSPartImpl(_wsdlManager, (Part)delegateObject);
         
      } else if (delegateObject instanceof QName) {
         // They're immutable, so work with the original
         wrapperObject = delegateObject;

      } else if (delegateObject instanceof SOAPAddress) {
         wrapperObject = new CSSOAPAddressImpl(_wsdlManager, (SOAPAddress)delegateObject);

      } else if (delegateObject instanceof SOAPBinding) {
         wrapperObject = new CSSOAPBindingImpl(_wsdlManager, (SOAPBinding)delegateObject);

      } else if (delegateObject instanceof SOAPBody) {
         wrapperObject = new CSSOAPBodyImpl(_wsdlManager, (SOAPBody)delegateObject);

      } else if (delegateObject instanceof SOAPFault) {
         wrapperObject = new CSSOAPFaultImpl(_wsdlManager, (SOAPFault)delegateObject);

      } else if (delegateObject instanceof SOAPHeader) {
         wrapperObject = new CSSOAPHeaderImpl(_wsdlManager, (SOAPHeader)delegateObject);

      } else if (delegateObject instanceof SOAPHeaderFault) {
         wrapperObject = new CSSOAPHeaderFaultImpl(_wsdlManager, (SOAPHeaderFault)delegateObject);

      } else if (delegateObject instanceof SOAPOperation) {
         wrapperObject = new CSSOAPOperationImpl(_wsdlManager, (SOAPOperation)delegateObject);

      } else if (delegateObject instanceof MIMEMultipartRelated) {
         wrapperObject = new CSMIMEMultipartRelatedImpl(_wsdlManager, (MIMEMultipartRelated)delegateObject);

      } else if (delegateObject instanceof MIMEContent) {
         wrapperObject = new CSMIMEContentImpl(_wsdlManager, (MIMEContent)delegateObject);

      } else if (delegateObject instanceof MIMEMimeXml) {
         wrapperObject = new CSMIMEXMLImpl(_wsdlManager, (MIMEMimeXml)delegateObject);

      } else {
         // Unknown objects, such as other extensions, are returned unwrapped
         return (delegateObject);
      }
      
      _delegateMappings.put(delegateObject, wrapperObject);
      
      return (_delegateMappings.get(delegateObject));
   }
   
   /**
    * A null list is returned as null. Otherwise the result is a new Vector of the same size and
    * order, with nulls kept as null and unknown objects left unwrapped.
    */
   public List getWrapperList(List delegateList) {
      if (delegateList == null) {
         return (delegateList);
      }
      Vector wrapperList = new Vector();
      Iterator iterator = delegateList.iterator();
      while (iterator.hasNext()) {
         Object delegateObject = iterator.next();
         Object wrapperObject = getWrapperObject(delegateObject);
         wrapperList.add(wrapperObject);
      }
      return (wrapperList);
   }

   /**
    * Unlike getWrapperList, this method dereferences the map at once, so the map must not be null.
    * Keys are copied unchanged.
    */
   public Map getWrapperMap(Map delegateMap) {
      Iterator keys = delegateMap.keySet().iterator();
      Map wrapperMap = new HashMap();
      while (keys.hasNext()) {
         Object key = keys.next();
         Object delegateValue = delegateMap.get(key);
         
         Object wrapperObject = null;
         // List values are wrapped one level deep. For example, {"in" -> [m1, m2]} becomes {"in"
         // -> [w1, w2]}, while a list nested inside that list is returned as it is.
         if (delegateValue instanceof List) {
            wrapperObject = getWrapperList((List)delegateValue);
         } else {
            wrapperObject = getWrapperObject(delegateValue);
         }
         
         if (logger.isDebugEnabled()) {
            logger.debug("getWrapperMap(): looked up key: " + key +
                         ", delegate object: " + wrapperObject);
         }
         wrapperMap.put(key, wrapperObject);
      }
      return (wrapperMap);
   }
}
