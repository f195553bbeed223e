/*
 * Wraps TextSchemaProcessor so that the licence check for the text schema editor feature comes
 * from one cached value. Each constructor hands its schema source to the superclass, and
 * isLicensed returns the flag read when the class loads.
 */
package com.jalmedex.capestudio.textschemaeditor.utils;

import com.jalmedex.licensing.FeatureSet;
import com.jalmedex.licensing.LicenseManager;
import com.jalmedex.serialization.textschema.TextSchemaException;
import com.jalmedex.serialization.textschema.TextSchemaProcessor;
import com.jalmedex.xml.schema.som.Schema;

import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import org.xml.sax.InputSource;

/**
 * Subclass of TextSchemaProcessor which can adapt behaviour depending on whether
 * the TEXT_SCHEMA_EDITOR feature is licensed.
 */
public class EditorTextSchemaProcessor extends TextSchemaProcessor {
    /**
     * The lookup runs once, during class initialization, so every instance reports the same result
     * and a later licence change in the same run is not seen.
     */
    private static final boolean IS_LICENSED = 
        LicenseManager.getInstance().isEnabled(FeatureSet.TEXT_SCHEMA_EDITOR);
    
    /**
     * All five constructors only delegate, so any TextSchemaException comes from the superclass.
     */
    public EditorTextSchemaProcessor(Schema schema) throws TextSchemaException {
        super(schema);
    }
    
    public EditorTextSchemaProcessor(URL base, String uri) throws TextSchemaException {
        super(base, uri);
    }
    
    public EditorTextSchemaProcessor(Reader schema, URL url) throws TextSchemaException {
        super(schema, url);
    }
    
    public EditorTextSchemaProcessor(InputStream schema, URL url) throws TextSchemaException {
        super(schema, url);
    }
    
    public EditorTextSchemaProcessor(InputSource schema, URL url) throws TextSchemaException {
        super(schema, url);
    }
    
    /**
     * Returns the cached flag rather than asking the licence manager on each call.
     */
    protected boolean isLicensed() {
        return IS_LICENSED;
    }
}
