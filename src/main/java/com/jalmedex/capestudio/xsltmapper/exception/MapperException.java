/*
 * Checked exception for mapper errors whose string form is only its message, without the class
 * name.
 */
package com.jalmedex.capestudio.xsltmapper.exception;

public class MapperException extends Exception {
    
    public MapperException() {
        
    }
    
    public MapperException(String message) {
        super(message);
    }
    
    public String toString() {
        return getMessage();
    }
}
