/*
 * Loads the XDR-to-XML-Schema stylesheet from the class path on each call and returns it as UTF-8
 * text in a new XSLTContent, turning a missing or unreadable resource into an XMLIOException that
 * names it.
 */
package com.jalmedex.capestudio.common.xml.dom;

import com.jalmedex.capestudio.common.xml.io.XMLIOException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The bundled stylesheet (resource xdr2xsd.xslt beside this class) that turns an XDR schema into
 * an XML Schema.
 */
class XDRStyleSheet
{
	static XSLTContent getXSLTContent() throws XMLIOException
	{
		// A relative name, so the resource is looked up in this class's package.
		InputStream in = XDRStyleSheet.class.getResourceAsStream("xdr2xsd.xslt");
		if (in == null)
		{
			throw new XMLIOException(XMLIOException.XML_IO_UNABLE_TO_FIND_FILE_EXCEPTION, new Object[] {"xdr2xsd.xslt"});
		}
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			// Loops until read returns -1 at end of stream, buffering the whole file before
			// decoding.
			while ((read = in.read(buffer)) > 0)
			{
				out.write(buffer, 0, read);
			}
			in.close();
			// The bytes are decoded as UTF-8, and the same name is passed to XSLTContent as the
			// encoding.
			return new XSLTContent(out.toString("UTF-8"), "UTF-8");
		}
		catch (java.io.IOException ex)
		{
			throw new XMLIOException(XMLIOException.XML_IO_UNABLE_TO_OPEN_FILE_EXCEPTION, new Object[] {"xdr2xsd.xslt"}, ex);
		}
	}
}
