package com.jalmedex.capestudio.wsdlassistant.transform;

import com.jalmedex.capestudio.wsdlassistant.AssistantException;
import com.jalmedex.capestudio.wsdlassistant.io.FileSeparator;
import com.jalmedex.capestudio.wsdlassistant.io.event.FileSeparatorListener;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Holds one compiled XSLT stylesheet and runs it over a whole input string, feeding the output to
 * a FileSeparator thread that writes the separated files into an output directory.
 */
public class Transformation {
    
    private static final Logger logger =
            LogControl.getLogger(Transformation.class);
            
    /**
     * Set once by the constructor and reused by every call. An error listener set by an earlier
     * call stays in place when a later call passes no error stream.
     */
    private Transformer transformer;
    
    /** String to strip from the start of the transformer error message */
    private static final String TRANS_ERROR_LOCATION_PREFIX = "; SystemID: ";
    
    /**
     * Creates a new generation.
     * @param xsltFile an XSLT file containing the generation
     */
    public Transformation(File xsltFile) throws FileNotFoundException, AssistantException {
                
        TransformerFactory factory;
                
        // Checked before any logging so the debug lines below never read a null file.
        if (xsltFile == null) {
            if (logger.isDebugEnabled()) {
                logger.debug("XSLT source file is NULL");
            }
            throw new AssistantException("XSLT_FILE_EMPTY");
        }
        
        if (logger.isDebugEnabled()) {
            logger.debug("Transformation initialization");
            logger.debug("XSLT source file [" + 
                         xsltFile.getAbsolutePath() + "]");
        }
        
        // Checked up front so a missing stylesheet is reported as FileNotFoundException, not as a
        // transformer configuration failure.
        if (!xsltFile.exists()) {
            if (logger.isDebugEnabled()) {
                logger.debug("XSLT source ["
                        + xsltFile.getAbsolutePath() 
                        + "] does not exist.");
            }
            throw new FileNotFoundException(xsltFile.getAbsolutePath() 
                    + " does not exist.");
        } 
        
        try {
            factory = TransformerFactory.newInstance();
            // The stylesheet is compiled once here. A stylesheet that cannot be compiled surfaces
            // as AssistantException with the TransformerConfigurationException as its cause.
            this.transformer = factory.newTransformer(new StreamSource(xsltFile));
        } catch (TransformerConfigurationException ex) {
            throw new AssistantException("CANNOT_INSTANTIATE_TRANSFORMER", ex); 
        }        
    }
    
    /**
     * Performs the XSLT transformation.
     * @param source the input source for this transformation
     * @param outputStream the destination of the transformer output
     * @param params name/value pairs passed into the transformation
     * @param errorOutputStream the destination of transformer errors and warnings
     */
    void doTransformation(StreamSource source, final OutputStream outputStream, 
                          String[] params, final OutputStream errorOutputStream)
         throws TransformerException, IOException                 
    {
        // Only null after finalize(), since the constructor either sets it or throws. This path
        // writes nothing and leaves outputStream open.
        if (transformer == null) {
            logger.error("Transformer has not been instantiated - generation cannot proceed");
            return;
        }
        logger.debug("about to run XSLT transform()");
        
        //set the parameters up for this transformation
        transformer.clearParameters();
        if (params != null) {
            // params is a flat list where element 2i is a name and 2i+1 its value. An odd trailing
            // name has no value and is ignored; a length of 5 gives 2 pairs and drops params[4].
            int numOfParams = params.length / 2;
            for (int i = 0; i < numOfParams; i++) {
                // a null value (an option not set) leaves the stylesheet's default; Xalan refuses null
                if (params[i*2 + 1] != null) {
                    transformer.setParameter(params[i*2], params[i*2 + 1]);
                }
            }
        }
        
        //Set up the error listener if an error output stream has been supplied
        if (errorOutputStream != null) {
            // The listener only prints. None of its methods rethrows, so a reported warning or
            // error does not stop the transformation by itself. With debug logging on, each
            // message is followed by its location.
            transformer.setErrorListener(new ErrorListener() {
                
                PrintStream err = new PrintStream(errorOutputStream);
                
                /**
                 * Warning
                 * @param exp the exception
                 */
                public void warning(TransformerException exp) { 
                    err.println(exp.getMessage());
                    if (logger.isDebugEnabled()) {
                        err.println(format(exp.getLocationAsString()));
                    }
                }
                /**
                 * Error
                 * @param exp the exception
                 */
                public void error(TransformerException exp) {
                    err.println(exp.getMessage());
                    if (logger.isDebugEnabled()) {
                        err.println(format(exp.getLocationAsString()));
                    }
                }
                 /**
                  * Fatal error
                  * @param exp the exception
                  */
                  public void fatalError(TransformerException exp) {
                    err.println(exp.getMessage());
                    if (logger.isDebugEnabled()) {
                        err.println(format(exp.getLocationAsString()));
                    }
               }
            }); 
        }
        
        // The stream is flushed and closed here, not by the caller. If transform() throws, neither
        // step runs.
        transformer.transform(source, new StreamResult(outputStream));
        outputStream.flush();
        outputStream.close();
        logger.debug("returned from XSLT transform()");
    }               
    
    /**
     * Transforms the input string through the transformation writing
     * the generated output to the identified output directory.
     * @param allSource all of the content to be transformed
     * @param outputDir the output directory to write the separated files to 
     * @param params the parameters passed into the transformation
     * @param listener the listener for file separation events
     * @throws IOException if an error occurs writing or reading files
     * @throws TransformerException if an error occurs during the transformation
     */    
     public void transform(String allSource, File outputDir, String[] params,
                           FileSeparatorListener listener) 
         throws IOException, TransformerException
     {    
        
        StreamSource                source; 
        FileSeparator               thread = null; /* the thread to separate the output */
        ByteArrayOutputStream       errorOutputStream;   /* the output stream for transformation errors */                                                                    
        StringBuffer paramBuffer;
               
        source             = new StreamSource(new StringReader(allSource));
          
        //Used in the debug message content
        if (logger.isDebugEnabled()) {
            paramBuffer = new StringBuffer();
            // Unlike doTransformation(), this loop needs a non-null params array whenever debug
            // logging is enabled.
            for (int i=0; i < params.length; i++) {
               paramBuffer.append(params[i]);
               paramBuffer.append(", ");
            }
            logger.debug("About to run transform with params: " +
                         paramBuffer.toString());        
        }
        
          // Collects everything the error listener prints so the finally block can log it as one
          // block.
          errorOutputStream = new ByteArrayOutputStream();        
          try {          
             // The separator thread is started before the transformation so it is already
             // consuming output while the transformer writes. join() then waits for it to finish
             // writing files.
             thread = new FileSeparator(outputDir, listener);
             thread.start();
             doTransformation(source, thread.getOutputStream(), params,
                              errorOutputStream);
             try {
                 // An interrupt ends the wait early and is swallowed.
                 thread.join();
                } catch (InterruptedException ex) { /* ignore */ }
             if (thread.getException() != null) {
                 logger.error("exception on FileSeparator thread: " +
                              thread.getException());
                 // A failure on the separator thread reaches the caller only through this rethrow
                 // on the calling thread.
                 throw (thread.getException());
             } 
              
         } catch (IOException ioe) {
             logger.error("IOException :" + ioe);
             throw ioe;
         } catch (TransformerException te) {
             logger.error("TransformerException :" + te);
             throw te;
         } finally {          
             // Runs on every path, so warnings and errors are logged even when the transformation
             // failed.
             if (errorOutputStream.size() > 0) {
                 String output = errorOutputStream.toString();
                 
                 if (output.length() > 0) {
                     logger.info("---- Error/Warning Log ----\n" + output
                         + "----");
                 }
             } 
             errorOutputStream.reset();
             errorOutputStream = null;
             logger.debug("exiting transform - clean up FileSeparator thread");
             if (thread != null) {
                 // Null when the FileSeparator constructor threw. Otherwise cleanup runs on every
                 // path, including when doTransformation() failed before join().
                 thread.cleanup();
             }
             thread = null;  
             source = null;            
        }
    }
    
    /**
     * Finalize 
     */
    public void finalize() throws Throwable {
        super.finalize();
        // After this, doTransformation() logs an error and returns without transforming.
        transformer = null;
    }

    /**
     * Formats the system path
     */     
    private String format(String raw) {
        
        int systemIDIndex;
        // Rewrites "; SystemID: file:/a.xsl" as "[file:/a.xsl]". Any other string is returned
        // unchanged.
        if (raw.startsWith(TRANS_ERROR_LOCATION_PREFIX)) {
            systemIDIndex = raw.indexOf(TRANS_ERROR_LOCATION_PREFIX) + 
                                        TRANS_ERROR_LOCATION_PREFIX.length();
            raw = "[" + raw.substring(systemIDIndex) + "]";
        }        
        return raw;
    }
    
}
