package com.jalmedex.capestudio.common.xml.dom;

import com.jalmedex.capestudio.common.xml.io.EmbeddedDTDFile;

/**
 * An class to manipulate XML Schema file content as a DOM.
 */
public class EmbeddedDTDContent extends XMLSchemaContent {
   
   private DOMContent _xmlContent;

   /**
    * Constructor.
    * @param embeddedDTDFile Embedded DTD file.
    */   
   public EmbeddedDTDContent(EmbeddedDTDFile embeddedDTDFile) {
      super(embeddedDTDFile);

      // The DTD file is held twice: once as schema content through the superclass and once here as
      // plain XML, so the XML text can be returned independently of the schema DOM.
      _xmlContent = new XMLContent(embeddedDTDFile.getXML());
   }
   
   /**
    * Returns the associated XML for this Schema as a String.
    * @return xml.
    */  
   public String getXMLString() {
      return _xmlContent.toString();
   }
   
}
