/*
 * Models a report holding an array of AssertionStatusItem entries inside a nested sequence, with
 * generic and operator kept as plain fields on the outer class. getAssertionStatusItem and
 * setAssertionStatusItem forward to the sequence, which is created on first access, so they need
 * no setup.
 */
package com.jalmedex.capestudio.uddi.server;

public class AssertionStatusReport 
    implements com.jalmedex.serialization.generated.GeneratedDelegatingType, java.io.Serializable {

    private static final String[] _fields_ =
        { "assertionStatusReportSequence" };

    /**
     * Names the two values stored directly on this class.
     */
    private static final String[] _attributes_ =
        { "generic", "operator" };

    private com.jalmedex.capestudio.uddi.server.AssertionStatusReport.AssertionStatusReportSequence assertionStatusReportSequence;
    private java.lang.String generic;
    private java.lang.String operator;

    public com.jalmedex.capestudio.uddi.server.AssertionStatusReport.AssertionStatusReportSequence getAssertionStatusReportSequence() {
        // Builds an empty sequence when none exists. For example, getAssertionStatusItem() on a
        // new report creates one here and then returns null, because no array has been set.
        if (assertionStatusReportSequence == null) {
            assertionStatusReportSequence = createAssertionStatusReportSequence();
        }
        return assertionStatusReportSequence;
    }

    /**
     * A null argument drops the item array; the next forwarding call creates an empty sequence
     * again.
     */
    public void setAssertionStatusReportSequence(com.jalmedex.capestudio.uddi.server.AssertionStatusReport.AssertionStatusReportSequence assertionStatusReportSequence) {
        this.assertionStatusReportSequence = assertionStatusReportSequence;
    }

    public static com.jalmedex.capestudio.uddi.server.AssertionStatusReport.AssertionStatusReportSequence createAssertionStatusReportSequence() {
        return new AssertionStatusReportSequence();
    }

    public com.jalmedex.capestudio.uddi.server.AssertionStatusItem[] getAssertionStatusItem() {
        return getAssertionStatusReportSequence().getAssertionStatusItem();
    }

    public void setAssertionStatusItem(com.jalmedex.capestudio.uddi.server.AssertionStatusItem[] assertionStatusItem) {
        getAssertionStatusReportSequence().setAssertionStatusItem(assertionStatusItem);
    }

    public java.lang.String getGeneric() {
        return this.generic;
    }

    public void setGeneric(java.lang.String generic) {
        this.generic = generic;
    }

    public java.lang.String getOperator() {
        return this.operator;
    }

    /**
     * Stored without checks; null clears it.
     */
    public void setOperator(java.lang.String operator) {
        this.operator = operator;
    }

    public static class AssertionStatusReportSequence implements com.jalmedex.serialization.generated.GeneratedCode {

        private static final String[] _fields_ =
            { "assertionStatusItem" };

        private com.jalmedex.capestudio.uddi.server.AssertionStatusItem[] assertionStatusItem;

        public com.jalmedex.capestudio.uddi.server.AssertionStatusItem[] getAssertionStatusItem() {
            return assertionStatusItem;
        }

        /**
         * Holds the caller's array itself, so changes to its elements after this call are visible
         * through the report.
         */
        public void setAssertionStatusItem(com.jalmedex.capestudio.uddi.server.AssertionStatusItem[] assertionStatusItem) {
            this.assertionStatusItem = assertionStatusItem;
        }

    }

}
