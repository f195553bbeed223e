package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEContentImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEMultipartRelatedImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEXMLImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPBodyImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPHeaderImpl;
import com.ibm.wsdl.BindingInputImpl;
import com.ibm.wsdl.extensions.http.HTTPUrlEncodedImpl;
import com.ibm.wsdl.extensions.http.HTTPUrlReplacementImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.BindingInput;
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

/**
 * Binding Input element.
 */
public class CSBindingInputImpl extends CSWSDLBaseImpl implements CSBindingInput
{
    private BindingInput _delegate;

    /**
     * Constructor.
     */
    public CSBindingInputImpl(WSDLManager wsdlManager)
    {
        this(wsdlManager, new BindingInputImpl());
    }


    /**
     * Constructor.
     */
    public CSBindingInputImpl(WSDLManager wsdlManager, final BindingInput delegate)
    {
        super(wsdlManager, delegate.getDocumentationElement());
        _delegate = delegate;

        // Undo events are turned off as soon as the wrapper is built.
        setFireUndoEvents(false);
    }


    /**
     * Gets the wrapped binding input.
     *
     * @return The wrapped binding input.
     */
    public Object getDelegate()
    {
        return _delegate;
    }


    /**
     * Sets the name of the input (i.e. the name of the message being received).
     */
    public void setName(String name)
    {
        _delegate.setName(name);
    }


    /**
     * Gets the name of the input (i.e. the name of the message being received).
     *
     * @return The name of the input.
     */
    public String getName()
    {
        return _delegate.getName();
    }


    /**
     * Adds an extensibility element.
     *
     * @param extElement ExtensibilityElement to add.
     */
    public void addExtensibilityElement(ExtensibilityElement extElement)
    {
        _delegate.addExtensibilityElement(extElement);
    }


    /**
     * Returns list of extension elements.
     *
     * @return List of extension elements.
     */
    public List getExtensibilityElements()
    {
        // Extension elements are swapped for their wrapper objects, and multipart and SOAP body
        // wrappers are given this input as their parent.
        List list = _wsdlManager.getWrapperLookupTable().getWrapperList(_delegate.getExtensibilityElements());

        if (list == null)
            return null;
        
        //All CSMIMEMultipartRelatedImpl in the list need to have a parent
        Iterator i = list.iterator();
        
        while (i.hasNext())
        {
        	Object obj = i.next();
        	
        	if (obj instanceof CSMIMEMultipartRelatedImpl)
        	{
        		((CSMIMEMultipartRelatedImpl)obj).setParent(this);
        	}

        	// When the soap body comes back in an MIMEMultipartRelated,
        	// only the delegate is used.  We need to get the CSSOAPBodyImpl that
        	// corresponds to this delegate so we can set the parent.
        	if (obj instanceof CSSOAPBodyImpl)
        	{
        		((CSSOAPBodyImpl)obj).setParent(this);
        	}
        }
        
        return list;
    }


	/**
	 * Gets the SOAP body encoding styles.
	 *
	 * @return The SOAP body encoding styles.
	 */
	public String getEncodingStyles()
	{
		SOAPBody soapBody = getSOAPBody();
		
		if (soapBody == null || soapBody.getEncodingStyles() == null)
			return null;

		return StringUtils.toString(soapBody.getEncodingStyles().toArray(), " ");
	}


	/**
	 * Gets the HTTP wsdl:input type.
	 *
	 * @return The HTTP wsdl:input type.
	 */
	public CSHTTPType getHTTPType()
	{
		Iterator iterator =
			((BindingInput)getDelegate()).getExtensibilityElements().iterator();
		Object value = null;

		// The first matching element decides the type, so the order of the extension list matters.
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
		
		// An input with none of these elements counts as URL-encoded. setHTTPType sees that as the
		// current type and does nothing when asked for HTTP_URL_ENCODED.
		return CSHTTPType.HTTP_URL_ENCODED;
	}


	/**
	 * Gets the part attribute of the MIME extention elements.
	 * There is only one part applied to http:content or mime:mimeXml.
	 *
	 * @return The part attribute of the MIME extention elements.
	 */
	public String getMIMEPart()
	{
		Iterator iterator =
			((BindingInput)getDelegate()).getExtensibilityElements().iterator();
		Object value = null;

		while (iterator.hasNext())
		{
			value = iterator.next();
			if (value instanceof MIMEContent)
				return ((MIMEContent)value).getPart();
			else if (value instanceof MIMEMimeXml)
				return ((MIMEMimeXml)value).getPart();
		}
		
		return null;
	}


	/**
	 * Gets the list of CSMIMEPart objects in a mime:multipartRelated
	 * extension element.
	 * Returns an empty list if there is no MIMEMultipartRelated.
	 *
	 * @return The list of CSMIMEPart objects in a mime:multipartRelated
	 *		extension element.  May be an empty list if there are no parts.
	 */
	public List getMIMEParts()
	{
		Object value = null;
		// Goes through getExtensibilityElements, which sets wrapper parents as a side effect.
		// Returns the live part list of the first multipartRelated element, not a copy.
		Iterator iterator = getExtensibilityElements().iterator();

		while (iterator.hasNext())
		{
			value = iterator.next();
			if (value instanceof MIMEMultipartRelated)
				return ((MIMEMultipartRelated)value).getMIMEParts();
		}
		
		return new ArrayList();
	}

	/**
	 * Gets the type attribute of the mime:content extention element.
	 *
	 * @return The type attribute of the mime:content extention element.
	 */
	public String getMIMEType()
	{
		Object value = null;
		Iterator iterator =
			((BindingInput)getDelegate()).getExtensibilityElements().iterator();

		while (iterator.hasNext())
		{
			value = iterator.next();
			if (value instanceof MIMEContent)
				return ((MIMEContent)value).getType();
		}
		
		return null;
	}


	/**
	 * Gets the SOAP body namespace URI.
	 *
	 * @return The SOAP body namespace URI.
	 */
	public String getNamespaceURI()
	{
		SOAPBody soapBody = getSOAPBody();
		
		if (soapBody != null)
			return soapBody.getNamespaceURI();
		
		return null;
	}


	/**
	 * Gets the SOAP body parts as a space-delimited list (e.g., partA partB partC).
	 *
	 * @return The SOAP body parts as a space-delimited list.
	 */
	public String getParts()
	{
		SOAPBody soapBody = getSOAPBody();
		
		if (soapBody == null || soapBody.getParts() == null)
			return null;

		return StringUtils.toString(soapBody.getParts().toArray(), " ");
	}


	/**
	 * Gets the SOAP body element.
	 *
	 * @return The SOAP body element.
	 */
	public SOAPBody getSOAPBody()
	{
		Object value = null;
		Iterator iterator =
			((BindingInput)getDelegate()).getExtensibilityElements().iterator();

		while (iterator.hasNext())
		{
            value = iterator.next();
            // A soap:body placed directly on the input comes before one nested in a
            // multipartRelated element, and the first match wins.
            if (value instanceof SOAPBody)
            {
            	return (SOAPBody)value;
            }				
            else if (value instanceof MIMEMultipartRelated)
            {
            	List parts = ((MIMEMultipartRelated)value).getMIMEParts();
            	
            	if (parts != null)
            	{
            		Iterator partsIterator = parts.iterator();
            		CSMIMEPart part = null;
					Object obj = null;
					
					while (partsIterator.hasNext())
					{
						obj = partsIterator.next();
						if (obj instanceof CSMIMEPart)
						{
							part = (CSMIMEPart)obj;
						}
						else if (obj instanceof MIMEPart)
						{
							// Raw MIMEPart entries are wrapped on the spot so getMIMEType can
							// classify them. Only the first extension element of a SOAP_BODY part
							// is returned as the body.
							part = new CSMIMEPart(_wsdlManager, (MIMEPart)obj);
						}
						else
							part = null;

						if (part != null && part.getMIMEType() == CSMIMEType.SOAP_BODY)
							return (SOAPBody)part.getDelegate().getExtensibilityElements().get(0);
					}// while partsIterator.hasNext()
            	}// parts != null
            	
            }// value instanceof MIMEMultipartRelated
		}// while iterator.hasNext()

		return null;
	}


	/**
	 * Gets the SOAP headers.
	 *
	 * @return The SOAP headers.
	 */
	public List getSOAPHeaders()
	{
		List list = new ArrayList();
		Object value = null;
		Iterator iterator = ((BindingInput)getDelegate()).getExtensibilityElements().iterator();

		while (iterator.hasNext())
		{
			value = iterator.next();
			// Wrapped headers are added as they are. Raw SOAPHeader delegates are swapped for
			// their wrapper from the lookup table.
			if (value instanceof CSSOAPHeaderImpl)
				list.add(value);
			else if (value instanceof SOAPHeader)
			{
				list.add(getWSDLManager().getWrapperLookupTable()
					.getWrapperObject(value));
			}
		}

		return list;
	}


	/**
	 * Gets the SOAP body use.
	 *
	 * @return The SOAP body use.
	 */
	public CSUseType getUse()
	{
		SOAPBody soapBody = getSOAPBody();
		
		if (soapBody != null)
			return (CSUseType)CSUseType.getType(soapBody.getUse());
		
		return null;
	}


	/**
	 * Sets the SOAP body encoding styles.
	 *
	 * @param encodingStyles The SOAP body encoding styles.
	 */
	public void setEncodingStyles(String encodingStyles)
	{
		SOAPBody soapBody = getSOAPBody();
		if (soapBody == null)
			return;
		
		String oldEncodingStyles = getEncodingStyles();
		// An empty string is treated as null, so the event and the stored styles both show no
		// value.
		if (encodingStyles != null && encodingStyles.length() == 0)
			encodingStyles = null;

		List styles = StringUtils.toList(encodingStyles, " ");
		// An empty token list is stored as null rather than as an empty list.
		if (styles != null && styles.size() == 0)
			styles = null;
		
		soapBody.setEncodingStyles(styles);
		fireChangeEvent(this, WSDLChangeOperation.SET_INPUT_ENCODING_STYLES,
				encodingStyles, oldEncodingStyles);
	}


	/**
	 * Sets the HTTP wsdl:input type.
	 *
	 * @param type The HTTP wsdl:input type.
	 */
	public void setHTTPType(CSHTTPType type)
	{
		CSHTTPType oldType = getHTTPType();
		
		// Returns with no change and no event when the type is unchanged. Passing null removes the
		// body and HTTP elements and adds nothing in their place.
		if (type == oldType)
			return;

		Object value = null;
		List list = ((BindingInput)getDelegate()).getExtensibilityElements();
		int listLength = list.size();

		// Remove all soap body and http extension elements
		for (int i = listLength - 1; i >= 0; i--)
		{
			value = list.get(i);

			if (value instanceof SOAPBody ||
				value instanceof MIMEMimeXml ||
				value instanceof MIMEContent ||
				value instanceof HTTPUrlEncoded ||
				value instanceof HTTPUrlReplacement)
			{
				list.remove(value);
			}
		}
		
		// Add new binding type.
		if (type == CSHTTPType.HTTP_URL_ENCODED)
			list.add(new HTTPUrlEncodedImpl());
		else if (type == CSHTTPType.HTTP_URL_REPLACEMENT)
			list.add(new HTTPUrlReplacementImpl());
		else if (type == CSHTTPType.MIME_CONTENT)
			list.add(new CSMIMEContentImpl(_wsdlManager));
		else if (type == CSHTTPType.MIME_MIME_XML)
			list.add(new CSMIMEXMLImpl(_wsdlManager));

		fireChangeEvent(this, WSDLChangeOperation.SET_INPUT_HTTP_TYPE, type, oldType);
	}


	/**
	 * Sets the multipart, replacement or mimeXml part name.
	 *
	 * @param part The multipart, replacement or mimeXml part name.
	 */
	public void setMIMEPart(String part)
	{
		String oldPart = getMIMEPart();
		Object value = null;
		boolean isUpdated = false;
		Iterator iterator =
			((BindingInput)getDelegate()).getExtensibilityElements().iterator();

		if (part != null && part.length() == 0)
			part = null;

		// Only the first mime:content or mime:mimeXml element is changed. The event fires even
		// when no such element exists.
		while (iterator.hasNext() && !isUpdated)
		{
			value = iterator.next();
			if (value instanceof MIMEContent)
			{
				((MIMEContent)value).setPart(part);
				isUpdated = true;
			}
			else if (value instanceof MIMEMimeXml)
			{
				((MIMEMimeXml)value).setPart(part);
				isUpdated = true;
			}
		}

		fireChangeEvent(this, WSDLChangeOperation.SET_INPUT_HTTP_PART, part, oldPart);
	}


	/**
	 * Sets the list of CSMIMEPart objects that contain mime:content and/or mime:mimeXml
	 * elements.  This will replace all existing extension elements and child elements.
	 *
	 * @param parts The list of CSMIMEPart objects that contain mime:content and/or mime:mimeXml
	 *		elements.  List may be either empty or null to remove the multipart binding.
	 */
	public void setMIMEParts(List parts)
	{
		List oldParts = getMIMEParts();
		if (parts == null)
			parts = new ArrayList();

		CSSOAPBodyImpl csSoapBody = null;
		SOAPBody soapBody = getSOAPBody();
		
		if (soapBody == null)
			csSoapBody = new CSSOAPBodyImpl(_wsdlManager);
		else if (soapBody instanceof CSSOAPBodyImpl)
			csSoapBody = (CSSOAPBodyImpl)soapBody;
		else if (soapBody instanceof SOAPBody)
			csSoapBody = new CSSOAPBodyImpl(_wsdlManager, soapBody);

		// Part names are taken from the operation's input message before the extension list is
		// cleared. updatePartNames strips the names bound to MIME parts and to same-message
		// headers from it.
		List partNames = getPartNames();
		updatePartNames(parts, getSOAPHeaders(), partNames);
		
		csSoapBody.setParts(partNames);
	
		List elements = ((BindingInput)getDelegate()).getExtensibilityElements();
		int elementsSize = elements.size();
		Object element = null;
		
		// Walks backwards so removing by index does not shift the elements still to be checked.
		// Everything except SOAP headers goes, including HTTP and MIME elements.
		for (int i = elementsSize - 1; i >= 0; i--)
		{
			element = elements.get(i);
			if (!(element instanceof CSSOAPHeaderImpl || element instanceof SOAPHeader))
				elements.remove(i);
		}

		// Set the MIME parts
		CSMIMEMultipartRelatedImpl multiPart = new CSMIMEMultipartRelatedImpl(_wsdlManager);

		// An empty or null parts list falls back to a bare soap:body, which drops the
		// multipartRelated element.
		if (parts.size() > 0)
		{
			CSMIMEPart mimePart = new CSMIMEPart(_wsdlManager);
			// The SOAP body goes into the first MIME part, ahead of the caller's parts, so
			// getSOAPBody can find it through the multipartRelated element.
			mimePart.addPart(csSoapBody);
			multiPart.addMIMEPart(mimePart.getDelegate());
			
			for (int i = 0; i < parts.size(); i++)
				multiPart.addMIMEPart(((CSMIMEPart)parts.get(i)).getDelegate());
			
			((BindingInput)getDelegate()).addExtensibilityElement(multiPart);
		}
		else
		{
			((BindingInput)getDelegate()).addExtensibilityElement(csSoapBody);
		}

		((CSBindingOperation)getParent()).updateSOAP(getOperation(), this);
		fireChangeEvent(this, WSDLChangeOperation.SET_INPUT_MIME_PARTS, parts, oldParts);
	}


	/**
	 * Sets the type attribute of the mime:content extention element.
	 *
	 * @param type The type attribute of the mime:content extention element.
	 */
	public void setMIMEType(String type)
	{
		String oldType = getMIMEType();
		Object value = null;
		boolean isUpdated = false;
		Iterator iterator =
			((BindingInput)getDelegate()).getExtensibilityElements().iterator();

		if (type != null && type.length() == 0)
			type = null;

		// Only the first mime:content element gets the type. The change event fires even when
		// there is none.
		while (iterator.hasNext() && !isUpdated)
		{
			value = iterator.next();
			if (value instanceof MIMEContent)
			{
				((MIMEContent)value).setType(type);
				isUpdated = true;
			}
		}

		fireChangeEvent(this, WSDLChangeOperation.SET_INPUT_HTTP_MIME_TYPE, type, oldType);
	}


	/**
	 * Sets the SOAP body namespace URI.
	 *
	 * @param namespace The SOAP body namespace URI.
	 */
	public void setNamespaceURI(String namespace)
	{
		SOAPBody soapBody = getSOAPBody();
		// Returns without firing an event when there is no SOAP body, and the same holds in
		// setParts, setUse and setEncodingStyles.
		if (soapBody == null)
			return;
		
		String oldNamespace = getNamespaceURI();

		if (namespace != null && namespace.length() == 0)
			namespace = null;

		soapBody.setNamespaceURI(namespace);
		fireChangeEvent(this, WSDLChangeOperation.SET_INPUT_NAMESPACE_URI, namespace, oldNamespace);
	}


	/**
	 * Sets the SOAP body parts as a space-delimited list (e.g., partA partB partC).
	 *
	 * @param parts The SOAP body parts as a space-delimited list.
	 */
	public void setParts(String parts)
	{
		SOAPBody soapBody = getSOAPBody();
		if (soapBody == null)
			return;
		
		String oldParts = getParts();
		if (parts != null && parts.length() == 0)
			parts = null;

		soapBody.setParts(StringUtils.toList(parts, " "));
		fireChangeEvent(this, WSDLChangeOperation.SET_INPUT_PARTS, parts, oldParts);
	}


	/**
	 * Sets the SOAP headers.  This will replace all existing SOAP headers.
	 *
	 * @param soapHeaders The SOAP headers.  Must not be null.  Use <code>new ArrayList()</code>
	 *		to remove all existing SOAP headers.
	 */
	public void setSOAPHeaders(List soapHeaders)
	{
		List oldSOAPHeaders = getSOAPHeaders();
		Object value = null;

		List list = ((BindingInput)getDelegate()).getExtensibilityElements();
		int listLength = list.size();
		
		// Remove all soap headers
		for (int i = listLength - 1; i >= 0; i--)
		{
			value = list.get(i);
			if (value instanceof SOAPHeader)
				((BindingInput)getDelegate()).getExtensibilityElements().remove(value);
		}

		for (int i = 0; i < soapHeaders.size(); i++)
			((BindingInput)getDelegate()).addExtensibilityElement(
				(CSSOAPHeaderImpl)soapHeaders.get(i));

		CSSOAPBodyImpl csSoapBody = null;
		SOAPBody soapBody = getSOAPBody();
		
		// A body created here is never added to the extension list, so only the part-name update
		// on an existing body is kept.
		if (soapBody == null)
			csSoapBody = new CSSOAPBodyImpl(_wsdlManager);
		else if (soapBody instanceof CSSOAPBodyImpl)
			csSoapBody = (CSSOAPBodyImpl)soapBody;
		else if (soapBody instanceof SOAPBody)
			csSoapBody = new CSSOAPBodyImpl(_wsdlManager, soapBody);

		List partNames = getPartNames();
		updatePartNames(getMIMEParts(), soapHeaders, partNames);
		
		csSoapBody.setParts(partNames);
		
		fireChangeEvent(this, WSDLChangeOperation.SET_INPUT_SOAP_HEADERS, soapHeaders, oldSOAPHeaders);
	}


	/**
	 * Sets the SOAP body use.
	 *
	 * @param use The SOAP body use.
	 */
	public void setUse(CSUseType use)
	{
		SOAPBody soapBody = getSOAPBody();
		if (soapBody == null)
			return;
		
		CSUseType oldUse = getUse();
		
		if (use == null)
			soapBody.setUse(null);
		else
			soapBody.setUse(use.toString());

		fireChangeEvent(this, WSDLChangeOperation.SET_INPUT_USE, use, oldUse);
	}


    /**
     * Converts the BindingInput to a string.
     *
     * @return A string representation of the binding input.
     */
    public String toString()
    {
        return _delegate.toString();
    }


	/**
	 * Updates the input parts when the MIME parts change.
	 *
	 * @param partNames The list of message part names that are not in the binding.
	 *		May be null, in which case nothing is done.
	 */
    private void updatePartNames(List mimeParts, List soapHeaders, List partNames)
	{
    	if (partNames == null)
    		return;

    	// Remove all parts that are contained in the mime parts.
		int origSize = partNames.size();

		Iterator partsIterator = mimeParts.iterator();
		CSMIMEPart part = null;
		while (partsIterator.hasNext())
		{
			part = (CSMIMEPart)partsIterator.next();
			// Removes only the first occurrence of each MIME part name from the caller's list, so
			// the changes show up in the list the caller passes on to setParts.
			if (partNames.contains(part.getPartName()))
				partNames.remove(part.getPartName());
		}
		
		// Remove all parts that are only contained in soap headers
		Iterator headersIterator = soapHeaders.iterator();
		CSSOAPHeaderImpl header = null;
		QName headerQName = null;
		QName messageQName = null;
		
		while (headersIterator.hasNext())
		{
			header = (CSSOAPHeaderImpl)headersIterator.next();
			
			headerQName = header.getMessage();
			// Throws if the operation, its input or its message is missing. It is reached only
			// when partNames is non-null, and getPartNames returns null in those cases.
			messageQName = getOperation().getInput().getMessage().getQName();

			// A header removes a body part only when its message QName matches the operation's
			// input message in both local part and namespace; headers that point at other messages
			// leave the body parts alone.
			if (headerQName.getLocalPart().equals(messageQName.getLocalPart()) &&
				headerQName.getNamespaceURI().equals(messageQName.getNamespaceURI()))
			{
				if (partNames.contains(header.getPart()))
					partNames.remove(header.getPart());
			}
		}
		
		int newSize = partNames.size();

		if (newSize == 0 || origSize == newSize)
			partNames = null;
	}

    
    /**
	 * Gets the message parts.
	 * 
	 * @return The list of message parts, or null if the operation has no input message.
	 */
	private List getPartNames()
	{
	    if (getOperation() != null && getOperation().getInput() != null && 
	    	getOperation().getInput().getMessage() != null)
		{
			return ((CSMessage)getOperation().getInput().getMessage())
				.getOrderedPartNames();
		}
		
		return null;
	}
    
    
    /**
	 * Gets the operation that is part of this binding.
	 * 
	 * @return The operation that is part of this binding.
	 */
    private CSOperation getOperation()
	{
		// Assumes the parent is a CSBindingOperation and its operation is a CSOperation.
		return (CSOperation)((CSBindingOperation)getParent()).getOperation();
	}
}
// END CSBindingInputImpl.java
