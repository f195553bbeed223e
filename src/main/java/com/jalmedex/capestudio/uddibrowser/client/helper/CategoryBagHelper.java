package com.jalmedex.capestudio.uddibrowser.client.helper;

import org.uddi4j.util.KeyedReference;

public class CategoryBagHelper {


    /**
     * Converts a UDDI4J array of <code>KeyedReferences</code> to a 2D
     * array of <code>String</code>s.
     *
     * @param categoryBag UDDI4J <code>KeyedReference</code> array.
     * @return 2D array of <code>String</code>s.
     */
    public static String[][] to2DStringArray(KeyedReference[] categoryBag) {

        // A null bag gives an empty outer array so callers can loop without a null check.
        if (categoryBag == null) {
            return new String[0][0];
        }

        String[][] temp = new String[categoryBag.length][];
        for (int i = 0; i < categoryBag.length; i++) {
            // A null entry becomes a zero-length row, so rows may be shorter than the three
            // columns named by getFields.
            temp[i] = toStringArray(categoryBag[i]);
        }

        return temp;

    } // end to2DStringArray


    /**
     * Converts a UDDI4J <code>KeyedReference</code> to an
     * array of <code>String</code>s.
     *
     * @param category UDDI4J <code>KeyedReference</code>.
     * @return Array of <code>String</code>s.
     */
    public static String[] toStringArray(KeyedReference category) {

        if (category == null) {
            return new String[0];
        }

        // Column order must match getFields: name, value, then tModel key.
        String[] temp = new String[3];
        temp[0] = category.getKeyName();
        temp[1] = category.getKeyValue();
        temp[2] = category.getTModelKey();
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

        return new String("Categories");

    } // end getGroup


    public static String getSingle() {

        return new String("Category");

    } // end getSingle


    /**
     * Not null-safe: a null category throws. A null name or value is appended as the text "null",
     * e.g. "null (x)".
     */
    public static String getDisplayName(KeyedReference category) {

        StringBuffer buffer = new StringBuffer();
        buffer.append(category.getKeyName()).append(" ");
        buffer.append("(").append(category.getKeyValue()).append(")");
        return buffer.toString();

    } // end getDisplayName


} // end CategoryBagHelper class
