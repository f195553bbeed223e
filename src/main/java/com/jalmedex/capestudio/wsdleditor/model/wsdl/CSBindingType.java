/*
 * Defines a fixed set of binding kinds (SOAP, HTTP and unsupported) as shared singleton constants
 * with a private constructor, so they can be compared by reference. getType finds a constant by
 * matching its name against the array from getTypes.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.util.Type;

public class CSBindingType
   implements Type
{
   private String _name;

   private CSBindingType(String name)
   {
      this._name = name;
   }

   public String toString()
   {
      return getTypeName();
   }

   public String getTypeName()
   {
      return this._name;
   }


   public final static CSBindingType UNSUPPORTED_BINDING = new CSBindingType("UNSUPPORTED_BINDING");
   public final static CSBindingType SOAP_BINDING = new CSBindingType("SOAP_BINDING");   
   public final static CSBindingType HTTP_BINDING = new CSBindingType("HTTP_BINDING");   


   public static Object[] getTypes()
   {
      // This order (SOAP, HTTP, unsupported) is the order getType searches and callers receive.
      Object[] types = {
         SOAP_BINDING,
         HTTP_BINDING,
         UNSUPPORTED_BINDING,
      };

      return types;
   }

   public static Object getType(String name)
   {
      // Null or an unknown name gives null, so "SOAP_BINDING" maps to SOAP_BINDING and "soap" to
      // null, since the match is case-sensitive.
      if (name == null)
         return null;
      Object[] objs = getTypes();
      for (int i = 0; i < objs.length; i++)
      {
           if (name.equals(((CSBindingType)objs[i]).getTypeName()))
              return objs[i];
      }
      return null;
   }

   public String[] getTypeNames()
   {
      // Converts this class's public fields, found by reflection, to strings.
      return StringUtils.toStringArray(getClass().getFields());
   }

}
