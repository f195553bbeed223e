package com.jalmedex.capestudio.uddibrowser.client.helper;

import org.uddi4j.util.KeyedReference;

public class IdentifierBagHelper {


    /**
     * Converts a UDDI4J array of <code>KeyedReferences</code> to a 2D
     * array of <code>String</code>s.
     *
     * @param identifierBag UDDI4J <code>KeyedReference</code> array.
     * @return 2D array of <code>String</code>s.
     */
    public static String[][] to2DStringArray(KeyedReference[] identifierBag) {

        // A null bag gives an empty outer array so callers can loop without a null check.
        if (identifierBag == null) {
            return new String[0][0];
        }

        String[][] temp = new String[identifierBag.length][];
        for (int i = 0; i < identifierBag.length; i++) {
            // A null entry becomes a zero-length row, shorter than the three columns of getFields.
            temp[i] = toStringArray(identifierBag[i]);
        }

        return temp;

    } // end to2DStringArray


    /**
     * Converts a UDDI4J <code>KeyedReference</code> to an
     * array of <code>String</code>s.
     *
     * @param identifier UDDI4J <code>KeyedReference</code>.
     * @return Array of <code>String</code>s.
     */
    public static String[] toStringArray(KeyedReference identifier) {

        if (identifier == null) {
            return new String[0];
        }

        // Column order must match getFields: name, value, then tModel key.
        String[] temp = new String[3];
        temp[0] = identifier.getKeyName();
        temp[1] = identifier.getKeyValue();
        temp[2] = identifier.getTModelKey();
        return temp;

    } // end toStringArray


    public static String[] getFields() {

        String[] temp = new String[3];
        temp[0] = "Name";
        temp[1] = "Value";
        temp[2] = "Key";
        return temp;

    } // end getFields


    public static String getGroup() {

        return new String("Identifiers");

    } // end getGroup


    public static String getSingle() {

        return new String("Identifier");

    } // end getSingle


} // end IdentifierBagHelper class
