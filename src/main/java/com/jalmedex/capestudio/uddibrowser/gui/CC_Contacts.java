/*
 * Shows a list of UDDI contacts as a Swing panel: a combo box of person names picks one contact,
 * and that contact's description, email addresses, phone numbers, use type and addresses are
 * pushed into child widgets. jbInit builds the nested BorderLayout tree once, at construction.
 * setComponents then stores the contact array, refills the combo box and displays the first entry.
 * Choosing a name fires the combo's action listener, which routes back through setInfoPanel, so
 * both the first load and later user selections read the stored array by index.
 */
package com.jalmedex.capestudio.uddibrowser.gui;

import com.jalmedex.capestudio.common.gui.widget.Attribute;
import com.jalmedex.capestudio.uddibrowser.gui.util.UDDIBrowserResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.uddi4j.datatype.business.Contact;
import org.uddi4j.datatype.business.Email;
import org.uddi4j.datatype.business.Phone;

/**
 * Displays UDDI contact information.
 *
 */
public class CC_Contacts extends JPanel
{
	private static final Logger logger = LogControl.getLogger( CC_Contacts.class );

	/**
	 * Fetched in jbInit and used only there, to look up label text.
	 */
	private UDDIBrowserResourceBundle resourceBundle;

	/**
	 * Held as Object[], but every element is cast to Contact when read, so setComponents must be
	 * given Contact instances; null means no contacts, and the display methods then do nothing.
	 */
	private Object[] contacts;

	/**
	 * Default constructor.
	 */
	public CC_Contacts( )
	{
		// A failure while building the layout is logged rather than thrown, so the panel can still
		// be created with part of its component tree missing.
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
	 * @param contacts an array containing the UDDI contact information
	 */
	public CC_Contacts( Contact []contacts )
	{
		// this() must run first so the combo box and child widgets exist and the listener is
		// attached before data is loaded.
		this( );
		setComponents( contacts );
	}

	/**
	 * Sets up the UI components.
	 *
	 * @param contacts an array containing the UDDI contact information
	 */
	public void setComponents( Object []contacts )
	{
		// Replaces any earlier array; with null, the combo keeps its old items and the info
		// widgets keep what they last showed, because both later steps return early.
		this.contacts = contacts;
		createContactNames( );
		// Always tries index 0; with an empty array the bounds check in setInfoPanel fails and
		// nothing is shown.
		setInfoPanel( DEFAULT_CONTACT );
	}

	private void setNumberLabel( int index )
	{
		// Guards the two-argument overload so the label is updated only for an index inside the
		// stored array.
		if ( contacts != null && index < contacts.length )
			setNumberLabel( index, contacts.length );
	}

	private void setNumberLabel( int selectedContact, int numContacts )
	{
		numberJLabel.setText( ComponentHelper.createNumberOfString( selectedContact, numContacts ) );
	}

	private String []getContactNames( )
	{
		// Callers must check contacts for null first; the names keep the array's order, so a combo
		// index equals a contact index.
		String []names = new String [contacts.length];
		for ( int i = 0; i < contacts.length; i++ )
			names [i] = ( ( Contact )contacts [i] ).getPersonNameString( );
		return names;
	}

	private void createContactNames( )
	{
		if ( contacts == null )
			return;

		// Old names are dropped first so the combo positions stay aligned with the new array
		// rather than being appended after stale entries.
		namesJComboBox.removeAllItems( );
		ComponentHelper.addComboBoxItems( namesJComboBox, getContactNames( ) );
	}

	private String []createEmailNames( Object []emails )
	{
		// Returns an empty array rather than null so the choice widget always receives an array to
		// display.
		if ( emails == null )
			return new String [0];

		String []temp = new String [emails.length];
		for ( int i = 0; i < emails.length; i++ )
			temp [i] = ( ( Email )emails [i] ).getText( );
		return temp;
	}

	private String []createPhoneNumbers( Object []phones )
	{
		// Same null rule as createEmailNames; each element must be a Phone or the cast throws.
		if ( phones == null )
			return new String [0];

		String []temp = new String [phones.length];
		for ( int i = 0; i < phones.length; i++ )
			temp [i] = ( ( Phone )phones [i] ).getText( );
		return temp;
	}

	/**
	 * Index shown whenever a new contact array is loaded.
	 */
	private static final int DEFAULT_CONTACT = 0;

	private void setInfoPanel( int index )
	{
		// the combo box reports -1 while it has no selection
		if ( contacts != null && index >= 0 && index < contacts.length )
		{
			setNumberLabel( index );
			// Keeps the combo in step when the call comes from setComponents; setSelectedIndex can
			// fire the action listener, which calls setInfoPanel again with the combo's selected
			// index, so one change may refresh the panel twice.
			namesJComboBox.setSelectedIndex( index );
			Contact contact = ( Contact )contacts [index];

			// The description, email, phone and address widgets all receive arrays built from the
			// contact's vectors with toArray.
			ComponentHelper.setDesc( description, contact.getDescriptionVector( ).toArray( ) );
			emailChoice.setChoiceValues( createEmailNames( contact.getEmailVector( ).toArray( ) ) );
			phoneChoice.setChoiceValues( createPhoneNumbers( contact.getPhoneVector( ).toArray( ) ) );

			useTypeAttribute.setAttributeValue( contact.getUseType( ) );

			address.setComponents( contact.getAddressVector( ).toArray( ) );
		}
	}

	private void nameChoiceActionPerformed( )
	{
		// JComboBox.getSelectedIndex finds the selected item by equals, so when two contacts share
		// a person name the index reported is that of the first one with that name.
		setInfoPanel( namesJComboBox.getSelectedIndex( ) );
	}

	/**
	 * Fields from here down form the component tree built by jbInit; the panels given no content
	 * only fill border slots around the description column.
	 */
	private JPanel contactJPanel = new JPanel( );
	private JPanel contactLabelJPanel = new JPanel( );
	private JPanel contactLabelJPanelNorth = new JPanel( );
	private JPanel infoComponentsJPanelCenter = new JPanel( );
	private JPanel infoComponentsJPanelEastCenter = new JPanel( );
	private JPanel infoComponentsJPanel = new JPanel( );
	private JPanel mainCenterJPanel = new JPanel( );
	private JPanel infoComponentsJPanelCenterCenter = new JPanel( );
	private JPanel descriptionPanelWest = new JPanel( );
	private JPanel descriptionPanelNorth = new JPanel( );
	private JPanel infoComponentsJPanelWestCenter = new JPanel( );
	private JPanel descriptionPanelCenter = new JPanel( );
	private JPanel descriptionPanelSouth = new JPanel( );
	private JPanel descriptionPanelEast = new JPanel( );
	private BorderLayout mainBorderLayout = new BorderLayout( );
	private BorderLayout mainCenterBorderLayout = new BorderLayout( );
	private BorderLayout contactBorderLayout = new BorderLayout( );
	private BorderLayout contactLabelBorderLayout = new BorderLayout( );
	private BorderLayout infoComponentsBorderLayout = new BorderLayout( );
	private BorderLayout infoComponentsCenterBorderLayout = new BorderLayout( );
	private BorderLayout infoComponentsEastCenterBorderLayout = new BorderLayout( );
	private BorderLayout descriptionPanelWestBorderLayout = new BorderLayout( );
	private BorderLayout infoComponentsWestCenterBorderLayout = new BorderLayout( );
	private JComboBox namesJComboBox = new JComboBox( );
	private JPanel descriptionPanel = new JPanel( );
	private CC_Description description = new CC_Description( );
	private BorderLayout descriptionBorderLayout = new BorderLayout( );
	private JPanel emailJPanel = new JPanel( );
	private CC_CopyableChoice emailChoice = new CC_CopyableChoice( );
	private BorderLayout emailBorderLayout = new BorderLayout( );
	private JPanel phoneJPanel = new JPanel( );
	private CC_CopyableChoice phoneChoice = new CC_CopyableChoice( );
	private BorderLayout phoneBorderLayout = new BorderLayout( );
	private JPanel addressPanel = new JPanel( );
	private CC_Address address = new CC_Address( );
	private BorderLayout addressBorderLayout = new BorderLayout( );
	private Attribute useTypeAttribute = new Attribute( );
	private JPanel useTypeJPanel = new JPanel( );
	private BorderLayout useTypeBorderLayout = new BorderLayout( );
	private BorderLayout contactLabelPanelNorthBorderLayout = new BorderLayout( );
	private JLabel contactJLabel = new JLabel( );
	private JLabel numberJLabel = new JLabel( );
	private Border labelBorder;
	private Border addressBorder;
	private Border mainBorder;

	private void jbInit( ) throws Exception
	{
		// Must be fetched before any label text is set below.
		resourceBundle = UDDIBrowserResourceBundle.getHandle( );

		labelBorder = BorderFactory.createEmptyBorder( 0, 0, 4, 0 );
		addressBorder = BorderFactory.createEmptyBorder( 4, 4, 4, 4 );
		mainBorder = BorderFactory.createEmptyBorder( 4, 4, 4, 4 );

		this.setLayout( mainBorderLayout );
		// The 200 by 100 pixel preferred size is only a starting hint; the BorderLayout children
		// still stretch to whatever size the parent gives.
		this.setPreferredSize( new Dimension( 200, 100 ) );
		infoComponentsJPanelEastCenter.setBorder( BorderFactory.createEtchedBorder( ) );
		phoneChoice.setChoiceName( resourceBundle.getResourceString( "LABEL_PHONE_NUMBER" ) );
		descriptionPanel.setLayout( descriptionBorderLayout );
		infoComponentsJPanelWestCenter.setBorder( BorderFactory.createEtchedBorder( ) );
		infoComponentsJPanelWestCenter.setLayout( infoComponentsWestCenterBorderLayout );
		emailJPanel.setLayout( emailBorderLayout );
		descriptionPanelCenter.setLayout( descriptionPanelWestBorderLayout );
		emailChoice.setChoiceName( resourceBundle.getResourceString( "LABEL_EMAIL_ADDRESS" ) );
		contactLabelJPanelNorth.setLayout( contactLabelPanelNorthBorderLayout );
		contactJLabel.setText( resourceBundle.getResourceString( "LABEL_NAME" ) );
		contactJLabel.setForeground( ComponentHelper.CC_LABEL_COLOR );
		contactJLabel.setFont( ComponentHelper.CC_LABEL_FONT );
		numberJLabel.setText( resourceBundle.getResourceString( "LABEL_NUMBER" ) );
		numberJLabel.setForeground( ComponentHelper.CC_LABEL_COLOR );
		numberJLabel.setFont( ComponentHelper.CC_TEXT_FIELD_FONT );
		contactLabelJPanel.setBorder( labelBorder );
		addressPanel.setBorder( addressBorder );
		mainCenterJPanel.setBorder( mainBorder );
		this.add( mainCenterJPanel, BorderLayout.CENTER );
		mainCenterJPanel.setLayout( mainCenterBorderLayout );
		mainCenterJPanel.add( contactJPanel, BorderLayout.CENTER );
		contactJPanel.setLayout( contactBorderLayout );
		contactLabelJPanel.setLayout( contactLabelBorderLayout );
		contactLabelJPanel.add( contactLabelJPanelNorth, BorderLayout.NORTH );
		contactLabelJPanelNorth.add( contactJLabel, BorderLayout.WEST );
		contactLabelJPanelNorth.add( numberJLabel, BorderLayout.CENTER );
		// The top row holds the name label and the number label, with the combo box beneath them
		// on the left.
		contactLabelJPanel.add( namesJComboBox, BorderLayout.WEST );
		contactJPanel.add( contactLabelJPanel, BorderLayout.NORTH );
		infoComponentsJPanel.setLayout( infoComponentsBorderLayout );
		contactJPanel.add( infoComponentsJPanel, BorderLayout.CENTER );
		infoComponentsJPanel.add( infoComponentsJPanelCenter, BorderLayout.CENTER );
		infoComponentsJPanelEastCenter.setLayout( infoComponentsEastCenterBorderLayout );
		infoComponentsJPanelCenter.setLayout( infoComponentsCenterBorderLayout );
		infoComponentsJPanelCenter.add( infoComponentsJPanelEastCenter, BorderLayout.CENTER );
		useTypeJPanel.setLayout( useTypeBorderLayout );
		useTypeAttribute.setAttributeName( resourceBundle.getResourceString( "LABEL_USE_TYPE" ) );
		useTypeJPanel.add( useTypeAttribute, BorderLayout.CENTER );
		phoneJPanel.setLayout( phoneBorderLayout );
		addressPanel.setLayout( addressBorderLayout );
		addressPanel.add( address, BorderLayout.CENTER );
		infoComponentsJPanelCenter.add( infoComponentsJPanelCenterCenter, BorderLayout.WEST );
		// The left column, in an etched border, stacks the description, then email, phone and use
		// type, each nested in the SOUTH slot of the panel above it.
		infoComponentsJPanel.add( infoComponentsJPanelWestCenter, BorderLayout.WEST );
		infoComponentsJPanelWestCenter.add( descriptionPanelCenter, BorderLayout.CENTER );
		descriptionPanelCenter.add( descriptionPanel, BorderLayout.CENTER );
		descriptionPanel.add( description, BorderLayout.CENTER );
		descriptionPanel.add( emailJPanel, BorderLayout.SOUTH );
		emailJPanel.add( emailChoice, BorderLayout.CENTER );
		emailJPanel.add( phoneJPanel, BorderLayout.SOUTH );
		phoneJPanel.add( phoneChoice, BorderLayout.CENTER );
		phoneJPanel.add( useTypeJPanel, BorderLayout.SOUTH );
		infoComponentsJPanelWestCenter.add( descriptionPanelEast, BorderLayout.EAST );
		infoComponentsJPanelWestCenter.add( descriptionPanelWest, BorderLayout.WEST );
		infoComponentsJPanelWestCenter.add( descriptionPanelSouth, BorderLayout.SOUTH );
		infoComponentsJPanelWestCenter.add( descriptionPanelNorth, BorderLayout.NORTH );
		// The address widget fills the etched centre region to the right of that column.
		infoComponentsJPanelEastCenter.add( addressPanel, BorderLayout.CENTER );
		namesJComboBox.setBackground( ComponentHelper.CC_COMBO_BOX_COLOR );
		namesJComboBox.setFont( ComponentHelper.CC_COMBO_BOX_FONT );
		// The listener is attached last, after every widget exists; a selection change in the
		// combo is the only path from user input back to setInfoPanel.
		namesJComboBox.addActionListener( new ActionListener( )
		{
			public void actionPerformed( ActionEvent e )
			{
				nameChoiceActionPerformed( );
			}
		} );
	}

	/**
	 * Lets this class be invoked from the command line.
	 *
	 * @param args array with variable length of string arguments.
	 */
	public static void main( String[] args )
	{
		// Demo entry point: builds two contacts with the same person name and shows them in a
		// frame, which also exercises the duplicate-name case in the combo.
		String OPENER_FRAME_NAME = "Acme Contacts";
		Contact []contacts = new Contact [2];

		Contact contact;

		contact = new Contact( );
		contact.setPersonName( "Alex Sample" );
		contacts [0] = contact;

		contact = new Contact( );
		contact.setPersonName( "Alex Sample" );
		contacts [1] = contact;

		// Uses the Contact[] constructor, so the first contact is already displayed when the frame
		// opens.
		CC_Contacts opener = new CC_Contacts( contacts );
		ComponentHelper.createMainFrame( OPENER_FRAME_NAME, opener ).show( );
	}
}
