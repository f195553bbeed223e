/*
 * Names the kinds of a MIME binding part as three singletons built through a private constructor
 * and compared by identity. getTypes offers only content and mimeXML, and getType resolves a name
 * by scanning that list, so "body" resolves to null.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.util.Type;

/**
 * This class defines the extension types for mime binding parts.
 */
public class CSMIMEType implements Type {

    private String _name;

    public static final CSMIMEType MIME_CONTENT = new CSMIMEType("content");
    public static final CSMIMEType MIME_MIME_XML = new CSMIMEType("mimeXML");
    public static final CSMIMEType SOAP_BODY = new CSMIMEType("body");

    private CSMIMEType(String name) {
        _name = name;
    }

    public String toString() {
        return getTypeName();
    }

    public String getTypeName() {
        return _name;
    }

    public static Object[] getTypes() {
        Object[] types = { MIME_CONTENT, MIME_MIME_XML, };
        return types;
    }

    public static Object getType(String name) {
        if (name == null) {
            return null;
        }

        Object[] objs = getTypes();
        for (int i = 0; i < objs.length; i++) {
            if (name.equals(((CSMIMEType) objs[i]).getTypeName())) {
              return objs[i];
            }
        }

        return null;
    }

    /**
     * The public fields reflected on this class include SOAP_BODY, which getTypes leaves out;
     * StringUtils.toStringArray turns them into names.
     */
    public String[] getTypeNames() {
        return StringUtils.toStringArray(this.getClass().getFields());
    }
}
