/*
 * Holds an authInfo string, an array of binding key strings and a generic attribute. The two
 * element values live in a nested Delete_bindingSequence made lazily by getDelete_bindingSequence,
 * and the outer accessors forward to it; generic is a plain field on the outer object. Setting a
 * new sequence replaces authInfo and the keys together but keeps generic.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Delete_binding
    implements GeneratedDelegatingType,  Serializable {

    public Delete_binding() {
    }

    private static final String[] _fields_ = { "delete_bindingSequence" };
    private Delete_bindingSequence delete_bindingSequence;

    public Delete_bindingSequence getDelete_bindingSequence() {
        // Created on first access, so getBindingKey on a fresh object returns null rather than
        // throwing.
        if(this.delete_bindingSequence == null) {
            this.delete_bindingSequence = createDelete_bindingSequence();
        }
        return this.delete_bindingSequence;
    }

    public void setDelete_bindingSequence(Delete_bindingSequence delete_bindingSequence) {
        this.delete_bindingSequence = delete_bindingSequence;
    }

    public static Delete_bindingSequence createDelete_bindingSequence() {
        return new Delete_bindingSequence();
    }

    public String getAuthInfo() {
        return this.getDelete_bindingSequence().getAuthInfo();
    }

    public void setAuthInfo(String authInfo) {
        this.getDelete_bindingSequence().setAuthInfo(authInfo);
    }

    public String[] getBindingKey() {
        return this.getDelete_bindingSequence().getBindingKey();
    }

    /**
     * Stores the array reference itself; an empty array and null are both kept as given.
     */
    public void setBindingKey(String[] bindingKey) {
        this.getDelete_bindingSequence().setBindingKey(bindingKey);
    }

    private static final String[] _attributes_ = { "generic" };
    private String generic;

    public String getGeneric() {
        return this.generic;
    }

    public void setGeneric(String generic) {
        this.generic = generic;
    }

    public static class Delete_bindingSequence
        implements GeneratedCode {

        public Delete_bindingSequence() {
        }

        /**
         * Names the two element fields in their declaration order, authInfo then bindingKey.
         */
        private static final String[] _fields_ = { "authInfo", "bindingKey" };
        private String authInfo;

        public String getAuthInfo() {
            return this.authInfo;
        }

        public void setAuthInfo(String authInfo) {
            this.authInfo = authInfo;
        }

        private String[] bindingKey;

        public String[] getBindingKey() {
            return this.bindingKey;
        }

        public void setBindingKey(String[] bindingKey) {
            this.bindingKey = bindingKey;
        }

    }

}
// End Delete_binding
