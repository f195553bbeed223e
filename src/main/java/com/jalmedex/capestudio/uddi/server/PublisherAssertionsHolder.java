package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * Holder class for PublisherAssertions.
 */
public class PublisherAssertionsHolder implements Holder {
  /**
   * PublisherAssertions value
   */
  public PublisherAssertions value;

  /**
   * Constructs new PublisherAssertionsHolder
   */
  public PublisherAssertionsHolder() {
  }

  /**
   * Constructs new PublisherAssertionsHolder
   */
  public PublisherAssertionsHolder(final PublisherAssertions initialValue) {
    // The holder keeps the same reference it is given, so the caller sees any change made through
    // value.
    this.value = initialValue;
  }
}
