/*
 * Reads, appends and removes XSLT mapping entries in an XML descriptor file through the DOM,
 * parsing the whole file on each call and rewriting it whenever it changes. Each entry is a
 * mapping element with name and application attributes, plus an inbound, outbound and fault child.
 * Each child carries file, XPath, namespaces and description attributes. load and save are shared
 * by every public method, and load starts an empty root document when the file does not exist yet.
 * getMappings rebuilds XSLTMapping objects from those attributes, so every field comes back as a
 * string, empty when absent.
 */
package com.jalmedex.capestudio.xsltdeploy.gui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads and writes the interceptor descriptor: one mapping element per deployed XSLT mapping,
 * with an inbound, outbound and fault child holding the XSLT path (relative to the project),
 * XPath, namespaces and description.
 */
public class InterceptorDescriptorHelper implements XSLTDeployerConstants {

    /**
     * Loads the file, or an empty root if there is none, and builds one mapping element. Its three
     * part children go in inbound, outbound, fault order. It is appended after any existing
     * entries and the whole document is written back.
     */
    public static void addMapping(String descriptorFile, XSLTMapping mapping) throws Exception {
        Document doc = load(descriptorFile);
        Element m = doc.createElement(ELEMENT_MAPPING);
        m.setAttribute(ATTR_NAME, mapping.getMappingName());
        m.setAttribute(ATTR_APPLICATION, mapping.getApplicationName());
        m.appendChild(part(doc, ELEMENT_INBOUND, mapping.getInboundXSLTFile(), mapping.getInboundXPathExpression(),
                mapping.getInboundXPathNamespaces(), mapping.getInboundDescription()));
        m.appendChild(part(doc, ELEMENT_OUTBOUND, mapping.getOutboundXSLTFile(), mapping.getOutboundXPathExpression(),
                mapping.getOutboundXPathNamespaces(), mapping.getOutboundDescription()));
        m.appendChild(part(doc, ELEMENT_FAULT, mapping.getFaultXSLTFile(), mapping.getFaultXPathExpression(),
                mapping.getFaultXPathNamespaces(), mapping.getFaultDescription()));
        doc.getDocumentElement().appendChild(m);
        save(doc, descriptorFile);
    }

    /** The mappings in the descriptor, with XSLT paths as stored (project relative). */
    public static List getMappings(String descriptorFile) throws Exception {
        List result = new ArrayList();
        // A missing descriptor means no mappings; the file is not created here.
        if (!new File(descriptorFile).exists())
            return result;
        // getElementsByTagName finds mapping elements at any depth, in document order, so the list
        // follows the file's order.
        NodeList list = load(descriptorFile).getElementsByTagName(ELEMENT_MAPPING);
        for (int i = 0; i < list.getLength(); i++) {
            Element m = (Element) list.item(i);
            XSLTMapping x = new XSLTMapping();
            x.setMappingName(m.getAttribute(ATTR_NAME));
            x.setApplicationName(m.getAttribute(ATTR_APPLICATION));
            // When a part child is missing, child returns an empty element, so each getAttribute
            // below yields "" rather than failing.
            Element p = child(m, ELEMENT_INBOUND);
            x.setInboundXSLTFile(p.getAttribute(ATTR_FILE));
            x.setInboundXPathExpression(p.getAttribute(ATTR_XPATH));
            x.setInboundXPathNamespaces(p.getAttribute(ATTR_NAMESPACES));
            x.setInboundDescription(p.getAttribute(ATTR_DESCRIPTION));
            p = child(m, ELEMENT_OUTBOUND);
            x.setOutboundXSLTFile(p.getAttribute(ATTR_FILE));
            x.setOutboundXPathExpression(p.getAttribute(ATTR_XPATH));
            x.setOutboundXPathNamespaces(p.getAttribute(ATTR_NAMESPACES));
            x.setOutboundDescription(p.getAttribute(ATTR_DESCRIPTION));
            p = child(m, ELEMENT_FAULT);
            x.setFaultXSLTFile(p.getAttribute(ATTR_FILE));
            x.setFaultXPathExpression(p.getAttribute(ATTR_XPATH));
            x.setFaultXPathNamespaces(p.getAttribute(ATTR_NAMESPACES));
            x.setFaultDescription(p.getAttribute(ATTR_DESCRIPTION));
            result.add(x);
        }
        return result;
    }

    /** Removes the named mapping; returns false if it was not there. */
    public static boolean removeMapping(String descriptorFile, String name) throws Exception {
        if (!new File(descriptorFile).exists())
            return false;
        Document doc = load(descriptorFile);
        NodeList list = doc.getElementsByTagName(ELEMENT_MAPPING);
        for (int i = 0; i < list.getLength(); i++) {
            Element m = (Element) list.item(i);
            // Only the first mapping with this name is removed, and the file is rewritten only
            // when one was found.
            if (name.equals(m.getAttribute(ATTR_NAME))) {
                m.getParentNode().removeChild(m);
                save(doc, descriptorFile);
                return true;
            }
        }
        return false;
    }

    private static Element part(Document doc, String tag, String file, String xpath, String ns, String desc) {
        Element e = doc.createElement(tag);
        e.setAttribute(ATTR_FILE, file);
        e.setAttribute(ATTR_XPATH, xpath);
        e.setAttribute(ATTR_NAMESPACES, ns);
        e.setAttribute(ATTR_DESCRIPTION, desc);
        return e;
    }

    private static Element child(Element parent, String tag) {
        NodeList l = parent.getElementsByTagName(tag);
        // The fallback element is created but never attached, so reading a mapping leaves the
        // loaded document unchanged.
        return l.getLength() > 0 ? (Element) l.item(0) : parent.getOwnerDocument().createElement(tag);
    }

    private static Document load(String descriptorFile) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        File file = new File(descriptorFile);
        // With no file, a new in-memory document with just the root element is returned; nothing
        // reaches disk until save.
        if (file.exists())
            return f.newDocumentBuilder().parse(file);
        Document doc = f.newDocumentBuilder().newDocument();
        doc.appendChild(doc.createElement(ELEMENT_ROOT));
        return doc;
    }

    private static void save(Document doc, String descriptorFile) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        // Indented output keeps the descriptor readable; the transform replaces the whole file
        // with the document.
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.transform(new DOMSource(doc), new StreamResult(new File(descriptorFile)));
    }
}
