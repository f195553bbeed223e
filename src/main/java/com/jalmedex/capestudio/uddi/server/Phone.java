/*
 * Holds the text of a phone number together with a use type, both as plain strings with no
 * validation. A new Phone has null for both.
 */
package com.jalmedex.capestudio.uddi.server;

import java.io.Serializable;

/**
 * Models the phone element.
 */
public class Phone implements Serializable {
  /**
   * The setContent and getContent methods read and write this field.
   */
  private String simpleContent;

  private String useType;

  public void setContent(String simpleContent) {
    this.simpleContent = simpleContent;
  }

  public String getContent() {
    return this.simpleContent;
  }

  public String getUseType() {
    return useType;
  }

  public void setUseType(String useType) {
    this.useType = useType;
  }
}
