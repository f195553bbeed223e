/*
 * Wraps a Table in a scroll pane inside nested border-layout panels, with an indented table area
 * and a south panel that subclasses can fill. Each constructor stores the table and creates the
 * listener manager before init() builds the layout. The data constructors then pass column names
 * and rows on to the table. Listener registration goes straight to the event manager, and colour
 * and enabled state are pushed to the table.
 */
package com.jalmedex.capestudio.common.gui.panel;

import com.jalmedex.capestudio.common.gui.Table;
import com.jalmedex.capestudio.common.gui.event.TablePanelEventManager;
import com.jalmedex.capestudio.common.gui.event.TablePanelListener;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceDefaults;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TablePanel extends JPanel
{
	private static final Logger logger = LogControl.getLogger( TablePanel.class );

	// Resource Bundle
	protected static CommonResourceBundle resourceBundle;

	// Table Panel event manager.
	protected TablePanelEventManager eventManager;

	// Layout
	private BorderLayout thisBorderLayout = new BorderLayout();
	private BorderLayout centerPanelBorderLayout = new BorderLayout();
	private BorderLayout southPanelBorderLayout = new BorderLayout();
	private JPanel mainJPanel = new JPanel();
	private JPanel centerJPanel = new JPanel();
	private BorderLayout tablePanelBorderLayout = new BorderLayout();
	private BorderLayout mainPanelBorderLayout = new BorderLayout();
	private JPanel tableJPanel = new JPanel();
	/**
	 * Protected so subclasses can place controls below the table.
	 */
	protected JPanel southJPanel = new JPanel();
	protected JScrollPane tableJScrollPane = new JScrollPane();
	protected Table dataTable;

	public TablePanel() 
		{
		this( new Table() );
		}
	public TablePanel( Table table ) 
		{
		dataTable = table;
		eventManager = new TablePanelEventManager();
		init();
		}
	public TablePanel( String[] columnNames, Object[][] data ) 
		{
		this( new Table(), columnNames, data );
		}
	/**
	 * The table must be set before init(), which adds it to the viewport. setupTable runs last, so
	 * the data goes into a table that is already laid out.
	 */
	public TablePanel( Table table, String[] columnNames, Object[][] data ) 
		{
		dataTable = table;
		eventManager = new TablePanelEventManager();
		init();
		setupTable( columnNames, data );
		}
	public void addTablePanelListener( TablePanelListener listener ) 
		{
		eventManager.addTablePanelListener( listener );
		}
	public Table getTable() 
		{
		return dataTable;
		}
	public JPanel getTablePanel() 
		{
		return tableJPanel;
		}
	public JScrollPane getScrollPane() 
		{
		return tableJScrollPane;
		}
	public void removeTablePanelListener( TablePanelListener listener ) 
		{
		eventManager.removeTablePanelListener( listener );
		}
	/**
	 * Sets both the viewport and the table, so the empty area below the last row matches the row
	 * background. init() sets both to COLOR_INFO instead.
	 */
	public void setColorToEditable() 
		{
		tableJScrollPane.getViewport(

			).setBackground( resourceBundle.getResourceColor( 
									"COLOR_EDITABLE", CommonResourceDefaults.COLOR_EDITABLE ) );
		dataTable.setBackground( 
						resourceBundle.getResourceColor( "COLOR_EDITABLE",
									CommonResourceDefaults.COLOR_EDITABLE ) );
		}
	/**
	 * Only the table follows the panel's enabled state here. The scroll pane and the south panel
	 * are not changed.
	 */
	public void setEnabled(boolean enabled) 
		{
		super.setEnabled( enabled );
		dataTable.setEnabled( enabled );
		}
	public void setupTable( String[] columnNames, Object[][] data ) 
		{
		dataTable.setupTable( columnNames, data );
		}
	public void setupTable( String[] columnNames, Object[] editors ) 
		{
		dataTable.setupTable( columnNames, editors );
		}

	private void init() 
		{
		try {
			resourceBundle = CommonResourceBundle.getHandle();
			setLayout( thisBorderLayout );
			mainJPanel.setLayout( mainPanelBorderLayout );
			southJPanel.setLayout( southPanelBorderLayout );
			centerJPanel.setLayout( centerPanelBorderLayout );
			tableJPanel.setLayout( tablePanelBorderLayout );
			tableJPanel.setBorder( BorderConstants.INDENT );
			add( mainJPanel, BorderLayout.CENTER );
			mainJPanel.add( centerJPanel, BorderLayout.CENTER );
			centerJPanel.add( tableJPanel, BorderLayout.CENTER );
			tableJPanel.add( tableJScrollPane, BorderLayout.CENTER );
			// Adding the table to the viewport makes it the scroll pane's view, so Swing places
			// its header in the scroll pane's column header.
			tableJScrollPane.getViewport().add( dataTable, null );

			mainJPanel.add( southJPanel, BorderLayout.SOUTH );
			tableJScrollPane.getViewport(

					).setBackground( resourceBundle.getResourceColor( 
											"COLOR_INFO", CommonResourceDefaults.COLOR_INFO ) );
			dataTable.setBackground( 
							resourceBundle.getResourceColor( "COLOR_INFO", CommonResourceDefaults.COLOR_INFO ) );
			// Columns cannot be dragged into a new order, so their on-screen positions stay the
			// same as in the model.
			dataTable.getTableHeader().setReorderingAllowed(false);
			}
		catch( Exception exception ) 
			{
			// Failures are logged and swallowed, so the constructor still returns a panel that may
			// be only partly built.
			logger.error( "Exception Generating " + this.getClass().getName(), exception );
			}
		}
	}
