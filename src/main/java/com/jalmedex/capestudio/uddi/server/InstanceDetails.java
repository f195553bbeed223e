/*
 * Wraps one InstanceDetailsSequence that holds an array of descriptions, an OverviewDoc and an
 * instanceParms string. Each outer accessor delegates through getInstanceDetailsSequence, which
 * creates an empty sequence on first use. Reads and writes through the wrapper and through the
 * sequence therefore see the same three values. Replacing the sequence with
 * setInstanceDetailsSequence replaces all three values together.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

/**
 * 
 * Wrapper for the InstanceDetails schema type.
 * 
 */
public class InstanceDetails implements GeneratedDelegatingType, Serializable {
  /**
   * Lists the single property name, matching the field declared below.
   */
  private static final String[] _fields_ = new String[]{"instanceDetailsSequence"};

  private InstanceDetailsSequence instanceDetailsSequence;

  /**
   * 
   * @return the instanceDetailsSequence
   */
  public InstanceDetailsSequence getInstanceDetailsSequence() {
    // The sequence is created on demand, so even a read-only call such as getOverviewDoc on a new
    // object leaves it with an empty sequence in place.
    if (this.instanceDetailsSequence == null) {
      this.instanceDetailsSequence = createInstanceDetailsSequence();
    }
    return this.instanceDetailsSequence;
  }

  /**
   *
   * @param instanceDetailsSequence: the instanceDetailsSequence
   */
  public void setInstanceDetailsSequence(InstanceDetailsSequence instanceDetailsSequence) {
    // Setting null discards all three values; the next delegating call creates an empty sequence
    // in their place.
    this.instanceDetailsSequence = instanceDetailsSequence;
  }

  /**
   *
   * @return a InstanceDetailsSequence.
   */
  public static InstanceDetailsSequence createInstanceDetailsSequence() {
    return new InstanceDetailsSequence();
  }

  public static class InstanceDetailsSequence implements GeneratedCode {
    /**
     * The names follow the order of the three field declarations below.
     */
    private static final String[] _fields_ = new String[]{"description", "overviewDoc",
        "instanceParms"};

    /**
     * Stays null until set; the wrapper does not replace null with an empty array.
     */
    private Description[] description;
    private OverviewDoc overviewDoc;
    private String instanceParms;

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
     * @return the overviewDoc
     */
    public OverviewDoc getOverviewDoc() {
      return this.overviewDoc;
    }

    /**
     *
     * @param overviewDoc: the overviewDoc
     */
    public void setOverviewDoc(OverviewDoc overviewDoc) {
      this.overviewDoc = overviewDoc;
    }

    /**
     *
     * @return the instanceParms
     */
    public String getInstanceParms() {
      return this.instanceParms;
    }

    /**
     *
     * @param instanceParms: the instanceParms
     */
    public void setInstanceParms(String instanceParms) {
      this.instanceParms = instanceParms;
    }
  }

  /**
   * 
   * @return the description
   */
  public Description[] getDescription() {
    // On a new object this returns null: the sequence is created, but its description array starts
    // out unset.
    return this.getInstanceDetailsSequence().getDescription();
  }

  /**
   *
   * @param description: the description
   */
  public void setDescription(Description[] description) {
    // The array is stored by reference, so later changes to it by the caller show through
    // getDescription.
    this.getInstanceDetailsSequence().setDescription(description);
  }

  /**
   * 
   * @return the overviewDoc
   */
  public OverviewDoc getOverviewDoc() {
    // This returns null until an OverviewDoc has been set. No OverviewDoc is created
    // automatically.
    return this.getInstanceDetailsSequence().getOverviewDoc();
  }

  /**
   *
   * @param overviewDoc: the overviewDoc
   */
  public void setOverviewDoc(OverviewDoc overviewDoc) {
    this.getInstanceDetailsSequence().setOverviewDoc(overviewDoc);
  }

  /**
   * 
   * @return the instanceParms
   */
  public String getInstanceParms() {
    // This returns null until set. The string is stored as given, without checks.
    return this.getInstanceDetailsSequence().getInstanceParms();
  }

  /**
   *
   * @param instanceParms: the instanceParms
   */
  public void setInstanceParms(String instanceParms) {
    this.getInstanceDetailsSequence().setInstanceParms(instanceParms);
  }

}
