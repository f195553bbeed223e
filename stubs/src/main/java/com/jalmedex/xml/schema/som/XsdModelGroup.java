/*
 * Stand-in for the maker's schema library (com.jalmedex.xml.schema.som.XsdModelGroup): a sequence,
 * all or choice holding elements and nested groups.
 */
package com.jalmedex.xml.schema.som;

import java.util.List;

import org.w3c.dom.Element;

import com.jalmedex.xml.schema.SchemaValidityException;

public class XsdModelGroup extends XsdParticle
        implements Capabilities.ElementListCapable, Capabilities.ParticleListCapable {

    private static final String[] KINDS = {"sequence", "all", "choice"};

    XsdModelGroup(Schema schema, Element element) {
        super(schema, element);
    }

    static String kind(int type) {
        if (type < 11 || type > 13) {
            throw new IllegalArgumentException("Not a model group type: " + type);
        }
        return KINDS[type - 11];
    }

    /** 11 = sequence, 12 = all, 13 = choice. */
    public long getContentType() {
        return getTypeIndex();
    }

    public int getTypeIndex() {
        return 11 + java.util.Arrays.asList(KINDS).indexOf(element.getLocalName());
    }

    public List getElementList() {
        return wrapAll(children("element"));
    }

    /** Elements and nested groups, in order. */
    public List getParticleList() {
        return wrapAll(children("element", "sequence", "all", "choice"));
    }

    public XsdElement createElement(String name) throws SchemaValidityException {
        return createElement(name, -1);
    }

    public XsdElement createElement(String name, int index) throws SchemaValidityException {
        List particles = children("element", "sequence", "all", "choice");
        return schema.insertElement(this, name, index >= 0 && index < particles.size() ? (Element) particles.get(index) : null);
    }

    public void removeElement(XsdElement child) {
        element.removeChild(child.element);
    }

    public void removeModelGroup(XsdModelGroup group) {
        element.removeChild(group.element);
    }
}
