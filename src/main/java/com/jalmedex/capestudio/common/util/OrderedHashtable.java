package com.jalmedex.capestudio.common.util;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * This is a hashtable which maintains the order in which the keys are put in the table.
 * Elements can be retrieved/removed in order of insertion.
 */
public class OrderedHashtable extends Hashtable {
    // The order in which keys were inserted into the table
    private Vector _keyOrder = new Vector();

    // The order in which values were inserted into the table
    private Vector _valueOrder = new Vector();

    /**
     * Creates a new ordered hashtable. Simple wrapper on Hashtable constructor.
     */
    public OrderedHashtable() {
        super();
    }

    /**
     * See Hashtable for how the capacity and load factor rules apply.
     */
    public OrderedHashtable(int initialCapacity) {
        super(initialCapacity);
    }

    public OrderedHashtable(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
    }

    /**
     * Put method for maintaining key ordering.
     * Simple wrapper on Hashtable put method where key/value is placed last in ordered vectors
     * @param key Object
     * @param value Object
     * @return Object
     */
    public Object put(Object key, Object value) {
        // A key that is already present keeps its original position and only its value is
        // replaced.
        if (_keyOrder.contains(key)) {
            // Replace object with new one in the correct position
            return put(_keyOrder.indexOf(key), key, value);
        } else {
            // Place object at the end
            return put(size(), key, value);
        }
    }

    /**
     * Puts a value in a key in the table at the specified position
     * @param index the position in the table
     * @param key the key
     * @param value the value
     * @return the previous value for the key, or null
     */
    public Object put(int index, Object key, Object value) {
        // A key already held at another position is moved there rather than duplicated.
        int existing = _keyOrder.indexOf(key);
        if (existing != -1 && existing != index) {
            _keyOrder.remove(existing);
            _valueOrder.remove(existing);
            if (existing < index && index < size()) {
                index--;
            }
        }
        // Any index at or past the end appends. A smaller index overwrites that slot in both order
        // vectors.
        if (index >= size()) {
            _keyOrder.add(key);
            _valueOrder.add(value);
        } else {
            // Remove the old key if we are overwriting the existing key
            Object oldKey = _keyOrder.get(index);
            // Compared by identity. An equal but distinct key is removed from the table and then
            // put back by the super.put below.
            if (oldKey != key) {
                super.remove(oldKey);
            }        
            _keyOrder.set(index, key);
            _valueOrder.set(index, value);
        }
        // The table itself is updated last. Its previous value for the key is what gets returned.
        return super.put(key, value);
    }

    /**
     * Retrieves the object at an index in the table
     * @param index the position in the table
     * @return the object
     */
    public Object getValueAt(int index) {
        return _valueOrder.get(index);
    }

    /**
     * Retrieves the key at an index in the table
     * @param index the position in the table
     * @return the key
     */
    public Object getKeyAt(int index) {
        return _keyOrder.get(index);
    }
    /**
     * Sets the key at an index in the table
     * @param index the index in the table
     * @param newKey the new key
     */
    public void setKeyAt(int index, Object newKey) {
        // Out-of-range indexes are ignored. The value at the slot is kept and only its key
        // changes.
        if (index < size()) {
            put(index, newKey, getValueAt(index));
        }
    }

    public Object remove(final Object key){
        // remove the value at the key's position so both orders stay aligned
        final int index = _keyOrder.indexOf(key);
        if (index != -1) {
            _keyOrder.remove(index);
            _valueOrder.remove(index);
        }
        return super.remove(key);
    }

    /**
     * Clears the table and both order vectors, so they stay in step.
     */
    public void clear() {
        super.clear();
        _keyOrder.clear();
        _valueOrder.clear();
    }

    /**
     * Enumerates keys in insertion order rather than hash order.
     */
    public Enumeration keys(){
        return _keyOrder.elements();
    }

    /**
     * Returns the internal vector itself. Changes made through it bypass the table and break the
     * alignment of keys, values and table.
     */
    public Collection values(){
        return _valueOrder;
    }    

    /**
     * Also the live internal vector. Do not modify it directly.
     */
    public List keyList(){
        return _keyOrder;
    }

    public List valueList() {
        return _valueOrder;
    }
}
