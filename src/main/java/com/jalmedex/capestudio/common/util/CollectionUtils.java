package com.jalmedex.capestudio.common.util;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * A few utility methods for working with lists in Java.
 */
public class CollectionUtils {

    /**
     * Simple private constructor ensures that the CollectionUtils class
     * is non-instantiable
     */
    private CollectionUtils() {
    }

    /**
     * True only when every bit of state is also set in currentState; for example, state 0x5
     * against currentState 0x7 is true, but against 0x4 it is false. A zero state is always true.
     */
    public static boolean checkState(int state, int currentState) {
        if ((state & currentState) == state) {
            return true;
        }
        return false;
    }

    /**
     * Compares to array of Objects each of whose toString() representation can be
     * lexographically compared.
     *
     * @param m1 one of the arrays to compare
     * @param m2 other array to compare against
     * @return true if the arrays contains objects whose toString() representations are identical.
     */
    public static boolean compare(Object[] m1, Object[] m2) {
        // Two null arrays are equal, and a null array never equals a non-null one.
        if (m1 == null) {
            if (m2 == null) {
                return true;
            } else {
                return false;
            }
        } else if (m2 == null) {
            return false;
        }

        if (m1.length != m2.length) {
            return false;
        }

        for (int i = 0; i < m1.length; i++) {
            // Compares elements by their toString text; a null element throws
            // NullPointerException.
            if (m1[i].toString().compareTo(m2[i].toString()) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tests if the specified object is one of the objects in the specified array 
     * lower in the array order. Objects that follow the specified array index 
     * are tested for equality. If the specified object is equal to another object 
     * in the array whose index is larger than the specified array element, 
     * true is returned.
     * 
     * @param array of objects to test
     * @param object to test for equality in the array
     * @param index in the array from which to search
     * @return true if the object is equal to one of the objects in the array.
     */    
    public static boolean containsLater(String[] array, String object, int index) {

        // A null array or object always gives false.
        if (array == null || object == null) {
            return false;
        }

        //Iterate all items in the array following the specified array element.
        for (int i = index + 1; i < array.length; i++) {
            if (object.compareTo(array[i]) == 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Tests if the specified object is one of the objects in the specified array,
     * ignoring the element at the position given by index. All other objects
     * in the array are tested for equality.
     * 
     * @param array of objects to test
     * @param object to test for equality in the array
     * @param index in the array that is skipped
     * @return true if the object is equal to one of the objects in the array.
     */
    public static boolean contains(String[] array, String object, int index) {
        if (array == null || object == null) {
            return false;
        }

        //Iterate all of the items in array and ignore equality with specified index
        for (int i = 0; i < array.length; i++) {
            if (i != index) {
                // A null array element here throws nothing, but compareTo(null) throws
                // NullPointerException.
                if (object.compareTo(array[i]) == 0) {
                    return true;
                }
            }
        }

        return false;
    }    

    /**
     * Tests if the specified object is one of the objects in the specified array. 
     * All objects in the array are tested for equality.
     * 
     * @param array of objects to test
     * @param object to test for equality in the array
     * @return true if the object is equal to one of the objects in the array.
     */
    public static boolean contains(Object[] array, Object object) {
        if (array == null || object == null) {
            return false;
        }

        for (int i = 0; i < array.length; i++) {
            // Uses equals, so a null object never matches, even against a null element.
            if (object.equals(array[i])) {
                return true;
            }
        }

        return false;
    }

    /**
     * Indicates if the list contains duplicates.
     * 
     * @param list whose elements must be tested for equality.
     * @return true if one of the elements in the list is equal to another element in the list
     */
    public static boolean containsDuplicates(List list) {

        if (list == null || list.size() == 0) {
            return false;
        }

        // Elements are compared by their string form, so two distinct objects with the same
        // toString count as duplicates. The check is quadratic in list size.
        String[] array = StringUtils.toStringArray(list.toArray());
        for (int i = 0; i < array.length; i++) {
            if (contains(array, array[i], i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Create a unique name composed of the specified base name and a numerical extension
     *
     * @param names of items against which to make sure the created name is unique
     * @param base  name used to construct a unique name
     * @return a unique name that is not in the names collection.
     */
    public static String createUniqueName(Collection names, String base) {
        // Numbering starts at 1, so the base "item" yields "item1", then "item2" if that is taken.
        int i = 1;
        String name = base + i;

        if (names == null) {
            return name;
        }

        while (names.contains(name)) {
            name = base + ++i;
        }
        return name;
    }

    /**
     * Generates a list of objects that occur more than once.
     *
     * @param list with potential duplicates
     * @return a list of objects representing duplicates
     */
    public static List getDuplicates(List list) {
        List retList = new ArrayList();

        if (list == null || list.size() == 0) {
            return retList;
        }

        // The returned list holds the string forms of the duplicates, in order of first
        // appearance, each listed once.
        String[] array = StringUtils.toStringArray(list.toArray());
        for (int i = 0; i < array.length; i++) {
            if (contains(array, array[i], i)) {
                if (!retList.contains(array[i])) {
                    retList.add(array[i]);
                }
            }
        }
        return retList;
    }

    /**
     * Create an array of objects from the values represented by the provided
     * array of Field objects. If the field value cannot be accessed
     * a new object is created.
     * 
     * @param fields to convert to an array of objects
     * @return an array of objects that holds the static values of the provided fields
     */
    public static Object[] toObjectArray(Field[] fields) {
        if (fields == null) {
            return (new Object[0]);
        }

        // The result has the same length and order as fields; null or inaccessible fields give a
        // placeholder Object.
        int length = fields.length;
        Object[] objs = new Object[length];

        for (int i = 0; i < length; i++) {
            if (fields[i] == null) {
                objs[i] = new Object();
            } else {
                try {
                    // A null target means only static fields can be read; an instance field throws
                    // NullPointerException, which is not caught.
                    objs[i] = fields[i].get(null);
                } catch (IllegalAccessException iae) {
                    objs[i] = new Object();
                }
            }
        }
        return objs;
    }

    /**
     * Create an array of objects from the values represented by the provided
     * Map
     * 
     * @param objs map whose values are converted into the returned array.
     * @return an array of objects that contains the values from the provided Map
     */
    public static Object[] toObjectArray(Map objs) {

        if (objs == null) {
            return (new Object[0]);
        }

        // The array is sized before iteration, so the map must not change concurrently.
        int length = objs.size();
        Object[] retObjs = new Object[length];

        int index = 0;
        Collection values = objs.values();
        Iterator iter = values.iterator();
        while (iter.hasNext()) {
            retObjs[index++] = iter.next();
        }
        return retObjs;
    }

    /**
     * load the given class 
     * @param className name of the class to load
     * @return loaded Class object
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * The class object is cached in collectionUtilsClass when the logger is created.
     */
    private static final Logger logger = LogControl.getLogger(CollectionUtils.collectionUtilsClass == null ? (CollectionUtils.collectionUtilsClass = loadClass("com.jalmedex.capestudio.common.util.CollectionUtils")) : CollectionUtils.collectionUtilsClass);

    static Class collectionUtilsClass;
}
