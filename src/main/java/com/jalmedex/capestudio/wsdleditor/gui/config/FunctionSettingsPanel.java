/*
 * Settings page for three function-name prefixes (accessor, echo, mutator), each edited in a
 * labelled text field and stored under a cs.wsdleditor.function-prefix-* key. Every change reaches
 * the owning SettingsDialog through SettingsPanelHelper.updateSetting: when a field loses focus,
 * when values are loaded through refreshSettings, and when defaults are restored. Restoring
 * defaults asks CSProperties for the default values of the three keys and feeds them through the
 * same Properties refresh path, so the fields and the dialog stay in step. jbInit must run before
 * any getter is used, since it creates the MutableAttribute fields.
 */
package com.jalmedex.capestudio.wsdleditor.gui.config;

import com.jalmedex.capestudio.common.config.CSProperties;
import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.config.SettingsPanel;
import com.jalmedex.capestudio.common.gui.config.SettingsPanelHelper;
import com.jalmedex.capestudio.common.gui.dialog.SettingsDialog;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.common.gui.widget.MutableAttribute;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceDefaults;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The FunctionSettingsPanel is used for changing preferences relating to Schema Functions.
 */
public class FunctionSettingsPanel extends JPanel implements SettingsPanel
{
	private WSDLEditorResourceBundle resourceBundle ;
	private static final Logger logger = LogControl.getLogger(FunctionSettingsPanel.class);

	private String title ;

	private BorderLayout thisBorderLayout = new BorderLayout();
	private JPanel mainPanel = new JPanel();
	private BorderLayout mainBorderLayout = new BorderLayout();
	private JPanel contentPanel = new JPanel();
	private BorderLayout contentBorderLayout = new BorderLayout();

	private JPanel accessorPanel = new JPanel(); 
	private BorderLayout accessorPanelBorderLayout = new BorderLayout(); 
	/**
	 * Created in jbInit; getAccessorAttribute reads its component as a JTextField, so it is null
	 * until jbInit has run.
	 */
	private MutableAttribute accessorAttribute; 

	private JPanel echoPanel = new JPanel(); 
	private BorderLayout echoPanelBorderLayout = new BorderLayout(); 
	private MutableAttribute echoAttribute; 

	private JPanel mutatorPanel = new JPanel(); 
	private BorderLayout mutatorPanelBorderLayout = new BorderLayout(); 
	private MutableAttribute mutatorAttribute; 

	/**
	 * Target of every setting update; package-visible so the anonymous listeners can read it, and
	 * null when the no-argument constructor is used.
	 */
	SettingsDialog dialog;

	private JPanel southPanel = new JPanel();
  private BorderLayout southPanelBorderLayout = new BorderLayout();
  private JPanel buttonPanel = new JPanel();
 	private Button restoreDefaultButton = new Button();

	public FunctionSettingsPanel()
	{
		// Used by the test harness in main; there is no owning dialog and no title.
		this(null, null) ;
	}

	/**
	 * Constructor.
	 * @param title A title that is to displayed. Can be null.
	 */
	public FunctionSettingsPanel(SettingsDialog dialog, String title)
	{
		this.dialog = dialog;
		setTitle(title);
		try
		{
			// A failure here is only logged, so the constructor still returns a panel that may be
			// partly built.
			jbInit();
		}
		catch(Exception exception)
		{
			logger.exception(exception, "Error occured while creating the : " + getClass().getName()) ;
		}
	}

	/**
	 * Sets the title of this panel.
	 */
	public void setTitle(String title)
	{
		this.title = title ;
	}

	/**
	 * Returns the title of this panel.
	 */
	public String getTitle()
	{
		return title ;
	}

	private void jbInit() throws Exception
	{
		resourceBundle = WSDLEditorResourceBundle.getHandle();

		this.setMinimumSize(new Dimension(0, 0));
		this.setLayout(thisBorderLayout);
		this.setBorder(BorderConstants.INDENT_WITH_SPACE);

		mainPanel.setLayout(mainBorderLayout);
		mainPanel.setBorder(BorderConstants.ETCHED) ;
		this.add(mainPanel, BorderLayout.CENTER);

		mainPanel.add(contentPanel, BorderLayout.CENTER);

		contentPanel.setLayout(contentBorderLayout);

		accessorPanel.setBorder(BorderConstants.INDENT);
		accessorPanel.setLayout(accessorPanelBorderLayout);
		accessorAttribute = new MutableAttribute(resourceBundle.getResourceString("LABEL_FUNCTION_PREFIX_ACCESSOR"));
		// Pushes the typed text to the dialog when focus leaves the field, so an edit counts even
		// without pressing Enter.
		getAccessorAttribute().addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent e)
			{
				SettingsPanelHelper.updateSetting(dialog, "cs.wsdleditor.function-prefix-accessor", getAccessorAttribute().getText()) ;
			}
		} ) ;

		echoPanel.setLayout(echoPanelBorderLayout);
		echoAttribute = new MutableAttribute(resourceBundle.getResourceString("LABEL_FUNCTION_PREFIX_ECHO")) ;
		getEchoAttribute().addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent e)
			{
				SettingsPanelHelper.updateSetting(dialog, "cs.wsdleditor.function-prefix-echo", getEchoAttribute().getText());
			}
		} ) ;

		mutatorPanel.setLayout(mutatorPanelBorderLayout) ;
		mutatorAttribute = new MutableAttribute(resourceBundle.getResourceString("LABEL_FUNCTION_PREFIX_MUTATOR")) ;
		getMutatorAttribute().addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent e)
			{
				SettingsPanelHelper.updateSetting(dialog, "cs.wsdleditor.function-prefix-mutator", getMutatorAttribute().getText());
			}
		} ) ;

		// The panels nest so the three fields stack from top to bottom as accessor, mutator and
		// echo: each field sits NORTH and the next panel fills CENTER.
		contentPanel.add(accessorPanel, BorderLayout.CENTER) ;
		accessorPanel.add(accessorAttribute, BorderLayout.NORTH);
		accessorPanel.add(mutatorPanel, BorderLayout.CENTER) ;
		mutatorPanel.add(mutatorAttribute, BorderLayout.NORTH) ;
		mutatorPanel.add(echoPanel, BorderLayout.CENTER);
		echoPanel.add(echoAttribute, BorderLayout.NORTH) ;

  		restoreDefaultButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_RESTORE_DEFAULT_SETTINGS"));
  		restoreDefaultButton.setFont(resourceBundle.getResourceFont("FONT_DIALOG", WSDLEditorResourceDefaults.FONT_DIALOG));
  		restoreDefaultButton.addActionListener(new ActionListener()
  		{
  			public void actionPerformed(ActionEvent e)
				{
					restoreDefaultButtonActionPerformed(e);
				}
  		});
  		southPanel.setLayout(southPanelBorderLayout);
  		buttonPanel.add(restoreDefaultButton, null);
  		southPanel.add(buttonPanel,  BorderLayout.EAST);
  		contentPanel.add(southPanel, BorderLayout.SOUTH);		
	}

	/**
	 * Refreshes this panel with the settings provided.
	 */
	public void refreshSettings(Properties props)
	{
		// For each key, the value the helper returns for the given properties becomes the field
		// text and is recorded in the dialog again by the setter.
		setAccessorFunctionPrefix(SettingsPanelHelper.updateSetting(dialog, props, "cs.wsdleditor.function-prefix-accessor")) ;
		setEchoFunctionPrefix(SettingsPanelHelper.updateSetting(dialog, props, "cs.wsdleditor.function-prefix-echo")) ;
		setMutatorFunctionPrefix(SettingsPanelHelper.updateSetting(dialog, props, "cs.wsdleditor.function-prefix-mutator")) ;
	}

	/**
	 * Refreshes the settings held in this panel.
	 */
	public void refreshSettings()
	{
		// Loads the current values for the three keys through the dialog, as the test harness does
		// before showing the frame.
		setAccessorFunctionPrefix(SettingsPanelHelper.getPropertyValue(dialog, "cs.wsdleditor.function-prefix-accessor")) ;
		setEchoFunctionPrefix(SettingsPanelHelper.getPropertyValue(dialog, "cs.wsdleditor.function-prefix-echo")) ;
		setMutatorFunctionPrefix(SettingsPanelHelper.getPropertyValue(dialog, "cs.wsdleditor.function-prefix-mutator")) ;
	}

	/**
	 * The cast holds only while the MutableAttribute component is a JTextField.
	 */
	final JTextField getAccessorAttribute()
	{
		return (JTextField)accessorAttribute.getAttributeComponent() ;
	}

	final JTextField getEchoAttribute()
	{
		return (JTextField)echoAttribute.getAttributeComponent() ;
	}

	final JTextField getMutatorAttribute()
	{
		return (JTextField)mutatorAttribute.getAttributeComponent() ;
	}

	/**
	 * Sets the field and records the same value in the dialog, so the display and the stored
	 * setting match.
	 */
	private void setAccessorFunctionPrefix(String prefix)
	{
		getAccessorAttribute().setText(prefix);
		SettingsPanelHelper.updateSetting(dialog, "cs.wsdleditor.function-prefix-accessor", prefix);
	}

	private void setEchoFunctionPrefix(String prefix)
	{
		getEchoAttribute().setText(prefix);
		SettingsPanelHelper.updateSetting(dialog, "cs.wsdleditor.function-prefix-echo", prefix);
	}

	private void setMutatorFunctionPrefix(String prefix)
	{
		getMutatorAttribute().setText(prefix);
		SettingsPanelHelper.updateSetting(dialog, "cs.wsdleditor.function-prefix-mutator", prefix);
	}

	/**
	 * Only these three keys are reset; the defaults go through the Properties refresh, which
	 * updates both the fields and the dialog.
	 */
	private void restoreDefaultButtonActionPerformed(ActionEvent e)
	{
		ArrayList properties = new ArrayList();
		
		properties.add("cs.wsdleditor.function-prefix-accessor");
		properties.add("cs.wsdleditor.function-prefix-echo");
		properties.add("cs.wsdleditor.function-prefix-mutator");

		refreshSettings(CSProperties.getHandle().getDefaultSettings(properties));
	}

	/**
	 * Test harness method.
	 */
	public static void main(String[] args)
	{
		// Shows the panel on its own in a 500 by 500 test frame, after UI defaults are set up.
		UIManagerProperties.init() ;
		FunctionSettingsPanel panel = new FunctionSettingsPanel() ;
		panel.refreshSettings() ;
		JFrame frame = ComponentUtils.createTestMainFrame(panel.getClass().getName(), 500, 500, panel) ;
		frame.setVisible(true) ;
	}
}
