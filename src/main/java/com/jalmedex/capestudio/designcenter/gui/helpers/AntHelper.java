package com.jalmedex.capestudio.designcenter.gui.helpers;

import com.jalmedex.capestudio.common.launcher.Info;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.xml.dom.XMLContent;
import com.jalmedex.capestudio.common.xml.dom.XMLFragmentContent;
import com.jalmedex.capestudio.common.xml.io.DOMFile;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.capestudio.common.xml.util.DOMUtils;
import com.jalmedex.capestudio.designcenter.gui.manager.DataManager;
import com.jalmedex.capestudio.designcenter.gui.task.Task;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceBundle;
import com.jalmedex.debug.DebugControl;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.BuildListener;
import org.apache.tools.ant.BuildLogger;
import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.apache.tools.ant.Target;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads and edits the targets and properties of an Ant project file.
 */
public class AntHelper {
    
    private static final boolean ADDITION = true;
    private static final boolean DELETION = false;
    private static final String WSDL_FILE = "WSDLFile";
    private static final String WSAR_FILES = "WSARFiles";
    private static final String REQUIRED_JARS = "RequiredJars";
    
    private static final Logger logger = LogControl.getLogger(DataManager.class);
    private static int DEBUG_LEVEL = DebugControl.getDebugFlag(
        DataManager.class.getName()).getDebugLevel();
    private DOMParser _parser;
    private Document _document;
    private String _projectFile;
    private OutputStream _os;
    private String DEPENDS_NODE = "depends";
    private Project _project = null;
    /**
     * The node cache is static, so it is shared by every AntHelper instance; it is cleared only by
     * createFile and cleanHelper, and entries can point into a document that has since been
     * reparsed.
     */
    private static HashMap targetNodes = null;
    private int tabs = 0;
    
    /**
     * Constructs an instance of AntHelper object.
     *
     * @param xmlFile is the XML file.
     * @param os is the OutputStream.
     */
    public AntHelper(String xmlFile, OutputStream os) {
        _projectFile = xmlFile;
        _os = os;
        
        if (xmlFile != null) {
            _parser = new DOMParser();
            
            try {
                _parser.parse(_projectFile);
                _document = _parser.getDocument();
            } catch (FileNotFoundException fne) {
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * Gets the dependencies of the default target.
     *
     * @return the vector representation of the targets.
     */
    public Vector getTargetList() {
        Project project = createProject();
        String defaultTargetName = project.getDefaultTarget();
        
        Hashtable targets = project.getTargets();
        Target defaultTarget = (Target)targets.get(defaultTargetName);
        Enumeration depends = defaultTarget.getDependencies();
        Vector targetList = new Vector();
        
        while (depends.hasMoreElements()) {
            targetList.addElement(depends.nextElement());
        }
        
        return targetList;
    }
    
    /**
     * Finds and returns the specified target node.
     *
     * @param target is the target to be found.
     * @return the node specified by <code>target</code>
     */
    public Node findTarget(String target) {
        // Spaces are turned into underscores because target names are written with underscores, so
        // "My Task" and "My_Task" find the same target.
        target = target.replace(' ', '_');
        
        // The cache is created lazily here, so the first lookup after cleanHelper or createFile
        // starts with an empty map.
        if (targetNodes == null) {
            targetNodes = new HashMap();
        }
        
        // A cached hit returns the node as stored, even if _document has since been replaced by a
        // reparse.
        if (targetNodes.containsKey(target)) {
            return (Node)targetNodes.get(target);
        } else {
            return findTarget(_document, target);
        }
    }
    
    /**
     * Finds and returns the specified target node.
     *
     * @param node is the node to begin searching.
     * @param target is the target to be found.
     * @return the node specified by <code>node</code>
     */
    public Node findTarget(Node node, String target) {
        // The tabs counter indents debug output by recursion depth; it is only changed when
        // DEBUG_LEVEL exceeds 8.
        if (DEBUG_LEVEL > 8) {
            tabs++;
            String message = "";
            
            for (int i = 0; i < tabs; i++) {
                message = message + " ";
            }
            
            message += "findTarget (Node node, String target) started " + target;
            
            if (logger.isDebugEnabled()) {
                logger.debug(message);
            }
        }
        
        target = target.replace(' ', '_');
        
        try {
            // get the node's node_type
            int type = node.getNodeType();
            
            // verify it is an element and not just a value
            if ((type == Node.ELEMENT_NODE) && node.hasAttributes()) {
                NamedNodeMap AttributesList = node.getAttributes();
                
                // search through all attributes
                for (int j = 0; j < AttributesList.getLength(); j++) {
                    String nodeName = AttributesList.item(j).getNodeName();
                    String nodeValue = AttributesList.item(j).getNodeValue();
                    
                    // Any element whose name attribute matches, ignoring case, is returned, not
                    // only target elements, so a property named like the target can be found
                    // instead if it comes first in document order.
                    if (nodeValue.equalsIgnoreCase(target) && nodeName.equalsIgnoreCase("name")) {
                        if (DEBUG_LEVEL > 8) {
                            String message = "";
                            
                            for (int i = 0; i < tabs; i++) {
                                message = message + " ";
                            }
                            
                            message += "findTarget (Node node, String target) finished";
                            
                            if (logger.isDebugEnabled()) {
                                logger.debug(message);
                            }
                            
                            tabs--;
                        }
                        
                        return node;
                    }
                }
            }
            
            // get all the children of this node and search through their sub
            // nodes.
            NodeList children = node.getChildNodes();
            
            // try to search all of the node children (unless they are null)
            if (children != null) {
                // The search is depth-first in document order and returns the first match.
                for (int i = 0; i < children.getLength(); i++) {
                    // recursive call.  Every node is searched
                    Node ret = findTarget(children.item(i), target);
                    
                    if (ret != null) {
                        if (DEBUG_LEVEL > 8) {
                            String message = "";
                            
                            for (int j = 0; j < tabs; j++) {
                                message = message + " ";
                            }
                            
                            message += "findTarget (Node node, String target) finished";
                            
                            if (logger.isDebugEnabled()) {
                                logger.debug(message);
                            }
                            
                            tabs--;
                        }
                        
                        // add the target node to the hashmap
                        if (targetNodes != null) {
                            // Only hits found through a recursive descent are cached, and they are
                            // stored under the underscored name.
                            targetNodes.put(target, ret);
                        }
                        
                        // return it to the caller
                        return ret;
                    }
                }
            }
        } catch (Exception e) {
            if (DEBUG_LEVEL > 8) {
                String message = "";
                
                for (int i = 0; i < tabs; i++) {
                    message = message + " ";
                }
                
                message += "findTarget (Node node, String target) finished";
                
                if (logger.isDebugEnabled()) {
                    logger.debug(message);
                }
            }
            
            return null;
        }
        
        if (DEBUG_LEVEL > 8) {
            String message = "";
            
            for (int i = 0; i < tabs; i++) {
                message = message + " ";
            }
            
            message += "findTarget (Node node, String target) finished";
            tabs--;
        }
        
        // not found in this node
        return null;
    }
    
    /**
     * Finds the Task Nodes.
     *
     * @param node is the node from which to look.
     * @return a Vector of task nodes.
     */
    public Vector findTaskNodes(Node node) {
        Vector nodeList = new Vector();
        
        try {
            // get all the children of this node and search through their sub
            // nodes.
            NodeList children = node.getChildNodes();
            
            // try to search all of the node children (unless they are null)
            if (children != null) {
                for (int i = 0; i < children.getLength(); i++) {
                    Node child = children.item(i);
                    
                    if (child.getNodeType() == Node.ELEMENT_NODE) {
                        nodeList.add(child);
                    }
                }
            }
        } catch (Exception e) {
        }
        
        return nodeList;
    }
    
    /**
     * Finds the property specified.
     *
     * @param propertyName is the property to be searched.
     * @return the property value searched for.
     */
    public String findProperty(String propertyName) {
        Project project = createProject();
        
        return findProperty(project, _document, propertyName);
    }
    
    /**
     * Finds the property specified.
     *
     * @param project is the project.
     * @param propertyName is the property to be searched.
     * @return the property value searched for.
     */
    public String findProperty(Project project, String propertyName) {
        return findProperty(project, _document, propertyName);
    }
    
    /**
     * Finds the property specified.
     *
     * @param project is the project.
     * @param node is the node to be searched.
     * @param propertyName is the property to be searched.
     * @return the property value searched for.
     */
    public String findProperty(Project project, Node node, String propertyName) {
        Hashtable properties = project.getProperties();
        return (String)properties.get(propertyName);
        
    }
    
    /**
     * Finds the specified property.
     *
     * @param node is the node to be searched.
     * @param property is the property to be searched.
     * @return the node corresponding to the node and property.
     */
    private Node findPropertyNode(Node node, String property) {
        if (DEBUG_LEVEL > 8) {
            tabs++;
            String message = "";
            
            for (int i = 0; i < tabs; i++) {
                message = message + " ";
            }
            
            message += "findPropertyNode (Node node, String target) started " + property;
            
            if (logger.isDebugEnabled()) {
                logger.debug(message);
            }
        }
        
        property = property.replace(' ', '_');
        
        try {
            // get the node's node_type
            int type = node.getNodeType();
            
            // verify it is an element and not just a value
            if ((type == Node.ELEMENT_NODE) && node.hasAttributes()) {
                NamedNodeMap AttributesList = node.getAttributes();
                
                // search through all attributes
                for (int j = 0; j < AttributesList.getLength(); j++) {
                    String nodeName = AttributesList.item(j).getNodeName();
                    String nodeValue = AttributesList.item(j).getNodeValue();
                    
                    if (nodeValue.equalsIgnoreCase(property) && nodeName.equalsIgnoreCase("name")) {
                        if (DEBUG_LEVEL > 8) {
                            String message = "";
                            
                            for (int i = 0; i < tabs; i++) {
                                message = message + " ";
                            }
                            
                            message += "findPropertyNode (Node node, String target) finished";
                            
                            if (logger.isDebugEnabled()) {
                                logger.debug(message);
                            }
                            
                            tabs--;
                        }
                        
                        return node;
                    }
                }
            }
            
            // get all the children of this node and search through their sub
            // nodes.
            NodeList children = node.getChildNodes();
            
            // try to search all of the node children (unless they are null)
            if (children != null) {
                // This descends through findTarget rather than itself, so below the starting node
                // the match rules are those of findTarget, and the result is cached in
                // targetNodes.
                for (int i = 0; i < children.getLength(); i++) {
                    // recursive call.  Every node is searched
                    Node ret = findTarget(children.item(i), property);
                    
                    if (ret != null) {
                        if (DEBUG_LEVEL > 8) {
                            String message = "";
                            
                            for (int j = 0; j < tabs; j++) {
                                message = message + " ";
                            }
                            
                            message += "findPropertyNode (Node node, String target) finished";
                            
                            if (logger.isDebugEnabled()) {
                                logger.debug(message);
                            }
                            
                            tabs--;
                        }
                        
                        return ret;
                    }
                }
            }
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        	
        	if (DEBUG_LEVEL > 8)
            {
                String message = "";
                
                for (int i = 0; i < tabs; i++)
                {
                    message = message + " ";
                }
                
                message += "findPropertyNode (Node node, String target) finished";
                
                if (logger.isDebugEnabled())
                {
                    logger.debug(message);
                }
            }
            
            return null;
        }
        
        if (DEBUG_LEVEL > 8) {
            String message = "";
            
            for (int i = 0; i < tabs; i++) {
                message = message + " ";
            }
            
            message += "findPropertyNode (Node node, String target) finished";
            tabs--;
        }
        
        // not found in this node
        return null;
    }
    
    /**
     * Gets the task for the target.
     *
     * @param target its the target.
     * @return the task.
     */
    public Task getTaskFromTarget(String target) {
        // get the replaced target
        target = target.replace(' ', '_');
        
        String name = target;
        Project project = createProject();
        
        // Task metadata lives in properties named "<target>.description", "<target>.input" and
        // "<target>.output"; for "My Task" the keys are "My_Task.description" and so on.
        String description = findProperty(project, _document, target + ".description");
        
        String input = findProperty(project, _document, target + ".input");
        
        String output = findProperty(project, _document, target + ".output");
        
        // incase any of these are null, set them to the empty string
        if (description == null) {
            description = "";
        }
        
        if (input == null) {
            input = "";
        }
        
        if (output == null) {
            output = "";
        }
        
        // construct the task
        return new Task(name, description, target, input, output);
    }
    
    /**
     * Adds the specified Node.
     *
     * @param newNode is the node to be added.
     * @param dcInfo is the DesignCenterInfo.
     */
    public void addNode(Node newNode, Info dcInfo) {
        addNode(newNode, dcInfo, -1);
    }
    
    /**
     * Adds the specified Node.
     *
     * @param newNode is the node to be added.
     * @param dcInfo is the DesignCenterInfo.
     * @param position of the node.
     */
    public void addNode(Node newNode, Info dcInfo, int position) {
        // if the task name is already taken, append a number to make it unique
        if (findTarget(dcInfo.getTaskName()) != null) {
            String dcTaskName = dcInfo.getTaskName();
            String newTaskName;
            
            // The loop runs while i stays positive, so it ends only by finding a free name.
            for (int i = 2; i > 0; i++) {
                newTaskName = dcTaskName + " " + i;
                dcInfo.setTaskName(newTaskName);
                
                if (findTarget(dcInfo.getTaskName()) == null) {
                    break;
                }
            }
        }
        
        // create the basic target in the project file and reparse it
        addTarget(dcInfo);
        
        try {
            _parser.parse(_projectFile);
            _document = _parser.getDocument();
        } catch (Exception e) {
            System.err.println("Error adding node: ");
            System.err.println(e);
        }
        
        // first make a copy of the node for this DOM (i.e. _document)
        Node appendableNode = null;
        
        try {
            // The node comes from another document and must be imported with its subtree before it
            // can be appended to this one.
            appendableNode = _document.importNode(newNode, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        String taskName = dcInfo.getTaskName();
        taskName = taskName.replace(' ', '_');
        
        // This lookup bypasses the cache so it finds the target in the freshly parsed document.
        Node targetNode = findTarget(_document, taskName);
        
        if (targetNode != null) {
            targetNode.appendChild(appendableNode);
        }
        
        // finally add the depends attribute in the default target
        Project project = createProject();
        String defaultTargetName = project.getDefaultTarget();
        Node defaultNode = findTarget(_document, defaultTargetName);
        // The new target is added to the depends attribute of the project's default target, which
        // is how it joins the build order.
        Node depends = findDepends(defaultNode);
        
        addDepends(depends, taskName, position);
        // The file is written before addProperties because updateFile reopens the file from disk
        // and replaces _document with that copy.
        writeFile();
        
        // add the properties to the document/project
        addProperties(dcInfo);
        // The cache is keyed here by the name with spaces as given, while lookups use the
        // underscored form.
        targetNodes.put(dcInfo.getTaskName(), targetNode);
    }
    
    /**
     * Add the properties to the document/project.
     *
     * @param dcInfo is the DesignCenter Info.
     */
    private void addProperties(Info dcInfo) {
        String taskName = dcInfo.getTaskName();
        String inputs = dcInfo.getSignificantInputs();
        String outputs = dcInfo.getSignificantOutputs();
        String descriptions = dcInfo.getTaskDescription();
        taskName = taskName.replace(' ', '_');
        
        // The values are escaped before they are inserted into the XML text, so quotes or angle
        // brackets in them keep the fragment parseable.
        String inputProperty = "<property name=\"" + taskName + ".input\" value=\"" + StringUtils.escapeAttribute(inputs)
                + "\"/>";
        String outputProperty = "<property name=\"" + taskName + ".output\" value=\""
                + StringUtils.escapeAttribute(outputs) + "\"/>";
        String descriptionProperty = "<property name=\"" + taskName + ".description\" value=\""
                + StringUtils.escapeAttribute(descriptions) + "\"/>";
        updateFile(new String[] {inputProperty, outputProperty, descriptionProperty});
    }
    
    /**
     * Add the specified property.
     *
     * @param name is the property name.
     * @param value is the property value.
     */
    public void addProperty(String name, String value) {
        String inputProperty = "<property name=\"" + name + "\" value=\"" + value
                + "\"/>";
        updateFile(new String[] {inputProperty});
    }
    
    /**
     * Add the WSDL.
     *
     * @param filename is the name of the WSDL file.
     */
    public void addWSDL(String filename) {
        String propnamebase = WSDL_FILE;
        String propname = propnamebase;
        // Additional WSDL files use numbered names, starting at "WSDLFile_2", then "WSDLFile_3";
        // the first free name is used. If the same file is already listed, nothing is added.
        int i = 2;
        Project project = createProject();
        //check for the existence of the property
        String existingProperty = findProperty(project,propname);
        //search for the next property that is available
        while (existingProperty != null) {
            //check if this is the existing WSDL
            if (existingProperty.equals(filename)) {
                return;
            }
            // if not, try the next one
            propname = propnamebase + "_" + i;
            // Lookups go to the Ant project, which is parsed again after each file write, so names
            // added earlier by this same instance are seen.
            existingProperty = findProperty(project,propname);
            i++;
        }
        
        String wsdlProperty = "<property name=\"" + propname + "\" value=\""
                + filename + "\"/>";
        updateFile(new String[] {wsdlProperty});
    }
    
    /**
     * Delete the specified WSDL.
     *
     * @param filename represents the filename.
     */
    public void deleteWSDL(String filename) {
        updateFile(new String[] {WSDL_FILE}, new String[] {filename}, DELETION);
    }
    
    /**
     * Sets the WSApp.
     *
     * @param filename is the name of the app.
     */
    public void setWSApp(String filename) {
        String propnamebase = "WSApplication";
        String propname = propnamebase;
        Project project = createProject();
        String wsapp = project.getProperty(propnamebase);
        // These setters only write the property when it is unset or empty; an existing value is
        // kept.
        if (wsapp == null || wsapp.equals("")) {
            //the wsapp property has not been set
            //or is an empty string
            String wsdlProperty = "<property name=\"" + propname + "\" value=\""
                          + filename + "\"/>";
            updateFile(new String[] {wsdlProperty});
        }
    }
    
    /**
     * Sets the ClientJar.
     *
     * @param filename is the name of the jar.
     */
    public void setClientJar(String filename) {
        String propnamebase = "ClientJar";
        String propname = propnamebase;
        Project project = createProject();
        String client = project.getProperty(propnamebase);
        if (client == null || client.equals("")) {
            //the client property has not been set
            //or is an empty string
            String wsdlProperty = "<property name=\"" + propname + "\" value=\""
                          + filename + "\"/>";
            updateFile(new String[] {wsdlProperty});
        }
    }
    
    /**
     * Sets the JUnitTestClass.
     *
     * @param filename is the name of the junit test class.
     */
    public void setJUnitTestClass(String filename) {
        String propnamebase = "JUnitTestClass";
        String propname = propnamebase;
        Project project = createProject();
        String client = project.getProperty(propnamebase);
        if (client == null || client.equals("")) {
            //the client property has not been set
            //or is an empty string
            String wsdlProperty = "<property name=\"" + propname + "\" value=\""
                          + filename + "\"/>";
            updateFile(new String[] {wsdlProperty});
        }
    }
    
    /**
     * Gets the WSDL List.
     *
     * @return the WSDL List.
     */
    public Vector getWSDLList() {
        Vector list = new Vector();
        String key, property;
        Project project = createProject();
        Hashtable properties = project.getProperties();
        Hashtable wsdlFiles = new Hashtable();
        String wsdl;
        int j;
        Enumeration keys = properties.keys();
        property = "";
        //search for properties that start with the phrase WSDLFile
        while (keys.hasMoreElements()) {
            property = (String)keys.nextElement();
            
            if (property.startsWith(WSDL_FILE)) {
                wsdlFiles.put(property, properties.get(property));
            }
        }
        
        //check for size > 0
        if (wsdlFiles.size() > 0) {
            wsdl = (String)wsdlFiles.get(WSDL_FILE);
            
            if (wsdl != null) {
                list.addElement(wsdlFiles.get(WSDL_FILE));
            }
            key = "";
            j = 2;
            int max = 1;
            Enumeration wsdlKeys = wsdlFiles.keys();
            
            while (wsdlKeys.hasMoreElements()) {
                String k = (String)wsdlKeys.nextElement();
                
                if (k.startsWith(WSDL_FILE + "_")) {
                    try {
                        max = Math.max(max, Integer.parseInt(k.substring(WSDL_FILE.length() + 1)));
                    } catch (NumberFormatException nfe) {
                    }
                }
            }
            
            for (int i = 2; i <= max; i++) {
                key = WSDL_FILE + "_" + Integer.toString(j);
                wsdl = (String)wsdlFiles.get(key);
                
                if (wsdl != null) {
                    list.addElement(wsdl);
                }
                
                j++;
            }
        }
        
        return list;
    }
    
    /**
     * Get the WSApplication.
     *
     * @return the WSApplication.
     */
    public String getWSApp() {
        Project project = createProject();
        return project.getProperty("WSApplication");
    }
    
    /**
     * Gets the ClientJar.
     *
     * @return the ClientJar.
     */
    public String getClientJar() {
        Project project = createProject();
        return project.getProperty("ClientJar");
    }

    /**
     * Gets the JUnitTestClass.
     *
     * @return the JUnitTestClass.
     */
    public String getJUnitTestClass() {
        Project project = createProject();
        return project.getProperty("JUnitTestClass");
    }    
    /**
     * Adds a Target to the Document.
     *
     * @param dcInfo specifies the DesignCenter Info
     */
    private void addTarget(Info dcInfo) {
        String taskName = dcInfo.getTaskName();
        taskName = taskName.replace(' ', '_');
        // The target is inserted into a ".old" copy just before the line containing "</project",
        // and that copy is then written back over the project file and deleted.
        String oldProjectFileName = _projectFile + ".old"; // temporary copy of the project file
        String targetOpen = "<target name=\"" + taskName + "\">";
        String targetClose = "</target>";
        
        try {
            FileReader projectFile = new FileReader(_projectFile);
            FileWriter tempProjectFile = new FileWriter(oldProjectFileName);
            BufferedReader reader = new BufferedReader(projectFile);
            
            String line;
            
            while ((line = reader.readLine()) != null) {
                // This relies on the closing project tag starting its own line; if that line is
                // missing, no target is added.
                if (line.indexOf("</project") > -1) {
                    // add the ant target here
                    tempProjectFile.write(targetOpen + "\n");
                    tempProjectFile.write(targetClose + "\n");
                }
                
                tempProjectFile.write(line + "\n");
            }
            
            projectFile.close();
            tempProjectFile.close();
            
            FileReader newProjectFile = new FileReader(oldProjectFileName);
            FileWriter copyProjectFile = new FileWriter(_projectFile);
            reader = new BufferedReader(newProjectFile);
            
            while ((line = reader.readLine()) != null) {
                copyProjectFile.write(line + "\n");
            }
            
            newProjectFile.close();
            copyProjectFile.close();
            File deleteOldFile = new File(oldProjectFileName);
            deleteOldFile.delete();
        } catch (Exception e) {
            System.err.println("Error updating file: ");
            System.err.println(e);
        }
    }
    
    /**
     * Deletes dependencies for the target.
     *
     * @param target is the specified target name
     */
    private void deleteDepends(String target) {
        Project project = createProject();
        String defaultTargetName = project.getDefaultTarget();
        Node defaultNode = findTarget(_document, defaultTargetName);
        Node depends = findDepends(defaultNode);
        String dependsList = depends.getNodeValue();
        
        // The check is a substring match, so it can pass for a name that is part of another
        // target's name; the token comparison below matches only exact names.
        if (dependsList.indexOf(target) == -1) {
            return;
        }
        
        StringTokenizer st = new StringTokenizer(dependsList, ",");
        String newDependsList = "";
        
        while (st.hasMoreTokens()) {
            String depend = st.nextToken().trim();
            
            if (depend != null && !depend.equals(target.trim())) {
                newDependsList += depend;
                
                if (st.hasMoreTokens()) {
                    newDependsList += ",";
                }
            }
        }
        
        // A trailing comma is left when the removed target was last, and it is stripped here.
        if (newDependsList.endsWith(",")) {
            newDependsList = newDependsList.substring(0, newDependsList.lastIndexOf(','));
        }
        
        depends.setNodeValue(newDependsList);
    }
    
    /**
     * Runs the target.
     *
     * @param target run the specified target
     * @return whether the last finished target succeeded.
     */
    public boolean runTarget(String target) {
        
        Project project = createProject();
        PrintStream ps = new PrintStream(_os);
        
        BuildLogger logger = new DefaultLogger();
        logger.setMessageOutputLevel(Project.MSG_INFO);
        logger.setOutputPrintStream(ps);
        logger.setErrorPrintStream(ps);
        logger.setEmacsMode(true);
        
        project.addBuildListener((BuildListener)logger);
        // System.out and System.err are redirected to the build stream for the whole JVM and are
        // not restored afterwards.
        System.setOut(ps);
        System.setErr(ps);
        
        dcBuildListener listener = new dcBuildListener();
        
        try {
            project.addBuildListener(listener);
            project.executeTarget(target);
        } catch (Exception e) {
            ps.print(e);
            return false;
        }
        
        ps.flush();
        // The result reflects only the last target to finish, because each targetFinished call
        // overwrites success.
        return listener.success;
    }
    
    /**
     * Deletes the target.
     *
     * @param target delete the specified target
     */
    public void deleteTarget(String target) {
        Node deletedNode = findTarget(_document, target);
        
        if (deletedNode != null) {
            // The node is removed from the in-memory DOM; deleteDepends edits the same DOM, and
            // writeFile then saves both changes before deleteProperties reopens the file.
            deletedNode.getParentNode().removeChild(deletedNode);
            deleteDepends(target);
            writeFile();
            deleteProperties(target);
        }
        // The cache key is the name as passed in, without underscores.
        if (targetNodes != null) {
            targetNodes.remove(target);
        }
    }
    
    /**
     * Adds Files to a package.
     *
     * @param wsarFiles is a List of target WSAR files to be added to the package
     */
    public void addFilesToPackage(List wsarFiles) {
        // The old list property is removed first so that the new one does not sit beside a
        // duplicate.
        deleteWSARFiles();
        writeWsarFiles(wsarFiles);
    }
    
    /**
     * Adds Required JARS.
     *
     * @param jarFiles is a List of target JAR files to be added to the package
     */
    public void addRequiredJars(List jarFiles) {
        deleteRequiredJars();
        writeRequiredJars(jarFiles);
    }
    
    /**
     * Get the package files.
     *
     * @return the package files.
     */
    public Vector getFilesToPackage() {
        Vector files = new Vector();
        Project project = createProject();
        
        String filesStr = findProperty(project, _document, WSAR_FILES);
        
        if (filesStr == null) {
            return files;
        }
        
        StringTokenizer filetokenizer = new StringTokenizer(filesStr, ",");
        
        while (filetokenizer.hasMoreTokens()) {
            String file = filetokenizer.nextToken().trim();
            files.addElement(file);
        }
        
        return files;
    }
    
    /**
     * Get the required Jars.
     *
     * @return the required jars.
     */
    public Vector getRequiredJars() {
        Vector files = new Vector();
        Project project = createProject();
        
        String filesStr = findProperty(project, _document, REQUIRED_JARS);
        
        if (filesStr == null) {
            return files;
        }
        
        StringTokenizer filetokenizer = new StringTokenizer(filesStr, ",");
        
        while (filetokenizer.hasMoreTokens()) {
            String file = filetokenizer.nextToken().trim();
            files.addElement(file);
        }
        
        return files;
    }
    
    /**
     * Renames the target.
     *
     * @param target is the specified target.
     * @param newName is the new name of the target.
     */
    public void renameTarget(String target, String newName) {
        Node renamedNode = findTarget(_document, target);
        
        // Only the name attribute is changed; a target that is not found causes a
        // NullPointerException here.
        if (renamedNode.hasAttributes()) {
            NamedNodeMap AttributesList = renamedNode.getAttributes();
            
            // search through all attributes to find the "name" attribute
            for (int j = 0; j < AttributesList.getLength(); j++) {
                String nodeName = AttributesList.item(j).getNodeName();
                String nodeValue = AttributesList.item(j).getNodeValue();
                
                if (nodeValue.equalsIgnoreCase(target) && nodeName.equalsIgnoreCase("name")) {
                    AttributesList.item(j).setNodeValue(newName);
                }
            }
        }
        
        // Depends and properties are renamed in the in-memory DOM before a single writeFile saves
        // everything.
        renameDepends(target, newName);
        renameProperties(target, newName);
        writeFile();
        
        // rehash the hashmap so the entry is updated
        if (targetNodes != null) {
            targetNodes.remove(target);
            targetNodes.put(newName, renamedNode);
        }
    }
    
    /**
     * Move the Target up.
     *
     * @param target is the target to be moved up.
     */
    public void moveTargetUp(String target) {
        moveDependUp(target);
        writeFile();
    }
    
    /**
     * Move the Target down.
     *
     * @param target is the target to be moved down.
     */
    public void moveTargetDown(String target) {
        moveDependDown(target);
        writeFile();
    }
    
    /**
     * Adds dependencies.
     *
     * @param depends are the dependencies to be set.
     * @param target is the target to be added.
     * @param position of the target.
     */
    private void addDepends(Node depends, String target, int position) {
        String dependsList = depends.getNodeValue();
        
        // An empty depends attribute just becomes the single target name.
        if (dependsList.length() > 0) {
            if (position == -1) {
                // put at end of dependsList
                dependsList.trim();
                dependsList += ", " + target;
            } else {
                String[] targets = StringUtils.parseString(dependsList, ",");
                
                // A position past the end, or -1, appends with ", ". For "a, b" with position 1
                // and target x, the result is "a, x, b".
                if (position >= targets.length) {
                    // put on end too
                    dependsList.trim();
                    dependsList += ", " + target;
                } else {
                    String newDependsList = "";
                    
                    // Position 0 puts the target in front and then lists the rest unchanged, so
                    // "a, b" becomes "x, a, b".
                    if (position == 0) {
                        newDependsList = target + ", ";
                    }
                    
                    for (int i = 0; i < targets.length; i++) {
                        if ((i == position) && (position != 0)) {
                            newDependsList += ", " + target;
                        }
                        
                        if (i > 0) {
                            newDependsList += ", ";
                        }
                        
                        newDependsList += targets[i];
                    }
                    
                    dependsList = newDependsList;
                }
            }
        } else {
            dependsList = target;
        }
        
        depends.setNodeValue(dependsList);
    }
    
    /**
     * Renames dependencies.
     *
     * @param target is the target to be renamed.
     * @param newName is the new name of the target.
     */
    private void renameDepends(String target, String newName) {
        Project project = createProject();
        String defaultTargetName = project.getDefaultTarget();
        Node defaultNode = findTarget(_document, defaultTargetName);
        Node depends = findDepends(defaultNode);
        
        String dependsList = depends.getNodeValue();
        StringTokenizer st = new StringTokenizer(dependsList, ",");
        StringTokenizer searchSt = new StringTokenizer(dependsList, ",");
        
        String newDependsList = "";
        
        // Returning early when the name is absent avoids rewriting the list; the substring test
        // can let a partial match through, but the token loop then changes nothing.
        if (dependsList.indexOf(target) == -1) {
            return;
        }
        
        // Check to see if the new job name already exists as a depend. If so do not rename
        // otherwise we are left with two targets with the same name
        while (searchSt.hasMoreTokens()) {
            String depend = searchSt.nextToken().trim();
            
            if (depend != null && depend.equals(newName.trim())) {
                return;
            }
        }
        
        while (st.hasMoreTokens()) {
            String depend = st.nextToken().trim();
            
            if (depend != null && depend.equals(target.trim())) {
                newDependsList += newName;
                
                if (st.hasMoreTokens()) {
                    newDependsList += ",";
                }
            } else {
                newDependsList += depend;
                
                if (st.hasMoreTokens()) {
                    newDependsList += ",";
                }
            }
        }
        
        depends.setNodeValue(newDependsList);
    }
    
    /**
     * Renames properties.
     *
     * @param target is the target to be renamed.
     * @param newName is the new name of the target.
     */
    private void renameProperties(String target, String newName) {
        // findTarget matches property elements too, through their name attribute, which is why it
        // can locate "<target>.input" here.
        Node inputNode = findTarget(_document, target + ".input");
        Node outputNode = findTarget(_document, target + ".output");
        Node descriptionNode = findTarget(_document, target + ".description");
        
        Node inputNameNode = null;
        Node outputNameNode = null;
        Node descriptionNameNode = null;
        
        // grab the first elements name
        if (inputNode != null) {
            // get the node's node_type
            int type = inputNode.getNodeType();
            
            // verify it is an element and not just a value
            if ((type == Node.ELEMENT_NODE) && inputNode.hasAttributes()) {
                NamedNodeMap AttributesList = inputNode.getAttributes();
                
                // search through all attributes
                for (int j = 0; j < AttributesList.getLength(); j++) {
                    String nodeName = AttributesList.item(j).getNodeName();
                    
                    if (nodeName.equalsIgnoreCase("name")) {
                        inputNameNode = AttributesList.item(j);
                        break;
                    }
                }
            }
        }
        
        if (outputNode != null) {
            // get the node's node_type
            int type = outputNode.getNodeType();
            
            // verify it is an element and not just a value
            if ((type == Node.ELEMENT_NODE) && outputNode.hasAttributes()) {
                NamedNodeMap AttributesList = outputNode.getAttributes();
                
                // search through all attributes
                for (int j = 0; j < AttributesList.getLength(); j++) {
                    String nodeName = AttributesList.item(j).getNodeName();
                    
                    if (nodeName.equalsIgnoreCase("name")) {
                        outputNameNode = AttributesList.item(j);
                        break;
                    }
                }
            }
        }
        
        if (descriptionNode != null) {
            // get the node's node_type
            int type = descriptionNode.getNodeType();
            
            // verify it is an element and not just a value
            if ((type == Node.ELEMENT_NODE) && descriptionNode.hasAttributes()) {
                NamedNodeMap AttributesList = descriptionNode.getAttributes();
                
                // search through all attributes
                for (int j = 0; j < AttributesList.getLength(); j++) {
                    String nodeName = AttributesList.item(j).getNodeName();
                    
                    if (nodeName.equalsIgnoreCase("name")) {
                        descriptionNameNode = AttributesList.item(j);
                        break;
                    }
                }
            }
        }
        
        if (inputNameNode != null) {
            inputNameNode.setNodeValue(newName + ".input");
        }
        
        if (outputNameNode != null) {
            outputNameNode.setNodeValue(newName + ".output");
        }
        
        if (descriptionNameNode != null) {
            descriptionNameNode.setNodeValue(newName + ".description");
        }
    }
    
    /**
     * Sets the property.
     *
     * @param property is the property to be set.
     * @param value of the property.
     */
    public void setProperty(String property, String value) {
        // If no matching property element or value attribute is found, nothing changes, but the
        // file is still written.
        Node propertyNode = findPropertyNode(_document, property);
        
        Node propertyValueNode = null;
        
        // grab the first elements name
        if (propertyNode != null) {
            // get the node's node_type
            int type = propertyNode.getNodeType();
            
            // verify it is an element and not just a value
            if ((type == Node.ELEMENT_NODE) && propertyNode.hasAttributes()) {
                NamedNodeMap AttributesList = propertyNode.getAttributes();
                
                // search through all attributes
                for (int j = 0; j < AttributesList.getLength(); j++) {
                    String nodeName = AttributesList.item(j).getNodeName();
                    
                    if (nodeName.equalsIgnoreCase("value")) {
                        propertyValueNode = AttributesList.item(j);
                        break;
                    }
                }
            }
        }
        
        if (propertyValueNode != null) {
            propertyValueNode.setNodeValue(value);
        }
        
        writeFile();
    }
    
    /**
     * Gets the property.
     *
     * @param property is the property to be gotten.
     * @return the property.
     */
    public String getProperty(String property) {
        Node propertyNode = findPropertyNode(_document, property);
        
        Node propertyValueNode = null;
        
        // grab the first elements name
        if (propertyNode != null) {
            // get the node's node_type
            int type = propertyNode.getNodeType();
            
            // verify it is an element and not just a value
            if ((type == Node.ELEMENT_NODE) && propertyNode.hasAttributes()) {
                NamedNodeMap AttributesList = propertyNode.getAttributes();
                
                // search through all attributes
                for (int j = 0; j < AttributesList.getLength(); j++) {
                    String nodeName = AttributesList.item(j).getNodeName();
                    
                    if (nodeName.equalsIgnoreCase("value")) {
                        propertyValueNode = AttributesList.item(j);
                        break;
                    }
                }
            }
        }
        
        if (propertyValueNode != null) {
            return propertyValueNode.getNodeValue();
        } else {
            return null;
        }
    }
    
    /**
     * Deletes properties.
     *
     * @param target is the target property to be deleted.
     */
    private void deleteProperties(String target) {
        updateFile(new String[] {target + ".input", target + ".output",
                target + ".description"}, null, DELETION);
    }
    
    /**
     * Deletes the property.
     *
     * @param name is the name of the property to be deleted.
     */
    public void deleteProperty(String name) {
        updateFile(new String[] {name}, null, DELETION);
    }
    
    /**
     * Deletes the WSAR files.
     */
    private void deleteWSARFiles() {
        updateFile(new String[] {WSAR_FILES}, null, DELETION);
    }
    
    /**
     * Deletes the required JAR files.
     */
    private void deleteRequiredJars() {
        updateFile(new String[] {REQUIRED_JARS}, null, DELETION);
    }
    
    /**
     * Writes the WSAR files.
     *
     * @param files is a list of the WSAR files.
     */
    private void writeWsarFiles(List files) {
        String fileStr = "";
        
        for (int i = 0; i < files.size(); i++) {
            // Entries are joined with ", "; an empty list gives an empty value.
            if (i != (files.size() - 1)) {
                fileStr += (String)files.get(i) + ", ";
            } else {
                fileStr += (String)files.get(i);
            }
        }
        
        String fileProperty = "<property name=\"" + WSAR_FILES + "\" value=\""
                + fileStr + "\"/>";
        updateFile(new String[] {fileProperty});
    }
    
    /**
     * Writes the required Jar files.
     *
     * @param files is a list of the JAR files.
     */
    private void writeRequiredJars(List files) {
        String fileStr = "";
        
        for (int i = 0; i < files.size(); i++) {
            if (i != (files.size() - 1)) {
                fileStr += (String)files.get(i) + ", ";
            } else {
                fileStr += (String)files.get(i);
            }
        }
        
        String fileProperty = "<property name=\"" + REQUIRED_JARS + "\" value=\""
                + fileStr + "\"/>";
        updateFile(new String[] {fileProperty});
    }
    
    /**
     * Moves the dependent up.
     *
     * @param target is the target to be moved up.
     */
    private void moveDependUp(String target) {
        Project project = createProject();
        String defaultTargetName = project.getDefaultTarget();
        Node defaultNode = findTarget(_document, defaultTargetName);
        Node depends = findDepends(defaultNode);
        String dependsListStr = depends.getNodeValue();
        
        // only move if the target is present and not already first
        if (!dependsListStr.trim().startsWith(target) && dependsListStr.indexOf(target) != -1) {
            String[] dependsArray = StringUtils.parseString(dependsListStr.trim(), ",");
            int max = dependsArray.length;
            String depend = null;
            
            for (int i = 0; i < max; i++) {
                depend = dependsArray[i];
                
                if (depend.trim().equals(target.trim())) {
                    if (i != 0) // not the first so we can swap
                    {
                        // do it
                        String lastDepend = dependsArray[i - 1];
                        dependsArray[i - 1] = depend;
                        dependsArray[i] = lastDepend;
                        break;
                    }
                }
            }
            
            String newDependsList = StringUtils.toString(dependsArray, ",");
            depends.setNodeValue(newDependsList);
        }
    }
    
    /**
     * Moves the dependent down.
     *
     * @param target is the target to be moved down.
     */
    private void moveDependDown(String target) {
        Project project = createProject();
        String defaultTargetName = project.getDefaultTarget();
        Node defaultNode = findTarget(_document, defaultTargetName);
        Node depends = findDepends(defaultNode);
        String dependsListStr = depends.getNodeValue();
        
        // only move if the target is present and not already last
        if (!dependsListStr.trim().endsWith(target) && dependsListStr.indexOf(target) != -1) {
            String[] dependsArray = StringUtils.parseString(dependsListStr.trim(), ",");
            int max = dependsArray.length;
            String depend = null;
            
            for (int i = 0; i < max; i++) {
                depend = dependsArray[i];
                
                if (depend.trim().equals(target.trim())) {
                    if (i != (max - 1)) // not the last so we can swap
                    {
                        // do it
                        String nextDepend = dependsArray[i + 1];
                        dependsArray[i] = nextDepend;
                        dependsArray[i + 1] = depend;
                        break;
                    }
                }
            }
            
            String newDependsList = StringUtils.toString(dependsArray, ",");
            depends.setNodeValue(newDependsList);
        }
    }
    
    /**
     * Finds the depends.
     *
     * @param defaultNode is the default node from which to search.
     * @return the depends attribute node, or null if none is found.
     */
    private Node findDepends(Node defaultNode) {
        try {
            // get the node's node_type
            int type = defaultNode.getNodeType();
            
            // verify it is an element and not just a value
            if ((type == Node.ELEMENT_NODE) && defaultNode.hasAttributes()) {
                NamedNodeMap AttributesList = defaultNode.getAttributes();
                
                // search through all attributes
                for (int j = 0; j < AttributesList.getLength(); j++) {
                    String nodeName = AttributesList.item(j).getNodeName();
                    
                    // The first depends attribute in a depth-first search is returned, even if it
                    // is on a nested element.
                    if (nodeName.equalsIgnoreCase(DEPENDS_NODE)) {
                        return AttributesList.item(j);
                    }
                }
            }
            
            // get all the children of this node and search through their sub
            // nodes.
            NodeList children = defaultNode.getChildNodes();
            
            // try to search all of the node children (unless they are null)
            if (children != null) {
                for (int i = 0; i < children.getLength(); i++) {
                    // recursive call.  Every node is searched
                    Node ret = findDepends(children.item(i));
                    
                    if (ret != null) {
                        return ret;
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        
        // not found in this node
        return null;
    }
    
    /**
     * Saves as a file.
     *
     * @param newFilename is the filename.
     */
    public void saveAsFile(String newFilename) {
        if (newFilename != null) {
            _projectFile = newFilename;
            
            // write out the contents of the current document to the new
            // filename location
            writeFile();
            
            // now parse the new file
            _parser = new DOMParser();
            
            try {
                _parser.parse(_projectFile);
                _document = _parser.getDocument();
            } catch (FileNotFoundException fne) {
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * Creates a file.
     *
     * @param projectFilename is the filename.
     * @param projectName is the project name.
     * @param projectHome is the project directory.
     */
    public void createFile(String projectFilename, String projectName, String projectHome)
        throws IOException {
        
        if (logger.isDebugEnabled()) {
            logger.debug("Creating Project" + projectName + " in File " 
                    + projectFilename + " in directory " + projectHome);
        }        
        // The skeleton is read from a path relative to the working directory, and each placeholder
        // token is replaced once per line.
        FileReader inputFile = new FileReader("conf/projectskeleton.xml");
        FileWriter outputFile = new FileWriter(projectFilename);
        
        BufferedReader reader = new BufferedReader(inputFile);
        String line = "";
        
        while ((line = reader.readLine()) != null) {
            String PROJECT_NAME_TOKEN = DesignCenterResourceBundle.getHandle()
                    .getResourceString("PROJECT_NAME_TOKEN");
            String PROJECT_HOME_TOKEN = DesignCenterResourceBundle.getHandle()
                    .getResourceString("PROJECT_HOME_TOKEN");
            int indexName = line.indexOf(PROJECT_NAME_TOKEN);
            
            if (indexName > -1) {
                StringBuffer buffer = new StringBuffer(line);
                buffer.replace(indexName, indexName + PROJECT_NAME_TOKEN.length(),
                        projectName);
                line = buffer.toString();
            }
            
            int indexHome = line.indexOf(PROJECT_HOME_TOKEN);
            
            if (indexHome > -1) {
                StringBuffer buffer = new StringBuffer(line);
                buffer.replace(indexHome, indexHome + PROJECT_HOME_TOKEN.length(),
                        projectHome);
                line = buffer.toString();
            }
            
            outputFile.write(line + "\n");
        }
        
        // The static cache is cleared because its nodes belong to the previous project.
        targetNodes = null;
        inputFile.close();
        outputFile.close();

        if (logger.isDebugEnabled()) {
            logger.debug("Project File Created!");
        }
    }
    
    /**
     * Writes the file.
     */
    private void writeFile() {
        try {
            // replace all "\\" with "/"
            XMLContent content = new XMLContent(_document);
            String xml = content.toString();
            // Every backslash in the serialized XML, including those inside attribute values and
            // text, becomes a forward slash before saving, so Windows-style paths are stored with
            // slashes.
            xml = xml.replace('\\', '/');
            content.setDOM(xml);
            content.saveAs(new File(_projectFile));
            _project = null;
        } catch (XMLIOException ex) {
            System.err.println("  " + ex.getMessage());
            ex.printStackTrace();
        }
    }
    
    /**
     * Get a new Project.
     *
     * @return a new Project.
     */
    private Project createProject() {
        // if we already have a project, return it
        if (_project == null) {
            // create a new project
            Project project = new Project();
            project.init();
            File prjFile = new File(_projectFile);
            ProjectHelper.configureProject(project, prjFile);
            _project = project;
            return project;
        } else {
            return _project;
        }
    }
    
    /**
     * Updates the file.
     *
     * @param properties to be updated.
     */
    private void updateFile(String[] properties) {
        updateFile(properties, null, ADDITION);
    }
    
    /**
     * Updates the file.
     *
     * @param properties to be updated.
     * @param values of the properties.
     * @param addition whether the properties are added or deleted.
     */
    private void updateFile(String[] properties, String[] values, boolean addition) {
        try {
            DOMFile domFile = XMLOpener.openDOMFile(_projectFile);
            
            // A content type other than 6 makes the whole update a silent no-op, so no property is
            // added or removed and the file is left untouched.
            if (domFile.getContentType() != 6) {
                return;
            }
            
            String property = "";
            
            // Each entry is passed through PropertyUtils.tokenizeProperty before use, and the
            // caller's array is overwritten in place with the result.
            for (int i = 0; i < properties.length; i++) {
                property = properties[i];
                
                if (property != null) {
                    properties[i] = PropertyUtils.tokenizeProperty(property);
                }
            }
            
            Document domDocument = domFile.getDOM();
            
            if (addition) {
                NodeList elements = domDocument.getDocumentElement().getElementsByTagName(
                        "taskdef");
                Node node = null;
                
                // New property elements are inserted before the first taskdef element; a project
                // file with no taskdef accepts no additions at all, and the method returns without
                // writing.
                if (elements != null && elements.getLength() > 0) {
                    node = elements.item(0);
                }
                
                if (node == null) {
                    return;
                }
                
                for (int i = 0; i < properties.length; i++) {
                    XMLFragmentContent fragContent = new XMLFragmentContent(properties[i]);
                    
                    domDocument.getDocumentElement().insertBefore(
                            domDocument.importNode(fragContent.getRootElement(), true),
                            node);
                }
            } else {
                List propList = DOMUtils.getElementsByLocalName(
                        domDocument.getDocumentElement(), "property");
                Iterator it = propList.iterator();
                Element tempEl = null;
                String name = null;
                String value = null;
                boolean exists = false;
                int i = 0;
                
                Project project = createProject();
                Hashtable propertiesMap = project.getProperties();
                
                // For each property element, the names are matched by prefix, so deleting
                // "WSDLFile" also matches "WSDLFile_2"; the values array, when given, picks out
                // which of those to remove by comparing against the value Ant resolved for that
                // name.
                while (it.hasNext()) {
                    tempEl = (Element)it.next();
                    name = tempEl.getAttribute("name");
                    value = (String)propertiesMap.get(name);
                    
                    // The inner loop stops at the first removal for this element; exists and i are
                    // reset after each element so the next property element is checked against
                    // every name again.
                    for (; (i < properties.length) && (!exists); i++) {
                        // check to see if the property starts with the name
                        // passed in
                        if (name != null && name.startsWith(properties[i])) {
                            // if values is not null, check to see that the
                            // value
                            // equals the value checking for
                            // (ie. all the wsdl
                            // files are WSDLFile so even
                            // if it is
                            // WSDLFile_2, it will still
                            // match and we want to match the
                            // values to be able to delete
                            // the appropriate one
                            if ((values == null) || (values != null && value != null && value
                                    .compareTo(values[i]) == 0)) {
                                domDocument.getDocumentElement().removeChild(tempEl);
                                exists = true;
                            }
                        }
                    }
                    
                    exists = false;
                    i = 0;
                }
            }
            
            // The freshly opened DOM replaces the in-memory document, so any unsaved edits to the
            // previous _document are dropped unless written first.
            _document = domDocument;
            writeFile();
        } catch (Exception e) {
            System.err.println("Error updating file: ");
            System.err.println(e);
            e.printStackTrace();
        }
    }
    
    /**
     * Resets the HashMap of targetNodes and so will be refreshed for this project
     */
    public void cleanHelper() {
        targetNodes = null;
    }
    
    private class dcBuildListener implements BuildListener {
        public boolean success = true;
        
        public void messageLogged(BuildEvent event) {
            /*
             * this message handles gives a little feedback to the user to, via
             * Ant messages, as to what is happening if the messages are not
             * filtered, their printout is very unuser friendly
             */
            String message = event.getMessage();
            
            // Only messages mentioning ZipFileSet or .wsar, apart from property-setting messages,
            // are passed on to the output stream.
            if ((message.indexOf("ZipFileSet") > -1) || (message.indexOf(".wsar")  > -1 && !message.startsWith("Setting project property:"))) {
                PrintStream ps = new PrintStream(_os);
                ps.print(event.getMessage());
                ps.flush();
            }
        }
        
        public void buildStarted(BuildEvent event) {
        }
        
        public void buildFinished(BuildEvent event) {
        }
        
        public void taskStarted(BuildEvent event) {
        }
        
        public void taskFinished(BuildEvent event) {
        }
        
        public void targetStarted(BuildEvent event) {
        }
        
        public void targetFinished(BuildEvent event) {
            if (event.getException() != null) {
                success = false;
            } else {
                success = true;
            }
        }
    }
}
