/*
 * Stores named values in the inherited map, but when a stored value is a Swing model (or an array
 * of one) of a registered class, get, set and reset pass through a helper that turns the model
 * into a plain value such as text, a selected item string, an element array or a Boolean. Helpers
 * are looked up by the exact class of the value, or its array component class, in a map built once
 * per instance. The typed getX methods create and store models on first use, and only after that
 * do get/set route through helpers. Property-change listeners attach to a helper, which registers
 * itself on each Swing model and rewraps that model's Swing events as PropertyChangeEvents
 * carrying the property name.
 */
package com.jalmedex.tools;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JToggleButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class SwingToolModel extends MapToolModel {
    /**
     * The class literal is resolved by name through loadClass and cached in swingToolModelClass,
     * the same lazy pattern every Class field below uses.
     */
    private static final Logger logger = LogControl.getLogger(
            com.jalmedex.tools.SwingToolModel.swingToolModelClass == null
                    ? (com.jalmedex.tools.SwingToolModel.swingToolModelClass = loadClass("com.jalmedex.tools.SwingToolModel"))
                    : com.jalmedex.tools.SwingToolModel.swingToolModelClass);

    /**
     * One helper per supported Swing model class; each helper keeps its own listener state, so
     * helpers belong to this model instance and are never shared with another SwingToolModel.
     */
    private SwingValueHelper[] helpers;

    /**
     * Maps a model Class to its helper; keys are exact classes, so a subclass of a registered
     * model class finds no helper and is treated as a plain value.
     */
    private Map helpermap;

    /**
     * Lazily filled Class caches: each stays null until its first loadClass call and is reused
     * afterwards, by this class and by the nested helpers.
     */
    static Class swingToolModelClass;
    static Class plainDocumentClass;
    static Class defaultComboBoxModelClass;
    static Class defaultListModelClass;
    static Class toolModelToggleButtonModelClass;
    static Class toolModelButtonGroupClass;
    static Class propertyChangeListenerClass;
    static Class booleanClass;
    static Class toggleButtonModelClass;
    static Class integerClass;
    static Class buttonGroupClass;
    public SwingToolModel() {
        this(DEFAULT_CAPACITY);
    }
    public SwingToolModel(int capacity) {
        super(capacity);
        // Helpers are built after the map is initialised by the superclass; get, set and reset
        // need helpermap, so it must exist before either is called.
        createHelpers(capacity);
    }
    private void createHelpers(int capacity) {
        helpers = new SwingValueHelper[]{
                new PlainDocumentHelper(),
                new ComboBoxHelper(),
                new ListHelper(),
                new ToggleButtonHelper(),
                new ToolModelToggleButtonHelper(),
                new ButtonGroupHelper(),
                new ToolModelButtonGroupHelper()
        };
        // Twice the seven helpers gives an initial capacity of 14, which HashMap rounds to 16 with
        // a resize threshold of 12, so all entries fit without rehashing.
        Map _temp = new HashMap(helpers.length * 2);
        for (int i = 0; i < helpers.length; i++) {
            // Keyed by getModelClass; the seven helpers return seven distinct classes, so no entry
            // overwrites another.
            _temp.put(helpers[i].getModelClass(), helpers[i]);
        }
        helpermap = Collections.unmodifiableMap(_temp);
    }
    /**
     * Does nothing unless the property already holds a model with a helper, so create the model
     * with a getX method before registering. For an array every element is registered under the
     * same property name, so an event from any element reports that name.
     */
    public void addPropertyChangeListener(PropertyChangeListener l, String property) {
        Object swingmodel = super.get(property);
        if (swingmodel != null) {
            SwingValueHelper helper = getHelper(swingmodel);
            if (helper != null) {
                if (swingmodel.getClass().isArray()) {
                    Object[] swingmodels = (Object[]) swingmodel;
                    for (int i = 0; i < swingmodels.length; i++) {
                        helper.addPropertyChangeListener(l, property, swingmodels[i]);
                    }
                } else {
                    helper.addPropertyChangeListener(l, property, swingmodel);
                }
            }
        }
    }
    /**
     * Mirrors addPropertyChangeListener: the same lookup and the same per-element handling for
     * arrays; an absent property or a plain value is ignored.
     */
    public void removePropertyChangeListener(PropertyChangeListener l, String property) {
        Object swingmodel = super.get(property);
        if (swingmodel != null) {
            SwingValueHelper helper = getHelper(swingmodel);
            if (helper != null) {
                if (swingmodel.getClass().isArray()) {
                    Object[] swingmodels = (Object[]) swingmodel;
                    for (int i = 0; i < swingmodels.length; i++) {
                        helper.removePropertyChangeListener(l, property, swingmodels[i]);
                    }
                } else {
                    helper.removePropertyChangeListener(l, property, swingmodel);
                }
            }
        }
    }

    /**
     * Returns the plain value rather than the Swing model: a PlainDocument holding "abc" yields
     * "abc", and a PlainDocument[] of two yields an Object[] with both texts. Values with no
     * helper are returned unchanged.
     */
    public Object get(String name) {
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("get( ").append(name).append(" )").toString());
        }
        if (name == null) return null;

        Object value = super.get(name);

        // getHelper(null) returns null, so an unknown name falls through and returns null without
        // touching the helpers.
        SwingValueHelper helper = getHelper(value);
        if (helper != null) {
            if (value.getClass().isArray()) {
                Object[] models = (Object[]) value;
                Object[] values = new Object[models.length];
                for (int i = 0; i < values.length; i++) {
                    values[i] = helper.get(models[i]);
                }
                value = values;
            } else {
                value = helper.get(value);
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("get( ").append(name).append(" ): ").append(value).toString());
        }
        return value;
    }
    public void set(String name, Object value) {
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("set( ").append(name).append(", ").append(value).append(" )").toString());
        }
        // A null value is ignored, so set cannot clear an entry; use remove or reset instead.
        if (name == null || value == null) return;

        Object model = super.get(name);

        // With no model present the raw value is stored as is. A later typed getter for the same
        // name then finds that value instead of a model, so the getX method must run before the
        // first set.
        if (model == null) {
            super.set(name, value);
        } else {
            SwingValueHelper helper = getHelper(model);
            if (helper == null) {
                super.set(name, value);
            } else {

                // An array of models needs an Object[] of equal length: three documents with two
                // strings throws before any document is changed, while equal lengths set element i
                // from value i.
                if (model.getClass().isArray()) {
                    Object[] models = (Object[]) model;
                    Object[] values = (Object[]) value;
                    if (models.length != values.length) {
                        throw new RuntimeException("models.length != values.length");
                    }
                    for (int i = 0; i < models.length; i++) {
                        helper.set(models[i], values[i]);
                    }
                } else {
                    helper.set(model, value);
                }
            }
        }
    }
    /**
     * Entries with no helper are removed; Swing models are kept and only cleared through their
     * helper, so any component bound to them stays attached.
     */
    public void reset() {
        Iterator properties = getNames();
        while (properties.hasNext()) {
            String property = (String) properties.next();
            Object model = super.get(property);
            SwingValueHelper helper = getHelper(model);
            if (helper == null) {
                remove(property);
            } else {
                if (model.getClass().isArray()) {
                    Object[] models = (Object[]) model;
                    for (int i = 0; i < models.length; i++) {
                        helper.reset(models[i]);
                    }
                } else {
                    helper.reset(model);
                }
            }
        }
    }

    /**
     * Null in, null out; otherwise looks up by the value's runtime class.
     */
    private SwingValueHelper getHelper(Object model) {
        return model == null ? null : getHelper(model.getClass());
    }

    private SwingValueHelper getHelper(Class model) {
        if (model == null) return null;
        // An array class is reduced to its component type, so PlainDocument[] finds the same
        // helper as PlainDocument.
        model = model.isArray() ? model.getComponentType() : model;
        return (SwingValueHelper) helpermap.get(model);
    }

    /**
     * Creates and stores the document on first call; later calls return that same instance, which
     * get and set then route through PlainDocumentHelper.
     */
    public PlainDocument getPlainDocument(String name) {
        PlainDocument doc = (PlainDocument) super.get(name);
        if (doc == null) {
            doc = createPlainDocument(name);
            super.set(name, doc);
        }
        return doc;
    }

    public PlainDocument[] getPlainDocuments(String name) {
        // The -1 count never creates anything, so this only returns an existing array or null.
        return getPlainDocuments(name, -1);
    }

    /**
     * Creates `number` documents only when the name is absent and number is positive; an existing
     * array is returned as is, even if its length differs from number.
     */
    public PlainDocument[] getPlainDocuments(String name, int number) {
        PlainDocument[] docs = (PlainDocument[]) super.get(name);
        if (docs == null && number > 0) {
            docs = new PlainDocument[number];
            for (int i = 0; i < number; i++) {
                docs[i] = createPlainDocument(name);
            }
            super.set(name, docs);
        }
        return docs;
    }

    /**
     * Same lazy create-and-store pattern as getPlainDocument, for a combo box model.
     */
    public DefaultComboBoxModel getDefaultComboBoxModel(String name) {
        DefaultComboBoxModel model = (DefaultComboBoxModel) super.get(name);
        if (model == null) {
            model = createDefaultComboBoxModel(name);
            super.set(name, model);
        }
        return model;
    }

    public DefaultComboBoxModel[] getDefaultComboBoxModels(String name) {
        return getDefaultComboBoxModels(name, -1);
    }

    /**
     * Same rule as getPlainDocuments: absent plus number <= 0 returns null, and an existing array
     * is returned regardless of number.
     */
    public DefaultComboBoxModel[] getDefaultComboBoxModels(String name, int number) {
        DefaultComboBoxModel[] models = (DefaultComboBoxModel[]) super.get(name);
        if (models == null && number > 0) {
            models = new DefaultComboBoxModel[number];
            for (int i = 0; i < number; i++) {
                models[i] = createDefaultComboBoxModel(name);
            }
            super.set(name, models);
        }
        return models;
    }

    /**
     * Same lazy create-and-store pattern, for a list model routed through ListHelper.
     */
    public DefaultListModel getDefaultListModel(String name) {
        DefaultListModel model = (DefaultListModel) super.get(name);
        if (model == null) {
            model = createDefaultListModel(name);
            super.set(name, model);
        }
        return model;
    }

    public DefaultListModel[] getDefaultListModels(String name) {
        return getDefaultListModels(name, -1);
    }

    /**
     * Same array rule: creation only when absent and number > 0.
     */
    public DefaultListModel[] getDefaultListModels(String name, int number) {
        DefaultListModel[] models = (DefaultListModel[]) super.get(name);
        if (models == null && number > 0) {
            models = new DefaultListModel[number];
            for (int i = 0; i < number; i++) {
                models[i] = createDefaultListModel(name);
            }
            super.set(name, models);
        }
        return models;
    }

    /**
     * The model created here is a ToolModelToggleButtonModel, so get and set route through
     * ToolModelToggleButtonHelper, not ToggleButtonHelper, because lookup is by exact class.
     */
    public JToggleButton.ToggleButtonModel getToggleButtonModel(String name) {
        JToggleButton.ToggleButtonModel model = (JToggleButton.ToggleButtonModel) super.get(name);
        if (model == null) {
            model = createToggleButtonModel(name);
            super.set(name, model);
        }
        return model;
    }

    public JToggleButton.ToggleButtonModel[] getToggleButtonModels(String name) {
        return getToggleButtonModels(name, -1);
    }

    /**
     * Same array rule as the other getters; each element is a ToolModelToggleButtonModel built
     * with the same property name.
     */
    public JToggleButton.ToggleButtonModel[] getToggleButtonModels(String name, int number) {
        JToggleButton.ToggleButtonModel[] models = (JToggleButton.ToggleButtonModel[]) super.get(name);
        if (models == null && number > 0) {
            models = new JToggleButton.ToggleButtonModel[number];
            for (int i = 0; i < number; i++) {
                models[i] = createToggleButtonModel(name);
            }
            super.set(name, models);
        }
        return models;
    }

    /**
     * createButtonGroup returns a ToolModelButtonGroup, so the stored value is handled by
     * ToolModelButtonGroupHelper and get yields the selected property string.
     */
    public ButtonGroup getButtonGroup(String name) {
        ButtonGroup model = (ButtonGroup) super.get(name);
        if (model == null) {
            model = createButtonGroup(name);
            super.set(name, model);
        }
        return model;
    }

    public ButtonGroup[] getButtonGroups(String name) {
        return getButtonGroups(name, -1);
    }

    /**
     * Same array rule: creation only when absent and number > 0.
     */
    public ButtonGroup[] getButtonGroups(String name, int number) {
        ButtonGroup[] models = (ButtonGroup[]) super.get(name);
        if (models == null && number > 0) {
            models = new ButtonGroup[number];
            for (int i = 0; i < number; i++) {
                models[i] = createButtonGroup(name);
            }
            super.set(name, models);
        }
        return models;
    }

    /**
     * The create methods ask the registered helper to build a model but do not store it; only the
     * getX methods store what they create.
     */
    public PlainDocument createPlainDocument(String property) {
        return (PlainDocument) getHelper(
                        plainDocumentClass == null
                                ? (plainDocumentClass = loadClass("javax.swing.text.PlainDocument"))
                                : plainDocumentClass
                ).createSwingModel(property);
    }

    public DefaultComboBoxModel createDefaultComboBoxModel(String property) {
        return (DefaultComboBoxModel) getHelper(
                        defaultComboBoxModelClass == null
                                ? (defaultComboBoxModelClass = loadClass("javax.swing.DefaultComboBoxModel"))
                                : defaultComboBoxModelClass
                ).createSwingModel(property);
    }

    public DefaultListModel createDefaultListModel(String property) {
        return (DefaultListModel) getHelper(
                        defaultListModelClass == null
                                ? (defaultListModelClass = loadClass("javax.swing.DefaultListModel"))
                                : defaultListModelClass
                ).createSwingModel(property);
    }

    /**
     * The helper passes the property name to the ToolModelToggleButtonModel constructor; the
     * return type is the Swing base class.
     */
    public JToggleButton.ToggleButtonModel createToggleButtonModel(String property) {
        return (ToolModelToggleButtonModel) getHelper(
                        toolModelToggleButtonModelClass == null
                                ? (toolModelToggleButtonModelClass = loadClass("com.jalmedex.tools.ToolModelToggleButtonModel"))
                                : toolModelToggleButtonModelClass
                ).createSwingModel(property);
    }

    public ButtonGroup createButtonGroup(String property) {
        return (ButtonGroup) getHelper(
                        toolModelButtonGroupClass == null
                        ? (toolModelButtonGroupClass = loadClass("com.jalmedex.tools.ToolModelButtonGroup"))
                        : toolModelButtonGroupClass
                ).createSwingModel(property);
    }

    /**
     * The name must already hold a model, or getClass throws. Only an exact DefaultComboBoxModel
     * or DefaultListModel receives the values; any other type, including an array of models, is
     * left unchanged.
     */
    public void add(String name, Object[] values) {
        Object model = super.get(name);
        Class modelClass = model.getClass();
        if (modelClass == (
                defaultComboBoxModelClass == null
                ? (defaultComboBoxModelClass = loadClass("javax.swing.DefaultComboBoxModel"))
                : defaultComboBoxModelClass
        )) {
            add((DefaultComboBoxModel) model, values);
        } else if (modelClass == (
                defaultListModelClass == null
                ? (defaultListModelClass = loadClass("javax.swing.DefaultListModel"))
                : defaultListModelClass
        )) {
            add((DefaultListModel) model, values);
        }
    }

    /**
     * Appends in order without clearing; for an empty combo model the first appended element
     * becomes the selection, as DefaultComboBoxModel does.
     */
    public void add(DefaultComboBoxModel model, Object[] values) {
        for (int i = 0; i < values.length; i++) {
            model.addElement(values[i]);
        }
    }
    public void add(DefaultListModel model, Object[] values) {
        for (int i = 0; i < values.length; i++) {
            model.addElement(values[i]);
        }
    }

    /**
     * Copies plain values obtained through this get into the target, so it receives strings,
     * Booleans and arrays, never the Swing models themselves.
     */
    public void store(ToolModel model) {
        Iterator names = getNames();
        while (names.hasNext()) {
            String name = (String) names.next();
            model.set(name, get(name));
        }
    }
    /**
     * Names missing from the source are skipped; the rest go through set, so helpers translate
     * them into the existing Swing models.
     */
    public void load(ToolModel model) {
        Iterator names = getNames();
        while (names.hasNext()) {
            String name = (String) names.next();
            Object value = model.get(name);
            if (value != null) {
                set(name, value);
            }
        }
    }

    // Resolves a class by name; callers cache the result in the static fields above
    static Class loadClass(String className) {
        // A missing class becomes a NoClassDefFoundError carrying the original message, so callers
        // need no checked exception handling.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The value of a ToolModelButtonGroup is its selected property string; set selects by that
     * string. Reset and listener attachment are no-ops, so these groups never fire property change
     * events.
     */
    public static class ToolModelButtonGroupHelper extends EventSwingValueHelper {
        public Object createSwingModel(String property) {
            return new ToolModelButtonGroup();
        }
        public Object get(Object model) {
            return ((ToolModelButtonGroup) model).getSelectedProperty();
        }
        public void set(Object model, Object value) {
            ((ToolModelButtonGroup) model).setSelected((String) value, true);
        }
        public Class getModelClass() {
            return toolModelButtonGroupClass == null
                    ? (toolModelButtonGroupClass = loadClass("com.jalmedex.tools.ToolModelButtonGroup"))
                    : toolModelButtonGroupClass;
        }
        public void reset(Object model) {
            // nothing to do here
        }

        protected void addListener(Object swingmodel) {
            // nothing to do here
        }

        protected void removeListener(Object swingmodel) {
            // nothing to do here
        }

    }
    /**
     * Unlike the other helpers, get returns the selected ButtonModel itself, and set expects a
     * ButtonModel. Reset keeps the selection, and no Swing listener is attached.
     */
    public static class ButtonGroupHelper extends EventSwingValueHelper {
        public Object createSwingModel(String property) {
            return new ButtonGroup();
        }
        public Object get(Object model) {
            return ((ButtonGroup) model).getSelection();
        }
        public void set(Object model, Object value) {
            ((ButtonGroup) model).setSelected((ButtonModel) value, true);
        }
        public Class getModelClass() {
            return buttonGroupClass == null
                    ? (buttonGroupClass = loadClass("javax.swing.ButtonGroup"))
                    : buttonGroupClass;
        }
        public void reset(Object model) {
            // nothing to do here
        }

        protected void addListener(Object swingmodel) {
            // nothing to do here
        }

        protected void removeListener(Object swingmodel) {
            // nothing to do here
        }

    }
    /**
     * The value is the element array; get returns toArray, which is a new array, so changing it
     * does not alter the list.
     */
    public static class ListHelper extends EventSwingValueHelper implements ListDataListener {
        public Object createSwingModel(String property) {
            return new DefaultListModel();
        }
        public Object get(Object model) {
            return ((DefaultListModel) model).toArray();
        }
        /**
         * Replaces the contents: removeAllElements fires one interval-removed event if the list
         * was non-empty, then each addElement fires one interval-added event, so setting three
         * elements on a filled list notifies listeners four times.
         */
        public void set(Object model, Object value) {
            DefaultListModel lmodel = ((DefaultListModel) model);
            lmodel.removeAllElements();
            add(lmodel, (Object[]) value);
        }
        public void add(DefaultListModel model, Object[] values) {
            for (int i = 0; i < values.length; i++) {
                model.addElement(values[i]);
            }
        }
        public Class getModelClass() {
            return defaultListModelClass == null
                    ? (defaultListModelClass = loadClass("javax.swing.DefaultListModel"))
                    : defaultListModelClass;
        }
        /**
         * Reset is set with an empty array, leaving an empty list.
         */
        public void reset(Object model) {
            set(model, new Object[0]);
        }

        /**
         * The helper itself is the listener, so one instance receives events from every list model
         * of this SwingToolModel and uses its properties map to find the name.
         */
        protected void addListener(Object swingmodel) {
            ((DefaultListModel) swingmodel).addListDataListener(this);
        }

        protected void removeListener(Object swingmodel) {
            ((DefaultListModel) swingmodel).removeListDataListener(this);
        }

        // listdata listener implementation
        public void contentsChanged(ListDataEvent e) {
            firePropertyChangeEvent(e);
        }
        public void intervalAdded(ListDataEvent e) {
            firePropertyChangeEvent(e);
        }
        public void intervalRemoved(ListDataEvent e) {
            firePropertyChangeEvent(e);
        }
    }

    /**
     * The value is the selected item as a string, or null when nothing is selected.
     */
    public static class ComboBoxHelper extends EventSwingValueHelper implements ListDataListener {
        public Object createSwingModel(String property) {
            return new DefaultComboBoxModel();
        }
        public Object get(Object model) {
            Object item = ((DefaultComboBoxModel) model).getSelectedItem();
            if (item != null)
                return item.toString();
            else
                return null;
        }
        /**
         * Dispatches on the value's type: an Integer is an index, an array replaces the elements,
         * and anything else selects that item. An Integer item in the list therefore cannot be
         * selected by value through this method.
         */
        public void set(Object model, Object value) {
            DefaultComboBoxModel cbmodel = (DefaultComboBoxModel) model;
            Class valueclass = value.getClass();
            if (valueclass == (
                    integerClass == null
                    ? (integerClass = loadClass("java.lang.Integer"))
                    : integerClass
            )) {
                set(cbmodel, (Integer) value);
            } else if (valueclass.isArray()) {
                set(cbmodel, (Object[]) value);
            } else {
                set(cbmodel, value);
            }
        }
        /**
         * -1 clears the selection. With three elements, index 1 selects element 1 through the
         * Object overload, while 3 or -2 throws IllegalArgumentException.
         */
        public void set(DefaultComboBoxModel model, Integer value) {
            int index = value.intValue();
            if (index == -1) {
                model.setSelectedItem(null);
            } else {
                if (index < -1 || index >= model.getSize()) {
                    throw new IllegalArgumentException(new StringBuffer().append("set: ").append(index).append(" out of bounds").toString());
                }
                set(model, model.getElementAt(index));
            }
        }
        /**
         * removeAllElements also clears the selection; the first element added afterwards becomes
         * selected, so a non-empty array leaves element 0 selected.
         */
        public void set(DefaultComboBoxModel model, Object[] values) {
            model.removeAllElements();
            for (int i = 0; i < values.length; i++) {
                model.addElement(values[i]);
            }
        }
        public void set(DefaultComboBoxModel model, Object value) {
            model.setSelectedItem(value);
        }
        public Class getModelClass() {
            return defaultComboBoxModelClass == null
                    ? (defaultComboBoxModelClass = loadClass("javax.swing.DefaultComboBoxModel"))
                    : defaultComboBoxModelClass;
        }
        /**
         * An empty array leaves no elements and no selection.
         */
        public void reset(Object model) {
            set(model, new Object[0]);
        }

        /**
         * As with ListHelper, one helper instance listens to every combo box model and maps each
         * event to its property name.
         */
        protected void addListener(Object swingmodel) {
            ((DefaultComboBoxModel) swingmodel).addListDataListener(this);
        }

        protected void removeListener(Object swingmodel) {
            ((DefaultComboBoxModel) swingmodel).removeListDataListener(this);
        }

        // listdata listener implementation
        public void contentsChanged(ListDataEvent e) {
            firePropertyChangeEvent(e);
        }

        public void intervalAdded(ListDataEvent e) {
            firePropertyChangeEvent(e);
        }

        public void intervalRemoved(ListDataEvent e) {
            firePropertyChangeEvent(e);
        }
    }

    /**
     * Handles ToolModelToggleButtonModel, built with the property name; the value is a Boolean,
     * and set requires a Boolean, unlike ToggleButtonHelper, which also parses strings.
     */
    public static class ToolModelToggleButtonHelper extends EventSwingValueHelper implements ItemListener {
        public Object createSwingModel(String property) {
            return new ToolModelToggleButtonModel(property);
        }
        public Object get(Object model) {
            return new Boolean(((JToggleButton.ToggleButtonModel) model).isSelected());
        }
        public void set(Object model, Object value) {
            ((JToggleButton.ToggleButtonModel) model).setSelected(((Boolean) value).booleanValue());
        }
        public Class getModelClass() {
            return toolModelToggleButtonModelClass == null
                    ? (toolModelToggleButtonModelClass = loadClass("com.jalmedex.tools.ToolModelToggleButtonModel"))
                    : toolModelToggleButtonModelClass;
        }
        /**
         * Reset deselects; setSelected fires an item event only when the state actually changes.
         */
        public void reset(Object model) {
            set(model, new Boolean(false));
        }

        protected void addListener(Object swingmodel) {
            ((JToggleButton.ToggleButtonModel) swingmodel).addItemListener(this);
        }

        protected void removeListener(Object swingmodel) {
            ((JToggleButton.ToggleButtonModel) swingmodel).removeItemListener(this);
        }

        // ItemListener
        public void itemStateChanged(ItemEvent e) {
            firePropertyChangeEvent(e);
        }
    }

    /**
     * Handles plain JToggleButton.ToggleButtonModel instances; get returns the selection as a
     * Boolean.
     */
    public static class ToggleButtonHelper extends EventSwingValueHelper implements ItemListener {
        public Object createSwingModel(String property) {
            return new JToggleButton.ToggleButtonModel();
        }
        public Object get(Object model) {
            return new Boolean(((JToggleButton.ToggleButtonModel) model).isSelected());
        }
        /**
         * A non-Boolean value is parsed from its string: "true" in any case gives true, and "yes"
         * or "1" gives false.
         */
        public void set(Object model, Object value) {
            boolean primvalue =
                    value.getClass() == (
                            booleanClass == null
                            ? (booleanClass = loadClass("java.lang.Boolean"))
                            : booleanClass
                    )
                            ? ((Boolean) value).booleanValue()
                            : new Boolean(value.toString()).booleanValue();

            ((JToggleButton.ToggleButtonModel) model).setSelected(primvalue);
        }
        public Class getModelClass() {
            return toggleButtonModelClass == null
                        ? (toggleButtonModelClass = loadClass("javax.swing.JToggleButton$ToggleButtonModel"))
                        : toggleButtonModelClass;
        }
        /**
         * Reset deselects, firing an item event only if the button was selected.
         */
        public void reset(Object model) {
            set(model, new Boolean(false));
        }

        protected void addListener(Object swingmodel) {
            ((JToggleButton.ToggleButtonModel) swingmodel).addItemListener(this);
        }

        protected void removeListener(Object swingmodel) {
            ((JToggleButton.ToggleButtonModel) swingmodel).removeItemListener(this);
        }

        // ItemListener
        public void itemStateChanged(ItemEvent e) {
            firePropertyChangeEvent(e);
        }
    }

    /**
     * The value is the document's full text.
     */
    public static class PlainDocumentHelper extends EventSwingValueHelper implements DocumentListener {
        public Object createSwingModel(String property) {
            return new PlainDocument();
        }
        public Object get(Object model) {
            Document doc = (Document) model;
            String text = null;
            try {
                // Reading from 0 for the full length cannot exceed the bounds; if getText still
                // throws, the exception is swallowed and null is returned.
                text = doc.getText(0, doc.getLength());
            } catch (BadLocationException exc) {
            }
            return text;
        }
        /**
         * Removes everything and then inserts the new text, so replacing "xy" with "abc" fires
         * removeUpdate and then insertUpdate; empty ranges fire nothing, so resetting an empty
         * document is silent.
         */
        public void set(Object model, Object value) {
            Document doc = (Document) model;
            try {
                doc.remove(0, doc.getLength());
                doc.insertString(0, value.toString(), null);
            } catch (BadLocationException exc) {
            }
        }
        public Class getModelClass() {
            return plainDocumentClass == null
                    ? (plainDocumentClass = loadClass("javax.swing.text.PlainDocument"))
                    : plainDocumentClass;
        }
        /**
         * Reset writes an empty string, leaving the document empty.
         */
        public void reset(Object model) {
            set(model, "");
        }

        protected void addListener(Object swingmodel) {
            ((Document) swingmodel).addDocumentListener(this);
        }

        protected void removeListener(Object swingmodel) {
            ((Document) swingmodel).removeDocumentListener(this);
        }
        // DocumentListener impl
        public void changedUpdate(DocumentEvent e) {
            firePropertyChangeEvent(e);
        }
        public void insertUpdate(DocumentEvent e) {
            firePropertyChangeEvent(e);
        }
        public void removeUpdate(DocumentEvent e) {
            firePropertyChangeEvent(e);
        }
    }
    /**
     * Shares listener bookkeeping for the helpers: listenerList holds the PropertyChangeListeners,
     * listeners keeps them unique, and properties maps each watched Swing model to its property
     * name. All three are created on the first registration and dropped together when the last
     * listener leaves.
     */
    public static abstract class EventSwingValueHelper implements SwingValueHelper {
        private EventListenerList listenerList;
        private Map properties;
        private List listeners;

        public void addPropertyChangeListener(PropertyChangeListener l, String property, Object swingmodel) {
            if (listenerList == null) {
                listenerList = new EventListenerList();
                properties = new HashMap();
                listeners = new ArrayList();
            }
            // The contains check keeps a listener from being added twice, so it is called once per
            // event even if registered for several properties.
            if (!listeners.contains(l)) {
                listenerList.add(
                        propertyChangeListenerClass == null
                        ? (propertyChangeListenerClass = loadClass("com.jalmedex.tools.PropertyChangeListener"))
                        : propertyChangeListenerClass, l
                );
                listeners.add(l);
            }
            // The Swing listener is attached only the first time a model is seen; registering the
            // same model again just replaces its property name. Listeners are not tied to a
            // property: each one hears events from every model this helper watches.
            if (properties.put(swingmodel, property) == null) {
                addListener(swingmodel);
            }
        }

        protected abstract void addListener(Object swingmodel);

        /**
         * The property and model arguments are not used; removal is per listener, and models stay
         * attached until no listener remains.
         */
        public void removePropertyChangeListener(PropertyChangeListener l, String property, Object swingmodel) {
            if (listenerList != null) {
                listenerList.remove(
                        propertyChangeListenerClass == null
                        ? (propertyChangeListenerClass = loadClass("com.jalmedex.tools.PropertyChangeListener"))
                        : propertyChangeListenerClass, l
                );
                listeners.remove(l);
                // Models stay attached while any listener remains. When the last listener goes,
                // every model is detached and all state is dropped.
                if (listenerList.getListenerCount() == 0) {
                    for (Iterator it = properties.keySet().iterator(); it.hasNext();) {
                        removeListener(it.next());
                    }
                    listenerList = null;
                    listeners = null;
                    properties = null;
                }
            }
        }

        protected abstract void removeListener(Object swingmodel);

        /**
         * Generic Swing events carry the model as their source, which is used to look up the
         * property name for the rewrapped event.
         */
        protected void firePropertyChangeEvent(EventObject nested) {
            if (listenerList == null) return;
            Object source = nested.getSource();
            String property = (String) properties.get(source);
            firePropertyChangeEvent(new PropertyChangeEvent(property, source, nested));
        }

        /**
         * DocumentEvent is not an EventObject, so the document, taken from getDocument, serves as
         * the source key.
         */
        protected void firePropertyChangeEvent(DocumentEvent nested) {
            if (listenerList == null) return;
            Object source = nested.getDocument();
            String property = (String) properties.get(source);
            firePropertyChangeEvent(new PropertyChangeEvent(property, source, nested));
        }

        protected void firePropertyChangeEvent(PropertyChangeEvent e) {
            if (listenerList == null) return;
            Object[] listeners = listenerList.getListenerList();
            // EventListenerList stores class and listener pairs, so with two listeners the array
            // has length 4 and i takes 2 and then 0, notifying the most recently added listener
            // first.
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == (
                        propertyChangeListenerClass == null
                        ? (propertyChangeListenerClass = loadClass("com.jalmedex.tools.PropertyChangeListener"))
                        : propertyChangeListenerClass)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(new StringBuffer().append("sending property change event to ").append(listeners[i + 1]).append(": ").append(e).toString());
                    }
                    ((PropertyChangeListener) listeners[i + 1]).propertyChanged(e);
                }
            }
        }
    }
    /**
     * Contract used by SwingToolModel: createSwingModel builds a model, get and set convert
     * between model and plain value, reset clears it, getModelClass is the lookup key, and the
     * listener methods bridge Swing events to property changes.
     */
    public static interface SwingValueHelper {
        public Object createSwingModel(String property);
        public Object get(Object model);
        public void set(Object model, Object value);
        public Class getModelClass();
        public void reset(Object model);
        public void addPropertyChangeListener(PropertyChangeListener l, String property, Object swingmodel);
        public void removePropertyChangeListener(PropertyChangeListener l, String property, Object swingmodel);

    }
}
