package com.jalmedex.capestudio.common.gui.xhtml;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.util.Type;

import java.util.ArrayList;

/**
 *	This class is used to handle the XHTML Tags within an enumerated framework
 *  to ensure a minimal number of types.
 *
 */
public class XHTMLTagType
	implements Type {

	public static final XHTMLTagType BODY_TAG = new XHTMLTagType();
	public static final XHTMLTagType BOLD_TAG = new XHTMLTagType();
	public static final XHTMLTagType BR_TAG = new XHTMLTagType();
	public static final XHTMLTagType CODE_TAG = new XHTMLTagType();
	public static final XHTMLTagType HEAD_TAG = new XHTMLTagType();
	public static final XHTMLTagType HTML_TAG = new XHTMLTagType();
	public static final XHTMLTagType ITALIC_TAG = new XHTMLTagType();
	public static final XHTMLTagType LINK_TAG = new XHTMLTagType();
	public static final XHTMLTagType LIST_TAG = new XHTMLTagType();
	public static final XHTMLTagType PARAGRAPH_TAG = new XHTMLTagType();
	public static final XHTMLTagType UNDERLINE_TAG = new XHTMLTagType();
	public static final XHTMLTagType UNORDERED_LIST_TAG = new XHTMLTagType();


	/**
	 * The private constructor keeps the set of tag types limited to the constants declared above.
	 */
	private XHTMLTagType() {

	}


	/**
	 * Returns the type of tag.
	 *
	 * @return 	A String value depicting the XHTML tag.
	 */
	public String toString() {
		return this.getTypeName();
	}


	/**
	 * Returns a string representation of the XHTML tag.
	 *
	 * @return 	A String value depicting the XHTML tag.
	 * @see com.jalmedex.capestudio.common.util.Type#getTypeName()
	 */
	public String getTypeName() {
		// The name comes from the opening tag text built for this constant.
		return XHTMLUtils.getOpenTag(this);
	}

	/**
	 * Returns an array of string representations of the XHTML tags.
	 *
	 * @return 	An array of String values that depict the XHTML tag.
	 * @see com.jalmedex.capestudio.common.util.Type#getTypeNames()
	 */
	public String[] getTypeNames() {
		ArrayList list = new ArrayList();
		// Only bold, italic and underline are listed, though more constants are declared above.
		list.add("<b>");
		list.add("<i>");
		list.add("<u>");

		return StringUtils.toStringArray(list.toArray());
	}
}
