package com.jalmedex.capestudio.common.xml.io;

import com.jalmedex.capestudio.common.xml.util.DOMUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public abstract class DOMFile
{
	private String _warning;
	private boolean _hasWarning;
	private String _systemIdentifier;
	protected org.w3c.dom.Document _dom;
	protected String _encoding;
	static Class _class;
	/**
	 * The logger must stay declared above the static block, because static initialisers run in
	 * textual order and setParserFeature logs through it.
	 */
	private static final Logger logger = LogControl.getLogger(_class == null ? (_class = classForName("com.jalmedex.capestudio.common.xml.io.DOMFile")) : _class);
	/**
	 * Content type codes returned by getContentType; UNKNOWN_FILE is 99 and sits apart from the 0
	 * to 6 range.
	 */
	public final static int XML_SCHEMA_FILE = 0;
	public final static int WSDL_FILE = 1;
	public final static int DTD_FILE = 2;
	public final static int EMBEDDED_DTD_FILE = 3;
	public final static int XDR_FILE = 4;
	public final static int XSLT_FILE = 5;
	public final static int XML_FILE = 6;
	public final static int UNKNOWN_FILE = 99;
	/**
	 * One factory is shared by every instance and configured once in the static block below.
	 */
	protected static javax.xml.parsers.DocumentBuilderFactory documentBuilderFactory = javax.xml.parsers.DocumentBuilderFactory.newInstance();

	static 
	{
		documentBuilderFactory.setNamespaceAware(true);
		// External entities and external DTDs are never fetched during parsing. A feature the
		// parser lacks is only logged, so the class still loads and that parser's default applies.
		setParserFeature("http://xml.org/sax/features/external-general-entities", false);
		setParserFeature("http://xml.org/sax/features/external-parameter-entities", false);
		setParserFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		documentBuilderFactory.setXIncludeAware(false);
	}

	private static void setParserFeature(String feature, boolean value)
	{
		try
		{
			documentBuilderFactory.setFeature(feature, value);
		}
		catch (javax.xml.parsers.ParserConfigurationException e)
		{
			logger.error("Parser feature not supported: " + feature, e);
		}
	}

	DOMFile()
	{
	}

	/**
	 * Parses the supplied reader into a DOM tree using the default encoding.
	 * 
	 * @param in
	 *            The document to be parsed
	 * @param errorHandler
	 *            The object that performs some notification or error handling
	 *            operations on parse error
	 * @exception XMLIOException
	 *                thrown if anything goes wrong with parsing the XML
	 */
	DOMFile(java.io.Reader in, org.xml.sax.ErrorHandler errorHandler) throws XMLIOException
	{
		// Package-private constructors mean only subclasses in this package can build a parsed
		// DOMFile.
		this(in, errorHandler, com.jalmedex.capestudio.common.xml.util.EncodingUtils.getDefaultEncoding());
	}

	/**
	 * Parses the supplied reader into a DOM tree, records the given encoding
	 * and closes the reader afterwards.
	 */
	DOMFile(java.io.Reader in, org.xml.sax.ErrorHandler errorHandler, String encoding) throws XMLIOException
	{
		try
		{
			// Each parse gets its own builder, so its error handler does not leak into another
			// parse.
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			documentBuilder.setErrorHandler(errorHandler);
			InputSource inputSource = new InputSource(in);
			_dom = documentBuilder.parse(inputSource);
			// The reader has already decoded the characters. The encoding is only recorded for
			// saving, and it is checked only after a successful parse.
			setEncoding(encoding);
		}
		catch (java.io.IOException e)
		{
			throw new XMLIOException("XML_IO_FILE_OPEN_EXCEPTION", e);
		}
		catch (javax.xml.parsers.ParserConfigurationException e)
		{
			throw new XMLIOException("XML_IO_PARSER_CONFIGURATION_EXCEPTION", e);
		}
		catch (org.xml.sax.SAXException e)
		{
			String errorMessage = "";
			if (logger.isDebugEnabled())
			{
				logger.debug("Error handler is an instance of " + errorHandler.getClass().getName());
			}
			// With a LogErrorHandler, its last recorded message replaces the SAX exception, and
			// the exception is not attached as the cause.
			if (errorHandler instanceof LogErrorHandler)
			{
				errorMessage = ((LogErrorHandler) errorHandler).getLastError();
				throw new XMLIOException("XML_IO_SAX_EXCEPTION", new Object[] { errorMessage });
			}
			throw new XMLIOException("XML_IO_XML_PARSE_EXCEPTION", e);
		}
		finally
		{
			// The reader is closed on every path. A failed close is only logged, so it never hides
			// the parse result or error.
			try
			{
				in.close();
			}
			catch(java.io.IOException e)
			{
				logger.error("Unable to close reader.", e);
			}
		}
	}

	public abstract int getContentType();
	
	public void setEncoding(String encoding) throws UnsupportedXMLEncodingException
	{
		try
		{
			// This writer only probes whether the encoding name is supported. On failure,
			// _encoding keeps its previous value.
			new OutputStreamWriter(new ByteArrayOutputStream(), encoding);
			_encoding = encoding;
		}
		catch (UnsupportedEncodingException e)
		{
			throw new UnsupportedXMLEncodingException("XML_IO_XML_ENCODING_NOT_SUPPORTED_EXCEPTION", new Object[] { encoding }, e);
		}
	}
	
	public String getEncoding() 
	{
		return _encoding;
	}  

	public Document getDOM()
	{
		return _dom;
	}

	public void setDOM(Document dom)
	{
		_dom = dom;
	}

	/**
	 * Sets a warning on this file. If a warning has been set, the user can
	 * be notified with this warning
	 * @param warning The warning message
	 */
	public void setWarning(String warning)
	{
		// The flag is set even when the warning text is null.
		_hasWarning = true;
		_warning = warning;
	}

	/**
	 * Returns true or false depending on whether a warning has been set on this object
	 */
	public boolean hasWarning()
	{
		return _hasWarning;
	}

	/**
	 * Gets the warning message.
	 * @return A string containing the warning message
	 */
	public String getWarning()
	{
		return _warning;
	}

	/**
	 * Gets the system identifier associated with this file, that is the URI
	 * associated with the file. For instance, it could have a URI
	 * like file://c:/wsdl/service.wsdl or file:///opt/users/service.wsdl or
	 * http://www.docs.example/mywsdl/service.wsdl.
	 * @return the system identifier for this file, or an empty string if none is set
	 */
	public String getSystemIdentifier()
	{
		// Null is mapped to an empty string, so callers need no null check.
		if (_systemIdentifier == null) return "";
		return _systemIdentifier;
	}

	/**
	 * Sets the system identifier associated with this file, that is the URI
	 * associated with the file. For instance, it could have a URI
	 * like file://c:/wsdl/service.wsdl or file:///opt/users/service.wsdl or
	 * http://www.docs.example/mywsdl/service.wsdl.
	 * 
	 * @param systemIdentifier
	 *            The system identifer - typically a URI to the file
	 */
	public void setSystemIdentifier(String systemIdentifier)
	{
		_systemIdentifier = systemIdentifier;
	}

	/**
	 * Returns true if the referenced file has a URL.
	 * 
	 * @return true if the file is retrieved by URL
	 */
	public boolean isURL()
	{
		if (_systemIdentifier == null) return false;
		return (_systemIdentifier.startsWith("http://") || _systemIdentifier.startsWith("https://"));
	}

	/**
	 * Gets the name of this file from the system identifier.  
	 * @return The name of the file as a string
	 * @see com.jalmedex.capestudio.common.util.FileUtils#getFilenameFromSystemIdentifier(String) 
	 */
	public String getFilename()
	{
		return com.jalmedex.capestudio.common.util.FileUtils.getFilenameFromSystemIdentifier(_systemIdentifier);
	}

	/**
	 * Saves the document back to the location specified by its system
	 * identifier. This functionality is not supported if the document is to be
	 * from a URL.
	 * 
	 * @exception XMLIOException
	 */
	public void save() throws XMLIOException
	{
		if (isURL())
		{
			throw new XMLIOException("XML_IO_CANNOT_SAVE_TO_URL_EXCEPTION", new Object[] { _systemIdentifier });
		}
		// Any identifier that is not an http(s) URL is used as a local file path.
		saveAs(new File(_systemIdentifier));
	}

	/**
	 * Saves the contents of the DOM tree to the file location specified.
	 * @param f The file to which that content should be written
	 * @exception XMLIOException
	 *                Thrown for an IO exception
	 */
	public void saveAs(java.io.File f) throws XMLIOException
	{
		try
		{
			// The same encoding drives both the byte writer and serialise.
			java.io.BufferedWriter writer = new java.io.BufferedWriter(new java.io.OutputStreamWriter(new java.io.FileOutputStream(f), _encoding));
			writer.write(DOMUtils.serialise(_dom, _encoding));
			writer.close();
			// The identifier moves to the new file only after the write succeeds, so a later
			// save() targets it.
			setSystemIdentifier(f.getAbsolutePath());
		}
		catch (java.io.IOException e)
		{
			throw new XMLIOException("XML_IO_SAVE_FILE_EXCEPTION", new Object[] { f.getAbsolutePath() }, e);
		}

	}
    
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            // A checked exception becomes an Error, since this runs inside a static initialiser.
            throw new NoClassDefFoundError(ex.getMessage());
        }
        
    }
}
