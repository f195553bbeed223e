package com.jalmedex.capestudio.textschemaeditor.gui.model;

import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.textschemaeditor.gui.tree.SchemaTreeNode;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.xml.schema.som.Schema;
import com.jalmedex.xml.schema.som.XsdAttribute;
import com.jalmedex.xml.schema.som.XsdComplexType;
import com.jalmedex.xml.schema.som.XsdElement;
import com.jalmedex.xml.schema.som.XsdModelGroup;
import com.jalmedex.xml.schema.som.XsdSimpleType;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.xml.namespace.QName;

/**
 * The <code>TextSchemaTreeModel</code> class represents an xpath-keyed
 * model describing the contents of a schema as a list of schema particles.
 * 
 * The model uses an enhanced schema-tree node, <code>SchemaTreeNode</code>
 * to wrap the schema element being represented, which keeps a record of
 * its xpath.
 * 
 */
public class TextSchemaTreeModel extends DefaultTreeModel
{
    private static final Logger logger = 
        LogControl.getLogger(TextSchemaTreeModel.class);

    // local copy of schema reference on which to perform slice and dice
    private Schema schema;
    
    /**
     * Field initializers run after the super constructor, so this picks up the node passed to
     * super in the constructor.
     */
    private SchemaTreeNode modelRoot = (SchemaTreeNode) this.root;
    
    /**
     * Holds both the schema xpath and the instance xpath of each node, keyed to its schema object,
     * in one map.
     */
    private Map xpathMap = new HashMap();
   
    /**
     * Counts instance xpaths; addSchema clears it, so each build of the tree counts from 1.
     */
    private Map instanceXPathMap = new HashMap();
    
    private boolean isUpdatable;
    
    public TextSchemaTreeModel()
    {
        this(null);
    }
    
    // node handling for the root schema tree node
    public TextSchemaTreeModel(Schema schema)
    {
        // The root is built before addSchema runs, because addSchema reads modelRoot's xpath.
        super(new SchemaTreeNode(schema, false));
        addSchema(schema);
    }
    
    public Map getXPathMap()
    {
        return xpathMap;
    }
    
    public boolean isUpdatable()
    {
        return isUpdatable;
    }
    
    // public API to appropriately manage model consistency when
    // setting the model schema
    public void setSchema(Schema schema)
    {
        // The old root is emptied before it is replaced; setRoot runs last so listeners see the
        // fully built tree.
        modelRoot.removeAllChildren();
        modelRoot = new SchemaTreeNode(schema, false);
        addSchema(schema);
        setRoot(modelRoot);
    }
    
    public void setUpdatable(boolean isUpdatable)
    {
        this.isUpdatable = isUpdatable;
    }
    
    /**
     * Private API to go about the building of the model appropriate
     * for the supplied schema, if it is valid.  It will also keep a
     * reference to the supplied schema.
     * 
     * @param schema the schema to be added as a model.
     */
    private void addSchema(Schema schema)
    {
        this.schema = schema;
        // Empties the root, which is already the new node when called from setSchema.
        removeAllChildren();
        xpathMap.clear();
        instanceXPathMap.clear();
        // The root xpath maps to the schema, which may be null; the null check comes only in
        // addParticles.
        xpathMap.put(modelRoot.getXPath(), schema);
        addParticles();
    }

    /**
     * Adds the top level attributes, elements and types of the schema
     * as children of the root node.
     */
    private void addParticles()
    {
        if (schema == null)
        {
            return;
        }
        
        // initial runtime xpath for the root node
        String instanceXPath = "";
        // Stays null unless the schema has a non-empty target namespace, and then top-level
        // instance xpaths get the "ns0" prefix.
        String namespace = null;
        
        // add this namespace description to the top level instance xpath
        String targetNamespace = schema.getTargetNamespaceUri();
        if (targetNamespace != null && targetNamespace.length() > 0)
        {
            namespace = "ns0";
        }
        
        // Attributes, then elements, then types, so the root's children appear in that order.
        addParticles(schema.getAttributeList(), modelRoot, instanceXPath, namespace);
        addParticles(schema.getElementList(), modelRoot, instanceXPath, namespace);
        addParticles(schema.getTypeList(), modelRoot, instanceXPath, namespace);
    }
    
    /**
     * By default, add the particles as top level children of the supplied tree-node.
     * 
     * @param particleList the particles to be added to the tree-node.
     * @param treeNode the particles are to be added to this tree-node as children.
     */
    private void addParticles(List particleList, SchemaTreeNode treeNode, String instanceXPath)
    {
        addParticles(particleList, treeNode, instanceXPath, null);
    }
    
    /**
     * Add the particles as children of the supplied tree-node.
     * 
     * @param particleList the particles to be added to the tree-node.
     * @param treeNode the particles are to be added to this tree-node as children.
     */
    private void addParticles(List particleList, SchemaTreeNode treeNode, String instanceXPath, String namespace)
    {
        if (particleList == null)
        {
            return;
        }
        
        Iterator iterator = particleList.iterator();
        Object particle = null;
        
        while (iterator.hasNext())
        {
            particle = iterator.next();
            
            if (particle instanceof XsdElement)
            {
                addElement((XsdElement) particle, treeNode, instanceXPath, namespace);
            }
            else if (particle instanceof XsdAttribute)
            {
                addAttribute((XsdAttribute) particle, treeNode, instanceXPath, namespace);
            }
            else if (particle instanceof XsdModelGroup)
            {
                addModelGroup((XsdModelGroup) particle, treeNode, instanceXPath, namespace);
            }
            else if (particle instanceof XsdComplexType)
            {
                addComplexType((XsdComplexType) particle, treeNode, true, instanceXPath, namespace);
            }
            else if (particle instanceof XsdSimpleType)
            {
                addSimpleType((XsdSimpleType) particle, treeNode, true, instanceXPath, namespace);
            }
            else
            {
                // Any other particle class is logged and skipped rather than stopping the build.
                logger.error(
                    "Unexpected Particle for Tree Node : " +
                    treeNode + " : " + particle.getClass().getName());
            }
        }
    }
    
    /**
     * Appends one step to the instance xpath with its occurrence index, for example "" plus "a"
     * with prefix "ns0" gives "/ns0:a[1]".
     */
    private String updateInstanceXPath(String instanceXPath, String name, String namespace)
    {
        String newXPath = instanceXPath + "/";
        int occurs = 1;
        
        if (namespace != null)
        {
            newXPath += namespace + (":");
        }
        newXPath += name;
        
        // The test uses the full xpath, the same key under which entries are stored.
        if (instanceXPathMap.containsKey(newXPath))
        {
            occurs = ((Integer) instanceXPathMap.get(newXPath)).intValue() + 1; 
            instanceXPathMap.put(newXPath, new Integer(occurs));
        }
        else
        {
            // first instance of this particle type
            instanceXPathMap.put(newXPath, new Integer(occurs));
        }
        
        return newXPath + ("[") + occurs + "]";
    }
    
    private void addAttribute(XsdAttribute attribute, SchemaTreeNode treeNode, String instanceXPath, String namespace)
    {
        if (attribute == null)
        {
            return;
        }
        
        String name = null;
        try
        {
            // Attributes take an "@" before the local name, so "id" under "/a[1]" gives "/@id[1]"
            // with no prefix, appended after "/a[1]".
            name = updateInstanceXPath(instanceXPath, "@" + attribute.getLocalName(), namespace);
        }
        catch (Exception e)
        {
        }
        
        // If the xpath step threw, name stays null and the node is still added.
        SchemaTreeNode attributeNode = new SchemaTreeNode(attribute, name);
        treeNode.add(attributeNode);
        xpathMap.put(attributeNode.getXPath(), attribute);
        xpathMap.put(attributeNode.getInstanceXPath(), attribute);
        
        // no leaf types for attributes
    }
    
    /**
     * Adds a node for the element, followed by the contents of its type.
     * 
     * @param element the element to be added.
     * @param treeNode the element is added to this tree-node as a child.
     */
    private void addElement(XsdElement element, SchemaTreeNode treeNode, String instanceXPath, String namespace)
    {
        if (element == null)
        {
            return;
        }

        String name = null;
        
        try
        {
            String localName = element.getLocalName();
            if (localName == null)
            {
                // An element given by reference has no local name, so the step name comes from the
                // reference's local part.
                localName = element.getRef().getLocalPart();
            }
            
            name = updateInstanceXPath(instanceXPath, localName, namespace);
        }
        catch (Exception e)
        {
        }
        
        SchemaTreeNode elementNode = new SchemaTreeNode(element, name);
        treeNode.add(elementNode);
        xpathMap.put(elementNode.getXPath(), element);
        xpathMap.put(elementNode.getInstanceXPath(), element);
        
        // The element's own instance xpath becomes the base for its type's contents; the namespace
        // is dropped here, so nested steps have no prefix.
        addType(element, elementNode, name);
    }
    
    private void addType(XsdElement element, SchemaTreeNode treeNode, String instanceXPath)
    {
        addType(element, treeNode, instanceXPath, null);
    }
    
    /**
     * Adds the contents of the element's type; an element without a type
     * is resolved through its reference.
     * 
     * @param element the element whose type is added.
     * @param treeNode the type contents are added to this tree-node.
     */
    private void addType(XsdElement element, SchemaTreeNode treeNode, String instanceXPath, String namespace)
    {
        if (element == null)
        {
            return;
        }
        
        try
        {
            // A complex type adds child nodes, a simple type adds none, any other non-null type is
            // logged, and a null type is followed through the reference.
            Object type = element.getType();
            if (type instanceof XsdComplexType)
            {
                addComplexType((XsdComplexType) type, treeNode, instanceXPath, namespace);
            }
            else if (type instanceof XsdSimpleType)
            {
                // simple types add no child nodes
            }
            else if (type != null)
            {
                logger.error(
                    "Unexpected Type for Element " +
                    type.getClass().getName());
            }
            else
            {
                QName ref = element.getRef();
                XsdElement referredElement =
                    element.getOwningSchema().getElement(ref);
                if (referredElement != null)
                {
                    // The referenced element's type goes under this element's node; the element
                    // itself gets no extra node.
                    addType(referredElement, treeNode, instanceXPath);
                }
            }
        }
        catch (Exception e)
        {
            // A failure anywhere in resolving the type is logged, and the element node stays
            // without children.
            logger.error(
                "Unable to get type for element : " +
                element.getName());
        }
    }

    private void addComplexType(XsdComplexType type, SchemaTreeNode treeNode, String instanceXPath, String namespace)
    {
        addComplexType(type, treeNode, false, instanceXPath, namespace);
    }
    
    /**
     * Adds the attributes and model group of the complex type.
     * 
     * @param type the complex type to be added.
     * @param treeNode the contents are added to this tree-node.
     * @param includeTypeNode whether a node for the type itself is added first.
     */
    private void addComplexType(XsdComplexType type, SchemaTreeNode treeNode, boolean includeTypeNode, String instanceXPath, String namespace)
    {
        if (type == null)
        {
            return;
        }
        
        SchemaTreeNode node = treeNode;
        // Only top-level types get a node of their own and an extra xpath step; an element's type
        // adds its contents straight to the element's node.
        if (includeTypeNode)
        {
            try
            {
                instanceXPath = updateInstanceXPath(instanceXPath, type.getLocalName(), namespace);
            }
            catch (Exception e)
            {
            }
            
            node = new SchemaTreeNode(type, instanceXPath);
            treeNode.add(node);
            xpathMap.put(node.getXPath(), type);
            xpathMap.put(node.getInstanceXPath(), type);
        }
        
        // The namespace is not passed on, so attributes and groups inside a type get unprefixed
        // steps.
        addParticles(type.getAttributeList(), node, instanceXPath);
        addModelGroup(type.getModelGroup(), node, instanceXPath);
    }
    
    private void addModelGroups(List groupsList, SchemaTreeNode treeNode, String instanceXPath, String namespace)
    {
        if (groupsList == null)
        {
            return;
        }
        
        Iterator iterator = groupsList.iterator();
        while (iterator.hasNext())
        {
            addModelGroup((XsdModelGroup) iterator.next(), treeNode, instanceXPath, namespace);
        }
    }
    
    private void addModelGroup(XsdModelGroup modelGroup, SchemaTreeNode treeNode, String instanceXPath)
    {
        addModelGroup(modelGroup, treeNode, instanceXPath, null);
    }
    
    /**
     * Adds the particles of the model group, under a node of its own when
     * the show-tree-complex-type system property is set.
     * 
     * @param modelGroup the model group to be added.
     * @param treeNode the parent tree-node.
     */
    private void addModelGroup(XsdModelGroup modelGroup, SchemaTreeNode treeNode, String instanceXPath, String namespace)
    {
        if (modelGroup == null)
        {
            return;
        }
        
        SchemaTreeNode node = new SchemaTreeNode(modelGroup);
        // The group's xpath is recorded even when its node is never added to the tree.
        xpathMap.put(node.getXPath(), modelGroup);
 
        SchemaTreeNode usedNode = null;
        // With the property unset, the group's particles go flat under the parent and no group
        // node appears.
        if (PropertyUtils.getSystemPropertyAsBoolean("cs.textschemaeditor.show-tree-complex-type"))
        {
            // use the modelGroup node for the list of particles
            treeNode.add(node);
            usedNode = node;
        }
        else
        {
            // use the parent node for the list of particles
            usedNode = treeNode;
        }
        
        addParticles(modelGroup.getParticleList(), usedNode, instanceXPath, namespace);
    }
    
    private void addSimpleType(XsdSimpleType type, SchemaTreeNode treeNode, String instanceXPath, String namespace)
    {
        addSimpleType(type, treeNode, false, instanceXPath, namespace);
    }
    
    /**
     * Adds a node for the simple type when requested.
     * 
     * @param type the simple type to be added.
     * @param treeNode the parent tree-node.
     * @param includeTypeNode whether a node for the type is added.
     */
    private void addSimpleType(XsdSimpleType type, SchemaTreeNode treeNode, boolean includeTypeNode, String instanceXPath, String namespace)
    {
        if (type == null)
        {
            return;
        }
        
        SchemaTreeNode node = treeNode;
        if (includeTypeNode)
        {
            // A simple type node has no children and takes the xpath given to it, with no step
            // added.
            node = new SchemaTreeNode(type, instanceXPath);
            treeNode.add(node);
            xpathMap.put(node.getXPath(), type);
        }
    }
    
    /**
     * By default, notify the immediate children of this node.
     * 
     * @param parentNode the parent tree-node that is to be notified of changes.
     */
    private void parentNodeChanged(TreeNode parentNode)
    {
        parentNodeChanged(parentNode, false);
    }
    
    /**
     * Notify the children of this node.
     * 
     * @param parentNode the parent tree-node that is to be notified of changes.
     * @param deep notify the entire child sub-tree of this node.
     */
    private void parentNodeChanged(TreeNode parentNode, boolean deep)
    {
        // Fires nodeChanged on each child, and on the whole subtree when deep is true; the parent
        // itself gets no event.
        Enumeration children = parentNode.children();
        TreeNode childNode = null;
        
        if (logger.isDebugEnabled())
        {
            logger.debug(
                parentNode + " has " +
                parentNode.getChildCount() +
                " children.");
        }
        while (children.hasMoreElements())
        {
            childNode = (TreeNode) children.nextElement();
            if (logger.isDebugEnabled())
            {
                logger.debug("updating node: " + childNode.toString());
            }
            nodeChanged(childNode);
            
            if (deep && (childNode.isLeaf() == false))
            {
                parentNodeChanged(childNode, true);
            }
        }
    }
    
    /**
     * Clear-out the model of all contents representing previous schemas.
     */
    private void removeAllChildren()
    {
        modelRoot.removeAllChildren();
    }
}
