/*
 * Stand-in for the maker's type mapping (com.jalmedex.serialization.CCTypeMapping): a JAX-RPC
 * TypeMapping shell handed to the XML reader; the mapping itself follows the generated classes.
 */
package com.jalmedex.serialization;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.DeserializerFactory;
import javax.xml.rpc.encoding.SerializerFactory;
import javax.xml.rpc.encoding.TypeMapping;

public class CCTypeMapping implements TypeMapping {

    private String[] encodings = { "" };

    public String[] getSupportedEncodings() {
        return encodings;
    }

    public void setSupportedEncodings(String[] encodingStyleURIs) {
        encodings = encodingStyleURIs;
    }

    public boolean isRegistered(Class javaType, QName xmlType) {
        return false;
    }

    public void register(Class javaType, QName xmlType, SerializerFactory sf, DeserializerFactory dsf) {
    }

    public SerializerFactory getSerializer(Class javaType, QName xmlType) {
        return null;
    }

    public DeserializerFactory getDeserializer(Class javaType, QName xmlType) {
        return null;
    }

    public void removeSerializer(Class javaType, QName xmlType) {
    }

    public void removeDeserializer(Class javaType, QName xmlType) {
    }
}
