/*
 * Stand-in for the maker's WSDL generator class loading (com.jalmedex.capeconnect.wsdl.generator.loader):
 * the public classes of one component file and the methods of a class that can be exposed.
 */
package com.jalmedex.capeconnect.wsdl.generator.loader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ConfigClassFinder {

    protected final ConfigClassLoader loader;
    private final File file;
    private final List<Class> classes = new ArrayList<>();

    ConfigClassFinder(ConfigClassLoader loader, File file) throws ConfigClassFinderException {
        this.loader = loader;
        this.file = file;
        findClasses();
    }

    /** Every public, concrete, top-level class of the file. */
    protected void findClasses() throws ConfigClassFinderException {
        for (String name : classNames()) {
            Class cls;
            try {
                cls = loader.loadClass(name);
            } catch (ClassNotFoundException exc) {
                continue;
            }
            int mod = cls.getModifiers();
            if (Modifier.isPublic(mod) && !Modifier.isAbstract(mod) && !cls.isInterface()) classes.add(cls);
        }
        if (classes.isEmpty()) {
            throw new ConfigClassFinderException(file.getName() + " holds no public class to expose");
        }
    }

    /** Names of the top-level classes stored in the jar, zip, class folder or class file. */
    protected List<String> classNames() throws ConfigClassFinderException {
        List<String> names = new ArrayList<>();
        try {
            if (file.isDirectory()) {
                Path root = file.toPath();
                try (Stream<Path> paths = Files.walk(root)) {
                    paths.filter(p -> p.toString().endsWith(".class"))
                         .forEach(p -> addName(names, root.relativize(p).toString().replace(File.separatorChar, '/')));
                }
            } else if (file.getName().endsWith(".class")) {
                throw new ConfigClassFinderException("put " + file.getName() + " in a jar or name its class folder");
            } else {
                try (ZipFile zip = new ZipFile(file)) {
                    for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
                        addName(names, e.nextElement().getName());
                    }
                }
            }
        } catch (IOException exc) {
            throw new ConfigClassFinderException("cannot read " + file, exc);
        }
        return names;
    }

    private static void addName(List<String> names, String entry) {
        if (entry.endsWith(".class") && entry.indexOf('$') < 0 && !entry.startsWith("META-INF/")) {
            names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
        }
    }

    public File getFile() {
        return file;
    }

    public Class[] getClasses() {
        return classes.toArray(new Class[0]);
    }

    public boolean containsClass(Class cls) {
        return classes.contains(cls);
    }

    public Class getClass(String name) throws ClassNotFoundException {
        return loader.loadClass(name);
    }

    /**
     * The methods a class can expose: public instance methods, its own and inherited, but none
     * declared by java.lang.Object or by the EJB framework interfaces (javax.ejb), and no
     * compiler-made bridge methods. Sorted by name and parameter list.
     */
    public static Method[] getMethods(Class cls) {
        List<Method> methods = new ArrayList<>();
        for (Method m : cls.getMethods()) {
            Class owner = m.getDeclaringClass();
            if (Modifier.isStatic(m.getModifiers()) || m.isBridge() || m.isSynthetic()
                    || owner == Object.class || owner.getName().startsWith("javax.ejb.")) continue;
            methods.add(m);
        }
        methods.sort(Comparator.comparing(Method::getName).thenComparing(m -> Arrays.toString(m.getParameterTypes())));
        return methods.toArray(new Method[0]);
    }
}
