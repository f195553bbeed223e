package com.jalmedex.capestudio.uddibrowser.client.helper;

import org.uddi4j.util.DiscoveryURL;

public class DiscoveryURLsHelper {

    /**
     * Converts a UDDI4J array of <code>DiscoveryURL</code>s to a 2D
     * array of <code>String</code>s.
     *
     * @param discoveryURLs <code>DiscoveryURL</code>[] array.
     * @return 2D array of <code>String</code>s.
     */
    public static String[][] to2DStringArray(DiscoveryURL[] discoveryURLs) {

        // A null input gives an empty outer array rather than null.
        if ((discoveryURLs == null)) {
            return new String[0][0];
        }

        String[][] temp = new String[discoveryURLs.length][];
        for (int i = 0; i < discoveryURLs.length; i++) {
            // A null entry becomes a zero-length row, not a two-column row of nulls.
            temp[i] = toStringArray(discoveryURLs[i]);
        }

        return temp;

    } // end to2DStringArray


    /**
     * Converts a UDDI4J <code>DiscoveryURL</code> to an
     * array of <code>String</code>s.
     *
     * @param discoveryURL UDDI4J <code>DiscoveryURL</code>.
     * @return Array of <code>String</code>s.
     */
    public static String[] toStringArray(DiscoveryURL discoveryURL) {

        if (discoveryURL == null) {
            return new String[0];
        }

        // Column order must match getFields: URL text, then use type.
        String[] temp = new String[2];
        temp[0] = discoveryURL.getText();
        temp[1] = discoveryURL.getUseType();
        return temp;

    } // end toStringArray


    public static String[] getFields() {

        String[] temp = new String[2];
        temp[0] = "URL";
        temp[1] = "Use Type";
        return temp;

    } // end getFields


    public static String getGroup() {

        return new String("Discovery URLs");

    } // end getGroup


    public static String getSingle() {

        return new String("Discovery URL");

    } // end getSingle


} // end DiscoveryURLsHelper class
