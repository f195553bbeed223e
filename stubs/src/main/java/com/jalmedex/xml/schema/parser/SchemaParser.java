/*
 * Stand-in for the maker's schema library (com.jalmedex.xml.schema.parser.SchemaParser): reads
 * schema text into the model of its SchemaManager.
 */
package com.jalmedex.xml.schema.parser;

import java.io.IOException;

import org.xml.sax.InputSource;

import com.jalmedex.xml.schema.SchemaValidityException;
import com.jalmedex.xml.schema.som.Schema;
import com.jalmedex.xml.schema.som.SchemaManager;

public class SchemaParser {

    private final SchemaManager manager;

    public SchemaParser(SchemaManager manager) {
        this.manager = manager;
    }

    /**
     * Text that is not well formed or not a schema is refused. With validate, xerces also checks
     * the schema (see SchemaManager.loadSchema); without, it is only read, so an editor can still
     * show a schema that names a type not written yet.
     */
    public Schema parse(InputSource source, boolean validate) throws IOException, SchemaValidityException {
        return manager.loadSchema(SchemaManager.parse(source).getDocumentElement(), source.getSystemId(), validate);
    }
}
