package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * Holder class for RelatedBusinessInfo.
 */
public class RelatedBusinessInfoHolder implements Holder {
  /**
   * RelatedBusinessInfo value
   */
  public RelatedBusinessInfo value;

  /**
   * Constructs new RelatedBusinessInfoHolder
   */
  public RelatedBusinessInfoHolder() {
  }

  /**
   * Constructs new RelatedBusinessInfoHolder
   */
  public RelatedBusinessInfoHolder(final RelatedBusinessInfo initialValue) {
    // The holder stores the reference unchanged, so the caller shares the object with whatever
    // fills value.
    this.value = initialValue;
  }
}
