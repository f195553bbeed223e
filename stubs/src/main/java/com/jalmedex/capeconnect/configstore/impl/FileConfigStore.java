/*
 * Stand-in for the maker's runtime config store library (com.jalmedex.capeconnect.configstore.impl):
 * a reflective JavaBean <-> XML file store.
 *
 * File format (designcenter.config, validation profiles, ws-application.xml):
 *   <root xmlns="ns">               any root element; new files get the root QName given (default
 *                                   {http://www.jalmedex.com/capeconnect/40/config}configuration)
 *     <ID> ...bean... </ID>         one child per object id
 *   </root>
 * A bean is an element holding one child element per set property, named after the property
 * (JavaBean name: getFooBar/setFooBar -> fooBar; only properties with a getter and a setter):
 *   - String, primitive, wrapper: the text, e.g. <showOnToolbar>true</showOnToolbar>
 *   - an array: one element per item, each named after the property, e.g. <menus>..</menus><menus>..</menus>
 *   - a Java enum or a class of named constants (public static fields of its own type): toString()
 *   - any other class: a nested bean element
 * Null properties are left out; properties missing from the file keep the bean's own default.
 * Element namespaces are ignored on reading; written elements take the root's namespace.
 */
package com.jalmedex.capeconnect.configstore.impl;

import com.jalmedex.capeconnect.configstore.ConfigStore;
import com.jalmedex.capeconnect.configstore.ConfigStoreException;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FileConfigStore extends ConfigStore
{
	private static final QName DEFAULT_ROOT = new QName("http://www.jalmedex.com/capeconnect/40/config", "configuration");

	private URL url;
	private Document document;

	public FileConfigStore(URL url) throws ConfigStoreException
	{
		this(url, DEFAULT_ROOT);
	}

	/** Reads the file at the URL; a file that does not exist yet starts empty under this root. */
	public FileConfigStore(URL url, QName root) throws ConfigStoreException
	{
		this.url = url;
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			File file = toFile(url);
			if (file != null && !file.exists())
			{
				document = factory.newDocumentBuilder().newDocument();
				document.appendChild(document.createElementNS(root.getNamespaceURI(), root.getLocalPart()));
			}
			else
			{
				InputStream in = url.openStream();
				try
				{
					document = factory.newDocumentBuilder().parse(in, url.toString());
				}
				finally
				{
					in.close();
				}
			}
		}
		catch (Exception ex)
		{
			throw new ConfigStoreException("Unable to read the config store " + url + ": " + ex, ex);
		}
	}

	public Object getObject(String id, Class type) throws ConfigStoreException
	{
		Element element = child(document.getDocumentElement(), id);
		if (element == null)
		{
			throw new ConfigStoreException("No object '" + id + "' in the config store " + url);
		}
		try
		{
			return read(element, type);
		}
		catch (ConfigStoreException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new ConfigStoreException("Unable to map '" + id + "' to " + type.getName() + ": " + ex, ex);
		}
	}

	public void saveObject(String id, Object bean) throws ConfigStoreException
	{
		Element root = document.getDocumentElement();
		Element old = child(root, id);
		Element element = document.createElementNS(root.getNamespaceURI(), id);
		try
		{
			writeBean(element, bean);
		}
		catch (Exception ex)
		{
			throw new ConfigStoreException("Unable to store '" + id + "': " + ex, ex);
		}
		if (old != null)
			root.replaceChild(element, old);
		else
			root.appendChild(element);
	}

	public void write() throws ConfigStoreException
	{
		File file = toFile(url);
		if (file == null)
		{
			throw new ConfigStoreException("Only a file config store can be written: " + url);
		}
		try
		{
			strip(document.getDocumentElement());
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			transformer.transform(new DOMSource(document), new StreamResult(file));
		}
		catch (Exception ex)
		{
			throw new ConfigStoreException("Unable to write the config store " + file + ": " + ex, ex);
		}
	}

	// ---- XML -> bean

	private Object read(Element element, Class type) throws Exception
	{
		String text = element.getTextContent().trim();
		if (isText(type))
		{
			return fromText(text, type);
		}
		Object bean = type.getDeclaredConstructor().newInstance();
		PropertyDescriptor[] properties = Introspector.getBeanInfo(type).getPropertyDescriptors();
		for (int i = 0; i < properties.length; i++)
		{
			PropertyDescriptor p = properties[i];
			Method setter = p.getWriteMethod();
			if (setter == null || p.getReadMethod() == null)
				continue;
			List elements = children(element, p.getName());
			if (elements.isEmpty())
				continue;
			Class propertyType = p.getPropertyType();
			Object value;
			if (propertyType.isArray())
			{
				value = Array.newInstance(propertyType.getComponentType(), elements.size());
				for (int k = 0; k < elements.size(); k++)
				{
					Array.set(value, k, read((Element)elements.get(k), propertyType.getComponentType()));
				}
			}
			else
			{
				value = read((Element)elements.get(0), propertyType);
			}
			setter.invoke(bean, new Object[] {value});
		}
		return bean;
	}

	private static Object fromText(String text, Class type) throws ConfigStoreException
	{
		if (type == String.class)
			return text;
		if (type == boolean.class || type == Boolean.class)
			return Boolean.valueOf(text);
		if (type == int.class || type == Integer.class)
			return Integer.valueOf(text);
		if (type == long.class || type == Long.class)
			return Long.valueOf(text);
		if (type == short.class || type == Short.class)
			return Short.valueOf(text);
		if (type == byte.class || type == Byte.class)
			return Byte.valueOf(text);
		if (type == double.class || type == Double.class)
			return Double.valueOf(text);
		if (type == float.class || type == Float.class)
			return Float.valueOf(text);
		if (type == char.class || type == Character.class)
			return Character.valueOf(text.charAt(0));
		Object[] constants = constants(type);
		for (int i = 0; i < constants.length; i++)
		{
			if (String.valueOf(constants[i]).equals(text))
				return constants[i];
		}
		throw new ConfigStoreException("'" + text + "' is no " + type.getName());
	}

	// ---- bean -> XML

	private void writeBean(Element element, Object bean) throws Exception
	{
		if (isText(bean.getClass()))
		{
			element.setTextContent(String.valueOf(bean));
			return;
		}
		PropertyDescriptor[] properties = Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors();
		for (int i = 0; i < properties.length; i++)
		{
			PropertyDescriptor p = properties[i];
			if (p.getReadMethod() == null || p.getWriteMethod() == null)
				continue;
			Object value = p.getReadMethod().invoke(bean, new Object[0]);
			if (value == null)
				continue;
			if (value.getClass().isArray())
			{
				for (int k = 0; k < Array.getLength(value); k++)
				{
					Object item = Array.get(value, k);
					if (item != null)
						writeProperty(element, p.getName(), item);
				}
			}
			else
			{
				writeProperty(element, p.getName(), value);
			}
		}
	}

	private void writeProperty(Element parent, String name, Object value) throws Exception
	{
		Element element = document.createElementNS(document.getDocumentElement().getNamespaceURI(), name);
		parent.appendChild(element);
		writeBean(element, value);
	}

	// ---- helpers

	/** Types stored as text: String, primitives, wrappers, enums and classes of named constants. */
	private static boolean isText(Class type)
	{
		return type == String.class || type.isPrimitive() || Number.class.isAssignableFrom(type)
			|| type == Boolean.class || type == Character.class || constants(type).length > 0;
	}

	private static Object[] constants(Class type)
	{
		if (type.isEnum())
			return type.getEnumConstants();
		List constants = new ArrayList();
		Field[] fields = type.getFields();
		for (int i = 0; i < fields.length; i++)
		{
			int m = fields[i].getModifiers();
			if (Modifier.isStatic(m) && fields[i].getType() == type)
			{
				try
				{
					constants.add(fields[i].get(null));
				}
				catch (IllegalAccessException ex)
				{
					// not readable: not one of the constants
				}
			}
		}
		return constants.toArray();
	}

	private static List children(Element parent, String name)
	{
		List list = new ArrayList();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof Element && name.equals(localName(n)))
				list.add(n);
		}
		return list;
	}

	private static Element child(Element parent, String name)
	{
		List list = children(parent, name);
		return list.isEmpty() ? null : (Element)list.get(0);
	}

	private static String localName(Node n)
	{
		return n.getLocalName() != null ? n.getLocalName() : n.getNodeName().substring(n.getNodeName().indexOf(':') + 1);
	}

	/** Drops whitespace-only text between elements so re-indenting does not pile up blank lines. */
	private static void strip(Element element)
	{
		Node n = element.getFirstChild();
		while (n != null)
		{
			Node next = n.getNextSibling();
			if (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().length() == 0 && element.getFirstChild() != element.getLastChild())
				element.removeChild(n);
			else if (n instanceof Element)
				strip((Element)n);
			n = next;
		}
	}

	private static File toFile(URL url)
	{
		if (!"file".equals(url.getProtocol()))
			return null;
		try
		{
			return new File(url.toURI());
		}
		catch (Exception ex)
		{
			return new File(url.getPath());
		}
	}
}
