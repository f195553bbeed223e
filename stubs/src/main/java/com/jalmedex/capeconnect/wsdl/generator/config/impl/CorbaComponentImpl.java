/*
 * Stand-in for the maker's WSDL generator configuration (com.jalmedex.capeconnect.wsdl.generator.config.impl):
 * holds the IDL settings; the IDL itself is never parsed here (see WsdlGen.addInterfaces).
 */
package com.jalmedex.capeconnect.wsdl.generator.config.impl;

import com.jalmedex.capeconnect.wsdl.generator.config.CorbaComponent;

import java.io.File;
import java.io.FileNotFoundException;

public class CorbaComponentImpl implements CorbaComponent {

    private File idl;
    private File[] includedDirs;
    private String define;
    private String undefine;
    private String prefix;

    public void setIdlFile(File idl, File[] includedDirs) throws FileNotFoundException {
        if (idl == null || !idl.isFile()) throw new FileNotFoundException("IDL file not found: " + idl);
        this.idl = idl;
        this.includedDirs = includedDirs;
    }

    public File getIdlFile() { return idl; }

    public File[] getIncludedDirs() { return includedDirs; }

    public void setDefine(String define) { this.define = define; }

    public String getDefine() { return define; }

    public void setUndefine(String undefine) { this.undefine = undefine; }

    public String getUndefine() { return undefine; }

    public void setPackagePrefix(String prefix) { this.prefix = prefix; }

    public String getPackagePrefix() { return prefix; }

    public void cleanup() {
    }
}
