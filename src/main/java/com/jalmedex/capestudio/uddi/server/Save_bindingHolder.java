package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * Holder class for Save_binding.
 */
public class Save_bindingHolder implements Holder {
  /**
   * Save_binding value
   */
  public Save_binding value;

  /**
   * Constructs new Save_bindingHolder
   */
  public Save_bindingHolder() {
  }

  /**
   * Constructs new Save_bindingHolder
   */
  public Save_bindingHolder(final Save_binding initialValue) {
    // The holder keeps the same reference it is given, so the caller sees any change made through
    // value.
    this.value = initialValue;
  }
}
