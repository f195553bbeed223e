package com.jalmedex.capestudio.textschemaeditor.gui.manager;

import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.manager.impl.BasePanelManager;
import com.jalmedex.capestudio.editor.gui.panel.TextPanel;
import com.jalmedex.capestudio.editor.gui.panel.XMLEditorPanel;
import com.jalmedex.capestudio.textschemaeditor.gui.action.ActionType;
import com.jalmedex.capestudio.textschemaeditor.gui.action.SchemaActions;
import com.jalmedex.capestudio.textschemaeditor.gui.action.SchemaType;
import com.jalmedex.capestudio.textschemaeditor.gui.action.View;
import com.jalmedex.capestudio.textschemaeditor.gui.action.ViewActions;
import com.jalmedex.capestudio.textschemaeditor.gui.panel.BackgroundSchemaTextEditorPanel;
import com.jalmedex.capestudio.textschemaeditor.gui.panel.SchemaDetailsPanel;
import com.jalmedex.capestudio.textschemaeditor.gui.panel.SchemaEditorPanel;
import com.jalmedex.capestudio.textschemaeditor.gui.panel.SchemaTextEditorPanel;
import com.jalmedex.capestudio.textschemaeditor.gui.resource.TextSchemaEditorResourceDefaults;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * a class which manages the different view panels
 * 
 * 
 */
public class SchemaPanelManager extends BasePanelManager {

	/**
	 * the id for the foreground input panel
	 */
	private static final int INPUT = 0;

	/**
	 * the id for the schema panel
	 */
	private static final int SCHEMA = 1;

	/**
	 * the id for the xml panel
	 */
	private static final int XML = 2;

	/**
	 * the panel for editing the text schema
	 */
	private SchemaTextEditorPanel textPanel;

	/**
	 * the panel for editing the text with background highlighting
	 */
	private BackgroundSchemaTextEditorPanel backgroundTextPanel;

	/**
	 * the panel for viewing the xml
	 */
	private XMLEditorPanel xmlPanel;
	
	/**
	 * the panel for editing the schema
	 */
	private SchemaEditorPanel schemaPanel;
	
	/**
	 * the tabs
	 */
	private JTabbedPane tabbedPane;

	/**
	 * a change listener
	 */
	private ChangeListener tabListener;

	/**
	 * the last state of the foreground panel
	 */
	private boolean lastHighlight = isForegroundHighlight();

	/**
	 * the tab name for the input panel
	 */
	private String inputTabName;
	
	/**
	 * hold the current index
	 */
	private int currentIndex;
	

	/**
	 * Creates a new SchemaPanelManager for the given InstanceManager.
	 * 
	 * @param instanceManager
	 *            the InstanceManager.
	 */
	public SchemaPanelManager(InstanceManager instanceManager) {
		super(instanceManager);
		// The tabbed pane must exist before preloadPanels, which adds the three tabs to it and
		// registers the tab listener on it.
		tabbedPane = new JTabbedPane();
		preloadPanels();
		addContentPanel(getDefaultPanel());
	}

	/**
   * Method called to add the contentPanel to the UI.
   */
  protected void addContentPanel(JPanel aPanel) {
  	if (aPanel == null) {
			return;
		}
		
		if (currentPanel != aPanel) {
  		currentPanel = aPanel;
		}
		
  	if (aPanel == textPanel || aPanel == backgroundTextPanel) {
  		// The input tab at INPUT holds whichever of the two text panels matches the highlight
  		// setting; when the setting has flipped, the other panel is swapped out so only one text
  		// panel is ever a tab.
  		if (tabbedPane.getComponent(INPUT) != aPanel) {
				if (aPanel == textPanel) {
					tabbedPane.remove(backgroundTextPanel);
				} else if (aPanel == backgroundTextPanel) {
					tabbedPane.remove(textPanel);
				}
				tabbedPane.insertTab(inputTabName, null, aPanel, null, INPUT);
			}
  	}
  	
  	// remove this so no validation occurs
  	tabbedPane.removeChangeListener(tabListener);
  	tabbedPane.setSelectedComponent(aPanel);
  	tabbedPane.addChangeListener(tabListener);
  	// Adding the same pane again only re-parents it, so repeated calls keep a single tabbed pane
  	// in the content panel.
  	contentPanel.add(tabbedPane, BorderLayout.CENTER);
  	
  	contentPanel.setVisible(true); 	
  }  

  /**
   * Method called to remove the contentPanel from the UI.
   */
  protected void removeContentPanel() {
 		contentPanel.setVisible(false);
 		contentPanel.removeAll();
 		currentPanel = null;
  }  
	
	/**
	 * get the text panel
	 * 
	 * @return the text panel
	 */
	public TextPanel getTextPanel() {
		// The highlight setting is read on every call, so it can change at runtime; the text is
		// copied across once per flip, tracked by lastHighlight, so neither panel shows stale
		// input.
		if (isForegroundHighlight()) {
			if (lastHighlight == false) {
				textPanel.setupPanel(backgroundTextPanel.getText());
				lastHighlight = true;
			}
			return textPanel;
		} else {
			if (lastHighlight == true) {
				backgroundTextPanel.setupPanel(textPanel.getText());
				lastHighlight = false;
			}
			return backgroundTextPanel;
		}
	}
	
	/**
	 * get the schema panel
	 * 
	 * @return the schema panel
	 */
	public TextPanel getSchemaPanel() {
		return schemaPanel;
	}
	
	/**
	 * get the xml panel
	 * 
	 * @return the xml panel
	 */
	public TextPanel getXMLPanel() {
		return xmlPanel;
	}
	
	/**
	 * Determines whether the schema panel is being displayed.
	 * 
	 * @return true if the schema panel is displayed, false if another panel is
	 *         displayed.
	 */
	public boolean isSchemaPanel() {
		// These checks call equals on the panel, so they are false, never an exception, while
		// currentPanel is null after removeContentPanel.
		return schemaPanel.equals(currentPanel);
	}

	/**
	 * Determines whether the input panel is being displayed.
	 * 
	 * @return true if the panel is displayed, false if another panel is
	 *         displayed.
	 */
	public boolean isTextPanel() {
		if (isForegroundHighlight()) {
			return textPanel.equals(currentPanel);
		} else {
			return backgroundTextPanel.equals(currentPanel);
		}
	}

	/**
	 * Determines whether the XML panel is being displayed.
	 * 
	 * @return true if the XML panel is displayed, false if another panel is
	 *         displayed.
	 */
	public boolean isXMLPanel() {
		return xmlPanel.equals(currentPanel);
	}

	public void setCurrentPanel(Object panel) {
		// While ignoreChanges is set, nothing is switched, validated or refreshed.
		if (ignoreChanges) {
			return;
		}
		if (panel instanceof JPanel) {
			this.removeContentPanel();
			this.addContentPanel((JPanel) panel);
		}
		// Any argument that is not a JPanel, including null, leaves currentPanel null after the
		// removal, so the default text panel is shown instead.
		if (currentPanel == null) {
			this.removeContentPanel();
			this.addContentPanel(getDefaultPanel());
		}
		
		// file has now have been updated
		SchemaFileManager fileManager = getFileManager();
		// Writing back the current flag has no effect on the value itself; it only makes the file
		// manager apply the same state again.
		fileManager.setFileUpdated(fileManager.isFileUpdated());
		
		// revalidate the current panel
		instanceManager.getValidationManager().validateCurrentPanel();
		
		// hack the panel details to make sure it gets setup
		Component details = instanceManager.getViewManager().getTreeView()
				.getDetails();

		// The details panel is set up with the requested panel object even when the default panel
		// was shown instead.
		if (details == null) {
			Object[] args = { null };
			logger.error(MessageFormat.format("Unexpected details panel "
							+ "returned : {0}", args));
		} else if (details instanceof SchemaDetailsPanel) {
			((SchemaDetailsPanel) details).setupPanel(panel);
		} else {
			Object[] args = { details.getClass().getName() };
			logger.error(MessageFormat.format("Unexpected details panel "
							+ "returned : {0}", args));
		}
	}
	
	protected JPanel getDefaultPanel() {
		if (isForegroundHighlight()) {
			// The panels are created lazily here only if preloadPanels has not already built them.
			if (textPanel == null) {
				textPanel = new SchemaTextEditorPanel(instanceManager);
			}
			return textPanel;
	 	} else {
	 		if (backgroundTextPanel == null) {
	 			backgroundTextPanel = 
	 				new BackgroundSchemaTextEditorPanel(instanceManager);
	 		}	
	 		return backgroundTextPanel;
	 	}
	}
	
	/**
	 * Preload the stock panels.
	 */
	private void preloadPanels() {
		// construct the panels
	 	textPanel = new SchemaTextEditorPanel(instanceManager);
	 	// The create-field and create-group actions need a selection; an empty selection disables
	 	// them just like no selection.
	 	textPanel.getEditorPane().addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent ce) {
				SchemaActions actions = (SchemaActions) instanceManager
						.getActionManager().getActions(ActionType.SCHEMA);
				boolean enabled = true;
				String text = textPanel.getEditorPane().getSelectedText();
				if (text == null || text.length() == 0) {
					enabled = false;
				}
				actions.getAction(SchemaType.CREATE_FIELD).setEnabled(enabled);
				actions.getAction(SchemaType.CREATE_FIELD_WIZARD).setEnabled(
						enabled);
				actions.getAction(SchemaType.CREATE_GROUP_WIZARD).setEnabled(
						enabled);
			}
		});
	 	backgroundTextPanel = new BackgroundSchemaTextEditorPanel(instanceManager);
	 	
	 	// duplicated text from above, but need to access the appropriate panel.
	 	backgroundTextPanel.getEditorPane().addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent ce) {
				SchemaActions actions = (SchemaActions) instanceManager
						.getActionManager().getActions(ActionType.SCHEMA);
				boolean enabled = true;
				String text = backgroundTextPanel.getEditorPane()
						.getSelectedText();
				if (text == null || text.length() == 0) {
					enabled = false;
				}
				actions.getAction(SchemaType.CREATE_FIELD).setEnabled(enabled);
				actions.getAction(SchemaType.CREATE_FIELD_WIZARD).setEnabled(
						enabled);
				actions.getAction(SchemaType.CREATE_GROUP_WIZARD).setEnabled(
						enabled);
			}
		});
	 	
	 	schemaPanel = new SchemaEditorPanel(instanceManager);
		schemaPanel.getEditorPane().addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent fe) {
				// Leaving the schema editor turns off data updates, as a tab switch away from
				// SCHEMA does.
				getDataManager().canUpdate(false);
			}
		});
	 	
	  // mark the xml panel as informational
	  xmlPanel = new XMLEditorPanel(instanceManager);
	  ComponentUtils.setInformable(xmlPanel.getEditorPane(), instanceManager
	      .getResourceBundle().getResourceColor(
	          "COLOR_INFO",
	          TextSchemaEditorResourceDefaults.COLOR_INFO));
		
		inputTabName = instanceManager.getResourceBundle().getResourceString(
				"ACTION_VIEW_INPUT_NAME");
		
		// Only one of the two text panels goes in at INPUT; the tab order must match the INPUT,
		// SCHEMA and XML indexes used by the listener.
		if (isForegroundHighlight()) {
			tabbedPane.add(inputTabName, textPanel);
		} else {
			tabbedPane.add(inputTabName, backgroundTextPanel);
		}
		
		tabbedPane.add(instanceManager.getResourceBundle().getResourceString(
				"ACTION_VIEW_SCHEMA_NAME"),
				schemaPanel);
		
		tabbedPane.add(instanceManager.getResourceBundle().getResourceString(
				"ACTION_VIEW_XML_NAME"),
				xmlPanel);
		
		tabListener = new ChangeListener() {

			public void stateChanged(ChangeEvent ce) {
        // before the change occurred, check this
				if (currentIndex == SCHEMA) {
          getDataManager().canUpdate(false);
				}
				
				View view = (View) getViewActions().getView();

        // this is the CURRENT index
				int index = tabbedPane.getSelectedIndex();

				if (index == INPUT) {
					view.input(false);
				} else if (index == SCHEMA) {
					view.schema(false);
				} else if (index == XML) {
					view.xml(false);
				}

				// check if there is an error
				SchemaValidationManager validationManager = 
					(SchemaValidationManager) instanceManager.getValidationManager();
				
				// The view call above is expected to run validation; if it failed, the old tab is
				// reselected with the listener detached, so the revert does not fire this listener
				// again, and currentIndex keeps the old value.
				if (!validationManager.getLastValidation()) {
					
					// need to revert back to the previous state
					tabbedPane.removeChangeListener(tabListener);
					tabbedPane.setSelectedIndex(currentIndex);
					view.showWarning();
					tabbedPane.addChangeListener(tabListener);
				} else {
					currentIndex = index;
				}
			}
		
		};
		tabbedPane.addChangeListener(tabListener);
	}
	
	/*
	 * Possibly make the either the TextPanel or BackgroundTextPanel the
	 * foreground panel.
	 */
	private boolean isForegroundHighlight() {
		// Foreground highlighting is the default; it is turned off only when the
		// background-highlight system property is true.
		boolean bool = !PropertyUtils
				.getSystemPropertyAsBoolean("cs.textschemaeditor.show-background-highlight");
		
		return bool;
	}

	/**
	 * get the data manager
	 * 
	 * @return the data manager
	 */
	final SchemaDataManager getDataManager() {
		return (SchemaDataManager) instanceManager.getDataManager();
	}

	/**
	 * get the file manager
	 * 
	 * @return the file manager
	 */
	private SchemaFileManager getFileManager() {
		return (SchemaFileManager) instanceManager.getFileManager();
	}
	
	/**
	 * get the view actions
	 * 
	 * @return the view actions
	 */
  private ViewActions getViewActions() {
		return (ViewActions) instanceManager.getActionManager().getActions(ActionType.VIEW);
	}

}
