/*
 * Keeps an in-memory picture of a launcher project: single-path slots and multi-path lists keyed
 * by FileType, the current task node with its new and previous Info, and a list of files to
 * package into the WSAR. setFile and setFileSelected route a path to its slot or list. Setting a
 * WSDL while no service name is known parses that WSDL for a service name, which getService and
 * toString then report. getFile reads a slot or one list entry, getFiles hands back the live list,
 * and removeFile clears the slots and list entries equal to a path. The listener, save, login and
 * completion callbacks do nothing here.
 */
package com.jalmedex.capestudio.common.launcher;

import com.jalmedex.capestudio.common.checker.FileChecker;
import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.DOMContentFactory;
import com.jalmedex.capestudio.common.xml.io.DOMFile;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.capestudio.common.xml.util.DOMUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class LauncherCallBackImpl
	implements LauncherCallBack
{
	/**
	 * Used only by setServiceNameFromFileContents, to log a WSDL that could not be parsed.
	 */
	private static final Logger logger = LogControl.getLogger(LauncherCallBackImpl.class);
	
	/**
	 * Project name; getService falls back to it when no service name was read from a WSDL.
	 */
	protected String name;
	protected String appname;
	/**
	 * Filled from the WSDL only while null, so the first WSDL set wins until resetServiceName
	 * clears it.
	 */
	protected String servicename;
	protected String directory;
	protected String wsdl;
	protected String wsdldoc;
	protected String map;
	protected String wsml;
	protected String serverjar;
	protected String ejbserverjar;
	protected String idlstubsjar;
	protected String clientjar;
	protected String clientjspwar;
	protected String wsar;
	protected String wsappxml;
	protected String xmlFile;
	protected String clientvbp;
	/**
	 * Task state: addTask sets oldDCInfo to null, setTask makes old and new the same Info, and
	 * updateTask(Info, Info) changes the Infos but keeps this node.
	 */
	protected Node antNode;
	protected Info dcInfo;
	protected Info oldDCInfo;

	/**
	 * Multi-path lists, kept in insertion order; setFile and setFileSelected skip a path already
	 * present (equals comparison), so each path appears at most once.
	 */
	protected ArrayList javaBeanJars = new ArrayList();
	protected ArrayList transforms = new ArrayList();
	protected ArrayList schemas = new ArrayList();
	protected ArrayList requiredJars = new ArrayList();
	protected ArrayList cobolFiles = new ArrayList();
	protected ArrayList junitTestClasses = new ArrayList();
	
	/**
	 * Paths queued for the WSAR, held with forward slashes and without duplicates.
	 */
	protected List defaultPackageFiles = new ArrayList();
	
	protected FileChecker fileChecker = new FileChecker();
	
	// the parent frame
	protected JFrame parentFrame;


	/**
	 * Single slots return their field, which may be null. Most lists return their first entry, but
	 * XSLT returns the last one added; with transforms [a.xsl, b.xsl] the result is b.xsl. An
	 * empty list or an unmatched type gives null.
	 */
	public String getFile(FileType ft)
	{
		if (ft == FileType.WSDL)
		{
			return wsdl;
		}
		else if (ft == FileType.WSDL_DOC)
		{
			return wsdldoc;
		}
		else if (ft == FileType.MAP)
		{
			return map;
		}
		else if (ft == FileType.WSML)
		{
			return wsml;
		}
		else if (ft == FileType.XML)
		{
			return xmlFile;
		}
		else if (ft == FileType.SERVER_JAR)
		{
			return serverjar;
		}
		else if (ft == FileType.EJB_SERVER_JAR)
		{
			return ejbserverjar;
		}
		else if (ft == FileType.IDL_STUBS_JAR)
		{
			return idlstubsjar;
		}
		else if (ft == FileType.CLIENT_JAR)
		{
			return clientjar;
		}
		else if (ft == FileType.CLIENT_JSP_WAR)
		{
			return clientjspwar;
		}
		else if (ft == FileType.WSAR)
		{
			return wsar;
		}
		else if (ft == FileType.WSAPP_XML)
		{
			return wsappxml;
		}
		else if (ft == FileType.CLIENT_VBP)
		{
			return clientvbp;
		}
		else if ((ft == FileType.JAVA_BEAN_JAR) && (!javaBeanJars.isEmpty()))
		{
			return (String)javaBeanJars.get(0);
		}
		else if ((ft == FileType.XSLT) && (!transforms.isEmpty()))
		{
			return (String)transforms.get(transforms.size() - 1);
		}
		else if ((ft == FileType.SCHEMA) && (!schemas.isEmpty()))
		{
			return (String)schemas.get(0);
		}
		else if ((ft == FileType.REQUIRED_JAR) && (!requiredJars.isEmpty()))
		{
			return (String)requiredJars.get(0);
		}
		else if ((ft == FileType.COBOL) && (!cobolFiles.isEmpty()))
		{
			return (String)cobolFiles.get(0);
		}
		else if ((ft == FileType.JUNIT_TEST_CLASS) && (!junitTestClasses.isEmpty()))
		{
			return (String)junitTestClasses.get(0);
		}
		return null;
	}

	
	/**
	 * Returns the live field, so a caller's edits change this project's state; an unmatched type
	 * gets a fresh empty list, and edits to it are lost.
	 */
	public List getFiles(FileType ft)
	{
		if (ft == FileType.JAVA_BEAN_JAR)
		{
			return javaBeanJars;
		}
		else if (ft == FileType.XSLT)
		{
			return transforms;
		}
		else if (ft == FileType.SCHEMA)
		{
			return schemas;
		}
		else if (ft == FileType.REQUIRED_JAR)
		{
			return requiredJars;
		}
		else if (ft == FileType.COBOL)
		{
			return cobolFiles;
		}
		else if (ft == FileType.JUNIT_TEST_CLASS)
		{
			return junitTestClasses;
		}
		return new ArrayList();
	}

	public void addWSDL(String wsdl)
	{
		this.wsdl = wsdl;
	}

	public void resetServiceName()
	{
		servicename = null;
	}

	/**
	 * A WSDL path also triggers a service-name lookup, but only when the path is non-null and no
	 * name is held yet. List types append the path unless an equal one is already there;
	 * ArrayList.indexOf matches null too, so null can be stored once.
	 */
	public void setFile(FileType ft, String s)
	{
		if (ft == FileType.WSDL)
		{
			wsdl = s;
			if ((s != null) && (servicename == null))
			{
				setServiceNameFromFileContents(s);
			}
		}
		else if (ft == FileType.WSDL_DOC)
		{
			wsdldoc = s;
		}
		else if (ft == FileType.MAP)
		{
			map = s;
		}
		else if (ft == FileType.WSML)
		{
			wsml = s;
		}
		else if (ft == FileType.XML)
		{
			xmlFile = s;
		}
		else if (ft == FileType.SERVER_JAR)
		{
			serverjar = s;
		}
		else if (ft == FileType.EJB_SERVER_JAR)
		{
			ejbserverjar = s;
		}		
		else if (ft == FileType.IDL_STUBS_JAR)
		{
			idlstubsjar = s;
		}
		else if (ft == FileType.CLIENT_JAR)
		{
			clientjar = s;
		}
		else if (ft == FileType.CLIENT_JSP_WAR)
		{
			clientjspwar = s;
		}
		else if (ft == FileType.WSAR)
		{
			wsar = s;
		}
		else if (ft == FileType.WSAPP_XML)
		{
			wsappxml = s;
		}
		else if (ft == FileType.CLIENT_VBP)
		{
			clientvbp = s;
		}
		else if ((ft == FileType.JAVA_BEAN_JAR))
		{
			if (!(javaBeanJars.indexOf(s) != -1))
			{
				javaBeanJars.add(s);
			}
		}
		else if ((ft == FileType.XSLT))
		{
			if (!(transforms.indexOf(s) != -1))
			{
				transforms.add(s);
			}
		}
		else if ((ft == FileType.SCHEMA))
		{
			if (!(schemas.indexOf(s) != -1))
			{
				schemas.add(s);
			}
		}
		else if ((ft == FileType.REQUIRED_JAR))
		{
			if (!(requiredJars.indexOf(s) != -1))
			{
				requiredJars.add(s);
			}
		}
		else if ((ft == FileType.COBOL))
		{
			if (!(cobolFiles.indexOf(s) != -1))
			{
				cobolFiles.add(s);
			}
		}
		else if ((ft == FileType.JUNIT_TEST_CLASS))
		{
			if (!(junitTestClasses.indexOf(s) != -1))
			{
				junitTestClasses.add(s);
			}
		}
	}

	/**
	 * Same routing as setFile, except there is no XML branch, so FileType.XML is ignored here.
	 */
	public void setFileSelected(FileType ft, String s)
	{
		if (ft == FileType.WSDL)
		{
			wsdl = s;
			if ((s != null) && (servicename == null))
			{
				setServiceNameFromFileContents(s);
			}
		}
		else if (ft == FileType.WSDL_DOC)
		{
			wsdldoc = s;
		}
		else if (ft == FileType.MAP)
		{
			map = s;
		}
		else if (ft == FileType.WSML)
		{
			wsml = s;
		}
		else if (ft == FileType.SERVER_JAR)
		{
			serverjar = s;
		}
		else if (ft == FileType.EJB_SERVER_JAR)
		{
			ejbserverjar = s;
		}		
		else if (ft == FileType.IDL_STUBS_JAR)
		{
			idlstubsjar = s;
		}
		else if (ft == FileType.CLIENT_JAR)
		{
			clientjar = s;
		}
		else if (ft == FileType.CLIENT_JSP_WAR)
		{
			clientjspwar = s;
		}
		else if (ft == FileType.WSAR)
		{
			wsar = s;
		}
		else if (ft == FileType.WSAPP_XML)
		{
			wsappxml = s;
		}
		else if (ft == FileType.CLIENT_VBP)
		{
			clientvbp = s;
		}
		else if ((ft == FileType.JAVA_BEAN_JAR))
		{
			if (!(javaBeanJars.indexOf(s) != -1))
			{
				javaBeanJars.add(s);
			}
		}
		else if ((ft == FileType.XSLT))
		{
			if (!(transforms.indexOf(s) != -1))
			{
				transforms.add(s);
			}
		}
		else if ((ft == FileType.SCHEMA))
		{
			if (!(schemas.indexOf(s) != -1))
			{
				schemas.add(s);
			}
		}
		else if ((ft == FileType.REQUIRED_JAR))
		{
			if (!(requiredJars.indexOf(s) != -1))
			{
				requiredJars.add(s);
			}
		}
		else if ((ft == FileType.COBOL))
		{
			if (!(cobolFiles.indexOf(s) != -1))
			{
				cobolFiles.add(s);
			}
		}
		else if ((ft == FileType.JUNIT_TEST_CLASS))
		{
			if (!(junitTestClasses.indexOf(s) != -1))
			{
				junitTestClasses.add(s);
			}
		}
	}

	/**
	 * Null returns at once with nothing changed. Otherwise each slot is compared separately, so a
	 * path held in several slots is cleared from all of them. The result is always true.
	 */
	public boolean removeFile(String filename)
	{
		if (filename == null)
		{
			return true;
		}

		if (filename.equals(wsdl))
		{
			wsdl = null;
		}
		if (filename.equals(wsdldoc))
		{
			wsdldoc = null;
		}
		if (filename.equals(map))
		{
			map = null;
		}
		if (filename.equals(wsml))
		{
			wsml = null;
		}
		if (filename.equals(serverjar))
		{
			serverjar = null;
		}
		if (filename.equals(ejbserverjar))
		{
			ejbserverjar = null;
		}
		if (filename.equals(idlstubsjar))
		{
			idlstubsjar = null;
		}
		if (filename.equals(clientjar))
		{
			clientjar = null;
		}
		if (filename.equals(clientjspwar))
		{
			clientjspwar = null;
		}
		if (filename.equals(wsar))
		{
			wsar = null;
		}
		if (filename.equals(wsappxml))
		{
			wsappxml = null;
		}
		if (filename.equals(clientvbp))
		{
			clientvbp = null;
		}

		// List.remove(Object) drops only the first equal entry, which is enough because setFile
		// never stores a path twice.
		javaBeanJars.remove(filename);
		transforms.remove(filename);
		schemas.remove(filename);
		requiredJars.remove(filename);
		cobolFiles.remove(filename);

		return true;
	}

	/**
	 * No properties are kept; every key gives null.
	 */
	public String getProperty(String s)
	{
		return null;
	}

	public String getProjectName()
	{
		return name;
	}

	public void setProjectName(String name)
	{
		this.name = name;
	}

	public String getProjectDirectory()
	{
		return directory;
	}

	public void setProjectDirectory(String directory)
	{
		this.directory = directory;
	}

	public Node getTaskAntNode()
	{
		return antNode;
	}

	public Info getTaskInfo()
	{
		return dcInfo;
	}

	public Info getOldTaskInfo()
	{
		return oldDCInfo;
	}

	public void addTask(Node task, Info info)
	{
		addTask(task, info, true);
	}

	/**
	 * The boolean is ignored. A null oldDCInfo marks a task that has no earlier Info.
	 */
	public void addTask(Node task, Info info, boolean b)
	{
		antNode = task;
		dcInfo = info;
		oldDCInfo = null;
	}

	/**
	 * Old and new Info are the same object, so the task counts as loaded rather than changed.
	 */
	public void setTask(Node task, Info info)
	{
		antNode = task;
		dcInfo = info;
		oldDCInfo = info;

	}
	public void updateTask(Node task, Info info)
	{
		antNode = task;
		dcInfo = info;
	}

	/**
	 * Leaves antNode as it was; only the Infos are replaced.
	 */
	public void updateTask(Info oldinfo, Info info)
	{
		dcInfo = info;
		oldDCInfo = oldinfo;
	}

	public void updateTask(Node node, Info oldinfo, Info info)
	{
		antNode = node;
		dcInfo = info;
		oldDCInfo = oldinfo;
	}

	/**
	 * Falls back in order: servicename, then project name, then "untitled". With no WSDL name and
	 * project "Orders" the result is "Orders"; with both null it is "untitled".
	 */
	public String getService()
	{
		if (servicename != null)
		{
			return servicename;
		}
		else if (name != null)
		{
			return name;
		}
		else
		{
			return "untitled";
		}
	}

	public void addProjectListener(ProjectListener pl)
	{
	}
	
	public void removeProjectListener(ProjectListener pl)
	{
	}

	public void saveProject()
		throws java.io.IOException
	{
	}

	/**
	 * Opens the file as a DOM and looks for a service element in the WSDL 1.1 namespace under the
	 * document element. DOM getAttribute yields an empty string for a missing attribute, so the
	 * length check keeps servicename null in that case. Any exception is logged and swallowed, so
	 * the caller still keeps the WSDL path.
	 */
	private void setServiceNameFromFileContents(String filename)
	{
		try
		{
			DOMFile domFile = XMLOpener.openDOMFile(filename);
			DOMContent content = DOMContentFactory.newDOMContent(domFile);

			Element el = DOMUtils.findNode("service",
										   "http://schemas.xmlsoap.org/wsdl/", null,
										   content.getDOM().getDocumentElement(), false);
			if (el != null)
			{
				String name = el.getAttribute("name");
				if ((name != null) && (name.length() != 0))
				{
					servicename = name;
				}
			}
		}
		catch (Exception e)
		{
			logger.error( "Error when setServiceNameFromFileContents : " + filename , e);
		}
	}

	/**
	 * Builds a CRLF-separated outline with indented entries. Section headings such as Java Client
	 * are printed even when their slot or list is empty.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		if (servicename != null)
		{
			sb.append(servicename);
		}
		if (wsdl != null)
		{
			sb.append("\r\n  " + wsdl);
		}
		if (wsdldoc != null)
		{
			sb.append("\r\n  " + wsdldoc);
		}
		sb.append("\r\n  + Server Implementation");
		if (serverjar != null)
		{
			sb.append("\r\n       " + serverjar);
		}
		if (ejbserverjar != null)
		{
			sb.append("\r\n       " + ejbserverjar);
		}
		if (map != null)
		{
			sb.append("\r\n       " + map);
		}
		if (wsml != null)
		{
			sb.append("\r\n       " + wsml);
		}
		if (idlstubsjar != null)
		{
			sb.append("\r\n       " + idlstubsjar);
		}
		// The list fields start as empty lists and are never reassigned here, so these null checks
		// always pass and their headings are always printed.
		if(cobolFiles != null)
		{
			sb.append("\r\n      + Cobol Implementation");
			for(int i=0; i<cobolFiles.size(); i++)
			{				
				sb.append("\r\n           " + cobolFiles.get(i));		
			}
		}
			sb.append("\r\n      + Required Jars");
		if(requiredJars != null)
		{
			for(int i = 0; i< requiredJars.size(); i++)
			{
				sb.append("\r\n           " + requiredJars.get(i));		
			}
		}
		
		sb.append("\r\n  + Java Client");
		if (clientjar != null)
		{
			sb.append("\r\n       " + clientjar);
		}
		
		sb.append("\r\n  + Web Client");
		if (clientjspwar != null)
		{
			sb.append("\r\n       " + clientjspwar);
		}
		
		sb.append("\r\n  + Visual Basic Client");
		if (clientvbp != null)
		{
			sb.append("\r\n       " + clientvbp);
		}
		
		sb.append("\r\n  + Transformations");
		if (transforms != null)
		{   
			for(int i=0; i<transforms.size(); i++)
			{
				sb.append("\r\n       " + transforms.get(i));
			}
		}
		sb.append("\r\n      + schemas");
		if (schemas != null)
		{   
			for(int i=0; i<schemas.size(); i++)
			{
				sb.append("\r\n           " + schemas.get(i));
			}
		}		 
		return sb.toString();
	}

	public void clearTask()
	{
		antNode = null;
		dcInfo = null;
		oldDCInfo = null;
	}

	public void refresh()
	{
	}
	
	public void addFileToWSAR(String newFile)
	{
		addFilesToWSAR(new String[]{newFile});
	}
	
	/**
	 * For each path, collapses the first doubled separator into one, then turns every backslash
	 * into a forward slash. On Windows C:\dir\\x.xsd becomes C:\dir\x.xsd and then C:/dir/x.xsd;
	 * on Unix a//b becomes a/b. Only the first doubled separator is collapsed.
	 */
	public void addFilesToWSAR(String[] newFiles)
	{
		// for windows Path
		String newFileName = null;
		String doublefilesep = File.separator + File.separator;
		StringBuffer filenameBuf = null;
		
		for (int filesIndex = 0; filesIndex < newFiles.length; filesIndex++)
		{
			
			newFileName = newFiles[filesIndex];
			
			int index = newFileName.indexOf(doublefilesep);
			if(index != -1){
				
				filenameBuf = new StringBuffer(newFileName);
				filenameBuf.replace(index , index + 2, File.separator);
				newFileName =  filenameBuf.toString();				
				
			}	
			
			newFileName=newFileName.replace('\\', '/');
							
			// process the new files
			if (!newFileName.startsWith("http:") &&
				!defaultPackageFiles.contains(newFileName)
			    && newFileName != null && newFileName.length()>0)
			{				
				defaultPackageFiles.add(newFileName);
			}
			
		}
		
	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public List getFilesInWSAR()
	{
		return defaultPackageFiles; 
	}
	
	public void clearFilesInWSAR()
	{
		defaultPackageFiles.clear();
	}
	

	public void addLogin(java.lang.String server, java.lang.String username, java.lang.String password)
	{
		
	}

	/**
	 * No logins are stored: addLogin discards its arguments and this always returns null.
	 */
	public java.util.Vector getLoginList()
	{
		return null;
	}

	public JFrame getParentFrame()
	{
		return parentFrame;
	}

	public void setParentFrame(JFrame parent)
	{
		parentFrame = parent;
	}

	public String getAppName()
	{
		return appname;
	}

	public void setAppName(String name)
	{
		appname = name;
	}

	public void wsdlGenDone()
	{
	}

	public void wsdlGenCorbaDone()
	{
	}
	
	
	public void packageDone()
	{
	}

	public void deployServiceDone()
	{
	}

	public void deployClientDone()
	{
	}

	public void javaserverGenDone()
	{
	}

	public void webclientGenDone()
	{
	}
	
	/**
	 * Hands the file and its target to the shared fileChecker, which getFileChecker exposes.
	 */
	public void addFileToCheck(File file, Object target)
	{
		fileChecker.add(file, target);
	}
	
	public FileChecker getFileChecker()
	{
		return fileChecker;
	}
}
