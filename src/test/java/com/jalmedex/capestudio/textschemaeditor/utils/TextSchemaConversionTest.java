package com.jalmedex.capestudio.textschemaeditor.utils;

import static org.junit.jupiter.api.Assertions.*;

import com.jalmedex.capestudio.textschemaeditor.types.Field;
import com.jalmedex.capestudio.textschemaeditor.types.RecurringGroup;
import com.jalmedex.serialization.textschema.TextSchemaException;
import com.jalmedex.serialization.textschema.TextSchemaProcessor;
import com.jalmedex.serialization.textschema.impl.TokenTrackerImpl;
import com.jalmedex.serialization.textschema.tokens.TextSchemaToken;
import com.jalmedex.serialization.textschema.tokens.TextSchemaTokenType;
import com.jalmedex.xml.schema.som.Schema;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The text schema conversion behind Schema > Validate: schemas made by the import wizard's group
 * (GroupHelper) or read by TextSchemaHelper, turned into XML by the processor, which
 * EditorTextSchemaProcessor only allows when the feature is licensed.
 */
class TextSchemaConversionTest {

    @BeforeAll
    static void home() {
        // A home passed in as a system property is kept; otherwise "home" under the working
        // directory is used.
        if (System.getProperty("jalmedex.home") == null) {
            System.setProperty("jalmedex.home", new java.io.File("home").getAbsolutePath());
        }
    }

    /**
     * HEAD opens a root File of newline-separated rows, and each caller supplies the row's content
     * type before TAIL closes it.
     */
    private static final String HEAD = "<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema'"
            + " xmlns:ts='http://schemas.jalmedex.com/2003/02/TextSchema' xmlns:tns='urn:t' targetNamespace='urn:t'"
            + " ts:rootElement='tns:File'><xsd:element name='File'><xsd:complexType><xsd:sequence ts:separator='\\n'>"
            + "<xsd:element name='row' minOccurs='0' maxOccurs='unbounded' ts:occurSeparator='\\n+'><xsd:complexType>";
    private static final String TAIL = "</xsd:complexType></xsd:element></xsd:sequence></xsd:complexType></xsd:element></xsd:schema>";

    private static String convert(Schema schema, String text, TokenTrackerImpl tokens) throws Exception {
        TextSchemaProcessor processor = new TextSchemaProcessor(schema);
        processor.setTokenTracker(tokens);
        StringWriter xml = new StringWriter();
        processor.textToXml(new StringReader(text), xml);
        return xml.toString();
    }

    private static Schema schema(String rows) throws Exception {
        return TextSchemaHelper.toSchema(HEAD + rows + TAIL);
    }

    @Test
    void importedCsvBecomesXmlWithQuotingAndTokens() throws Exception {
        // The third field of the first row is quoted and holds a comma and doubled quotes.
        String csv = "Smith,42,\"a, \"\"b\"\"\"\nJones,7,c";
        RecurringGroup group = GroupHelper.createRecurringGroup(csv);
        TokenTrackerImpl tokens = new TokenTrackerImpl();

        String xml = convert(TextSchemaHelper.toSchema(TextSchemaHelper.toString(group.toSchema())), csv, tokens);

        assertTrue(xml.contains("<record><field1>Smith</field1><field2>42</field2><field3>a, &quot;b&quot;</field3></record>"
                + "<record><field1>Jones</field1><field2>7</field2><field3>c</field3></record>"), xml);
        assertTrue(xml.contains("<ns0:File xmlns:ns0="), xml);
        TextSchemaToken quoted = (TextSchemaToken) tokens.getTokens().stream()
                .filter(t -> ((TextSchemaToken) t).getType() == TextSchemaTokenType.QUOTED).findFirst().get();
        // "Smith,42," is 9 characters, so the quoted field starts at 9; the quoted text with its
        // quotes, "a, ""b""", is 10 characters.
        assertEquals(9, quoted.getStart());
        assertEquals(10, quoted.getLength());
        assertEquals("/ns0:File[1]/record[1]/field3[1]", quoted.getInstanceXPath());
        List all = tokens.getTokens();
        TextSchemaToken last = (TextSchemaToken) all.get(all.size() - 1);
        assertEquals("/ns0:File[1]/record[2]/field3[1]", last.getInstanceXPath());
        // The last token is the final "c", one character before the end of the text.
        assertEquals(csv.length() - 1, last.getStart());
    }

    @Test
    void anUnclosedQuoteIsImportedAsPlainText() {
        RecurringGroup group = GroupHelper.createRecurringGroup("Smith,42,London\nJones,\"7,Paris");

        // The unclosed quote on the second row does not change the field count taken from the
        // first row.
        assertEquals(3, group.getFields().length);
    }

    @Test
    void aFieldsPreferredTagsAreReadBack() throws Exception {
        Field field = new Field("f");
        field.setStartTag("<");
        field.setPreferredStartTag("<");
        // The end tag is kept in its escaped form, and the preferred one with a real newline; both
        // must survive the round trip.
        field.setEndTag(">\\n");
        field.setPreferredEndTag(">\n");
        field.setOccurrenceSeparator(";");
        field.setPreferredOccurrenceSeparator("; ");
        Field read = new Field("f");

        read.fromElement(field.toElement());

        assertEquals(field, read);
    }

    @Test
    void crLfLineEndsGetOneMarkerEach() {
        String shown = TextSchemaHelper.replace("a,b\r\nc,d\r\n");

        // Each "\r\n" becomes a marker plus "\n", not two markers.
        assertEquals("a,b\u00ac\nc,d\u00ac\n", shown);
        // Unreplace drops the marker and leaves only "\n", so the carriage returns are not brought
        // back.
        assertEquals("a,b\nc,d\n", TextSchemaHelper.unreplace(shown));
    }

    @Test
    void theEditorsProcessorRefusesWithoutALicence() throws Exception {
        Schema schema = schema("<xsd:sequence><xsd:element name='a' type='xsd:string'/></xsd:sequence>");
        TokenTrackerImpl tokens = new TokenTrackerImpl();
        EditorTextSchemaProcessor processor = new EditorTextSchemaProcessor(schema);
        processor.setTokenTracker(tokens);

        TextSchemaException refused = assertThrows(TextSchemaException.class,
                () -> processor.textToXml(new StringReader("x"), new StringWriter()));
        assertTrue(refused.getMessage().contains("not licensed"));
        // The refusal comes before any token is recorded.
        assertTrue(tokens.getTokens().isEmpty());
    }
}
