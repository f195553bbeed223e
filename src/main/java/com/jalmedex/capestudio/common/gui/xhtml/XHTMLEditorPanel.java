package com.jalmedex.capestudio.common.gui.xhtml;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

/**
 * A panel that holds an XHTMLTextArea in a scroll pane and can be used
 * to edit XHTML text.
 */
public class XHTMLEditorPanel
	extends JPanel {

	private static final Logger logger = LogControl.getLogger(XHTMLEditorPanel.class);

	private JPanel mainJPanel = new JPanel();
	private BorderLayout thisBorderLayout = new BorderLayout();
	private BorderLayout mainPanelBorderLayout = new BorderLayout();
	private JScrollPane editorJScrollPane = new JScrollPane();

	private XHTMLTextArea textArea;
	private JToolBar toolBar;


	/**
	 * Creates an empty editor panel.
	 */
	public XHTMLEditorPanel() {
		this.init();
	}


	/**
	 * Creates an empty editor panel. The given toolbar is currently not added.
	 */
	public XHTMLEditorPanel(JToolBar aToolBar) {
		this.init(aToolBar);
	}


	/**
	 * Creates an editor panel with the given text. The given toolbar is currently not added.
	 */
	public XHTMLEditorPanel(JToolBar aToolBar, String aText) {
		this.init(aToolBar);
		// The text is set after init because init creates the text area that setText writes to.
		this.setText(aText);
	}




	/**
	 * Creates an editor panel with the given text.
	 */
	public XHTMLEditorPanel(String aText) {
		this.init();
		this.setText(aText);
	}


	/**
	 * Gets the XHTML text from the panel.
	 *
	 * @return The XHTML text.
	 */
	public String getText() {
		return textArea.getText();
	}

	/**
	 * Gets the panels editor pane.
	 *
	 * @return The panes text area.
	 */
	public XHTMLTextArea getEditorPane() {
		return this.textArea;
	}


	/**
	 * Sets the XHTML text that is displayed in the panel.
	 *
	 */
	public void setText(String aText) {
		// A null text is shown as an empty area rather than passed on to the text area.
		if (aText == null) aText = new String();
		textArea.setText(aText);
	}


	/**
	 * Initialise the editor.
	 */
	private void init() {
		this.textArea = new XHTMLTextArea();

		this.textArea.setWrapStyleWord(true);
		this.textArea.setLineWrap(true);

		try {
			this.setLayout(thisBorderLayout);
			this.mainJPanel.setLayout(mainPanelBorderLayout);

			// Horizontal scrolling is disabled because the text area wraps lines on word
			// boundaries instead.
			this.editorJScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			this.editorJScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

			this.add(mainJPanel, BorderLayout.CENTER);

			// The toolbar field is never set by any constructor here, so this branch adds nothing
			// unless the toolbar is assigned before init runs.
			if (toolBar != null && toolBar.getComponentCount() > 0) this.mainJPanel.add(this.toolBar, BorderLayout.NORTH);

			this.mainJPanel.add(this.editorJScrollPane, BorderLayout.CENTER);
			// The text area is placed in the viewport last, after the scroll pane has been added
			// to the main panel.
			this.editorJScrollPane.getViewport().add(this.textArea, null);

		} catch (Exception ex) {
			logger.error("Exception Generating XHTMLEditorPanel.", ex);
		}
	}


	/**
	 * Initialise the editor.
	 */
	private void init(JToolBar aToolBar) {
		// The toolbar argument is ignored; this only runs the plain initialisation.
		this.init();
	}



	/**
	 * Sets the toolBar that the user is using.
	 *
	 */
	private void setToolBar(JToolBar aToolBar) {
		this.toolBar = aToolBar;
	}

}
