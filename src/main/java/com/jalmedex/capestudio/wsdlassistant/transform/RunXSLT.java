package com.jalmedex.capestudio.wsdlassistant.transform;

import java.io.OutputStream;

import javax.xml.transform.stream.StreamSource;

/**
 * Runs the transformation on its own thread, so the caller can carry on while output is written.
 */
class RunXSLT extends Thread {
       private OutputStream  output;
       private StreamSource  source;
       private Transformation transform;

       /**
        * Runs the XSL transformation and writes it's output to a file separator
        * @param source the input source for this transformation
        * @param output the file separator destination to write the each file to
        * @param transform the transform that performs the transformation
        */
       public RunXSLT(StreamSource source, OutputStream output, 
                      Transformation transform)
       {
          this.source     = source;
          this.output     = output;
          this.transform  = transform;
       }

       public void run() {
          // Exceptions stop here: the thread ends and only the message reaches standard error.
          try {
             transform.doTransformation(source, output, null, null);
          } catch (Exception exp) {
             System.err.println("Error processing WSDL file:" + exp.getMessage());
          }                    
       }
    }
