package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * Holder class for PublisherAssertion.
 */
public class PublisherAssertionHolder implements Holder {
  /**
   * PublisherAssertion value
   */
  public PublisherAssertion value;

  /**
   * Constructs new PublisherAssertionHolder
   */
  public PublisherAssertionHolder() {
  }

  /**
   * Constructs new PublisherAssertionHolder
   */
  public PublisherAssertionHolder(final PublisherAssertion initialValue) {
    // The holder keeps the same reference it is given, so changes made through value are seen by
    // the caller who passed it.
    this.value = initialValue;
  }
}
