/*
 * Wraps XML content as a DOM, building it through the DOMContent constructors, and adds schema
 * validation. validate stamps an xsi:schemaLocation attribute onto the root element of this DOM,
 * then serialises the DOM to a temporary file. It re-parses that file with a validating builder
 * from the shared documentBuilderFactory. A ValidationErrorHandler records the first schema error,
 * and any parse failure or recorded error surfaces as a ValidationException.
 */
package com.jalmedex.capestudio.common.xml.dom;

import com.jalmedex.capestudio.common.xml.io.DOMFile;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.util.DOMUtils;
import com.jalmedex.capestudio.common.xml.util.EncodingUtils;
import com.jalmedex.capestudio.common.xml.validation.ValidationException;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * An class to manipulate XML file content as a DOM.
 */
public class XMLContent extends DOMContent {
   private static final Logger logger = LogControl.getLogger(XMLContent.class);

   /**
    * Constructor.
    */   
   public XMLContent() {
      super();
   }
   
   /**
    * Constructor.
    * @param doc Root element.
    */   
   public XMLContent(Element doc) {
      super(doc);
   }
   
   /**
    * Constructor.
    * @param doc Document.
    */   
   public XMLContent(Document doc) {
      super(doc);
   }

   /**
    * Constructor.
    * @param doc Document.
    * @param encoding Encoding.
    */   
   public XMLContent(Document doc, String encoding) {
      super(doc, encoding);
   }

   /**
    * Constructor.
    * @param domFile DOMFile.
    */   
   public XMLContent(DOMFile domFile) {
      super(domFile);
   }
   
   /**
    * Constructor.
    * @param content Content as a String.
    */   
   public XMLContent(String content) throws XMLIOException {
      super(content);
   }   
   
   /**
    * Constructor.
    * @param content Content as a String.
    * @param encoding Encoding.
    */   
   public XMLContent(String content, String encoding) throws XMLIOException {
      super(content, encoding);
   }
   
   /**
    * Validates the XML against the given Schema.
    * @param schemaURI Schema URI.
    * @param namespaceURI Namespace URI.
    * @throws ValidationException When the XML is not valid.
    */
   public void validate(String schemaURI, String namespaceURI) throws ValidationException {
      Reader reader = null;
      File tmpXMLFile = null;
      // The handler keeps only the first message containing "Schema error:" that mentions neither
      // getTypeInfoFromNS nor SOAP-ENC, and it ignores warnings; its callbacks never throw, so
      // such errors are only seen at the check after the finally block.
      ValidationErrorHandler validationErrorHandler = new ValidationErrorHandler();
      
      try {      
         DOMUtils.addNamespace(_dom, "xsi", "http://www.w3.org/2001/XMLSchema-instance");
         String schemaAttrName = "xsi:schemaLocation";
         
         // xsi:schemaLocation takes namespace/location pairs; for example, namespaceURI "urn:a"
         // and schemaURI "a.xsd" give "urn:a a.xsd".
         String schema = new StringBuffer().append(namespaceURI).append(" ").append(schemaURI.toString()).toString();         
            
         // This changes this object's own DOM, so the namespace and attribute stay after
         // validation, and a later call overwrites the same attribute.
         _dom.getDocumentElement().setAttributeNS("http://www.w3.org/2001/XMLSchema-instance", schemaAttrName, schema);
     
         if (logger.isDebugEnabled()) {
            logger.debug(this.toString()); //$JL-SYS_OUT$
         }
         
         // The serialised form is re-parsed rather than the in-memory DOM, read back using the
         // default encoding from EncodingUtils.
         tmpXMLFile = writeAsTempFile();
         reader = new InputStreamReader(new FileInputStream(tmpXMLFile), EncodingUtils.getDefaultEncoding());   
         InputSource input = new InputSource(reader);
         
         // Validate the document
         documentBuilderFactory.setValidating(true);
         DocumentBuilder builder = documentBuilderFactory.newDocumentBuilder();
         
         builder.setErrorHandler(validationErrorHandler);
         
         try {
            builder.parse(input);
         }
         catch (Exception ex) {
            throw ex;
         }
      }
      catch(Exception e) {
         // Any failure, including file I/O, builder configuration or a parse exception, becomes a
         // ValidationException that carries only the original message.
         throw new ValidationException(e.getMessage());
      }
      finally {
         if (tmpXMLFile != null) {
            if (!tmpXMLFile.delete()) {
               // If immediate deletion fails, the temporary file is removed when the JVM exits
               // instead.
               tmpXMLFile.deleteOnExit();
            }
         }
         
         try {
            if (reader != null) {
               reader.close();
            }            
         }
         catch(IOException exception) {
            logger.error("Unable to close reader", exception); //$JL-EXC$
         }
         
         // Resets the inherited factory so that later builders are non-validating again; this runs
         // on both success and failure.
         documentBuilderFactory.setValidating(false);
      }      
   
      if (!validationErrorHandler.isValid()) {
         throw new ValidationException(validationErrorHandler.getWarning());
      }
   }    
}
