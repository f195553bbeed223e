package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * Holder class for RelatedBusinessInfos.
 */
public class RelatedBusinessInfosHolder implements Holder {
  /**
   * RelatedBusinessInfos value
   */
  public RelatedBusinessInfos value;

  /**
   * Constructs new RelatedBusinessInfosHolder
   */
  public RelatedBusinessInfosHolder() {
  }

  /**
   * Constructs new RelatedBusinessInfosHolder
   */
  public RelatedBusinessInfosHolder(final RelatedBusinessInfos initialValue) {
    // The holder keeps the same reference it is given, so the caller sees any change made through
    // value.
    this.value = initialValue;
  }
}
