/*
 * Checks WSDLValidator and the WSDL reader and writer against one small document-literal WSDL,
 * which wsdl builds and each test varies by string replacement. The valid base must pass. A
 * dangling part element and an undefined schema type must each produce errors, the undefined type
 * as a schema-library error that names it. Other cases cover a write-then-read round trip,
 * SOAP-encoded arrays, and an import with no location that follows an import with a file location.
 */
package com.jalmedex.capestudio.common.wsdl.validation;

import static org.junit.jupiter.api.Assertions.*;

import com.jalmedex.capestudio.common.wsdl.extensions.XMLSchemaExtensibilityElement;
import com.jalmedex.capestudio.common.wsdl.io.WSDLReader;
import com.jalmedex.capestudio.common.wsdl.io.WSDLWriter;
import com.jalmedex.capestudio.common.xml.dom.WSDLContent;
import com.jalmedex.capestudio.common.xml.validation.ValidationError;
import com.jalmedex.capestudio.common.xml.validation.ValidationResult;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.wsdl.Definition;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** WSDLValidator's checks; the schemas inside a WSDL go through the schema library (xerces) in its last step. */
class WSDLValidatorTest {

    /**
     * Two inline schemas: urn:quote imports urn:types by namespace only and uses its type; tns is
     * declared only on wsdl:definitions.
     */
    static String wsdl(String priceType) {
        // The priceType argument becomes the GetPrice element's type, so "t:Price" gives a valid
        // document and any other name points at a type urn:types does not define. Tests also edit
        // this text with exact replace calls, so changing its spelling breaks them.
        return "<definitions name='Quote' targetNamespace='urn:quote'"
            + " xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:tns='urn:quote' xmlns:t='urn:types'"
            + " xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' xmlns:xsd='http://www.w3.org/2001/XMLSchema'>"
            + "<types><xsd:schema targetNamespace='urn:quote'>"
            + "<xsd:import namespace='urn:types'/>"
            + "<xsd:element name='GetPrice' type='" + priceType + "'/>"
            + "</xsd:schema>"
            + "<xsd:schema targetNamespace='urn:types'>"
            + "<xsd:complexType name='Price'><xsd:sequence><xsd:element name='value' type='xsd:double'/></xsd:sequence></xsd:complexType>"
            + "</xsd:schema></types>"
            + "<message name='In'><part name='body' element='tns:GetPrice'/></message>"
            + "<portType name='QuotePort'><operation name='get'><input message='tns:In'/></operation></portType>"
            + "<binding name='QuoteBinding' type='tns:QuotePort'><soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/>"
            + "<operation name='get'><soap:operation soapAction='get'/><input><soap:body use='literal'/></input></operation></binding>"
            + "<service name='QuoteService'><port name='p' binding='tns:QuoteBinding'><soap:address location='http://localhost:8080/quote'/></port></service>"
            + "</definitions>";
    }

    @Test
    void validEmbeddedSchemasPassAndAMissingPartElementOrAnUndefinedTypeIsReported() {
        ValidationResult ok = new WSDLValidator().validate(wsdl("t:Price"));
        assertFalse(ok.hasErrors(), ok.toString());
        // The part now names tns:Missing, which no schema declares, so validation must report at
        // least one error.
        assertTrue(new WSDLValidator().validate(wsdl("t:Price").replace("element='tns:GetPrice'", "element='tns:Missing'")).hasErrors());

        ValidationResult bad = new WSDLValidator().validate(wsdl("t:Nowhere"));
        String schemaReason = null;
        for (ValidationError error : bad.getErrors()) {
            // The test treats code 1003 as the error raised by the schema-library step; if several
            // errors carry that code, the last message is kept.
            if (error.getCode() == 1003) {
                schemaReason = error.getMessage();
            }
        }
        assertNotNull(schemaReason, bad.toString());
        // The message has to mention both the undefined QName and the words "type definition".
        assertTrue(schemaReason.contains("t:Nowhere") && schemaReason.contains("type definition"), schemaReason);
    }

    /** Reading wraps the schema with the definition's namespaces; writing and reading again keeps it. */
    @Test
    void schemaSurvivesAReadWriteRoundTrip() throws Exception {
        // The schema element declares no tns of its own, so finding tns in its content's
        // namespaces in the next assertion shows the reader carried it over from definitions.
        Definition first = WSDLReader.readWSDL(null, new WSDLContent(wsdl("t:Price")).getDOM());
        XMLSchemaExtensibilityElement schema =
            (XMLSchemaExtensibilityElement) first.getTypes().getExtensibilityElements().get(0);
        assertEquals("urn:quote", schema.getContent().getNamespaces().get("tns"));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        WSDLWriter.writeWSDL(first, out);
        // The written bytes are decoded as UTF-8 and parsed again, so anything the writer drops
        // shows up in the checks that follow.
        Definition second = WSDLReader.readWSDL(null, new WSDLContent(out.toString("UTF-8")).getDOM());

        XMLSchemaExtensibilityElement again =
            (XMLSchemaExtensibilityElement) second.getTypes().getExtensibilityElements().get(0);
        assertEquals("urn:quote", again.getContent().getTargetNamespace());
        assertEquals(1, second.getMessages().size());
        assertFalse(new WSDLValidator().validate(out.toString("UTF-8")).hasErrors());
    }

    /** rpc/encoded arrays import the SOAP encoding namespace without a location. */
    @Test
    void soapEncodedArrayResolvesWithoutALocation() {
        // Replaces the Price type with an array restricting enc:Array, adds an import of the SOAP
        // encoding namespace with no location, and declares the enc and wsdl prefixes on
        // definitions so the new references resolve.
        String encoded = wsdl("t:Price").replace(
            "<xsd:complexType name='Price'><xsd:sequence><xsd:element name='value' type='xsd:double'/></xsd:sequence></xsd:complexType>",
            "<xsd:import namespace='http://schemas.xmlsoap.org/soap/encoding/'/>"
            + "<xsd:complexType name='Price'><xsd:complexContent><xsd:restriction base='enc:Array'>"
            + "<xsd:attribute ref='enc:arrayType' wsdl:arrayType='xsd:double[]'/></xsd:restriction></xsd:complexContent></xsd:complexType>")
            .replace("<definitions ", "<definitions xmlns:enc='http://schemas.xmlsoap.org/soap/encoding/'"
            + " xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' ");
        ValidationResult result = new WSDLValidator().validate(encoded);
        // No errors are expected, so the validator has to resolve enc:Array although no
        // schemaLocation is given for it.
        assertFalse(result.hasErrors(), result.toString());
    }

    /**
     * The part's element is in urn:types, whose xsd:import has no location; the import before it
     * points at a file for urn:a. The element is still found in the WSDL's own urn:types schema.
     */
    @Test
    void importWithoutALocationDoesNotTakeThePreviousImportsFile(@TempDir Path dir) throws Exception {
        Path a = dir.resolve("a.xsd");
        Files.write(a, ("<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:a'>"
            + "<xsd:element name='Other' type='xsd:string'/></xsd:schema>").getBytes("UTF-8"));
        // The urn:a import gets a file URI and is placed before the urn:types import; urn:types
        // gains a global Quote element, and the message part now refers to t:Quote.
        String twoImports = wsdl("t:Price")
            .replace("<xsd:import namespace='urn:types'/>",
                "<xsd:import namespace='urn:a' schemaLocation='" + a.toUri() + "'/><xsd:import namespace='urn:types'/>")
            .replace("<xsd:complexType name='Price'>", "<xsd:element name='Quote' type='xsd:double'/><xsd:complexType name='Price'>")
            .replace("element='tns:GetPrice'", "element='t:Quote'");
        ValidationResult result = new WSDLValidator().validate(twoImports);
        // Passing means t:Quote was found in the inline urn:types schema; if the second import had
        // reused a.xsd, which declares only Other, Quote would be missing.
        assertFalse(result.hasErrors(), result.toString());
    }
}
