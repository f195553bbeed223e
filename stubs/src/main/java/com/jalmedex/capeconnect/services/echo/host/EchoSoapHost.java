/*
 * Stand-in for the service under test that the WSDL tester calls (a SOAP service deployed on the
 * maker's runtime server, http://host:8000/ccx/<service>): the JDK's com.sun.net.httpserver on
 * localhost (-Dtester.port, default 8100) at /ccx/echo. A POSTed envelope is answered with
 * <name>Response (same namespace) carrying copies of the request element's parameters; a request it
 * cannot read (not XML, no Envelope/Body, empty Body) gets HTTP 500 with a SOAP Client fault. A GET
 * (e.g. /ccx/echo?wsdl) returns wsdltester/EchoService.wsdl with its address set to this host's port.
 */
package com.jalmedex.capeconnect.services.echo.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class EchoSoapHost {

    public static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public static final String PATH = "/ccx/echo";

    private final HttpServer http;

    /** Starts the host on localhost; port 0 takes a free one. */
    public EchoSoapHost(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(PATH, this::handle);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The service address, the one the served WSDL names. */
    public String getAddress() {
        return "http://localhost:" + getPort() + PATH;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        EchoSoapHost host = new EchoSoapHost(Integer.getInteger("tester.port", 8100));
        System.out.println("Echo SOAP service: " + host.getAddress() + " (WSDL: " + host.getAddress() + "?wsdl)");
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        int status = 200;
        String answer;
        if ("GET".equals(exchange.getRequestMethod())) {
            try (InputStream in = EchoSoapHost.class.getResourceAsStream("/wsdltester/EchoService.wsdl")) {
                answer = new String(in.readAllBytes(), StandardCharsets.UTF_8)
                        .replace("http://localhost:8100" + PATH, getAddress());
            }
        } else {
            try {
                answer = echo(exchange.getRequestBody());
            } catch (Exception e) {
                status = 500;
                answer = fault("Cannot read the request: " + e.getMessage());
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String echo(InputStream body) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element envelope = factory.newDocumentBuilder().parse(body).getDocumentElement();
        if (!SOAP_ENV.equals(envelope.getNamespaceURI()) || !"Envelope".equals(envelope.getLocalName()))
            throw new IllegalArgumentException("the document is not a SOAP Envelope");
        Element request = firstChild(firstChild(envelope, "Body"), null);
        if (request == null)
            throw new IllegalArgumentException("the SOAP Body holds no request element");
        Document doc = envelope();
        Element reply = doc.createElementNS(request.getNamespaceURI(),
                (request.getPrefix() == null ? "" : request.getPrefix() + ":") + request.getLocalName() + "Response");
        for (Node n = request.getFirstChild(); n != null; n = n.getNextSibling())
            reply.appendChild(doc.importNode(n, true));
        doc.getDocumentElement().getFirstChild().appendChild(reply);
        return text(doc);
    }

    private static String fault(String message) {
        try {
            Document doc = envelope();
            Element fault = doc.createElementNS(SOAP_ENV, "SOAP-ENV:Fault");
            fault.appendChild(doc.createElement("faultcode")).setTextContent("SOAP-ENV:Client");
            fault.appendChild(doc.createElement("faultstring")).setTextContent(message);
            doc.getDocumentElement().getFirstChild().appendChild(fault);
            return text(doc);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first child element (of the given local name, or any); null if none or parent is null. */
    private static Element firstChild(Element parent, String localName) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName())))
                return (Element) n;
        if (localName != null)
            throw new IllegalArgumentException("the SOAP Envelope has no " + localName);
        return null;
    }

    private static Document envelope() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element envelope = doc.createElementNS(SOAP_ENV, "SOAP-ENV:Envelope");
        doc.appendChild(envelope).appendChild(doc.createElementNS(SOAP_ENV, "SOAP-ENV:Body"));
        return doc;
    }

    private static String text(Document doc) throws Exception {
        StringWriter out = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
        return out.toString();
    }
}
