/*
 * Stand-in for the maker's WSDL generator class loading (com.jalmedex.capeconnect.wsdl.generator.loader):
 * one class loader over the component files (jars, zips, class folders) and the libraries they
 * need, handing out a finder per component file.
 */
package com.jalmedex.capeconnect.wsdl.generator.loader;

import java.io.File;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigClassLoader {

    private static final Class[] PRIMITIVES = {boolean.class, byte.class, char.class, short.class,
            int.class, long.class, float.class, double.class, void.class};

    private final Loader loader;
    private final List<File> required = new ArrayList<>();
    private final Map<File, ConfigClassFinder> finders = new LinkedHashMap<>();

    /** Classes are looked up in the parent first, then in the added files. */
    public ConfigClassLoader(ClassLoader parent, boolean unused) throws ConfigClassFinderException {
        loader = new Loader(parent);
    }

    private static class Loader extends URLClassLoader {
        Loader(ClassLoader parent) {
            super(new URL[0], parent);
        }

        void add(File file) throws ConfigClassFinderException {
            if (!file.exists()) throw new ConfigClassFinderException("file not found: " + file);
            try {
                addURL(file.toURI().toURL());
            } catch (MalformedURLException exc) {
                throw new ConfigClassFinderException("cannot read " + file, exc);
            }
        }
    }

    ClassLoader getClassLoader() {
        return loader;
    }

    /** A library the component classes need. */
    public void addRequired(File file) throws ConfigClassFinderException {
        if (required.contains(file)) return;
        loader.add(file);
        required.add(file);
    }

    public File[] getRequired() {
        return required.toArray(new File[0]);
    }

    /** The component files finders were made for, in the order they were added. */
    public File[] getFiles() {
        return finders.keySet().toArray(new File[0]);
    }

    /** The finder of a file of plain Java classes; it must hold at least one public class. */
    public ConfigClassFinder getConfigClassFinder(File file) throws ConfigClassFinderException {
        ConfigClassFinder finder = finders.get(file);
        if (finder == null) {
            loader.add(file);
            finder = new ConfigClassFinder(this, file);
            finders.put(file, finder);
        }
        return finder;
    }

    /** The finder of an EJB jar; it must describe at least one session bean. */
    public EjbClassFinder getEjbClassFinder(File file) throws ConfigClassFinderException {
        ConfigClassFinder finder = finders.get(file);
        if (!(finder instanceof EjbClassFinder)) {
            loader.add(file);
            finder = new EjbClassFinder(this, file);
            finders.put(file, finder);
        }
        return (EjbClassFinder) finder;
    }

    Class loadClass(String name) throws ClassNotFoundException {
        return Class.forName(name, false, loader);
    }

    /**
     * Resolves "pkg.Class#name(type, type[])"; the parameter types are written as toJavaName
     * gives them.
     */
    public Method getMethod(String signature) throws ClassNotFoundException, NoSuchMethodException, ParseException {
        int hash = signature.indexOf('#');
        int open = signature.indexOf('(', hash + 1);
        int close = signature.lastIndexOf(')');
        if (hash < 1 || open < 0 || close < open) {
            throw new ParseException("not a method signature: " + signature, Math.max(hash, 0));
        }
        Class cls = loadClass(signature.substring(0, hash).trim());
        String params = signature.substring(open + 1, close).trim();
        List<Class> types = new ArrayList<>();
        if (params.length() > 0) {
            for (String param : params.split(",")) types.add(typeFor(param.trim()));
        }
        return cls.getMethod(signature.substring(hash + 1, open).trim(), types.toArray(new Class[0]));
    }

    private Class typeFor(String name) throws ClassNotFoundException {
        if (name.endsWith("[]")) {
            return java.lang.reflect.Array.newInstance(typeFor(name.substring(0, name.length() - 2).trim()), 0).getClass();
        }
        for (Class p : PRIMITIVES) {
            if (p.getName().equals(name)) return p;
        }
        return loadClass(name);
    }

    /** Class.getName() form to source form: "[Ljava.lang.String;" gives "java.lang.String[]". */
    public static String toJavaName(String name) {
        if (!name.startsWith("[")) return name;
        String component = name.substring(1);
        switch (component.charAt(0)) {
            case '[': return toJavaName(component) + "[]";
            case 'L': return component.substring(1, component.length() - 1) + "[]";
            case 'Z': return "boolean[]";
            case 'B': return "byte[]";
            case 'C': return "char[]";
            case 'S': return "short[]";
            case 'I': return "int[]";
            case 'J': return "long[]";
            case 'F': return "float[]";
            case 'D': return "double[]";
            default: return name;
        }
    }
}
