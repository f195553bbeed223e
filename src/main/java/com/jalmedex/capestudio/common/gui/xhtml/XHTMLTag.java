package com.jalmedex.capestudio.common.gui.xhtml;

/**
 * The wrapper for the opening XHTML tag details. Two main
 * details are stored, the name of the tag and whether the tag was
 * closed, removed or opened.
 *
 *
 */
public class XHTMLTag {

	/** The open variable to store whether the tag is open or not. */
	private boolean isOpened;

	/** The close variable to store whether the tag was closed or not. */
	private boolean wasClosed;

	/** The interim variable to store whether the tag is interim or not. */
	private boolean isInterim;

	/** The tags name variable. */
	private String name;


	/**
	 * Creates an instance with the defines name.
	 */
	public XHTMLTag(String aName) {
		this.setName(aName);
		// A new tag always starts opened, not closed and not interim.
		this.open();
	}


	/**
	 * Gets the tags name variable.
	 *
	 * @return	The name as a string.
	 */
	public String getName() {
		return name;
	}


	/**
	 * Set the tags name.
	 *
	 * @param aName	The tag name as a string.
	 */
	public void setName(String aName) {

		name = aName;
	}


	/**
	 * Sets the closed variable to true.
	 */
	public void close() {
		wasClosed = true;
		// Closing leaves wasClosed set for good; a later open() sets isOpened again but wasClosed
		// stays true.
		isOpened = false;
	}


	/**
	 * Sets the open variable to true.
	 */
	public void open() {
		isOpened = true;
	}


	/**
	 * Sets the open interim variable to true.
	 */
	public void openInterim() {
		isInterim = true;
		// An interim tag is also marked open, so isOpened alone cannot tell it from a tag opened
		// before the selection.
		this.open();
	}


	/**
	 * Returns whether or not the tag is open or not.
	 *
	 * @return true is it is open or false if not.
	 */
	public boolean isOpened() {
		return this.isOpened;
	}


	/**
	 * Returns whether or not the tag was closed or not.
	 *
	 * @return true is it was cosed or false if not.
	 */
	public boolean wasClosed() {
		return this.wasClosed;
	}


	/**
	 * Returns whether or not the tag is interim or not.
	 *
	 * @return true is it is interim or false if not.
	 */
	public boolean isInterim() {
		return this.isInterim;
	}


	/**
	 * Compares the current tag against the passed in one.
	 *
	 * @param aXhtmlTag	The specified object being compared.
	 * @return	true is the tags match or false if not.
	 */
	public boolean equals(Object aXhtmlTag) {
		if (aXhtmlTag == null) return false;
		if (!(aXhtmlTag instanceof XHTMLTag)) return false;

		XHTMLTag tag = (XHTMLTag) aXhtmlTag;

		if (name == null) {
			if (tag.getName() != null) return false;
		} else {
			// A non-null name compared with a tag whose name is null throws a NullPointerException
			// here rather than returning false.
			if (name.compareTo(tag.getName()) != 0) return false;
		}

		// Two tags with the same name are equal only when all three state flags also match.
		if (isOpened != tag.isOpened()) return false;
		if (wasClosed != tag.wasClosed()) return false;
		if (isInterim != tag.isInterim()) return false;

		return true;
	}


	/**
	 * Returns a string representation of the object.
	 *
	 * @return The string representation.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();

		buf.append(getClass().getName() + " : NAME [" + this.name + "] ");
		buf.append("IS OPENED [" + this.isOpened + "] ");
		buf.append("WAS CLOSED [" + this.wasClosed + "] ");
		buf.append("IS INTERIM [" + this.isInterim + "]");

		return buf.toString();
	}
}
