/*
 * Defines a fixed set of four named HTTP binding extension kinds as singletons built through a
 * private constructor, so callers compare them by identity. getTypes lists all four in declaration
 * order, and getType maps a name back to its instance by scanning that list.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.util.Type;

/**
 * This class defines the extension types for CSHTTPBinding.
 */
public class CSHTTPType implements Type {

    private String _name;

    public static final CSHTTPType HTTP_URL_ENCODED     = new CSHTTPType("urlEncoded");
    public static final CSHTTPType HTTP_URL_REPLACEMENT = new CSHTTPType("urlReplacement");
    public static final CSHTTPType MIME_CONTENT         = new CSHTTPType("content");
    public static final CSHTTPType MIME_MIME_XML        = new CSHTTPType("mimeXML");

    private CSHTTPType(String name) {
        _name = name;
    }

    public String toString() {
        return getTypeName();
    }

    public String getTypeName() {
        return _name;
    }

    public static Object[] getTypes() {
        Object[] types = { HTTP_URL_ENCODED, HTTP_URL_REPLACEMENT, MIME_CONTENT, MIME_MIME_XML, };
        return types;
    }

    /**
     * A null name, or any name that does not exactly and case-sensitively match one of the four,
     * yields null; for example "content" returns MIME_CONTENT.
     */
    public static Object getType(String name) {
        if (name == null) {
            return null;
        }

        Object[] objs = getTypes();
        for (int i = 0; i < objs.length; i++) {
            if (name.equals(((CSHTTPType) objs[i]).getTypeName())) {
                return objs[i];
            }
        }

        return null;
    }

    public String[] getTypeNames() {
        // The public fields found on this class by reflection are handed to
        // StringUtils.toStringArray, which does the conversion to names.
        return StringUtils.toStringArray(this.getClass().getFields());
    }
}
