/*
 * Holds an error info object in a lazily created nested sequence, plus keyType and errno
 * attributes stored directly on the outer object. getErrInfo and setErrInfo forward through
 * getResultSequence, which creates an empty sequence on first access.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Result implements GeneratedDelegatingType, Serializable {
  private static final String[] _fields_ = new String[] {
    "resultSequence"
  };
    

  /**
   * Names the two attributes backed by the keyType and errno fields below.
   */
  private static final String[] _attributes_ = new String[] {
    "keyType",
    "errno"
  };

  private ResultSequence resultSequence;
  public Result() {}

  public ResultSequence getResultSequence() {
    // On a new object getErrInfo thus returns null after creating an empty sequence.
    if (this.resultSequence == null) {
      this.resultSequence = createResultSequence();
    }
    return this.resultSequence;
  }

  public void setResultSequence(ResultSequence value) {
    this.resultSequence = value;
  }

  public static ResultSequence createResultSequence() {
    return new ResultSequence();
  }

  public ErrInfo getErrInfo() {
    return getResultSequence().getErrInfo();
  }

  public void setErrInfo(ErrInfo value) {
    getResultSequence().setErrInfo(value);
  }
    

  private KeyType keyType;

  public KeyType getKeyType() {
    return this.keyType;
  }


  public void setKeyType(final KeyType value) {
    this.keyType = value;
  }


  /**
   * A primitive int, so it reads 0 until setErrno is called, whereas keyType reads null.
   */
  private int errno;

  public int getErrno() {
    return this.errno;
  }


  public void setErrno(final int value) {
    this.errno = value;
  }


  public static class ResultSequence implements GeneratedCode {
    private static final String[] _fields_ = new String[] {
      "errInfo"
    };

    public ResultSequence() {}

    private ErrInfo errInfo;

    public ErrInfo getErrInfo() {
      return this.errInfo;
    }

    public void setErrInfo(final ErrInfo value) {
      this.errInfo= value;
    }
  }
}
