/*
 * Stand-in for the maker's WSDL generator configuration (com.jalmedex.capeconnect.wsdl.generator.config):
 * a CORBA IDL file with its include folders, preprocessor defines and Java package prefix.
 */
package com.jalmedex.capeconnect.wsdl.generator.config;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;

public interface CorbaComponent extends Component {

    void setIdlFile(File idl, File[] includedDirs) throws FileNotFoundException, ParseException;

    File getIdlFile();

    File[] getIncludedDirs();

    void setDefine(String define);

    String getDefine();

    void setUndefine(String undefine);

    String getUndefine();

    void setPackagePrefix(String prefix);

    String getPackagePrefix();

    /** Drops what parsing the IDL left behind. */
    void cleanup();
}
