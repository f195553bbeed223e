package com.jalmedex.capestudio.common.gui.xhtml;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The XHTMLTagManager is responsible for managing the XHTML tags. It can
 * be used to open and close tags and it provides some information about
 * which tags are opened or will be closed according to the tags it has
 * opened and closed.
 *
 *
 */
public class XHTMLTagManager {

	private static Logger logger = LogControl.getLogger(XHTMLTagManager.class);

	/** The Hashtable that holds the opened tags. */
	private Hashtable tags;


	/**
	 * Creates an empty XHTMLTagManager object.
	 */
	public XHTMLTagManager() {
		tags = new Hashtable();
	}


	/**
	 * Removes all the opened tags from the manager.
	 */
	public void clear() {
		tags.clear();
	}


	/**
	 * Closes the tag in the manager.
	 *
	 * @param aTag	The tag to close in the manager as a string.
	 */
	public void close(String aTag) {
		if (aTag == null) return;

		if (logger.isDebugEnabled()) logger.debug("Closing Tag : " + aTag);

		// Closing tags are mapped to their opening tag before lookup, since the table is keyed by
		// opening tag text; an unmapped tag is ignored.
		String tempTag = (String) XHTMLConstants.CLOSE_TAGS.get(aTag);

		if (tempTag == null) return;

		if (tags.containsKey(tempTag)) {
			XHTMLTag openTag = (XHTMLTag) tags.get(tempTag);
			openTag.close();
		}
	}


	/**
	 * Gets the opened tags in the manager.
	 *
	 * @return	The collection of opened tags.
	 */
	public Object[] getOpenedTags() {
		// The Hashtable's enumeration order is unspecified, so the order of the returned names is
		// not the order in which the tags were opened.
		Enumeration enumeration = tags.elements();
		XHTMLTag tag = null;
		Vector openedTags = new Vector();

		while (enumeration.hasMoreElements()) {
			tag = (XHTMLTag) enumeration.nextElement();

			// Only tags opened before the selection and not closed inside it count as open at the
			// caret.
			if (tag.isOpened() && !tag.wasClosed() && !tag.isInterim())	openedTags.add(tag.getName());
		}

		this.debugTags("Opened Tags : ", openedTags);

		return openedTags.toArray();
	}


	public Object[] getOpenedAtStartTags() {
		Enumeration enumeration = tags.elements();
		XHTMLTag tag = null;
		Vector openedTags = new Vector();

		while (enumeration.hasMoreElements()) {
			tag = (XHTMLTag) enumeration.nextElement();

			// Every tag seen before the selection is listed, whether or not it was later closed.
			if (!tag.isInterim())	openedTags.add(tag.getName());
		}
		this.debugTags("Opened At Start Tags : ", openedTags);

		return openedTags.toArray();
	}


	public Object[] getOpenedAtEndTags() {
		Enumeration enumeration = tags.elements();
		XHTMLTag tag = null;
		Vector openedTags = new Vector();

		while (enumeration.hasMoreElements()) {
			tag = (XHTMLTag) enumeration.nextElement();

			// Lists tags still open at the end of the selection, including interim ones opened
			// inside it.
			if (tag.isOpened())	openedTags.add(tag.getName());
		}

		this.debugTags("Opened At End Tags : ", openedTags);

		return openedTags.toArray();
	}


	public void open(String aTag) {
		if (aTag == null) return;

		if (logger.isDebugEnabled()) logger.debug("Opening Tag : " + aTag);

		// Reopening a known tag keeps its existing closed and interim flags.
		if (tags.containsKey(aTag)) {
			XHTMLTag openTag = (XHTMLTag) tags.get(aTag);
			openTag.open();
		} else {
			tags.put(aTag, new XHTMLTag(aTag));
		}
	}


	public void openInterim(String aTag) {
		if (aTag == null) return;

		if (logger.isDebugEnabled()) logger.debug("Opening Interim Tag : " + aTag);

		if (tags.containsKey(aTag)) {
			XHTMLTag openTag = (XHTMLTag) tags.get(aTag);
			openTag.openInterim();
		} else {
			XHTMLTag xhtmlTag = new XHTMLTag(aTag);
			xhtmlTag.openInterim();
			tags.put(aTag, xhtmlTag);
		}
	}


	public void remove(String aTag) {
		if (aTag == null) return;

		if (logger.isDebugEnabled()) logger.debug("Removing Tag : " + aTag);

		// Like close, the closing tag is mapped to its opening tag, and the entry is dropped
		// entirely instead of being flagged.
		String tempTag = (String) XHTMLConstants.CLOSE_TAGS.get(aTag);

		if (tempTag == null) return;

		if (tags.containsKey(tempTag)) {
			tags.remove(tempTag);
		}
	}


	public int size() {
		return tags.size();
	}




	private void debugTags(String aText, Vector openedTags) {
		if (logger.isDebugEnabled()) {
			logger.debug("Opened Tags : " + tags.toString());
			logger.debug(aText + openedTags.toString());
		}
	}
}
