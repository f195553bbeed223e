package com.jalmedex.capestudio.common.xml.io;

import com.jalmedex.capestudio.common.exception.CommonExceptionResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.text.MessageFormat;

import org.xml.sax.ErrorHandler;

/**
 * @see DOMFileFactory
 *
 */
class DOMFileFactoryImpl implements DOMFileFactory {

	/**
	 * Cache for the Class object passed to the logger; classForName fills it on first use, so a
	 * missing class surfaces as NoClassDefFoundError at class initialisation.
	 */
	static Class domFileFactoryImplClass;

	/** Logger. */
	private static final Logger logger = LogControl.getLogger(domFileFactoryImplClass == null ? (domFileFactoryImplClass = classForName("com.jalmedex.capestudio.common.xml.io.DOMFileFactoryImpl")) : domFileFactoryImplClass);

	/** Do detection. */
	private static final int DO_DETECTION = -1;

	/**
	 * Lazily created singleton; getInstance does no locking, so two threads calling it at once can
	 * each build an instance.
	 */
	private static DOMFileFactoryImpl factoryInstance;

	private DOMFileFactoryImpl() {
	}

	public static DOMFileFactory getInstance() {
		// The constructor holds no state, so a second instance from a race behaves the same as the
		// first.
		if (factoryInstance == null) {
			factoryInstance = new DOMFileFactoryImpl();
		}
		return factoryInstance;
	}

	/**
	 * @param schemaURL
	 * @param errorHandler
	 * @return DOM representation of file.
	 * @throws XMLIOException
	 * @see DOMFileFactory
	 */
	public DOMFile newDOMFile(URL schemaURL, ErrorHandler errorHandler) throws XMLIOException {
		// DO_DETECTION makes createDOMFile sniff the content type from the first tag.
		return newDOMFile(schemaURL, DO_DETECTION, errorHandler);
	}

	/**
	 * @param schemaURL
	 * @param fileType
	 * @param errorHandler
	 * @return DOM representation of file.
	 * @throws XMLIOException
	 * @see DOMFileFactory
	 */
	public DOMFile newDOMFile(URL schemaURL, int fileType, ErrorHandler errorHandler) throws XMLIOException {
		// The URL content is copied to a local file because EncodedRandomAccessFile needs random
		// access to detect the encoding and the type.
		File tempFile = null;
		try {
			// creates file in default temporary file directory
			tempFile = File.createTempFile("csxml_", ".tmp");
			InputStream in = schemaURL.openStream();
			OutputStream out = new FileOutputStream(tempFile);
			int ch = 0;
			// Copies one byte per call; streams stay open if read or write throws, because close
			// runs only on the success path.
			while ((ch = in.read()) != -1) {
				out.write(ch);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			throw new XMLIOException("XML_IO_UNABLE_TO_OPEN_URL_EXCEPTION", new Object[] { schemaURL.toExternalForm() }, e);
		} finally {
			// ensure temp file deleted when VM exits
			if (tempFile != null) {
				// Runs whether or not the copy succeeded, so a partly written temp file is still
				// removed when the VM exits.
				tempFile.deleteOnExit();
			}
		}
		// The URL string, not the temp file path, becomes the system identifier, so relative
		// references resolve against the source location.
		return createDOMFile(tempFile, fileType, errorHandler, schemaURL.toString());
	}

	/**
	 * @param xmlFile
	 * @param errorHandler
	 * @return DOM representation of file.
	 * @throws XMLIOException
	 * @see DOMFileFactory
	 */
	public DOMFile newDOMFile(File xmlFile, ErrorHandler errorHandler) throws XMLIOException {
		return newDOMFile(xmlFile, DO_DETECTION, errorHandler);
	}

	/**
	 * @param xmlFile
	 * @param fileType
	 * @param errorHandler
	 * @return DOM representation of file.
	 * @throws XMLIOException
	 * @see DOMFileFactory
	 */
	public DOMFile newDOMFile(File xmlFile, int fileType, ErrorHandler errorHandler) throws XMLIOException {
		// A local file is read in place, and its absolute path is the system identifier.
		return createDOMFile(xmlFile, fileType, errorHandler, xmlFile.getAbsolutePath());
	}

	/**
	 * @param xmlFile
	 * @param fileType
	 * @param errorHandler
	 * @param systemIdentifier
	 * @return DOM representation of file.
	 * @throws XMLIOException
	 */
	private DOMFile createDOMFile(File xmlFile, int fileType, ErrorHandler errorHandler, String systemIdentifier) throws XMLIOException {

		// Checked before opening so a directory gets its own message instead of an I/O failure.
		if (xmlFile.isDirectory()) {
			throw new XMLIOException("XML_IO_CANNOT_OPEN_A_DIRECTORY", new Object[] { xmlFile.getAbsolutePath() });
		}

		try {
			EncodedRandomAccessFile encodedFile = new EncodedRandomAccessFile(xmlFile);

			boolean tryDefaultCharacterSetIfExceptionOccurs = true;

			// do byte encoding check to detect character set
			String defaultCharacterSet = encodedFile.getDefaultCharacterSet();

			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuffer().append("DefaultCharacterSet (for byte encoding): ").append(defaultCharacterSet).toString());
			}

			// detect actual character set
			String actualCharacterSet = encodedFile.getCharacterSet();

			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuffer().append("Actual character set: ").append(actualCharacterSet).toString());
			}

			String warning = null;

			// An empty string means the file declares no encoding; the charset from byte detection
			// is used, and no second try is needed on failure.
			if (!actualCharacterSet.equals("")) {
				String warningString;
				MessageFormat format;
				// A declared encoding that contradicts the byte detection is overridden, and a
				// warning carrying both names is attached to the result.
				if (!encodedFile.isCompatibleCharacterSet(actualCharacterSet)) {
					warningString = CommonExceptionResourceBundle.getHandle().getResourceString("XML_IO_ENCODING_ATTRIBUTE_INCORRECT_WARNING");
					format = new MessageFormat(warningString);
					warning = format.format(new Object[] { actualCharacterSet, defaultCharacterSet });
					// The first attempt already uses the default charset, so retrying with it
					// would gain nothing.
					tryDefaultCharacterSetIfExceptionOccurs = false;
					actualCharacterSet = defaultCharacterSet;
				}
			} else {
				tryDefaultCharacterSetIfExceptionOccurs = false;
				// no encoding
				actualCharacterSet = defaultCharacterSet;
			}

			if (fileType == DO_DETECTION) {

				// Reading for type detection advances the file, but it is closed afterwards and
				// loadDOMFile reopens from the start, so position does not matter.
				fileType = detectDOMFileType(encodedFile);
			}

			// Taken before close; loadDOMFile skips this many leading bytes, such as a byte order
			// mark, before decoding.
			int numberOfControlBytes = encodedFile.getNumberOfControlBytes();

			encodedFile.close();

			// now create dom representation of file depending on detected file type
			try {
				// Fallback order on failure: declared charset, then the detected default (only
				// when they differed and were compatible), then US-ASCII.
				return loadDOMFile(xmlFile, systemIdentifier, actualCharacterSet, errorHandler, fileType, numberOfControlBytes, warning);
			} catch (Exception ex) {

				String warningString;
				MessageFormat format;
				warningString = CommonExceptionResourceBundle.getHandle().getResourceString("XML_IO_FILE_OPENED_USING_ALTERNATIVE_ENCODING_WARNING");
				format = new MessageFormat(warningString);
				// This replaces any mismatch warning, so a successful fallback load reports the
				// alternative encoding that was used.
				warning = format.format(new Object[] { actualCharacterSet, defaultCharacterSet });
				if (tryDefaultCharacterSetIfExceptionOccurs) {
					try {
						return loadDOMFile(xmlFile, systemIdentifier, defaultCharacterSet, errorHandler, fileType, numberOfControlBytes, warning);
					} catch (Exception e) {
						// Logged and not rethrown, so the US-ASCII attempt still runs.
						logger.error("Unable to load dom file.", e);
					}
				}
				// retry load of DOM file with ASCII character set
				// after the above load attempts have failed
				warning = format.format(new Object[] { actualCharacterSet, "ASCII" });
				try {
					// Last resort; an XMLIOException from parsing passes through unchanged, and
					// any other failure becomes the generic unable-to-open exception.
					return loadDOMFile(xmlFile, systemIdentifier, "US-ASCII", errorHandler, fileType, numberOfControlBytes, warning);
				} catch (XMLIOException e) {
					throw e;
				} catch (Exception e) {
					throw new XMLIOException("XML_IO_UNABLE_TO_OPEN_FILE_EXCEPTION", new Object[] { xmlFile.getAbsolutePath() }, e);
				}

			}

		} catch (FileNotFoundException e) {
			throw new XMLIOException("XML_IO_UNABLE_TO_FIND_FILE_EXCEPTION", new Object[] { xmlFile.getAbsolutePath() }, e);
		} catch (IOException e) {
			throw new XMLIOException("XML_IO_UNABLE_TO_OPEN_FILE_EXCEPTION", new Object[] { xmlFile.getAbsolutePath() }, e);
		}
	}

	/**
	 * Loads DOM file
	 *
	 * @param file
	 * @param systemIdentifier
	 * @param characterSetName
	 * @param errorHandler
	 * @param fileType
	 * @param numberOfControlBytes
	 * @param warning
	 * @return the loaded DOM file
	 * @throws XMLIOException
	 * @throws UnsupportedEncodingException
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private DOMFile loadDOMFile(File file, String systemIdentifier, String characterSetName, ErrorHandler errorHandler, int fileType, int numberOfControlBytes, String warning) throws XMLIOException, UnsupportedEncodingException, FileNotFoundException, IOException {

		// Opened independently of encodedFile; the parser constructors are expected to consume and
		// close the reader.
		InputStream instream = new FileInputStream(file);

		// progress instream past any control bytes
		for (int i = 0; i < numberOfControlBytes; i++) {
			// Skips raw bytes before decoding; the return value is ignored, so a file shorter than
			// the count just reaches end of stream.
			instream.read();
		}

		BufferedReader in = new BufferedReader(new InputStreamReader(instream, characterSetName));

		// create file
		DOMFile domFile = null;
		// Type codes match the values returned by detectDOMFileType and by each class's
		// getContentType, for example 2 for DTDFile and 3 for EmbeddedDTDFile.
		switch (fileType) {
		case 0: // XML schema
			domFile = new XMLSchemaFile(in, errorHandler, characterSetName);
			break;
		case 1: // WSDL
			domFile = new WSDLFile(in, errorHandler, characterSetName);
			break;
		case 2: // DTD
			domFile = new DTDFile(in, errorHandler, characterSetName);
			break;
		case 3: // embedded DTD
			domFile = new EmbeddedDTDFile(in, errorHandler, characterSetName);
			break;
		case 4: // XDR
			domFile = new XDRFile(in, errorHandler, characterSetName);
			break;
		case 5: // XSLT
			domFile = new XSLTFile(in, errorHandler, characterSetName);
			break;
		case 6: // plain XML
			domFile = new XMLFile(in, errorHandler, characterSetName);
			break;
		default:
			// Also reached with DO_DETECTION (-1) when detection found no tag before end of file.
			throw new XMLIOException("XML_IO_FILE_TYPE_NOT_RECOGNISED_EXCEPTION", new Object[] { file.getAbsolutePath() });
		}
		domFile.setSystemIdentifier(systemIdentifier);

		// set warning if one given
		if (warning != null) {
			domFile.setWarning(warning);
		}

		return domFile;
	}

	/**
	 * Returns the DOM file type
	 *
	 * @param encodedFile
	 * @return the DOM file type
	 * @throws XMLIOException
	 */
	private int detectDOMFileType(EncodedRandomAccessFile encodedFile) throws XMLIOException {

		int ch;
		boolean ignoreInput = false;
		try {
			// Scans only up to the first meaningful tag; comments are skipped, and processing
			// instructions such as <?xml ...?> are passed over.
			while ((ch = encodedFile.read()) != -1) {

				if (!ignoreInput) {
					if (ch == '<') {
						// If the first tag detected is "<!DOCTYPE", the file is
						// taken to contain an embedded DTD.

						ch = encodedFile.read();
						// Any other <! construct, such as CDATA, falls through and scanning
						// continues.
						if (ch == '!') {
							// look for comment start. If not found, it was a DTD tag.
							if (encodedFile.matchPattern("--")) {
								// While ignoreInput is set, '<' characters inside the comment are
								// not treated as tags.
								ignoreInput = true;
							} else {
								String dtdname = encodedFile.readUntilWhitespaceOrGT();
								if (dtdname.equals("DOCTYPE")) {
									return 3; // embedded DTD
								} else if (dtdname.equals("ELEMENT")) {
									return 2; // DTD
								} else if (dtdname.equals("ATTLIST")) {
									return 2;
								} else if (dtdname.equals("ENTITY")) {
									return 2;
								} else if (dtdname.equals("NOTATION")) {
									return 2;
								}
							}
						} else if (ch != '?') {
							// The character already read after '<' is the first letter of the tag
							// name, so it is put back in front of the rest.
							String localname = new StringBuffer().append(((char) ch)).append(encodedFile.readUntilWhitespaceOrGT()).toString();

							// do ignore namespace prefix
							if (localname.indexOf(":") != -1) {
								// Only the local part is compared, so xsd:schema and xs:schema
								// both give 0.
								localname = localname.substring(localname.indexOf(":") + 1, localname.length());
							}

							if (localname.equals("schema")) {
								return 0; // XML schema
							} else if (localname.equals("Schema")) {
								return 4; // XDR
							} else if (localname.equals("definitions")) {
								return 1; // WSDL
							} else if (localname.equals("stylesheet")) {
								return 5; // XSLT
							} else {
								// Any other root element is plain XML, so detection always ends at
								// the first element tag.
								return 6; // plain XML
							}
						}
					}
				} else {
					// already matched comment start '<!--'.
					// look for comment end
					if (ch == '>' && encodedFile.matchPrecedingPattern("-->")) {
						ignoreInput = false;
					}
				}
			} // end while

		} catch (IOException e) {
			throw new XMLIOException("XML_IO_ERROR_DETECTING_XML_TYPE_EXCEPTION", e);
		}

		// at end of file but could not determine the type
		return DO_DETECTION;
	}
	
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
