/*
 * Labels a tree node holding DOM content with the name attribute of the document's root element.
 * When there is no such attribute, the label is a default that depends on the content type.
 */
package com.jalmedex.capestudio.common.gui.tree;

import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import org.w3c.dom.Element;

public class SchemaTreeNode extends SortedTreeNode {

    private static final Logger logger = LogControl.getLogger(SchemaTreeNode.class);

    /**
     * Keeps a typed reference so that toString can reach getDOM without casting the user object.
     */
    private DOMContent domContent = null;

    /**
     * Constructor for a SchemaTreeNode
     *
     * @param domContent the DOM content represented by this node
     */
    public SchemaTreeNode(DOMContent domContent) {
        super(domContent);
        this.domContent = domContent;
    }

    /**
     * The flag goes to SortedTreeNode and controls whether children added to this node are kept
     * ordered by their labels.
     */
    public SchemaTreeNode(DOMContent domContent, boolean sort) {
        super(domContent, sort);
        this.domContent = domContent;
    }

    public String toString() {
        // Any failure falls back to "Untitled" and is logged. For example, if getDOM returns null,
        // the resulting NullPointerException is caught here.
        try {
            Element rootSchema = domContent.getDOM().getDocumentElement();
            if (rootSchema.hasAttribute("name")) return rootSchema.getAttribute("name");
            else {
                // Unnamed XML schema content is labelled "Schema"; any other unnamed content is
                // labelled "Untitled".
                if (domContent instanceof XMLSchemaContent) {
                    return "Schema";
                } else {
                    return "Untitled";
                }
            }
        } catch (Exception e) {
            logger.error("Schema Tree Node has no name, returning default", e);
            return "Untitled";
        }
    }
}
