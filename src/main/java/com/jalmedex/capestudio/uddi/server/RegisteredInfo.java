/*
 * Carries business infos and tModel infos inside a nested sequence that is created on first
 * access, plus generic, operator and truncated attributes held directly on the outer object. The
 * delegating accessors for the two info values route through getRegisteredInfoSequence, so they
 * never meet a null sequence. The attributes bypass the sequence entirely and start out null.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class RegisteredInfo implements GeneratedDelegatingType, Serializable {
  private static final String[] _fields_ = new String[] {
    "registeredInfoSequence"
  };
    

  /**
   * The attribute names match the three fields generic, operator and truncated declared below.
   */
  private static final String[] _attributes_ = new String[] {
    "generic",
    "operator",
    "truncated"
  };

  private RegisteredInfoSequence registeredInfoSequence;
  public RegisteredInfo() {}

  public RegisteredInfoSequence getRegisteredInfoSequence() {
    // A sequence set to null through setRegisteredInfoSequence is replaced here by a new empty one
    // on the next access.
    if (this.registeredInfoSequence == null) {
      this.registeredInfoSequence = createRegisteredInfoSequence();
    }
    return this.registeredInfoSequence;
  }

  public void setRegisteredInfoSequence(RegisteredInfoSequence value) {
    this.registeredInfoSequence = value;
  }

  public static RegisteredInfoSequence createRegisteredInfoSequence() {
    return new RegisteredInfoSequence();
  }

  /**
   * Returns null on a new object, because the lazy getter supplies an empty sequence whose
   * businessInfos field has not been set.
   */
  public BusinessInfos getBusinessInfos() {
    return getRegisteredInfoSequence().getBusinessInfos();
  }

  public void setBusinessInfos(BusinessInfos value) {
    getRegisteredInfoSequence().setBusinessInfos(value);
  }
    
  public TModelInfos getTModelInfos() {
    return getRegisteredInfoSequence().getTModelInfos();
  }

  public void setTModelInfos(TModelInfos value) {
    getRegisteredInfoSequence().setTModelInfos(value);
  }
    

  private java.lang.String generic;

  public java.lang.String getGeneric() {
    return this.generic;
  }


  public void setGeneric(final java.lang.String value) {
    this.generic = value;
  }


  private java.lang.String operator;

  public java.lang.String getOperator() {
    return this.operator;
  }


  public void setOperator(final java.lang.String value) {
    this.operator = value;
  }


  private Truncated truncated;

  public Truncated getTruncated() {
    return this.truncated;
  }


  public void setTruncated(final Truncated value) {
    this.truncated = value;
  }


  public static class RegisteredInfoSequence implements GeneratedCode {
    /**
     * The second entry is spelled with a capital T, exactly as the field TModelInfos below, unlike
     * the lower-case first letter of businessInfos.
     */
    private static final String[] _fields_ = new String[] {
      "businessInfos",
      "TModelInfos"
    };

    public RegisteredInfoSequence() {}

    private BusinessInfos businessInfos;

    public BusinessInfos getBusinessInfos() {
      return this.businessInfos;
    }

    public void setBusinessInfos(final BusinessInfos value) {
      this.businessInfos= value;
    }
    private TModelInfos TModelInfos;

    public TModelInfos getTModelInfos() {
      return this.TModelInfos;
    }

    public void setTModelInfos(final TModelInfos value) {
      this.TModelInfos= value;
    }
  }
}
