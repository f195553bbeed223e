/*
 * Extends the javax.wsdl Definition contract with the editor's own operations on a WSDL document.
 * It groups a namespace table edited by an int row, the schemas embedded in the document, factory
 * methods that make new names and QNames for bindings, messages, port types, services, ports,
 * parts, parameters and imports, lookups of global bindings, messages, port types and services
 * both as single entries by QName and as maps, and methods that remove single entries or whole
 * groups. It holds declarations only; how lookups resolve or which names are made is left to the
 * class that implements it.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.util.CSQName;
import com.jalmedex.capestudio.common.xml.util.Namespace;
import com.jalmedex.capestudio.common.xml.util.SchemaQName;

import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.Message;
import javax.wsdl.OperationType;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.xml.namespace.QName;

public interface CSDefinition extends Definition, CSWSDLBase
{
   Namespace[] getOrderedNamespaces();
   Namespace lookupNamespace(QName qname);

   XMLSchemaContent createSchema();

   void addNamespace(Namespace namespace);
   /**
    * The namespace table has two ways to add an entry: append, or insert at a given row.
    */
   void addNamespace(int row, Namespace namespace);
   void removeNamespace(int row);
   void setPrefix(int row, String value);
   void setNamespaceURI(int row, String value);

   void addSchema(XMLSchemaContent schemaContent);
   /**
    * Adding a schema type may throw any Exception, while removing one declares only
    * XMLIOException.
    */
   void addSchemaType(XMLSchemaContent schemaContent,
                      SchemaFragmentContent schemaFragment)
      throws Exception;

   void addBindingInput(CSBindingOperation bindingOperation);
   void addBindingOutput(CSBindingOperation bindingOperation);
   void updateBindingOperationStyle(CSOperation operation, OperationType style);
   void updateSchema(XMLSchemaContent schema, XMLSchemaContent oldSchema);

   CSOperation createOperation(CSPortType portType);
   Import createImport(String namespace);

   /**
    * These factory methods return new names and QNames; those for ports, parameters and parts take
    * the service, operation or message they are made for.
    */
   QName createBindingQName();
   String createImportName();
   String createImportNamespaceName();
   QName createMessageQName();
   String createNamespaceName();
   String createParameterName(CSOperation operation);
   String createPartName(CSMessage message);
   String createPortName(CSService service);
   QName createPortTypeQName();
   QName createServiceQName();

   String getDefaultNamespace();
   void setDefaultNamespace(String value);

   public String getFirstServiceName();

   CSQName[] getBindingQNames();
   CSQName[] getMessageQNames();
   CSQName[] getPortTypeQNames();
   SchemaQName[] getSchemaTypeQNames();

   /**
    * Each global kind has a single-entry lookup by QName and two maps, one plain and one named for
    * delegates.
    */
   Binding getGlobalBinding(QName qname);
   Map getGlobalBindings();
   Map getGlobalDelegateBindings();
   
   Message getGlobalMessage(QName qname);
   Map getGlobalMessages();
   Map getGlobalDelegateMessages();

   PortType getGlobalPortType(QName qname);
   Map getGlobalPortTypes();
   Map getGlobalDelegatePortTypes();

   Service getGlobalService(QName qname);
   Map getGlobalServices();
   Map getGlobalDelegateServices();

   List getImportedXMLSchemaQNames();

   List getSchemaContents();

   void removeBinding(CSBinding binding);
   void removeImport(CSImport wsdlImport);
   void removeMessage(CSMessage message);
   void removePortType(CSPortType portType);
   void removeSchema(XMLSchemaContent schemaContent);
   void removeSchemas();
   void removeSchemaType(XMLSchemaContent schemaContent,
                         SchemaFragmentContent schemaFragment)
      throws XMLIOException;
   void removeSchemaTypes(XMLSchemaContent schemaContent);
   void removeService(CSService service);

   void removeBindings();
   void removeImports();
   void removeMessages();
   void removePortTypes();
   void removeServices();
}
