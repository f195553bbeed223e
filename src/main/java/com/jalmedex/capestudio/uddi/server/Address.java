/*
 * Models an address whose AddressLine array sits in a nested sequence, while useType, sortCode and
 * TModelKey are plain fields on the outer class. getAddressLine and setAddressLine forward to the
 * sequence, which getAddressSequence creates on first need, so they work on a new Address without
 * setup.
 */
package com.jalmedex.capestudio.uddi.server;

public class Address 
    implements com.jalmedex.serialization.generated.GeneratedDelegatingType, java.io.Serializable {

    private static final String[] _fields_ =
        { "addressSequence" };

    /**
     * Names the three values kept directly on this class, outside the sequence.
     */
    private static final String[] _attributes_ =
        { "useType", "sortCode", "TModelKey" };

    private com.jalmedex.capestudio.uddi.server.Address.AddressSequence addressSequence;
    private java.lang.String useType;
    private java.lang.String sortCode;
    private java.lang.String TModelKey;

    public com.jalmedex.capestudio.uddi.server.Address.AddressSequence getAddressSequence() {
        // Example: new Address().getAddressLine() reaches here, builds an empty AddressSequence
        // and returns null, since no line array is set yet.
        if (addressSequence == null) {
            addressSequence = createAddressSequence();
        }
        return addressSequence;
    }

    /**
     * Null resets the lines; a later forwarding call makes a new empty sequence.
     */
    public void setAddressSequence(com.jalmedex.capestudio.uddi.server.Address.AddressSequence addressSequence) {
        this.addressSequence = addressSequence;
    }

    public static com.jalmedex.capestudio.uddi.server.Address.AddressSequence createAddressSequence() {
        return new AddressSequence();
    }

    public com.jalmedex.capestudio.uddi.server.AddressLine[] getAddressLine() {
        return getAddressSequence().getAddressLine();
    }

    public void setAddressLine(com.jalmedex.capestudio.uddi.server.AddressLine[] addressLine) {
        getAddressSequence().setAddressLine(addressLine);
    }

    public java.lang.String getUseType() {
        return this.useType;
    }

    public void setUseType(java.lang.String useType) {
        this.useType = useType;
    }

    public java.lang.String getSortCode() {
        return this.sortCode;
    }

    public void setSortCode(java.lang.String sortCode) {
        this.sortCode = sortCode;
    }

    public java.lang.String getTModelKey() {
        return this.TModelKey;
    }

    public void setTModelKey(java.lang.String TModelKey) {
        this.TModelKey = TModelKey;
    }

    public static class AddressSequence implements com.jalmedex.serialization.generated.GeneratedCode {

        private static final String[] _fields_ =
            { "addressLine" };

        private com.jalmedex.capestudio.uddi.server.AddressLine[] addressLine;

        public com.jalmedex.capestudio.uddi.server.AddressLine[] getAddressLine() {
            return addressLine;
        }

        /**
         * Keeps the given array reference, not a copy; a null array is stored as is.
         */
        public void setAddressLine(com.jalmedex.capestudio.uddi.server.AddressLine[] addressLine) {
            this.addressLine = addressLine;
        }

    }

}
