package com.jalmedex.capestudio.uddi.server;

import javax.xml.rpc.holders.Holder;

/**
 * Holder class for RelatedBusinessesList.
 */
public class RelatedBusinessesListHolder implements Holder {
  /**
   * RelatedBusinessesList value
   */
  public RelatedBusinessesList value;

  /**
   * Constructs new RelatedBusinessesListHolder
   */
  public RelatedBusinessesListHolder() {
  }

  /**
   * Constructs new RelatedBusinessesListHolder
   */
  public RelatedBusinessesListHolder(final RelatedBusinessesList initialValue) {
    // The holder keeps the same reference it is given, so the caller sees any change made through
    // value.
    this.value = initialValue;
  }
}
