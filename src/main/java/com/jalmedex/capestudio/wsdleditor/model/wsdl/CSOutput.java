/*
 * Joins the WSDL4J Output interface with CSWSDLBase in one wrapper type.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import javax.wsdl.Output;

public interface CSOutput extends Output, CSWSDLBase {
}
