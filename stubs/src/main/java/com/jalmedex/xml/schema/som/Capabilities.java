/*
 * Stand-in for the maker's schema library (com.jalmedex.xml.schema.som.Capabilities): the roles a
 * schema declaration can play, one nested interface each.
 */
package com.jalmedex.xml.schema.som;

import java.util.List;

import javax.xml.namespace.QName;

import com.jalmedex.xml.schema.SchemaValidityException;

public interface Capabilities {

    interface NameCapable {
        QName getName();
        String getLocalName();
        /** null removes the name. */
        void setName(String name) throws SchemaValidityException;
    }

    /** Occurrence bounds; -1 stands for unbounded. */
    interface BoundsCapable {
        int getMinOccurs();
        void setMinOccurs(int min) throws SchemaValidityException;
        int getMaxOccurs();
        void setMaxOccurs(int max) throws SchemaValidityException;
    }

    interface RefCapable {
        QName getRef();
        void setRef(QName ref) throws SchemaValidityException;
        void removeRef() throws SchemaValidityException;
    }

    interface TypeCapable {
        XsdSchemaType getType();
        void setType(QName type) throws SchemaValidityException;
        void removeType() throws SchemaValidityException;
    }

    interface DefaultCapable {
        String getDefault();
        /** null removes the default. */
        void setDefault(String value) throws SchemaValidityException;
        boolean hasDefault();
    }

    /**
     * Where the declaration sits in the schema text: steps such as "xsd:element[2]" joined by "/".
     * Searching forward n times for "&lt;step" in the written text, each step starting after the
     * previous one, lands on the declaration.
     */
    interface LocationCapable {
        String getLocation();
    }

    interface ElementListCapable {
        List getElementList();
        XsdElement createElement(String name) throws SchemaValidityException;
        /** Inserts the element before the entry now at index (of the particle list in a model group). */
        XsdElement createElement(String name, int index) throws SchemaValidityException;
        void removeElement(XsdElement element) throws SchemaValidityException;
    }

    interface ParticleListCapable {
        List getParticleList();
    }
}
