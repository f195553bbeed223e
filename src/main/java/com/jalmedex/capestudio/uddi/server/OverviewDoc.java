/*
 * Wraps one OverviewDocSequence that holds an array of descriptions and an overview URL string.
 * The outer getters and setters delegate through getOverviewDocSequence, which creates an empty
 * sequence on first access. InstanceDetails stores an object of this type as one of its values.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

/**
 * 
 * Wrapper for the OverviewDoc schema type.
 * 
 */
public class OverviewDoc implements GeneratedDelegatingType, Serializable {
  private static final String[] _fields_ = new String[]{"overviewDocSequence"};

  private OverviewDocSequence overviewDocSequence;

  /**
   * 
   * @return the overviewDocSequence
   */
  public OverviewDocSequence getOverviewDocSequence() {
    // Because the sequence is created lazily, getOverviewURL on a new object returns null and does
    // not throw.
    if (this.overviewDocSequence == null) {
      this.overviewDocSequence = createOverviewDocSequence();
    }
    return this.overviewDocSequence;
  }

  /**
   *
   * @param overviewDocSequence: the overviewDocSequence
   */
  public void setOverviewDocSequence(OverviewDocSequence overviewDocSequence) {
    // A null argument clears both the description array and the URL; the next delegating call
    // starts again from an empty sequence.
    this.overviewDocSequence = overviewDocSequence;
  }

  /**
   *
   * @return a OverviewDocSequence.
   */
  public static OverviewDocSequence createOverviewDocSequence() {
    return new OverviewDocSequence();
  }

  public static class OverviewDocSequence implements GeneratedCode {
    private static final String[] _fields_ = new String[]{"description", "overviewURL"};

    private Description[] description;
    /**
     * Stored as a plain string with no URL parsing or validation.
     */
    private String overviewURL;

    /**
     *
     * @return the description
     */
    public Description[] getDescription() {
      return this.description;
    }

    /**
     *
     * @param description: the description
     */
    public void setDescription(Description[] description) {
      this.description = description;
    }

    /**
     *
     * @return the overviewURL
     */
    public String getOverviewURL() {
      return this.overviewURL;
    }

    /**
     *
     * @param overviewURL: the overviewURL
     */
    public void setOverviewURL(String overviewURL) {
      this.overviewURL = overviewURL;
    }
  }

  /**
   * 
   * @return the description
   */
  public Description[] getDescription() {
    // This returns null until an array has been set, because the sequence starts with no array.
    return this.getOverviewDocSequence().getDescription();
  }

  /**
   *
   * @param description: the description
   */
  public void setDescription(Description[] description) {
    this.getOverviewDocSequence().setDescription(description);
  }

  /**
   * 
   * @return the overviewURL
   */
  public String getOverviewURL() {
    return this.getOverviewDocSequence().getOverviewURL();
  }

  /**
   *
   * @param overviewURL: the overviewURL
   */
  public void setOverviewURL(String overviewURL) {
    // The value passes straight to the sequence without any check, so an empty or malformed string
    // is stored as given.
    this.getOverviewDocSequence().setOverviewURL(overviewURL);
  }

}
