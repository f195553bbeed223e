/*
 * Stand-in for the maker's SOAP runtime server (the "ccx" context) that hosted the UDDI endpoints: the
 * JDK's com.sun.net.httpserver on localhost serving /ccx/inquire (InquireSoapServer) and /ccx/publish
 * (PublishSoapServer) over HTTP (-Dccx.port, default 8000) and both again over HTTPS
 * (-Dccx.https.port, default 8443, 0 for none) with a self-signed localhost certificate that keytool
 * makes in the keystore file ClientTransport names (-Dccx.keystore). The first Body element names the
 * method; its content is read into the method's argument; the answer is written as the element named
 * after its class (businessList, tModelDetail, ...). A DispositionReport thrown becomes a Client fault
 * carrying it, anything else a Server fault with E_fatalError; a null answer is an empty Body.
 */
package com.jalmedex.uddi.host;

import com.jalmedex.capeconnect.soap.proxy.dynamic.ServiceInvocationHandler;
import com.jalmedex.capeconnect.transport.ClientTransport;
import com.jalmedex.capestudio.uddi.server.DispositionReport;
import com.jalmedex.capestudio.uddi.server.ErrInfo;
import com.jalmedex.capestudio.uddi.server.InquireSoapServer;
import com.jalmedex.capestudio.uddi.server.PublishSoapServer;
import com.jalmedex.capestudio.uddi.server.Result;
import com.jalmedex.serialization.xml.XmlBinder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class UDDISoapHost {

    public static final String UDDI_NS = "urn:uddi-org:api_v2";

    private static final String SOAP_ENV = ServiceInvocationHandler.SOAP_ENV;

    private final HttpServer http;

    private HttpsServer https;

    /** Starts the host on localhost; an httpsPort of 0 serves no HTTPS. */
    public UDDISoapHost(int port, int httpsPort) throws Exception {
        InetAddress local = InetAddress.getLoopbackAddress();
        HttpHandler inquire = handler(new InquireSoapServer());
        HttpHandler publish = handler(new PublishSoapServer());
        http = HttpServer.create(new InetSocketAddress(local, port), 0);
        http.createContext("/ccx/inquire", inquire);
        http.createContext("/ccx/publish", publish);
        http.start();
        if (httpsPort > 0) {
            https = HttpsServer.create(new InetSocketAddress(local, httpsPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/ccx/inquire", inquire);
            https.createContext("/ccx/publish", publish);
            https.start();
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        if (https != null)
            https.stop(0);
    }

    public static void main(String[] args) throws Exception {
        UDDISoapHost host = new UDDISoapHost(Integer.getInteger("ccx.port", 8000),
                Integer.getInteger("ccx.https.port", 8443));
        System.out.println("UDDI SOAP host: http://localhost:" + host.getPort() + "/ccx/inquire and /ccx/publish"
                + (host.https == null ? "" : ", https://localhost:" + host.https.getAddress().getPort() + "/ccx/publish"));
    }

    private static HttpHandler handler(Object server) {
        return exchange -> {
            int status = 200;
            String answer;
            try {
                answer = answer(server, exchange);
            } catch (InvocationTargetException e) {
                status = 500;
                answer = fault(e.getCause());
            } catch (Exception e) {
                status = 500;
                answer = fault(e);
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        };
    }

    private static String answer(Object server, HttpExchange exchange) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
        List<Element> bodies = XmlBinder.children(envelope, "Body");
        List<Element> requests = bodies.isEmpty() ? bodies : XmlBinder.children(bodies.get(0), null);
        if (requests.isEmpty())
            throw new IllegalArgumentException("No request element in the SOAP Body");
        Element request = requests.get(0);
        Method method = null;
        for (Method m : server.getClass().getMethods())
            if (UDDI_NS.equals(request.getNamespaceURI()) && m.getName().equals(XmlBinder.localName(request))
                    && m.getParameterTypes().length == 1)
                method = m;
        if (method == null)
            throw new IllegalArgumentException("Unknown operation {" + request.getNamespaceURI() + "}"
                    + XmlBinder.localName(request));
        Object result = method.invoke(server, XmlBinder.read(request, method.getParameterTypes()[0]));
        Document doc = ServiceInvocationHandler.newEnvelope();
        if (result != null)
            XmlBinder.write(body(doc), UDDI_NS, elementName(result), result);
        return ServiceInvocationHandler.toText(doc);
    }

    private static String fault(Throwable t) {
        try {
            DispositionReport report;
            String code;
            if (t instanceof DispositionReport) {
                report = (DispositionReport) t;
                code = "SOAP-ENV:Client";
            } else {
                ErrInfo info = new ErrInfo();
                info.setErrCode("E_fatalError");
                Result result = new Result();
                result.setErrno(10500);
                result.setErrInfo(info);
                report = new DispositionReport(new Result[] { result });
                report.setGeneric("2.0");
                code = "SOAP-ENV:Server";
            }
            Document doc = ServiceInvocationHandler.newEnvelope();
            Element fault = doc.createElementNS(SOAP_ENV, "SOAP-ENV:Fault");
            body(doc).appendChild(fault);
            fault.appendChild(doc.createElement("faultcode")).setTextContent(code);
            fault.appendChild(doc.createElement("faultstring")).setTextContent(
                    t instanceof DispositionReport ? "Client Error" : String.valueOf(t));
            Element detail = doc.createElement("detail");
            fault.appendChild(detail);
            XmlBinder.write(detail, UDDI_NS, "dispositionReport", report);
            return ServiceInvocationHandler.toText(doc);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String elementName(Object result) {
        String name = result.getClass().getSimpleName();
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    private static Element body(Document doc) {
        return (Element) doc.getDocumentElement().getFirstChild();
    }

    /** The localhost certificate, made by keytool into the keystore file on first use. */
    private static SSLContext sslContext() throws Exception {
        File file = ClientTransport.keystoreFile();
        if (!file.isFile()) {
            String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "ccx", "-keyalg", "RSA",
                    "-keystore", file.getPath(), "-storetype", "PKCS12", "-storepass", ClientTransport.KEYSTORE_PASSWORD,
                    "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-validity", "3650")
                    .inheritIO().start();
            if (p.waitFor() != 0)
                throw new IllegalStateException("keytool could not make " + file);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ClientTransport.localKeystore(), ClientTransport.KEYSTORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }
}
