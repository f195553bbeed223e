/*
 * Wraps a WSDL fault so the editor model can hold it. Name and message reads pass through to the
 * delegate, and the message is changed from the raw object to its wrapper through the manager's
 * lookup table. Each setter reads the old value first, then updates the delegate, then fires a
 * change event with the new and old values.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.ibm.wsdl.FaultImpl;

import javax.wsdl.Fault;
import javax.wsdl.Message;

public class CSFaultImpl extends CSWSDLBaseImpl
   implements CSFault
{
   private Fault _delegate;

   public CSFaultImpl(WSDLManager wsdlManager)
   {
      this(wsdlManager, new FaultImpl());
   }

   public CSFaultImpl(WSDLManager wsdlManager, Fault delegate)
   {
      super(wsdlManager, delegate.getDocumentationElement());
      this._delegate = delegate;
   }
   
   public Object getDelegate()
   {
      return this._delegate;
   }
   
   public void setName(String name)
   {
      String oldName = getName();
      this._delegate.setName(name);
      fireChangeEvent(this, WSDLChangeOperation.SET_NAME, name, oldName);
   }

   public String getName()
   {
      return this._delegate.getName();
   }

   public void setMessage(Message message)
   {
      Message oldMessage = getMessage();
      // The message is stored in its raw form, so whether a wrapper or a raw message is passed,
      // the delegate holds the same underlying object.
      Message dMessage =
         (Message)this._wsdlManager.getWrapperLookupTable().getDelegateObject(message);
      this._delegate.setMessage(dMessage);
      // The event's new value is looked up again from the stored raw message, so listeners get the
      // wrapper even when a raw message was passed in.
      CSMessage newMessage =
         (CSMessage)this._wsdlManager.getWrapperLookupTable().getWrapperObject(dMessage);
      fireChangeEvent(this,
                      WSDLChangeOperation.SET_FAULT_MESSAGE,
                      newMessage,
                      oldMessage);
   }

   public Message getMessage()
   {
      // Returns the wrapper for the delegate's raw message, matching what setMessage reports in
      // its event.
      return (Message)this._wsdlManager.getWrapperLookupTable().getWrapperObject(
         this._delegate.getMessage());
   }

   public String toString()
   {
      // Prints the name, the message or "null", and the documentation, in the form
      // CSFault[name=..., message=..., doc=...].
      StringBuffer s = new StringBuffer("CSFault[").append("name=").append(getName());
      s.append(", message=");
      if (getMessage() == null)
         s.append("null");
      else
         s.append(getMessage().toString());
      s.append(", doc=")
         .append(getDocumentation())
         .append("]");
      return s.toString();
   }
}
