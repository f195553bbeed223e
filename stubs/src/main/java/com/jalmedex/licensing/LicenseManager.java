/*
 * Stand-in for the maker's licence manager (com.jalmedex.licensing). It holds no licence and refuses
 * everything: every licence file offered is rejected, no feature is enabled, checkEnabled throws.
 */
package com.jalmedex.licensing;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LicenseManager {

    private static final Long[] FEATURES = {FeatureSet.WSDL_EDITOR, FeatureSet.XML_EDITOR,
            FeatureSet.TEXT_SCHEMA_EDITOR, FeatureSet.XSLT_MAPPER, FeatureSet.WSDL_TESTER, FeatureSet.WSDL_2_JAVA,
            FeatureSet.WSDL_2_JSP, FeatureSet.WSDL_DOC, FeatureSet.UDDI_BROWSER, FeatureSet.UDDI_PUBLISHER,
            FeatureSet.REMOTE_DEPLOY};

    private static final String[] DESCRIPTIONS = {"WSDL Editor", "XML Editor", "Text Schema Editor",
            "XSLT Mapper", "WSDL Tester", "WSDL to Java", "WSDL to JSP", "WSDL Documentation", "UDDI Browser",
            "UDDI Publisher", "Remote Deployment"};

    private static LicenseManager instance;

    private final Map invalid = new HashMap();

    public static synchronized LicenseManager getInstance() {
        if (instance == null) {
            instance = new LicenseManager();
        }
        return instance;
    }

    public License[] getLicenses() {
        return new License[0];
    }

    public Map getInvalidLicenses() {
        return invalid;
    }

    public License getLicense(File file) {
        return null;
    }

    public License getLicense(Long feature) {
        return null;
    }

    public License addLicense(File file) throws IOException, InvalidLicenseException {
        if (!file.isFile()) {
            throw new IOException("No licence file: " + file);
        }
        InvalidLicenseException e = new InvalidLicenseException("The licence in " + file.getName()
                + " is not valid.");
        invalid.put(file, e);
        throw e;
    }

    public License[] addLicenses(File dir) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].getName().startsWith(".")) {
                continue; // hidden files, such as the folder's keep file, are no licences
            }
            try {
                addLicense(files[i]);
            } catch (IOException e) {
                // not a file: skipped
            } catch (InvalidLicenseException e) {
                // recorded in the invalid licences
            }
        }
        return new License[0];
    }

    public License removeLicense(File file) {
        invalid.remove(file);
        return null;
    }

    public void checkEnabled(Long feature) throws FeatureDisabledException, LicenseExpiredException {
        throw new FeatureDisabledException("The feature '" + describe(feature) + "' is not licensed.");
    }

    public boolean isEnabled(Long feature) {
        return false;
    }

    public boolean isDisabled(Long feature) {
        return true;
    }

    public Long[] getEnabled() {
        return new Long[0];
    }

    public String[] getEnabledIds() {
        return new String[0];
    }

    public String[] getEnabledDescriptions() {
        return new String[0];
    }

    public Long[] getDisabled() {
        return (Long[]) FEATURES.clone();
    }

    public String[] getDisabledIds() {
        String[] ids = new String[FEATURES.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = FEATURES[i].toString();
        }
        return ids;
    }

    public String[] getDisabledDescriptions() {
        return (String[]) DESCRIPTIONS.clone();
    }

    private static String describe(Long feature) {
        for (int i = 0; i < FEATURES.length; i++) {
            if (FEATURES[i].equals(feature)) {
                return DESCRIPTIONS[i];
            }
        }
        return String.valueOf(feature);
    }
}
