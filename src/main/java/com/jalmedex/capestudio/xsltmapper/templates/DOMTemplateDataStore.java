/*
 * Reads and edits named blocks inside an XSLT stylesheet DOM, where each block is a run of sibling
 * nodes under the document element, bracketed by marker comments such as "start of template:foo"
 * and "end of template:foo". The isTemplates flag picks the template or table marker prefixes.
 * getTemplateNodes and findEndComment locate a block. wrapTemplateNodes copies a block into a
 * standalone TemplateContent, and unwrapTemplateNodes with addTemplateBefore write one back.
 * Reads, deletes and saves all go through that same lookup, so each needs the bracketing comments
 * to stay intact.
 */
package com.jalmedex.capestudio.xsltmapper.templates;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * An implementation of TemplateDataStore that works from a DOM stylesheet.
 */
public class DOMTemplateDataStore implements TemplateDataStore {
    /**
     * Edited in place by saveTemplate and deleteTemplate; callers holding the same Document see
     * the changes.
     */
    Document xsltDOM;
    private String startComment;
    private String endComment;
    /**
     * Splits a marker comment into its prefix and the block name; only the first occurrence counts
     * in extractName.
     */
    private static final char separatorChar = ':';
    private boolean isTemplates = false;
    
    /**
     * Construct a DOMTemplateDataStore from a stylesheet DOM.
     */
    public DOMTemplateDataStore(Document xsltDOM, boolean isTemplates) {
        this.xsltDOM = xsltDOM;
        this.isTemplates = isTemplates;
        if(isTemplates) {
            startComment = "start of template";
            endComment = "end of template";
        }
        else {
            startComment = "start of table";
            endComment = "end of table";
        }
    }
    public DOMTemplateDataStore(Document xsltDOM) {
        this(xsltDOM,false);
    }
    
    /**
     * Return a list of the template names found within the stylesheet.
     */
    public List getTemplateList() {
        List list = new ArrayList();
        
        // Only direct children of the document element are scanned, so markers nested inside other
        // elements are ignored.
        Node node = xsltDOM.getDocumentElement().getFirstChild();
        while (node != null) {
            if (isStartCommentForTemplate(node)) {
                list.add(extractName((Comment) node));
                // Jumps to the matching closing comment so nodes inside the block are not
                // rescanned; if none is found node becomes null and the loop ends with the name
                // already added.
                node = findEndComment((Comment) node, null, false);
            }
            if (node != null) {
                node = node.getNextSibling();
            }
        }
        return list;
    }
    
    /**
     * Get the template with the given name as a TemplateContent.
     */
    public TemplateContent getTemplate(String name) {
        TemplateContent result;
        // Passing false leaves out the marker comments, so the result holds only the block's
        // content.
        List nodes = getTemplateNodes(name, false);
        if (!nodes.isEmpty()) {
            result = wrapTemplateNodes(name, nodes);
        }
        else {
            result = null;
        }
        return result;
    }
    
    public LookupTable getLookupTable(String name) {
        // Stays null when the template is absent, because the LookupTable constructor then
        // dereferences a null content, and also when reading the table throws.
        LookupTable table = null;
        try{
            TemplateContent mainTemplateContent = getTemplate(name);
            table = new LookupTable(mainTemplateContent);
        }
        catch(Exception e) {
        }
        return table;
    }
    
    /**
     * Add a TemplateContent to the stylesheet before the given DOM node.
     * Also adds namespace declarations.
     */
    private void addTemplateBefore(TemplateContent template, Node nextSibling) {
        // The block is written as a start comment, a newline text node, the imported nodes, an end
        // comment and a newline, all before nextSibling; a null nextSibling appends at the end of
        // the document element.
        List nodes = unwrapTemplateNodes(template);
        Node parent = xsltDOM.getDocumentElement();
        
        Node comment = xsltDOM.createComment(startComment + separatorChar
            + template.getName());
        parent.insertBefore(comment, nextSibling);
        Node text = xsltDOM.createTextNode("\n");
        parent.insertBefore(text, nextSibling);
        
        for (int i = 0; i < nodes.size(); i++) {
            // A deep import is needed because the nodes belong to the template's own Document and
            // cannot be inserted here directly.
            Node newNode = xsltDOM.importNode((Node) nodes.get(i), true);
            parent.insertBefore(newNode, nextSibling);
        }
        
        comment = xsltDOM.createComment(endComment + separatorChar
            + template.getName());
        parent.insertBefore(comment, nextSibling);
        text = xsltDOM.createTextNode("\n");
        parent.insertBefore(text, nextSibling);
        
        copyNamespaceDeclarations(template.getDOM(), xsltDOM);
    }
    /**
     * copy any namespace declarations from the template into the 
     * stylesheet
     */
     private void copyNamespaceDeclarations(Document from, Document to) 
     {
         NamedNodeMap attributes = from.getDocumentElement().getAttributes();
         for(int i=0; i < attributes.getLength(); i++) {
             // Only prefixed declarations are copied; a default "xmlns" attribute is left alone,
             // and an existing attribute of the same name is overwritten.
             if(attributes.item(i).getNodeName().startsWith("xmlns:")) {
                 to.getDocumentElement().setAttribute(attributes.item(i).getNodeName(),
                     attributes.item(i).getNodeValue());
             }
         }
     }
    
    /**
     * Delete the template with the given name.
     */
    public void deleteTemplate(String name) {
        // Passing true also collects the marker comments and the newline after the end comment, so
        // the whole block disappears; an unknown name removes nothing.
        List nodes = getTemplateNodes(name, true);
        Node root = xsltDOM.getDocumentElement();
        for (int i = 0; i < nodes.size(); i++) {
            root.removeChild((Node) nodes.get(i));
        }
    }
    
    /**
     * Save the given template.
     */
    public void saveTemplate(TemplateContent template) {
        List nodes = getTemplateNodes(template.getName(), true);
        Node nextSibling = null;
        // Replaces an existing block at its old position by remembering the node after it before
        // removal; if the name is not found, the new block is appended at the end.
        if(!nodes.isEmpty()) {
            Node lastNode = (Node) nodes.get(nodes.size() - 1);
            nextSibling = lastNode.getNextSibling();
            Node root = xsltDOM.getDocumentElement();
            for(int i = 0; i < nodes.size(); i++) {
                root.removeChild((Node) nodes.get(i));
            }
        }
        addTemplateBefore(template, nextSibling);
    }
    
    /**
     * Returns true if the node given is a comment starting a template.
     */
    private boolean isStartCommentForTemplate(Node node) {
        if (node.getNodeType() == Node.COMMENT_NODE) {
            String trimmed = ((Comment) node).getData().trim();
            // Matches on prefix after trimming, so any name may follow, and a comment with no
            // separator also counts as a start marker.
            return trimmed.startsWith(startComment);
        }
        return false;
    }
    
    /**
     * Returns true if the node is a comment terminating a template.
     */
    private boolean isEndCommentForTemplate(Node node) {
        if (node.getNodeType() == Node.COMMENT_NODE) {
            String trimmed = ((Comment) node).getData().trim();
            return trimmed.startsWith(endComment);
        }
        return false;
    }
    
    /**
     * Walks from a start comment to the next comment with the same name,
     * optionally collecting the nodes passed on the way.
     */
    private Node findEndComment(Comment startComment_, List nodeList,
    boolean includeComments) {
        // The block ends at the next comment whose extracted name matches, whatever its prefix is.
        // For example, "start of template:foo" is closed by "end of template:foo", and also by any
        // other comment named "foo".
        String name = extractName(startComment_);
        Node current = startComment_.getNextSibling();
        
        if ((nodeList != null) && includeComments)
            nodeList.add(startComment_);

        while ((current != null)
            && ((current.getNodeType() != Node.COMMENT_NODE)
            || !name.equals(extractName((Comment) current)))) {
            if (nodeList != null) {
                nodeList.add(current);
            }
            current = current.getNextSibling();
        }
        
        // Also takes one following text node if it is exactly "\n", which is the newline
        // addTemplateBefore writes after the end comment, so saves don't accumulate blank lines.
        if (nodeList != null && current != null && includeComments) {
            nodeList.add(current);            
            Node next = current.getNextSibling();
            if (next != null && next.getNodeType() == Node.TEXT_NODE &&
                "\n".equals(((CharacterData)next).getData())) {
                    nodeList.add(next);
            }
        }
        // Returns the closing comment, or null when the end of the siblings is reached without a
        // match.
        return current;
    }
    private String extractName(Comment comment) {
        String trimmed = comment.getData().trim();
        // Takes the text after the first ':' and trims it. For example, " start of template: Foo "
        // gives "Foo". With no ':', indexOf gives -1, so the whole trimmed comment is returned.
        return trimmed.substring((trimmed.indexOf(separatorChar) + 1)).trim();
    }
    /**
     * Stops at the first start marker with this exact name, so later duplicates are never reached;
     * returns an empty list when the name is absent.
     */
    private List getTemplateNodes(String name, boolean includeComments) {
        List nodes = new ArrayList();
        Node current = xsltDOM.getDocumentElement().getFirstChild();
        
        while (current != null) {
            if (isStartCommentForTemplate(current)) {
                if (name.equals(extractName((Comment) current))) {
                    findEndComment((Comment) current, nodes, includeComments);
                    break;
                }
            }
            current = current.getNextSibling();
        }
        return nodes;
    }
    /**
     * Turn a List of DOM nodes into a TemplateContent.
     */
    private TemplateContent wrapTemplateNodes(String name, List nodes) {
        TemplateContent template = new TemplateContent(name);

        Node root = template.getDOM().getDocumentElement();
        Node child;
        // Empties the new template's root of whatever children it was created with, so the result
        // holds only the copied block.
        while ((child = root.getFirstChild()) != null) {
            root.removeChild(child);
        }
        
        for (int i = 0; i < nodes.size(); i++) {
            Node node = (Node) nodes.get(i);
            Node newNode = template.getDOM().importNode(node, true);
            root.appendChild(newNode);
        }
        
        // Gives the standalone copy the stylesheet's prefixed namespace declarations, so prefixes
        // used inside the block still resolve there.
        copyNamespaceDeclarations(xsltDOM, template.getDOM());
        return template;
    }
    /**
     * Turn a TemplateContent into a list of DOM nodes.
     */
    private List unwrapTemplateNodes(TemplateContent templateContent) {
        List nodeList = new ArrayList();
        templateContent.getDOM();
        Node root = templateContent.getDOM().getDocumentElement();
        
        // The nodes are collected without copying; they still belong to the template's Document,
        // and addTemplateBefore imports them.
        Node node = root.getFirstChild();
        while (node != null) {
            nodeList.add(node);
            node = node.getNextSibling();
        }

        // Strip whitespace text nodes at the beginning of the list.
        while(!nodeList.isEmpty() &&
            ((Node)nodeList.get(0)).getNodeType() == Node.TEXT_NODE &&
            ((CharacterData)nodeList.get(0)).getData().trim().length() == 0) {
            nodeList.remove(0);
        }
        // Strip whitespace text nodes at the end of the list.
        while(!nodeList.isEmpty() &&
            ((Node)nodeList.get(nodeList.size()-1)).getNodeType() == Node.TEXT_NODE &&
            ((CharacterData)nodeList.get(nodeList.size()-1)).getData().trim().length() == 0) {
            nodeList.remove(nodeList.size()-1);
        }
        
        return nodeList;
    }
}
