/*
 * Stand-in for the maker's WSDL generator configuration (com.jalmedex.capeconnect.wsdl.generator.config):
 * the Java classes to expose, each with its chosen methods, plus extra bean types for the schema.
 */
package com.jalmedex.capeconnect.wsdl.generator.config;

import com.jalmedex.capeconnect.wsdl.generator.loader.ConfigClassFinder;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ClassComponent implements Component {

    private final Map<Class, Set<Method>> classes = new LinkedHashMap<>();
    private final Set<Class> types = new LinkedHashSet<>();

    /** Exposes every exposable method of the class. */
    public void add(Class cls) {
        add(ConfigClassFinder.getMethods(cls), cls);
    }

    public void add(Method method, Class cls) {
        classes.computeIfAbsent(cls, c -> new LinkedHashSet<>()).add(method);
    }

    /** A null array exposes nothing of the class. */
    public void add(Method[] methods, Class cls) {
        if (methods == null) return;
        for (Method m : methods) add(m, cls);
    }

    public void addType(Class type) {
        types.add(type);
    }

    public Iterator getClasses() {
        return classes.keySet().iterator();
    }

    public Iterator getMethods(Class cls) {
        Set<Method> methods = classes.get(cls);
        return methods == null ? new LinkedHashSet<Method>().iterator() : methods.iterator();
    }

    public Iterator getTypes() {
        return types.iterator();
    }

    public int getClassesCount() {
        return classes.size();
    }

    public int getMethodsCount(Class cls) {
        Set<Method> methods = classes.get(cls);
        return methods == null ? 0 : methods.size();
    }

    public int getTypesCount() {
        return types.size();
    }
}
