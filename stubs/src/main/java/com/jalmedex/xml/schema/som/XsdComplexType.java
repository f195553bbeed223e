/*
 * Stand-in for the maker's schema library (com.jalmedex.xml.schema.som.XsdComplexType): a complex
 * type whose content is a sequence, all or choice, plus attributes.
 */
package com.jalmedex.xml.schema.som;

import java.util.List;

import org.w3c.dom.Element;

public class XsdComplexType extends XsdSchemaType {

    private static final String[] CONTENT = {"sequence", "all", "choice", "group", "complexContent", "simpleContent"};

    XsdComplexType(Schema schema, Element element) {
        super(schema, element);
    }

    /** The model group written directly in the type, or null. */
    public XsdModelGroup getModelGroup() {
        List groups = children("sequence", "all", "choice");
        return groups.isEmpty() ? null : (XsdModelGroup) schema.wrap((Element) groups.get(0));
    }

    /** Replaces the content model by a new empty group: 11 = sequence, 12 = all, 13 = choice. */
    public XsdModelGroup createModelGroup(int type) {
        removeContentModel();
        Element group = create(XsdModelGroup.kind(type));
        insertFirst(group);
        return (XsdModelGroup) schema.wrap(group);
    }

    public void removeContentModel() {
        removeChildren(CONTENT);
    }

    public List getAttributeList() {
        return wrapAll(children("attribute"));
    }
}
