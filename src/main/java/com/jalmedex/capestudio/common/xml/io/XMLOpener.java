package com.jalmedex.capestudio.common.xml.io;

import com.jalmedex.capestudio.common.util.URLUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.xml.sax.ErrorHandler;

/**
 * Utility class for opening XML content into the correct {@link DOMFile}, 
 * depending on the content of the XML content being opened.
 */
public class XMLOpener {
    private static final Logger logger = LogControl.getLogger(
            XMLOpener.class);
    
    /**
     * The constructor is private since all of the static methods 
     * are utility based, and the class is not meant to be instanciated. 
     */
    private XMLOpener () {
        // Does nothing - see above
    }
    
    /**
     * Opens the XML content specified by the filename provided into an appropriate {@link DOMFile} object.
     * 
     * If open fails, an open is attempted against the namespace uri, if a good guess 
     * at an associated file can be made.
     * 
     * If the referred to resource does not exist anywhere, this method throws an
     * XMLIOException indicating that the file does not exist
     * 
     * @param filename      The filename of the content to open
     * @param systemIdentifier  The system identifier for the {@link org.xml.sax.InputSource InputSource} 
     *                          from which this new DOMFile is being opened
     * @param namespace     The target namespace to which the opened file must correspond, if any
     * @return              The appropriate {@link DOMFile} instance corresponding to the content that was opened.
     * @exception   XMLIOException  This indicates that either the open of the file failed, or a good alternative could not be found.
     */
    public static DOMFile openDOMFile(String filename, String systemIdentifier,String namespace) throws XMLIOException{
        DOMFile domFile = null;
        try{
            // The namespace-style ending is stripped before the system identifier is used as a
            // base, so every relative lookup below resolves against the cleaned value.
            systemIdentifier = URLUtils.stripNamespaceEnding(systemIdentifier);
            if (URLUtils.isAbsoluteURL(systemIdentifier) &&
                !URLUtils.isAbsoluteURL(filename)) {
                try {
                    domFile = XMLOpener.openDOMFile(
                        new URL(new URL(systemIdentifier), filename));
                    if (logger.isDebugEnabled()) {
                        logger.debug("Correctly Imported definition for " +
                            "namespace " + systemIdentifier + " from location " + 
                            filename + ".");
                    }
                    return domFile;
                } catch (Exception ex) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Failed to import definition for " +
                            "namespace " + systemIdentifier + " from location " + 
                            filename + ".");
                    }
                }
            }
            // Only relative filenames are tried against the system identifier and the namespace,
            // because an absolute one already names its own location.
            if (!URLUtils.isAbsoluteURL(filename)) {
                 if (systemIdentifier != null) {
                     try {
                         // This repeats the URL resolution from above for a base that was not
                         // judged absolute; new URL throws on a base with no scheme, which falls
                         // through to plain concatenation.
                         domFile = XMLOpener.openDOMFile(
                             new URL(new URL(systemIdentifier), filename));
                         if (logger.isDebugEnabled()) {
                             logger.debug("Correctly Imported definition from " +
                             "location " + systemIdentifier + filename + ".");
                         }
                         return domFile;
                     } catch (Exception ex) {
                         if (logger.isDebugEnabled()) {
                             logger.debug("Failed to import definition from " +
                             "location " + systemIdentifier + filename + ".");
                         }
                         try {
                             // Plain string concatenation keeps the whole base, e.g. "dir/a" with
                             // "b.xsd" gives "dir/ab.xsd", unlike URL resolution, which would drop
                             // "a".
                             domFile = XMLOpener.openDOMFile(
                                systemIdentifier + filename);
                             if (logger.isDebugEnabled()) {
                                 logger.debug("Correctly Imported definition " +
                                 "from location " + systemIdentifier + filename
                                 + ".");
                             }
                             return domFile;
                         } catch (Exception ex2) {
                             if (logger.isDebugEnabled()) {
                                 logger.debug("Failed to import definition " +
                                 "from location " + systemIdentifier + filename +
                                 ".");
                             }
                         }
                     }
                 }
                 namespace = URLUtils.stripNamespaceEnding(namespace);
                 // The namespace is tried as a location prefix only after the system identifier
                 // attempts have failed, and only when it is non-null after stripping.
                 if (namespace != null){
                    try{
                        domFile = XMLOpener.openDOMFile(
                                namespace + filename);
                        if (logger.isDebugEnabled()) {
                             logger.debug("Correctly Imported definition " +
                             "from location " + namespace + filename
                             + ".");
                        }
                        return domFile;
                    }catch (Exception ex){
                        if (logger.isDebugEnabled()) {
                             logger.debug("Failed to import definition " +
                             "from location " + namespace + filename +
                             ".");
                        }
                    }
                }
             }
             //At this point we haven't had any luck so try to open as File.
             //or URL
            try {
                // The filename on its own is tried last among the general attempts, so a relative
                // name that happens to exist locally is still reached when every base-relative
                // guess fails.
                domFile = XMLOpener.openDOMFile(filename);
                if (logger.isDebugEnabled()) {
                    logger.debug("Correctly Imported definition " +
                    "from location " + filename+ ".");
                }
                return domFile;
            }catch(Exception e){
                if (logger.isDebugEnabled()) {
                    logger.debug("Failed to import definitions " +
                    "from location " + filename+ ".");
                }
                //At this point we haven't had any luck so try to open relative to the system identifier
                //after getting rid of the "file://" prefix 
                String tempFilename = null;

                if (filename.startsWith("file://")){
                tempFilename = filename.substring("file://".length());
                    if (systemIdentifier != null) {
                         try {
                             domFile = XMLOpener.openDOMFile(
                                 new URL(new URL(systemIdentifier), tempFilename));
                             if (logger.isDebugEnabled()) {
                                 logger.debug("Correctly Imported definition from " +
                                 "location " + systemIdentifier + tempFilename + ".");
                             }
                             return domFile;
                         } catch (Exception ex) {
                             if (logger.isDebugEnabled()) {
                                 logger.debug("Failed to import definition from " +
                                 "location " + systemIdentifier + tempFilename + ".");
                             }
                             try {
                                 domFile = XMLOpener.openDOMFile(
                                    systemIdentifier + tempFilename);
                                 if (logger.isDebugEnabled()) {
                                     logger.debug("Correctly Imported definition " +
                                     "from location " + systemIdentifier + tempFilename
                                     + ".");
                                 }
                                 return domFile;
                             } catch (Exception ex2) {
                                 if (logger.isDebugEnabled()) {
                                     logger.debug("Failed to import definition " +
                                     "from location " + systemIdentifier + tempFilename + 
                                     ".");
                                 }
                             }
                         }
                     }
                }
            }
        }catch (Exception e) {
              // Any exception escaping the fallbacks, including a null filename reaching
              // startsWith, is reported under the malformed URL key with the original filename.
              throw new XMLIOException("XML_IO_MALFORMED_URL_EXCEPTION",
                new Object[] { filename }, e);
        }
        // Reached only when every attempt failed without escaping the outer try; the caller sees
        // the file-does-not-exist key.
        throw new XMLIOException("XML_IO_FILE_DOES_NOT_EXIST",
            new Object[] { filename });
    }
    
    /**
     * Opens the XML content pointed to by the given URL into an appropriate {@link DOMFile} object.
     * 
     * @param url           The URL of the content to open
     * @return              The appropriate {@link DOMFile} instance corresponding to the content that was opened.
     * @exception   XMLIOException  Indicates that the URL Could not be opened for one reason or another.
     */
    public static DOMFile openDOMFile(URL url) throws XMLIOException{
    
        // A new log-based error handler is made per call, labelled with the URL text so its
        // messages name the source.
        return openDOMFile( url, new LogErrorHandler(url.toString()));
    }
    
    /**
     * Opens the XML content pointed to by the given URL into an appropriate {@link DOMFile} object.
     * 
     * @param url           The URL of the content to open
     * @param errorHandler  The {@link ErrorHandler} to use when validating the xml.
     * @return              The appropriate {@link DOMFile} instance corresponding to the content that was opened.
     * @exception   XMLIOException  Indicates that the URL Could not be opened for one reason or another.
     */
    public static DOMFile openDOMFile(URL url, ErrorHandler errorHandler) throws XMLIOException{
        DOMFileFactory factory = DOMFileFactoryImpl.getInstance();
    
        return factory.newDOMFile(url,errorHandler);
    }
    
    /**
     * Opens the XML content pointed to by the given url String into an appropriate {@link DOMFile} object.
     * A string without a scheme is opened as a file if it exists, otherwise it is tried with an http prefix.
     * 
     * @param  url            The URL String of the content to open that points to a file or URL.
     * @return              The appropriate {@link DOMFile} instance corresponding to the content that was opened.
     * @exception   XMLIOException  Indicates that the URL Could not be opened for one reason or another.
     */
    public static DOMFile openDOMFile(String url) throws XMLIOException{
    
        return openDOMFile( url, new LogErrorHandler(url));
    }
    
    /**
     * Opens the XML content pointed to by the given url String into an appropriate {@link DOMFile} object.
     * A string without a scheme is opened as a file if it exists, otherwise it is tried with an http prefix.
     * 
     * @param  url            The URL String of the content to open that points to a file or URL.
     * @param errorHandler  The {@link ErrorHandler} to use when validating the xml.
     * @return              The appropriate {@link DOMFile} instance corresponding to the content that was opened.
     * @exception   XMLIOException  Indicates that the URL Could not be opened for one reason or another.
     */
    public static DOMFile openDOMFile(String url,ErrorHandler errorHandler) throws XMLIOException{
        DOMFileFactory factory = DOMFileFactoryImpl.getInstance();
    
        //Open in the proper subclass of DOMFile with the supplied error handler.
        //Need to check if the url is valid before trying to construct it properly
        if (url == null){
            throw new XMLIOException("XML_IO_URL_CANNOT_BE_NULL_EXCEPTION");
        }else{
            boolean isURL = false;
            // The File is built up front because several fallback paths below reuse it whether or
            // not the string turned out to be a URL.
            File f = new File(url);
            String urlString = url;
            if (url.startsWith("http://")||url.startsWith("https://")||url.startsWith("file://")){
                isURL = true;
            }else{
                if (!f.exists()){
                    urlString = "http://"+ url;
                    isURL = true;
                }
            }
                
            if (isURL){
                URL urlObject = null;
                try{
                    return factory.newDOMFile(new URL(urlString),errorHandler);
                }catch(XMLIOException e){
                    if (url.startsWith("http://")||url.startsWith("https://")||url.startsWith("file://")){
                        throw e;
                    }else if(e.getKey()=="XML_IO_FILE_OPEN_EXCEPTION"||e.getKey()=="XML_IO_UNABLE_TO_OPEN_FILE_EXCEPTION"||e.getKey() == "XML_IO_UNABLE_TO_FIND_FILE_EXCEPTION"){
                        return factory.newDOMFile(f,errorHandler);
                    }else{
                        throw e;
                    }
                    
                }catch (MalformedURLException e){
                    // Only a guessed URL may fall back to the file on a malformed URL; an explicit
                    // scheme turns it into an XMLIOException carrying the string as attempted.
                    if (url.startsWith("http://")||url.startsWith("https://")||url.startsWith("file://")){
                        throw new XMLIOException("XML_IO_MALFORMED_URL_EXCEPTION",new Object[]{urlString},e);
                    }else{
                        return factory.newDOMFile(f,errorHandler); 
                    }
                    
                }
            }else{
                
                return factory.newDOMFile(f,errorHandler);
            }  
        }  
    }

    
    /**
     * Opens the XML content pointed to by the given url String into an appropriate {@link DOMFile} object.
     * Strings starting with http:// or https:// are opened as URLs, anything else as a file.
     * 
     * @param  url            The URL String of the content to open that points to a file or URL.
     * @param  domFileType  This indicates the type of DOMFile that should correspond to the content that's opened.
     * @param  errorHandler  The {@link ErrorHandler} to use when validating the xml.
     * @return              The appropriate {@link DOMFile} instance corresponding to the content that was opened.
     * @exception   XMLIOException  Indicates that the URL Could not be opened for one reason or another.
     */
    public static DOMFile openDOMFile(String url, int domFileType,ErrorHandler errorHandler) throws XMLIOException{
        DOMFileFactory factory = DOMFileFactoryImpl.getInstance();
    
        //Need to check if the url is valid before trying to construct it properly
        if (url == null){
            throw new XMLIOException("XML_IO_URL_CANNOT_BE_NULL_EXCEPTION");
        }else if (url.startsWith("http://")|| url.startsWith("https://")){
            URL urlObject = null;
            try{
                return factory.newDOMFile(new URL(url),domFileType,errorHandler);
            }catch (MalformedURLException e){
                throw new XMLIOException("XML_IO_MALFORMED_URL_EXCEPTION",new Object[]{url},e);
            }
        }else{
            // No existence check is made, so a missing file is reported by the factory rather than
            // retried as a URL.
            return factory.newDOMFile(new File(url),domFileType,errorHandler);
        }    
    }
    
     /**
     * Opens the XML content pointed to by the given {@link File} into an appropriate {@link DOMFile} object.
     * 
     * @param f             The file of the content to open
     * @return              The appropriate {@link DOMFile} instance corresponding to the content that was opened.
     * @exception   XMLIOException  Indicates that the file Could not be opened for one reason or another.
     */
    public static DOMFile openDOMFile(File f) throws XMLIOException{
        // The handler is labelled with the absolute path so its messages identify the file even
        // when it was given relatively.
        return openDOMFile( f,new LogErrorHandler(f.getAbsolutePath()));
    }
     
     /**
     * Opens the XML content pointed to by the given {@link File} into an appropriate {@link DOMFile} object.
     * 
     * @param f             The file of the content to open
     * @param errorHandler  The {@link ErrorHandler} to use when validating the xml.
     * @return              The appropriate {@link DOMFile} instance corresponding to the content that was opened.
     * @exception   XMLIOException  Indicates that the file Could not be opened for one reason or another.
     */
    public static DOMFile openDOMFile(File f,ErrorHandler errorHandler) throws XMLIOException{
        DOMFileFactory factory = DOMFileFactoryImpl.getInstance();
        return factory.newDOMFile(f,errorHandler);  
    }
    
    /**
     * Opens the XML content pointed to by the given {@link File} into an appropriate {@link DOMFile} object.
     * 
     * @param f             The <tt>File</tt> object.
     * @param  domFileType  This indicates the type of DOMFile that should correspond to the content that's opened.
     * @return              The appropriate {@link DOMFile} instance corresponding to the content that was opened.
     * @exception   XMLIOException  Indicates that the file Could not be opened for one reason or another.
     */
    public static DOMFile openDOMFile(File f, int domFileType) throws XMLIOException{
        return openDOMFile( f, domFileType, new LogErrorHandler(f.getAbsolutePath()));
    }
    
    /**
     * Opens the XML content pointed to by the given {@link File} into an appropriate {@link DOMFile} object.
     * 
     * @param f             The <tt>File</tt> object.
     * @param  domFileType  This indicates the type of DOMFile that should correspond to the content that's opened.
     * @param  errorHandler  The {@link ErrorHandler} to use when validating the xml.
     * @return              The appropriate {@link DOMFile} instance corresponding to the content that was opened.
     * @exception   XMLIOException  Indicates that the file Could not be opened for one reason or another.
     */
    public static DOMFile openDOMFile(File f, int domFileType,ErrorHandler errorHandler) throws XMLIOException{
        DOMFileFactory factory = DOMFileFactoryImpl.getInstance();
        return factory.newDOMFile(f,domFileType,errorHandler);  
    }
}
