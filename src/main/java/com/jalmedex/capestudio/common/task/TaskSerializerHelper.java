/*
 * Reflection helpers that turn string values into setter calls on task objects. A caller can take
 * an object's public instance methods, minus those declared by the Ant Task class or its
 * supertypes, narrow them to a name prefix, and pass a chosen setter with a string to
 * invokeSetterMethod. That method converts the string to the setter's single parameter type. The
 * Ant Task class is loaded by name once and cached in taskClass, which all callers share.
 */
package com.jalmedex.capestudio.common.task;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;

public class TaskSerializerHelper {

    /**
     * Lower-cases only the first character, so "Name" becomes "name"; an empty string throws
     * StringIndexOutOfBoundsException because index 0 does not exist.
     */
    protected static String setFirstLetterToLowerCase(String property) {
        StringBuffer buff = new StringBuffer(property);
        buff.setCharAt(0, Character.toLowerCase(buff.charAt(0)));
        return buff.toString();
    }

    /**
     * Mirror of the lower-case helper: "name" becomes "Name" and the rest is unchanged; empty
     * input throws the same way.
     */
    protected static String setFirstLetterToUpperCase(String property) {
        StringBuffer buff = new StringBuffer(property);
        buff.setCharAt(0, Character.toUpperCase(buff.charAt(0)));
        return buff.toString();
    }

    /**
     * @param taskObject object for which to find Methods
     * @return the public instance methods of the object that are not declared by the Ant Task class
     *         or one of its superclasses
     */
    protected static Method[] getExtendedTaskInstanceMethods(Object taskObject) {

        // getMethods includes inherited public methods, so methods from the task's superclasses
        // reach the filter below.
        Method[] allMethods = taskObject.getClass().getMethods();
        ArrayList extendedMethodList = new ArrayList();

        for (int i=0; i< allMethods.length; i++) {

            int modifiers = allMethods[i].getModifiers();

            // Only process public modifiers
            if (!Modifier.isPublic(modifiers)) {
                continue;
            }
            // don't process static methods
            if (Modifier.isStatic(modifiers)) {
                continue;
            }

            Class declaringClass = allMethods[i].getDeclaringClass();
            // Skips a method declared by Task itself or by any supertype of Task, such as Object,
            // so only methods added below Task remain; taskClass is loaded on first use and then
            // reused, and a missing Ant jar surfaces as NoClassDefFoundError.
            if (declaringClass.equals(taskClass == null ? (taskClass = loadClass("org.apache.tools.ant.Task")) : taskClass) ||
                declaringClass.isAssignableFrom(taskClass == null ? (taskClass = loadClass("org.apache.tools.ant.Task")) : taskClass)) {
                continue;
            }
            extendedMethodList.add(allMethods[i]);
        }
        // Copies into a typed array in the order getMethods returned, which the platform does not
        // fix.
        Method[] extendedMethods = new Method[extendedMethodList.size()];
        for (int i=0; i< extendedMethods.length; i++) {
            extendedMethods[i] = (Method) extendedMethodList.get(i);
        }
        return extendedMethods;
    }

    /**
     * Keys the result by method name, so when overloads share a name only the last one seen stays
     * in the map.
     */
    protected static HashMap filterMethodsByPrefix(Method[] methods, String prefix) {
        HashMap filteredMethods = new HashMap();
        for (int i = 0; i < methods.length; i++) {
            String methodName = methods[i].getName();
            if (methodName.startsWith(prefix)) {
                filteredMethods.put(methodName, methods[i]);
            }
        }
        return filteredMethods;
    }

    /**
     * Requires exactly one parameter: primitive types go through the wrapper table below, and any
     * other type needs a public constructor taking a String. For example, setPort(int) with "8080"
     * invokes setPort(8080) after unboxing.
     */
    protected static void invokeSetterMethod(Object object, Method method, String parameter) throws IllegalAccessException, InstantiationException, InvocationTargetException, IllegalAccessException {
        Class parameterTypes[] = method.getParameterTypes();
        // setters must take exactly one parameter
        if (parameterTypes.length != 1) {
            throw new InstantiationException(method.getName() + " setter method must take a single parameter! ");
        }
        Object parameterValue = null;
        if (parameterTypes[0].isPrimitive()) {
            parameterValue = getPrimitiveValue(parameterTypes[0], parameter);
        } else {
            parameterValue = createObjectValueFromParameter(parameterTypes[0], parameter);
        }
        // An exception thrown by the setter itself arrives wrapped in InvocationTargetException.
        method.invoke(object, new Object[]{parameterValue});
    }

    /**
     * Parses through the wrapper constructors, so "abc" for int throws NumberFormatException;
     * boolean yields true only for "true" ignoring case and false for anything else; char keeps
     * only the first character, and an empty string throws StringIndexOutOfBoundsException.
     */
    private static Object getPrimitiveValue(Class primitiveType, String parameter) throws InstantiationException {
        String typeName = primitiveType.getName();
        if (typeName.equals("boolean")) {
            return new Boolean(parameter);
        } else if (typeName.equals("byte")) {
            return new Byte(parameter);
        } else if (typeName.equals("char")) {
            return new Character(parameter.charAt(0));
        } else if (typeName.equals("double")) {
            return new Double(parameter);
        } else if (typeName.equals("float")) {
            return new Float(parameter);
        } else if (typeName.equals("int")) {
            return new Integer(parameter);
        } else if (typeName.equals("long")) {
            return new Long(parameter);
        } else if (typeName.equals("short")) {
            return new Short(parameter);
        }

        // Shouldn't get here - we cannot instanciate an empty primative...
        throw new InstantiationException("could not manufacture instance of " + typeName + " using parameter value of " + parameter);
    }

    /**
     * Takes the first public constructor whose sole parameter is String, so a String setter gets
     * new String(parameter) and a File setter new File(parameter); exceptions from that
     * constructor come back as InvocationTargetException.
     */
    private static Object createObjectValueFromParameter(Class type, String parameter)
            throws InstantiationException, IllegalAccessException, InvocationTargetException {

            Constructor[] constructors = type.getConstructors();
            for (int i = 0; i < constructors.length; i++) {
                Class[] parameterTypes = constructors[i].getParameterTypes();
                if ((parameterTypes.length == 1) &&
                        (parameterTypes[0].getName().equals("java.lang.String"))) {
                    return constructors[i].newInstance(new Object[]{parameter});
                }
            }

            // If we get here, it means that the Class we want to instantiate
            // does not support a single string parameter constructor
            throw new InstantiationException(type.getName() +
                " must support a single string parameter constructor !");
        }
    
    /**
     * load the given class 
     * @param className name of the class to load
     * @return loaded Class object
     */
    static Class loadClass(String className) {
        try {
            // Also initializes the class; a missing class becomes NoClassDefFoundError, which is
            // unchecked, so callers need no catch clause.
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    /**
     * Holds the Task class, null until getExtendedTaskInstanceMethods first needs it and reused
     * afterwards.
     */
    static Class taskClass;

}
