/*
 * Wraps one array of related business infos in a nested sequence that the outer object creates
 * lazily the first time any accessor touches it. getRelatedBusinessInfo and setRelatedBusinessInfo
 * both forward through getRelatedBusinessInfosSequence. A read on a brand-new object therefore
 * leaves an empty sequence in place and returns null.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class RelatedBusinessInfos implements GeneratedDelegatingType, Serializable {
  private static final String[] _fields_ = new String[] {
    "relatedBusinessInfosSequence"
  };

  private RelatedBusinessInfosSequence relatedBusinessInfosSequence;
  public RelatedBusinessInfos() {}

  public RelatedBusinessInfosSequence getRelatedBusinessInfosSequence() {
    if (this.relatedBusinessInfosSequence == null) {
      this.relatedBusinessInfosSequence = createRelatedBusinessInfosSequence();
    }
    return this.relatedBusinessInfosSequence;
  }

  public void setRelatedBusinessInfosSequence(RelatedBusinessInfosSequence value) {
    this.relatedBusinessInfosSequence = value;
  }

  /**
   * Static and stateless: each call returns a new, empty sequence, which the lazy getter stores on
   * first use.
   */
  public static RelatedBusinessInfosSequence createRelatedBusinessInfosSequence() {
    return new RelatedBusinessInfosSequence();
  }

  public RelatedBusinessInfo[] getRelatedBusinessInfo() {
    return getRelatedBusinessInfosSequence().getRelatedBusinessInfo();
  }

  /**
   * Stores the caller's array itself, so replacing an element later changes what the getter
   * returns.
   */
  public void setRelatedBusinessInfo(RelatedBusinessInfo[] value) {
    getRelatedBusinessInfosSequence().setRelatedBusinessInfo(value);
  }

  public static class RelatedBusinessInfosSequence implements GeneratedCode {
    private static final String[] _fields_ = new String[] {
      "relatedBusinessInfo"
    };

    public RelatedBusinessInfosSequence() {}

    /**
     * Null until set; null and a zero-length array are kept apart.
     */
    private RelatedBusinessInfo[] relatedBusinessInfo;

    /**
     * Getter method for property relatedBusinessInfo.
     *
     * @return Value of relatedBusinessInfo.
     */
    public RelatedBusinessInfo[] getRelatedBusinessInfo() {
      return this.relatedBusinessInfo;
    }

    /**
     * Setter method for property relatedBusinessInfo.
     *
     * @param v New value for relatedBusinessInfo.
     */
    public void setRelatedBusinessInfo(final RelatedBusinessInfo[] v) {
      this.relatedBusinessInfo = v;
    }
  }
}
