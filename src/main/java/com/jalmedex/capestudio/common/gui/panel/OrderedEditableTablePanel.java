/*
 * Adds move up and move down buttons to an editable table panel so the user can reorder rows by
 * swapping the selected row with a neighbour. Both buttons start disabled. Every selection change
 * or move calls checkMovable(), which enables each button only when the selected row has a
 * neighbour in that direction. The buttons and the selection listener are wired in after the
 * superclass constructor has built the table, and they reuse its inherited resource bundle, font
 * and button panel.
 */
package com.jalmedex.capestudio.common.gui.panel;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.Table;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class OrderedEditableTablePanel extends EditableTablePanel 
	{
	
	private static final Logger logger = LogControl.getLogger( OrderedEditableTablePanel.class );
	// Layout
	private Button moveUpButton = new Button();
	private Button moveDownButton = new Button();
	public OrderedEditableTablePanel() 
		{
		this( new Table() );
		}
	public OrderedEditableTablePanel( Table table ) 
		{
		super( table );
		// Runs after super(table), so the inherited table, button panel and font already exist
		// when the buttons are added.
		this.init();
		}
	public OrderedEditableTablePanel( String[] columnNames, Object[][] data ) 
		{
		this( new Table(), columnNames, data );
		}
	public OrderedEditableTablePanel( Table table, String[] columnNames, Object[][] data ) 
		{
		super( table, columnNames, data );
		this.init();
		}
	public Button getMoveUpButton() 
		{
		return moveUpButton;
		}
	public Button getMoveDownButton() 
		{
		return moveDownButton;
		}
	/**
	 * The move buttons follow the panel state and the selection here, but checkMovable() can re-enable them later
	 * from the selection alone.
	 */
	public void setEnabled(boolean enabled) 
		{
		super.setEnabled( enabled );
		moveUpButton.setEnabled( false );
		moveDownButton.setEnabled( false );
		if( enabled )
			checkMovable();
		}
	private void init() 
		{
		try 
			{
			moveUpButton.setText( resourceBundle.getResourceString( "BUTTON_TEXT_MOVE_UP" ) );
			moveUpButton.setFont(buttonFont);
			moveUpButton.addActionListener( new ActionListener()
				{
				public void actionPerformed(ActionEvent e)
					{
					moveUpButtonActionPerformed(e);
					}
				} );
			moveDownButton.setText( resourceBundle.getResourceString( "BUTTON_TEXT_MOVE_DOWN" ) );
			moveDownButton.setFont(buttonFont);
			moveDownButton.addActionListener( new ActionListener()
				{
				public void actionPerformed(ActionEvent e)
					{
					moveDownButtonActionPerformed(e);
					}
				} );
			// Indexes 0 and 1 put the move buttons ahead of any buttons the inherited panel
			// already holds.
			buttonsJPanel.add(moveUpButton, 0);
			buttonsJPanel.add( moveDownButton, 1 );

			dataTable.getSelectionModel(

				).addListSelectionListener(
			
					new javax.swing.event.ListSelectionListener( )
						{	
						public void valueChanged(ListSelectionEvent ae) 
							{
							checkMovable();
							}
						}
				);
			
			// Disable the move up and down buttons until something has been selected.
			moveUpButton.setEnabled( false );
			moveDownButton.setEnabled( false );
			}
		catch( Exception ex ) 
			{
			logger.error( "Exception Generating " + this.getClass().getName(), ex );
			}
		}
	private void moveUpButtonActionPerformed( ActionEvent e )
		{
		int row = dataTable.getSelectedRow();
		if( logger.isDebugEnabled() )
			logger.debug( "Move Up Row Selected : " + row );
		// After the swap, checkMovable recomputes both buttons from whichever row is selected at
		// that moment.
		dataTable.switchRows( row, row - 1 );
		checkMovable();
		}
	private void moveDownButtonActionPerformed( ActionEvent e )
		{
		int row = dataTable.getSelectedRow();
		if( logger.isDebugEnabled() )
			logger.debug( "Move Down Row Selected : " + row );
		dataTable.switchRows( row, row + 1 );
		checkMovable();
		}
	/**
	 * With no selection, getSelectedRow() gives -1 and both buttons stay off. For example, with 3
	 * rows, row 0 enables only down, row 1 enables both, and row 2 enables only up because 2 < 3 -
	 * 1 fails.
	 */
	public void checkMovable()
		{
		int row = dataTable.getSelectedRow();
		if( row > 0 )
			moveUpButton.setEnabled( true );
		else
			moveUpButton.setEnabled( false );
		if( row >= 0 && row < dataTable.getRowCount() - 1 )
			moveDownButton.setEnabled( true );
		else
			moveDownButton.setEnabled( false );
		}
	}
