/*
 * Editor-model port joining the WSDL Port API with CSWSDLBase.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import javax.wsdl.Port;

public interface CSPort extends Port, CSWSDLBase {
}
