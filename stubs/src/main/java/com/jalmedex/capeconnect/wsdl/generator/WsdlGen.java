/*
 * Stand-in for the maker's WSDL generator (com.jalmedex.capeconnect.wsdl.generator): writes, by
 * reflection over the chosen Java classes or session beans, a WSDL (one rpc-style port type,
 * binding and port per class), an XSD with the bean types it needs (also inlined in the WSDL) and
 * a ws-application.xml. CORBA IDL is refused: no IDL parser is available here. The code names no
 * licence feature for this generator, so no licence is checked.
 */
package com.jalmedex.capeconnect.wsdl.generator;

import com.jalmedex.capeconnect.application.config.ApplicationDescriptor;
import com.jalmedex.capeconnect.application.config.WsdlDescriptor;
import com.jalmedex.capeconnect.application.config.WsdlTargetMapping;
import com.jalmedex.capeconnect.configstore.ConfigStore;
import com.jalmedex.capeconnect.configstore.ConfigStoreException;
import com.jalmedex.capeconnect.configstore.impl.FileConfigStore;
import com.jalmedex.capeconnect.corba.idl.parser.ParseException;
import com.jalmedex.capeconnect.corba.idl.parser.VisitorException;
import com.jalmedex.capeconnect.wsdl.generator.config.ClassComponent;
import com.jalmedex.capeconnect.wsdl.generator.config.Config;
import com.jalmedex.capeconnect.wsdl.generator.config.EjbComponent;
import com.jalmedex.capeconnect.wsdl.generator.config.GenerationProperties;
import com.jalmedex.licensing.LicensingException;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WsdlGen {

    public static final String CORBA_REFUSED =
            "CORBA IDL input is not supported by this WSDL generator: no IDL compiler is installed. "
            + "Generate from Java classes or an EJB jar instead.";

    static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";
    static final String SOAP_NS = "http://schemas.xmlsoap.org/wsdl/soap/";
    static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";
    static final String ENC_NS = "http://schemas.xmlsoap.org/soap/encoding/";

    private static final Map<Class, String> SIMPLE = new HashMap<>();
    static {
        Object[][] table = {
                {boolean.class, "boolean"}, {Boolean.class, "boolean"}, {byte.class, "byte"}, {Byte.class, "byte"},
                {short.class, "short"}, {Short.class, "short"}, {int.class, "int"}, {Integer.class, "int"},
                {long.class, "long"}, {Long.class, "long"}, {float.class, "float"}, {Float.class, "float"},
                {double.class, "double"}, {Double.class, "double"}, {char.class, "string"}, {Character.class, "string"},
                {String.class, "string"}, {java.math.BigDecimal.class, "decimal"}, {java.math.BigInteger.class, "integer"},
                {java.util.Date.class, "dateTime"}, {java.util.Calendar.class, "dateTime"}, {byte[].class, "base64Binary"},
                {javax.xml.namespace.QName.class, "QName"}, {java.net.URI.class, "anyURI"}};
        for (Object[] row : table) SIMPLE.put((Class) row[0], (String) row[1]);
    }

    private final Config config;
    private final GenerationProperties props;
    private final Document wsdl;
    private final Element schema;
    private final Map<Class, String> typeNames = new HashMap<>();
    private final Set<String> usedTypeNames = new HashSet<>();

    private WsdlGen(Config config) throws Exception {
        this.config = config;
        this.props = config.getProperties() != null ? config.getProperties() : new GenerationProperties();
        wsdl = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        schema = wsdl.createElementNS(XSD_NS, "xsd:schema");
    }

    /**
     * Writes the WSDL (the config's file name, set to name + ".wsdl" when unset), the XSD and the
     * ws-application.xml into the output folder.
     */
    public static void generate(Config config) throws WsdlGenException, LicensingException {
        if (config.getComponentType() == 2) throw new WsdlGenException(CORBA_REFUSED);
        if (config.getComponentType() == -1) throw new WsdlGenException("nothing to generate from: no classes or beans chosen");
        String name = config.getName();
        if (name == null || name.trim().length() == 0) throw new WsdlGenException("the web service has no name");
        File out = config.getOutputDirectory();
        if (out == null) throw new WsdlGenException("no output folder given");
        if (config.getFileName() == null || config.getFileName().length() == 0) config.setFileName(name + ".wsdl");
        try {
            new WsdlGen(config).write(out);
        } catch (WsdlGenException exc) {
            throw exc;
        } catch (Exception exc) {
            throw new WsdlGenException("while writing the WSDL of " + name + " to " + out + ": " + exc.getMessage(), exc);
        }
    }

    /** Reads the interfaces of an IDL file into a CORBA component: always refused here. */
    public static void addInterfaces(Config config, File idl)
            throws WsdlGenException, ParseException, VisitorException, FileNotFoundException {
        throw new WsdlGenException(CORBA_REFUSED);
    }

    private String tns() {
        String ns = config.getTargetNamespace();
        return ns != null && ns.length() > 0 ? ns : "urn:" + config.getName();
    }

    private String sns() {
        String ns = config.getSchemaNamespace();
        return ns != null && ns.length() > 0 ? ns : tns() + ":types";
    }

    private boolean encoded() {
        return "encoded".equalsIgnoreCase(props.getUse());
    }

    private void write(File out) throws Exception {
        ClassComponent component = (ClassComponent) config.getComponent();
        Element defs = wsdl.createElementNS(WSDL_NS, "definitions");
        wsdl.appendChild(defs);
        defs.setAttribute("name", config.getName());
        defs.setAttribute("targetNamespace", tns());
        declare(defs, "xmlns", WSDL_NS);
        declare(defs, "xmlns:tns", tns());
        declare(defs, "xmlns:types", sns());
        declare(defs, "xmlns:soap", SOAP_NS);
        declare(defs, "xmlns:xsd", XSD_NS);
        if (config.getComment() != null) {
            Element doc = wsdl.createElementNS(WSDL_NS, "documentation");
            doc.setTextContent(config.getComment());
            defs.appendChild(doc);
        }
        Element types = wsdl.createElementNS(WSDL_NS, "types");
        defs.appendChild(types);
        types.appendChild(schema);
        schema.setAttribute("targetNamespace", sns());
        declare(schema, "xmlns:types", sns());
        schema.setAttribute("elementFormDefault", "qualified");

        List<Element> portTypes = new ArrayList<>(), bindings = new ArrayList<>(), ports = new ArrayList<>();
        List<Element> messages = new ArrayList<>();
        int operations = 0;
        for (Iterator classes = component.getClasses(); classes.hasNext();) {
            Class cls = (Class) classes.next();
            String port = cls.getSimpleName();
            Element portType = wsdlElement("portType", port);
            Element binding = wsdlElement("binding", port + "Binding");
            binding.setAttribute("type", "tns:" + port);
            Element soapBinding = wsdl.createElementNS(SOAP_NS, "soap:binding");
            soapBinding.setAttribute("style", "rpc");
            soapBinding.setAttribute("transport", "http://schemas.xmlsoap.org/soap/http");
            binding.appendChild(soapBinding);
            Set<String> opNames = new HashSet<>();
            for (Iterator methods = component.getMethods(cls); methods.hasNext();) {
                Method method = (Method) methods.next();
                String op = method.getName();
                for (int i = 2; !opNames.add(op); i++) op = method.getName() + i;
                addOperation(method, port, op, portType, binding, messages);
                operations++;
            }
            if (opNames.isEmpty()) continue;
            portTypes.add(portType);
            bindings.add(binding);
            Element wsdlPort = wsdlElement("port", port + "Port");
            wsdlPort.setAttribute("binding", "tns:" + port + "Binding");
            Element address = wsdl.createElementNS(SOAP_NS, "soap:address");
            address.setAttribute("location", address());
            wsdlPort.appendChild(address);
            ports.add(wsdlPort);
        }
        if (operations == 0) throw new WsdlGenException("no method was chosen to expose");
        for (Iterator extra = component.getTypes(); extra.hasNext();) typeOf((Class) extra.next());

        for (Element e : messages) defs.appendChild(e);
        for (Element e : portTypes) defs.appendChild(e);
        for (Element e : bindings) defs.appendChild(e);
        Element service = wsdlElement("service", config.getName());
        for (Element e : ports) service.appendChild(e);
        defs.appendChild(service);

        save(wsdl, new File(out, config.getFileName()));
        Document xsd = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        xsd.appendChild(xsd.importNode(schema, true));
        declare(xsd.getDocumentElement(), "xmlns:xsd", XSD_NS);
        save(xsd, new File(out, config.getName() + ".xsd"));
        File wsApp = config.getWsApplication() != null ? config.getWsApplication() : new File(out, "ws-application.xml");
        writeApplication(component, wsApp);
    }

    private String address() {
        String server = props.getServerUri() != null && props.getServerUri().length() > 0
                ? props.getServerUri() : "http://localhost:8000";
        String endpoint = props.getSoapEndpoint() != null && props.getSoapEndpoint().length() > 0
                ? props.getSoapEndpoint() : "ccx";
        return server + "/" + endpoint + "/" + config.getName();
    }

    private static void declare(Element e, String attribute, String uri) {
        e.setAttributeNS("http://www.w3.org/2000/xmlns/", attribute, uri);
    }

    private Element wsdlElement(String tag, String name) {
        Element e = wsdl.createElementNS(WSDL_NS, tag);
        e.setAttribute("name", name);
        return e;
    }

    private void addOperation(Method method, String port, String op, Element portType, Element binding,
                              List<Element> messages) throws WsdlGenException {
        boolean oneway = props.isOnewayOperations() && method.getReturnType() == void.class;
        Element request = wsdlElement("message", port + "_" + op + "Request");
        Parameter[] params = method.getParameters();
        for (int i = 0; i < params.length; i++) {
            String part = params[i].isNamePresent() ? params[i].getName() : "in" + i;
            request.appendChild(part(part, params[i].getType()));
        }
        messages.add(request);
        Element operation = wsdlElement("operation", op);
        Element input = wsdl.createElementNS(WSDL_NS, "input");
        input.setAttribute("message", "tns:" + request.getAttribute("name"));
        operation.appendChild(input);
        Element bindingOp = wsdlElement("operation", op);
        Element soapOp = wsdl.createElementNS(SOAP_NS, "soap:operation");
        soapOp.setAttribute("soapAction", tns() + "#" + op);
        bindingOp.appendChild(soapOp);
        bindingOp.appendChild(body("input"));
        if (!oneway) {
            Element response = wsdlElement("message", port + "_" + op + "Response");
            if (method.getReturnType() != void.class) response.appendChild(part("return", method.getReturnType()));
            messages.add(response);
            Element output = wsdl.createElementNS(WSDL_NS, "output");
            output.setAttribute("message", "tns:" + response.getAttribute("name"));
            operation.appendChild(output);
            bindingOp.appendChild(body("output"));
        }
        portType.appendChild(operation);
        binding.appendChild(bindingOp);
    }

    private Element part(String name, Class type) throws WsdlGenException {
        Element part = wsdlElement("part", name);
        part.setAttribute("type", typeOf(type));
        return part;
    }

    private Element body(String tag) {
        Element e = wsdl.createElementNS(WSDL_NS, tag);
        Element body = wsdl.createElementNS(SOAP_NS, "soap:body");
        body.setAttribute("use", encoded() ? "encoded" : "literal");
        body.setAttribute("namespace", tns());
        if (encoded()) body.setAttribute("encodingStyle", ENC_NS);
        e.appendChild(body);
        return e;
    }

    /**
     * The schema type of a Java type: XML Schema built-ins for primitives, their wrappers, String,
     * numbers, dates, byte[], QName and URI; xsd:anyType for Object, interfaces, abstract classes
     * and other library classes; a generated type for arrays (ArrayOfX), enums (a string
     * enumeration) and beans (a sequence of their properties).
     */
    String typeOf(Class type) throws WsdlGenException {
        String simple = SIMPLE.get(type);
        if (simple != null) return "xsd:" + simple;
        String known = typeNames.get(type);
        if (known != null) return "types:" + known;
        if (type == void.class) throw new WsdlGenException("void has no schema type");
        if (!type.isArray() && (type.isInterface() || Modifier.isAbstract(type.getModifiers())
                || type.isPrimitive() || type.getName().startsWith("java.") || type.getName().startsWith("javax."))) {
            return "xsd:anyType";
        }
        String name = type.isArray() ? "ArrayOf" + capital(localName(typeOf(type.getComponentType()))) : type.getSimpleName();
        String base = name;
        for (int i = 2; !usedTypeNames.add(name); i++) name = base + i;
        typeNames.put(type, name);
        Element complex;
        if (type.isEnum()) {
            complex = wsdl.createElementNS(XSD_NS, "xsd:simpleType");
            Element restriction = xsd(complex, "restriction");
            restriction.setAttribute("base", "xsd:string");
            for (Object constant : type.getEnumConstants()) xsd(restriction, "enumeration").setAttribute("value", ((Enum) constant).name());
        } else {
            complex = wsdl.createElementNS(XSD_NS, "xsd:complexType");
            Element sequence = xsd(complex, "sequence");
            if (type.isArray()) {
                Element item = xsd(sequence, "element");
                item.setAttribute("name", "item");
                item.setAttribute("type", typeOf(type.getComponentType()));
                item.setAttribute("minOccurs", "0");
                item.setAttribute("maxOccurs", "unbounded");
                item.setAttribute("nillable", "true");
            } else {
                for (Map.Entry<String, Class> property : properties(type).entrySet()) {
                    Element element = xsd(sequence, "element");
                    element.setAttribute("name", property.getKey());
                    element.setAttribute("type", typeOf(property.getValue()));
                    if (!property.getValue().isPrimitive()) element.setAttribute("minOccurs", "0");
                }
            }
        }
        complex.setAttribute("name", name);
        schema.appendChild(complex);
        return "types:" + name;
    }

    /** Public fields (serialization policy 1, reflection) or read/write bean properties. */
    private Map<String, Class> properties(Class type) throws WsdlGenException {
        Map<String, Class> result = new java.util.LinkedHashMap<>();
        if (props.getSerializationPolicy() == 1) {
            for (Field f : type.getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) result.put(f.getName(), f.getType());
            }
            return result;
        }
        try {
            BeanInfo info = Introspector.getBeanInfo(type, Object.class);
            for (PropertyDescriptor p : info.getPropertyDescriptors()) {
                if (p.getReadMethod() != null && p.getWriteMethod() != null && p.getPropertyType() != null) {
                    result.put(p.getName(), p.getPropertyType());
                }
            }
        } catch (java.beans.IntrospectionException exc) {
            throw new WsdlGenException("cannot read the properties of " + type.getName(), exc);
        }
        return result;
    }

    private Element xsd(Element parent, String tag) {
        Element e = wsdl.createElementNS(XSD_NS, "xsd:" + tag);
        parent.appendChild(e);
        return e;
    }

    private static String localName(String qname) {
        return qname.substring(qname.indexOf(':') + 1);
    }

    private static String capital(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /**
     * Writes the interfaces' target mappings (interface to class name, or to the bean's JNDI name)
     * into the application descriptor through the config store, in the format the Design Center and
     * configure deployment read; the rest of an existing descriptor is kept.
     */
    private void writeApplication(ClassComponent component, File file) throws Exception {
        ConfigStore store = new FileConfigStore(file.toURI().toURL(),
                new QName("http://www.jalmedex.com/capeconnect/40/ws-application", "CapeConnect"));
        ApplicationDescriptor descriptor;
        try {
            descriptor = (ApplicationDescriptor) store.getObject("ws-application", ApplicationDescriptor.class);
        } catch (ConfigStoreException none) {
            descriptor = new ApplicationDescriptor();
        }
        boolean ejb = component instanceof EjbComponent;
        List mappings = new ArrayList();
        for (Iterator classes = component.getClasses(); classes.hasNext();) {
            Class cls = (Class) classes.next();
            if (component.getMethodsCount(cls) == 0) continue;
            WsdlTargetMapping mapping = new WsdlTargetMapping();
            mapping.setInterfaceName(cls.getSimpleName());
            String lookup = cls.getName();
            if (ejb) {
                String bean = ((EjbComponent) component).getBeanName(cls);
                String jndi = ((EjbComponent) component).getJndiName(bean);
                lookup = jndi != null ? jndi : bean;
            }
            mapping.setLookupName(lookup);
            mappings.add(mapping);
        }
        if (descriptor.getWsdl() == null) descriptor.setWsdl(new WsdlDescriptor());
        descriptor.getWsdl().setTargetMappings((WsdlTargetMapping[]) mappings.toArray(new WsdlTargetMapping[0]));
        store.saveObject("ws-application", descriptor);
        store.write();
    }

    private static void save(Node doc, File file) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
        t.transform(new DOMSource(doc), new StreamResult(file));
    }
}
