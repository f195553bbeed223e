/*
 * Supplies the display label for a tree node that holds a schema fragment, taken from the
 * fragment's root element. A sorted parent node uses this label when it places the node among its
 * siblings.
 */
package com.jalmedex.capestudio.common.gui.tree;

import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;

import java.io.File;

import org.w3c.dom.Element;

public class SchemaFragmentTreeNode extends SortedTreeNode {
    /*****************************************************************************************************
     ****************************************[ CONSTRUCTORS ]*********************************************
     ****************************************************************************************************/
    public SchemaFragmentTreeNode(SchemaFragmentContent content) {
        super(content);
    }

    /*****************************************************************************************************
     *****************************************[ OVERRIDES ]***********************************************
     ****************************************************************************************************/
    public String toString() {
        // The constructor stores a SchemaFragmentContent as the user object, which this cast
        // relies on. A missing root element gets the same default label as an element with no
        // usable attribute.
        Element el = ((SchemaFragmentContent) getUserObject()).getRootElement();
        if (el == null) return "UntitledType";
        // The name attribute takes precedence, so schemaLocation is read only when the element has
        // no name.
        if (el.hasAttribute("name")) {
            return el.getAttribute("name");
        } else if (el.hasAttribute("schemaLocation")) {
            String url = el.getAttribute("schemaLocation");
            // Keeps only the last path segment, checking the platform separator before "/":
            // "types/common.xsd" becomes "common.xsd". A location ending in the separator, such as
            // "types/", is returned whole.
            if (url.indexOf(File.separator) != -1 && !url.endsWith(File.separator))
                url = url.substring(url.lastIndexOf(File.separator) + 1, url.length());
            else if (url.indexOf("/") != -1 && !url.endsWith("/"))
                url = url.substring(url.lastIndexOf("/") + 1, url.length());
            return url;
        }

        return "UntitledType";
    }
}
