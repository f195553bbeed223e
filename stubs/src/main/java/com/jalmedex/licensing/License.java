/*
 * Stand-in for the maker's licence library (com.jalmedex.licensing): what a licence shows. The stand-in
 * manager never accepts one, so none is ever made.
 */
package com.jalmedex.licensing;

import java.io.File;

public interface License {

    String getLicenseKey();

    String getLicenseOwner();

    String getProductCode();

    int getQuantity();

    String getSerialNumber();

    String getExpirationDateAsString();

    File getFile();

    String[] getEnabledDescriptions();
}
