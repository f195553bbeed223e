/*
 * Stand-in for the maker's WSDL generator configuration (com.jalmedex.capeconnect.wsdl.generator.config):
 * the generation settings. The generator reads the adapter, server URI, SOAP endpoint, use,
 * schema inheritance and one-way operations; the other settings are only kept.
 */
package com.jalmedex.capeconnect.wsdl.generator.config;

public class GenerationProperties {

    private String adapter, baseUri, serverUri, soapEndpoint, soapActionFormat, operationNamespaceFormat, use;
    private int serializationPolicy = 3;
    private boolean schemaInheritance, simpleTypeLists, stringLists, allowDuplicateNames,
            suppressIdl2_3ScopingRules, onewayOperations;

    public String getAdapter() { return adapter; }
    public void setAdapter(String adapter) { this.adapter = adapter; }
    public String getBaseUri() { return baseUri; }
    public void setBaseUri(String baseUri) { this.baseUri = baseUri; }
    public String getServerUri() { return serverUri; }
    public void setServerUri(String serverUri) { this.serverUri = serverUri; }
    public String getSoapEndpoint() { return soapEndpoint; }
    public void setSoapEndpoint(String soapEndpoint) { this.soapEndpoint = soapEndpoint; }
    public String getSoapActionFormat() { return soapActionFormat; }
    public void setSoapActionFormat(String format) { this.soapActionFormat = format; }
    public String getOperationNamespaceFormat() { return operationNamespaceFormat; }
    public void setOperationNamespaceFormat(String format) { this.operationNamespaceFormat = format; }
    /** "literal" or "encoded"; anything else counts as literal. */
    public String getUse() { return use; }
    public void setUse(String use) { this.use = use; }
    /** 1 reflection, 2 javabeans, 3 javabeans with bean info. */
    public int getSerializationPolicy() { return serializationPolicy; }
    public void setSerializationPolicy(int policy) { this.serializationPolicy = policy; }
    public boolean doSchemaInheritance() { return schemaInheritance; }
    public void setSchemaInheritance(boolean inheritance) { this.schemaInheritance = inheritance; }
    public boolean isSimpleTypeLists() { return simpleTypeLists; }
    public void setSimpleTypeLists(boolean lists) { this.simpleTypeLists = lists; }
    public boolean isStringLists() { return stringLists; }
    public void setStringLists(boolean lists) { this.stringLists = lists; }
    public boolean allowDuplicateNames() { return allowDuplicateNames; }
    public void setAllowDuplicateNames(boolean allow) { this.allowDuplicateNames = allow; }
    public boolean doSuppressIdl2_3ScopingRules() { return suppressIdl2_3ScopingRules; }
    public void setSuppressIdl2_3ScopingRules(boolean suppress) { this.suppressIdl2_3ScopingRules = suppress; }
    /** Methods returning void become one-way operations (no output message). */
    public boolean isOnewayOperations() { return onewayOperations; }
    public void setOnewayOperations(boolean oneway) { this.onewayOperations = oneway; }
}
