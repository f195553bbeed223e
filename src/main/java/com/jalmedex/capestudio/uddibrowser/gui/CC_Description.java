package com.jalmedex.capestudio.uddibrowser.gui;

import com.jalmedex.capestudio.uddibrowser.gui.util.UDDIBrowserResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

/**
 * The common UI widget used to show UDDI descriptions.
 * <P>
 * The widget is a simple, non-editable text area in a scroll pane. A label is
 * displayed above the text area. Usually this text is set to indicate what is
 * being described. After this is an optional label (the 'Number' label) which
 * typically shows how many descriptions there are and which one is currently
 * being displayed by the widget.
 *
 */
public class CC_Description extends JPanel
{
	/**
	 * Exceptions thrown during layout setup are only logged through this logger; the panel is
	 * still built, but it may be missing parts.
	 */
	private static final Logger logger = LogControl.getLogger( CC_Description.class );

	private UDDIBrowserResourceBundle resourceBundle;

	/**
	 * Default constructor.
	 */
	public CC_Description( )
	{
		try
		{
			jbInit( );
		}
		catch ( Exception ex )
		{
			logger.exception( ex, "Exception Creating " + getClass( ) );
		}
	}

	/**
	 * Constructor.
	 *
	 * @param name the name for the label above the text area portion of the
	 *                  widget. The label usually represents what is being described.
	 * @param description the description.
	 */
	public CC_Description( String name, String description )
	{
		// Each null argument is ignored by its setter, so the matching label keeps its default
		// text.
		this( );
		setDescriptionName( name );
		setDescriptionValue( description );
	}

	/**
	 * Constructor.
	 *
	 * @param name the name for the label above the text area portion of the
	 *                  widget. The label usually represents what is being described.
	 * @param number the text which is shown as the 'number' label above the text
	 *                    area. It usually shows how many descriptions there are and
	 *                    which one is currently being displayed by the widget.
	 * @param description the description.
	 */
	public CC_Description( String name, String number, String description )
	{
		this( );
		setDescriptionName( name );
		setDescriptionNumber( number );
		setDescriptionValue( description );
	}

	/**
	 * Returns the label text used on the widget's label.
	 *
	 * @return the label text.
	 */
	public String getDescriptionName( )
	{
		return descJLabel.getText( );
	}

	/**
	 * Returns the text which is shown on the widget's 'number' label.
	 *
	 * @return the text.
	 */
	public String getDescriptionNumber( )
	{
		return numberJLabel.getText( );
	}

	/**
	 * Returns the description text.
	 *
	 * @return the description text.
	 */
	public String getDescriptionValue( )
	{
		return descJTextArea.getText( );
	}

	/**
	 * Sets the label text for the widget's label. The label usually represents
	 * what is being described.
	 *
	 * @param name the label text.
	 */
	public void setDescriptionName( String name )
	{
		// A null name is ignored and the label keeps its current text, for example the bundle's
		// "LABEL_DESCRIPTION" default.
		if ( name != null )
			descJLabel.setText( name );
	}

	/**
	 * Sets the text for the widget's 'number' label. It usually shows how many
	 * descriptions there are and which one is currently being displayed by the
	 * widget.
	 *
	 * @param number the text.
	 */
	public void setDescriptionNumber( String number )
	{
		// A null value is ignored, so the number label keeps its earlier text instead of being
		// cleared; pass an empty string to blank it.
		if ( number != null )
			numberJLabel.setText( number );
	}

	/**
	 * Sets the description text.
	 *
	 * @param description the description.
	 */
	public void setDescriptionValue( String description )
	{
		// A null description leaves the previous text in place rather than clearing it.
		if ( description != null )
			descJTextArea.setText( description );

		// Moves the caret back to the start so the scroll pane shows the top of the text, not the
		// end where setText left the caret. This runs even when the description is null.
		descJTextArea.setCaretPosition( 0 );
	}

	private JLabel descJLabel = new JLabel( );
	private JPanel descJPanel = new JPanel( );
	private JPanel descLabelJPanel = new JPanel( );
	private JPanel descTextAreaJPanel = new JPanel( );
	private JScrollPane descJScrollPane = new JScrollPane( );
	private BorderLayout mainBorderLayout = new BorderLayout( );
	private BorderLayout descBorderLayout = new BorderLayout( );
	private BorderLayout descLabelBorderLayout = new BorderLayout( );
	private BorderLayout descTextAreaBorderLayout = new BorderLayout( );
	/**
	 * This field is protected so subclasses can reach the text area directly.
	 */
	protected JTextArea descJTextArea = new JTextArea( );
	private Border descBorder;
	private JLabel numberJLabel = new JLabel( );

	private void jbInit( ) throws Exception
	{
		resourceBundle = UDDIBrowserResourceBundle.getHandle( );
		descBorder = BorderFactory.createEmptyBorder( 2, 2, 2, 2 );

		this.setLayout( mainBorderLayout );
		this.setPreferredSize( new Dimension( 200, 50 ) );
		descLabelJPanel.setBorder( descBorder );
		numberJLabel.setFont( ComponentHelper.CC_TEXT_FIELD_FONT );
		numberJLabel.setForeground( ComponentHelper.CC_LABEL_COLOR );
		// The 2-pixel margin matches the 2-pixel empty border on the label row, so the text lines
		// up with the label.
		descJTextArea.setMargin( new Insets( 2, 2, 2, 2 ) );
		this.add( descJPanel, BorderLayout.CENTER );
		descJPanel.setLayout( descBorderLayout );
		descJLabel.setText( resourceBundle.getResourceString( "LABEL_DESCRIPTION" ) );
		descJLabel.setForeground( ComponentHelper.CC_LABEL_COLOR );
		descJLabel.setFont( ComponentHelper.CC_LABEL_FONT );
		descLabelJPanel.setLayout( descLabelBorderLayout );
		descLabelJPanel.add( descJLabel, BorderLayout.WEST );
		descLabelJPanel.add( numberJLabel, BorderLayout.CENTER );
		descJPanel.add( descLabelJPanel, BorderLayout.NORTH );
		descTextAreaJPanel.setLayout( descTextAreaBorderLayout );
		descTextAreaJPanel.add( descJScrollPane, BorderLayout.CENTER );
		descJTextArea.setEditable( false );
		// Word wrapping keeps long descriptions inside the viewport width, so only vertical
		// scrolling is needed.
		descJTextArea.setLineWrap( true );
		descJTextArea.setWrapStyleWord( true );
		// The text area is added to the viewport, not the scroll pane itself, so that it scrolls.
		descJScrollPane.getViewport( ).add( descJTextArea, null );
		descJPanel.add( descTextAreaJPanel, BorderLayout.CENTER );
	}

	/**
	 * Lets this class be invoked from the command line.
	 *
	 * @param args array with variable length of string arguments.
	 */
	public static void main( String[] args )
	{
		String OPENER_FRAME_NAME = "Acme Description";
		// The " 0 of 5" number text is a literal sample and is not tied to any real count of
		// descriptions.
		CC_Description opener = new CC_Description( "Description:", " 0 of 5", "This is a description." );
		ComponentHelper.createMainFrame( OPENER_FRAME_NAME, 200, 200, opener ).show( );
	}
}
