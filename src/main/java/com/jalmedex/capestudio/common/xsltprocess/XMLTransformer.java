package com.jalmedex.capestudio.common.xsltprocess;

import com.jalmedex.capestudio.common.exception.CSException;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;

/**
 * Uses a JAXP TransformerFactory to transform an XML request with XSL stylesheet.
 *
 */
public class XMLTransformer {

    private static final Logger logger = LogControl.getLogger(XMLTransformer.class);

    private static TransformerFactory tfactory = null;

    // Initialise the Transformer factor only once.
    static {
        // One factory shared by all calls; each call builds its own Transformer from it.
        tfactory = TransformerFactory.newInstance();
    }

    /**
     * Use an XSL stylesheet to transform an input XML document.
     *
     * @param xmlInput the XML document to be transformed.
     * @param xslStylesheet the XSL stylesheet to transform the input XML document with.
     *
     * @return the result of the transformation.
     *
     * @throws CSException if the transformation fails.
     */
    public static Document transform(Document xmlInput, Document xslStylesheet) throws CSException
    {
        DOMSource input = new DOMSource(xmlInput);
        DOMSource xsl = new DOMSource(xslStylesheet);
        DOMResult result = null;

        try {
            result = new DOMResult();
            Transformer serializer = tfactory.newTransformer(xsl);
            serializer.transform(input,result);

        }
        catch (TransformerConfigurationException ex) {
            logger.error("Unable to transform document.", ex);
            throw new CSException("XSLT_PROCESSOR_EXCEPTION", new Object[]{ex.getMessage()}, ex);
        }
        catch (TransformerException ex) {
            logger.error("Unable to transform document.", ex);
            throw new CSException("XSLT_PROCESSOR_EXCEPTION", new Object[]{ex.getMessage()}, ex);
        }

        // With an empty DOMResult the transformer creates the result node, a Document here, which
        // is why the cast holds.
        return (Document) result.getNode();
    }

    /**
     * Use an XSL stylesheet to transform an input XML document.
     *
     * @param xmlInput the XML document to be transformed.
     * @param xslStylesheet the XSL stylesheet to transform the input XML document with.
     * @param params an array of name value pairs to pass as parameters to the stylesheet.
     *
     * @return the result of the transformation.
     *
     * @throws CSException if the transformation fails.
     */
    public static Document transform(Document xmlInput, Document xslStylesheet, String [][] params) throws CSException
    {
        DOMSource input = new DOMSource(xmlInput);
        DOMSource xsl = new DOMSource(xslStylesheet);
        DOMResult result = null;

        try {
            result = new DOMResult();
            Transformer serializer = tfactory.newTransformer(xsl);

            // Add each parameter to the transformer, stopping at the first malformed pair
            for (int i = 0; i < params.length; i++) {
                String [] nv = params[i];
                if (nv.length < 2 || nv.length > 2 || nv[0] == null || nv[1] == null) {
                    break;
                }
                serializer.setParameter(nv[0], nv[1]);
            }

            serializer.transform(input,result);

        }
        catch (TransformerConfigurationException ex) {
            logger.error("Unable to transform document.", ex);
            throw new CSException("XSLT_PROCESSOR_EXCEPTION", new Object[]{ex.getMessage()}, ex);
        }
        catch (TransformerException ex) {
            logger.error("Unable to transform document.", ex);
            throw new CSException("XSLT_PROCESSOR_EXCEPTION", new Object[]{ex.getMessage()}, ex);
        }

        return (Document) result.getNode();
    }

    /**
     * Use an XSL stylesheet to transform an input XML document.
     *
     *  Assumes that the input XML file
     * is encoded with UTF-16 and the XSL DocumentType file is encoded with UTF-16.
     *
     * @param xmlInput the XML String to be transformed.
     * @param xslDOM the XSL stylesheet DOM to transform the input XML document with.
     *
     * @return the result of the transformation as a String.
     *
     * @throws CSException if the transformation fails.
     */
    public static String transform(String xmlInput, Document xslDOM) throws CSException
    {
        // Both the temporary XML file and the result are handled as UTF-16.
        return transform(xmlInput, "UTF-16", xslDOM, "UTF-16");
    }

    /**
     * Use an XSL stylesheet to transform an input XML document.
     *
     * @param xmlInput the XML String to be transformed.
     * @param xmlEncoding the encoding style of the input XML document.
     * @param xslDOM the XSL stylesheet DOM to transform the input XML document with.
     * @param xslEncoding the encoding style of the XSL DocumentType.
     *
     * @return the result of the transformation as a String.
     *
     * @throws CSException if the transformation fails.
     */
    public static synchronized String transform(String xmlInput, String xmlEncoding, Document xslDOM, String xslEncoding) throws CSException
    {
        try {

            // Get the temporary directory
            String tempDir = System.getProperty("java.io.tmpdir");
            if (!tempDir.endsWith(File.separator)) {
                tempDir = tempDir + File.separator;
            }

            // Write XML request to temporary file
            String tempXMLFilename = tempDir + "transform-xml.tmp";
            // Fixed names in the temp directory; calls are serialised so they do not overwrite each other's files.
            // The files are not deleted afterwards.
            String tempXSLTFilename = tempDir + "transform-xslt.tmp";

            // Save the XML file for later use
            BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tempXMLFilename), xmlEncoding));
            out.write(xmlInput);
            // Closed only on success; an exception before this leaves the stream open.
            out.close();

            // Save the XSL DOM file for later use
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tempXSLTFilename), xslEncoding));
            // The stylesheet is written out so its system id below names a real file; relative
            // includes and imports are resolved against it.
            OutputFormat format = new OutputFormat(xslDOM, xslEncoding, true);
            XMLSerializer serializer = new XMLSerializer(out, format);
            serializer.serialize(xslDOM);
            out.close();

            // Open up xslDOM as a datasource with an xslURL of tempXSLTFilename
            DOMSource xsl = new DOMSource(xslDOM, tempXSLTFilename);

            // Create the input XML Source
            Reader inputStream = new InputStreamReader(new FileInputStream(tempXMLFilename), xmlEncoding);
            try {
            // Read back with the same encoding it was written in; a mismatch would corrupt the
            // characters.
            StreamSource input = new StreamSource(inputStream);

            // Write the result out to a byte stream
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The result is encoded with the stylesheet encoding, not the input encoding, and is
            // decoded with the same one below.
            StreamResult result = new StreamResult(new OutputStreamWriter(outputStream, xslEncoding));

            // Do the transformation
            Transformer transformer = tfactory.newTransformer(xsl);
            // Indent width as a processor-specific output property; processors that do not know it
            // may reject it.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
            // The writer wrapping outputStream is never flushed, so output buffered in it may be
            // missing from the returned string.
            transformer.transform(input, result);

            // Return the ResultString
            try {
                return outputStream.toString(xslEncoding);

            }
            catch (Exception e) {
                logger.error("ByteArray error: ", e);
                throw new CSException("XSLT_PROCESSOR_EXCEPTION", new Object[]{"byte array error: " + e.toString()});
            }
            }
            finally {
                inputStream.close();
            }

        }
        catch (TransformerConfigurationException ex) {
            logger.error("Unable to transform document.", ex);
            throw new CSException("XSLT_PROCESSOR_EXCEPTION", new Object[]{ex.getMessage()}, ex);
        }

        catch (TransformerException ex) {
            logger.error("Unable to transform document.", ex);
            throw new CSException("XSLT_PROCESSOR_EXCEPTION", new Object[]{ex.getMessage()}, ex);
        }

        catch (Exception ex) {
            logger.error("Unable to transform document.", ex);
            // Catches IO and encoding failures, and also the CSException thrown above, which is
            // then wrapped a second time.
            throw new CSException("XSLT_PROCESSOR_EXCEPTION", new Object[]{ex.getMessage()}, ex);
        }

    }

}
