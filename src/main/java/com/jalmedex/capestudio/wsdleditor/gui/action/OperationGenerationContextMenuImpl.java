/*
 * Generates WSDL operations for the schema type selected in the current tree. Each public
 * generator reads the selection, takes a name prefix from a system property or a built-in default,
 * and calls createOperation. createOperation fetches the definition, finds the enclosing schema
 * through the selected node's parent, creates a uniquely named operation with request and response
 * messages, and adds parts that point at the type in the schema's target namespace. The operation
 * type decides which message gets a part. Any failure during generation is logged and shown in a
 * dialog on the instance manager's frame rather than thrown to the caller.
 */
package com.jalmedex.capestudio.wsdleditor.gui.action;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.util.CSQName;
import com.jalmedex.capestudio.common.xml.util.SchemaQName;
import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMessage;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPart;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPortType;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.namespace.QName;

/**
 * Implements the callbacks that the generation actions invoke, and every piece of editor state it
 * touches is reached through the instance manager.
 */
public class OperationGenerationContextMenuImpl implements OperationGenerationContextMenu
{
  // Constants
  private static final Logger                                    logger         = LogControl.getLogger(OperationGenerationContextMenuImpl.class);

  // Constituents
  private InstanceManager                                        instanceManager;

  // Constants
  private static final String                                    ACCESSOR_NAME  = "get";
  /**
   * These are the default prefixes, used when the matching cs.wsdleditor.function-prefix-* system
   * property is unset or empty.
   */
  private static final String                                    ECHO_NAME      = "echo";
  private static final String                                    MUTATOR_NAME   = "set";
  /**
   * PART is put in front of the type's local name to form part names, while REQUEST and RESPONSE
   * are added after the operation name to form message names.
   */
  private static final String                                    PART           = "part";
  private static final String                                    REQUEST        = "Request";
  private static final String                                    RESPONSE       = "Response";

  /**
   * Creates a menu listener connected to a particular instance manager.
   *
   * @param instanceManagerIn - the instance to reside in
   */
  public OperationGenerationContextMenuImpl(InstanceManager instanceManagerIn)
  {
    instanceManager = instanceManagerIn;
  }

  /* (non-Javadoc)
   * @see com.jalmedex.capestudio.wsdleditor.gui.action.OperationGenerationContextMenu#createAccessor()
   */
  public void createAccessor()
  {
    // The selection is read at call time, and anything other than a SchemaFragmentContent is
    // ignored after the debug log.
    Object object = instanceManager.getTreeManager().getCurrentTree().getSelectedObject();
    if (logger.isDebugEnabled())
    {
      logger.debug("Creating Accessor Operation for : " + object);
    }
    if (object instanceof SchemaFragmentContent)
    {
      String functionPrefix = PropertyUtils.getSystemProperty("cs.wsdleditor.function-prefix-accessor");
      // An empty property counts as unset, so with no property and a type named Address the
      // candidate operation name is getAddress.
      if (functionPrefix == null || functionPrefix.length() == 0)
      {
        functionPrefix = ACCESSOR_NAME;
      }
      createOperation((SchemaFragmentContent) object, functionPrefix, OperationGenerationContextMenuType.ACCESSOR);
    }
  }

  /* (non-Javadoc)
   * @see com.jalmedex.capestudio.wsdleditor.gui.action.OperationGenerationContextMenu#createMutator()
   */
  public void createMutator()
  {
    Object object = instanceManager.getTreeManager().getCurrentTree().getSelectedObject();
    if (logger.isDebugEnabled())
    {
      logger.debug("Creating Mutator Operation for : " + object);
    }
    if (object instanceof SchemaFragmentContent)
    {
      String functionPrefix = PropertyUtils.getSystemProperty("cs.wsdleditor.function-prefix-mutator");
      if (functionPrefix == null || functionPrefix.length() == 0)
      {
        functionPrefix = MUTATOR_NAME;
      }

      createOperation((SchemaFragmentContent) object, functionPrefix, OperationGenerationContextMenuType.MUTATOR);
    }
  }

  /* (non-Javadoc)
   * @see com.jalmedex.capestudio.wsdleditor.gui.action.OperationGenerationContextMenu#createEcho()
   */
  public void createEcho()
  {
    Object object = instanceManager.getTreeManager().getCurrentTree().getSelectedObject();
    if (logger.isDebugEnabled())
    {
      logger.debug("Creating Echo Operation for : " + object);
    }
    if (object instanceof SchemaFragmentContent)
    {
      String functionPrefix = PropertyUtils.getSystemProperty("cs.wsdleditor.function-prefix-echo");
      if (functionPrefix == null || functionPrefix.length() == 0)
      {
        functionPrefix = ECHO_NAME;
      }

      createOperation((SchemaFragmentContent) object, functionPrefix, OperationGenerationContextMenuType.ECHO);
    }
  }

  /* (non-Javadoc)
   * @see com.jalmedex.capestudio.wsdleditor.gui.action.OperationGenerationContextMenu#createAll()
   */
  public void createAll()
  {
    // The selection is read here only for the debug log, and each generator below reads it again
    // itself.
    Object object = instanceManager.getTreeManager().getCurrentTree().getSelectedObject();
    if (logger.isDebugEnabled())
    {
      logger.debug("Creating All Operations for : " + object);
    }
    // Runs the three generators in order. Each one's createOperation catches its own exceptions,
    // so a failure in one still lets the next run, with a separate dialog for each failure.
    createAccessor();
    createMutator();
    createEcho();
  }

  // Private methods
  private void createOperation(SchemaFragmentContent object, String functionPrefix, OperationGenerationContextMenuType operationType)
  {
    // if we have no schema fragment then bail
    if (object == null)
      return;

    // Everything below, including the casts, runs inside this try, so a missing definition or a
    // node of an unexpected type ends in a dialog rather than reaching the caller.
    try
    {
      // Get references to the essential objects
      CSDefinition definition = getDefinition();

      DefaultMutableTreeNode typeNode = (DefaultMutableTreeNode) instanceManager.getTreeManager().getCurrentTree().getSelectedNode();
      // Expects the type node to sit directly under a node whose user object is the
      // XMLSchemaContent that holds the type.
      DefaultMutableTreeNode schemaNode = (DefaultMutableTreeNode) typeNode.getParent();

      // Get the schema that contains the type
      XMLSchemaContent schemaContent = (XMLSchemaContent) schemaNode.getUserObject();

      String localName = object.getName();

      // Create the operation
      CSOperation operation = createOperation(definition, functionPrefix, localName);

      // Create the messages
      CSMessage requestMessage = createMessage(definition, operation, REQUEST);
      // Message names are built from the operation's final name, so they follow whatever name
      // createUniqueNonBasedName chose.
      operation.setInputMessage(requestMessage);

      CSMessage responseMessage = createMessage(definition, operation, RESPONSE);
      operation.setOutputMessage(responseMessage);

      // Create the parts
      if (operationType == OperationGenerationContextMenuType.ACCESSOR)
      {
        // An accessor gets a part only on the response and a mutator only on the request. An echo
        // gets a separate part on each, and both are named part plus the type's local name.
        responseMessage.addPart(createPart(definition, localName, schemaContent));
      }
      else if (operationType == OperationGenerationContextMenuType.MUTATOR)
      {
        requestMessage.addPart(createPart(definition, localName, schemaContent));
      }
      else if (operationType == OperationGenerationContextMenuType.ECHO)
      {
        requestMessage.addPart(createPart(definition, localName, schemaContent));
        responseMessage.addPart(createPart(definition, localName, schemaContent));
      }
      // Reselects the original fragment so the tree selection stays on it, and createAll depends
      // on this because each following generator reads the selection again.
      instanceManager.getTreeManager().getCurrentTree().selectUserObject(object);
    }
    catch (Exception exception)
    {
      logger.exception(exception, exception.getMessage());
      MessageDialog.displayException(instanceManager.getFrame(), exception.getMessage());
    }
  }

  /**
   * Names a new message as the operation name plus the postfix, so getAddress plus Request gives
   * getAddressRequest. Only the local part of the QName the definition gave the message is
   * replaced.
   */
  private CSMessage createMessage(CSDefinition definition, CSOperation operation, String namePostfix)
  {
    // Initialization
    CSMessage message = (CSMessage) definition.createMessage();

    // Adjust the message name
    CSQName messageQName = message.getCSQName();
    messageQName.setLocalPart(operation.getName() + namePostfix);
    message.setQName(messageQName.getDelegate());

    return message;
  }

  private CSOperation createOperation(CSDefinition definition, String functionPrefix, String localName)
  {
    // Obtain the operation. If there is a port type create a dependent operation otherwise an independent operation.
    CSOperation operation = null;

    // When any port type exists, the first one is used, so new operations go into that port type.
    if (definition.getPortTypeQNames().length > 0)
    {
      CSPortType portType = (CSPortType) definition.getPortType(definition.getPortTypeQNames()[0].getDelegate());
      operation = definition.createOperation(portType);
    }
    else
    {
      operation = (CSOperation) definition.createOperation();
    }
    // Set the operation name
    String operationName = instanceManager.getWSDLDataManager().getWSDLManager().createUniqueNonBasedName(((CSPortType)operation.getParent()).getOperationNames(), functionPrefix + localName);
    // The name set here is whatever createUniqueNonBasedName returns for the candidate, such as
    // get plus Address, checked against the existing operation names of the parent port type.
    operation.setName(operationName);

    return operation;
  }

  /**
   * The part points at the schema type by the enclosing schema's target namespace and the type's
   * local name. For Address the part is named partAddress.
   */
  private CSPart createPart(CSDefinition definition, String localName, XMLSchemaContent schemaContent)
  {
    // Create part
    CSPart part  = (CSPart) definition.createPart();

    // Set part name
    part.setName(PART + localName);

    // Create new Qname in order to describe the schema fragment
    part.setSchemaQName(new SchemaQName(new QName(schemaContent.getTargetNamespace(), localName), definition.getWSDLManager()));

    return part;
  }

  /**
   * Throws with a resource key as its message when no definition is loaded, and createOperation
   * shows that message in a dialog.
   */
  private CSDefinition getDefinition() throws WSDLManipulationException
  {
    // Get references to the essential objects
    CSDefinition definition = instanceManager.getWSDLDataManager().getWSDLManager().getCSDefinition();

    // Ensure that the operation can be generated
    if (definition == null)
    {
      throw new WSDLManipulationException("MANIPULATION_NO_DEFINITION_DEFINED");
    }

    return definition;
  }
}
