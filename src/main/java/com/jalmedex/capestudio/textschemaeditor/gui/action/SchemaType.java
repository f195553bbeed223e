package com.jalmedex.capestudio.textschemaeditor.gui.action;

import com.jalmedex.capestudio.common.util.Type;

/**
 * Implements the various types that can be used for identifying
 * actions that perform functionality.
 */
public class SchemaType implements Type
{
   /**
    * These constants are compared by reference only. The private constructor means no other
    * instances can be made.
    */
   public static final SchemaType CREATE_CHOICE = new SchemaType();
   public static final SchemaType CREATE_FIELD = new SchemaType();
   public static final SchemaType CREATE_FIELD_WIZARD = new SchemaType();
   public static final SchemaType CREATE_GLOBAL_FIELD = new SchemaType();
   public static final SchemaType CREATE_GROUP_WIZARD = new SchemaType();
   public static final SchemaType EDIT_FIELD = new SchemaType();
   public static final SchemaType GROUP_FIELDS = new SchemaType();
   public static final SchemaType VALIDATE = new SchemaType();

   /**
    * Ensure that only internal instances are constructed.
    */
   private SchemaType()
   {
   }

   /**
    * Returns a description of this type.
    */
   public String toString()
   {
      return getTypeName();
   }

   /**
    * Gets the name of this type.
    */
   public String getTypeName()
   {
      // Every constant reports an empty name, so toString cannot tell the constants apart.
      return new String();
   }

   /**
    * Gets a list of all the names for this type.
    */
   public String[] getTypeNames()
   {
      return new String[ 0 ];
   }
}
