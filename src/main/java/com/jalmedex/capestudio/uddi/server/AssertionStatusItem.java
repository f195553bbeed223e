/*
 * Models one assertion status entry. fromKey, toKey, a KeyedReference and a KeysOwned value live
 * in a nested sequence, and completionStatus is a plain field on the outer class. Each of the four
 * outer getter and setter pairs reaches the sequence through getAssertionStatusItemSequence, which
 * builds it when it is null. Reading or writing any sequence value therefore leaves a sequence
 * object in place, and setting that sequence to another instance replaces all four values at once.
 */
package com.jalmedex.capestudio.uddi.server;

public class AssertionStatusItem 
    implements com.jalmedex.serialization.generated.GeneratedDelegatingType, java.io.Serializable {

    /**
     * Matches the name of the nested sequence field.
     */
    private static final String[] _fields_ =
        { "assertionStatusItemSequence" };

    /**
     * completionStatus is the only value kept outside the sequence.
     */
    private static final String[] _attributes_ =
        { "completionStatus" };

    private com.jalmedex.capestudio.uddi.server.AssertionStatusItem.AssertionStatusItemSequence assertionStatusItemSequence;
    private java.lang.String completionStatus;

    public com.jalmedex.capestudio.uddi.server.AssertionStatusItem.AssertionStatusItemSequence getAssertionStatusItemSequence() {
        // The first call creates the sequence, so getFromKey() on a new item returns null instead
        // of failing; later calls reuse the same instance.
        if (assertionStatusItemSequence == null) {
            assertionStatusItemSequence = createAssertionStatusItemSequence();
        }
        return assertionStatusItemSequence;
    }

    /**
     * Shares the given sequence by reference, so two items given the same instance see each
     * other's changes.
     */
    public void setAssertionStatusItemSequence(com.jalmedex.capestudio.uddi.server.AssertionStatusItem.AssertionStatusItemSequence assertionStatusItemSequence) {
        this.assertionStatusItemSequence = assertionStatusItemSequence;
    }

    public static com.jalmedex.capestudio.uddi.server.AssertionStatusItem.AssertionStatusItemSequence createAssertionStatusItemSequence() {
        return new AssertionStatusItemSequence();
    }

    public java.lang.String getFromKey() {
        return getAssertionStatusItemSequence().getFromKey();
    }

    /**
     * Writes into the lazily created sequence; there is no check that the key is non-null or
     * non-empty.
     */
    public void setFromKey(java.lang.String fromKey) {
        getAssertionStatusItemSequence().setFromKey(fromKey);
    }

    public java.lang.String getToKey() {
        return getAssertionStatusItemSequence().getToKey();
    }

    public void setToKey(java.lang.String toKey) {
        getAssertionStatusItemSequence().setToKey(toKey);
    }

    public com.jalmedex.capestudio.uddi.server.KeyedReference getKeyedReference() {
        return getAssertionStatusItemSequence().getKeyedReference();
    }

    public void setKeyedReference(com.jalmedex.capestudio.uddi.server.KeyedReference keyedReference) {
        getAssertionStatusItemSequence().setKeyedReference(keyedReference);
    }

    public com.jalmedex.capestudio.uddi.server.KeysOwned getKeysOwned() {
        return getAssertionStatusItemSequence().getKeysOwned();
    }

    public void setKeysOwned(com.jalmedex.capestudio.uddi.server.KeysOwned keysOwned) {
        getAssertionStatusItemSequence().setKeysOwned(keysOwned);
    }

    public java.lang.String getCompletionStatus() {
        return this.completionStatus;
    }

    /**
     * Stored as any string; no set of allowed values is checked here.
     */
    public void setCompletionStatus(java.lang.String completionStatus) {
        this.completionStatus = completionStatus;
    }

    public static class AssertionStatusItemSequence implements com.jalmedex.serialization.generated.GeneratedCode {

        /**
         * Lists the four values in the same order as the fields below.
         */
        private static final String[] _fields_ =
            { "fromKey", "toKey", "keyedReference", "keysOwned" };

        private java.lang.String fromKey;
        private java.lang.String toKey;
        private com.jalmedex.capestudio.uddi.server.KeyedReference keyedReference;
        private com.jalmedex.capestudio.uddi.server.KeysOwned keysOwned;

        public java.lang.String getFromKey() {
            return fromKey;
        }

        public void setFromKey(java.lang.String fromKey) {
            this.fromKey = fromKey;
        }

        public java.lang.String getToKey() {
            return toKey;
        }

        public void setToKey(java.lang.String toKey) {
            this.toKey = toKey;
        }

        public com.jalmedex.capestudio.uddi.server.KeyedReference getKeyedReference() {
            return keyedReference;
        }

        /**
         * Stores the reference as given, not a copy.
         */
        public void setKeyedReference(com.jalmedex.capestudio.uddi.server.KeyedReference keyedReference) {
            this.keyedReference = keyedReference;
        }

        public com.jalmedex.capestudio.uddi.server.KeysOwned getKeysOwned() {
            return keysOwned;
        }

        public void setKeysOwned(com.jalmedex.capestudio.uddi.server.KeysOwned keysOwned) {
            this.keysOwned = keysOwned;
        }

    }

}
