/*
 * Loads a WSDL file into a javax.wsdl Definition and saves a Definition back to disk. Loading
 * first tries to read the file as text and parse it through WSDLContent; if that read fails, it
 * opens the file through XMLOpener and rejects it unless it is a WSDL file. The resulting DOM, not
 * the file, is then handed to WSDLReader. Both loading and saving route WSDLException through
 * handleWSDLException, which turns each fault code into a WSDLManipulationException carrying a
 * message key and its arguments. Saving converts the Definition to a DOM with WSDLWriter and
 * writes it with the requested encoding.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl.io;

import com.jalmedex.capestudio.common.util.FileUtils;
import com.jalmedex.capestudio.common.util.URLUtils;
import com.jalmedex.capestudio.common.wsdl.io.WSDLReader;
import com.jalmedex.capestudio.common.wsdl.io.WSDLWriter;
import com.jalmedex.capestudio.common.xml.dom.WSDLContent;
import com.jalmedex.capestudio.common.xml.dom.XMLContent;
import com.jalmedex.capestudio.common.xml.io.DOMFile;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.jalmedex.capestudio.wsdleditor.io.FileManipulator;
import com.jalmedex.capestudio.wsdleditor.io.FileNotFoundListener;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.File;
import java.net.MalformedURLException;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;

import org.w3c.dom.Document;

/**
 * This implementation loads and saves WSDL files to/from the file system.
 */
 public class FileManipulatorImpl implements FileManipulator {

    private static final Logger logger = LogControl.getLogger(FileManipulatorImpl.class);


    /**
     * Load the WSDL file from the given URL and return the java model
     * object.
     */
    public Definition loadFile(String wsdlURL, FileNotFoundListener listener)
            throws WSDLManipulationException, XMLIOException {

        // The definition stays null until reading succeeds; a reading failure is rethrown
        // through handleWSDLException.
        Definition def = null;
        // Stays null when the text read fails, which selects the XMLOpener path below.
        String content = null;
        Document document = null;

        try {
            // Any exception from the text read is swallowed here, so a path that cannot be read as
            // text still gets a second attempt through XMLOpener.
            content = FileUtils.fileToString(wsdlURL);
        } catch (Exception ex) {
            logger.debug("Unable to open filename : " + wsdlURL);
        }

        if (content != null) {
            WSDLContent wsdlContent = new WSDLContent(content);
            document = wsdlContent.getDOM();
        } else {
            DOMFile domFile = XMLOpener.openDOMFile(wsdlURL);
            // content type 1 denotes a WSDL document
            if (domFile.getContentType() != DOMFile.WSDL_FILE) {
                // Used when there is no DOM or no root element, so the error message still has an
                // argument.
                String rootElement = "nothing";
                if (domFile.getDOM() != null && domFile.getDOM().getDocumentElement() != null) {
                    rootElement = "<" + domFile.getDOM().getDocumentElement().getNodeName() + ">";
                }
                // The argument is the root tag in angle brackets, for example "<html>" for an HTML
                // page.
                throw new WSDLManipulationException("MANIPULATION_NOT_A_WSDL_FILE", new Object[] { rootElement });
            }
            document = domFile.getDOM();
        }

        //try and read in the WSDL
        try {
            // The DOM parsed above is read here rather than the file again; the URL is first
            // passed through URLUtils.stripNamespaceEnding.
            def = WSDLReader.readWSDL(URLUtils.stripNamespaceEnding(wsdlURL), document); 
        } catch (WSDLException we) {
            // Every branch of handleWSDLException ends in a throw, so def is returned only when
            // readWSDL completed.
            handleWSDLException(we, wsdlURL, listener);
         }
         return def;
    }
    
    /**
     * Handles appropriate Exception type and throws a new exception
     * try to differentiate between different types
     */
    public static void handleWSDLException(WSDLException we, String wsdlURL, FileNotFoundListener listener) 
    throws WSDLManipulationException {

        // Each recognised fault code ends in its own throw; an unrecognised code is reported as
        // an other error.
        String exceptionCode = we.getFaultCode();

        if (exceptionCode.equals(WSDLException.INVALID_WSDL)) {
            // Only this branch logs the fault location, and it keeps the target exception as the
            // cause of the new exception.
            logger.exception(we, we.getMessage() + " at " + we.getLocation());
            throw new WSDLManipulationException("MANIPULATION_INVALID_WSDL",
                                                new Object[] {we.getMessage()},
                                                we.getTargetException());
        }
        if (exceptionCode.equals(WSDLException.PARSER_ERROR)) {
            logger.exception(we, we.getMessage());
            // The message argument comes from the target exception rather than from the
            // WSDLException itself.
            throw new WSDLManipulationException("MANIPULATION_PARSER_ERROR", new Object[] {we.getTargetException().getMessage()});
        }
        if (exceptionCode.equals(WSDLException.OTHER_ERROR)) {
            logger.exception(we, we.getMessage());

            // A MalformedURLException as the target is reported as a bad import URL rather than as
            // a generic error.
            if (we.getTargetException() instanceof MalformedURLException) {
                String url = we.getTargetException().getMessage();

                // Everything up to and including "file:" is cut off; for example, "bad
                // file:/dir/a.xsd" becomes "/dir/a.xsd", and a message without "file:" is kept
                // whole.
                int indexOfFile = url.indexOf("file:");
                if (indexOfFile != -1) {
                    url = url.substring(indexOfFile + "file:".length(), url.length());
                }
                throw new WSDLManipulationException("MANIPULATION_INVALID_IMPORT_URL", new Object[] {url});
            }

            // Any other target exception reports the URL that was being loaded.
            throw new WSDLManipulationException("MANIPULATION_OTHER_ERROR", new Object[] {wsdlURL});
        }
        if (exceptionCode.equals(WSDLException.CONFIGURATION_ERROR)) {
            logger.exception(we, we.getMessage());
            throw new WSDLManipulationException("MANIPULATION_CONFIGURATION_ERROR",
                                                new Object[] {we.getMessage()},
                                                we.getTargetException());
        }

        // Fault codes that none of the checks above match end here with the same key as
        // OTHER_ERROR.
        logger.exception(we, we.getMessage());
        throw new WSDLManipulationException("MANIPULATION_OTHER_ERROR", new Object[] {wsdlURL});
    }

    private String findURIInWSDLExceptionMessage(String fullMessage) {
        return findStringsInExceptionMessage(fullMessage, "Unable to resolve imported document at", ": WSDLException");
    }

    private String findNamespaceInWSDLExceptionMessage(String fullMessage) {
        return findStringsInExceptionMessage(fullMessage, "(at ", "):");
    }
    
    /**
     * Returns the text between startMarker and the next endMarker after it; for "x (at ns): y"
     * with "(at " and "):" it returns "ns".
     */
    private String findStringsInExceptionMessage(String fullMessage, String startMarker, String endMarker) {
        int startIdx = fullMessage.indexOf(startMarker);
        int endIdx = fullMessage.indexOf(endMarker, startIdx);
        // A missing start marker gives an empty string.
        if (startIdx == -1) return "";
        // A missing end marker takes the text up to the end of the message.
        if (endIdx == -1) endIdx = fullMessage.length();
        return fullMessage.substring(startIdx + startMarker.length(), endIdx);
    }

    /**
     * Saves the WSDL object model to the file system, given the encoding as a
     * string and the path.
     */
    public void saveFile(Definition wsdl, String encoding, String wsdlURL) throws WSDLManipulationException, XMLIOException {

        Document document = null;
        try {
            // A failed conversion throws out of saveFile, so XMLContent never receives a null
            // document from this path.
            document = WSDLWriter.getDocument(wsdl);
        } catch (WSDLException we) {
            // This always throws, so a failed conversion never reaches XMLContent.
            handleWSDLException(we, wsdlURL, null);
        }
        XMLContent xmlContent = new XMLContent(document, encoding);
        // wsdlURL is used directly as a file system path here, not as a URL.
        File f = new File(wsdlURL);
        xmlContent.saveAs(f);
    }
}
