/*
 * Mutable holder for one task's name, description, significant inputs and significant outputs,
 * passed to and returned by the launcher callback's task methods.
 */
package com.jalmedex.capestudio.common.launcher;

public class Info
{

   private String significantInputs;
   private String significantOutputs;
   private String taskName;
   private String taskDescription;

   /**
    * Starts every field as an empty string, so the getters return non-null values until a setter
    * or the other constructor supplies null.
    */
   public Info()
   {
      this("", "", "", "");
   }

   public Info(String significantInputs, String significantOutputs,
	       String taskName, String taskDescription)
   {
      this.significantInputs = significantInputs;
      this.significantOutputs = significantOutputs;
      this.taskName = taskName;
      this.taskDescription = taskDescription;
   }

   public String getSignificantInputs()
   {
      return significantInputs;
   }

   public void setSignificantInputs(String significantInputs)
   {
      this.significantInputs = significantInputs;
   }

   public String getSignificantOutputs()
   {
      return significantOutputs;
   }

   public void setSignificantOutputs(String significantOutputs)
   {
      this.significantOutputs = significantOutputs;
   }

   public String getTaskName()
   {
      return taskName;
   }

   public void setTaskName(String taskName)
   {
      this.taskName = taskName;
   }

   public String getTaskDescription()
   {
      return taskDescription;
   }

   public void setTaskDescription(String taskDescription)
   {
      this.taskDescription = taskDescription;
   }
}
