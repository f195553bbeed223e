package com.jalmedex.capestudio.common.task;

import com.jalmedex.capestudio.common.util.PropertyUtils;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.tools.ant.Task;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility class to convert task classes to their Ant XML description and vice
 * versa. Methods provided to serialize Ant Tasks and their properties to and
 * from an XML document node.
 */
public class TaskSerializer {

    /**
     * These prefixes define the naming contract: getX gives the attribute x, addConfiguredX gives
     * the nested element x, and retrieveConfiguredX must return an array of the X children.
     */
    private static final String ADD_CONFIGURED_PREFIX       = "addConfigured";
    private static final String RETRIEVE_CONFIGURED_PREFIX = "retrieveConfigured";
    private static final String GET_PREFIX                  = "get";
    private static final String SET_PREFIX                  = "set";

    /**
     * Converts the supplied <code>Task</code> object to its Ant XML description.
     *
     * @param task Task to serialize
     * @param taskElementName Name to give element
     * @return Node XML element
     * @throws TaskSerializationException if problem occurs converting
     *         <code>Task</code> object to its Ant XML description
     */
    public static Node toAntTaskNode(Task task, String taskElementName)
        throws TaskSerializationException {
        try {
            // A new empty document is built for each call, and the element returned belongs to it.
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();

            DocumentBuilder documentBuilder               = documentBuilderFactory.newDocumentBuilder();
            Document    document               = documentBuilder.newDocument();
            // Reflection and parser failures are all wrapped in one checked exception.
            return createAntElement(document, task, taskElementName);

        } catch (Exception e) {
            throw new TaskSerializationException("error converting task to Ant XML description",
            e);
        }
    }

    /**
     * Creates an Ant node from the given Task object and Element Name
     *
     * @param document Document
     * @param taskObject Task Object
     * @param elementName XML element name
     * @return Element
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     */
    private static Element createAntElement(Document document, Object taskObject, String elementName)
        throws IllegalAccessException, InvocationTargetException {
        // Attributes are written first, then nested elements, on the same element.
        Element antTaskElement = document.createElement(elementName);
        antTaskElement = addAttributes(antTaskElement, taskObject);
        antTaskElement = addElements(document, antTaskElement, taskObject);
        return antTaskElement;
    }

    /**
     * Adds the attributes values from the task object to the Element.
     *
     * @param antTaskElement Element
     * @param taskObject Task Object
     * @return Element
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     */
    private static Element addAttributes(Element antTaskElement, Object taskObject)
        throws IllegalAccessException, InvocationTargetException {
        Method[] publicMethods = TaskSerializerHelper.getExtendedTaskInstanceMethods(taskObject);
        HashMap propertyGetters                          = TaskSerializerHelper.filterMethodsByPrefix(publicMethods,
                GET_PREFIX);

        // Every get* method counts, including ones like getClass if the helper returns them; the
        // lookup by name below picks one overload when a name is repeated.
        for (int i = 0; i < publicMethods.length; i++) {
            String methodName = publicMethods[i].getName();

            if (methodName.startsWith(GET_PREFIX)) {

                String property = methodName.substring(GET_PREFIX.length());

                Method getterMethod = (Method) propertyGetters.get(GET_PREFIX + property);

                // invoke the property getter on the task object
                Object value = getterMethod.invoke(taskObject, null);

                // Null values are left out, so unset properties do not appear as attributes.
                if (value != null) {
                    String propertyValue = value.toString();

                    // tokenize the property value before writing it out
                    propertyValue = PropertyUtils.tokenizeProperty(propertyValue);

                    // set the attribute name to the name of the property
                    // as Ant XML elements begin with a lowercase letter we
                    // need to transform the name accordingly.
                    String attributeName = TaskSerializerHelper.setFirstLetterToLowerCase(property);
                    antTaskElement.setAttribute(attributeName, propertyValue);
                }
            }
        }

        return antTaskElement;
    }

    /**
     * Adds the child Elements from Task Object to the Element.
     *
     * @param document Document
     * @param antTaskElement Element
     * @param taskObject
     * @return Element
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     */
    private static Element addElements(Document document, Element antTaskElement, Object taskObject)
        throws IllegalAccessException, InvocationTargetException {
        Method[] publicMethods = TaskSerializerHelper.getExtendedTaskInstanceMethods(taskObject);
        HashMap propertyGetters                          = TaskSerializerHelper.filterMethodsByPrefix(publicMethods,
                RETRIEVE_CONFIGURED_PREFIX);

        // Each addConfiguredX needs a matching retrieveConfiguredX; without one, getterMethod is
        // null and the invoke throws a NullPointerException.
        for (int i = 0; i < publicMethods.length; i++) {
            String methodName = publicMethods[i].getName();

            if (methodName.startsWith(ADD_CONFIGURED_PREFIX)) {
                String property = methodName.substring(ADD_CONFIGURED_PREFIX.length());

                Method getterMethod = (Method) propertyGetters.get(RETRIEVE_CONFIGURED_PREFIX
                        + property);
                Object value        = getterMethod.invoke(taskObject, null);

                if (value != null) {
                    String elementName = TaskSerializerHelper.setFirstLetterToLowerCase(property);

                    // The value has to be an array; null entries are skipped and each element
                    // becomes its own child element, recursively.
                    for (int j = 0; j < Array.getLength(value); j++) {
                        if (Array.get(value, j) != null) {
                            Element childElement = createAntElement(document, Array.get(value, j), elementName);
                            antTaskElement.appendChild(childElement);
                        }
                    }
                }
            }
        }

        return antTaskElement;
    }

    /**
     * Converts the given XML node into the supplied <code>Task</code> object.
     * The XML node must be a description of an object of the given <code>Task</code>
     * type.
     *
     * @param node node XML description of the object
     * @param taskClass task object class
     * @return Object
     * @throws TaskSerializationException
     *         if problem occurs while converting XML into <code>Task</code> object
     */
    public static Object fromAntTaskNode(Node node, Class taskClass)
        throws TaskSerializationException {
        try {
            return createTaskObject(node, taskClass);
        } catch (Exception e) {
            throw new TaskSerializationException("error converting Ant XML description to Task object",
            e);
        }
    }

    /**
     * Creates an instance of a <code>Task</code> object to represent the
     * supplied XML document node.
     * 
     * <p>
     * If a <code>Task</code> object of the given class cannot be constructed
     * using a no-parameter constructor, then the node does not represent a
     * valid task.
     * </p>
     *
     * @param antTaskNode
     * @param taskClass
     * @return Object
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     */
    private static Object createTaskObject(Node antTaskNode, Class taskClass)
        throws InstantiationException, IllegalAccessException, InvocationTargetException {

        // Needs a public no-argument constructor; if it is missing, newInstance fails and the node
        // counts as not a valid task.
        Object taskObject = taskClass.newInstance();

        // Attributes are set before nested elements, which mirrors the order they are written in.
        taskObject = setProperties(antTaskNode, taskObject);

        taskObject = setConfiguredValues(antTaskNode, taskObject);

        return taskObject;
    }

    /**
     * Sets the root node attribute properties on a Task Object.
     *
     * @param antTaskNode Node of Task
     * @param taskObject Object representing Task
     * @return Object
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     * @throws InstantiationException
     */
    private static Object setProperties(Node antTaskNode, Object taskObject)
        throws IllegalAccessException, InvocationTargetException, InstantiationException {

        Method[] publicMethods  = TaskSerializerHelper.getExtendedTaskInstanceMethods(taskObject);
        HashMap propertySetters = TaskSerializerHelper.filterMethodsByPrefix(publicMethods,
                SET_PREFIX);

        NamedNodeMap attributes = antTaskNode.getAttributes();

        for (int i = 0; i < attributes.getLength(); i++) {

            Node   attr     = attributes.item(i);
            String property = attr.getNodeName();

            String propertyName = TaskSerializerHelper.setFirstLetterToUpperCase(property);

            // For example, the attribute "destDir" looks up setDestDir; an unknown attribute
            // leaves setter null, and that is passed to the helper as is.
            Method setter = (Method) propertySetters.get(SET_PREFIX + propertyName);

            // Reverses the tokenizing that was done when the attribute was written.
            String propertyValue = PropertyUtils.unTokenizeProperty(attr.getNodeValue());

            TaskSerializerHelper.invokeSetterMethod(taskObject, setter, propertyValue);
        } // end of the for loop

        return taskObject;
    }

    /**
     * Object creates a child list and insert these nested elements into the
     * parent element before its return
     *
     * @param antTaskNode Node of task
     * @param taskObject Object representing node
     * @return Object
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     */
    private static Object setConfiguredValues(Node antTaskNode, Object taskObject)
        throws InstantiationException, IllegalAccessException, InvocationTargetException {

        Method[] publicMethods = TaskSerializerHelper.getExtendedTaskInstanceMethods(taskObject);
        HashMap propertySetters                          = TaskSerializerHelper.filterMethodsByPrefix(publicMethods,
                ADD_CONFIGURED_PREFIX);

        NodeList childList = antTaskNode.getChildNodes();

        for (int i = 0; i < childList.getLength(); i++) {
            Node child = childList.item(i);

            // Text and comment nodes between children are ignored.
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                String property           = child.getNodeName();
                String setterMethodName = ADD_CONFIGURED_PREFIX + TaskSerializerHelper.setFirstLetterToUpperCase(property);
                Method setter           = (Method) propertySetters.get(setterMethodName);

                // Unlike unknown attributes, an unknown nested element fails the whole conversion.
                if (setter == null) {
                    throw new InstantiationException("Can't find method: " + setterMethodName);
                }

                Class[] parameterTypes = setter.getParameterTypes();

                if (parameterTypes.length != 1) {
                    throw new InstantiationException(setterMethodName
                            + " method must take a single parameter! ");
                }

                // Builds the child with the setter's parameter type, recursively, so that type
                // also needs a no-argument constructor.
                Object parameter = createTaskObject(child, parameterTypes[0]);
                setter.invoke(taskObject, parameter);
            }
        }

        return taskObject;
    }
}
