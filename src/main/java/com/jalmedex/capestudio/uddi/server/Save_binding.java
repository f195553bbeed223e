/*
 * Carries an auth info string and an array of binding templates inside a nested sequence, plus a
 * generic attribute on the outer object. getSave_bindingSequence creates the sequence on first
 * access, and the four delegating accessors always go through it. The generic attribute is read
 * and written directly and starts null.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Save_binding implements GeneratedDelegatingType, Serializable {
  private static final String[] _fields_ = new String[] {
    "save_bindingSequence"
  };
    

  /**
   * Only one attribute, generic, backed by the field of that name below.
   */
  private static final String[] _attributes_ = new String[] {
    "generic"
  };

  private Save_bindingSequence save_bindingSequence;
  public Save_binding() {}

  public Save_bindingSequence getSave_bindingSequence() {
    // Even a read through getAuthInfo triggers this, leaving an empty sequence whose authInfo and
    // bindingTemplate are both null.
    if (this.save_bindingSequence == null) {
      this.save_bindingSequence = createSave_bindingSequence();
    }
    return this.save_bindingSequence;
  }

  /**
   * Replacing the sequence drops any auth info and templates set before; null is accepted and
   * replaced by a new empty sequence on the next read.
   */
  public void setSave_bindingSequence(Save_bindingSequence value) {
    this.save_bindingSequence = value;
  }

  public static Save_bindingSequence createSave_bindingSequence() {
    return new Save_bindingSequence();
  }

  public java.lang.String getAuthInfo() {
    return getSave_bindingSequence().getAuthInfo();
  }

  public void setAuthInfo(java.lang.String value) {
    getSave_bindingSequence().setAuthInfo(value);
  }
    
  public BindingTemplate[] getBindingTemplate() {
    return getSave_bindingSequence().getBindingTemplate();
  }

  /**
   * Keeps the caller's array itself, so caller and sequence share the same elements after this
   * call.
   */
  public void setBindingTemplate(BindingTemplate[] value) {
    getSave_bindingSequence().setBindingTemplate(value);
  }
    

  private java.lang.String generic;

  public java.lang.String getGeneric() {
    return this.generic;
  }


  public void setGeneric(final java.lang.String value) {
    this.generic = value;
  }


  public static class Save_bindingSequence implements GeneratedCode {
    private static final String[] _fields_ = new String[] {
      "authInfo",
      "bindingTemplate"
    };

    public Save_bindingSequence() {}

    private java.lang.String authInfo;

    public java.lang.String getAuthInfo() {
      return this.authInfo;
    }

    public void setAuthInfo(final java.lang.String value) {
      this.authInfo= value;
    }
    private BindingTemplate[] bindingTemplate;

    /**
     * Getter method for property bindingTemplate.
     *
     * @return Value of bindingTemplate.
     */
    public BindingTemplate[] getBindingTemplate() {
      return this.bindingTemplate;
    }

    /**
     * Setter method for property bindingTemplate.
     *
     * @param v New value for bindingTemplate.
     */
    public void setBindingTemplate(final BindingTemplate[] v) {
      this.bindingTemplate = v;
    }
  }
}
