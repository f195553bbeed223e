/*
 * Carries an auth info string, an array of business entities and an array of upload register
 * strings inside a nested sequence, with a generic attribute held on the outer object.
 * getSave_businessSequence creates the sequence on first call, and all six delegating accessors
 * reach the data through it. None of them ever dereferences a null sequence, though the stored
 * values themselves may still be null.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Save_business implements GeneratedDelegatingType, Serializable {
  private static final String[] _fields_ = new String[] {
    "save_businessSequence"
  };
    

  private static final String[] _attributes_ = new String[] {
    "generic"
  };

  private Save_businessSequence save_businessSequence;
  public Save_business() {}

  public Save_businessSequence getSave_businessSequence() {
    // A fresh object thus ends up with an empty sequence after any delegating call, read or write.
    if (this.save_businessSequence == null) {
      this.save_businessSequence = createSave_businessSequence();
    }
    return this.save_businessSequence;
  }

  public void setSave_businessSequence(Save_businessSequence value) {
    // Installing a different sequence discards all three values held by the old one; sharing one
    // instance between two wrappers links their contents.
    this.save_businessSequence = value;
  }

  public static Save_businessSequence createSave_businessSequence() {
    return new Save_businessSequence();
  }

  public java.lang.String getAuthInfo() {
    return getSave_businessSequence().getAuthInfo();
  }

  public void setAuthInfo(java.lang.String value) {
    getSave_businessSequence().setAuthInfo(value);
  }
    
  public BusinessEntity[] getBusinessEntity() {
    return getSave_businessSequence().getBusinessEntity();
  }

  public void setBusinessEntity(BusinessEntity[] value) {
    getSave_businessSequence().setBusinessEntity(value);
  }
    
  public java.lang.String[] getUploadRegister() {
    return getSave_businessSequence().getUploadRegister();
  }

  /**
   * The String array is stored as given, not copied; null entries and zero length are kept as they
   * are.
   */
  public void setUploadRegister(java.lang.String[] value) {
    getSave_businessSequence().setUploadRegister(value);
  }
    

  private java.lang.String generic;

  public java.lang.String getGeneric() {
    return this.generic;
  }


  public void setGeneric(final java.lang.String value) {
    this.generic = value;
  }


  public static class Save_businessSequence implements GeneratedCode {
    /**
     * Three entries, one per private field of the sequence, in the order the fields are declared.
     */
    private static final String[] _fields_ = new String[] {
      "authInfo",
      "businessEntity",
      "uploadRegister"
    };

    public Save_businessSequence() {}

    private java.lang.String authInfo;

    public java.lang.String getAuthInfo() {
      return this.authInfo;
    }

    public void setAuthInfo(final java.lang.String value) {
      this.authInfo= value;
    }
    private BusinessEntity[] businessEntity;

    /**
     * Getter method for property businessEntity.
     *
     * @return Value of businessEntity.
     */
    public BusinessEntity[] getBusinessEntity() {
      return this.businessEntity;
    }

    /**
     * Setter method for property businessEntity.
     *
     * @param v New value for businessEntity.
     */
    public void setBusinessEntity(final BusinessEntity[] v) {
      this.businessEntity = v;
    }
    /**
     * Null until setUploadRegister or the outer delegating setter is called.
     */
    private java.lang.String[] uploadRegister;

    /**
     * Getter method for property uploadRegister.
     *
     * @return Value of uploadRegister.
     */
    public java.lang.String[] getUploadRegister() {
      return this.uploadRegister;
    }

    /**
     * Setter method for property uploadRegister.
     *
     * @param v New value for uploadRegister.
     */
    public void setUploadRegister(final java.lang.String[] v) {
      this.uploadRegister = v;
    }
  }
}
