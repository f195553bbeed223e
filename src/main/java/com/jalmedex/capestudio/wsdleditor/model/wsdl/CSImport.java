package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import javax.wsdl.Import;

/**
 * This interface adds the CapeStudio specific methods to Import.
 */
public interface CSImport extends Import, CSWSDLBase {

}
