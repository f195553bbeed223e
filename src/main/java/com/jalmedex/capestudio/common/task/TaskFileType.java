package com.jalmedex.capestudio.common.task;

import com.jalmedex.utils.types.EnumType;

import java.util.HashMap;
import java.util.Map;

/**
 * Enumeration of the different types of files tasks may generate.
 */

public class TaskFileType extends EnumType {

    /**
     * Initial capacity of 11 fits the nine constants below; the base class is assumed to register
     * each constant here when it is built.
     */
    private static final Map values = new HashMap(11);

    /**
     * These constants are created after the map above because of static initialization order; if
     * the map came later it would still be null when they were built.
     */
    public static final TaskFileType A_J_SERVER 	 = new TaskFileType("A_J_SERVER");
    public static final TaskFileType A_J_CLIENT 	 = new TaskFileType("A_J_CLIENT");
    public static final TaskFileType A_J_JUNIT 		 = new TaskFileType("A_J_JUNIT");
    public static final TaskFileType A_J_ANT         = new TaskFileType("A_J_ANT");
    public static final TaskFileType A_J_WSAPP       = new TaskFileType("A_J_WSAPP");

    public static final TaskFileType  A_W_ANT         = new TaskFileType("A_W_ANT");

    public static final TaskFileType  WSDL 			 = new TaskFileType("WSDL");
    public static final TaskFileType  SCHEMA		 = new TaskFileType("SCHEMA");

    public static final TaskFileType  OTHER 		 = new TaskFileType("OTHER");

    private TaskFileType(String name) {
        super(name);
    }

    /**
     * Provides the map of static values for this type
     *
     * @return Map
     */
    protected Map getValueMap() {
        return values;
    }

    /**
     * Returns the TaskFileType object for the given String
     *
     * @param string
     * @return TaskFileType
     */
    public static final TaskFileType fromString(String string) {
        // Unknown names map to OTHER rather than throwing.
        try {
            return (TaskFileType) fromString(TaskFileType.class, values, string);
        } catch (IllegalArgumentException e) {
            return OTHER;
        }
    }

    /**
     * Returns the TaskFileType object for the given value.
     *
     * @param value
     * @return TaskFileType
     */
    public static final TaskFileType fromValue(Object value) {
        // Unknown values also fall back to OTHER.
        try {
            return (TaskFileType) fromValue(TaskFileType.class, values, value);
        } catch (IllegalArgumentException e) {
            return OTHER;
        }
    }

    /**
     * Returns the string value of this file type
     *
     * @return String
     */
    public String getValue() {
        return toString();
    }
}
