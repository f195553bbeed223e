package com.jalmedex.capestudio.common.gui.xhtml;

import com.jalmedex.capestudio.common.util.CollectionUtils;
import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

/**
 * The XHTMLTextManager is used to manage XHTML text. It allows tags to be inserted
 * and removed by parsing the raw XHTML text and the tags on which the user has
 * requested the actions to happen on.
 *
 *
 */
public class XHTMLTextManager {

	private static final Logger logger = LogControl.getLogger(XHTMLTextManager.class);

	/**	A constant value to signify that a tag should be inserted. */
	private static final boolean INSERT = true;

	/**	A constant value to signify that a tag should be removed. */
	private static final boolean REMOVE = false;

	/**	A constant value to signify that a tag should be open. */
	private static final boolean OPEN = true;

	/**	A constant value to signify that a tag should be closed. */
	private static final boolean CLOSE = false;

	/**	The positions of the beginning and end of selected text. */
	private int startPos,
				endPos,
				startCaret,
				endCaret;

	/**	The text being in use. */
	private String text;

	/**	Variables to store the tag status. */
	private boolean	isBold,
					isUnderline,
					isItalic,
					isLink,
					isCode;

	/**	The XHTML tag manager. */
	private XHTMLTagManager tagManager;


	/**
	 * Maps the caret selection onto positions in the body text and records
	 * which tags are open at the start of and inside the selection.
	 */
	public synchronized void evaluateTagsInUseForSelectedText(int selectionStart, int selectionEnd, String anXhtmlText) {
		this.reset();

		text = XHTMLUtils.getBodyText(anXhtmlText);

		int caretPos = 0;

		int pos = 0;

		int textLength = text.length();
		// The end is clamped to the body text length, and the same bound also caps the parse loop.
		if (selectionEnd > textLength) selectionEnd = textLength;

		startCaret = selectionStart;
		endCaret = selectionEnd;

		String temp = null;

		// caretPos counts visible characters while pos walks the raw text; tags advance only pos.
		// For "<b>ab", caret 1 maps to pos 4.
		while (caretPos < selectionEnd && pos < textLength) {
			if (caretPos == selectionStart) startPos = pos;

			temp = XHTMLUtils.evaluateTag(text, pos);

			if (temp != null) {
				// Tags reached up to the selection start set the state at the start; tags found
				// inside the selection are recorded as interim opens or closes.
				if (caretPos <= selectionStart) {
					if (XHTMLUtils.isOpenTag(temp)) this.tagManager.open(temp);
					else this.tagManager.remove(temp);
				} else {
					if (XHTMLUtils.isOpenTag(temp)) this.tagManager.openInterim(temp);
					else this.tagManager.close(temp);
				}

				pos = pos + temp.length();
				// The continue skips the shared pos++ because the whole tag length has already
				// been added.
				continue;
			} else {

				temp = XHTMLUtils.evaluateSpecialChar(text, pos);

				if (temp != null) {
					// A special character counts as no caret step; pos moves past it here and by
					// one more below.
					pos = pos + temp.length();
				} else {
					caretPos++;
				}
			}

			pos++;
		}

		// Skipping a tag or character can move pos past the end of the text, so it is clamped
		// before use.
		if (pos > textLength) pos = textLength;

		endPos = pos;

		// An empty selection collapses the start onto the end position.
		if (selectionStart == selectionEnd) startPos = endPos;

		this.evaluateOpenedTags();
		this.debug();
	}


	/**
	 * Sets the tag status variables from the tags that are open at the
	 * start of the selected text.
	 */
	private void evaluateOpenedTags() {
		Object[] openedTags = this.tagManager.getOpenedTags();
		String temp = null;

		for (int i = 0; i < openedTags.length; i++) {
			temp = (String) openedTags[i];

			if ("<b>".compareTo(temp) == 0) {
				isBold = true;
			} else if ("<code>".compareTo(temp) == 0) {
				isCode = true;
			} else if ("<i>".compareTo(temp) == 0) {
				isItalic = true;
			} else if ("<a href=\"\">".compareTo(temp) == 0) {
				isLink = true;
			} else if ("<u>".compareTo(temp) == 0) {
				isUnderline = true;
			}
		}
	}


	/**
	 * Returns the state the user is in depending on the tags that are open at
	 * the current cursor position.
	 *
	 * @return	The state the user is in.
	 */
	public int getState() {
		int state = 0;

		// Each tag adds its own power of two, for example bold and italic give 2 + 8 = 10.
		if (isBold) state = state + 2;
		if (isItalic) state = state + 8;
		if (isUnderline) state = state + 32;
		if (isCode) state = state + 4;
		if (isLink) state = state + 16;

		return state;
	}


	/**
	 * Gets the text that has had a specified tag inserted into the area
	 * that the user specified. This only strips away the existing tags
	 * that will be in place between the start and end positions of the
	 * selected text.
	 *
	 * @param aTag	The tag to be inserted into the area the user has selected.
	 * @return	The XHTML text that has had the tag inserted.
	 */
	public String insertTag(XHTMLTagType aTag) {
		if (logger.isDebugEnabled()) logger.debug("Inserting Tag : " + XHTMLUtils.getOpenTag(aTag));

		return this.modifyText(aTag, INSERT);
	}


	/**
	 * Gets the text that has had a specified tag removed from the area
	 * that the user specified. This only strips away the existing tags
	 * that will be in place between the start and end positions of the
	 * selected text.
	 *
	 * @param aTag	The tag to be removed from the area the user has selected.
	 * @return	The XHTML text that has had the tag removed.
	 */
	public String removeTag(XHTMLTagType aTag) {
		if (logger.isDebugEnabled()) logger.debug("Removing Tag : " + XHTMLUtils.getOpenTag(aTag));

		return this.modifyText(aTag, REMOVE);
	}


	/**
	 * The main method for the internal activity. This uses the tag state
	 * depending on the operations that the user has requested.
	 *
	 * @param aTag	The tag that needs to be applied to the selected text.
	 * @param state	The state that the tag needs to be placed in.
	 * @return	The text with the tags applied.
	 */
	private String modifyText(XHTMLTagType aTag, boolean state) {
		// With nothing selected, or before any evaluation, the text is returned unchanged.
		if (startPos == endPos || text == null) return text;

		this.debug();

		String openTag = XHTMLUtils.getOpenTag(aTag);
		String closeTag = XHTMLUtils.getCloseTag(aTag);

		StringBuffer newText = new StringBuffer();

		newText.append(text.substring(0, startPos));

		// The order is fixed: open-state tags, then the selection with the target tag removed,
		// then closing-state tags.
		this.wrapTags(this.tagManager.getOpenedAtStartTags(), openTag, closeTag, state, OPEN, newText);

		this.stripTags(openTag, closeTag, newText);

		this.wrapTags(this.tagManager.getOpenedAtEndTags(), openTag, closeTag, state, CLOSE, newText);

		newText.append(text.substring(endPos));

		if (logger.isDebugEnabled()) logger.debug("New Text : " + newText.toString());

		return newText.toString();
	}




	private void stripTags(String openTag, String closeTag, StringBuffer newText) {
		String stripped = text.substring(startPos, endPos);

		// Existing copies of the target tag inside the selection are removed, so it is not nested
		// twice.
		stripped = StringUtils.removeSubstring(stripped, openTag);
		stripped = StringUtils.removeSubstring(stripped, closeTag);

		newText.append(stripped);
	}



	/**
	 * Re-opens and closes the tags that were on previously open or
	 * closed depending on the state that the user requires the specified
	 * tag to be in.
	 *
	 * @param openedTags	A collection of XHTML tags that were opened before.
	 * @param openTag		The opening tag that dictates the state has been requested for.
	 * @param closeTag		The closing tag that dictates the state has been requested for.
	 * @param state			The state that the user requires the tag to be in.
	 * @param caret			Is the cursor set at the beginning or end of the selected text.
	 * @param newText		The current text manipulated up to this point.
	 */
	private void wrapTags(Object[] openedTags, String openTag, String closeTag,
							boolean state, boolean caret, StringBuffer newText) {
		// Nothing is written when the tag's presence at this boundary already matches the
		// requested state.
		if (CollectionUtils.contains(openedTags, openTag) == state) return;

		// Tags opened after the target are reopened in reverse until the target is reached,
		// keeping them nested around it.
		for (int i = openedTags.length; i > 0; i--) {
			if (openTag.compareTo((String) openedTags[i-1]) != 0) newText.append(XHTMLConstants.OPEN_TAGS.get(openedTags[i-1]));
			else i = 0;
		}

		if ((state && caret == OPEN) ||
			(!state && caret == CLOSE)) {

			newText.append(openTag);
		} else {
			newText.append(closeTag);
		}

		// Tags up to and including the first copy of the target tag are skipped; later tags are appended again.
		boolean ignoreTag = CollectionUtils.contains(openedTags, openTag);

		for (int i = 0; i < openedTags.length; i++) {
			if (ignoreTag) ignoreTag = openTag.compareTo((String) openedTags[i]) != 0;
			else newText.append(openedTags[i]);
		}
	}


	private void debug() {
		this.debugBooleans();
		this.debugPositions();
		this.debugText();
	}


	private void debugBooleans() {
		if (logger.isDebugEnabled()) {
			logger.debug("Bold : " + isBold);
			logger.debug("Code : " + isCode);
			logger.debug("Underline : " + isUnderline);
			logger.debug("Italic : " + isItalic);
			logger.debug("Link : " + isLink);
		}
	}


	private void debugPositions() {
		if (logger.isDebugEnabled()) {
			logger.debug("Start Position : " + startPos);
			logger.debug("End Position : " + endPos);
		}
	}


	private void debugText() {
		if (logger.isDebugEnabled()) {
			logger.debug("Text : " + text);
			logger.debug("Selected Text : " + text.substring(startPos, endPos));
		}
	}


	private void reset() {
		this.resetBooleans();

		this.resetPositions();

		this.resetTagManager();
	}


	private void resetBooleans() {
		isBold = false;
		isUnderline = false;
		isItalic = false;
		isLink = false;
		isCode = false;
	}


	private void resetPositions() {
		startPos = 0;
		endPos = 0;

		startCaret = 0;
		endCaret = 0;
	}


	private void resetTagManager() {
		// The tag manager is created lazily on the first reset and cleared on later ones.
		if (tagManager == null) {
			tagManager = new XHTMLTagManager();
		} else {
			tagManager.clear();
		}
	}

}
