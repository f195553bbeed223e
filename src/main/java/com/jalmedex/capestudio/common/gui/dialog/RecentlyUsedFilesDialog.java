/*
 * Shows a modal table of recently used files and returns the column values of the row the user
 * opens. showDialog loads the list into the table model, selects the first row and sets the Open
 * button from the selection. It then blocks in show until Open, Cancel or closing the window
 * disposes the dialog. The shared isCancelled flag carries the outcome: showDialog sets it true,
 * only the Open handler clears it, and getFiles reads it after show returns, so getFiles yields
 * the selected row's values or null.
 */
package com.jalmedex.capestudio.common.gui.dialog;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.model.TableModel;
import com.jalmedex.capestudio.common.gui.panel.TablePanel;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class RecentlyUsedFilesDialog extends JDialog
{

	private static final Logger logger = LogControl.getLogger(RecentlyUsedFilesDialog.class);

	/**
	 * Filled from CommonResourceBundle in init when still null; it supplies the title and the
	 * button texts.
	 */
	protected BaseResourceBundle resourceBundle;

	private static final int DIALOG_WIDTH = 600;
	private static final int DIALOG_HEIGHT = 550;

    private BorderLayout thisBorderLayout = new BorderLayout();
	private JPanel mainJPanel = new JPanel();
	private BorderLayout mainPanelBorderLayout = new BorderLayout();
	private JPanel centerJPanel = new JPanel();
	private BorderLayout centerPanelBorderLayout = new BorderLayout();
	private JPanel southJPanel = new JPanel();
	private BorderLayout southPanelBorderLayout = new BorderLayout();

	protected JPanel buttonsJPanel = new JPanel();
	protected Button cancelButton = new Button();
	protected Button openButton = new Button();

	private JPanel filesPanel = new JPanel();
	protected TablePanel filesTable = new TablePanel();
	private BorderLayout settingsPanelBorderLayout = new BorderLayout();


    /**
     * Stays true unless the Open button ended the last showDialog; getFiles returns null while it
     * is true.
     */
    protected boolean isCancelled;

    /**
     * Constructor for frame
     */
    public RecentlyUsedFilesDialog(final JFrame frame)
    {
        this( frame, false );
    }

    /**
     * Constructor for Frame
     *
     * @param b sets the modelness of the frame
     */
    public RecentlyUsedFilesDialog(final JFrame frame, final boolean b)
    {
        // init makes the dialog modal whatever b is, which lets showDialog block in show before
        // reading the result. init runs before centring because centerWindow uses getSize, which
        // is the 600 by 550 set there.
        super( frame, b );
        init();

        ComponentUtils.setDialogSize( this, frame.getInsets() );

        ComponentUtils.setDialogLocation( this, ComponentUtils.centerWindow( frame.getLocation(), frame.getSize(), getSize() ) );
    }

    /**
     * Constructor for dialog
     */
    public RecentlyUsedFilesDialog(final JDialog dialog)
    {
        this( dialog, false );
    }

    /**
     * Constructor for dialog
     *
     * @param b sets the modelness of the dialog
     */
    public RecentlyUsedFilesDialog(final JDialog dialog, final boolean b)
    {
        super( dialog, b );
        init();
        ComponentUtils.setDialogSize( this, dialog.getInsets() );
        // Unlike the frame constructor, this places the dialog at the parent's top-left corner
        // rather than centring it.
        ComponentUtils.setDialogLocation( this, dialog.getLocation() );
    }

    /**
     * the central function of this class. fills the table with the given files and brings the dialog up.
     *
     * @param files the files to list, each a String or a String[] of column values
     *
     * @return the column values of the selected file, or null if cancelled
     */
    public List showDialog(final List files)
    {
        // ensure that cancel is set by default.
        isCancelled = true;

        // With a null list the else branch sets the model data to null, so no row can be selected
        // and checkOpenable disables Open.
        if ( files != null )
        {
            final String[][] data = new String[files.size()][];

            Object file = null;
            // Each element becomes one row: a String gives a one-column row, and a String[] is
            // used as the row itself. For example the list ("a", {"b", "c"}) gives rows {"a"} and
            // {"b", "c"}. An element of any other type leaves its row null.
            for ( int i = 0; i < data.length; i++ )
            {
                file = files.get(i);
                if ( file instanceof String )
                    data[i] = new String[] {(String)file};

                if ( file instanceof String[] )
                    data[i] = (String[])file;
            }

            ((TableModel)filesTable.getTable().getModel()).setData(data);

            // select the first row
            if ( filesTable.getTable().getRowCount() > 0 )
            {
                // Preselecting row 0 means a non-empty list opens with Open enabled, so the user
                // can accept the top entry at once.
                filesTable.getTable().setSelectedRow(0);
            }

            checkOpenable();
        }
        else
        {
            ((TableModel)filesTable.getTable().getModel()).setData((Object[][])null);
            checkOpenable();
        }

        // bring up the dialog
        this.show();

        // return the files
        return getFiles();
    }

    /**
     * Collects the selected row's value in every table column, in column order; on a two-column
     * table with the rows above and row 1 selected it returns ["b", "c"]. Returns null after a
     * cancel or when no row is selected.
     */
    public List getFiles()
    {
        if (!isCancelled)
        {
            int row = filesTable.getTable().getSelectedRow();
            if (row != -1)
            {
                int columns = filesTable.getTable().getColumnCount();
                List values = new ArrayList();
                for (int i = 0; i < columns; i++)
                    values.add(filesTable.getTable().getValueAt(row, i));

                    return values;
            }
        }
        return null;
    }

    /**
     * Open is enabled exactly when a row is selected; showDialog calls this after replacing the
     * table data.
     */
    public void checkOpenable()
    {
        int row = filesTable.getTable().getSelectedRow();
        if (row != -1)
            setButtonEnability(true);
        else
            setButtonEnability(false);
    }

    /**
     * Only the Open button is affected, so Cancel stays enabled and the dialog can always be left.
     */
    protected void setButtonEnability( boolean enability )
    {
        openButton.setEnabled( enability );
    }

    /**
     * Builds the layout, with the table filling the centre and Open and Cancel at the bottom
     * right. Any exception is logged and leaves the dialog partly built.
     */
    protected void init() {
    	try {
    		if ( resourceBundle == null ) {
    			resourceBundle = CommonResourceBundle.getHandle();
    		}

    		setSize( DIALOG_WIDTH, DIALOG_HEIGHT );
    		setModal( true );
    		setTitle( resourceBundle.getResourceString( "RECENTLY_USED_FILES_TITLE_TEXT" ) );
    		getContentPane().setLayout(thisBorderLayout);

    		mainJPanel.setLayout(mainPanelBorderLayout);
    		centerJPanel.setLayout(centerPanelBorderLayout);
    		southJPanel.setLayout(southPanelBorderLayout);

    		cancelButton.setText( resourceBundle.getResourceString( "BUTTON_TEXT_CANCEL" ) );
    		cancelButton.setCursor( new Cursor( Cursor.HAND_CURSOR ) );
    		cancelButton.addActionListener( new java.awt.event.ActionListener()
    		{
    			public void actionPerformed( ActionEvent e )
    			{
    				cancelButtonActionPerformed( e );
    			}
    		} );

    		openButton.setText( resourceBundle.getResourceString( "BUTTON_TEXT_OPEN" ) );
    		openButton.setCursor( new Cursor( Cursor.HAND_CURSOR ) );
    		openButton.addActionListener( new java.awt.event.ActionListener()
    		{
    			public void actionPerformed( ActionEvent e )
    			{
    				openButtonActionPerformed( e );
    			}
    		} );

    		// the work files panel
    		filesPanel.setLayout(settingsPanelBorderLayout);
    		filesPanel.setBorder(BorderConstants.INDENT);

    		// add the main jpanel
    		getContentPane().add(mainJPanel, BorderLayout.CENTER);
    		mainJPanel.add(centerJPanel, BorderLayout.CENTER);

    		centerJPanel.add(filesPanel, BorderLayout.CENTER);
    		filesPanel.add(filesTable, BorderLayout.CENTER);

    		mainJPanel.add(southJPanel, BorderLayout.SOUTH);
    		southJPanel.add(buttonsJPanel, BorderLayout.EAST);
    		buttonsJPanel.add(openButton, null);
    		buttonsJPanel.add(cancelButton, null);
    	} catch (Exception ex) {
    		logger.error("Exception Generating Settings Dialog.",ex);
    	}
	}


    public void setHeadings( String[] headings )
    {
        ((TableModel)filesTable.getTable().getModel()).setColumnNames( headings );
    }

	/**
     * override process window event to handle closing events (i.e the red cross) as cancels.
     *
     * @param e
     */
    protected void processWindowEvent( WindowEvent e )
    {
        // Closing the window goes through cancel before the default handling, so isCancelled stays
        // true and getFiles returns null, the same as pressing Cancel.
        if ( e.getID() == WindowEvent.WINDOW_CLOSING )
        {
            cancel();
        }
        super.processWindowEvent( e );
    }

    /**
     * closes the dialog
     */
    protected void cancel()
    {
        // dispose ends the modal show call in showDialog and returns control to it.
        this.dispose();
    }

	private void openButtonActionPerformed(ActionEvent e)
	{
        // mark that we where OKed.
        isCancelled = false;
        cancel();
    }

	private void cancelButtonActionPerformed(ActionEvent e)
	{
        cancel();
    }
}
