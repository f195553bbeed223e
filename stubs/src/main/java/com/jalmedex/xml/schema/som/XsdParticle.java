/*
 * Stand-in for the maker's schema library (com.jalmedex.xml.schema.som.XsdParticle): an element or
 * model group with minOccurs/maxOccurs (default 1, -1 = unbounded).
 */
package com.jalmedex.xml.schema.som;

import org.w3c.dom.Element;

public abstract class XsdParticle extends NamedSchemaDecl implements Capabilities.BoundsCapable {

    XsdParticle(Schema schema, Element element) {
        super(schema, element);
    }

    public int getMinOccurs() {
        return bound("minOccurs");
    }

    public int getMaxOccurs() {
        return bound("maxOccurs");
    }

    public void setMinOccurs(int min) {
        setBound("minOccurs", min);
    }

    public void setMaxOccurs(int max) {
        setBound("maxOccurs", max);
    }

    private int bound(String name) {
        String value = attr(name);
        if (value == null) {
            return 1;
        }
        return "unbounded".equals(value.trim()) ? -1 : Integer.parseInt(value.trim());
    }

    /** The default 1 is written by leaving the attribute out. */
    private void setBound(String name, int value) {
        setAttr(name, value == 1 ? null : value == -1 ? "unbounded" : String.valueOf(value));
    }
}
