/*
 * Stand-in for the maker's dynamic SOAP proxy runtime (com.jalmedex.capeconnect.soap.proxy.dynamic): a
 * SOAP 1.1 document/literal client behind a java.lang.reflect.Proxy that also implements DynSoapProxy
 * and javax.xml.rpc.Stub. Each port operation sends an element named by the "BINDING_DATA" map
 * (operation -> QName): a single generated-bean argument is that element, other arguments become its
 * children named after the parameters. The reply's first Body element is read into the return type
 * (a non-bean value from the reply element's children); a Fault whose detail names one of the
 * method's declared exceptions (dispositionReport -> DispositionReport) throws it, other faults
 * become RemoteException, and so do transport failures. Once setAuthenticator is called, each request
 * carries the authenticator's token in a SOAP header.
 */
package com.jalmedex.capeconnect.soap.proxy.dynamic;

import com.jalmedex.capeconnect.application.ApplicationContext;
import com.jalmedex.capeconnect.application.impl.CallContextImpl;
import com.jalmedex.capeconnect.message.CCMessage;
import com.jalmedex.capeconnect.message.CCMessageFactory;
import com.jalmedex.capeconnect.rpc.ServiceImpl;
import com.jalmedex.capeconnect.soap.proxy.authenticator.CCAuthenticator;
import com.jalmedex.capeconnect.transport.ClientTransport;
import com.jalmedex.capeconnect.transport.EndpointFactory;
import com.jalmedex.capeconnect.transport.TransportException;
import com.jalmedex.serialization.xml.XmlBinder;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.Stub;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class ServiceInvocationHandler implements InvocationHandler {

    public static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    private final Map<String, Object> properties = new HashMap<String, Object>();

    private ClientTransport transport = new ClientTransport();

    private CCAuthenticator authenticator;

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        if (method.getDeclaringClass() == Object.class) {
            if (name.equals("equals"))
                return proxy == args[0];
            if (name.equals("hashCode"))
                return System.identityHashCode(proxy);
            return "SOAP proxy for " + properties.get(Stub.ENDPOINT_ADDRESS_PROPERTY);
        }
        if (method.getDeclaringClass() == Stub.class) {
            // Any property name and value are stored without a check, and _getProperty returns
            // null for a name never set. The JAX-RPC Stub contract is stricter: it lets
            // _setProperty throw JAXRPCException for an unsupported name or a value of the wrong
            // type, and _getProperty throw it for an unsupported name.
            if (name.equals("_setProperty"))
                properties.put((String) args[0], args[1]);
            else if (name.equals("_getProperty"))
                return properties.get(args[0]);
            else
                return properties.keySet().iterator();
            return null;
        }
        if (method.getDeclaringClass() == DynSoapProxy.class) {
            if (name.equals("getTransport"))
                return transport;
            if (name.equals("getApplicationContext")) {
                URL descriptor = (URL) properties.get("application.descriptor.url");
                return new ApplicationContext(new ServiceImpl(), descriptor == null ? null : new URL(descriptor, "."));
            }
            if (name.equals("setAuthenticator")) {
                authenticator = (CCAuthenticator) args[0];
                return null;
            }
            properties.clear();
            transport = new ClientTransport();
            return null;
        }
        return call(method, args == null ? new Object[0] : args);
    }

    private Object call(Method method, Object[] args) throws Throwable {
        Map binding = (Map) properties.get("BINDING_DATA");
        QName operation = binding == null ? null : (QName) binding.get(method.getName());
        if (operation == null)
            operation = new QName("", method.getName());
        String ns = operation.getNamespaceURI();

        Document doc = newEnvelope();
        Element body = (Element) doc.getDocumentElement().getFirstChild();
        if (args.length == 1 && (args[0] == null || isBean(args[0].getClass()))) {
            if (args[0] == null)
                body.appendChild(doc.createElementNS(ns, operation.getLocalPart()));
            else
                XmlBinder.write(body, ns, operation.getLocalPart(), args[0]);
        } else {
            Element wrapper = doc.createElementNS(ns, operation.getLocalPart());
            body.appendChild(wrapper);
            Parameter[] parameters = method.getParameters();
            for (int i = 0; i < args.length; i++)
                XmlBinder.write(wrapper, ns, parameters[i].getName(), args[i]);
        }

        String endpoint = (String) properties.get(Stub.ENDPOINT_ADDRESS_PROPERTY);
        CCMessage request = CCMessageFactory.getInstance().createRequestMessage(new CallContextImpl());
        if (authenticator != null)
            authenticator.addHeader(doc);
        request.setRootPartText(toText(doc));
        String reply;
        try {
            reply = transport.sendAndReceive(EndpointFactory.create(endpoint), request).getRootPart().getText();
        } catch (TransportException e) {
            throw new RemoteException(e.getMessage(), e);
        }

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element replyBody = first(factory.newDocumentBuilder().parse(new InputSource(new StringReader(reply)))
                .getDocumentElement(), "Body");
        Element result = replyBody == null ? null : first(replyBody, null);
        if (result != null && "Fault".equals(XmlBinder.localName(result)) && SOAP_ENV.equals(result.getNamespaceURI()))
            throw fault(method, result);
        if (result == null || method.getReturnType() == void.class)
            return null;
        if (isBean(method.getReturnType()))
            return XmlBinder.read(result, method.getReturnType());
        List<Element> values = XmlBinder.children(result, null);
        Class type = method.getReturnType();
        if (type.isArray()) {
            Object array = java.lang.reflect.Array.newInstance(type.getComponentType(), values.size());
            for (int i = 0; i < values.size(); i++)
                java.lang.reflect.Array.set(array, i, XmlBinder.read(values.get(i), type.getComponentType()));
            return array;
        }
        return values.isEmpty() ? null : XmlBinder.read(values.get(0), type);
    }

    private static Throwable fault(Method method, Element fault) throws Exception {
        Element detail = first(fault, "detail");
        Element content = detail == null ? null : first(detail, null);
        if (content != null) {
            for (Class type : method.getExceptionTypes()) {
                String element = Character.toLowerCase(type.getSimpleName().charAt(0)) + type.getSimpleName().substring(1);
                if (element.equals(XmlBinder.localName(content)) && isBean(type))
                    return (Throwable) XmlBinder.read(content, type);
            }
        }
        Element text = first(fault, "faultstring");
        return new RemoteException(text == null ? "SOAP fault" : text.getTextContent());
    }

    private static boolean isBean(Class type) {
        try {
            type.getDeclaredField("_fields_");
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }

    private static Element first(Element parent, String localName) {
        List<Element> found = XmlBinder.children(parent, localName);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A SOAP 1.1 envelope holding an empty Body. */
    public static Document newEnvelope() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().newDocument();
        doc.appendChild(doc.createElementNS(SOAP_ENV, "SOAP-ENV:Envelope"))
                .appendChild(doc.createElementNS(SOAP_ENV, "SOAP-ENV:Body"));
        return doc;
    }

    public static String toText(Document doc) throws Exception {
        StringWriter out = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
        return out.toString();
    }
}
