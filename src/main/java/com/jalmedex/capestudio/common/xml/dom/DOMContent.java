/*
 * Abstract holder of a W3C DOM Document together with its text encoding and the file and system
 * identifier it came from. It reads and changes namespace declarations on the root element, parses
 * from strings, serialises, saves and checks against an XML Schema. All parsing goes through one
 * static namespace-aware DocumentBuilderFactory shared by every instance, set up once with
 * external entities and XInclude turned off. String input is written to a temporary file in the
 * chosen encoding and parsed back, and updatePrefix and validate also work through the serialised
 * text. The encoding field is used both when parsing strings and when serialising.
 */
package com.jalmedex.capestudio.common.xml.dom;

import com.jalmedex.capestudio.common.util.FileUtils;
import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.xml.io.DOMFile;
import com.jalmedex.capestudio.common.xml.io.UnsupportedXMLEncodingException;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.io.XMLSaver;
import com.jalmedex.capestudio.common.xml.util.DOMUtils;
import com.jalmedex.capestudio.common.xml.util.EncodingUtils;
import com.jalmedex.capestudio.common.xml.util.IOUtils;
import com.jalmedex.capestudio.common.xml.validation.ValidationException;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public abstract class DOMContent
{
    private final static Logger logger = LogControl.getLogger(DOMContent.class);
    protected Document _dom;
    private String _encoding;
    /**
     * Shared by all instances and threads; validate switches its validating flag on and off again,
     * which affects any builder created in between.
     */
    protected static DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
    private File _file;
    private String _systemIdentifier;

    /**
     * Runs once per class load; if the parser rejects a feature, the error is logged and the
     * factory stays in use without it.
     */
    static
    {
        documentBuilderFactory.setNamespaceAware(true);
        documentBuilderFactory.setXIncludeAware(false);

        try
        {
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (ParserConfigurationException e)
        {
            logger.error("XML Parser not configured properly", e);
        }
    }

    /**
     * Starts with an empty Document and the default encoding; if no builder can be made, the error
     * is logged and the document field stays null.
     */
    public DOMContent()
    {
        _encoding = EncodingUtils.getDefaultEncoding();

        try
        {
            _dom = documentBuilderFactory.newDocumentBuilder().newDocument();
        }
        catch (ParserConfigurationException e)
        {
            logger.error("XML Parser not configured properly", e);
        }
    }

    public DOMContent(Element root)
    {
        this();
        if (root != null)
        {
            // A node from another Document cannot be appended directly, so the root and its whole
            // subtree are deep-copied into this document first.
            Node node = _dom.importNode(root, true);

            _dom.appendChild(node);
        }
    }

    public DOMContent(Document dom)
    {
        this(dom, null);
    }

    /**
     * Keeps the caller's Document reference; a null encoding falls back to the default.
     */
    public DOMContent(Document dom, String encoding)
    {
        _dom = dom;
        _encoding = encoding;
        if (_encoding == null)
        {
            _encoding = EncodingUtils.getDefaultEncoding();
        }
    }

    /**
     * A file is recorded only when the identifier is not a URL, while the system identifier is
     * kept in both cases.
     */
    public DOMContent(DOMFile domFile)
    {
        this(domFile.getDOM(), domFile.getEncoding());

        if (! domFile.isURL() )
        {
            _file = new File(domFile.getSystemIdentifier());
        }
        _systemIdentifier = domFile.getSystemIdentifier();
    }

    /**
     * Field initialisers leave the encoding null until setDOM fills it from the string's
     * declaration or the default.
     */
    public DOMContent(String xmlString) throws XMLIOException
    {
        setDOM(xmlString);
    }

    public DOMContent(String xmlString, String encoding) throws XMLIOException
    {
        setDOM(xmlString, encoding);
    }

    /**
     * Round-trips through unformatted text into a new instance made with the subclass's
     * no-argument constructor, so the copy has its own DOM and encoding but no file or system
     * identifier. Any failure, including a missing constructor or a parse error, is logged and
     * null is returned instead of an exception.
     */
    public Object clone() throws CloneNotSupportedException
    {
        try
        {
            DOMContent clone;

            clone = (DOMContent)getClass().newInstance();
            clone.setDOM(toStringDontFormat(), getEncoding());

            return clone;
        }
        catch (Exception ex)
        {
            logger.error("Unable to clone domContent", ex);

            return null;
        }
    }

    /**
     * The encoding is tried by building a writer for it and is stored only if that works; the
     * field is unchanged on failure.
     */
    public void setEncoding(String encoding) throws UnsupportedXMLEncodingException
    {
        try
        {
            // Throws if the encoding is not supported
            new OutputStreamWriter(new ByteArrayOutputStream(), encoding);
            _encoding = encoding;
        }
        catch (UnsupportedEncodingException e)
        {
            throw new UnsupportedXMLEncodingException ("XML_IO_XML_ENCODING_NOT_SUPPORTED_EXCEPTION", new Object[]{encoding}, e);
        }
    }

    public String getEncoding()
    {
        return _encoding;
    }

    /**
     * Gives the first non-empty prefix on the root element bound to uri; if no prefix or only the
     * default namespace binds it, the result is an empty string. When several prefixes share the
     * URI, HashMap order decides which is returned.
     */
    public String getNamespacePrefix(String uri)
    {
        Map namespaces = getNamespaces();

        if ((namespaces != null) && (namespaces.containsValue(uri)))
        {
            // Try and find a prefix other than the default prefix
            Iterator iter = namespaces.keySet().iterator();
            String key = null;
            String value = null;

            while (iter.hasNext())
            {
                key = (String)iter.next();
                value = (String)namespaces.get(key);
                if (value.equals(uri) && key.length()>0)
                {
                    return key;
                }
            }
        }

        return new String();
    }

    /**
     * Collects only the declarations on the root element, keyed by prefix with the empty string
     * for the default namespace; nested declarations are not seen, and a document with no root
     * element makes the root lookup below fail.
     */
    public Map getNamespaces()
    {
        Map namespaces = new HashMap();
        Element root = _dom.getDocumentElement();
        NamedNodeMap attributes = root.getAttributes();
        String nodeName = null;
        String prefix = null;
        String namespaceURI = null;
        Node attribute = null;

        for(int i=0; i<attributes.getLength(); i++)
        {
            attribute = attributes.item(i);
            nodeName = attribute.getNodeName();

            if(logger.isDebugEnabled())
            {
                logger.debug("Attribute name: " + nodeName);
            }

            // For example, an attribute named xmlns:tns gives the prefix tns, and one named xmlns
            // gives the empty prefix.
            if(nodeName.startsWith("xmlns"))
            {
                namespaceURI = attribute.getNodeValue();

                // If the xmlns: attribute is specified without a prefix ,
                // then namespace has no prefix.
                if(nodeName.indexOf(":") == -1)
                {
                    prefix = new String();
                }
                else
                {
                    // Since all namespace declarations must start with "xmlns:",
                    // the prefix will always be the substring after the first ":".
                    prefix = nodeName.substring(nodeName.indexOf(":")+1, nodeName.length());
                }

                if(logger.isDebugEnabled())
                {
                    logger.debug("Adding namespace to map: " + prefix + ", " + namespaceURI);
                }
                // A prefix declared twice keeps the last value the attribute list returns.
                namespaces.put(prefix, namespaceURI);
            }
        }

        return namespaces;
    }

    public void addNamespace(String prefix, String namespaceURI)
    {
        DOMUtils.addNamespace(_dom, prefix, namespaceURI);
    }

    public void addNamespaces(Map namespaces)
    {
        if (namespaces == null)
        {
            return;
        }

        DOMUtils.addNamespaces(_dom.getDocumentElement(), namespaces);
    }

    public void removeNamespace(String prefix)
    {
        DOMUtils.removeNamespace(_dom.getDocumentElement(), prefix);
    }

    public void removeNamespaces(Map namespaces)
    {
        if (namespaces == null)
        {
            return;
        }

        DOMUtils.removeNamespaces(_dom.getDocumentElement(), namespaces);
    }

    public void setDefaultNamespace (String namespaceURI)
    {
        addNamespace(null, namespaceURI);
    }

    /**
     * DOM returns an empty string when the attribute is absent, so no default namespace shows as
     * an empty string, not null.
     */
    public String getDefaultNamespace ()
    {
        return _dom.getDocumentElement().getAttribute("xmlns");
    }

    public void setTargetNamespace(String namespaceURI)
    {
        Element e = _dom.getDocumentElement();
        if (e != null)
        {
            e.setAttribute("targetNamespace", namespaceURI);
        }
    }

    /**
     * An empty string means the root element has no targetNamespace attribute.
     */
    public String getTargetNamespace()
    {
        return _dom.getDocumentElement().getAttribute("targetNamespace");
    }

    public Document getDOM()
    {
        return _dom;
    }

    /**
     * Replaces the encoding with the default instead of keeping the current one.
     */
    public void setDOM(Document dom)
    {
        setDOM(dom, EncodingUtils.getDefaultEncoding());
    }

    public void setDOM(Document dom, String encoding)
    {
        _dom = dom;
        _encoding = encoding;
    }

    /**
     * Null or empty text gives a new empty Document with the encoding left as it was; otherwise
     * the encoding named in the XML declaration is used, falling back to the default when it is
     * missing or unsupported.
     */
    public void setDOM(String xmlString) throws XMLIOException
    {
        if (xmlString == null || xmlString.equals(""))
        {
            try
            {
                _dom = documentBuilderFactory.newDocumentBuilder().newDocument();
            }
            catch (ParserConfigurationException e)
            {
                logger.error("XML Parser not configured properly", e);
            }

            return;
        }

        String encoding = EncodingUtils.detectEncodingAttribute(xmlString);
        String defaultEncoding = EncodingUtils.getDefaultEncoding();

        if (encoding == null)
        {
            _encoding = defaultEncoding;
        }
        else
        {
            try
            {
                setEncoding(encoding);
            }
            catch (UnsupportedXMLEncodingException e)
            {
                /* Fall back to the default encoding */
                _encoding = defaultEncoding;
            }
        }

        // The encoding field is non-null here, so the two-argument overload parses and does not
        // call back into this method.
        setDOM(xmlString, _encoding);
    }

    public void setDOM(String xmlString,
                       String encoding) throws XMLIOException
    {
        // Null encoding means detect it from the text, which ends up back in this method with a
        // known encoding.
        if (encoding == null)
        {
            setDOM(xmlString);
            return;
        }

        _encoding = encoding;

        Reader in = null;
        File tempFile = null;

        try
        {
            // The text is written to disk in the given encoding and read back through a reader in
            // that same encoding, so the parser sees the same characters that were written.
            tempFile = File.createTempFile("csxml_", ".tmp");
            IOUtils.writeXMLToDisk(tempFile, xmlString, encoding);

            in = new InputStreamReader(new FileInputStream(tempFile), encoding);

            InputSource inputSource = new InputSource(in);
            _dom = documentBuilderFactory.newDocumentBuilder().parse(inputSource);
        }
        catch (SAXParseException e)
        {
            // Line and column are copied from the SAX error into both the message parameters and
            // the exception.
            int line = e.getLineNumber();
            int col = e.getColumnNumber();

            throw new XMLParseException("XML_PARSE_SAX_EXCEPTION",
                                        new Object[]{e.getMessage(),
                                                     new Integer(line),
                                                     new Integer(col)},
                                        e,
                                        line,
                                        col);
        }
        catch (SAXException e)
        {
            throw new XMLIOException("XML_IO_SAX_EXCEPTION",
                                     new Object[]{e.getMessage()},
                                     e);
        }
        catch (IOException e)
        {
            throw new XMLIOException("XML_IO_STRING_TO_DOM_CONVERSION_EXCEPTION",
                                     new Object[]{encoding},
                                     e);
        }
        catch (ParserConfigurationException e)
        {
            throw new XMLIOException("XML_IO_PARSER_CONFIGURATION_EXCEPTION", e);
        }
        finally
        {
            // Runs on success and failure; a temp file that cannot be deleted now is scheduled for
            // removal when the JVM exits.
            if ((tempFile != null) && (!tempFile.delete()))
            {
                tempFile.deleteOnExit();
            }

            try
            {
                if(in != null)
                {
                    in.close();
                }
            }
            catch (IOException ex)
            {
                logger.error("Unable to close reader", ex);
            }
        }
    }

    public void setFile(File file)
    {
        _file = file;
    }

    public File getFile()
    {
        return _file;
    }

    public void setSystemIdentifier(String identifier)
    {
        _systemIdentifier = identifier;
    }

    /**
     * A null identifier is reported as an empty string, unlike getFilename, which passes the raw
     * field on.
     */
    public String getSystemIdentifier()
    {
        if (_systemIdentifier == null)
        {
            return "";
        }

        return _systemIdentifier;
    }

    public String getFilename()
    {
        return FileUtils.getFilenameFromSystemIdentifier(_systemIdentifier);
    }

    /**
     * The file and system identifier are changed before writing, so if the save throws they
     * already point at the new file. The saved text is the formatted form from toString.
     */
    public void saveAs(File file) throws XMLIOException
    {
        _file = file;
        _systemIdentifier = file.getAbsolutePath();
        XMLSaver.save(file, this.toString(), _encoding);
    }

    /**
     * The temp file goes in the directory of the source file when one is known, otherwise in the
     * default temp directory; the caller owns it and must delete it.
     */
    public File writeAsTempFile() throws IOException
    {
        File parent = null;
        if (_file != null)
        {
            parent = _file.getParentFile();
        }

        File tempFile = null;
        if (parent != null)
        {
            tempFile = File.createTempFile("csxml_", ".tmp", parent);
        }
        else
        {
            tempFile = File.createTempFile("csxml_", ".tmp");
        }

        // Writes the unformatted text, so the file matches toStringDontFormat, not toString.
        IOUtils.writeXMLToDisk(tempFile, toStringDontFormat(), _encoding);
        return tempFile;
    }

    public String toStringDontFormat()
    {
        return DOMUtils.serialise(_dom, _encoding);
    }

    public String toString()
    {
        return DOMUtils.serialiseAndFormat(_dom, _encoding);
    }

    public String toStringNoSlashR()
    {
        return DOMUtils.serialiseAndFormat(_dom, _encoding, false);
    }

    /**
     * Checks the document against the schema at schemaLocation for namespaceURI. The xsi
     * declaration and schemaLocation attribute are added to the live DOM and stay there after the
     * call. For example, namespace urn:a with schema file:/s.xsd gives the attribute value "urn:a
     * file:/s.xsd".
     */
    public void validate(String namespaceURI, URL schemaLocation)
        throws ValidationException
    {
        // Turns validation on for the shared factory; both the failure path and the normal end
        // turn it off again.
        documentBuilderFactory.setValidating(true);
        documentBuilderFactory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaLanguage",
                                            "http://www.w3.org/2001/XMLSchema");

        String schemaLocationKey = "xsi:schemaLocation";
        String schemaLocationValue = namespaceURI + " " + schemaLocation.toString();

        DOMUtils.addNamespace(_dom, "xsi", "http://www.w3.org/2001/XMLSchema-instance");
        _dom.getDocumentElement().setAttributeNS("http://www.w3.org/2001/XMLSchema-instance",
                                                 schemaLocationKey,
                                                 schemaLocationValue);

        Reader in = null;
        File tempFile = null;
        ValidationErrorHandler validator;

        try
        {
            // The current DOM, with the attributes just added, is written out and re-parsed so the
            // parser validates the serialised text.
            tempFile = writeAsTempFile();
            in = new InputStreamReader(new FileInputStream(tempFile), _encoding);

            InputSource inputSource = new InputSource(in);
            DocumentBuilder builder = documentBuilderFactory.newDocumentBuilder();
            validator = new ValidationErrorHandler();
            builder.setErrorHandler(validator);
            builder.parse(inputSource);
        }
        catch (Exception e)
        {
            // Any failure, including I/O or parser setup, becomes a ValidationException with no
            // message, and the handler's findings are not reported.
            documentBuilderFactory.setValidating(false);
            throw new ValidationException();
        }
        finally
        {
            if ((tempFile != null) && (!tempFile.delete()))
            {
                tempFile.deleteOnExit();
            }

            try
            {
                if(in != null)
                {
                    in.close();
                }
            }
            catch(IOException ex)
            {
                logger.error("Unable to close reader", ex);
            }
        }

        documentBuilderFactory.setValidating(false);

        // Problems found during the parse are raised here, after cleanup, with the handler's
        // warning text.
        if (!validator.isValid())
        {
            throw new ValidationException(validator.getWarning());
        }
    }

    public List getTopLevelElements()
    {
        return getChildElements(_dom.getDocumentElement());
    }

    /**
     * Returns only direct element children, skipping text, comments and other node types; a null
     * parent gives an empty list, not null.
     */
    public List getChildElements(Element parent)
    {
        List childList = new ArrayList();
        if (parent == null)
        {
            return childList;
        }

        NodeList children = parent.getChildNodes();

        for (int i = 0; i < children.getLength(); i++)
        {
            Node node = children.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE)
            {
                childList.add(node);
            }
        }
        return childList;
    }

    /**
     * Renames a namespace prefix in the whole document. A null prefix counts as the default, empty
     * prefix, and an unchanged prefix returns at once.
     */
    public void updatePrefix(String prefix, String oldPrefix, String namespace)
    {
        if (prefix == null)
        {
            prefix = "";
        }

        if (oldPrefix == null)
        {
            oldPrefix = "";
        }

        if ((prefix == null) && (oldPrefix == null)
            || ((prefix != null) && (prefix.compareTo(oldPrefix) == 0)))
        {
            return;
        }

        Map namespaces = this.getNamespaces();
        // A deep copy is taken before the declarations change so the catch block can restore the
        // document.
        Document oldDom = (Document)_dom.cloneNode(true);

        // The declaration is swapped only if the old prefix is declared on the root element; the
        // text replacement below runs either way.
        if (namespaces.containsKey(oldPrefix))
        {
            this.removeNamespace(oldPrefix);
            this.addNamespace(prefix, namespace);
        }

        // Renaming is done by text replacement on the formatted string and then reparsing; any
        // failure is logged and the DOM is put back as it was before the declaration swap.
        try
        {
            // For example, renaming ns1 to tns turns <ns1:item> into <tns:item> and type="ns1:T"
            // into type="tns:T"; with an empty new prefix the same text becomes <item> and
            // type="T". When the old prefix is empty, nothing is replaced.
            StringBuffer buf = new StringBuffer(this.toString());

            // Replacements cover a prefix that follows a space, a quote, an apostrophe, "<" or "</",
            // so both element names and QName attribute values are renamed.
            if (prefix.length() > 0)
            {
                if (oldPrefix.length() > 0)
                {
                    StringUtils.replaceText(buf, " " + oldPrefix + ":", " " + prefix + ":");
                    StringUtils.replaceText(buf, "\"" + oldPrefix + ":", "\"" + prefix + ":");
                    StringUtils.replaceText(buf, "'" + oldPrefix + ":", "'" + prefix + ":");
                    StringUtils.replaceText(buf, "<" + oldPrefix + ":", "<" + prefix + ":");
                    StringUtils.replaceText(buf, "</" + oldPrefix + ":", "</" + prefix + ":");
                }
            }
            else
            {
                if (oldPrefix.length() > 0)
                {
                    StringUtils.replaceText(buf, " " + oldPrefix + ":", " ");
                    StringUtils.replaceText(buf, "\"" + oldPrefix + ":", "\"");
                    StringUtils.replaceText(buf, "'" + oldPrefix + ":", "'");
                    StringUtils.replaceText(buf, "<" + oldPrefix + ":", "<");
                    StringUtils.replaceText(buf, "</" + oldPrefix + ":", "</");
                }
            }

            if(logger.isDebugEnabled())
            {
                logger.debug(buf.toString());
            }

            // Re-parsing also resets the encoding from the declaration in the formatted text.
            this.setDOM(buf.toString());
        }
        catch(Exception ex)
        {
            _dom = oldDom;
            logger.error("Unable to update prefix.", ex);
        }
    }
}
