package com.jalmedex.capestudio.textschemaeditor.gui.manager;

import com.jalmedex.capestudio.common.gui.tree.Tree;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.manager.impl.BaseTreeManager;
import com.jalmedex.capestudio.editor.gui.tree.ValidationTreeSelectionModel;
import com.jalmedex.capestudio.textschemaeditor.gui.action.ActionType;
import com.jalmedex.capestudio.textschemaeditor.gui.action.SchemaActions;
import com.jalmedex.capestudio.textschemaeditor.gui.action.SchemaType;
import com.jalmedex.capestudio.textschemaeditor.gui.event.TextSchemaTreeSelectionListener;
import com.jalmedex.capestudio.textschemaeditor.gui.model.TextSchemaTreeModel;
import com.jalmedex.capestudio.textschemaeditor.gui.tree.SchemaTreeCellRenderer;
import com.jalmedex.capestudio.textschemaeditor.gui.tree.SchemaTreeNode;
import com.jalmedex.capestudio.textschemaeditor.gui.tree.SchemaTreePopupListener;
import com.jalmedex.xml.schema.som.Schema;
import com.jalmedex.xml.schema.som.SchemaDeclBase;
import com.jalmedex.xml.schema.som.XsdComplexType;
import com.jalmedex.xml.schema.som.XsdElement;
import com.jalmedex.xml.schema.som.XsdModelGroup;
import com.jalmedex.xml.schema.som.XsdParticle;
import com.jalmedex.xml.schema.som.XsdSchemaType;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreePath;

/**
 * Owns the schema tree of the text schema editor: builds it from the data manager's schema,
 * answers what the selection allows, and selects nodes by schema or instance xpath.
 */
public class SchemaTreeManager extends BaseTreeManager
{
    /**
     * One model serves the tree for its lifetime; updateTree swaps the schema inside it instead of
     * building a new tree.
     */
    private final TextSchemaTreeModel model = new TextSchemaTreeModel();

    public SchemaTreeManager(InstanceManager instanceManager)
    {
        super(instanceManager);
        Tree tree = new Tree(model);
        tree.setSelectionModel(new ValidationTreeSelectionModel(instanceManager));
        tree.addTreeSelectionListener(new TextSchemaTreeSelectionListener(instanceManager));
        tree.addMouseListener(new SchemaTreePopupListener(instanceManager));
        tree.setCellRenderer(new SchemaTreeCellRenderer(instanceManager));
        // A Swing client property read by the Metal look and feel to draw angled connecting lines.
        tree.putClientProperty("JTree.lineStyle", "Angled");
        setCurrentTree(tree);
    }

    /**
     * Rebuilds the tree from the current schema, expanded, keeping the selection where the same
     * declarations are still there.
     */
    public synchronized void updateTree()
    {
        Tree tree = getCurrentTree();
        // Xpaths are collected before setSchema replaces the nodes, since they are the only link
        // from the old selection to the new tree.
        List xpaths = new ArrayList();
        List nodes = tree.getSelectedNodes();
        // A null node list from getSelectedNodes just yields no xpaths.
        for (int i = 0; nodes != null && i < nodes.size(); i++)
        {
            xpaths.add(((SchemaTreeNode) nodes.get(i)).getXPath());
        }
        model.setSchema((Schema) instanceManager.getDataManager().getContent());
        tree.expandAll();
        selectUserObjectsFromXPaths(xpaths);
        // Called last so the enabled actions follow the selection as restored.
        updateActions();
    }

    /**
     * Selects the nodes of the schema or instance xpaths. An instance xpath of a later occurrence
     * (record[3]) selects the declaration, which the tree lists as the first occurrence. When none
     * of them is in the tree the selection stays.
     */
    public void selectUserObjectsFromXPaths(List xpaths)
    {
        List objects = new ArrayList();
        for (int i = 0; i < xpaths.size(); i++)
        {
            String xpath = (String) xpaths.get(i);
            Object object = xpath == null ? null : model.getXPathMap().get(xpath);
            if (object == null && xpath != null)
            {
                // Every numeric predicate becomes [1], e.g. /file/record[3]/amount[2] turns into
                // /file/record[1]/amount[1]; steps with no predicate stay as they are, and an
                // xpath that still has no match is left out.
                object = model.getXPathMap().get(xpath.replaceAll("\\[\\d+\\]", "[1]"));
            }
            // Two xpaths that resolve to the same declaration select it only once.
            if (object != null && !objects.contains(object))
            {
                objects.add(object);
            }
        }
        if (objects.isEmpty())
        {
            // text no token covers leaves the tree selection as it is
            return;
        }
        Tree tree = getCurrentTree();
        tree.selectUserObjects(objects);
        // Only the path getSelectionPath returns is scrolled into view; nothing scrolls when it is
        // null.
        TreePath path = tree.getSelectionPath();
        if (path != null)
        {
            tree.scrollPathToVisible(path);
        }
    }

    /** Enables the schema actions that the selection allows. */
    public void updateActions()
    {
        SchemaActions actions = (SchemaActions) instanceManager.getActionManager().getActions(ActionType.SCHEMA);
        actions.getAction(SchemaType.EDIT_FIELD).setEnabled(isEditable());
        actions.getAction(SchemaType.GROUP_FIELDS).setEnabled(isConsecutive());
        actions.getAction(SchemaType.CREATE_CHOICE).setEnabled(isChoiceable());
        actions.getAction(SchemaType.CREATE_GLOBAL_FIELD).setEnabled(isGlobal());
    }

    /** One field is selected: an element without a complex type of its own. */
    public boolean isEditable()
    {
        Object object = single();
        // An element whose type is null or not complex counts as editable.
        return object instanceof XsdElement && !(((XsdElement) object).getType() instanceof XsdComplexType);
    }

    /** The selection is elements following each other in one model group. */
    public boolean isConsecutive()
    {
        List objects = getCurrentTree().getSelectedObjects(true);
        if (objects == null || objects.isEmpty())
        {
            return false;
        }
        SchemaDeclBase parent = null;
        int last = -1;
        // Selection order matters and parents are compared by identity: particles at 2, 3, 4 pass,
        // while 2, 4 or 3, 2 fail. A single element in a model group passes.
        for (int i = 0; i < objects.size(); i++)
        {
            if (!(objects.get(i) instanceof XsdElement))
            {
                return false;
            }
            XsdElement element = (XsdElement) objects.get(i);
            if (i == 0)
            {
                parent = element.getParent();
                if (!(parent instanceof XsdModelGroup))
                {
                    return false;
                }
            }
            else if (element.getParent() != parent)
            {
                return false;
            }
            int index = ((XsdModelGroup) parent).getParticleList().indexOf(element);
            if (i > 0 && index != last + 1)
            {
                return false;
            }
            last = index;
        }
        return true;
    }

    /** One particle of a model group or the schema is selected, which a choice can wrap. */
    public boolean isChoiceable()
    {
        Object object = single();
        if (!(object instanceof XsdParticle))
        {
            return false;
        }
        SchemaDeclBase parent = ((XsdParticle) object).getParent();
        // Particles whose parent is the schema itself also qualify.
        return parent instanceof XsdModelGroup || parent instanceof Schema;
    }

    /** One element with an anonymous type is selected, whose type can be made global. */
    public boolean isGlobal()
    {
        Object object = single();
        if (!(object instanceof XsdElement))
        {
            return false;
        }
        XsdSchemaType type = ((XsdElement) object).getType();
        // An element with no type or with a global type cannot be made global.
        return type != null && !type.isGlobal();
    }

    /**
     * The one selected object, or null for none or several, so each caller's instanceof check
     * rejects both.
     */
    private Object single()
    {
        List objects = getCurrentTree().getSelectedObjects();
        return objects != null && objects.size() == 1 ? objects.get(0) : null;
    }
}
