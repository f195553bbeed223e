/*
 * Keeps XHTML line breaks as plain newlines while editing: setText turns break tags into newlines
 * and getText turns newlines back into "<br/>".
 */
package com.jalmedex.capestudio.common.gui.xhtml;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import javax.swing.JTextArea;

public class XHTMLTextArea
	extends JTextArea {

	private static final Logger logger = LogControl.getLogger(XHTMLTextArea.class);

	public XHTMLTextArea() {
		super();
	}


	public XHTMLTextArea(String aText) {
		this();
		this.setText(aText);
	}


	public void setText(String aText) {
		if (aText == null) aText = new String();

		StringBuffer xhtmlText = new StringBuffer(aText);
		StringUtils.replaceText(xhtmlText, "<br/>", "\n");
		// Paired forms are replaced before the single "<br>" and "</br>" so that each pair becomes
		// one newline, not two.
		StringUtils.replaceText(xhtmlText, "<br></br>", "\n");
		StringUtils.replaceText(xhtmlText, "</br><br>", "\n");
		StringUtils.replaceText(xhtmlText, "<br>", "\n");
		StringUtils.replaceText(xhtmlText, "</br>", "\n");

		super.setText(xhtmlText.toString());
	}


	public String getText() {
		StringBuffer xhtmlText = new StringBuffer(super.getText());
		// Every break spelling comes back as "<br/>", so text set as "a<br>b" is read back as
		// "a<br/>b".
		StringUtils.replaceText(xhtmlText, "\n", "<br/>");

		return xhtmlText.toString();
	}

}
