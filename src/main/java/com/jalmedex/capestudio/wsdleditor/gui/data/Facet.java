package com.jalmedex.capestudio.wsdleditor.gui.data;

import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The facet class.
 */
public class Facet {

    /* --------------------------------------------------------------
     * Private members
     * -------------------------------------------------------------- */

    private boolean           fixed;
    /**
     * When false, setFixed is ignored and no fixed attribute is ever written.
     */
    private boolean           allowFixed;
    /**
     * Must be set before getSchemaFragmentContent, whose value.toString() would otherwise throw.
     */
    private Object            value;
    private FacetType         type;
    /**
     * Without a parent schema no fragment can be built, since its namespaces and target namespace
     * are copied from it.
     */
    private XMLSchemaContent  parentSchema;

    /* --------------------------------------------------------------
     * Default constructor
     * -------------------------------------------------------------- */

    public Facet(FacetType type) {
        // Facets made this way never allow fixed.
        this.type  = type;
    }

    /* --------------------------------------------------------------
     * Alternate constructors
     * -------------------------------------------------------------- */

    public Facet(FacetType type, boolean allowFixed) {
        this(type);
        this.allowFixed = allowFixed;
    }

    public Facet(FacetType type, boolean allowFixed, Object value) {
        this(type, allowFixed);
        this.value = value;
    }

    /* --------------------------------------------------------------
     * Public methods
     * -------------------------------------------------------------- */

    /**
     * Returns true if this facet allows its fixed status to be set
     * to true or false.
     */
    public boolean allowsFixed() {
        return allowFixed;
    }

    /**
     * Get the Facet name.
     *
     * @return String representation of the Facet name
     */
    public String getName() {
        if (type != null) {
            return type.toString();
        }
        // With no type the name is empty rather than null.
        return new String();
    }

    /**
     * Sets the fixed attribute if this Facet allows its
     * fixed status to be set, else this has no effect.
     */
    public void setFixed(boolean fixed) {
        if (allowFixed) {
            this.fixed = fixed;
        }
    }

    /**
     * Sets the parent schema.
     */
    public void setParentSchema(XMLSchemaContent parentSchema) {
        this.parentSchema = parentSchema;
    }

    /**
     * Set the constraint value for this Facet.
     *
     * @param value The value of this Facet
     */
    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Return a schema fragment content object representing this facet.
     */
    public SchemaFragmentContent getSchemaFragmentContent() throws XMLIOException {
        SchemaFragmentContent content = null;

        // No schema means no namespaces to copy, so null is returned instead of an empty fragment.
        if (parentSchema == null) {
            return null;
        }

        try {
            // The fragment starts with the parent's namespace declarations so the schema prefix
            // below can be resolved.
            content = new SchemaFragmentContent(parentSchema.getNamespaces());
            content.setTargetNamespace(parentSchema.getTargetNamespace());

            Document docNode     = content.getDOM();
            Element  elemNode    = content.getDOM().getDocumentElement();
            String   schemaNS    = "http://www.w3.org/2001/XMLSchema";
            String   qualifier   = content.getNamespacePrefix(schemaNS);
            // An empty prefix means the schema namespace is the default one, so no colon is added;
            // a prefix "xs" gives "xs:".
            String   prefix      = (qualifier.length() > 0) ? qualifier + ":" : "";
            Element  newNode     = docNode.createElementNS(schemaNS,
                                                           prefix + type.toString());

            // The facet value is always written as text, whatever its object type.
            newNode.setAttribute("value", value.toString());

            // Fixed is emitted only when it was both allowed and set; otherwise the attribute is
            // left out.
            if (allowFixed && fixed) {
                newNode.setAttribute("fixed", "true");
            }

            elemNode.appendChild(newNode);

        } catch (Exception exc) {
            if (exc instanceof XMLIOException) {
                throw (XMLIOException) exc;
            }
            if (exc instanceof RuntimeException) {
                throw (RuntimeException) exc;
            }
            throw new RuntimeException(exc);
        }

        return content;
    }
}
