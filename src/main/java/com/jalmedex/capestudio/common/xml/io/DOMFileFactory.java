package com.jalmedex.capestudio.common.xml.io;

import java.net.URL;

import org.xml.sax.ErrorHandler;

/**
 * Implementations must return DOMFile subclasses. Its constructors are package-private, so those
 * subclasses belong to this package.
 */
public interface DOMFileFactory
{

    /** This method builds an object given parsing an URL reference.
     *  
     * @param url The URL you want to parse
     * @param errorHandler The notifier/listener on parsing
     * @return An object that implements the DOMFile class
     * @exception XMLIOException
     */
    public abstract DOMFile newDOMFile(URL url, ErrorHandler errorHandler) throws XMLIOException;

    /**
     * This method builds an object given parsing an URL reference, using
     * the given type to tell the kind of document, such as a DTD or an
     * XML Schema.
     *  
     * @param url The URL you want to parse
     * @param type The specific type of document
     * @param errorHandler The notifier/listener on parsing
     * @return An object that implements the DOMFile class
     * @exception XMLIOException
     */
    public abstract DOMFile newDOMFile(URL url, int type, ErrorHandler errorHandler) throws XMLIOException;

    /** This method builds an object given parsing an file reference.
     *  
     * @param file The file you want to parse
     * @param errorHandler The notifier/listener on parsing
     * @return An object that implements the DOMFile class
     * @exception XMLIOException
     */
    public abstract DOMFile newDOMFile(java.io.File file, ErrorHandler errorHandler) throws XMLIOException;

    /**
     * This method builds an object given parsing a file reference, using
     * the given type to tell the kind of document, such as a DTD or an
     * XML Schema.
     *  
     * @param file The file you want to parse
     * @param type The specific type of document
     * @param errorHandler The notifier/listener on parsing
     * @return An object that implements the DOMFile class
     * @exception XMLIOException
     */
    public abstract DOMFile newDOMFile(java.io.File file, int type, ErrorHandler errorHandler) throws XMLIOException;

}
