package com.jalmedex.capestudio.xsltmapper.xpression;

import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.capestudio.xsltmapper.templates.TemplateGenerator;
import com.jalmedex.capestudio.xsltmapper.util.Location;

import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Computes relative paths and all possible relative paths between two locations.
 */

public class XPression {
	
	private Document sourceDOM;
	private TemplateGenerator templateGenerator;
	
	//to control the output method, fully qualified absolute path or always compute relative path
	private boolean abspathout;
	
	//the delimiter to seperate between each level in xpath
	private String delimiter = "/";
	
	//Hide the default constructor - do not allow semi-initialisation
	private XPression()	{
	}
	
	public XPression(Document sourceDOM,TemplateGenerator g, boolean absxpath) {
		this.sourceDOM=sourceDOM;
		this.templateGenerator=g;
		this.abspathout =absxpath;
	}
	
	/**
	 * This method compares 2 nodes and returns the path to get from the
	 * node denoted by currentnode to the node selectedNode
	 */
	public String relativePath(Location selectednode,Location currentnode)throws MapperException {
		int level=0;
		
		//trivial case	
		if (currentnode.equals(selectednode)) return ".";
		
		//skip the leading levels that both paths share, i.e. that have
		//the same definition
		int size=currentnode.getSize();
		// The loop relies on the paths diverging before either runs out; identical definitions all
		// the way down an unequal pair would index past the end of the shorter location.
		while ( currentnode.getDefinition(level)==
				  selectednode.getDefinition(level) )
			level++;
		//level is now the level at which both paths diverge i.e. not equal
		
		String nodename=currentnode.getName();
		// size is decremented but not read afterwards; the loops below use getSize() directly.
		size--;
		
		StringBuffer xpath=new StringBuffer();
		
		// Climb with ".." from the deepest level of currentnode up to the divergence level, one
		// step per level that has a path.
		for (int loop=currentnode.getSize()-1;loop>=level;loop--)
		{
			// skip levels without a path
			if ( currentnode.getPath(loop) != null )  
			{
				if (xpath.length()!= 0) xpath.append(delimiter);
				xpath.append("..");
			}
		}
				
		// Then descend from the divergence level to selectednode, naming each level that has a
		// path.
		for (int loop2=level;loop2<selectednode.getSize();loop2++)
		{
			// skip levels without a path
			if ( selectednode.getPath(loop2) != null ) 
			{
				if (xpath.length()!= 0) xpath.append(delimiter);
				addName(selectednode,loop2,xpath); 
			}
		}
		
		return xpath.toString();
	}//relativePath()
	
	public Vector allPaths(Location selectednode,Location currentnode)throws MapperException{
		return allPaths(selectednode,currentnode,abspathout);
	}
	
	/**
	 * This method compares 2 nodes and based on them and the values in the 
	 * two vectors of definitions and occurrence rules returns all 
	 * possible paths from the source to the target
	 */
	public Vector allPaths(Location selectednode,Location currentnode, boolean abspathout) throws MapperException{
		
		// The shortest relative path comes first in the vector; an empty result is left out.
		String minpath=relativePath(selectednode,currentnode);
		
		Vector pathvector=new Vector();
		int i=0;
		StringBuffer xpath=new StringBuffer();
		
		// only add the shortest relative path if it is not empty
		if (!minpath.equals(""))
			pathvector.add(0,minpath);
		
		//find which ancestors are from an occurence rule >1. other ancestors must not be included as they are not possible paths in the source
		for (i=0;(i<currentnode.getSize() && i<selectednode.getSize()) &&
					currentnode.getDefinition(i).equals(selectednode.getDefinition(i));i++) {
			// Only ancestors shared by both locations whose occurrence rule is 4 or 5 give an
			// extra path, climbing to that ancestor and descending again.
			if (currentnode.occurrenceRules(i)==Location.ZERO_OR_MORE ||
				currentnode.occurrenceRules(i)==Location.ONE_OR_MORE ) {
				int q;
				
				// Unlike relativePath, each ".." is followed by the delimiter, so the descent can
				// be appended directly.
				for (q=currentnode.getSize()-1;q>=i;q--)
				{
					// skip levels without a path
					if ( currentnode.getPath(q) != null )  
					{
						xpath.append("..");
						xpath.append(delimiter);
					}
				}//for (q=
				
				// Stops one short of the last level so the final name is written without a
				// trailing delimiter; the last level is written even if its path is null.
				for (q=i;q<selectednode.getSize()-1;q++) {
					// skip levels without a path
					if ( selectednode.getPath(q) != null ) 
					{
						addName(selectednode,q,xpath);
						xpath.append(delimiter);
					}
				}//for (q=
				
				addName(selectednode,q,xpath);
				
				pathvector.addElement(xpath.toString());
			}//if ((selectednode
			// The buffer is cleared on every shared level, matched or not, so each candidate path
			// starts empty.
			xpath.setLength(0);
		}//for (i=0

		//also provide the full absolute xpath if requested
		
		if (abspathout) {
			// The absolute path is built like absolutePath(), but MapperException propagates here
			// instead of being printed.
			xpath.append("/");
			int q;
			for (q=0;q<selectednode.getSize()-1;q++) {
				if ( selectednode.getPath(q) != null ) 
				{
					addName(selectednode,q,xpath);
					xpath.append(delimiter);
				}
			}
			addName(selectednode,q,xpath);
			pathvector.addElement(xpath.toString());
		}
		
		return pathvector;
	}//allPaths(()
	
	private void addName(final Location loc,final int number, final StringBuffer xpath) throws MapperException {

		// Types 3 and 4 are written with a leading "@".
		int type = loc.getType(number);

		// types 3 and 4 are written with the attribute prefix
		if (type == Location.ATTRIBUTE || type == Location.ANY_ATTRIBUTE) xpath.append("@");	
		
		String name=null;
		// Names starting with "xml:" already carry their prefix, so no namespace prefix is added
		// for them.
		if (loc.getPath(number) != null && !loc.getPath(number).startsWith("xml:")) {
			if( loc.getNameSpace(number) != null ) {
				name = templateGenerator.getNamespacePrefix(loc.getNameSpace(number));
				xpath.append(name);
				xpath.append(":");
			}
		}
		
		// A null path appends the text "null"; callers skip null levels except for the last one.
		xpath.append(loc.getPath(number));
	}
	
	/**
	 * This method returns the absolute path of the element represented by
	 * the location that is passed in as a parameter
	 */
	public String absolutePath(Location selectednode) {
		StringBuffer path=new StringBuffer();
		
		//an absolute path always starts at the document root
		path.append("/");
		
		// A MapperException is only printed, so the caller gets whatever part of the path was
		// built before it.
		try {
			int i;
			for (i=0;i<selectednode.getSize()-1;i++) {
				// skip levels without a path
				if ( selectednode.getPath(i) != null ) 
				{
					addName(selectednode,i,path);
					path.append(delimiter);
				}
			}
			// The last level is appended without a trailing delimiter and even when its path is
			// null.
			addName(selectednode,i,path);
		}
		catch (MapperException ex) {ex.printStackTrace();}
		
		return path.toString();
	}

}
