/*
 * Puts WSDL definitions and schema elements under one assistant-source root and serializes that
 * document to the writer given at construction. write turns each Definition into a DOM with a
 * WSDLWriter and imports its root element, then imports each schema's element, tagging every copy
 * with a location attribute through add. The tree is then written with indentation and the writer
 * flushed. Any failure on the way, including a map or collection entry of the wrong type, becomes
 * an AssistantException keyed GENERATION_FAILED.
 */
package com.jalmedex.capestudio.wsdlassistant;

import com.jalmedex.capeconnect.wsdl.CCWSDLFactoryImpl;
import com.jalmedex.xml.schema.som.Schema;

import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.xml.WSDLWriter;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes resolved WSDL definitions and schemas as the one document the generator stylesheets read:
 * <pre>
 * &lt;assistant-source&gt;
 *   &lt;wsdl:definitions location="document base URI"&gt;...&lt;/wsdl:definitions&gt;  (one per definition)
 *   &lt;xsd:schema location="loaded from"&gt;...&lt;/xsd:schema&gt;                    (one per schema, in order)
 * &lt;/assistant-source&gt;
 * </pre>
 */
public class AssistantSourceWriter {

    private final Writer out;

    public AssistantSourceWriter(Writer out) {
        this.out = out;
    }

    /**
     * @param definitions Definition objects keyed by document base URI, or null
     * @param schemas the Schema objects to write, or null
     */
    public void write(Map definitions, Collection schemas) throws AssistantException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document doc = factory.newDocumentBuilder().newDocument();
            Element root = doc.createElement("assistant-source");
            doc.appendChild(root);
            if (definitions != null) {
                WSDLWriter writer = CCWSDLFactoryImpl.newInstance().newWSDLWriter();
                // Definitions are written in the map's iteration order, so the output order
                // depends on the map's type; schemas keep their collection order.
                for (Iterator i = definitions.entrySet().iterator(); i.hasNext();) {
                    Map.Entry entry = (Map.Entry) i.next();
                    Element def = writer.getDocument((Definition) entry.getValue()).getDocumentElement();
                    add(root, def, (String) entry.getKey());
                }
            }
            if (schemas != null) {
                for (Iterator i = schemas.iterator(); i.hasNext();) {
                    Schema schema = (Schema) i.next();
                    // A schema with a null load location is written without a location attribute.
                    add(root, schema.getElement(), schema.getLoadedFromLocation());
                }
            }
            javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.transform(new DOMSource(doc), new StreamResult(out));
            // The writer is flushed but not closed, so the caller keeps ownership of it and must
            // close it.
            out.flush();
        } catch (Exception e) {
            // The message embeds the cause's toString, for example the class name and text of a
            // ClassCastException.
            throw new AssistantException("GENERATION_FAILED", new String[] { "cannot write the source document: " + e }, e);
        }
    }

    private static void add(Element root, Element content, String location) {
        // A deep import copies the element and all its descendants into the output document,
        // because a node owned by another document cannot be appended directly.
        Element copy = (Element) root.getOwnerDocument().importNode(content, true);
        // The attribute is set on the copy, so the source definition or schema element is left
        // unchanged.
        if (location != null) {
            copy.setAttribute("location", location);
        }
        root.appendChild(copy);
    }
}
