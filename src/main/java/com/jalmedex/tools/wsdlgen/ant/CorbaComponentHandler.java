/*
 * Holds the corba-component element's IDL settings and mirrors them onto a CorbaComponent. On the
 * Ant path, the no-arg constructor is followed by addConfiguredIdl, which copies the IdlHandler's
 * file, include dirs, defines, undefines and package prefix into the component. The Config
 * constructor does the reverse: it reads those values out of an existing component into a fresh
 * IdlHandler, then reapplies them through the same method. parseIdl registers the interfaces of
 * the IDL file through WsdlGen.addInterfaces, and cleanup forwards to the component.
 */
package com.jalmedex.tools.wsdlgen.ant;

import com.jalmedex.capeconnect.corba.idl.parser.VisitorException;
import com.jalmedex.capeconnect.wsdl.generator.WsdlGen;
import com.jalmedex.capeconnect.wsdl.generator.WsdlGenException;
import com.jalmedex.capeconnect.wsdl.generator.config.Config;
import com.jalmedex.capeconnect.wsdl.generator.config.CorbaComponent;
import com.jalmedex.capeconnect.wsdl.generator.config.impl.CorbaComponentImpl;
import com.jalmedex.capestudio.common.task.InvalidParameterException;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;

public class CorbaComponentHandler {

    private IdlHandler _ih;
    /**
     * The Config constructor replaces this default with the config's own component, so
     * addConfiguredIdl then writes into that shared object.
     */
    private CorbaComponent _comp = new CorbaComponentImpl();
    private Config _config;

    public CorbaComponentHandler() {
    }

    public CorbaComponentHandler(Config config) {
        this();
        _config = config;
        _ih = new IdlHandler();
        _comp = (CorbaComponent)_config.getComponent();
        _ih.setName(_comp.getIdlFile());
        _ih.setDefine(_comp.getDefine());
        _ih.setUndefine(_comp.getUndefine());
        _ih.setPrefix(_comp.getPackagePrefix());

        // get the included dirs from the component and add them to the handler's incdir collection
        File[] incs = _comp.getIncludedDirs();
        // A null include list from the component simply adds no include dirs.
        if (incs != null) {
            for (int i = 0; i < incs.length; ++i) {
                IncludeDirHandler incDir = new IncludeDirHandler();
                incDir.setName(incs[i]);
                _ih.addConfiguredIncludeDir(incDir);
            }
        }
        // apply the handler's settings to the component
        addConfiguredIdl(_ih);
     }


    /**
     * setIdlFile runs first, so if it throws, no define, undefine or prefix is applied. Checked
     * failures are rethrown as InvalidParameterException.
     */
    public void  addConfiguredIdl(IdlHandler ih) throws InvalidParameterException  {
        _ih = ih;
        File file = ih.getIdlFile();
        try {
            _comp.setIdlFile(file, ih.getIncludeDirs());
            _comp.setDefine(ih.getDefine());
            _comp.setUndefine(ih.getUndefine());
            _comp.setPackagePrefix(ih.getPrefix());
        }
        catch (FileNotFoundException fnfe) {
            throw new InvalidParameterException("Idl file not found.", fnfe);
        }
        catch (ParseException pe) {
            throw new InvalidParameterException("ParseException. ", pe);
        }
    }

    public IdlHandler[] retrieveConfiguredIdl() {
        return new IdlHandler[] { _ih } ;
     }

    /*
     * Parse the idl
     */
    public void parseIdl(Config config) throws InvalidParameterException {
        // The file is read from the passed config's component, not from _comp; that component must
        // be a CorbaComponent, or the cast fails.
        File file = ((CorbaComponent)config.getComponent()).getIdlFile();
        try {
            WsdlGen.addInterfaces(config, file);
        } catch (com.jalmedex.capeconnect.corba.idl.parser.ParseException pex) {
            throw new InvalidParameterException("ParseException while loading " + file, pex);
        } catch (VisitorException vex) {
            throw new InvalidParameterException("VisitorException while parsing " + file, vex);
        } catch (WsdlGenException wsdlgenex) {
            throw new InvalidParameterException("WsdlGen Exception while parsing " + file, wsdlgenex);
        } catch (Exception ex) {
            // Any other exception is printed and rethrown, so parseIdl does not return normally
            // after such a failure.
            ex.printStackTrace();
            throw new InvalidParameterException("Exception while parsing " + file, ex);
        }

    }

    CorbaComponent getComponent() {
        return _comp;
    }

    /*
     * Clean up the component
     */
    void cleanup() {
        // AntWSDLGen.execute calls this after generation, but only when the config's component
        // type is 2.
        _comp.cleanup();
    }
}
