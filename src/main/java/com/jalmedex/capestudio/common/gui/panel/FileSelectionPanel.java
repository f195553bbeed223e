/*
 * Builds a labelled row with a filename text field and a browse button that opens a FileDialog and
 * copies the chosen path into the field. The label sits on top, the field fills the center and the
 * button is on the right. Callers set the label and read or write the filename, and setEditable
 * locks the field and the button together. The constructor runs init() first and creates the
 * dialog afterwards.
 */
package com.jalmedex.capestudio.common.gui.panel;

import com.jalmedex.capestudio.common.gui.dialog.FileDialog;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FileSelectionPanel extends JPanel {

	private static final Logger logger = LogControl.getLogger( FileSelectionPanel.class );

	// Layout
	private JPanel fileSelectionPanel = new JPanel();
	private JPanel spacer = new JPanel();
	private BorderLayout fileSelectionPanelLayout = new BorderLayout();
	private JLabel fileSelectionLabel = new JLabel();
	private JTextField filenameTextField = new JTextField();
	private JButton browseButton = new JButton();
	
	private static CommonResourceBundle resourceBundle;
	/**
	 * Created in the constructor after init(). The browse listener reads it only when the button
	 * is clicked, so it is set by then.
	 */
	private FileDialog fileDialog;

	public FileSelectionPanel( Component parent, int choosableTypes, int type ) {
		init();
		fileDialog = new FileDialog( parent, choosableTypes, type );
	}

	/**
	 * Passes the same value as both the choosable types and the dialog type.
	 */
	public FileSelectionPanel( Component parent, int type ) {
		this( parent, type, type );
	}
	
	public void setLabel( String label ) {
		fileSelectionLabel.setText( label );
	}
	
	public void setFilename( String text ) {
		filenameTextField.setText( text );
	}
	
	/**
	 * Returns the field text as it is. The debug line pairs it with the label so the log shows
	 * which panel gave which value.
	 */
	public String getFilename() {
		if( logger.isDebugEnabled() ) {
			logger.debug( "FileSelectionPanel returning " + fileSelectionLabel.getText() + ": " + filenameTextField.getText() );
		}
		
		return filenameTextField.getText();
	}
	
	public FileDialog getFileDialog() {
		return fileDialog;
	}

	public JTextField getTextField(){
		return filenameTextField;
	}

	/**
	 * Read-only mode also disables the browse button, so the dialog cannot change the field, and
	 * shades the field pale yellow instead of white.
	 */
	public void setEditable(boolean isEditable){
		filenameTextField.setEditable(isEditable);
		browseButton.setEnabled(isEditable);
		if(isEditable){
			filenameTextField.setBackground( new Color(0xff, 0xff, 0xff) );
		} else{
			filenameTextField.setBackground( new Color(0xff, 0xff, 0xe1) );
		}
	}

    private void init() {
		try {
			resourceBundle = CommonResourceBundle.getHandle();
            browseButton.setRequestFocusEnabled( false );
			browseButton.setText( resourceBundle.getResourceString( "BUTTON_TEXT_BROWSE" ) );
			ComponentUtils.setFontPlain(browseButton);
			browseButton.addActionListener(
				new ActionListener() {
					public void actionPerformed( ActionEvent e ) {
						browseButtonActionPerformed( e );
					}
				}
			);
			resourceBundle = CommonResourceBundle.getHandle();

			setupPanel();
			layoutPanel();
		} catch( Exception ex ) {
			logger.error( "Exception creating FileSelectionPanel: " + ex, ex );
		}
    }

	private void setupPanel() {
		fileSelectionPanelLayout.setHgap( 6 );
		this.setLayout( fileSelectionPanelLayout );
		this.setBorder( BorderConstants.SMALL_SPACE );
		ComponentUtils.setFontBold( fileSelectionLabel );
	}

	private void layoutPanel() {
		add( fileSelectionLabel, BorderLayout.NORTH );
		add( filenameTextField, BorderLayout.CENTER );
		// Width is fixed at 90, and height copies whatever size the text field has at this point
		// in construction.
		browseButton.setPreferredSize( new Dimension (90, (int)filenameTextField.getSize().getHeight()) );
		add( browseButton, BorderLayout.EAST );
	}

	private void browseButtonActionPerformed( ActionEvent e ) {
		String filename = fileDialog.showOpenDialog();
		// A null result from the dialog leaves the previous text as it was.
		if( filename != null ) {
			filenameTextField.setText( filename );
		}
	}
}
