/*
 * Pairs an arbitrary WSDL object with an int index, both fixed at construction. toString calls the
 * object's own toString, so the object must be non-null when it is printed.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

public class IndexedWSDLObject {
   private Object _wsdlObject;
   private int _index;

   public IndexedWSDLObject(Object wsdlObject, int index) {
      _wsdlObject = wsdlObject;
      _index = index;
   }
 
   public final Object getWSDLObject() {
      return _wsdlObject;
   }

   public final int getIndex() {
      return (_index);
   }
   
   public String toString() {
      return ( "IndexedWSDLObject[" + _index + ", " + _wsdlObject.toString() + "]" );
   }
}
