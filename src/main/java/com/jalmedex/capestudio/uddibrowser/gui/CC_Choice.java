/*
 * Builds a labelled drop-down panel: a name label, a number label and a combo box, all laid out in
 * nested BorderLayouts. The two-argument constructor first runs the no-argument setup and then
 * sets the label text and the combo box entries. Callers can later change the name, number and
 * entries, or take the label and combo box directly through the getters. jbInit sets the default
 * label text from the resource bundle, so that text stays until a non-null name replaces it.
 */
package com.jalmedex.capestudio.uddibrowser.gui;

import com.jalmedex.capestudio.uddibrowser.gui.util.UDDIBrowserResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**********************************************************
 *************    CLASS CC_Choice    **********************
 **********************************************************/

public class CC_Choice extends JPanel
{
    /**
     * Cache for this class's Class object, filled once by the logger initializer below.
     */
    static Class choiceClass;
    private static final Logger logger =
        LogControl.getLogger( choiceClass == null
            ? ( choiceClass = loadClass( "com.jalmedex.capestudio.uddibrowser.gui.CC_Choice" ) )
            : choiceClass );

    private UDDIBrowserResourceBundle resourceBundle;
    /**
     * Protected, unlike the other widgets, so subclasses can reach the combo box directly.
     */
    protected JComboBox choiceJComboBox = new JComboBox();
    private JLabel choiceJLabel = new JLabel();
    private JPanel choiceJPanel = new JPanel();
    private JPanel choiceLabelJPanel = new JPanel();
    private JPanel choiceTextFieldJPanel = new JPanel();
    private BorderLayout mainBorderLayout = new BorderLayout();
    private BorderLayout choiceBorderLayout = new BorderLayout();
    private BorderLayout choiceLabelBorderLayout = new BorderLayout();
    private BorderLayout choiceTextFieldBorderLayout = new BorderLayout();
    private JLabel numberJLabel = new JLabel();
    
/**********************************************************
 ****************    CONSTRUCTORS    **********************
 **********************************************************/

// =======================================================
/*
 * Constructor (no args)
 */
    public CC_Choice()
    {
        try
        {
            jbInit();
        }
        catch ( Exception ex )
        {
            // A setup failure is logged with the runtime class name and the constructor returns
            // normally, leaving a partly built panel.
            logger.exception( ex, "Exception Creating " + this.getClass() );
        }
    }
    
// =======================================================
  public CC_Choice( String name, String[] values )
  {
    // Runs the full widget setup first, so setComponents below works on laid-out components.
    this();
    setComponents( name, values );
  }

  /**********************************************************
   *****************    PUBLIC METHODS    *******************
   **********************************************************/

  // =======================================================
  public JLabel getLabel()
  {
    return choiceJLabel;
  }

  // =======================================================

  public JComboBox getChoiceBox()
  {
    return choiceJComboBox;
  }

  // =======================================================

  public void setChoiceName( String name )
  {
    // Null leaves the current text, initially the bundle's LABEL_CHOICE string, unchanged.
    if ( name != null )
      choiceJLabel.setText( name );
  }

  // =======================================================

  public void setChoiceNumber( String number )
  {
    // Null keeps the previous number text; the number label starts empty.
    if ( number != null )
      numberJLabel.setText( number );
  }

  // =======================================================
  public void setChoiceValues( String[] values )
  {
    // Emptying the box first makes the new array replace the old entries rather than add to them.
    choiceJComboBox.removeAllItems();
    ComponentHelper.addComboBoxItems( choiceJComboBox, values );
  }

  // =======================================================
  public void setComponents( String name, String[] values )
  {
    // Sets the name before the values; a null name still lets the values be replaced.
    setChoiceName( name );
    setChoiceValues( values );
  }

/**********************************************************
 ***************  PRIVATE    METHODS    *****************
 **********************************************************/      
// =======================================================
  private void jbInit() throws Exception
  {
    resourceBundle = UDDIBrowserResourceBundle.getHandle();
    
		// Layout nesting: the name label sits west and the number label centre in one row, and the
		// combo box sits in a panel below them; that whole block is anchored north.
		this.setLayout(mainBorderLayout);
		add(choiceJPanel, BorderLayout.CENTER);
    choiceJLabel.setText(resourceBundle.getResourceString("LABEL_CHOICE"));
		choiceJLabel.setForeground(ComponentHelper.CC_LABEL_COLOR);
		choiceJLabel.setFont(ComponentHelper.CC_LABEL_FONT);
		numberJLabel.setForeground(ComponentHelper.CC_LABEL_COLOR);
		numberJLabel.setFont(ComponentHelper.CC_TEXT_FIELD_FONT);
		choiceJComboBox.setBackground(ComponentHelper.CC_COMBO_BOX_COLOR);
		choiceJComboBox.setFont(ComponentHelper.CC_TEXT_FIELD_FONT);
		choiceJPanel.setLayout(choiceBorderLayout);
		choiceLabelJPanel.setLayout(choiceLabelBorderLayout);
		choiceTextFieldJPanel.setLayout(choiceTextFieldBorderLayout);
		choiceLabelJPanel.add(choiceJLabel, BorderLayout.WEST);
		choiceLabelJPanel.add(choiceTextFieldJPanel, BorderLayout.SOUTH);
		choiceJPanel.add(choiceLabelJPanel, BorderLayout.NORTH);
		// Placing the combo box south inside its own panel keeps it at its preferred height under
		// the labels.
		choiceTextFieldJPanel.add(choiceJComboBox, BorderLayout.SOUTH);
   choiceLabelJPanel.add(numberJLabel, BorderLayout.CENTER);
	}
	// =======================================================
/**********************************************************
 ***************  STATIC METHODS    ***********************
 **********************************************************/  
	// =======================================================
  public static void main(String[] args) 
  {
		// Stand-alone demo: a "Name:" choice with two entries, shown in a 300 by 200 frame.
		String OPENER_FRAME_NAME = "Acme Choice";
		
    String[] strings = new String[2];
    strings[0] = "Acme Widgets";
    strings[1] = "SoftCo Software";
    
		CC_Choice opener = new CC_Choice("Name:",strings);
    ComponentHelper.createMainFrame(OPENER_FRAME_NAME,300,200,opener).show();
	}
	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError so the static logger initializer needs
	 * no checked-exception handling.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return ( Class.forName( className) );
		}
		catch( ClassNotFoundException ex )
		{
			throw ( new NoClassDefFoundError( ex.getMessage() ) );
		}
	}
}
