package com.jalmedex.capestudio.common.gui.dialog;

import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.util.FileFilter;
import com.jalmedex.capestudio.common.gui.util.MultiFileFilter;
import com.jalmedex.capestudio.common.util.StudioUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

/**
 * 
 * <B>ADVANCED - INTERNAL CLASS</B> Class for managing the File Dialog in Cape Studio.
 */
public class FileDialog extends JFileChooser
{
	private BaseResourceBundle resourceBundle;
	
	/** Standard height and width for this dialog. */
	private static final int HEIGHT = 460;
	private static final int WIDTH = 600;
	
	/* The file types which can be used for the file chooser.  The types are defined as bit masks
   	 * and read from the fileTypes array.  THere are 3 possible values for the fileTypes:
   	 * 1. A single type, like XML_FILES, which will restrict the type accordingly.
     * 2. All types, which will leave the filter as the all filter.
     * 3. A group of type, which will give the option for each type and set one as the default.
     */
    public static final int ALL = 0;
	/**
	 * Each type is one bit, so types combine with | into a choosable mask; ALL (0) has no bit and
	 * is tested by equality only.
	 */
	public static final int DIRECTORY = 1;
	public static final int XML = 2;
	public static final int WSDL = 4;
	public static final int XSLT = 8;
	public static final int DTD = 16;
	public static final int EMBEDDED_DTD = 32;
	public static final int XDR = 64;
	public static final int XML_SCHEMA = 128;
	public static final int CS_PROJECT = 256;
	public static final int LICENSE = 512;
	public static final int MAP = 1024;
	public static final int JAVA = 2048;
	public static final int WSAR = 4096;
	public static final int WAR = 8192;
	public static final int TEXT = 16384;
	public static final int EXCEL = 32768;
	public static final int CSV = 65536;
	
	/**
	 * Bits 128 + 32 + 16 + 64 = 240, covering all four schema kinds.
	 */
	public static final int ALL_SCHEMAS = XML_SCHEMA + EMBEDDED_DTD 
		+ DTD + XDR;
	
	/* The allowable file extensions - 
	 * These appear in the same order as the bit masks above.  */
	private String fileExtensions[] = { "", "xml", "wsdl", "xslt", "dtd", "xml", "xml", "xsd", "csp", "txt", "map", "java", "wsar", "war", "txt", "xls", "csv" };
	
	/* The allowable file types - 
     * NOTE: Make sure these appear in the same order as specified in the above bit masks.
	 */
	private String descriptions[];
	
	/* The allowable dailog title prefixes - 
     * NOTE: Make sure these appear in the same order as specified in the above bit masks.
	 */
	private String openTitles[];
	private String saveTitles[];
	private String saveAsTitles[];
	
	/* Parent component for this dialog */
	private Component parent;
	
	/* The file to show by defaule */	
	private File currentDirectory;	
	/* If true, this is a directory only dialog */
	private boolean directectoriesOnly;
	/* If true, this dialog will allow selecting all files */
	private boolean allfiles;

	
	/* The default index. */
	private int index = -1;
	/* If false, do not change the title */
	private boolean setTitle;
	/* If false, do not change the directory */
	private boolean setDirectory;
	
	/** The list of all filters added to this dialog*/
	private ArrayList filters = new ArrayList();
	
	
	/**
	 * Default Constructor.
	 */
	public FileDialog()
	{
		// The no-argument path sets no parent or title flag, so setTitle stays false and the type
		// titles are never applied.
		init();
		setInitialDirectory(-1);
	}
	
	/**
	 * Constructor that takes a File object.
	 */
	public FileDialog( File currentDirectory )
	{
		super( currentDirectory );
		init();
	}
	
	/**
	 * Constructor that takes a File object and a FileSystemView object.
	 */
	public FileDialog( File currentDirectory, FileSystemView fsv )
	{
		super( currentDirectory, fsv );
		init();
	}
	
	/**
	 * Constructor that takes a FileSystemView object.
	 * It will try to set the initial directory intelligently.
	 */
	public FileDialog( FileSystemView fsv )
	{
		super( fsv );
		init();
		setInitialDirectory(-1);
	}
	
	/**
	 * Constructor that takes the path of the current directory.
	 */
	public FileDialog( String currentDirectoryPath )
	{
		super( currentDirectoryPath );
		init();
	}
	
	/**
	 * Constructor that takes the path of the current directory and a FileSystemView object.
	 */
	public FileDialog( String currentDirectoryPath, FileSystemView fsv )
	{
		super( currentDirectoryPath, fsv);
		init();
	}
	
	/**
	 * Constructor that takes a single file type.
	 */
	public FileDialog( Component parent, int type )
	{
		this( parent, type, type );
	}
	
	/**
	 * Constructor that handles setting of choosable file types
	 * SEE: static fields of this class for a list of valid file types
	 * Sets the single type as both the allowed and the default type.
	 * @param parent the parent component for this dialog
	 * @param type the file type, see static fields of this class
	 * @param resourceBundle the resource bundle for the dialog strings.
	 */
	public FileDialog( Component parent, int type, BaseResourceBundle resourceBundle)
	{
		this(parent, type, type, resourceBundle);
	}	
	/**
	 * Constructor that handles setting of choosable file types
	 * SEE: static fields of this class for a list of valid file types
	 * @param parent the parent component for this dialog
	 * @param choosableTypes Overloaded bitmask, see static fields of this class
	 * @param type the default file type.
	 */
	public FileDialog( Component parent, int choosableTypes, int type)
	{
		this(parent, choosableTypes, type, null);
	}
	
	/**
	 * Constructor that handles setting of choosable file types
	 * SEE: static fields of this class for a list of valid file types
	 * @param parent the parent component for this dialog
	 * @param choosableTypes Overloaded bitmask, see static fields of this class
	 * @param type the default file type.
	 * @param resourceBundle the resource bundle for the dialog strings.
	 */
	public FileDialog( Component parent, int choosableTypes, int type, BaseResourceBundle resourceBundle)
	{
		// Runs before init() and uses super.setCurrentDirectory, so setDirectory stays false and
		// showOpenDialog will not reapply the stored directory.
		setInitialDirectory(type);
		this.resourceBundle = resourceBundle;
		this.parent = parent;
		setTitle = true;
		init();
		
		if( type == DIRECTORY )
		{
			directectoriesOnly = true;
			// Index 0 selects the directory entries of the title arrays; getFileExtension returns
			// null for it because its extension is empty.
			index = 0;
		}
		// allow all files.
		else if( type == ALL )
		{
			// index stays -1, so no type title is set and no extension is appended on save.
			allfiles = true;
		}
		else
		{
			setFileFilters( choosableTypes, type );
		}
	}
	

	/**
	 * Shows this dialog with the Open dialog type.
	 * @return the selected path, or null if nothing was selected.
	 */
	public String showOpenDialog( )
	{
		// set the selection mode.
		if( directectoriesOnly )
		{
			setFileSelectionMode( DIRECTORIES_ONLY );
		}
		else
		{
			setFileSelectionMode( FILES_ONLY );
		}
		
		if( setDirectory )
		{
			setCurrentDirectory( currentDirectory );
		}
		
		// Reset the selected file.
		setSelectedFile(null);
		
		// The upper bound uses <=, so an index equal to the array length would throw; indexes set
		// by this class stay in 0..16.
		if( setTitle && (index >= 0 && index <= openTitles.length) )
		{
			super.setDialogTitle( openTitles[index] );
		}
		int result = showOpenDialog( parent );
		if( result == JFileChooser.APPROVE_OPTION )
		{
			File selectedFile = getSelectedFile();
			if( selectedFile != null )
			{
				// Remembers the selection so the next show starts from it when setDirectory is
				// true.
				currentDirectory = selectedFile;
				if( directectoriesOnly )
				{
					// A directory result ends with a separator, e.g. "/work/proj" becomes
					// "/work/proj/".
					return selectedFile.getPath() + File.separator;
				}
				else
				{
					return selectedFile.getPath();
				}
			}
		}
		
		return null;
	}
	
	public int showAddDialog( Component parent, String addbutton )
	{
		// set the selection mode.
		if( directectoriesOnly )
		{
			setFileSelectionMode( DIRECTORIES_ONLY );
		}
		else if(allfiles)
		{
			setFileSelectionMode( FILES_AND_DIRECTORIES );
		}
		else
		{
			setFileSelectionMode( FILES_ONLY );
		}
			
		
		if( setDirectory )
		{
			setCurrentDirectory( currentDirectory );
		}
		
		// Reset the selected file.
		setSelectedFile(null);
		
		// The check uses openTitles but the title shown is always the addbutton label.
		if( setTitle && (index >= 0 && index <= openTitles.length) )
		{
			super.setDialogTitle( addbutton );
		}
		
		// Returns the raw JFileChooser result rather than a path; callers read the selection from
		// getSelectedFile.
		int result = showDialog( parent, addbutton );
		if( result == JFileChooser.APPROVE_OPTION )
		{
			File selectedFile = getSelectedFile();
			if( selectedFile != null )
			{
				currentDirectory = selectedFile;
			}
		}		
		return result;
	}
	
	/**
	 * Shows this dialog with the Save dialog type.
	 * @param name the file name to set as the default.
	 * @return the selected path, or null if nothing was selected.
	 */
	public String showSaveDialog( String name)
	{		
		return saveDialog( saveTitles, name );
	}
	
	public String showSaveAsDialog( String name)
	{		
		return saveDialog( saveAsTitles, name );
	}
	
	public String showSaveDialog( )
	{
		// Clears any earlier choice so the save dialog opens with an empty name.
		setSelectedFile(null);
		return saveDialog( saveTitles );
	}
	
	public String showSaveAsDialog( )
	{
		setSelectedFile(null);
		return saveDialog( saveAsTitles );
	}
	
	/**
	 * init - The initializer for this dialog.
	 */
	private void init( )
	{
		// init just in case.
		if( resourceBundle == null )
		{
			resourceBundle = CommonResourceBundle.getHandle();
		}
		
		// instantiate the allowable file types
		descriptions = new String[]{
				resourceBundle.getResourceString("FILE_DIALOG_DESCRIPTION_DIRECTORIES"),
				resourceBundle.getResourceString("FILE_DIALOG_DESCRIPTION_XML_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_DESCRIPTION_WSDL_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_DESCRIPTION_XSLT_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_DESCRIPTION_DTD_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_DESCRIPTION_EMBEDDED_DTDS"),
				resourceBundle.getResourceString("FILE_DIALOG_DESCRIPTION_BIZTALK_SCHEMAS"),
				resourceBundle.getResourceString("FILE_DIALOG_DESCRIPTION_XML_SCHEMAS"),
				resourceBundle.getResourceString("FILE_DIALOG_DESCRIPTION_STUDIO_PROJECT_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_DESCRIPTION_LICENSE_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_DESCRIPTION_CONNECT_MAP_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_DESCRIPTION_JAVA_SOURCE_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_DESCRIPTION_WSAR_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_DESCRIPTION_WAR_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_DESCRIPTION_TEXT_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_DESCRIPTION_EXCEL_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_DESCRIPTION_CSV_FILES")
			};
				
		// instantiate the allowable dialog title prefixes
		openTitles = new String[] {
				resourceBundle.getResourceString("FILE_DIALOG_OPEN_DIRECTORIES"),
				resourceBundle.getResourceString("FILE_DIALOG_OPEN_XML_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_OPEN_WSDL_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_OPEN_XSLT_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_OPEN_DTD_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_OPEN_EMBEDDED_DTDS"),
				resourceBundle.getResourceString("FILE_DIALOG_OPEN_BIZTALK_SCHEMAS"),
				resourceBundle.getResourceString("FILE_DIALOG_OPEN_XML_SCHEMAS"),
				resourceBundle.getResourceString("FILE_DIALOG_OPEN_STUDIO_PROJECT_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_OPEN_LICENSE_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_OPEN_CONNECT_MAP_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_OPEN_JAVA_SOURCE_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_OPEN_WSAR_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_OPEN_WAR_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_OPEN_TEXT_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_OPEN_EXCEL_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_OPEN_CSV_FILES")
            };
		
		// instantiate the allowable dialog title prefixes
		saveTitles = new String[] {
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_DIRECTORIES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_XML_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_WSDL_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_XSLT_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_DTD_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_EMBEDDED_DTDS"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_BIZTALK_SCHEMAS"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_XML_SCHEMAS"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_STUDIO_PROJECT_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_LICENSE_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_CONNECT_MAP_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_JAVA_SOURCE_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_WSAR_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_WAR_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_TEXT_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_EXCEL_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_CSV_FILES")};
		

		// instantiate the allowable dialog title prefixes
		saveAsTitles = new String[] {
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_AS_DIRECTORIES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_AS_XML_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_AS_WSDL_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_AS_XSLT_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_AS_DTD_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_AS_EMBEDDED_DTDS"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_AS_BIZTALK_SCHEMAS"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_AS_XML_SCHEMAS"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_AS_STUDIO_PROJECT_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_AS_LICENSE_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_AS_CONNECT_MAP_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_AS_JAVA_SOURCE_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_AS_WSAR_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_AS_WAR_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_AS_TEXT_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_AS_EXCEL_FILES"),
				resourceBundle.getResourceString("FILE_DIALOG_SAVE_AS_CSV_FILES")
		};
		
		setLookAndFeel();
	}
	
	/**
	 * Accessor and Override Methods.
	 */
    
    /**
     * Overriden method to prevent the title from being reset.
     */
    public void setDialogTitle( String title )
    {
    	// Keep this dialog from setting the title later.
    	setTitle = false;
    	// Calls super directly; setTitle drops to false so later type titles never overwrite a
    	// caller's title.
    	super.setDialogTitle( title );
    }
    
    /**
     * Overriden method to prevent the directory from being reset.
     */
    public void setCurrentDirectory(File dir)
    {
    	// Keep this dialog from setting the directory later.
    	setDirectory = false;
    	// Every call, including those inside the show methods, clears setDirectory, so once a
    	// directory is applied it is not reapplied on later shows.
    	super.setCurrentDirectory( dir );
    }
    
    private String saveDialog( String titles[], String name )
    {
    	if (name != null)
    	{
			StringBuffer filename = new StringBuffer();
			filename.append(name);
			String fileExtension = getFileExtension();
    	    // With XML selected, "order" becomes "order.xml" while "order.xml" is left unchanged.
    	    if (fileExtension != null && !filename.toString().endsWith(fileExtension))
    	    {
    	    	filename.append(fileExtension);
    	    }
    	    setSelectedFile( new File(filename.toString()) );
    	}
    	else
    	{
    		setSelectedFile(null);
    	}
    	return saveDialog( titles );
    }
    
    private String saveDialog( String titles[] )
    {
    	// Directories not supported for save as dialog.
		setFileSelectionMode( FILES_ONLY );

    	if( setDirectory )
		{
			setCurrentDirectory( currentDirectory );
		}
		
		if( setTitle && (index >= 0 && index <= titles.length) )
		{
			super.setDialogTitle( titles[index] );
		}
		int result = showSaveDialog( parent );
		if( result == JFileChooser.APPROVE_OPTION )
		{
			File selectedFile = getSelectedFile();
			if( selectedFile != null )
			{
				currentDirectory = selectedFile;
				String filename = selectedFile.getPath();
				// if no extension exists on the selected file.
				if( selectedFile.getName().indexOf(".") == -1 )
				{
					if( getFileExtension() != null )
					{
						filename = filename + getFileExtension();
					}
				}
				return filename;
			}
		}
		
		return null;
    }
    
    /** Sets up the intial dialog directory. */
    private void setInitialDirectory( int type )
    {
    	String dir;
    	// If it is license. get license from licenses dir
    	if (type == LICENSE)
		{
    		dir = StudioUtils.LICENSES_LOCATION;
		}
    	//Else check for the default java property or finaly the projects dir
		else
		{
		    // The project.home system property overrides the default projects location.
		    dir = System.getProperty("project.home", StudioUtils.PROJECTS_LOCATION);
		}
    	// Set to absolute path
    	currentDirectory = new File((new File(dir)).getAbsolutePath());
    	super.setCurrentDirectory( currentDirectory );
    }
    
    /**
     * Sets the file filters according to the current bitmask.
     */
    private void setFileFilters(int choosableTypes, int type)
    {
        // the default type is always choosable.
		choosableTypes = choosableTypes | type;
        
        // Filters are added in this order, not in bit order, so XSLT appears after the schema
        // types in the filter list.
        if((choosableTypes & XML) != 0)
        {
        	// The literal indexes are the positions in fileExtensions and descriptions for each
        	// bit, e.g. XML_SCHEMA 128 is index 7.
        	addSingleFilter(1, type == XML );
        }
        if((choosableTypes & WSDL) != 0)
        {
        	addSingleFilter(2, type == WSDL );
        }
        if((choosableTypes & XML_SCHEMA) != 0)
        {
        	addSingleFilter(7, type == XML_SCHEMA );
        }
        if((choosableTypes & DTD) != 0)
        {
        	addSingleFilter(4, type == DTD );
        }
        if((choosableTypes & EMBEDDED_DTD) != 0)
        {
        	addSingleFilter(5, type == EMBEDDED_DTD );
        }
        if((choosableTypes & XDR) != 0)
        {
        	addSingleFilter(6, type == XDR );
        }
        if((choosableTypes & XSLT) != 0)
        {
        	addSingleFilter(3, type == XSLT );
        }
        if((choosableTypes & CS_PROJECT) != 0)
        {
        	addSingleFilter(8, type == CS_PROJECT );
        }
        if((choosableTypes & LICENSE) != 0)
        {
        	addSingleFilter(9, type == LICENSE );
        }
        if((choosableTypes & MAP) != 0)
        {
        	addSingleFilter(10, type == MAP );
        }        
        if((choosableTypes & JAVA) != 0)
        {
        	addSingleFilter(11, type == JAVA );
        }
        if((choosableTypes & WSAR) != 0)
        {
        	addSingleFilter(12, type == WSAR );
        }
        if((choosableTypes & WAR) != 0)
        {
        	addSingleFilter(13, type == WAR );
        }
		if((choosableTypes & TEXT) != 0)
		{
			addSingleFilter(14, type == TEXT );
		}
		if((choosableTypes & EXCEL) != 0)
		{
			addSingleFilter(15, type == EXCEL );
		}
		if((choosableTypes & CSV) != 0)
		{
			addSingleFilter(16, type == CSV );
		}
        
        // Add a multifile filter if more than one filter is added.
        if( filters.size() > 1 )
        {
	        MultiFileFilter fileFilter = new MultiFileFilter(filters);
	        addChoosableFileFilter( fileFilter );
        }
    }
    
    // gets the file extension for the selected index. 
	// returns null if one doesn't exist.  The dot is before the extension.
	private String getFileExtension()
	{
		// Indexes 5 and 6 share the "xml" extension with index 1, so those types also save as
		// ".xml".
		if( index >= 0 && index <= fileExtensions.length && fileExtensions[index].length() != 0 )
		{
			return "." + fileExtensions[index];
		}
		
		return null;	
	}
	
	/**
	 * Adds a single file filter to the list of allowable filters and the list
	 * of filters.
	 * @param index the index of the filter in all of the filters arrays.
	 * @param setAsDefault - boolean that determines whether this filter is set as the default filter for this dialog. 
	 */
	private void addSingleFilter( int index, boolean setAsDefault )
	{
		FileFilter fileFilter = new FileFilter( fileExtensions[index], descriptions[index]);
        addChoosableFileFilter( fileFilter );
        filters.add(fileFilter);
        
		// set as the default filter.
        if( setAsDefault )
        {
	        setFileFilter(fileFilter);
	        // Sets the field, not the parameter, so the default type drives the titles and
	        // extensions; with several defaults the last one wins.
	        this.index = index;
        }
	}
   
    /**
     * Sets some familiar settings on this dialog.
     */
	private void setLookAndFeel()
	{
		Dimension d = new Dimension(WIDTH, HEIGHT);
		setSize(d);
		setMinimumSize(d);
		setPreferredSize(d);
		// Single selection is required because the show methods return only getSelectedFile.
		setMultiSelectionEnabled(false);
	}
	
}
