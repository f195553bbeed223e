/*
 * Stand-in for the maker's XML data binding (com.jalmedex.serialization): maps the generated classes
 * to XML and back. A class with _fields_ is an element whose children are those fields in order and
 * whose attributes are its _attributes_; a GeneratedCode field (a sequence) is written inline into the
 * holder's element, and of a Choice only the branch at getDiscriminator(); a class with a simpleContent
 * field is text with its other fields as attributes (lang as xml:lang); classes with a static
 * fromString(String) are written with toString(); arrays are repeated elements. Names starting
 * "TModel" are written "tModel...". Absent elements stay null when read.
 */
package com.jalmedex.serialization.xml;

import com.jalmedex.serialization.generated.Choice;
import com.jalmedex.serialization.generated.GeneratedCode;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class XmlBinder {

    public static final String XML_NS = "http://www.w3.org/XML/1998/namespace";

    private XmlBinder() {
    }

    /** Writes value under parent as element(s) named name in namespace ns; null writes nothing. */
    public static void write(Element parent, String ns, String name, Object value) throws Exception {
        if (value == null)
            return;
        if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++)
                write(parent, ns, name, Array.get(value, i));
            return;
        }
        Element e = parent.getOwnerDocument().createElementNS(ns, name);
        parent.appendChild(e);
        Class c = value.getClass();
        String[] fields = names(c, "_fields_");
        if (fields != null) {
            writeFields(e, ns, value, fields);
            String[] attributes = names(c, "_attributes_");
            for (int i = 0; attributes != null && i < attributes.length; i++) {
                Object v = field(c, attributes[i]).get(value);
                if (v != null)
                    e.setAttribute(xmlName(attributes[i]), String.valueOf(v));
            }
        } else if (isSimpleContent(c)) {
            for (Field f : instanceFields(c)) {
                Object v = f.get(value);
                if (v == null)
                    continue;
                if (f.getName().equals("simpleContent"))
                    e.appendChild(e.getOwnerDocument().createTextNode(String.valueOf(v)));
                else if (f.getName().equals("lang"))
                    e.setAttributeNS(XML_NS, "xml:lang", String.valueOf(v));
                else
                    e.setAttribute(xmlName(f.getName()), String.valueOf(v));
            }
        } else {
            e.appendChild(e.getOwnerDocument().createTextNode(String.valueOf(value)));
        }
    }

    private static void writeFields(Element e, String ns, Object value, String[] fields) throws Exception {
        Class c = value.getClass();
        for (int i = 0; i < fields.length; i++) {
            if (value instanceof Choice && ((Choice) value).getDiscriminator() != i)
                continue;
            Object v = field(c, fields[i]).get(value);
            if (v instanceof GeneratedCode)
                writeFields(e, ns, v, names(v.getClass(), "_fields_"));
            else
                write(e, ns, xmlName(fields[i]), v);
        }
    }

    /** Reads element e into a new instance of type. */
    public static Object read(Element e, Class type) throws Exception {
        String text = e.getTextContent();
        if (type == String.class || type == Object.class)
            return text;
        if (type.isPrimitive() || type == Integer.class || type == Long.class || type == Boolean.class)
            return simple(text.trim(), type);
        Method fromString = fromString(type);
        if (fromString != null)
            return fromString.invoke(null, text.trim());
        Object o = newInstance(type);
        String[] fields = names(type, "_fields_");
        if (fields != null) {
            readFields(e, o, fields);
            String[] attributes = names(type, "_attributes_");
            for (int i = 0; attributes != null && i < attributes.length; i++) {
                String a = xmlName(attributes[i]);
                if (e.hasAttribute(a))
                    set(o, attributes[i], readText(e.getAttribute(a), field(type, attributes[i]).getType()));
            }
        } else if (isSimpleContent(type)) {
            for (Field f : instanceFields(type)) {
                String n = f.getName();
                if (n.equals("simpleContent"))
                    f.set(o, text);
                else if (n.equals("lang") && e.hasAttributeNS(XML_NS, "lang"))
                    f.set(o, e.getAttributeNS(XML_NS, "lang"));
                else if (e.hasAttribute(xmlName(n)))
                    f.set(o, readText(e.getAttribute(xmlName(n)), f.getType()));
            }
        }
        return o;
    }

    private static void readFields(Element e, Object o, String[] fields) throws Exception {
        for (int i = 0; i < fields.length; i++) {
            Class t = field(o.getClass(), fields[i]).getType();
            if (GeneratedCode.class.isAssignableFrom(t)) {
                Object sequence = newInstance(t);
                readFields(e, sequence, names(t, "_fields_"));
                set(o, fields[i], sequence);
                continue;
            }
            List<Element> found = children(e, xmlName(fields[i]));
            if (found.isEmpty())
                continue;
            if (t.isArray()) {
                Object array = Array.newInstance(t.getComponentType(), found.size());
                for (int j = 0; j < found.size(); j++)
                    Array.set(array, j, read(found.get(j), t.getComponentType()));
                set(o, fields[i], array);
            } else {
                set(o, fields[i], read(found.get(0), t));
            }
        }
    }

    /** The child elements of e with the given local name, in document order. */
    public static List<Element> children(Element e, String localName) {
        List<Element> result = new ArrayList<Element>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(localName(n))))
                result.add((Element) n);
        }
        return result;
    }

    public static String localName(Node n) {
        String name = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
        return name.substring(name.indexOf(':') + 1);
    }

    /** The element name of a field: "TModel..." becomes "tModel...", others stay as they are. */
    public static String xmlName(String field) {
        return field.startsWith("TModel") ? "t" + field.substring(1) : field;
    }

    private static Object readText(String text, Class type) throws Exception {
        if (type == String.class)
            return text;
        Method fromString = fromString(type);
        return fromString != null ? fromString.invoke(null, text) : simple(text, type);
    }

    private static Object simple(String text, Class type) {
        if (type == int.class || type == Integer.class)
            return Integer.valueOf(text);
        if (type == long.class || type == Long.class)
            return Long.valueOf(text);
        if (type == boolean.class || type == Boolean.class)
            return Boolean.valueOf(text);
        return text;
    }

    private static void set(Object o, String name, Object value) throws Exception {
        String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method m : o.getClass().getMethods()) {
            if (m.getName().equals(setter) && m.getParameterTypes().length == 1
                    && m.getParameterTypes()[0].isAssignableFrom(field(o.getClass(), name).getType())) {
                m.invoke(o, value);
                return;
            }
        }
        field(o.getClass(), name).set(o, value);
    }

    private static Object newInstance(Class type) throws Exception {
        Constructor c = type.getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
    }

    private static Method fromString(Class type) {
        try {
            Method m = type.getMethod("fromString", String.class);
            return Modifier.isStatic(m.getModifiers()) ? m : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static boolean isSimpleContent(Class c) {
        try {
            c.getDeclaredField("simpleContent");
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }

    private static List<Field> instanceFields(Class c) {
        List<Field> result = new ArrayList<Field>();
        for (Field f : c.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                result.add(f);
            }
        }
        return result;
    }

    private static String[] names(Class c, String which) throws Exception {
        try {
            Field f = c.getDeclaredField(which);
            f.setAccessible(true);
            return (String[]) f.get(null);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static Field field(Class c, String name) throws NoSuchFieldException {
        for (Class k = c; k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(c.getName() + "." + name);
    }
}
