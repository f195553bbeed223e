package com.jalmedex.tools.packager;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Zip;
import org.apache.tools.ant.types.ZipFileSet;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds a WSAR archive with Ant's zip task and describes the build as the Ant node
 * &lt;zip destfile="..."&gt;&lt;zipfileset dir="..." includes="..."/&gt;...&lt;/zip&gt;, one file set per
 * file, which the project keeps as its packaging task; reads such a node back.
 */
public class WsarAntHelper {

	private String wsarPath;

	public WsarAntHelper() {
	}

	public WsarAntHelper(String wsarPath) {
		this.wsarPath = wsarPath;
	}

	/**
	 * Zips the files (paths) flat into the archive and returns the zip node.
	 */
	public Node create(Vector files) throws Exception {
		// Each call builds its own initialised Ant project, which the zip task needs before it can
		// execute.
		Project project = new Project();
		project.init();
		Zip zip = new Zip();
		zip.setProject(project);
		zip.setTaskName("zip");
		zip.setDestFile(new File(wsarPath));

		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element zipNode = doc.createElement("zip");
		zipNode.setAttribute("destfile", wsarPath);
		for (int i = 0; i < files.size(); i++) {
			// The path is made absolute so getParentFile is never null for a bare name: "a.txt"
			// gets the working directory as dir and "a.txt" as includes.
			File file = new File((String) files.elementAt(i)).getAbsoluteFile();
			ZipFileSet set = new ZipFileSet();
			set.setDir(file.getParentFile());
			set.setIncludes(file.getName());
			zip.addZipfileset(set);

			Element setNode = doc.createElement("zipfileset");
			setNode.setAttribute("dir", file.getParent());
			setNode.setAttribute("includes", file.getName());
			zipNode.appendChild(setNode);
		}
		// The archive is written only here, after every set is added. If execute throws, no node
		// is returned.
		zip.execute();
		return zipNode;
	}

	/**
	 * getAttribute gives the empty string, not null, when destfile is missing.
	 */
	public String getOutputFilename(Node zipNode) {
		return ((Element) zipNode).getAttribute("destfile");
	}

	/**
	 * The file paths of the node's file sets (dir + separator + includes).
	 */
	public Vector getInputFiles(Node zipNode) {
		Vector files = new Vector();
		// getElementsByTagName walks all descendants in document order, so the paths come back in
		// the order create wrote them.
		NodeList sets = ((Element) zipNode).getElementsByTagName("zipfileset");
		for (int i = 0; i < sets.getLength(); i++) {
			Element set = (Element) sets.item(i);
			// For dir "/tmp/in" and includes "a.txt" this yields "/tmp/in/a.txt" with the Unix
			// separator.
			files.addElement(set.getAttribute("dir") + File.separator + set.getAttribute("includes"));
		}
		return files;
	}
}
