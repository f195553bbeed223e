package com.jalmedex.capestudio.xsltmapper.util;

public class SchemaLocationHelper{

    /**
     * Not implemented; always returns null.
     */
    public String addSchemaLocation(String schemaLocation, String xmlString){
        // Ignores both arguments.
        return null;
    }
}
