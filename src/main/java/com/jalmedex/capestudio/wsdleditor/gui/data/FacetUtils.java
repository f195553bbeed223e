/*
 * Converts facet types to and from their names, and decides which facets a schema base type can
 * carry. getType and getTypeName both read the shared FacetConstants map: getType searches its
 * values one by one, and getTypeName looks up a key. getSupportedFacets first reduces its argument
 * to an XMLSchemaType. It then appends new Facet objects from FacetFactory in a fixed order:
 * length facets, pattern, whiteSpace, bound facets, digit facets. Each call builds a new list of
 * new facets, so callers can change what they receive without affecting other callers.
 */
package com.jalmedex.capestudio.wsdleditor.gui.data;

import com.jalmedex.capestudio.common.xml.util.SchemaQName;
import com.jalmedex.capestudio.common.xml.util.XMLSchemaType;
import com.jalmedex.capestudio.common.xml.util.XMLSchemaUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Facet Utilities.
 */
public class FacetUtils {

    /**
     * Get the facet type for the given string.
     *
     * @param tag The string representing the type
     * @return The facet type or null if no match was found.
     */
    public static FacetType getType(final String tag) {
        // A null tag returns null at once, before tag.equals could be called on it.
        if (tag == null) {
            return null;
        }

        FacetType          type  = null;
        // The map is keyed by type rather than by name, so finding a name means scanning every
        // entry.
        Iterator           iter  = FacetConstants.DISPLAY_TYPES.keySet().iterator();

        while (iter.hasNext()) {
            type = (FacetType)iter.next();

            String uri  = (String)FacetConstants.DISPLAY_TYPES.get(type);

            // The match is exact: "minLength" gives MIN_LENGTH, while "minlength" matches nothing
            // and the method returns null.
            if (tag.equals(uri)) {
                return type;
            }
        }

        return null;
    }

    /**
     * Find the name associated with the tag given the
     * facet constants.
     *
     * @return The name associated with the given tag or
     *             null.
     */
    public static String getTypeName(final FacetType type) {
        // Returns null, not an empty string, when the type is null or has no entry in the map.
        return (String)FacetConstants.DISPLAY_TYPES.get(type);
    }

    /**
     * Return a List of supported facets given the schema base type object.
     *
     * @param type The schema base type object
     * @return The supported facets
     */
    public static List getSupportedFacets(Object type) {
        // A new list is made for each call, and it is returned empty for any argument that is
        // neither an XMLSchemaType nor a SchemaQName, including null.
        ArrayList  facets = new ArrayList();
        XMLSchemaType schemaType = null;

        if (type instanceof XMLSchemaType) {
            schemaType = (XMLSchemaType)type;

        } else if (type instanceof SchemaQName) {
            SchemaQName sqn = (SchemaQName)type;
            // Only the local part of the qualified name is passed to XMLSchemaUtils.getType; the
            // namespace is not checked here.
            schemaType = XMLSchemaUtils.getType(sqn.getLocalPart());
        } else {
            return facets;
        }

        /* Determine lengths */
        if (schemaType == XMLSchemaType.STRING ||
            schemaType == XMLSchemaType.NORMALIZED_STRING ||
            schemaType == XMLSchemaType.TOKEN ||
            schemaType == XMLSchemaType.BASE64_BINARY ||
            schemaType == XMLSchemaType.HEX_BINARY ||
            schemaType == XMLSchemaType.NAME ||
            schemaType == XMLSchemaType.QNAME ||
            schemaType == XMLSchemaType.NCNAME ||
            schemaType == XMLSchemaType.ANY_URI ||
            schemaType == XMLSchemaType.LANGUAGE ||
            schemaType == XMLSchemaType.ID ||
            schemaType == XMLSchemaType.IDREF ||
            schemaType == XMLSchemaType.IDREFS ||
            schemaType == XMLSchemaType.ENTITY ||
            schemaType == XMLSchemaType.ENTITIES ||
            schemaType == XMLSchemaType.NOTATION ||
            schemaType == XMLSchemaType.NMTOKEN ||
            schemaType == XMLSchemaType.NMTOKENS) {

            // Length facets go to string-like, binary, name and list types. Each of them allows
            // the fixed flag, because FacetFactory withholds it only from PATTERN and ENUMERATION.
            facets.add(FacetFactory.createFacet(FacetType.LENGTH));
            facets.add(FacetFactory.createFacet(FacetType.MIN_LENGTH));
            facets.add(FacetFactory.createFacet(FacetType.MAX_LENGTH));
        }

        /* Determine pattern */
        if (schemaType != XMLSchemaType.IDREFS &&
            schemaType != XMLSchemaType.ENTITIES &&
            schemaType != XMLSchemaType.NMTOKENS) {

            // For STRING the list is now LENGTH, MIN_LENGTH, MAX_LENGTH, PATTERN. IDREFS, ENTITIES
            // and NMTOKENS skip this step, while a null schemaType passes the test and still gets
            // PATTERN.
            facets.add(FacetFactory.createFacet(FacetType.PATTERN));
        }

        /* Determine "whitespace" */
        facets.add(FacetFactory.createFacet(FacetType.WHITE_SPACE));

        /* Determine "inclusive" */
        if (schemaType == XMLSchemaType.BYTE ||
            schemaType == XMLSchemaType.UNSIGNED_BYTE ||
            schemaType == XMLSchemaType.INTEGER ||
            schemaType == XMLSchemaType.POSITIVE_INTEGER ||
            schemaType == XMLSchemaType.NEGATIVE_INTEGER ||
            schemaType == XMLSchemaType.NON_NEGATIVE_INTEGER ||
            schemaType == XMLSchemaType.NON_POSITIVE_INTEGER ||
            schemaType == XMLSchemaType.INT ||
            schemaType == XMLSchemaType.UNSIGNED_INT ||
            schemaType == XMLSchemaType.LONG ||
            schemaType == XMLSchemaType.UNSIGNED_LONG ||
            schemaType == XMLSchemaType.SHORT ||
            schemaType == XMLSchemaType.UNSIGNED_SHORT ||
            schemaType == XMLSchemaType.DECIMAL ||
            schemaType == XMLSchemaType.FLOAT ||
            schemaType == XMLSchemaType.DOUBLE ||
            schemaType == XMLSchemaType.TIME ||
            schemaType == XMLSchemaType.DATE_TIME ||
            schemaType == XMLSchemaType.DURATION ||
            schemaType == XMLSchemaType.DATE ||
            schemaType == XMLSchemaType.DATE ||
            schemaType == XMLSchemaType.GMONTH ||
            schemaType == XMLSchemaType.GYEAR ||
            schemaType == XMLSchemaType.GYEAR_MONTH ||
            schemaType == XMLSchemaType.GDAY ||
            schemaType == XMLSchemaType.GMONTH_DAY) {

            // For INT, the list at this point is PATTERN, WHITE_SPACE and then these four bound
            // facets; the two digit facets below bring it to eight.
            facets.add(FacetFactory.createFacet(FacetType.MAX_INCLUSIVE));
            facets.add(FacetFactory.createFacet(FacetType.MAX_EXCLUSIVE));
            facets.add(FacetFactory.createFacet(FacetType.MIN_INCLUSIVE));
            facets.add(FacetFactory.createFacet(FacetType.MIN_EXCLUSIVE));
        }

        /* Determine "digits" */
        if (schemaType == XMLSchemaType.BYTE ||
            schemaType == XMLSchemaType.UNSIGNED_BYTE ||
            schemaType == XMLSchemaType.INTEGER ||
            schemaType == XMLSchemaType.POSITIVE_INTEGER ||
            schemaType == XMLSchemaType.NEGATIVE_INTEGER ||
            schemaType == XMLSchemaType.NON_NEGATIVE_INTEGER ||
            schemaType == XMLSchemaType.NON_POSITIVE_INTEGER ||
            schemaType == XMLSchemaType.INT ||
            schemaType == XMLSchemaType.UNSIGNED_INT ||
            schemaType == XMLSchemaType.LONG ||
            schemaType == XMLSchemaType.UNSIGNED_LONG ||
            schemaType == XMLSchemaType.SHORT ||
            schemaType == XMLSchemaType.UNSIGNED_SHORT ||
            schemaType == XMLSchemaType.DECIMAL) {

            // Only DECIMAL and the integer types reach this step. FLOAT, DOUBLE and the date and
            // time types received bounds above but get no digit facets.
            facets.add(FacetFactory.createFacet(FacetType.TOTAL_DIGITS));
            facets.add(FacetFactory.createFacet(FacetType.FRACTION_DIGITS));
        }

        // No list returned by this method includes ENUMERATION, whatever the base type.
        return facets;
    }
}
