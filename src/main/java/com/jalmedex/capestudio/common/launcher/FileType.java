/*
 * Typesafe set of file kinds used as keys by the launcher callback's file methods. The private
 * constructor makes the nineteen public constants the only instances. Since equals is not
 * overridden, they are told apart by identity alone.
 */
package com.jalmedex.capestudio.common.launcher;

import com.jalmedex.capestudio.common.util.Type;

public class FileType implements Type
{
   public static final FileType COBOL = new FileType();
   public static final FileType CLIENT_JAR = new FileType();
   public static final FileType CLIENT_JSP_WAR = new FileType();
   public static final FileType CLIENT_VBP = new FileType();
   public static final FileType EJB_SERVER_JAR = new FileType();
   public static final FileType IDL_STUBS_JAR = new FileType();
   public static final FileType JAVA_BEAN_JAR = new FileType();
   public static final FileType JUNIT_TEST_CLASS = new FileType();
   public static final FileType MAP = new FileType();
   public static final FileType REQUIRED_JAR = new FileType();
   public static final FileType SCHEMA = new FileType();
   public static final FileType SERVER_JAR = new FileType();
   public static final FileType WSAPP_XML = new FileType();
   public static final FileType WSAR = new FileType();
   public static final FileType WSDL = new FileType();
   public static final FileType WSDL_DOC = new FileType();
   public static final FileType WSML = new FileType();
   public static final FileType XML= new FileType();
   public static final FileType XSLT = new FileType();

   private FileType()
   {
   }

   public String toString()
   {
      return getTypeName();
   }

   /**
    * Every constant reports an empty name, so toString returns "" for all of them and cannot tell
    * them apart.
    */
   public String getTypeName()
   {
      return new String();
   }

   public String[] getTypeNames()
   {
      return new String[0];
   }
}
