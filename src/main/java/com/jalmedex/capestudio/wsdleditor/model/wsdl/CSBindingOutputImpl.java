/*
 * Wraps a WSDL binding output element and keeps its SOAP, HTTP and MIME extensibility elements in
 * step with edits made through the editor model. Reads scan the delegate's extensibility-element
 * list in order and take the first match. A SOAP body is found either at the top level or as the
 * first element of the MIME part whose type is SOAP_BODY inside a MIMEMultipartRelated. Setters
 * capture the old value first, then change the delegate or its extension list, then call
 * fireChangeEvent with the new and old values. Several methods cast the parent to
 * CSBindingOperation, so the parent must be set before they are used.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEContentImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEMultipartRelatedImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEXMLImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPBodyImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPHeaderImpl;
import com.ibm.wsdl.BindingOutputImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.BindingOutput;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.http.HTTPUrlEncoded;
import javax.wsdl.extensions.http.HTTPUrlReplacement;
import javax.wsdl.extensions.mime.MIMEContent;
import javax.wsdl.extensions.mime.MIMEMimeXml;
import javax.wsdl.extensions.mime.MIMEMultipartRelated;
import javax.wsdl.extensions.mime.MIMEPart;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPHeader;
import javax.xml.namespace.QName;

public class CSBindingOutputImpl extends CSWSDLBaseImpl
   implements CSBindingOutput
{
   private BindingOutput _delegate;

   public CSBindingOutputImpl(WSDLManager wsdlManager)
   {
      this(wsdlManager, new BindingOutputImpl());
   }

   public CSBindingOutputImpl(WSDLManager wsdlManager,
                              BindingOutput delegate)
   {
      // The documentation element is read from the delegate before the field is assigned, so a
      // delegate passed as null fails here with a NullPointerException.
      super(wsdlManager, delegate.getDocumentationElement());
      this._delegate = delegate;
      setFireUndoEvents(false);
   }

   public Object getDelegate()
   {
      return this._delegate;
   }

   public void setName(String name)
   {
      this._delegate.setName(name);
   }

   public String getName()
   {
      return this._delegate.getName();
   }

   public void addExtensibilityElement(ExtensibilityElement extElement)
   {
      this._delegate.addExtensibilityElement(extElement);
   }
   
   public List getExtensibilityElements()
   {
      // Maps each raw extension in the delegate's list to its wrapper through the manager's lookup
      // table, so callers see editor objects rather than the raw elements.
      List list = this._wsdlManager.getWrapperLookupTable().getWrapperList(
         this._delegate.getExtensibilityElements());
      if (list == null)
         return null;
      // The loop only sets parents; it neither filters nor reorders the wrapped list.
      Iterator i = list.iterator();
      Object obj = null;;
      while (i.hasNext())
      {
         obj = i.next();
         // Set the parent to be this object for saveAs to work.
         if(obj instanceof CSMIMEMultipartRelatedImpl)
            ((CSMIMEMultipartRelatedImpl)obj).setParent(this);
         if(obj instanceof CSSOAPBodyImpl)
            ((CSSOAPBodyImpl)obj).setParent(this);
      }
      
      return list;
   }

   public String getEncodingStyles()
   {
      // Returns null when there is no SOAP body or it has no encoding styles; otherwise the styles
      // are joined with single spaces, so ["a", "b"] becomes "a b", the form setEncodingStyles
      // splits again.
      SOAPBody soapBody = getSOAPBody();
      if (soapBody == null || soapBody.getEncodingStyles() == null)
      {
            return null;
         
      }
      else
         return StringUtils.toString(soapBody.getEncodingStyles().toArray(), " ");
   }

   public CSHTTPType getHTTPType()
   {
      // The first HTTP or MIME element in list order decides the type: for [SOAPBody, MIMEContent,
      // HTTPUrlEncoded] the result is MIME_CONTENT. Elements of other kinds are skipped.
      Iterator iterator = ((BindingOutput)getDelegate()).getExtensibilityElements().iterator();
      Object value = null;
      while (iterator.hasNext())
      {
         value = iterator.next();
         if (value instanceof HTTPUrlEncoded)
            return CSHTTPType.HTTP_URL_ENCODED;
         if (value instanceof HTTPUrlReplacement)
            return CSHTTPType.HTTP_URL_REPLACEMENT;
         if (value instanceof MIMEContent)
            return CSHTTPType.MIME_CONTENT;
         if (value instanceof MIMEMimeXml)
            return CSHTTPType.MIME_MIME_XML;
      }
      // default ...
      return CSHTTPType.HTTP_URL_ENCODED;
   }

   public String getMIMEPart()
   {
      // Takes the part from the first MIMEContent or MIMEMimeXml in list order; null if neither is
      // present.
      Iterator iterator = ((BindingOutput)getDelegate()).getExtensibilityElements().iterator();
      Object value = null;
      while (iterator.hasNext())
      {
         value = iterator.next();
         if (value instanceof MIMEContent)
            return ((MIMEContent)value).getPart();
         if (value instanceof MIMEMimeXml)
            return ((MIMEMimeXml)value).getPart();
      }
      return null;
   }

   /**
    * Returns the MIME parts of the first MIMEMultipartRelated element,
    * or an empty list if there is none.
    */
   public List getMIMEParts() 
   {
      Object value = null;
      // Unlike the other readers, this scans the wrapped list from getExtensibilityElements, so a
      // MIMEMultipartRelated found here has its parent set as a side effect.
      Iterator iterator = this.getExtensibilityElements().iterator();
      while(iterator.hasNext())
      {
         value = iterator.next();
         if(value instanceof MIMEMultipartRelated)
            return ((MIMEMultipartRelated)value).getMIMEParts();
      }
      
      // A new empty list is made on each call, so adding to it does not change the binding.
      return new ArrayList();
   }
   
   public String getMIMEType()
   {
      Object value = null;
      Iterator iterator = ((BindingOutput)getDelegate()).getExtensibilityElements().iterator();
      while (iterator.hasNext())
      {
         value = iterator.next();
         if (value instanceof MIMEContent)
            return ((MIMEContent)value).getType();
      }
      return null;
   }

   public String getNamespaceURI()
   {
      SOAPBody soapBody = getSOAPBody();
      if (soapBody != null)
         return soapBody.getNamespaceURI();
      else
      {
            return null;
      }
      
   }

   public String getParts()
   {
      SOAPBody soapBody = getSOAPBody();
      if (soapBody == null || soapBody.getParts() == null)
         return null;
      else
         return StringUtils.toString(soapBody.getParts().toArray(), " ");
   }

   public List getSOAPHeaders()
   {
      // Builds a new list on each call; wrappers are added as they are and raw SOAPHeader objects
      // are replaced by their wrappers, so adding to or removing from the result leaves the
      // binding unchanged.
      List list = new ArrayList();
      Object value = null;
      Iterator iterator = ((BindingOutput)getDelegate()).getExtensibilityElements().iterator();
      while (iterator.hasNext())
      {
         value = iterator.next();
         if(value instanceof CSSOAPHeaderImpl)
            list.add(value);
         else if (value instanceof SOAPHeader)
            list.add(getWSDLManager().getWrapperLookupTable().getWrapperObject(value));
      }
      return list;
   }

   public SOAPBody getSOAPBody()
   {
	  // The SOAPBody can embedded in the MIMEMultipartRelated/MIMEPart.
      Object value = null;
      Iterator iterator = ((BindingOutput)getDelegate()).getExtensibilityElements().iterator();
      while (iterator.hasNext())
      {
         value = iterator.next();
         // A top-level SOAP body is returned before any MIMEMultipartRelated that comes later in
         // the list.
         if (value instanceof SOAPBody)
            return (SOAPBody)value;
         // It's inside the MIMEMultipartRelated/MIMEPart
         if(value instanceof MIMEMultipartRelated)
         {
        	// Each MIME part is wrapped in a CSMIMEPart if it is not one already, so getMIMEType
        	// can be asked of it; objects of any other kind are skipped.
        	List parts = ((MIMEMultipartRelated)value).getMIMEParts();
            if(parts != null)
            {
               Iterator i = parts.iterator();
               CSMIMEPart csPart = null;
               Object part = null;
               while(i.hasNext())
			   {
            	  part = i.next();
               	  if(part instanceof CSMIMEPart)
               		 csPart = (CSMIMEPart)part;
               	  else if(part instanceof MIMEPart)
               		 csPart = new CSMIMEPart(_wsdlManager, (MIMEPart)part);
               	  else
               		 csPart = null;
               	  
               	  if(csPart != null && csPart.getMIMEType() == CSMIMEType.SOAP_BODY)
               	  {
                     // Only the first extensibility element of a SOAP_BODY part is taken as the
                     // body, so that part must hold the body at index 0.
                     return (SOAPBody)(csPart.getDelegate().getExtensibilityElements().get(0));
               	  }
			   }
             }
         }
      }
      
      return null;
   }

   public CSUseType getUse()
   {
      SOAPBody soapBody = getSOAPBody();
      if (soapBody != null)
         return (CSUseType)CSUseType.getType(soapBody.getUse());
      else
      {
            return null;
      }
      
   }

   public void setEncodingStyles(String encodingStyles)
   {
      SOAPBody soapBody = getSOAPBody();
      // With no SOAP body there is nothing to change, so the method returns before firing any
      // event.
      if (soapBody == null)
         return;
      String oldEncodingStyles = getEncodingStyles();
      // An empty string is treated as no value, so "" clears the styles just as null does.
      if (encodingStyles != null && encodingStyles.length() == 0)
         encodingStyles = null;
      List list = StringUtils.toList(encodingStyles, " ");
      // An empty list is turned into null, so the body holds no style list rather than an empty
      // one.
      if (list != null && list.size() == 0)
         list = null;
      soapBody.setEncodingStyles(list);
      fireChangeEvent(this,
                      WSDLChangeOperation.SET_OUTPUT_ENCODING_STYLES,
                      encodingStyles,
                      oldEncodingStyles);
   }

   public void setHTTPType(CSHTTPType httpType)
   {
      CSHTTPType oldType = getHTTPType();
      // Setting the type it already has returns early, so no extensions are removed and no event
      // is fired.
      if (httpType == oldType)
         return;
      
      Object value = null;
      List list = ((BindingOutput)getDelegate()).getExtensibilityElements();
      int listLength = list.size();
      // Walks backwards by index so that removing an element does not shift the ones still to be
      // checked.
      for (int i = listLength - 1; i >= 0; i--)
      {
         value = list.get(i);
         // The SOAP body is removed together with the HTTP and MIME markers, so every type change
         // drops any top-level body.
         if(value instanceof SOAPBody ||
         	value instanceof MIMEMimeXml ||
			value instanceof MIMEContent ||
			value instanceof HTTPUrlEncoded ||
			value instanceof HTTPUrlReplacement)
         {
            
            list.remove(value);
         }
      }
      // Only MIME_CONTENT and MIME_MIME_XML add a new element; for the other types nothing is
      // added and getHTTPType then reports its HTTP_URL_ENCODED default.
      if (httpType == CSHTTPType.MIME_CONTENT)
         list.add(new CSMIMEContentImpl(this._wsdlManager));
      else if (httpType == CSHTTPType.MIME_MIME_XML)
         list.add(new CSMIMEXMLImpl(this._wsdlManager));
         // (otherwise rely on default)
      fireChangeEvent(this,
                      WSDLChangeOperation.SET_OUTPUT_HTTP_TYPE,
                      httpType,
                      oldType);
   }

   public void setMIMEPart(String value)
   {
      String oldPart = getMIMEPart();

      // change the value in the list
      Object valueToModify = null;
      boolean isUpdated = false;
      Iterator iterator = ((BindingOutput)getDelegate()).getExtensibilityElements().iterator();
      // Empty input is turned into null before it is stored and before it is passed to the event.
      if (value != null && value.length() == 0)
         value = null;
      // Only the first MIMEContent or MIMEMimeXml is updated; the change event is still fired when
      // neither exists.
      while (iterator.hasNext() && (! isUpdated))
      {
         valueToModify = iterator.next();
         if (valueToModify instanceof MIMEContent)
         {
            ((MIMEContent)valueToModify).setPart(value);
            isUpdated = true;
         }
         else if (valueToModify instanceof MIMEMimeXml)
         {
            ((MIMEMimeXml)valueToModify).setPart(value);
            isUpdated = true;
         }
      }
      fireChangeEvent(this,
                      WSDLChangeOperation.SET_OUTPUT_HTTP_PART,
                      value,
                      oldPart);
   }

   public void setMIMEParts(List values)
   {
      // The old parts are read before the extension list is cleared, so the event carries the
      // earlier state.
      List oldParts = getMIMEParts();

      if (values == null)
      {
         values = new ArrayList();
      }
      
      CSSOAPBodyImpl soapBody = null;
      // The body is captured before the extension list is cleared, because clearing removes it
      // from the list; a raw SOAPBody is wrapped, and if there is none a new empty body is made.
      SOAPBody sb = getSOAPBody();
      if(sb == null)
    	  soapBody = new CSSOAPBodyImpl(_wsdlManager);
      else if(sb instanceof CSSOAPBodyImpl)
    	  soapBody = (CSSOAPBodyImpl)sb;
      else if(sb instanceof SOAPBody)
    	  soapBody = new CSSOAPBodyImpl(_wsdlManager, sb);
      
      // Starts from the output message's part names in their order; null when the operation, its
      // output or its message is missing.
      List partNames = getPartNames();
      // Takes out the names already bound by the new MIME parts or by SOAP headers, so the body
      // lists only the rest: with parts [a, b, c], a MIME part named b and a header bound to c,
      // the body gets [a].
      updatePartNames(values, getSOAPHeaders(), partNames);
      soapBody.setParts(partNames);
      
      // remove all extension elements except the SOAP headers
      List list = ((BindingOutput)getDelegate()).getExtensibilityElements();
      int listLength = list.size();
      Object value = null;
      // Backwards by index, so that every element except a SOAP header is removed.
      for (int i = listLength - 1; i >= 0; i--)
      {
         // SOAP headers are kept because they sit beside the body or the multipart element, not
         // inside it.
         value = list.get(i);
         if(value instanceof CSSOAPHeaderImpl || value instanceof SOAPHeader)
            continue;
         else
            list.remove(i); 
      }

      // add all the new parts to the list
      CSMIMEMultipartRelatedImpl mimeMR = new CSMIMEMultipartRelatedImpl(this._wsdlManager);
      // With at least one MIME part, the body goes into a first MIME part of its own and each
      // given part follows in order; every element of values must be a CSMIMEPart.
      if(values.size() > 0)
      {
         CSMIMEPart mimePart = new CSMIMEPart(_wsdlManager);
         mimePart.addPart(soapBody);
         mimeMR.addMIMEPart(mimePart.getDelegate());
            
	     for (int i = 0; i < values.size(); i++)
			 mimeMR.addMIMEPart(((CSMIMEPart)values.get(i)).getDelegate());
	     ((BindingOutput)getDelegate()).addExtensibilityElement(mimeMR);
      }
      else
      { // the parts is an empty list.
	     ((BindingOutput)getDelegate()).addExtensibilityElement(soapBody);	  
      }

	  ((CSBindingOperation)getParent()).updateSOAP(getOperation(), this);
      // The parent binding operation's updateSOAP has already been called with this output before
      // this event is fired.
      fireChangeEvent(this,
                      WSDLChangeOperation.SET_OUTPUT_MIME_PARTS,
                      values,
                      oldParts);
   }
   
   public void setMIMEType(String value)
   {
    
      String oldType = getMIMEType();
       
      // change the value in the list
      Object valueToModify = null;
      boolean isUpdated = false;
      Iterator iterator = ((BindingOutput)getDelegate()).getExtensibilityElements().iterator();
      // Empty input is turned into null, so "" clears the MIME type.
      if (value != null && value.length() == 0)
         value = null;
      // Only the first MIMEContent gets the new type; MIMEMimeXml elements carry none, and the
      // event fires even if nothing changed.
      while (iterator.hasNext() && (! isUpdated))
      {
         valueToModify = iterator.next();
         if (valueToModify instanceof MIMEContent)
         {
            ((MIMEContent)valueToModify).setType(value);
            isUpdated = true;
         }
            
      }
      
      fireChangeEvent(this,
                      WSDLChangeOperation.SET_OUTPUT_HTTP_MIME_TYPE,
                      value,
                      oldType);
   }

   public void setNamespaceURI(String value)
   {
      // Returns before firing an event when there is no SOAP body to change.
      SOAPBody soapBody = getSOAPBody();
      if (soapBody == null)
         return;
      String oldNamespaceURI = getNamespaceURI();
      if (value != null && value.length() == 0)
         value = null;
      // Empty input has already been turned into null here, so "" clears the namespace.
      soapBody.setNamespaceURI(value);
      fireChangeEvent(this,
                      WSDLChangeOperation.SET_OUTPUT_NAMESPACE_URI,
                      value,
                      oldNamespaceURI);
   }

   public void setParts(String parts)
   {
      // Returns without an event when there is no SOAP body.
      SOAPBody soapBody = getSOAPBody();
      if (soapBody == null)
         return;
      String oldParts = getParts();
      if (parts != null && parts.length() == 0)
         parts = null;
      // Space-separated names are split into a list, so "in out" becomes ["in", "out"].
      soapBody.setParts(StringUtils.toList(parts, " "));
      fireChangeEvent(this,
                      WSDLChangeOperation.SET_OUTPUT_PARTS,
                      parts,
                      oldParts);
   }

   public void setSOAPHeaders(List soapHeaders)
   {
	  // Replace all the old SOAPHeaders with the new ones.
      List oldSOAPHeaderList = getSOAPHeaders();
      
      // Remove all the old headers.
      Object value = null;
      List list = ((BindingOutput)getDelegate()).getExtensibilityElements();
      // Every SOAPHeader is removed from the delegate list, walking backwards so the remaining
      // indexes stay valid.
      for(int i = list.size()-1; i >= 0; i--)
      {
         value = list.get(i);
         if (value instanceof SOAPHeader)
         	((BindingOutput)getDelegate()).getExtensibilityElements().remove(value);
      }
      // add all the new headers into the extension
      for(int i = 0; i < soapHeaders.size(); i++)
      	((BindingOutput)getDelegate()).addExtensibilityElement(((CSSOAPHeaderImpl)soapHeaders.get(i)));

      CSSOAPBodyImpl soapBody = null;
      // A raw SOAPBody is wrapped, and a new one is created when none exists.
      SOAPBody sb = getSOAPBody();
      if(sb == null)
    	  soapBody = new CSSOAPBodyImpl(_wsdlManager);
      else if(sb instanceof CSSOAPBodyImpl)
    	  soapBody = (CSSOAPBodyImpl)sb;
      else if(sb instanceof SOAPBody)
    	  soapBody = new CSSOAPBodyImpl(_wsdlManager, sb);
      
      List partNames = getPartNames();
      
      // We need to update partName when we remove the old SOAPHeader and add a new SOAPHeader.
      updatePartNames(getMIMEParts(), soapHeaders, partNames);
      
      // The body's parts are recomputed because a header bound to a part of the output message
      // takes that part out of the body.
      soapBody.setParts(partNames);

      fireChangeEvent(this,
                      WSDLChangeOperation.SET_OUTPUT_SOAP_HEADERS,
                      soapHeaders,
                      oldSOAPHeaderList);
   }

   public void setUse(CSUseType use)
   {
      // Returns without an event when there is no SOAP body.
      SOAPBody soapBody = getSOAPBody();
      if (soapBody == null)
         return;
      CSUseType oldUse = getUse();
      // A null use clears the attribute; otherwise the type's string form is stored.
      if (use == null)
         soapBody.setUse(null);
      else
         soapBody.setUse(use.toString());
      fireChangeEvent(this,
                      WSDLChangeOperation.SET_OUTPUT_USE,
                      use,
                      oldUse);   
   }

   public String toString()
   {
      return this._delegate.toString();
   }
   
   private void updatePartNames(List listOfParts, List soapHeaders, List partNames)
   {
      // remove partNames that are already bound by MIME parts or SOAP headers
      if (partNames == null)
         return;
      int origSize = partNames.size();
   	  // Changes the caller's list in place; listOfParts must hold CSMIMEPart objects and
   	  // soapHeaders CSSOAPHeaderImpl objects, or the casts fail.
   	  Iterator iterator = listOfParts.iterator();
   	  CSMIMEPart mimePart = null;
   	  while(iterator.hasNext())
   	  { //remove the part names which have a MIMEPart
   	  	mimePart = (CSMIMEPart)iterator.next();
   	  	// remove(Object) drops only the first matching name, so a name listed twice leaves one
   	  	// copy.
   	  	if(partNames.contains(mimePart.getPartName()))
   	  	   partNames.remove(mimePart.getPartName());
   	  }
      
      Iterator iter = soapHeaders.iterator();
      CSSOAPHeaderImpl sh = null;
      QName headMsgQName = null;
      QName msgQName = null;
      while(iter.hasNext())
      {
      	sh = (CSSOAPHeaderImpl)iter.next();
      	headMsgQName = sh.getMessage();
      	// Read again on each pass; it needs the operation's output and its message to be set
      	// whenever there are headers.
      	msgQName = getOperation().getOutput().getMessage().getQName();
      	// A header counts only when its message has the same local part and namespace as the
      	// output message, so headers bound to other messages leave the names alone.
      	if(headMsgQName.getLocalPart().equals(msgQName.getLocalPart()) &&
      	   headMsgQName.getNamespaceURI().equals(msgQName.getNamespaceURI()))
      	{
      		if(partNames.contains(sh.getPart()))
      		   partNames.remove(sh.getPart());
      	}
      }
      
      int newSize = partNames.size();
      if (newSize == 0 || origSize == newSize)
         partNames = null;
   }

   private List getPartNames()
   {
      CSOperation operation = getOperation();
      // Any missing link in operation, output or message gives null, and updatePartNames then
      // returns at once.
      if (operation == null || operation.getOutput() == null
         || operation.getOutput().getMessage() == null)
      {
         return null;
      } 
      else
      {
         return ((CSMessage)operation.getOutput().getMessage())
            .getOrderedPartNames();
      }
   }

   private CSOperation getOperation()
   {
      // Requires the parent to be a CSBindingOperation; any other parent fails with a
      // ClassCastException.
      return (CSOperation)(((CSBindingOperation)getParent())).getOperation();
   }

}
