package com.jalmedex.capestudio.common.wsdl.validation;

import static org.junit.jupiter.api.Assertions.*;

import com.jalmedex.capestudio.common.wsdl.extensions.XMLSchemaExtensibilityElement;
import com.jalmedex.capestudio.common.wsdl.io.WSDLReader;
import com.jalmedex.capestudio.common.wsdl.io.WSDLWriter;
import com.jalmedex.capestudio.common.xml.dom.WSDLContent;
import com.jalmedex.capestudio.common.xml.validation.ValidationResult;

import java.io.ByteArrayOutputStream;

import javax.wsdl.Definition;

import org.junit.jupiter.api.Test;

class WSDLValidatorTest {

    /** The schema uses the tns prefix declared only on wsdl:definitions. */
    static String wsdl(String partElement) {
        return "<definitions name='Quote' targetNamespace='urn:quote'"
            + " xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:tns='urn:quote'"
            + " xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' xmlns:xsd='http://www.w3.org/2001/XMLSchema'>"
            + "<types><xsd:schema targetNamespace='urn:quote'>"
            + "<xsd:complexType name='Price'><xsd:sequence><xsd:element name='value' type='xsd:double'/></xsd:sequence></xsd:complexType>"
            + "<xsd:element name='GetPrice' type='tns:Price'/>"
            + "</xsd:schema></types>"
            + "<message name='In'><part name='body' element='" + partElement + "'/></message>"
            + "<portType name='QuotePort'><operation name='get'><input message='tns:In'/></operation></portType>"
            + "<binding name='QuoteBinding' type='tns:QuotePort'><soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/>"
            + "<operation name='get'><soap:operation soapAction='get'/><input><soap:body use='literal'/></input></operation></binding>"
            + "<service name='QuoteService'><port name='p' binding='tns:QuoteBinding'><soap:address location='http://localhost:8080/quote'/></port></service>"
            + "</definitions>";
    }

    @Test
    void validWsdlHasNoErrorsAndAMissingPartElementIsReported() {
        ValidationResult ok = new WSDLValidator().validate(wsdl("tns:GetPrice"));
        assertFalse(ok.hasErrors(), ok.toString());

        ValidationResult bad = new WSDLValidator().validate(wsdl("tns:Missing"));
        assertTrue(bad.hasErrors());
    }

    /** Reading wraps the schema with the definition's namespaces; writing and reading again keeps it. */
    @Test
    void schemaSurvivesAReadWriteRoundTrip() throws Exception {
        Definition first = WSDLReader.readWSDL(null, new WSDLContent(wsdl("tns:GetPrice")).getDOM());
        XMLSchemaExtensibilityElement schema =
            (XMLSchemaExtensibilityElement) first.getTypes().getExtensibilityElements().get(0);
        assertEquals("urn:quote", schema.getContent().getNamespaces().get("tns"));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        WSDLWriter.writeWSDL(first, out);
        Definition second = WSDLReader.readWSDL(null, new WSDLContent(out.toString("UTF-8")).getDOM());

        XMLSchemaExtensibilityElement again =
            (XMLSchemaExtensibilityElement) second.getTypes().getExtensibilityElements().get(0);
        assertEquals("urn:quote", again.getContent().getTargetNamespace());
        assertEquals(1, second.getMessages().size());
        assertFalse(new WSDLValidator().validate(out.toString("UTF-8")).hasErrors());
    }
}
