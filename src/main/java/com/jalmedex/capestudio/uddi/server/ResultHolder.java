package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * Holder class for Result.
 */
public class ResultHolder implements Holder {
  /**
   * Result value
   */
  public Result value;

  /**
   * Constructs new ResultHolder
   */
  public ResultHolder() {
  }

  /**
   * Constructs new ResultHolder
   */
  public ResultHolder(final Result initialValue) {
    // The holder keeps the same reference it is given, so the caller sees any change made through
    // value.
    this.value = initialValue;
  }
}
