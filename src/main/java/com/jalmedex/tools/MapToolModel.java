/*
 * Keeps tool settings as name/value pairs in a Map and logs each set, get and remove at debug
 * level. store copies every pair into another ToolModel, and getNames walks the map's keys.
 */
package com.jalmedex.tools;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MapToolModel implements ToolModel {


    private static final Logger logger = LogControl.getLogger(MapToolModel.class);

    /**
     * Public and not final, so changing it alters the capacity of models built later with the
     * no-arg constructor.
     */
    public static int DEFAULT_CAPACITY = 100;

    private Map properties;

    public MapToolModel() {
        this(DEFAULT_CAPACITY);
    }

    public MapToolModel(final int capacity) {
        this(new HashMap(capacity));
    }

    /**
     * Uses the given map itself, so later changes through either reference show in both.
     */
    public MapToolModel(final Map properties) {
        this.properties = properties;
    }

    public void set(final String name, final Object value){
        if(logger.isDebugEnabled()) logger.debug(new StringBuffer().append("set( ").append(name).append(", ").append(value).append(")").toString());
        this.properties.put(name, value);
    }

    /**
     * Returns null for a name that was never set; in a map that allows null values, a stored null
     * gives the same result.
     */
    public Object get(final String name) {
        final Object value = this.properties.get(name);
        if(logger.isDebugEnabled()) logger.debug(new StringBuffer().append("get( ").append(name).append("): ").append(value).toString());
        return value;
    }
    
    public Object remove(final String name) {
        if(logger.isDebugEnabled()) logger.debug(new StringBuffer().append("remove( ").append(name).append(")").toString());
        return this.properties.remove(name);
    }

    public void store(final ToolModel model) {
        // Values go out through set on the target, so target entries with the same names receive
        // these values.
        final Iterator names = this.getNames();
        while (names.hasNext()) {
            final String name = (String)names.next();
            model.set(name, this.get(name));
        }
    }

    public Iterator getNames() {
        return this.properties.keySet().iterator();
    }

    public String toString(){
        return new StringBuffer().append(this.getClass().getName())
                .append("[properties: ").append(this.properties).append("].").toString();
    }
}
