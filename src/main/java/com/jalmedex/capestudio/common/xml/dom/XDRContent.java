package com.jalmedex.capestudio.common.xml.dom;

import com.jalmedex.capestudio.common.xml.io.XDRFile;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An class to manipulate XDR file content as a DOM.
 */
 
public class XDRContent extends XMLSchemaContent {

   protected Document _xdrDOM;
  
   /**
    * Constructor.
    * @param doc Root element.
    */   
   public XDRContent(Element doc) throws XMLIOException, Exception {
      super(doc);
      
      init();
   }   

   /**
    * Constructor.
    * @param doc Document.
    */   
   public XDRContent(Document doc) throws XMLIOException, Exception {
      super(doc);
      
      init();
   }

   /**
    * Constructor.
    * @param doc Document.
    * @param encoding Encoding.
    */   
   public XDRContent(Document doc, String encoding) throws XMLIOException, Exception {
      super(doc, encoding);
      
      init();
   }

   /**
    * Constructor.
    * @param xdrFile XDR file.
    */   
   public XDRContent(XDRFile xdrFile) throws XMLIOException, Exception {
      super(xdrFile);
      
      init();
   }
      
   /**
    * Constructor.
    * @param content Content as a String.
    */   
   public XDRContent(String content) throws XMLIOException, Exception {
      super(content);
      
      init();
   }   
   
   /**
    * Constructor.
    * @param content Content as a String.
    * @param encoding Encoding.
    */   
   public XDRContent(String content, String encoding) throws XMLIOException, Exception {
      super(content, encoding);
      
      init();
   }
   
   private void init() throws XMLIOException, Exception {
      // The original XDR DOM is kept before setDOM replaces _dom with the XSD produced by the
      // transform.
      _xdrDOM = _dom;
      
      // The stylesheet turns this XDR document into XSD text; it runs on the still-unchanged DOM,
      // so this order cannot be swapped.
      XSLTContent stylesheetContent = XDRStyleSheet.getXSLTContent();
      
      // Transform XDR document into an XSD document.
      String xsdString = stylesheetContent.transform(this);
      
      // Override native DOM with the transformed DOM
      setDOM(xsdString);
   }
   
   public Document getXDRDOM() { 
      return _xdrDOM;
   }
   
}
