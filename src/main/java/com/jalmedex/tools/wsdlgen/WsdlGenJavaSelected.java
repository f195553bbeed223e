/*
 * Keeps a WsdlGenJavaSet for each Java class in a Hashtable keyed by Class. AddClass stores or
 * replaces an entry, GetSelectedMethods and its count read the chosen methods, and RemoveSelection
 * clears them but keeps the class.
 */
package com.jalmedex.tools.wsdlgen;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class WsdlGenJavaSelected {

    Hashtable hashJavaSet = new Hashtable();

    public boolean IsClassExist( Class cls )
    {
            return hashJavaSet.containsKey( cls ) ;
    }

    public boolean AddClass( Class cls, WsdlGenJavaSet objJavaSet ){
        
        // Nulls are rejected first because Hashtable.put throws NullPointerException on a null key
        // or value.
        if ( cls == null ||
             objJavaSet == null
                )
            return false;

        try{
            hashJavaSet.put( cls, objJavaSet );
        }catch( Exception e ){
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public Method[] GetSelectedMethods( Class cls ){

        if ( cls == null  )
            return null;

        // get the WsdlGenJavaSet of this class
        WsdlGenJavaSet objJavaSet =
                ( WsdlGenJavaSet ) hashJavaSet.get( cls );

        if ( objJavaSet == null ) return null;

        // Returns the set's own array, not a copy.
        return ( objJavaSet.methodSelectedMethods );
    }

    public int GetSelectedMethodsCount( Class cls ){

        Method[] arrSelMethod = null;

        if( ( arrSelMethod = GetSelectedMethods( cls ) ) != null ){

            return arrSelMethod.length;
        }
        
        return 0;
    }


    public void RemoveSelection( Class cls ){
        if ( cls != null ){
            WsdlGenJavaSet objJavaSet = ( WsdlGenJavaSet) hashJavaSet.get( cls );
            if ( objJavaSet != null ) {
               // The class stays a key, so IsClassExist still returns true while the count drops
               // to 0.
               objJavaSet.methodSelectedMethods = null;
            }
        }
    }

}
