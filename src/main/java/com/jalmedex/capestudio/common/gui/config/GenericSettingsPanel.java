/*
 * Shows application settings as a two-column name/value table in which only the values can be
 * edited, and forwards each edit to an owning settings dialog. Rows come from a Properties object.
 * Keys are sorted and can be narrowed by prefix filters. Each row takes its value from the
 * properties, or from the dialog's pending value when the dialog reports that key as changed. The
 * restore-default button reloads the table from the default settings and pushes every shown
 * default back into the dialog. The table starts empty until refreshSettings is called, and
 * without a dialog edits are not forwarded anywhere.
 */
package com.jalmedex.capestudio.common.gui.config;

import com.jalmedex.capestudio.common.config.CSProperties;
import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.dialog.SettingsDialog;
import com.jalmedex.capestudio.common.gui.model.TableModel;
import com.jalmedex.capestudio.common.gui.panel.EditableTablePanel;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceDefaults;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.swing.JPanel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class GenericSettingsPanel extends JPanel implements SettingsPanel {
  
  private static final Logger logger = 
    LogControl.getLogger(GenericSettingsPanel.class);
    
  /**
   * Column indexes of the table, used by tableDataChanged to read the name and value of an edited
   * row.
   */
  private static final int NAME = 0;
  private static final int VALUE = 1;
  
  /**
   * Flag values for the private refreshSettings: restoring defaults ignores pending dialog changes
   * and also writes each shown value into the dialog.
   */
  private static final boolean DO_NOT_RESTORE_DEFAULTS = false;
  private static final boolean RESTORE_DEFAULTS = true;
 
 	private CommonResourceBundle resourceBundle;		
	protected String[] columnNames;
	protected Object[] columnTypes;
	/**
	 * Key prefixes that decide which cc./cs. keys are shown; the constructor replaces a null list
	 * with an empty one, and an empty list means every key is shown.
	 */
	protected List filters;	
  private String title;	
	
	private BorderLayout thisBorderLayout = new BorderLayout();
	private JPanel contentPanel = new JPanel();
	private BorderLayout contentBorderLayout = new BorderLayout();
	protected EditableTablePanel tablePanel = new EditableTablePanel();
	/**
	 * May be null; every use either checks it first or goes through SettingsPanelHelper, which
	 * ignores a null dialog.
	 */
	private SettingsDialog dialog;
  private Button restoreDefaultButton = new Button();

  /**
   * Creates a panel with no dialog and no title, so edits stay in the table.
   */
  public GenericSettingsPanel() {
    this(null, null);
  }
  public GenericSettingsPanel(SettingsDialog dialog,
                              String title) {   
    this(dialog, title, null);
  }

  /**
   * Builds the UI at once through init; no rows exist until refreshSettings is called.
   */
  public GenericSettingsPanel(SettingsDialog dialog,
                              String title,
                              List filters) {   
    this.dialog = dialog;
    setTitle(title);
    if (filters == null) {
      filters = new ArrayList();
    }
    this.filters = filters;
       
    init();    
  }
  
  public void setTitle(String title) {
    this.title = title;    
  }
  
  public String getTitle() {
    return title;
  }
  
	/**
	 * Builds the layout, table and buttons; any exception is logged, which can leave the panel
	 * partly built instead of failing construction.
	 */
	private void init() {
		try {
		  // Setup the resource bundle and load the default values
      resourceBundle = CommonResourceBundle.getHandle();	      
		  
      setMinimumSize(new Dimension(0, 0));			
			setLayout(thisBorderLayout);	

			contentPanel.setLayout(contentBorderLayout);
			contentPanel.add(tablePanel, BorderLayout.CENTER);			
			add(contentPanel, BorderLayout.CENTER);
			
			// Create the proper column names and setup the table
		  columnNames = new String[] {resourceBundle.getResourceString("TABLE_COLUMN_NAME"),
		                              resourceBundle.getResourceString("TABLE_COLUMN_VALUE")};
      columnTypes = new Object[] {new String(), new String()};
		  
		  tablePanel.setupTable(columnNames, columnTypes);      
		  
      // Only let the value be edited.
		  ((TableModel)tablePanel.getTable().getModel()).setColumnEditable(0, false);

			// Hide the default table buttons
      tablePanel.getAddButton().setVisible(false);
			tablePanel.getRemoveButton().setVisible(false);		
			
    	// Pass edited values on to the dialog
			tablePanel.getTable().getModel().addTableModelListener(new TableModelListener() {
        public void tableChanged(TableModelEvent e) {          
          // Only UPDATE events are passed on, and the row sent is the table's current selection
          // rather than the row carried by the event.
          if (e.getType() == TableModelEvent.UPDATE) {
            tableDataChanged(tablePanel.getTable().getSelectedRow());
          }
        }
      });
      
			// Add the restore default button to the table panel
			// We are setting up button similar to the EditableTable	
			// using the button's for the tablePanel base class actions
      restoreDefaultButton.setText(
        resourceBundle.getResourceString("BUTTON_TEXT_RESTORE_DEFAULT_SETTINGS"));
			restoreDefaultButton.setFont(
        resourceBundle.getResourceFont("FONT_DIALOG", CommonResourceDefaults.FONT_DIALOG));
			restoreDefaultButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					restoreDefaultButtonActionPerformed(e);
				}
			});		
	    tablePanel.addButton(restoreDefaultButton);						
			
		} catch (Exception e) {
		  logger.error("Error occured while creating the : " + 
		              getClass().getName(), e);
		}
	}
  /**
   * Reloads from the current settings, keeping any values the dialog reports as changed.
   */
  public void refreshSettings() {
    refreshSettings(CSProperties.getHandle().getSettings(), DO_NOT_RESTORE_DEFAULTS);
  }
  
  /**
   * Merges p into the shared current-settings object in place, overwriting equal keys, then
   * rebuilds the table from it; a null or empty p changes nothing and leaves the table as it was.
   */
  public void refreshSettings(Properties p) {    
    if ((p == null) || (p.size() == 0)) {
      return;
    } 
    // Have to be sure to update the current settings -- not the system ones
    Properties settings = CSProperties.getHandle().getSettings();
    Enumeration e = p.keys();
    String key = null;
    while (e.hasMoreElements()) {
      // Keys must be Strings; any other key type makes this cast throw.
      key = (String)e.nextElement();
      settings.put(key, p.getProperty(key));
    }
    
    refreshSettings(settings, DO_NOT_RESTORE_DEFAULTS );
  }
  /**
   * Rebuilds every row from p. For each key the value is p's value when restoring defaults, when
   * there is no dialog, or when the dialog has no change recorded for the key. Otherwise the
   * dialog's pending value wins, so user edits survive a refresh.
   */
  private void refreshSettings(Properties p, boolean restoreDefaults) {
    if ((p == null) || (p.keys() == null)) {
      return;
    }  
    String key = null;
    String value = null;
    Object[][] data = null;
	  Object[] objs = null;	  
    // A null or empty filter list takes the unfiltered branch below.
    boolean haveFilters = (filters != null) && (filters.size() > 0);
    String[] filterValues = null;

	  objs = p.keySet().toArray();
    // Sorting fixes the row order; e.g. keys cs.b, a, cc.x become rows a, cc.x, cs.b before
    // filtering.
    Arrays.sort(objs);
    if (haveFilters) {      
      filterValues = new String[filters.size()];
      filters.toArray(filterValues);
      
      // Only get the properties that match the begining of the filters
      List dataList = new ArrayList();   
      boolean passesFilters = false;
      // Example with filters [cs.ui.]: cs.ui.font passes on its prefix, cc.log.level is dropped,
      // and app.name passes because it has neither managed prefix.
      for (int i = 0; i < objs.length; i++) {
        key = (String)objs[i];
        
        // Reset the flag
        passesFilters = false;
        
        // Properties outside the "cc." and "cs." prefixes are always shown
        if (!key.startsWith("cc.") && !key.startsWith("cs.")) {
          passesFilters = true;
        }
        
        // Only test the filters if the key has not passed already
        for (int j = 0; j < filterValues.length && !passesFilters; j++) {
          if (key.startsWith(filterValues[j])) {
            passesFilters = true;
          }
        }
        if (passesFilters) {          
          // Set the default values of this property  
          if (restoreDefaults || dialog == null || !dialog.hasPropertyChanged(key)) {
            value = p.getProperty(key);  
            dataList.add(new Object[]{key, value});
            // Only keys that passed the filters are written to the dialog, so filtered-out keys
            // keep whatever pending values they had.
            if (restoreDefaults) {
              // Update the dialog with the default property
              SettingsPanelHelper.updateSetting(dialog, key, value);
            }
          } else {
            // Add the property from the dialog. 
            dataList.add(new Object[]{key, dialog.getProperty(key)});
          }
        }       
		  }
      // Sized from the kept rows, which can be fewer than p's keys.
      data = new Object[dataList.size()][];
      dataList.toArray(data);
	  } else {
      // Get all the properties (maybe from the dialog)
      data = new Object[p.size()][];
      for (int i = 0; i < objs.length; i++) {
        key = (String)objs[i];
        // Set the default values of this property     
        if (restoreDefaults || dialog == null || !dialog.hasPropertyChanged(key)) {
          value = p.getProperty(key);  
          data[i] = new Object[]{key, value};
          if (restoreDefaults) {
            SettingsPanelHelper.updateSetting(dialog, key, value);
          }
        } else {
          data[i] = new Object[]{key, dialog.getProperty(key)};
        }
      }
    }
	  
    // Setup the table with the data
    tablePanel.getTable().clearAllRows();
    tablePanel.getTable().addRows(data);
  }
  
	/**
	 * Reads the default settings instead of the current ones; the restoreDefaults branches above
	 * decide how they reach the dialog.
	 */
	private void restoreDefaultButtonActionPerformed(ActionEvent e) {
    refreshSettings(CSProperties.getHandle().getDefaultSettings(), RESTORE_DEFAULTS);		
	}

  /**
   * Sends the given row's name and value to the dialog; -1 (no selection) or a row past the end is
   * ignored, and cells are turned into strings with toString.
   */
  private void tableDataChanged(int row) {
    if ((row > -1) && (row < tablePanel.getTable().getRowCount())) {
      SettingsPanelHelper.updateSetting(dialog, 
                                        tablePanel.getTable().getValueAt(row, NAME).toString(), 
                                        tablePanel.getTable().getValueAt(row, VALUE).toString());                   
    }
  }
}
