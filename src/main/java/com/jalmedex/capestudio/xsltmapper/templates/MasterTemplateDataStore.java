package com.jalmedex.capestudio.xsltmapper.templates;

import com.jalmedex.capestudio.common.xml.io.ExtensionFilenameFilter;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.capestudio.common.xml.io.XSLTFile;
import com.jalmedex.capestudio.xsltmapper.exception.MapperException;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * This class manages a directory of template .xslt files
 */
public class MasterTemplateDataStore implements TemplateDataStore
{
    private String directory;
    
    // A List of template names
    private List _templateNames = new ArrayList();

    // A Hashtable of File objects
    private Hashtable _fileTable = new Hashtable();

    // A Hashtable of TemplateContent objects
    private Hashtable _templateCache = new Hashtable();
   
    public final static String FILE_EXTENSION = ".xslt";
    
    /**
     * Constructs the MasterTemplateDataStore and retrieves all the templates in the directory
     * @param directory the directory where all the templates are stored
     */
    public MasterTemplateDataStore(String directory)
    {
        super();
    
        // The path is kept as given and joined with File.separator when saving or deleting, so a
        // relative path resolves against the working directory at that time.
        this.directory = directory;
        
        File f = new File(directory);
        
        // Only files that exist when the store is built are listed; files added to the directory
        // later are not seen until a new store is made.
        if (f.exists()) {
			ExtensionFilenameFilter filter = new ExtensionFilenameFilter();
			filter.addExtension("xslt");
		
			// The filter is not shown, so which file names pass it is not known here; a name with
			// no dot would make lastIndexOf return -1 and the substring call would throw.
			File[] templateFiles = f.listFiles(filter);
			for (int i=0; i < templateFiles.length; i++) {
				String filename = templateFiles[i].getName();
				// The name is the file name up to its last dot, so "a.b.xslt" becomes "a.b", and
				// that is the key used in every table.
				String name = filename.substring(0, filename.lastIndexOf("."));
		
				_fileTable.put(name, templateFiles[i]);
				_templateNames.add(name);
			}		    
        } else {
            // A missing directory is created so later saves have somewhere to write; the listing
            // is not redone, so the store starts empty.
            f.mkdirs();
        }		
    }

    /**
     * Gets the template list
     * @return a List of template names.
     */
    public List getTemplateList()
    {
        // This returns the live list and not a copy, so changes made by the caller change the
        // store's own list of names.
        return _templateNames;    
    }

    /**
     * Gets the template from the file cache
     * @param name the name of the template
     * @return the template if found
     * @throws MapperException an exception occured retrieving the template
     */
    public TemplateContent getTemplate(String name) throws MapperException
    {
        String cannotLoadFileMessage = "Cannot load the template " + name;
        
        try {
            File f = (File) _fileTable.get(name);
        
            // Only names taken from the directory or saved through this store can be loaded; an
            // unknown name fails before the cache is checked.
            if (f == null) {
                throw new MapperException(cannotLoadFileMessage);
            }
            
            // Check the cache
            TemplateContent template = (TemplateContent) _templateCache.get(name);
            if (template == null) {
                // The loaded template is cached, so later edits to the file on disk are not read
                // again for the same name.
                XSLTFile xsltFile = (XSLTFile) XMLOpener.openDOMFile(f, 5);

                // Add the xsltfile to the cache
                template = new TemplateContent(xsltFile, name);
                _templateCache.put(name, template);
            }
            
			return template;
        } catch (Exception e) {
            throw new MapperException(cannotLoadFileMessage + "\n" + e.getMessage());
        }

    }

    /**
     * Deletes a template
     * @param name the template name to delete
     */
    public void deleteTemplate(String name)
    {
        // The file path is built from the name and the fixed extension, not taken from _fileTable,
        // so it only matches files named exactly name + ".xslt".
        delete(name);
        _templateNames.remove(name);
        _templateCache.remove(name);
        _fileTable.remove(name);
    }

    /**
     * Saves a template
     * @param template the TemplateContent of the template to save
     * @throws MapperException an exception occured saving the template
     */
    public void saveTemplate(TemplateContent template) throws MapperException
    {
        // The name is only added when it is new, so the list keeps no duplicates; the cache is
        // updated before the write, so a failed save still leaves the new content cached.
        if (!_templateNames.contains(template.getName())) {
            _templateNames.add(template.getName());
        }
        
        _templateCache.put(template.getName(), template);
        
        File f = save(template);
        
        // This runs only when save returns normally, so after a failed write getTemplate still
        // uses the old file entry or, for a new name, fails.
        _fileTable.put(template.getName(), f);
    }
    
    /**
     * Saves a template to disk
     * @param template the TemplateContent of the template to save
     * @return the File object of the saved template
     * @throws MapperException an exception occured saving the template
     */
    private File save(TemplateContent template) throws MapperException
    {
        String filename = directory + File.separator + template.getName() + FILE_EXTENSION;

        File f = new File(filename);

        try {
            // saveAs writes the current DOM; a LookupTable rebuilds it from its rows in getDOM.
            template.getDOM();
            template.saveAs(f);
            
            return f;
        } catch (XMLIOException e) {
            throw new MapperException(e.getMessage());
        }
    }
    
    /**
     * Deletes file from disk
     * @param name the name of the template
     */
    private void delete(String name) 
    {
        File f = new File(directory + File.separator + name + FILE_EXTENSION);

        // The result of delete is ignored, so a file that cannot be removed stays on disk while
        // the in-memory entries are still dropped.
        f.delete();
    }

}
