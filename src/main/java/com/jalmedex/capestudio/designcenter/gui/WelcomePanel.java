/*
 * Displays a welcome title in a read-only text area above an HTML body in a read-only editor pane.
 * The texts and fonts come from the design center resource bundle, and both parts are painted in
 * the system info colour. Clicked hyperlinks in the body are passed as strings to URLUtils.start.
 * If jbInit throws, the constructor logs the error instead of passing it on, which can leave the
 * panel partly built.
 */
package com.jalmedex.capestudio.designcenter.gui;

import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.util.URLUtils;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceBundle;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceDefaults;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
	 * Panel showing the design center welcome title and text.
	 */
	public class WelcomePanel
	  extends JPanel implements HyperlinkListener
	{
		private static final Logger logger = LogControl.getLogger(WelcomePanel.class);
		/**
		 * Static, yet reassigned by every instance's jbInit, so all instances share the last
		 * handle fetched.
		 */
		protected static DesignCenterResourceBundle resourceBundle;

		private BorderLayout thisBorderLayout = new BorderLayout();
		private JPanel contentPanel = new JPanel();
		private BorderLayout contentBorderLayout = new BorderLayout();
		private BorderLayout infoPanelBorderLayout = new BorderLayout();
		protected JEditorPane infoTextArea = new JEditorPane();
		protected JTextArea infoLabel = new JTextArea();
		protected JPanel infoPanel = new JPanel();

		protected Font labelFont;
		protected Font largeLabelFont;


		/**
		 * An etched outline with inner padding of 2 pixels top and bottom and 4 pixels on the
		 * left.
		 */
		public static final Border PANEL_TITLE_BORDER =
			  	BorderFactory.createCompoundBorder(
			  		BorderConstants.ETCHED,
			  		BorderFactory.createEmptyBorder(2,4,2, 0));

		public static final Border PANEL_BODY_BORDER =
		  		BorderFactory.createEmptyBorder(3,4,4,4);

		public WelcomePanel()
		{
			try {
				jbInit();
			}
			catch (Exception e){
				logger.error("Error occured while creating the : "+this.getClass().getName(), e);
			}
		}

		/**
		 * Pushes the cursor down to the child panes explicitly, because the editor pane otherwise
		 * keeps its own text cursor and would not show, for example, a wait cursor.
		 */
		public void setCursor(Cursor cur)
		{
			super.setCursor(cur);
			infoPanel.setCursor(cur);
			infoTextArea.setCursor(cur);

		}



	    public void hyperlinkUpdate(HyperlinkEvent event)
	    {
	        // Only ACTIVATED (a click) opens the link; ENTERED and EXITED hover events are
	        // ignored.
	        if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
	        {
	        	URLUtils.start(event.getURL().toString());
	        }
	    }

		private void jbInit()
		  throws Exception
		{
			resourceBundle = DesignCenterResourceBundle.getHandle();

			setMinimumSize(new Dimension(0,0));

      	  	labelFont = resourceBundle.getResourceFont("FONT_DIALOG_BOLD", DesignCenterResourceDefaults.FONT_DIALOG_BOLD);
      	  	largeLabelFont = resourceBundle.getResourceFont("FONT_DIALOG_BOLD_LARGE", DesignCenterResourceDefaults.FONT_DIALOG_BOLD_LARGE);


			setLayout(thisBorderLayout);

			// The HTML content type must be set before setText so the welcome string is parsed as
			// markup. The pane stays non-editable because JEditorPane only fires hyperlink events
			// in that state.
			infoTextArea.setContentType("text/html");
			infoTextArea.addHyperlinkListener(this);
			infoTextArea.setEditable(false);
			infoTextArea.setMargin(new Insets(2, 5, 2, 5));
			infoTextArea.setBackground(UIManager.getColor("Panel.background"));

			infoPanel.setLayout(infoPanelBorderLayout);

			infoLabel.setBorder(BorderConstants.INDENT_WITH_SMALL_SPACE);
            infoLabel.setFont(labelFont);
			infoLabel.setEditable(false);

			contentPanel.setLayout(contentBorderLayout);
			contentPanel.add(infoPanel, BorderLayout.CENTER);
			add(contentPanel, BorderLayout.CENTER);

			infoPanel.add(infoLabel, BorderLayout.NORTH);
			infoPanel.add(infoTextArea, BorderLayout.CENTER);

			// The title uses labelFont, set a few lines above; largeLabelFont is loaded but not
			// applied anywhere in this class.
			infoLabel.setText(resourceBundle.getResourceString("DESIGNCENTER_WELCOME_TITLE"));
            infoLabel.setBackground(SystemColor.info);

			infoTextArea.setText(resourceBundle.getResourceString("DESIGNCENTER_WELCOME_TEXT"));
            infoTextArea.setBackground(SystemColor.info);
		}


	}
