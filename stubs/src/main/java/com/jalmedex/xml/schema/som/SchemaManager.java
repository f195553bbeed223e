/*
 * Stand-in for the maker's schema library (com.jalmedex.xml.schema.som.SchemaManager): reads
 * schemas into the model, has xerces check them, and keeps every schema loaded so far. An import
 * without a schemaLocation is served from the loaded schemas, or from the schema's sibling schemas
 * (the other schemas of a WSDL's types).
 */
package com.jalmedex.xml.schema.som;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xerces.dom.DOMInputImpl;
import org.apache.xerces.jaxp.validation.XMLSchemaFactory;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.ls.LSInput;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import com.jalmedex.xml.schema.SchemaValidityException;
import com.jalmedex.xml.schema.parser.SchemaParser;

public class SchemaManager {

    private static final String XSD = XMLConstants.W3C_XML_SCHEMA_NS_URI;

    private static final String SOAP_ENCODING = "http://schemas.xmlsoap.org/soap/encoding/";

    /**
     * The SOAP 1.1 encoding schema (Array, Struct, arrayType and the typed value elements), which
     * rpc/encoded WSDLs import by namespace only.
     */
    private static final String SOAP_ENCODING_SCHEMA;
    static {
        StringBuffer text = new StringBuffer("<xs:schema xmlns:xs='" + XSD + "' xmlns:tns='" + SOAP_ENCODING
            + "' targetNamespace='" + SOAP_ENCODING + "'>"
            + "<xs:attribute name='root' type='xs:boolean'/>"
            + "<xs:attributeGroup name='commonAttributes'><xs:attribute name='id' type='xs:ID'/>"
            + "<xs:attribute name='href' type='xs:anyURI'/><xs:anyAttribute namespace='##other' processContents='lax'/></xs:attributeGroup>"
            + "<xs:simpleType name='arrayCoordinate'><xs:restriction base='xs:string'/></xs:simpleType>"
            + "<xs:attribute name='arrayType' type='xs:string'/><xs:attribute name='offset' type='tns:arrayCoordinate'/>"
            + "<xs:attribute name='position' type='tns:arrayCoordinate'/>"
            + "<xs:attributeGroup name='arrayAttributes'><xs:attribute ref='tns:arrayType'/><xs:attribute ref='tns:offset'/></xs:attributeGroup>"
            + "<xs:attributeGroup name='arrayMemberAttributes'><xs:attribute ref='tns:position'/></xs:attributeGroup>");
        for (String kind : new String[] {"Array", "Struct"}) {
            text.append("<xs:group name='" + kind + "'><xs:sequence><xs:any namespace='##any' minOccurs='0' maxOccurs='unbounded' processContents='lax'/></xs:sequence></xs:group>"
                + "<xs:element name='" + kind + "' type='tns:" + kind + "'/><xs:complexType name='" + kind + "'><xs:group ref='tns:" + kind + "' minOccurs='0'/>"
                + (kind.equals("Array") ? "<xs:attributeGroup ref='tns:arrayAttributes'/>" : "") + "<xs:attributeGroup ref='tns:commonAttributes'/></xs:complexType>");
        }
        text.append("<xs:simpleType name='base64'><xs:restriction base='xs:base64Binary'/></xs:simpleType>");
        String[] types = ("string boolean float double decimal duration dateTime time date gYearMonth gYear gMonthDay gDay gMonth"
            + " hexBinary base64Binary anyURI QName normalizedString token language Name NMTOKEN NCName NMTOKENS ID IDREF ENTITY"
            + " IDREFS ENTITIES integer nonPositiveInteger negativeInteger long int short byte nonNegativeInteger unsignedLong"
            + " unsignedInt unsignedShort unsignedByte positiveInteger").split(" ");
        for (String type : types) {
            text.append("<xs:element name='" + type + "' type='tns:" + type + "'/><xs:complexType name='" + type + "'><xs:simpleContent>"
                + "<xs:extension base='xs:" + type + "'><xs:attributeGroup ref='tns:commonAttributes'/></xs:extension></xs:simpleContent></xs:complexType>");
        }
        SOAP_ENCODING_SCHEMA = text.append("</xs:schema>").toString();
    }

    private final List schemas = new ArrayList();

    public static SchemaManager newInstance() {
        return new SchemaManager();
    }

    public SchemaParser getSchemaParser() {
        return new SchemaParser(this);
    }

    /** The schemas loaded so far, in load order. */
    public Collection getLoadedSchemas() {
        return Collections.unmodifiableList(schemas);
    }

    /**
     * Reads, checks and keeps the schema at uri (a URL or a file path), with the schemas it names
     * by schemaLocation. The schema's locations are uri as given. A schema whose target namespace
     * is not namespace (when given) is refused.
     */
    public Schema loadSchema(String namespace, String uri) throws SchemaValidityException, IOException {
        Schema schema = null;
        for (Object s : schemas) {
            if (uri.equals(((Schema) s).getLoadedFromLocation())) {
                schema = (Schema) s;
            }
        }
        if (schema == null) {
            String url = uri.indexOf(':') > 1 ? uri : new File(uri).toURI().toString();
            schema = getSchemaParser().parse(new InputSource(url), true);
            schema.setLocations(uri, uri);
        }
        String tns = schema.getTargetNamespaceUri();
        if (namespace != null && !namespace.equals(tns)) {
            throw new SchemaValidityException("The schema at " + uri + " has the target namespace " + tns
                    + ", not " + namespace);
        }
        return schema;
    }

    /**
     * Takes an xsd:schema element (read from a file, or inside a WSDL) into the model and keeps it.
     * The model works on a copy that carries the namespace declarations in scope. With validate,
     * xerces checks the schema first (the first error becomes the exception's reason) and the
     * schemas it names by schemaLocation are loaded too.
     */
    public Schema loadSchema(Element schemaElement, String baseURI, boolean validate) throws SchemaValidityException {
        if (!XSD.equals(schemaElement.getNamespaceURI()) || !"schema".equals(schemaElement.getLocalName())) {
            throw new SchemaValidityException("Not an XML Schema: <" + schemaElement.getTagName() + ">");
        }
        Element root = standalone(schemaElement);
        dropLayout(root);
        if (validate) {
            check(root, schemaElement, baseURI);
        }
        Schema schema = new Schema(root, this);
        schema.setLocations(baseURI, baseURI);
        schemas.add(schema);
        if (validate) {
            loadReferenced(schema, baseURI);
        }
        return schema;
    }

    /** A copy of a schema element that is not a document root, in a document of its own. */
    private static Element standalone(Element schemaElement) {
        if (schemaElement.getParentNode() instanceof Document) {
            return schemaElement;
        }
        Document doc = newDocument();
        Element copy = (Element) doc.importNode(schemaElement, true);
        doc.appendChild(copy);
        for (Node n = schemaElement.getParentNode(); n instanceof Element; n = n.getParentNode()) {
            NamedNodeMap attrs = n.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                Attr attr = (Attr) attrs.item(i);
                if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(attr.getNamespaceURI())
                        && !copy.hasAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, attr.getLocalName())) {
                    copy.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, attr.getName(), attr.getValue());
                }
            }
        }
        return copy;
    }

    /** Drops the white space between declarations (not inside annotations), so edits write cleanly. */
    private static void dropLayout(Element e) {
        if ("annotation".equals(e.getLocalName())) {
            return;
        }
        for (Node n = e.getFirstChild(), next; n != null; n = next) {
            next = n.getNextSibling();
            if (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().length() == 0) {
                e.removeChild(n);
            } else if (n instanceof Element) {
                dropLayout((Element) n);
            }
        }
    }

    private void check(Element root, Element original, final String baseURI) throws SchemaValidityException {
        final List siblings = new ArrayList();
        for (Node n = original.getParentNode() == null ? null : original.getParentNode().getFirstChild();
                n != null; n = n.getNextSibling()) {
            if (n != original && n instanceof Element && XSD.equals(n.getNamespaceURI()) && "schema".equals(n.getLocalName())) {
                siblings.add(standalone((Element) n));
            }
        }
        XMLSchemaFactory factory = new XMLSchemaFactory();
        final String[] reason = {null};
        factory.setErrorHandler(new ErrorHandler() {
            public void warning(SAXParseException e) {
            }

            public void error(SAXParseException e) throws SAXException {
                reason[0] = e.getMessage();
                throw e;
            }

            public void fatalError(SAXParseException e) throws SAXException {
                error(e);
            }
        });
        factory.setResourceResolver((type, namespace, publicId, systemId, base) -> {
            if (systemId != null || namespace == null) {
                return null;
            }
            for (Object s : schemas) {
                if (namespace.equals(((Schema) s).getTargetNamespaceUri())) {
                    return input(((Schema) s).element, ((Schema) s).getLoadedFromLocation());
                }
            }
            for (Object s : siblings) {
                if (namespace.equals(((Element) s).getAttribute("targetNamespace"))) {
                    return input((Element) s, baseURI);
                }
            }
            return SOAP_ENCODING.equals(namespace) ? new DOMInputImpl(null, SOAP_ENCODING, null, SOAP_ENCODING_SCHEMA, null) : null;
        });
        try {
            factory.newSchema(new DOMSource(root, baseURI));
        } catch (SAXException e) {
            throw new SchemaValidityException(reason[0] != null ? reason[0] : e.getMessage());
        }
    }

    private static LSInput input(Element schema, String systemId) {
        try {
            StringWriter text = new StringWriter();
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.transform(new DOMSource(schema), new StreamResult(text));
            return new DOMInputImpl(null, systemId, systemId, text.toString(), null);
        } catch (Exception e) {
            return null;
        }
    }

    /** Loads, unchecked, the schemas named by import, include and redefine that are not loaded yet. */
    private void loadReferenced(Schema schema, String baseURI) {
        for (Object o : schema.children("import", "include", "redefine")) {
            String location = ((Element) o).getAttribute("schemaLocation");
            if (location.length() == 0) {
                continue;
            }
            try {
                String url = baseURI == null ? location : new URI(baseURI).resolve(location).toString();
                boolean loaded = false;
                for (Object s : schemas) {
                    loaded |= url.equals(((Schema) s).getLoadedFromLocation());
                }
                if (!loaded) {
                    Document doc = parse(new InputSource(url));
                    Schema referenced = loadSchema(doc.getDocumentElement(), url, false);
                    referenced.setLocations(location, url);
                    loadReferenced(referenced, url);
                }
            } catch (Exception e) {
                // xerces has already judged whether the schema needs it
            }
        }
    }

    /** Reads XML text into a namespace-aware DOM; a text that is not well formed gives the reason. */
    public static Document parse(InputSource source) throws SchemaValidityException, IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            javax.xml.parsers.DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new org.xml.sax.helpers.DefaultHandler() {
                public void fatalError(SAXParseException e) throws SAXException {
                    throw e;
                }
            });
            return builder.parse(source);
        } catch (SAXException e) {
            throw new SchemaValidityException(e.getMessage());
        } catch (javax.xml.parsers.ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Document newDocument() {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().newDocument();
        } catch (javax.xml.parsers.ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }
}
