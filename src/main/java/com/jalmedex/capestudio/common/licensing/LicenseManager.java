/*
 * Gives the studio one shared FeatureSet object backed by the licensing library's own manager. The
 * first getInstance call builds it, and its constructor loads licenses from the studio's licenses
 * location into that manager. Later calls return the same object. Each public method passes its
 * arguments to the library manager and returns its result unchanged, so license state lives there,
 * not in this class.
 */
package com.jalmedex.capestudio.common.licensing;

import com.jalmedex.capestudio.common.util.StudioUtils;
import com.jalmedex.licensing.FeatureDisabledException;
import com.jalmedex.licensing.FeatureSet;
import com.jalmedex.licensing.InvalidLicenseException;
import com.jalmedex.licensing.License;
import com.jalmedex.licensing.LicenseExpiredException;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class LicenseManager implements FeatureSet {
    
    /**
     * Null until the first getInstance call, then the object every later call returns.
     */
    private static LicenseManager instance;
    
    /**
     * Field initializers run before the constructor body, so this is already set when the
     * constructor calls addLicenses.
     */
    protected com.jalmedex.licensing.LicenseManager manager = com.jalmedex.licensing.LicenseManager.getInstance();
    
    protected LicenseManager() {
        // Runs once per constructed object, so through getInstance this location is read only on
        // first use. Licenses that arrive later need addLicense or addLicenses.
        manager.addLicenses(new File(StudioUtils.LICENSES_LOCATION));
    }
    
    public static LicenseManager getInstance() {
        if(instance == null) {
            instance = new LicenseManager();
        }
        return instance;
    }
    
    public License[] getLicenses() {
        return manager.getLicenses();
    }
    
    public Map getInvalidLicenses() {
        return manager.getInvalidLicenses();
    }
    
    public License getLicense(File file) {
        return manager.getLicense(file);
    }
    
    public License getLicense(Long feature) {
        return manager.getLicense(feature);
    }
    
    public License addLicense(File file) throws IOException, InvalidLicenseException {
        return manager.addLicense(file);
    }
    
    public License[] addLicenses(File dir) {
        return manager.addLicenses(dir);
    }
    
    public License removeLicense(File file) {
        return manager.removeLicense(file);
    }
    
    /**
     * Unlike isEnabled, reports a disabled or expired feature by throwing the declared exceptions
     * rather than returning false.
     */
    public void checkEnabled(Long feature) throws FeatureDisabledException, LicenseExpiredException {
        manager.checkEnabled(feature);
    }
    
    public boolean isEnabled(Long feature) {
        return manager.isEnabled(feature);
    }
    
    public Long[] getEnabled() {
        return manager.getEnabled();
    }
    
    public String[] getEnabledIds() {
        return manager.getEnabledIds();
    }
    
    public String[] getEnabledDescriptions() {
        return manager.getEnabledDescriptions();
    }
    
    public boolean isDisabled(Long feature) {
        return manager.isDisabled(feature);
    }
    
    public Long[] getDisabled() {
        return manager.getDisabled();
    }
    
    public String[] getDisabledIds() {
        return manager.getDisabledIds();
    }
    
    public String[] getDisabledDescriptions() {
        return manager.getDisabledDescriptions();
    }
}
