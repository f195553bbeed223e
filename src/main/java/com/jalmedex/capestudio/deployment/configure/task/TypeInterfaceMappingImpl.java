package com.jalmedex.capestudio.deployment.configure.task;

/**
 * One interface mapping of the configure deployment task: the WSDL interface and the lookup name
 * of its implementation (the nested &lt;interfaceMapping interfaceName=".." lookupName=".."/&gt;).
 */
public class TypeInterfaceMappingImpl {

    /**
     * Both names start as null. The dialog sets them from the table cells and the task copies them
     * unchanged into WsdlTargetMapping.
     */
    private String interfaceName;
    private String lookupName;

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public String getLookupName() {
        return lookupName;
    }

    public void setLookupName(String lookupName) {
        this.lookupName = lookupName;
    }
}
