/*
 * Stand-in for the maker's WSDL generator class loading (com.jalmedex.capeconnect.wsdl.generator.loader):
 * the session beans an EJB jar's META-INF/ejb-jar.xml describes, with their classes.
 */
package com.jalmedex.capeconnect.wsdl.generator.loader;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EjbClassFinder extends ConfigClassFinder {

    /** bean name -> {ejb class, home interface, remote interface} */
    private Map<String, Class[]> beans;

    EjbClassFinder(ConfigClassLoader loader, File file) throws ConfigClassFinderException {
        super(loader, file);
    }

    /** The bean, home and remote classes of every session bean with a remote view. */
    protected void findClasses() throws ConfigClassFinderException {
        beans = new LinkedHashMap<>();
        File file = getFile();
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry entry = zip.getEntry("META-INF/ejb-jar.xml");
            if (entry == null) throw new ConfigClassFinderException(file.getName() + " has no META-INF/ejb-jar.xml");
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Element root;
            try (InputStream in = zip.getInputStream(entry)) {
                root = factory.newDocumentBuilder().parse(in).getDocumentElement();
            }
            NodeList sessions = root.getElementsByTagName("session");
            for (int i = 0; i < sessions.getLength(); i++) {
                Element session = (Element) sessions.item(i);
                String remote = text(session, "remote");
                if (remote == null) continue;
                beans.put(text(session, "ejb-name"), new Class[]{
                        loader.loadClass(text(session, "ejb-class")),
                        loader.loadClass(text(session, "home")),
                        loader.loadClass(remote)});
            }
        } catch (ConfigClassFinderException exc) {
            throw exc;
        } catch (Exception exc) {
            throw new ConfigClassFinderException("cannot read the beans of " + file.getName() + ": " + exc.getMessage(), exc);
        }
        if (beans.isEmpty()) throw new ConfigClassFinderException(file.getName() + " holds no session bean with a remote interface");
    }

    private static String text(Element parent, String name) {
        NodeList list = parent.getElementsByTagName(name);
        return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
    }

    public String[] getBeanNames() {
        return beans.keySet().toArray(new String[0]);
    }

    public Class[] getClasses() {
        List<Class> classes = new ArrayList<>();
        for (Class[] bean : beans.values()) classes.add(bean[0]);
        return classes.toArray(new Class[0]);
    }

    public boolean containsClass(Class cls) {
        for (Class[] bean : beans.values()) {
            for (Class c : bean) if (c == cls) return true;
        }
        return false;
    }

    public Class getEjbClass(String bean) {
        Class[] classes = beans.get(bean);
        return classes == null ? null : classes[0];
    }

    public Class getHomeInterface(String bean) {
        Class[] classes = beans.get(bean);
        return classes == null ? null : classes[1];
    }

    public Class getRemoteInterface(String bean) {
        Class[] classes = beans.get(bean);
        return classes == null ? null : classes[2];
    }
}
