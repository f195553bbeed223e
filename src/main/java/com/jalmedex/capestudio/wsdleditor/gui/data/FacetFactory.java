package com.jalmedex.capestudio.wsdleditor.gui.data;

/**
 * The facet factory, which decides whether a created facet
 * allows its fixed status to be set.
 */
public class FacetFactory {

    /* private members */
    private static final boolean  FIXED_ALLOWED = true;

    /**
     * Create a facet.
     *
     * @param type The facet type
     */
    public static Facet createFacet(FacetType type) {
        // Enumeration and pattern facets are created without fixed support; every other type
        // allows it.
        if (type == FacetType.ENUMERATION || type == FacetType.PATTERN) {
            return new Facet(type);
        }
        return new Facet(type, FIXED_ALLOWED);
    }
}
