/*
 * Builds a WSAR archive from a list of file paths and returns the DOM node that WsarAntHelper
 * produces for it. An empty list, or an old output file that can't be deleted, is reported as an
 * exception whose text comes from the resource bundle.
 */
package com.jalmedex.tools.packager;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Node;

public class CreateWsarAction {

    private static final Logger logger = LogControl.getLogger(CreateWsarAction.class);

	private ResourceBundle resources;

	public CreateWsarAction(ResourceBundle resources) {
		this.resources = resources;
	}

	/**
	 * Returns the node from WsarAntHelper.create. The output path is made absolute before the
	 * helper sees it.
	 */
	public Node perform(Vector fileVector, String wsarname) throws Exception {
        
        Node zipNode = null;
        
        if (logger.isDebugEnabled())logger.debug("perform(Vector fileVector, String wsarname)");

        List filelist = new ArrayList(fileVector);

		if (filelist.size() > 0) {
			
	        File wsarfile = new File(wsarname);
	        // Any old archive at the same path is removed first, so a failed delete stops the
	        // build before anything is written.
	        if (wsarfile.exists()) {
	            if (logger.isInfoEnabled())logger.info("deleting old wsar file: " + wsarfile);
	            if (!wsarfile.delete()) {
	            	throw new Exception(resources.getString("create-wsar-exception-cant-delete-old"));
	            }
	        }
			
	        WsarAntHelper helper = new WsarAntHelper(wsarfile.getAbsolutePath());
	        zipNode = helper.create(fileVector);
	        
	        return zipNode;
	        		
		} else {
        	throw new Exception(resources.getString("create-wsar-exception-no-files"));
		}
		
	}

}
