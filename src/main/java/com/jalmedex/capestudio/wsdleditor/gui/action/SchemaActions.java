/*
 * Builds one Swing Action per schema operation, keyed by SchemaType in a map, and arranges them
 * into an ActionList that serves both the menu bar and the tool bar. Both constructors load the
 * shared resource bundle and create every action up front. Each action's label, icon, tooltip and
 * mnemonic come from resource bundle keys. When an action fires, it forwards to the matching
 * method of whatever Schema is held at that moment, so setSchema can retarget all actions without
 * rebuilding them, and a null schema turns every action into a no-op.
 */
package com.jalmedex.capestudio.wsdleditor.gui.action;

import com.jalmedex.capestudio.common.gui.event.AbstractAction;
import com.jalmedex.capestudio.common.gui.event.ActionGroup;
import com.jalmedex.capestudio.common.gui.event.ActionList;
import com.jalmedex.capestudio.common.gui.event.Actions;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;

import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * SchemaActions is a helper class that is used for encapsulating the actions
 * that can be performed on a schema.
 */
public class SchemaActions implements Actions {
    
    /**
     * Static, so one bundle handle is shared by every instance; each constructor reassigns it
     * before any action is built, and the create methods and getActionList read all their display
     * strings through it.
     */
    private static WSDLEditorResourceBundle resourceBundle;
    
    /**
     * Maps each SchemaType key to its Action; createActions fills it with seven entries, and
     * afterwards it is only read, through getAction.
     */
    private HashMap actions;
    
    /**
     * The anonymous actions read this field when they fire rather than capturing it when built, so
     * a later setSchema changes which model they act on; it stays null until set.
     */
    Schema schema;

    /**
     * Default constructor.
     */
    public SchemaActions() {
        // The handle has to be assigned before createActions runs, since every create method looks
        // up its strings through it.
        resourceBundle = WSDLEditorResourceBundle.getHandle();
        createActions();
    }

    /**
     * Constructor used to specify the underlying schema model.
     *
     * @param schema The underlying schema.
     */
    public SchemaActions(Schema schema) {
        // Chaining to the default constructor first loads the bundle and builds all actions, so
        // the schema is attached only once the map is fully populated.
        this();
        setSchema(schema);
    }

    /**
     * Accessor for the action that is associated with a particular schema action.
     *
     * @param type The schema action to retrieve.
     */
    public Action getAction(SchemaType type) {
        // A plain HashMap lookup, so a type with no entry yields null; each of the seven types
        // registered by createActions returns the same Action instance on every call.
        return (Action)actions.get(type);
    }
    
    /**
     * {@inheritDoc}
     */
    public ActionList getMenuBarActions() {
        // A fresh ActionList is built on each call, but it wraps the same Action objects the tool
        // bar receives, so the two share those actions' state.
        return getActionList();
    }

    /**
     * {@inheritDoc}
     */
    public ActionList getToolBarActions() {
        // Same contents and grouping as the menu bar list; only the ActionList object itself
        // differs.
        return getActionList();
    }
      
    /** 
     * Mutator for the underlying schema.
     *
     * @param schema The underlying schema model.
     */
    public void setSchema(Schema schema) {
        // Takes effect at once for the already built actions, because each one reads this field
        // when fired; passing null makes all of them do nothing.
        this.schema = schema;
    }
    
    /**
     * Internal helper method used to initialize the map of actions.
     */
    private void createActions() {
        actions = new HashMap();
        
        // The order of these calls does not affect lookups, since the map is keyed by type; the
        // display order is set separately in getActionList.
        createExportSchemaAction();
        createInsertArrayAction();
        createInsertComplexTypeAction();
        createInsertElementFromTypeAction();
        createInsertEnumerationAction();
        createInsertImportAction();
        createInsertSimpleTypeAction();
    }
    
    /**
     * Internal helper method for the instantiation of the Export Schema action.
     */
    private void createExportSchemaAction() {
        // Every create method follows this pattern: four bundle keys sharing one prefix supply the
        // name, the image resource string, the tooltip and the mnemonic, and the image string is
        // turned into an icon through ResourceUtils.
        String name = resourceBundle.getResourceString("ACTION_SCHEMA_EXPORT_SCHEMA_NAME");
        ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_SCHEMA_EXPORT_SCHEMA_IMAGE"));
        String tooltip = resourceBundle.getResourceString("ACTION_SCHEMA_EXPORT_SCHEMA_TOOLTIP");
        String mnemonic = resourceBundle.getResourceString("ACTION_SCHEMA_EXPORT_SCHEMA_MNEMONIC_KEY");
        Action action = new AbstractAction(name,image,tooltip,mnemonic) {
            public void actionPerformed(ActionEvent e) {
                // Guards against firing before a schema is attached, as happens after the default
                // constructor; the event object itself is not used.
                if (schema != null) {
                    schema.exportSchema();
                }
            }
        };
        
        // Registers the action under its type so that getAction and getActionList can find it; the
        // other create methods end the same way with their own key.
        actions.put(SchemaType.EXPORT_SCHEMA,action);
    } 
    
    /**
     * Internal helper method for the instantiation of the Insert Array action.
     */
    private void createInsertArrayAction() {
        String name = resourceBundle.getResourceString("ACTION_SCHEMA_INSERT_ARRAY_NAME");
        ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_SCHEMA_INSERT_ARRAY_IMAGE"));
        String tooltip = resourceBundle.getResourceString("ACTION_SCHEMA_INSERT_ARRAY_TOOLTIP");
        String mnemonic = resourceBundle.getResourceString("ACTION_SCHEMA_INSERT_ARRAY_MNEMONIC_KEY");
        Action action = new AbstractAction(name,image,tooltip,mnemonic) {
            public void actionPerformed(ActionEvent e) {
                if (schema != null) {
                    schema.insertArray();
                }
            }
        };
        
        actions.put(SchemaType.INSERT_ARRAY,action);
    } 
    
    /**
     * Internal helper method for the instantiation of the Insert Complex Type action.
     */
    private void createInsertComplexTypeAction() {
        String name = resourceBundle.getResourceString("ACTION_SCHEMA_INSERT_COMPLEX_TYPE_NAME");
        ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_SCHEMA_INSERT_COMPLEX_TYPE_IMAGE"));
        String tooltip = resourceBundle.getResourceString("ACTION_SCHEMA_INSERT_COMPLEX_TYPE_TOOLTIP");
        String mnemonic = resourceBundle.getResourceString("ACTION_SCHEMA_INSERT_COMPLEX_TYPE_MNEMONIC_KEY");
        Action action = new AbstractAction(name,image,tooltip,mnemonic) {
            public void actionPerformed(ActionEvent e) {
                if (schema != null) {
                    schema.insertComplexType();
                }
            }
        };
        
        actions.put(SchemaType.INSERT_COMPLEX_TYPE,action); 
    }
    
    /**
     * Internal helper method for the instantiation of the Insert Element from Type action.
     */
    private void createInsertElementFromTypeAction() {
        // The bundle keys here use the INSERT_ELEMENT prefix, while the map key is
        // INSERT_ELEMENT_FROM_TYPE, so the two names do not match one to one.
        String name = resourceBundle.getResourceString("ACTION_SCHEMA_INSERT_ELEMENT_NAME");
        ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_SCHEMA_INSERT_ELEMENT_IMAGE"));
        String tooltip = resourceBundle.getResourceString("ACTION_SCHEMA_INSERT_ELEMENT_TOOLTIP");
        String mnemonic = resourceBundle.getResourceString("ACTION_SCHEMA_INSERT_ELEMENT_MNEMONIC_KEY");
        Action action = new AbstractAction(name,image,tooltip,mnemonic) {
            public void actionPerformed(ActionEvent e) {
                if (schema != null) {
                    schema.insertElementFromType();
                }
            }
        };
        
        actions.put(SchemaType.INSERT_ELEMENT_FROM_TYPE, action);
    }
    
    /**
     * Internal helper method for the instantiation of the Insert Enumeration action.
     */
    private void createInsertEnumerationAction() {
        String name = resourceBundle.getResourceString("ACTION_SCHEMA_INSERT_ENUMERATION_NAME");
        ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_SCHEMA_INSERT_ENUMERATION_IMAGE"));
        String tooltip = resourceBundle.getResourceString("ACTION_SCHEMA_INSERT_ENUMERATION_TOOLTIP");
        String mnemonic = resourceBundle.getResourceString("ACTION_SCHEMA_INSERT_ENUMERATION_MNEMONIC_KEY");
        Action action = new AbstractAction(name,image,tooltip,mnemonic) {
            public void actionPerformed(ActionEvent e) {
                if (schema != null) {
                    schema.insertEnumeration();
                }
            }
        };
        
        actions.put(SchemaType.INSERT_ENUMERATION,action);
    } 
    
    /**
     * Internal helper method for the instantiation of the Insert Import action.
     */
    private void createInsertImportAction() {
        String name = resourceBundle.getResourceString("ACTION_SCHEMA_INSERT_IMPORT_NAME");
        ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_SCHEMA_INSERT_IMPORT_IMAGE"));
        String tooltip = resourceBundle.getResourceString("ACTION_SCHEMA_INSERT_IMPORT_TOOLTIP");
        String mnemonic = resourceBundle.getResourceString("ACTION_SCHEMA_INSERT_IMPORT_MNEMONIC_KEY");
        Action action = new AbstractAction(name,image,tooltip,mnemonic) {
            public void actionPerformed(ActionEvent e) {
                if (schema != null) {
                    schema.insertImport();
                }
            }
        };
        
        actions.put(SchemaType.INSERT_IMPORT,action);
    } 
    
    /**
     * Internal helper method for the instantiation of the Insert Simple Type action.
     */
    private void createInsertSimpleTypeAction() {
        String name = resourceBundle.getResourceString("ACTION_SCHEMA_INSERT_SIMPLE_TYPE_NAME");
        ImageIcon image = ResourceUtils.getImageIcon(resourceBundle.getResourceString("ACTION_SCHEMA_INSERT_SIMPLE_TYPE_IMAGE"));
        String tooltip = resourceBundle.getResourceString("ACTION_SCHEMA_INSERT_SIMPLE_TYPE_TOOLTIP");
        String mnemonic = resourceBundle.getResourceString("ACTION_SCHEMA_INSERT_SIMPLE_TYPE_MNEMONIC_KEY");
        Action action = new AbstractAction(name,image,tooltip,mnemonic) {
            public void actionPerformed(ActionEvent e) {
                if (schema != null) {
                    schema.insertSimpleType();
                }
            }
        };
        
        actions.put(SchemaType.INSERT_SIMPLE_TYPE,action);
    } 
    
    /**
     * Internal helper method for the instantiation of an action list.
     *
     * @return The list of actions to be used by this component.
     */
    private ActionList getActionList() {
        // Assembles three groups in a fixed order: the five insert actions, then insert element
        // from type on its own, then export schema.
        ActionList actionList = new ActionList();
        ActionGroup baseGroup;
        
        baseGroup = new ActionGroup();
        baseGroup.addAction(getAction(SchemaType.INSERT_ARRAY));
        baseGroup.addAction(getAction(SchemaType.INSERT_COMPLEX_TYPE));
        baseGroup.addAction(getAction(SchemaType.INSERT_ENUMERATION));
        baseGroup.addAction(getAction(SchemaType.INSERT_IMPORT));
        baseGroup.addAction(getAction(SchemaType.INSERT_SIMPLE_TYPE));
        
        ActionGroup secondGroup = new ActionGroup();
        secondGroup.addAction(getAction(SchemaType.INSERT_ELEMENT_FROM_TYPE));
        
        ActionGroup thirdGroup = new ActionGroup();
        thirdGroup.addAction(getAction(SchemaType.EXPORT_SCHEMA));
        
        // Groups are added in the order they should appear, which fixes their sequence in the
        // resulting list.
        actionList.addActionGroup(baseGroup);        
        actionList.addActionGroup(secondGroup);
        actionList.addActionGroup(thirdGroup);
        
        // The list gets its own menu name and mnemonic from the bundle, separate from the strings
        // of the individual actions.
        actionList.setName(resourceBundle.getResourceString("ACTION_SCHEMA_MENU_NAME"));
        actionList.setMnemonic(resourceBundle.getResourceString("ACTION_SCHEMA_MNEMONIC_KEY"));
        
        // Not cached; each caller receives a new list over the shared actions, so changes to one
        // list do not affect the list the other caller got.
        return actionList;
    }
}
