package com.jalmedex.capestudio.wsdleditor.gui.data;

import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;

/**
 * Represents an XML schema fragment.
 */
public interface XMLSchemaFragment {

  /**
   * Returns the schema fragment content.
   */
  SchemaFragmentContent getSchemaFragmentContent() 
    throws XMLIOException;
}
