package com.jalmedex.capestudio.xsltmapper.gui;

import com.jalmedex.capestudio.common.gui.dialog.FileDialog;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.DOMContentFactory;
import com.jalmedex.capestudio.common.xml.dom.WSDLContent;
import com.jalmedex.capestudio.common.xml.dom.XMLContent;
import com.jalmedex.capestudio.common.xml.dom.XSLTContent;
import com.jalmedex.capestudio.common.xml.io.DOMFile;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.capestudio.common.xml.io.XSLTFile;
import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.capestudio.xsltmapper.templates.TemplateGenerator;

import java.awt.Window;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.MalformedURLException;

import javax.swing.JFrame;

import org.w3c.dom.Document;

/**
 * Stores the files in use by the mapper application and provides methods for loading,
 * saving, viewing, closing etc the open files in use.
 */
public class FileStore{

  private DOMContent _runtimeSourceContent;
  private String _runtimeSourceFilename = null;
  private DOMContent _runtimeResultContent;

  private DOMContent _sourceDOMContent;
  private DOMContent  _resultDOMContent;
  private XSLTContent _xsltContent;

  private FileDialog _xsltFileChooser;
  private FileDialog _xmlSourceFileChooser;
  private FileDialog _xmlResultFileChooser;
  private FileDialog _schemaFileChooser = null;
  
  private Window _parent;

  private File _currentDirectory;

  public FileStore(Window parent)
  {
    _parent = parent;
    _xsltFileChooser = new FileDialog(parent, 8);
    _xmlSourceFileChooser = new FileDialog(parent, 2);
    _xmlResultFileChooser = new FileDialog(parent, 2);
    _xmlResultFileChooser.setDialogTitle("Save Runtime Result");
  }

  // -------------
  // Property Accessor Methods:
  // -------------

  public DOMContent getSourceDOMContent() {
    return _sourceDOMContent;
  }

  public DOMContent getResultDOMContent() {
    return _resultDOMContent;
  }

  public void setSourceDOMContent(DOMContent domContent) {
    _sourceDOMContent = domContent;
  }

  public void setResultDOMContent(DOMContent domContent) {
    _resultDOMContent = domContent;
  }

  public XSLTContent getXSLTContent() {
    return _xsltContent;
  }
  
  public DOMContent getRuntimeSourceContent() {
    return _runtimeSourceContent;  
  }
  
  public DOMContent getRuntimeResultContent() {
    return _runtimeResultContent;
  }
  
  public File getCurrentDirectory() {
    return _currentDirectory;  
  }
  
  public void setCurrentDirectory(File directory) {
    _currentDirectory = directory; 
  }
  
  /**
   * Stores the XSLT DOM in the model. If no XSLT content exists yet,
   * e.g. if it is a new mapping, the XSLT content is created first.
   */
  public void setXSLTContent(Document xsltDOM) {
    // The XSLTContent is created lazily and then reused, so later calls replace only its DOM and
    // keep any associated file.
    if (_xsltContent == null) {
      _xsltContent = new XSLTContent();
    }
    _xsltContent.setDOM(xsltDOM);
  }

  public void setRuntimeSourceContent(String xmlString) throws XMLIOException {
    if (_runtimeSourceContent==null)
      _runtimeSourceContent = new XMLContent();
    _runtimeSourceContent.setDOM(xmlString);
  }

  /**
   * Unlike the source setter, a parse failure here is printed and swallowed, leaving the previous
   * result DOM in place.
   */
  public void setRuntimeResultContent(String xmlString) {
    if (_runtimeResultContent==null)
      _runtimeResultContent = new XMLContent();
    try
    {
        _runtimeResultContent.setDOM(xmlString);
    }
    catch(XMLIOException e)
    {
        System.out.println(e);  
    }
  }
  
  // -----------------------------
  // XSLT/DOM Opening and Closing:
  // -----------------------------
  /**
   * Returns false if the xslt file is not an XSLT Mapping file.
   * Returns false if the file cannot be opened or a file is not selected.
   * Returns true otherwise.
   * If no filename is given, a file dialog pops open so that the file can be chosen.
   */
  public boolean openXSLT(String filename) {
  
    try {
    
      // A null, empty or whitespace-only filename means the user picks the file; cancelling the
      // dialog returns false.
      if ((filename == null) || (filename.trim().length() < 1)) {
        _xsltFileChooser.setDialogTitle("Open Existing XSLT");
        filename = _xsltFileChooser.showOpenDialog();
        if (filename == null)
          return false;
      }
  
      XSLTFile xsltFile = (XSLTFile) XMLOpener.openDOMFile(filename, 5, new XMLOpenerErrorHandler((JFrame)_parent, filename));
      XSLTContent xsltContent = new XSLTContent(xsltFile);
      
      Document xsltDom = xsltContent.getDOM();
      String sourceFilename = TemplateGenerator.getSourceFilename(xsltDom);
      String resultFilename = TemplateGenerator.getResultFilename(xsltDom);
      // Both the source and result filenames must be recorded in the XSLT; if either is missing,
      // the file is rejected as not being a mapping.
      if (sourceFilename == null || resultFilename == null) {
      
        CC_MsgBox mb = new CC_MsgBox((JFrame)_parent);
        mb.Show("Error opening existing XSLT file","'" + filename + "' is not an XSLT Mapping created by CapeStudio.",12);
        CapeStudioLive.GenerateLogInfo(null,"File Store - openXSLT","File Store - openXSLT - is not an XSLT Mapping created by CapeStudio",3);
        return false;
      }
      
      // locateFile can return null only when the user cancels the browse dialog, and that aborts
      // the open.
      sourceFilename = locateFile(sourceFilename);
      if (sourceFilename == null)
        return false;
      
      resultFilename = locateFile(resultFilename);
      if (resultFilename == null)
        return false;
        
      // The XSLT file has been opened, but may have the wrong values for the Source and Result files.
      // Before these can be openned, the values must be correct, i.e. pointing to the correct files.
      // Update the XSLT DOM object with the located files.
      TemplateGenerator.setSourceFilename(xsltDom, sourceFilename);
      // The XSLT DOM now refers to the located paths, so a later save writes the corrected
      // locations.
      TemplateGenerator.setResultFilename(xsltDom, resultFilename);
      
      // The source and result files are opened only after both paths resolve, so a cancelled
      // lookup leaves the old source and result contents untouched.
      DOMFile sourceDOMFile = XMLOpener.openDOMFile(sourceFilename, new XMLOpenerErrorHandler((JFrame)_parent, sourceFilename));
      DOMFile resultDOMFile = XMLOpener.openDOMFile(resultFilename, new XMLOpenerErrorHandler((JFrame)_parent, resultFilename));
      
      _xsltContent = xsltContent;
      _sourceDOMContent = DOMContentFactory.newDOMContent(sourceDOMFile);
      // WSDL content needs its imports loaded before the tree can show the types defined in other
      // documents.
      if(_sourceDOMContent instanceof WSDLContent)
      {
         ((WSDLContent)_sourceDOMContent).loadImports();  
      }
      
      _resultDOMContent = DOMContentFactory.newDOMContent(resultDOMFile);
      if(_resultDOMContent instanceof WSDLContent)
      {
          ((WSDLContent)_resultDOMContent).loadImports();  
      }
      
      return true;
    }
    catch (XMLIOException e) {
      CC_MsgBox mb = new CC_MsgBox((JFrame)_parent);
      mb.Show("Error opening existing XSLT file",e.getNestedMessage(),12);
      CapeStudioLive.GenerateLogInfo(e, "File Store - openXSLT - XMLIOException", "File Store - openXSLT - XMLIOException", 1);
      return false;
    }
  }

  public void closeXSLT() {
    _sourceDOMContent = null;
    _resultDOMContent = null;
    _xsltContent = null;
  }

  // -------------------------
  // Saving XSLT to Disk:
  // -------------------------
  public File getSavedXSLTFile() {
    // This throws NullPointerException if no XSLT is open.
    return _xsltContent.getFile();
  }

  public boolean saveXSLTAs() {
    _xsltFileChooser.setDialogTitle("Save XSLT As");
    String filename = _xsltFileChooser.showSaveDialog();
    if (filename == null) {
      return false;
    }

    // A failed save, including a declined overwrite, shows the dialog again; only cancelling the
    // dialog ends the loop with false.
    boolean result = saveXSLT(new File(filename), true);
    if (result == true)
      return result;
    else
      return saveXSLTAs();
  }

  public boolean saveXSLT() {
    // An XSLT that has never been saved has no file, so the user is asked for a name.
    if (_xsltContent.getFile() == null) {
      return saveXSLTAs();
    } else {
      return saveXSLT(_xsltContent.getFile(), false);
    }
  }

  private boolean saveXSLT(File f, boolean isSaveAs) {
    byte result;
    String strFilename;
    
    // The extension check is case-sensitive for exactly ".xslt" or ".XSLT"; any other name gets
    // ".xslt" added, so "a.Xslt" becomes "a.Xslt.xslt".
    if (!f.getName().endsWith(".xslt") && !f.getName().endsWith(".XSLT"))
      f = new File(f.getAbsolutePath() + ".xslt");

    // The overwrite prompt appears only for Save As; a plain save silently rewrites the file the
    // XSLT came from.
    if (f.exists() && isSaveAs) {
      result = CC_MsgBox.displayYesNo(((JFrame)_parent), "Overwrite File",
                                      "Saving this file will overwrite the existing file.\nWould you like to overwrite the file?");
      // Result 1 is the decline answer of the yes/no box and cancels the save.
      if (result == 1)
        return false;
    }

    // For a read-only target, saving falls back to Save As, so the caller's result comes from
    // whatever the user does next.
    if (!f.canWrite() && f.exists()) {
      CC_MsgBox.displayWarning(((JFrame)_parent),"Read-only File", "'" + f.getAbsolutePath() + "' is a read only file.");
      return saveXSLTAs();
    }

    try {
      _xsltContent.saveAs(f);
    }
    catch (Exception e) {
      CC_MsgBox.displayWarning((JFrame)_parent, "Cannot Save File", e.getMessage());
      CapeStudioLive.GenerateLogInfo(e, "An error occurred while saving the XSLT file", null, 2);
      return false;
    }
    
    // Registering the files with the project uses the source and result contents, so both must be
    // non-null here when a project is open.
    if (CapeStudioLive.project != null) {
    	strFilename = _xsltContent.getFile().getAbsolutePath();
    	CapeStudioLive.project.setFile(FileType.XSLT, strFilename);
    	CapeStudioLive.project.setFile(FileType.SCHEMA, _sourceDOMContent.getFile().getAbsolutePath());
    	CapeStudioLive.project.setFile(FileType.SCHEMA, _resultDOMContent.getFile().getAbsolutePath());
    	CapeStudioLive.project.refresh();
    }
    	
    return true;
  }

  // -------------------------------------
  // Opening and saving XML files to disk:
  // -------------------------------------

  public boolean openRuntimeXMLSource() {
    _xmlSourceFileChooser.setDialogTitle("Open Existing XML Sample");
    _runtimeSourceFilename = _xmlSourceFileChooser.showOpenDialog();
    if (_runtimeSourceFilename == null)
      return false;
    return openRuntimeXMLSource(new File(_runtimeSourceFilename));
  }

  private boolean openRuntimeXMLSource(File f) {
    try {
      DOMFile domFile = XMLOpener.openDOMFile(f, new XMLOpenerErrorHandler((JFrame)_parent, f.getAbsolutePath())); 
      _runtimeSourceContent = DOMContentFactory.newDOMContent(domFile);
      if(domFile.hasWarning())
          CC_MsgBox.displayWarning((JFrame)_parent, domFile.getWarning());
	  return true;
    }  
    catch (Exception e) {
        CC_MsgBox.displayMapperException((JFrame)_parent, e.getMessage());
        return false;
    }
  }

  public boolean saveRuntimeSourceContent(String xmlString) {
    _xmlSourceFileChooser.setDialogTitle("Save Sample XML As");
    _runtimeSourceFilename = _xmlSourceFileChooser.showSaveDialog();
    if (_runtimeSourceFilename == null)
      return false;

    File f = new File(_runtimeSourceFilename);
    if (!f.getName().endsWith(".xml") && !f.getName().endsWith(".XML"))
      f = new File(f.getAbsolutePath() + ".xml");

    byte result;

    // Declining the overwrite reopens the save dialog rather than cancelling it.
    if (f.exists()) {
      result = CC_MsgBox.displayYesNo(((JFrame)_parent), "Overwrite File",
                                      "Saving this file will overwrite the existing file.\nWould you like to overwrite the file?");
      if (result == 1)
        return saveRuntimeSourceContent(xmlString);
    }

    if (!f.canWrite() && f.exists()) {
      CC_MsgBox.displayWarning(((JFrame)_parent),"Read-only File", "'" + f.getAbsolutePath() + "' is a read only file.");
      return saveRuntimeSourceContent(xmlString);
    }

    try {
      // The content object is created on first save and reused after that, so every later save
      // replaces its DOM.
      if (_runtimeSourceContent == null)
        _runtimeSourceContent = new XMLContent(xmlString);
      else
        _runtimeSourceContent.setDOM(xmlString);
      _runtimeSourceContent.saveAs(f);
      return true;
    }
    catch (XMLIOException e) {
      CapeStudioLive.GenerateLogInfo(e, "An error occurred while saving the XML source file", "An error occurred while saving the XML source file", 2);
      CC_MsgBox mb = new CC_MsgBox((JFrame)_parent);
      mb.Show("Saving Runtime Source Content Stopped",e.getMessage(),12);
      return false;
    }
  }

  public boolean saveRuntimeResultContent(String xmlString) {
    // Unlike the source save, this path adds no extension and asks for no overwrite confirmation.
    String filename = _xmlResultFileChooser.showSaveDialog();
    if (filename == null)
      return false;

    try {
      if (_runtimeResultContent == null)
        _runtimeResultContent = new XMLContent(xmlString);
      else
        _runtimeResultContent.setDOM(xmlString);
      _runtimeResultContent.saveAs(new File(filename));
      return true;
    }
    catch (XMLIOException e) {
      CapeStudioLive.GenerateLogInfo(e, "An error occurred while saving the XML result", "An error occurred while saving the XML result", 2);
      CC_MsgBox mb = new CC_MsgBox((JFrame)_parent);
      mb.Show("Saving Runtime Result Content Stopped",e.getMessage(),12);
      return false;
    }
  }

  // -----------------
  // Temporary HTML Files:
  // -----------------

  /**
   * Writes a temporary HTML file that redirects the web browser to the XSLT file.
   *
   * @return The path of the generated temporary HTML file, or null if there is no file.
   *
   * @throws MapperException If an error occurs
   */
  public String writeTemporaryXSLT() throws MapperException {
    return writeTemporaryHTMLWrapper(_xsltContent);
  }

  public String writeTemporarySourceDOMFile() throws MapperException {
    return writeTemporaryHTMLWrapper(_sourceDOMContent);
  }

  public String writeTemporaryResultDOMFile() throws MapperException {
    return writeTemporaryHTMLWrapper(_resultDOMContent);
  }
  
	/**
	 * The streams are closed only on success; an exception during copying leaves them open.
	 */
	public void CopyFile(File in, File out) throws Exception
	{
	   FileInputStream fis  = new FileInputStream(in);
	   FileOutputStream fos = new FileOutputStream(out);
	   byte[] buf = new byte[1024];
	   int i = 0;
	   while ((i = fis.read(buf)) != -1) {
	      fos.write(buf, 0, i);
	   }
	   fis.close();
	   fos.close();
	}

  private String writeTemporaryHTMLWrapper(DOMContent domContent) throws MapperException {
    try {
      File tempDomFile = null;
    
      if (domContent == null)
        return null;
        
      File src = domContent.getFile();
      if (src == null)
        return null;
        
     
      // Temporaily write out the dtd files to a file with an ext which will 
      // pass through the browser (such as .txt) so that the file is viewed properly
      String str = src.getAbsolutePath();
      // DTD files are copied to a fixed .txt file in the user home so that the browser displays
      // them as text; every call overwrites the same copy.
      if (str.endsWith("dtd") || str.endsWith("DTD"))
      {
      	tempDomFile = new File(CapeStudioLive.systemUserHome + CapeStudioLive.systemFileSeparator + "cstemp.txt");
        CopyFile(src,tempDomFile);  
      	src = tempDomFile;
      }
      
      // All wrappers share one fixed file name, so each call overwrites the previous wrapper.
      File f = new File(CapeStudioLive.systemUserHome + CapeStudioLive.systemFileSeparator + "CapeStudioTempHTML.htm");
    
      // The URL is placed unescaped inside a JavaScript string, and the page sends the browser on
      // to the real file when it loads.
      String theUrl = src.toURL().toString();
      String htmlString = new String("<!doctype html public \"-//w3c//dtd html 4.0 transitional//en\">" +
         "<html><head><title>CapeStudio XSLT file</title></head>" +
         "<script language=\"javascript\"> " +
         "function initFunction() " +
         "{ " +
         "  window.location.href=\"" + theUrl + "\"; }" +
         "</script>" +
         "<body color=gray onLoad=\"initFunction();\">" +
         "</body>" +
         "</html>");
     
      // The page is written as ASCII, so characters in the URL outside that range cannot be
      // written faithfully.
      Writer out = new BufferedWriter(new OutputStreamWriter( new FileOutputStream( f ), "ASCII" ));
      out.write(htmlString);
      out.close();
    
      return f.getPath();
    } catch (MalformedURLException e) {
      throw new MapperException("Error writing temporary HTML file due to a Malformed URL");
    } catch (IOException e) {
      throw new MapperException("Error writing temporary HTML file: " + e.getMessage());
    } catch (Exception e) {
      throw new MapperException("General error writing temporary HTML file: " + e.getMessage());
	 }
  }


  /**
   * If the file is found on the file system, the passed in filename is returned unchanged.
   * If the file is found relative to the project directory, its canonical path is returned.
   * Otherwise the user is asked to browse to the file, and the chosen file is returned.
   * If the user declines to browse, the passed in filename is still returned.
   * @param filename The file system path name to check for.
   * @return The found file system location or the passed in filename (unchanged).
   */
  private String locateFile(String filename) {

    File file = new File(filename);

    // An existing path is returned unchanged, even if it is relative to the working directory.
    if (file.exists() == false) {
      // File is not where expected
      
      // Check if relative to the project directory
      if (CapeStudioLive.project != null) {
        File relativeToProject = new File(CapeStudioLive.project.getProjectDirectory(), filename);
        if (relativeToProject.exists() == true) {
          try {
            // A match relative to the project is returned as a canonical absolute path; if
            // canonicalising fails, the user is asked to browse instead.
            return relativeToProject.getCanonicalPath();
          }
          catch (IOException e) {
          }
        }
      }
      
      // Not relative to the project - ask the user to locate the file
      MessageDialog message = new MessageDialog(((JFrame) _parent));
      int result = message.show("File not found", 
        "The file " + filename + " can not be found. " +
        "In order to continue to load this XSLT file you must browse to the required file.",
        (byte) 4, 10);

      // Ask the user to locate the file
      if (result == 2) {
        if (_schemaFileChooser == null)
          _schemaFileChooser = new FileDialog(_parent, 244);
        _schemaFileChooser.setDialogTitle("Open " + file.getName());
        return _schemaFileChooser.showOpenDialog();
      }
    }

    return filename;
  }

  
  public String relativeToProject(String filename) {
    if (CapeStudioLive.project != null) {
      try {
        File file = new File(filename);
        File project = new File(CapeStudioLive.project.getProjectDirectory());
        
        String canonicalPath = file.getCanonicalPath();
        String canonicalPathToProject = project.getCanonicalPath();
        
        // This is a plain prefix test, so "/proj2/x" also counts as being under "/proj" and
        // becomes "2/x".
        if (canonicalPath.startsWith(canonicalPathToProject)) {
          filename = canonicalPath.substring(canonicalPathToProject.length());
          // The leading separator is stripped so the result stays relative, for example
          // "/proj/a/b.xsd" becomes "a/b.xsd".
          if (filename.startsWith(File.separator))
            filename = filename.substring(File.separator.length());
        }
      }
      catch (IOException e) {
      }
    }
    return filename;
  }
  
  public String getRuntimeSourceFilename() {
    // Only the last name component is returned, not the full path.
    return (_runtimeSourceFilename == null ? null : new File(_runtimeSourceFilename).getName());
  }

} // Class FileStore
