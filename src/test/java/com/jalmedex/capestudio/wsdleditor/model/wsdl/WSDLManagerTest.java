/*
 * Exercises the WSDL manager's whole document cycle: building a definition from skeleton settings,
 * loading from a file path or an HTTP URL, saving to a new path, and replacing the model from
 * text. STOCK is a small SOAP document with an inline schema, two messages and one port type,
 * binding and service. Most checks read the serialized text from getWSDLContent or from the saved
 * file, so they test what the writer emits and not only the in-memory model. Several tests reopen
 * or reparse that output to confirm it still loads.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import static org.junit.jupiter.api.Assertions.*;

import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.UndoableEditListener;
import javax.wsdl.WSDLException;
import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The WSDL editor's File jobs on its model: new from the skeleton, open, load from a URL, save as,
 * and the text view's content going back into the model.
 */
public class WSDLManagerTest {

    /**
     * Public so that MessageManipulatorImplTest can load the same document. The input body is
     * use="encoded" with an encodingStyle and the output body is literal; the save tests check
     * that these attributes come back out.
     */
    public static final String STOCK =
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<definitions name=\"Stock\" targetNamespace=\"http://example.com/stock\""
        + " xmlns=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:tns=\"http://example.com/stock\""
        + " xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n"
        + "<types><xsd:schema targetNamespace=\"http://example.com/stock\"><xsd:complexType name=\"Quote\"><xsd:sequence>"
        + "<xsd:element name=\"price\" type=\"xsd:float\"/></xsd:sequence></xsd:complexType></xsd:schema></types>\n"
        + "<message name=\"GetQuoteRequest\"><part name=\"symbol\" type=\"xsd:string\"/></message>\n"
        + "<message name=\"GetQuoteResponse\"><part name=\"price\" type=\"xsd:float\"/></message>\n"
        + "<portType name=\"StockPortType\"><operation name=\"getQuote\">"
        + "<input message=\"tns:GetQuoteRequest\"/><output message=\"tns:GetQuoteResponse\"/></operation></portType>\n"
        + "<binding name=\"StockBinding\" type=\"tns:StockPortType\">"
        + "<soap:binding style=\"rpc\" transport=\"http://schemas.xmlsoap.org/soap/http\"/>"
        + "<operation name=\"getQuote\"><soap:operation soapAction=\"urn:getQuote\"/>"
        + "<input><soap:body use=\"encoded\" namespace=\"http://example.com/stock\""
        + " encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"/></input>"
        + "<output><soap:body use=\"literal\"/></output></operation></binding>\n"
        + "<service name=\"StockService\"><port name=\"StockPort\" binding=\"tns:StockBinding\">"
        + "<soap:address location=\"http://localhost:8080/stock\"/></port></service>\n"
        + "</definitions>\n";

    @TempDir
    Path dir;

    /**
     * The text is written as UTF-8 bytes, which matches the encoding named in the XML declaration.
     */
    static Path write(Path dir, String name, String text) throws Exception {
        Path file = dir.resolve(name);
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    void newWsdlFromTheNewDialogSettingsHasASoapBindingAndService() throws Exception {
        WSDLManager manager = new WSDLManager();
        // With these settings the skeleton must be named Calc and contain a SOAP binding, a SOAP
        // address and exactly one service.
        manager.createWSDLFile(new SkeletonWSDLSettings("Calc", "http://example.com/calc", true, true, true, true, false));

        String text = manager.getWSDLContent().toString();
        assertEquals("Calc", manager.getCSDefinition().getQName().getLocalPart());
        assertEquals(1, manager.getCSDefinition().getServices().size());
        assertTrue(text.contains("soap:binding"), text);
        assertTrue(text.contains("soap:address"), text);
    }

    @Test
    void openThenSaveAsWritesTheSoapExtensionsBack() throws Exception {
        WSDLManager manager = new WSDLManager();
        // The document is loaded from a plain file path string, not from a URL.
        manager.loadWSDL(write(dir, "Stock.wsdl", STOCK).toString());
        File saved = dir.resolve("Copy.wsdl").toFile();
        manager.saveWSDLAs(saved.getPath());

        String text = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("<soap:operation soapAction=\"urn:getQuote\""), text);
        assertTrue(text.contains("<soap:body") && text.contains("use=\"encoded\"")
                   && text.contains("encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\""), text);
        assertTrue(text.contains("<soap:address location=\"http://localhost:8080/stock\""), text);
        assertTrue(text.contains("<soap:binding style=\"rpc\""), text);

        // Loading the saved copy in a fresh manager shows that the output parses and still holds
        // both messages and the binding.
        WSDLManager reopened = new WSDLManager();
        reopened.loadWSDL(saved.getPath());
        assertEquals(2, reopened.getCSDefinition().getMessages().size());
        assertNotNull(reopened.getCSDefinition().getBinding(new QName("http://example.com/stock", "StockBinding")));
    }

    @Test
    void loadFromUrlReadsAWsdlServedOnLocalhost() throws Exception {
        // Port 0 lets the system choose a free port; the real port is read back from getAddress
        // when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/Stock.wsdl", exchange -> {
            byte[] body = STOCK.getBytes(StandardCharsets.UTF_8);
            // The body length is sent as the Content-Length, so the client knows where the
            // document ends.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            WSDLManager manager = new WSDLManager();
            manager.loadWSDL("http://localhost:" + server.getAddress().getPort() + "/Stock.wsdl");
            assertEquals("Stock", manager.getCSDefinition().getQName().getLocalPart());
        } finally {
            // Stopped with no delay, inside finally, so a failed load still frees the port.
            server.stop(0);
        }
    }

    @Test
    void textViewContentReplacesTheModel() throws Exception {
        WSDLManager manager = new WSDLManager();
        // All skeleton flags are false; the text set next replaces this definition completely.
        manager.createWSDLFile(new SkeletonWSDLSettings("Calc", "http://example.com/calc", false, false, false, false, false));
        manager.setWSDLContent(STOCK);
        assertEquals("Stock", manager.getCSDefinition().getQName().getLocalPart());
        // STOCK declares exactly one port type.
        assertEquals(1, manager.getCSDefinition().getPortTypes().size());
    }

    @Test
    void textViewContentKeepsTheEditorsListenersAndUndo() throws Exception {
        WSDLManager manager = new WSDLManager();
        manager.createWSDLFile(new SkeletonWSDLSettings("Calc", "http://example.com/calc", false, false, false, false, false));
        // Raw lists, so change events and undoable edits can be collected without naming their
        // types.
        List changes = new ArrayList();
        List edits = new ArrayList();
        UndoableEditListener undo = e -> edits.add(e.getEdit());
        manager.addChangeListener(changes::add);
        manager.addUndoableEditListener(undo);

        // Replacing the model from text must carry the listeners registered on the old definition
        // over to the new one.
        manager.setWSDLContent(STOCK);
        // The same undo listener is added a second time; the expected count of one edit shows that
        // a repeated registration must not double the delivery.
        manager.addUndoableEditListener(undo);
        // A single model edit after the swap must reach the change listener and produce exactly
        // one undoable edit.
        manager.getCSDefinition().setDocumentation("Quotes");

        assertFalse(changes.isEmpty());
        assertEquals(1, edits.size());
    }

    @Test
    void textViewContentThatIsNotWsdlIsRefusedAndTheModelKept() throws Exception {
        WSDLManager manager = new WSDLManager();
        manager.createWSDLFile(new SkeletonWSDLSettings("Calc", "http://example.com/calc", false, false, false, false, false));
        // Well-formed XML that is not WSDL must raise WSDLException, and the next check shows that
        // the Calc definition stays in place.
        assertThrows(WSDLException.class, () -> manager.setWSDLContent("<notes><note>hello</note></notes>"));
        assertEquals("Calc", manager.getCSDefinition().getQName().getLocalPart());
    }

    @Test
    void openingAMissingFileFails() {
        WSDLManager manager = new WSDLManager();
        // Any exception is accepted; the test only needs the load to fail.
        assertThrows(Exception.class, () -> manager.loadWSDL(dir.resolve("missing.wsdl").toString()));
    }

    @Test
    void soapElementsAreWrittenWithTheDocumentsOwnPrefixAndHeaderFaults() throws Exception {
        // Rebinds the SOAP namespace to the prefix ws and inserts a header carrying a headerfault
        // before the input body of the binding. The writer must then reuse the document's own
        // prefix and emit both header elements.
        String wsdl = STOCK.replace("xmlns:soap=", "xmlns:ws=").replace("soap:", "ws:")
            .replace("<input><ws:body", "<input><ws:header message=\"tns:GetQuoteRequest\" part=\"symbol\" use=\"literal\">"
                     + "<ws:headerfault message=\"tns:GetQuoteResponse\" part=\"price\" use=\"literal\"/></ws:header><ws:body");
        WSDLManager manager = new WSDLManager();
        manager.loadWSDL(write(dir, "Prefixed.wsdl", wsdl).toString());
        File saved = dir.resolve("Saved.wsdl").toFile();
        manager.saveWSDLAs(saved.getPath());

        String text = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("<ws:operation soapAction=\"urn:getQuote\""), text);
        assertTrue(text.contains("<ws:header message=\"tns:GetQuoteRequest\" part=\"symbol\""), text);
        assertTrue(text.contains("<ws:headerfault message=\"tns:GetQuoteResponse\" part=\"price\""), text);
        // No "soap:" anywhere in the output means no element was written with a fixed prefix.
        assertFalse(text.contains("soap:"), text);
    }
}
