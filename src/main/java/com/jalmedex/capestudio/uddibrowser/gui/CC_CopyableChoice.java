package com.jalmedex.capestudio.uddibrowser.gui;

/**
 * An editable version of the CC_Choice component.
 *
 */
public class CC_CopyableChoice extends CC_Choice
{
	/**
	 * Constructor.
	 */
	public CC_CopyableChoice( )
	{
		// Makes the combo box text editable so a value can be selected and copied. The custom
		// editor controls what the text field shows.
		super( );
		choiceJComboBox.setEditable( true );
		choiceJComboBox.setEditor( new CC_CopyableComboBoxEditor( ) );
	}

	/**
	 * Constructor.
	 *
	 * @param name the label shown before the text entry portion
	 * @param values an array containing the strings to be placed in the drop down list
	 */
	public CC_CopyableChoice( String name, String []values )
	{
		super( name, values );
		choiceJComboBox.setEditable( true );
		// Setting the editor's item to the current selection keeps the initial value visible;
		// replacing the editor otherwise shows an empty field until the next selection.
		CC_CopyableComboBoxEditor boxEditor = new CC_CopyableComboBoxEditor( );
		boxEditor.setItem( choiceJComboBox.getSelectedItem( ) );
		choiceJComboBox.setEditor( boxEditor );
	}

	/**
	 * Lets this class be invoked from the command line.
	 *
	 * @param args array with variable length of string arguments.
	 */
	public static void main( String[] args )
	{
		String OPENER_FRAME_NAME = "Acme Copyable Choice";
		String []strings = new String [2];
		strings [0] = "Acme Widgets";
		strings [1] = "Sample Corp";
		CC_CopyableChoice opener = new CC_CopyableChoice( "Name:", strings );
		ComponentHelper.createMainFrame( OPENER_FRAME_NAME, 200, 200, opener ).show( );
	}
}
