package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * Holder class for RegisteredInfo.
 */
public class RegisteredInfoHolder implements Holder {
  /**
   * RegisteredInfo value
   */
  public RegisteredInfo value;

  /**
   * Constructs new RegisteredInfoHolder
   */
  public RegisteredInfoHolder() {
  }

  /**
   * Constructs new RegisteredInfoHolder
   */
  public RegisteredInfoHolder(final RegisteredInfo initialValue) {
    // The holder stores the reference unchanged, so the caller shares the object with whatever
    // fills value.
    this.value = initialValue;
  }
}
