package com.jalmedex.capestudio.xsltdeploy.gui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Class that is used to deploy XSLT Mappings.
 */
public class DeployMappingManager
    implements XSLTDeployerConstants {
    
  /**
   * The factory and parser are created once and shared by every manager.
   */
  private static SAXParserFactory factory;
  private static SAXParser parser;
  
  private ResourceBundle _resourceBundle;
  private String _descriptorFile;
  private XSLTFileHandler _handler;
  
  public static final String DEPLOYED_XSLT_DIR = "XSLT";
  private static SAXParser getSaxParser() throws SAXException, ParserConfigurationException {
        if ( parser == null ) {
            if ( factory == null ) {
                factory = SAXParserFactory.newInstance();
                factory.setValidating(false);
                // Namespace awareness is off, so xmlns attributes arrive as ordinary attributes
                // and qName keeps the prefix as written; startElement relies on both.
                factory.setNamespaceAware(false);
                // do not resolve external entities
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
        
            parser = factory.newSAXParser();
        }
        
        return parser;
    }
    
  /**
   * Collects prefixed namespace declarations from xsl:stylesheet and the text of an Interceptor
   * XPath comment. One handler serves every parse of its manager, so namespaces accumulate across
   * files and the XPath keeps its last value until another comment replaces it.
   */
  private static class XSLTFileHandler extends DefaultHandler  implements LexicalHandler{
    private String  xPathExpression = "";
    private HashMap namespaceMap = new HashMap();
    
    private static final String XPATH_COMMENT = "Interceptor XPath:";
    private static final String STYLESHEET_ELEMENT = "xsl:stylesheet";
    private static final String NAMESPACE_PREFIX = "xmlns:";
    
    /*
     * (non-Javadoc)
     * @see org.xml.sax.ContentHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
      // Only an element written exactly as xsl:stylesheet is read; any other prefix, or
      // xsl:transform, is ignored.
      if ( qName.equals(STYLESHEET_ELEMENT) ){
        for (int i=0; i<attributes.getLength(); i++){
          String attributeName = attributes.getQName(i);
          // A default namespace (plain xmlns) has no colon and is skipped.
          if (attributeName.startsWith(NAMESPACE_PREFIX)){
            String namespaceName = attributes.getQName(i).substring(NAMESPACE_PREFIX.length());
            // A prefix declared again overwrites the earlier URI.
            namespaceMap.put(namespaceName,attributes.getValue(i));
          }
        }
      }
    }
        
        
        
    /* (non-Javadoc)
     * @see org.xml.sax.ext.LexicalHandler#comment(char[], int, int)
     */
    public void comment(char[] ch, int start, int length) throws SAXException {
      String comment = new String(ch,start,length);
      comment = comment.trim();
      // Extract the XPath if the comment is the Insterceptor XPath comment
      if ( comment.startsWith(XPATH_COMMENT) ) {
        // Only the marker is cut off: <!-- Interceptor XPath: /a/b --> yields " /a/b" with its
        // leading space. A later matching comment replaces it.
        xPathExpression = comment.substring(XPATH_COMMENT.length());
      }
    }
    
    /**
     * @return the xPathExpression
     */
    private String getXPathExpression() {
      return xPathExpression;
    }
    
    /**
     * @return the namespaceMap
     */
    private HashMap getNamespaces(){
      return this.namespaceMap;
    }
    
    /**
     * Other lexical events are ignored; only comments matter.
     */
    public void startCDATA(){}
    public void endCDATA(){}
    public void endDTD(){}
    public void startDTD(String name,String publicId,String systemId){}
    public void startEntity(String name){}
    public void endEntity(String name){}
    
  }
  
  public DeployMappingManager( ResourceBundle bundle, String descriptorFile) {
    _resourceBundle = bundle;
    _descriptorFile = descriptorFile;
    
        _handler = new XSLTFileHandler();
    
  }
  
  /**
   * Parses a file containing an xsl:stylesheet.
   * The file is parsed to retrieve the namespace mappings
   *
   * @param file File to parse
   * @return <code>true</code> if successful
   */
    public boolean parseXSLTFile(String file) {
        // An empty name fails at once; a null name throws, since it is used before the try.
        if ( file.equals("")) return false;
        
        try {
            File xsltFile = new File(file);
            //we do not read in as a DOM it might be broken
            //instead parse using SAX
            
            if ( !xsltFile.exists() ) return false;
          
            InputStream xsltStream = new FileInputStream(xsltFile);
            SAXParser parser = getSaxParser();
            // The lexical handler must be set on the reader, otherwise comments, and with them the
            // XPath, are never reported.
            parser.getXMLReader().setProperty("http://xml.org/sax/properties/lexical-handler",_handler);
            parser.parse(xsltStream, _handler);
        } catch(Exception e) {
          // Any parse or I/O failure, including malformed XML, is reported only as false;
          // namespaces gathered before the failure stay in the handler.
          return false;
        }
        
        return true;
    }
  protected String getXPathExpression(){
    return _handler.getXPathExpression();
  }
  protected HashMap getNamespaces(){
    return _handler.getNamespaces();
  }

  /**
   * Gets the previously parsed XSLteT File Namespace mappings and
   * formats them for display.
   *
   * The format is &lt;namespace prefix&gt;:&lt;namespace uri&gt;,
   *
   * @return Formated prefix.
   */
  protected String getFormattedNamespaces() {
    StringBuffer buff = new StringBuffer();
    Map map = _handler.getNamespaces();
  
    Iterator iter = map.keySet().iterator();
    
    // An empty map returns early, since deleteCharAt(-1) below would throw.
    if ( !iter.hasNext() ) return "";
    
    while ( iter.hasNext() ) {
      String nsname = (String)iter.next();
      buff.append(nsname);
      buff.append(":");
      buff.append(map.get(nsname));
      buff.append(",");
    }
    
    buff.deleteCharAt(buff.length() - 1);
    
    return buff.toString();
  }
  
  
  /**
   * Deploys a mapping by adding an entry to the 
   * descriptor file of this DeployMappingManager
   * and copying the XSLT scripts over to a "XSLT" directory inside the project directory.
   *
   * @param mapping XSLTMapping to deploy
   */
  public void deployMapping(XSLTMapping mapping) throws Exception {

    // Validation and the name check come before any file is copied, so a rejected mapping leaves
    // the project untouched.
    mapping.validate();
    
    if ( !isMappingNameUnique(mapping) ) {
        throw new Exception(
              _resourceBundle.getString("mapping_name_error2")
        );
    } 
    
    // Copying rewrites the file paths to project-relative form before the entry is written to the
    // descriptor.
    mapping = copyXSLTFilesToProject(mapping);


    InterceptorDescriptorHelper.addMapping(_descriptorFile, mapping);
  }
  
  /**
   * Updates a mapping by removing the old mapping entry in the
   * descriptor file and adding a new entry to the same file.
   *
   * @param oldMapping old Mapping to delete
   * @param newMapping new Mapping to create
   */
  public void updateMapping(XSLTMapping oldMapping, XSLTMapping newMapping) throws Exception {
    
    newMapping.validate();
    
    
    // Only a renamed mapping is checked for uniqueness; keeping the old name is allowed.
    if ( ! ( newMapping.getMappingName().equals(oldMapping.getMappingName()) ) ) {
      // check that the new mapping name is unique
      if ( !isMappingNameUnique(newMapping) ) {
          throw new Exception( _resourceBundle.getString("mapping_name_error2"));
      }
    }
    
    // Copy new transform files to a temporary dir 
    newMapping = copyXSLTFilesToTempDir(newMapping);
    
    // remove old mapping
    ManageMappingsManager mgr = new ManageMappingsManager(_descriptorFile);
    // The old entry is removed only after the new files are copied out; deployMapping then repeats
    // validation and the name check and copies the files from the temp directory into the project.
    mgr.deleteMapping(oldMapping.getMappingName());
    
    // add new mapping
    deployMapping(newMapping);
  }
  
  // checks if the mapping name is unique by checking the mappings
  // already deployed in the descriptor file
  private boolean isMappingNameUnique(XSLTMapping mapping) throws Exception {
    // A missing descriptor file holds no mappings, which counts as unique.
    List entries = InterceptorDescriptorHelper.getMappings(_descriptorFile);
    
    String nameToCheck = mapping.getMappingName();
    
    for ( int i = 0; i < entries.size(); i++ ) {
        
        if ( ((XSLTMapping)entries.get(i)).getMappingName().equals(nameToCheck)  ) {
            return false;
        }
    }
    
    return true;
  }
  
  
  /**
   * Gets the full path for each XSLT file in the mapping and copies the XSLT file 
   * to the XSLT directory
   * 
   * @param mapping the mapping whose XSLT files are copied
   * @return the mapping with its XSLT file paths relative to the project directory
   * @throws Exception if a file cannot be copied
   */
  private XSLTMapping copyXSLTFilesToProject(XSLTMapping mapping) throws Exception {
    
    String projectDir = new File(_descriptorFile).getParent();

    String baseDirName = new StringBuffer()
                        .append(projectDir)
                        .append(File.separator)
                        .append(DEPLOYED_XSLT_DIR).toString();

    // Stored paths always use '/' whatever the platform, e.g. XSLT/in.xslt.
    String relativeBaseDirName = DEPLOYED_XSLT_DIR;
    
    File newCopy = copyXSLTFile(mapping.getInboundXSLTFile(),baseDirName);
    // A null copy means the path was empty, so the field is left as it is.
    if ( newCopy != null ) {
        mapping.setInboundXSLTFile(new StringBuffer()
                                        .append(relativeBaseDirName)
                                        .append("/")
                                        .append(newCopy.getName()).toString());
    }
    
    newCopy = copyXSLTFile(mapping.getOutboundXSLTFile(),baseDirName);
    if ( newCopy != null ) {
        mapping.setOutboundXSLTFile(new StringBuffer()
                                        .append(relativeBaseDirName)
                                        .append("/")
                                        .append(newCopy.getName()).toString());
    }

    newCopy = copyXSLTFile(mapping.getFaultXSLTFile(),baseDirName);

    if ( newCopy != null ) {
        mapping.setFaultXSLTFile(new StringBuffer()
                                        .append(relativeBaseDirName)
                                        .append("/")
                                        .append(newCopy.getName()).toString());
    }
    
    return mapping;
  }
  
  /**
   * Copy new xslt files to a tempDir that is not
   * project specific. They will be copied to the Project dir
   * when the transform is deployed. The absolute path to their
   * new name is saved into the mapping.
   *
   * @param mapping the mapping whose XSLT files are copied
   * @return XSLTMapping the new mapping
   * @throws Exception if a file cannot be copied
   */
  private XSLTMapping copyXSLTFilesToTempDir(XSLTMapping mapping) throws Exception {
    // The temp file is created only to find the system temp directory; the copies go beside it.
    File tempFile = File.createTempFile("temp","xslt");
    String tempDir = tempFile.getParent();
    File newCopy = copyXSLTFile(mapping.getInboundXSLTFile(),tempDir);
    // Canonical absolute paths are stored so deployMapping can find the copies.
    if ( newCopy != null )
        mapping.setInboundXSLTFile(newCopy.getCanonicalPath());
    
    newCopy = copyXSLTFile(mapping.getOutboundXSLTFile(),tempDir);
    if ( newCopy != null )
        mapping.setOutboundXSLTFile(newCopy.getCanonicalPath());
        
        newCopy = copyXSLTFile(mapping.getFaultXSLTFile(),tempDir);
        if ( newCopy != null )
            mapping.setFaultXSLTFile(newCopy.getCanonicalPath());
        
    return mapping;
  }
  
    private File copyXSLTFile(String sourceFile, String destinationDirectory) throws Exception, IOException {
        FileWriter destinationWriter = null;
        InputStreamReader xsltStream = null;
        
        // A null source or empty destination is an error, while an empty source just means that
        // transform is absent.
        if ( sourceFile == null || destinationDirectory == null || 
             destinationDirectory.equals("")) throw new Exception("cannot copy XSLT files to project : invalid parameters");
        
        if ( sourceFile.equals("") ) {
            return null;
        }
        
        try {
            File source = new File(sourceFile);
            // Only the source's file name is kept, so a file of that name already in the
            // destination is overwritten.
            File destination = new File(
                    new StringBuffer()
                    .append(destinationDirectory)
                    .append(File.separator)
                    .append(source.getName()).toString()
            );
            
            /*
             * silently return if we are just trying to copy the file
             * to itself
             */
            if ( source.getCanonicalPath().equals(destination.getCanonicalPath()) ) {
                // Copying a file onto itself must be skipped: opening the FileWriter would
                // truncate the source before it is read.
                return destination;
            }
            
            // Creates the XSLT directory on first deploy.
            if ( !destination.getParentFile().exists() ) {
                destination.getParentFile().mkdirs();
            }
            
            // Characters are copied one at a time through the platform default encoding on both
            // sides.
            destinationWriter = new FileWriter(destination);
            xsltStream = new InputStreamReader(new FileInputStream(source));
            int c = xsltStream.read();
            while( c != -1 ){
                destinationWriter.write(c);
                c = xsltStream.read();
            }
            
            return destination;
            
        } catch( IOException ioe) {
            throw ioe;
        } finally {
            // Close failures are printed and do not replace the result or an exception already
            // thrown.
            try {
                if (xsltStream != null ) xsltStream.close();
                if (destinationWriter != null ) destinationWriter.close();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
  
    public static void main(String[] args) {
    try {
      DeployMappingManager mgr = new DeployMappingManager(new XSLTDeployerResources(),null);
      mgr.parseXSLTFile("step1fault.xslt" );
    } catch (Exception e) { e.printStackTrace(); }      
    
  }
}
