/*
 * Holds the name, description and enabled flag of an application in an inner bean that the outer
 * object creates on first access. The outer getters and setters all go through
 * getApplicationInfoSequence, so reading or writing any property first makes sure a sequence
 * exists. On a fresh object, name and description read null and enabled reads false.
 */
package com.jalmedex.tools.deployment.client;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class ApplicationInfo implements GeneratedDelegatingType, Serializable {
  public static class ApplicationInfoSequence implements GeneratedCode  {
    private String name;
    private String description;
    private boolean enabled;

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getDescription() {
      return description;
    }

    public void setDescription(String description) {
      this.description = description;
    }

    public boolean getEnabled() {
      return enabled;
    }

    public void setEnabled(boolean enabled) {
      this.enabled = enabled;
    }


    /**
     * Lists the three property names in the order the fields are declared.
     */
    private static final String[] _fields_ = new String[] {
       "name",
       "description",
       "enabled"
    };
  }

  private static final String[] _fields_ = new String[] {
    "applicationInfoSequence"
  };

  private ApplicationInfoSequence applicationInfoSequence;

  /**
   * Creates the sequence lazily. After setApplicationInfoSequence(null), the next call makes a new
   * empty one, so the earlier values are gone.
   */
  public ApplicationInfoSequence getApplicationInfoSequence() {
    if (applicationInfoSequence == null) {
      applicationInfoSequence = createApplicationInfoSequence();
    }
    return applicationInfoSequence;
  }

  /**
   * Stores the given object by reference, so two ApplicationInfo objects handed the same sequence
   * see each other's changes.
   */
  public void setApplicationInfoSequence(ApplicationInfoSequence applicationInfoSequence) {
    this.applicationInfoSequence = applicationInfoSequence;
  }

  public static ApplicationInfoSequence createApplicationInfoSequence() {
    return new ApplicationInfoSequence();
  }






  public String getName() {
    return getApplicationInfoSequence().getName();
  }

  public void setName(String name) {
    getApplicationInfoSequence().setName(name);
  }

  public String getDescription() {
    return getApplicationInfoSequence().getDescription();
  }

  public void setDescription(String description) {
    getApplicationInfoSequence().setDescription(description);
  }

  public boolean getEnabled() {
    return getApplicationInfoSequence().getEnabled();
  }

  public void setEnabled(boolean enabled) {
    getApplicationInfoSequence().setEnabled(enabled);
  }
}
