package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import javax.wsdl.Input;

/**
 * This interface adds the CapeStudio specific methods to Input.
 */
public interface CSInput extends Input, CSWSDLBase {

}
