/*
 * Stand-in for the maker's runtime deployment server (the "ccx" context's cc-authenticate and cc-deploy
 * applications): the JDK's com.sun.net.httpserver on localhost (-Dccx.port, default 8000).
 * cc-authenticate's login answers a session token when the user and password are the server's
 * (-Dccdeploy.user and -Dccdeploy.password, default admin and admin), else the fault "Authentication
 * failed". The cc-deploy operations need a token in the SOAP header. deployLocalWebService and
 * deployLocalWebApp take (name, archive path on this machine, overwrite, ...) as the deploy tasks send
 * them, check that the file is a zip archive, keep the application under the name (the file name
 * without extension when the name is empty; an existing one only with overwrite) and answer its
 * endpoint http://localhost:<port>/ccx/<name> (a web application: http://localhost:<port>/<name>/).
 * GET <service endpoint>?wsdl serves the first .wsdl file of the deployed archive. Uploads (the remote
 * operations) are refused. A request's arguments are the children of the operation element named
 * after the interface's parameters, as ServiceInvocationHandler writes them; a refusal is a SOAP fault
 * with the reason as faultstring.
 */
package com.jalmedex.capeconnect.services.deploy.host;

import com.jalmedex.capeconnect.security.authentication.CCAuthenticate;
import com.jalmedex.capeconnect.soap.proxy.dynamic.ServiceInvocationHandler;
import com.jalmedex.serialization.xml.XmlBinder;
import com.jalmedex.tools.deployment.client.ApplicationInfo;
import com.jalmedex.tools.deployment.client.DeploymentInfo;
import com.jalmedex.tools.deployment.client.DeploymentService;
import com.jalmedex.tools.deployment.client.TransportInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.activation.DataHandler;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DeploymentSoapHost {

    private final HttpServer http;

    private final String user;

    private final String password;

    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    private final Map<String, File> services = new ConcurrentHashMap<String, File>();

    private final Map<String, File> webApps = new ConcurrentHashMap<String, File>();

    /** Starts the server on localhost (port 0: any free port) accepting this one login. */
    public DeploymentSoapHost(int port, String user, String password) throws IOException {
        this.user = user;
        this.password = password;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/ccx/cc-authenticate", handler(CCAuthenticate.class, new Authenticate(), false));
        http.createContext("/ccx/cc-deploy", handler(DeploymentService.class, new Deployer(), true));
        http.createContext("/ccx/", this::wsdl);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        DeploymentSoapHost host = new DeploymentSoapHost(Integer.getInteger("ccx.port", 8000),
                System.getProperty("ccdeploy.user", "admin"), System.getProperty("ccdeploy.password", "admin"));
        System.out.println("Deployment server: http://localhost:" + host.getPort() + "/ccx/cc-deploy (login "
                + host.user + ")");
    }

    private HttpHandler handler(Class service, Object implementation, boolean loginNeeded) {
        return exchange -> {
            int status = 200;
            String answer;
            try {
                answer = answer(service, implementation, loginNeeded, exchange);
            } catch (InvocationTargetException e) {
                status = 500;
                answer = fault(e.getCause());
            } catch (Exception e) {
                status = 500;
                answer = fault(e);
            }
            send(exchange, status, answer.getBytes(StandardCharsets.UTF_8));
        };
    }

    private String answer(Class service, Object implementation, boolean loginNeeded, HttpExchange exchange)
            throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
        if (loginNeeded) {
            List<Element> headers = XmlBinder.children(envelope, "Header");
            List<Element> token = headers.isEmpty() ? headers : XmlBinder.children(headers.get(0), "token");
            if (token.isEmpty() || !tokens.contains(token.get(0).getTextContent()))
                throw new RemoteException("Authentication failed: log in first");
        }
        List<Element> bodies = XmlBinder.children(envelope, "Body");
        List<Element> requests = bodies.isEmpty() ? bodies : XmlBinder.children(bodies.get(0), null);
        if (requests.isEmpty())
            throw new IllegalArgumentException("No request element in the SOAP Body");
        Element request = requests.get(0);
        Method method = null;
        for (Method m : service.getMethods())
            if (m.getName().equals(XmlBinder.localName(request)))
                method = m;
        if (method == null)
            throw new IllegalArgumentException("Unknown operation " + XmlBinder.localName(request));
        Parameter[] parameters = method.getParameters();
        Object[] args = new Object[parameters.length];
        for (int i = 0; i < args.length; i++) {
            Class type = parameters[i].getType();
            List<Element> found = XmlBinder.children(request, parameters[i].getName());
            if (type.isArray()) {
                args[i] = Array.newInstance(type.getComponentType(), found.size());
                for (int k = 0; k < found.size(); k++)
                    Array.set(args[i], k, XmlBinder.read(found.get(k), type.getComponentType()));
            } else if (!found.isEmpty() && type != DataHandler.class) {
                args[i] = XmlBinder.read(found.get(0), type);
            } else if (type == boolean.class) {
                args[i] = Boolean.FALSE;
            }
        }
        Object result = method.invoke(implementation, args);
        Document doc = ServiceInvocationHandler.newEnvelope();
        Element body = (Element) doc.getDocumentElement().getFirstChild();
        String ns = request.getNamespaceURI();
        if (result instanceof String || result != null && result.getClass().isArray()) {
            Element response = doc.createElementNS(ns, method.getName() + "Response");
            body.appendChild(response);
            XmlBinder.write(response, ns, "result", result);
        } else if (result != null) {
            XmlBinder.write(body, ns, method.getName() + "Response", result);
        }
        return ServiceInvocationHandler.toText(doc);
    }

    private static String fault(Throwable t) {
        try {
            Document doc = ServiceInvocationHandler.newEnvelope();
            Element fault = doc.createElementNS(ServiceInvocationHandler.SOAP_ENV, "SOAP-ENV:Fault");
            doc.getDocumentElement().getFirstChild().appendChild(fault);
            fault.appendChild(doc.createElement("faultcode"))
                    .setTextContent(t instanceof RemoteException ? "SOAP-ENV:Client" : "SOAP-ENV:Server");
            fault.appendChild(doc.createElement("faultstring"))
                    .setTextContent(t instanceof RemoteException ? t.getMessage() : String.valueOf(t));
            return ServiceInvocationHandler.toText(doc);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** GET /ccx/<service>?wsdl: the first .wsdl file of the service's archive. */
    private void wsdl(HttpExchange exchange) throws IOException {
        File archive = services.get(exchange.getRequestURI().getPath().substring("/ccx/".length()));
        byte[] wsdl = null;
        if (archive != null && "wsdl".equalsIgnoreCase(exchange.getRequestURI().getQuery())) {
            try (ZipFile zip = new ZipFile(archive)) {
                for (ZipEntry entry : java.util.Collections.list(zip.entries()))
                    if (wsdl == null && entry.getName().endsWith(".wsdl"))
                        wsdl = zip.getInputStream(entry).readAllBytes();
            }
        }
        if (wsdl == null)
            send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
        else
            send(exchange, 200, wsdl);
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private class Authenticate implements CCAuthenticate {
        public String login(String username, String pw) throws RemoteException {
            if (!user.equals(username) || !password.equals(pw))
                throw new RemoteException("Authentication failed for user " + username);
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            return token;
        }
    }

    private class Deployer implements DeploymentService {

        private DeploymentInfo deploy(Map<String, File> apps, String name, String path, boolean overwrite,
                String prefix, String suffix) throws RemoteException {
            File file = new File(path == null ? "" : path);
            try (ZipFile zip = new ZipFile(file)) {
                // only checks that the file is an archive
            } catch (IOException e) {
                throw new RemoteException("Not an archive on this server: " + path);
            }
            if (name == null || name.length() == 0)
                name = file.getName().replaceFirst("\\.[^.]*$", "");
            if (apps.containsKey(name) && !overwrite)
                throw new RemoteException("Application " + name + " is already deployed");
            // Only the name and file are recorded; nothing serves the archive. A call to a
            // service's returned endpoint falls to the /ccx/ context, which answers only GET ?wsdl
            // and gives 404 otherwise. A web application's /<name>/ path has no context at all. On
            // the runtime server, by contrast, a deployed application answers at its endpoint.
            apps.put(name, file);
            DeploymentInfo info = new DeploymentInfo();
            info.setName(name);
            info.setEnabled(true);
            info.setEndpoints(new String[] { "http://localhost:" + getPort() + prefix + name + suffix });
            return info;
        }

        public DeploymentInfo deployLocalWebService(String name, String path, boolean overwrite,
                TransportInfo[] transports) throws RemoteException {
            return deploy(services, name, path, overwrite, "/ccx/", "");
        }

        public DeploymentInfo deployLocalWebApp(String name, String path, boolean overwrite) throws RemoteException {
            return deploy(webApps, name, path, overwrite, "/", "/");
        }

        public DeploymentInfo deployRemoteWebService(String name, DataHandler unit, boolean overwrite,
                TransportInfo[] transports) throws RemoteException {
            throw new RemoteException("This server takes no uploads: deploy from this machine");
        }

        public DeploymentInfo deployRemoteWebApp(String name, DataHandler unit, boolean overwrite)
                throws RemoteException {
            throw new RemoteException("This server takes no uploads: deploy from this machine");
        }

        public String[] getApplicationEndpoints(String name) {
            return services.containsKey(name) ? new String[] { "http://localhost:" + getPort() + "/ccx/" + name }
                    : new String[0];
        }

        public ApplicationInfo[] getDeployedApplications() {
            ApplicationInfo[] infos = new ApplicationInfo[services.size()];
            int i = 0;
            for (String name : services.keySet()) {
                infos[i] = new ApplicationInfo();
                infos[i].setName(name);
                infos[i++].setEnabled(true);
            }
            return infos;
        }

        public String[] getDeployedWebApplications() {
            return webApps.keySet().toArray(new String[0]);
        }

        public void undeployWebApp(String name) {
            webApps.remove(name);
        }

        public void undeployWebService(String name) {
            services.remove(name);
        }
    }
}
