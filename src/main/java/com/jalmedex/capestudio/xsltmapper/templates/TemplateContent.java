package com.jalmedex.capestudio.xsltmapper.templates;

import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.XSLTContent;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.io.XSLTFile;

import java.util.List;

import org.w3c.dom.Document;

/**
 * The content for a template
 * @see XSLTContent
 */
public class TemplateContent extends XSLTContent
{
    private String _name;
    private List _parameters;
    private boolean _isUsed;
    
    /**
     * Every constructor except the one taking a String name leaves _name unset until setName is
     * called, and _parameters stays null until setParameters is called.
     */
    public TemplateContent()
	    {
	        super();
	    }
    
	public TemplateContent(String name)
	    {
	        super();
	        
	        _name = name;
	        
	        // Add the template element
	        _dom.getDocumentElement().appendChild(_dom
	                .createElementNS("http://www.w3.org/1999/XSL/Transform",
	                        "xsl:template"));
	    }
	    
    public TemplateContent(String xsltString, String name)
		    throws XMLIOException
	    {
	        super(xsltString);
		    
	        _name = name;
	    }
	    
	public TemplateContent(Document dom, String name)
		    {
	        super(dom);
		    
	        _name = name;
		    
	    }
	    
    public TemplateContent(XSLTFile xsltFile, String name)
		    {
	        super(xsltFile);
	        
	        _name = name;
	    }
	    
    public TemplateContent(DOMContent domContent, String name)
		    {
	        // The DOM and encoding are taken from domContent at the time the constructor runs.
	        super(domContent.getDOM(), domContent.getEncoding());
	        
		    _name = name;
        }
    
    /**
     * Sets the name of the template
     * @param name the name of the template
     */
    public void setName(String name)
		    {
        _name = name;
    }

    /**
     * Gets the template's name
     * @return the template's name
     */
    public String getName()
		    {
        return _name;
    }
    
    /**
     * Get the parameters needed by the template
     * @return the parameters needed by the template
     */
    public List getParameters()
		    {
        return _parameters;
    }
    
    /**
     * Sets the parameters needed by the template
     * @param parameters the parameters needed by the template
     */
    public void setParameters(List parameters)
		    {
        _parameters = parameters;
    }
    
    /**
     * Gets whether the template is used
     * @return true if the template is used 
     */
    public boolean isUsed()
		    {
        return _isUsed;
    }
    
    /**
     * Sets the templates usage
     * @param b whether it is used or not
     */
    public void setUsed(boolean b)
		    {
        _isUsed = b;
    }
}
