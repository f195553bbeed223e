package com.jalmedex.capestudio.common.xml.io;

import java.io.Reader;
import java.io.StringReader;

import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;

/**
 * Represents an xml file with an internal or embedded DTD
 *
 */
public class EmbeddedDTDFile extends XMLSchemaFile {

	private DTDFile _dtdFile;

	/**
	 *
	 * @param in
	 * @param errorHandler
	 * @param encoding
	 * @throws XMLIOException
	 */
	public EmbeddedDTDFile(Reader in, ErrorHandler errorHandler, String encoding) throws XMLIOException {
		super(in, errorHandler, encoding);

		// No DOCTYPE means there is no internal subset to convert, which contradicts detection
		// type 3.
		if (_dom.getDoctype() == null) {
			throw new XMLIOException("XML_IO_EMBEDDED_DTD_PARSE_EXCEPTION");
		}

		// Only the internal subset is converted; an external DTD named by the DOCTYPE is not read.
		_dtdFile = new DTDFile(new StringReader(_dom.getDoctype().getInternalSubset()), errorHandler, encoding);
	}

	/**
	* Return internal DTD subset represented as a DOM
	*
	* @return schema document converted from the internal DTD subset
	*/
	public Document getDOM() {
		// Gives the schema converted from the DTD, not the parsed document; getXML gives the
		// parsed document.
		return _dtdFile.getDOM();
	}

	public Document getXML() {
		return _dom;
	}

	public int getContentType() {
		return 3;
	}
}
