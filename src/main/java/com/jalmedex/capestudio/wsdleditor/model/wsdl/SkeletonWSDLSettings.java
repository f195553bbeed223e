/*
 * Holds a name, a target namespace and five boolean options. All of them are set together by the
 * constructor, and each can then be changed through its own setter.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

public class SkeletonWSDLSettings {
   private String name;
   private String targetNamespace;
   private boolean portType;
   private boolean service;
   private boolean schema;
   private boolean soapBinding;
   private boolean httpBinding;

   /**
    * Arguments are stored as given. Nothing here checks for null names or namespaces, and nothing
    * relates the boolean options to each other.
    */
   public SkeletonWSDLSettings(
      String name,
      String targetNamespace,
      boolean portType,
      boolean service,
      boolean schema,
      boolean soapBinding,
      boolean httpBinding
   ) {
      this.name = name;
      this.targetNamespace = targetNamespace;
      this.portType = portType;
      this.service = service;
      this.schema = schema;
      this.soapBinding = soapBinding;
      this.httpBinding = httpBinding;
   }

   public String getName() { return name; }
   public void setName(String v) { name = v; }

   public String getTargetNamespace() { return targetNamespace; }
   public void setTargetNamespace(String v) { targetNamespace = v; }

   public boolean getPortType() { return portType; }
   public void setPortType(boolean v) { portType = v; }

   public boolean getService() { return service; }
   public void setService(boolean v) { service = v; }

   public boolean getSchema() { return schema; }
   public void setSchema(boolean v) { schema = v; }

   public boolean getSoapBinding() { return soapBinding; }
   public void setSoapBinding(boolean v) { soapBinding = v; }

   public boolean getHttpBinding() { return httpBinding; }
   public void setHttpBinding(boolean v) { httpBinding = v; }
   
   /**
    * Gives one line in declaration order, for example "[Settings: name=Orders,
    * targetNamespace=urn:orders, portType=true, service=false, schema=true, soapBinding=true,
    * httpBinding=false]". A null name or namespace is printed as "null".
    */
   public String toString() {
      StringBuffer sb = new StringBuffer();
      sb.append("[Settings: name="). append(getName()).append(", ");
      sb.append("targetNamespace="). append(getTargetNamespace()).append(", ");
      sb.append("portType="). append(getPortType()).append(", ");
      sb.append("service="). append(getService()).append(", ");
      sb.append("schema="). append(getSchema()).append(", ");
      sb.append("soapBinding="). append(getSoapBinding()).append(", ");
      sb.append("httpBinding="). append(getHttpBinding()).append("]");
      return ( sb.toString() );
   }

}
