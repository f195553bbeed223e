/*
 * Builds a panel that shows which categories a search should match on, and lets the user change
 * them through a selection dialog. The panel holds a CategoriesHolder as its value. The Edit
 * button calls edit(), which opens a CC_ListSelectionDialog over the enclosing window, takes the
 * holder it returns, and refills the visible list with that holder's category names. getValue and
 * setValue read and replace the holder, but only edit() refreshes the list on screen.
 */
package com.jalmedex.capestudio.uddibrowser.gui;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.uddibrowser.client.CategoryLists;
import com.jalmedex.capestudio.uddibrowser.client.holder.CategoriesHolder;
import com.jalmedex.capestudio.uddibrowser.client.util.UDDIObjectStringifier;
import com.jalmedex.capestudio.uddibrowser.gui.util.UDDIBrowserResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**********************************************************
 **************    CLASS CC_CategoryCriteria    ***********
 **********************************************************/

public class CC_CategoryCriteria extends JPanel
{
  /**
   * Cache for this class's Class object, filled on first use by the logger initializer below.
   */
  static Class categoryCriteriaClass;
  /**
   * If the cached Class is still null, it is loaded by name through loadClass and stored in the
   * same expression, so the lookup happens once per class load.
   */
  private static final Logger logger = LogControl.getLogger(categoryCriteriaClass == null ? ( categoryCriteriaClass = loadClass( "com.jalmedex.capestudio.uddibrowser.gui.CC_CategoryCriteria" ) ) : categoryCriteriaClass);
  
  /**
   * Current selection; edit() replaces it with the dialog's result, and getValue hands this same
   * instance back.
   */
  private CategoriesHolder categories; 
  /**
   * Static, so every new instance reassigns it in jbInit with whatever getHandle returns.
   */
  private static UDDIBrowserResourceBundle resourceBundle;

  private JPanel infoComponentsJPanel = new JPanel();
  private BorderLayout  mainBorderLayout  = new BorderLayout();
  private BorderLayout  infoComponentsBorderLayout  = new BorderLayout();
  private JPanel criteriaJPanel = new JPanel();
  private BorderLayout  descriptionBorderLayout  = new BorderLayout();
  private JPanel selectedJPanel = new JPanel();
  private BorderLayout  selectedBorderLayout  = new BorderLayout();
  private Border criteriaBorder;
  private JPanel buttonJPanel = new JPanel();
  private JPanel  buttonEastJPanel = new JPanel();
  private Button editButton = new Button();
  private BorderLayout  buttonJPanelBorderLayout  = new BorderLayout();
  private JList addJList = new JList();
  private JPanel detailsCenterJPanel = new JPanel();
  private BorderLayout  detailsCenterJPanelBorderLayout  = new BorderLayout();
  private JScrollPane addListJScrollPane = new JScrollPane();
  private JPanel addListJPanel = new JPanel();
  private BorderLayout  addListJPanelBorderLayout  = new BorderLayout();
  private JLabel descriptionJLabel = new JLabel();
  private Border listBorder;
  /**
   * Backs addJList; edit() clears it and fills it with the category names after each dialog.
   */
  private CC_ListModel listModel = new CC_ListModel();
  
/**********************************************************
 *****************    CONSTRUCTORS    *********************
 **********************************************************/

// =======================================================
  public CC_CategoryCriteria()
  {
    // jbInit runs first, so categories is assigned only if the layout setup finishes without
    // throwing; otherwise the exception is dropped and categories stays null.
    try { jbInit(); categories = new CategoriesHolder(); } catch(Exception e) {}
  }

/**********************************************************
 *****************    PUBLIC METHODS    *******************
 **********************************************************/

// =======================================================
  public CategoriesHolder getValue() 
  { 
    return categories; 
  }
// =======================================================
  public void setValue( CategoriesHolder value ) 
  {
    // Stores a new holder built from the argument rather than the argument itself; the list model
    // is not updated here.
    categories  = new CategoriesHolder(value); 
  }
// =======================================================
/**********************************************************
 ***************    PRIVATE   METHODS    ******************
 **********************************************************/      
// =======================================================
  private void jbInit() throws Exception
  {
    // The handle must be fetched before any getResourceString call below, since the button text,
    // tooltip and label text all come from it.
    resourceBundle = UDDIBrowserResourceBundle.getHandle();
	criteriaBorder =  BorderFactory.createEmptyBorder(4,4,4,0);
	// The empty borders give 4 pixels of padding: top, left and bottom around the criteria area,
	// and on the right of the list.
	listBorder = BorderFactory.createEmptyBorder(0,0,0,4);
		this.setLayout(mainBorderLayout);
    this.setPreferredSize(new Dimension(200, 100));
    infoComponentsJPanel.setBorder(BorderFactory.createEtchedBorder());
    criteriaJPanel.setBorder(criteriaBorder);
	buttonJPanel.setLayout(buttonJPanelBorderLayout);
	editButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_EDIT"));
    editButton.setFont(ComponentHelper.CC_TEXT_FIELD_FONT);
	editButton.setToolTipText(resourceBundle.getResourceString("TOOLTIP_EDIT_CATEGORY"));
		detailsCenterJPanel.setLayout(detailsCenterJPanelBorderLayout);
    // Preferred height of 132 for the scroll pane, larger than the panel's own 100-pixel preferred
    // height.
    addListJScrollPane.setPreferredSize(new Dimension(200, 132));
		addListJPanel.setLayout(addListJPanelBorderLayout);
	descriptionJLabel.setText(resourceBundle.getResourceString("LABEL_CATEGORIES_TO_MATCH_ON"));
    descriptionJLabel.setFont(ComponentHelper.CC_LABEL_FONT);
    descriptionJLabel.setForeground(ComponentHelper.CC_LABEL_COLOR);
    addListJPanel.setBorder(listBorder);
		this.add(infoComponentsJPanel, BorderLayout.CENTER);
		infoComponentsJPanel.setLayout(infoComponentsBorderLayout);
		infoComponentsJPanel.add(criteriaJPanel, BorderLayout.CENTER);
		criteriaJPanel.setLayout(descriptionBorderLayout);
		selectedJPanel.setLayout(selectedBorderLayout);
		selectedJPanel.add(detailsCenterJPanel, BorderLayout.CENTER);
		detailsCenterJPanel.add(addListJPanel, BorderLayout.CENTER);
		addListJPanel.add(addListJScrollPane, BorderLayout.CENTER);
		detailsCenterJPanel.add(descriptionJLabel, BorderLayout.NORTH);
		// The list goes into the scroll pane's viewport so that long category lists scroll instead
		// of growing the panel.
		addListJScrollPane.getViewport().add(addJList, null);
		criteriaJPanel.add(buttonJPanel, BorderLayout.SOUTH);
		buttonJPanel.add(buttonEastJPanel, BorderLayout.EAST);
		buttonEastJPanel.add(editButton, null);
		criteriaJPanel.add(selectedJPanel, BorderLayout.CENTER);
    addJList.setModel(listModel);
    addJList.setBackground(ComponentHelper.CC_TABLE_INFO_COLOR);
		editButton.addActionListener(new java.awt.event.ActionListener()
    {
			public void actionPerformed(ActionEvent e)
      {
				editButtonActionPerformed();
			}
		});
	}
	// =======================================================
	private void edit()
	{
	  // The dialog needs an owner window, so the branches below pick one by the kind of top-level
	  // window this panel sits in.
	  CC_ListSelectionDialog dialog = null;
    CategoryLists categoryLists = CategoryLists.getHandle();
    Window mainWindow = ComponentHelper.getMainWindow(this);
    // Not yet shown in any window, so a new frame titled "Select Categories" is created to own the
    // dialog.
    if( mainWindow == null )
    {
      dialog = new CC_ListSelectionDialog( ComponentHelper.createMainFrame("Select Categories",new JPanel()), categories, categoryLists, "Category" );
    }
    else if( mainWindow instanceof JFrame )
    {
      dialog = new CC_ListSelectionDialog( (JFrame)mainWindow, categories, categoryLists, "Category" );
    }
    else if( mainWindow instanceof JDialog )
    {
      dialog = new CC_ListSelectionDialog( (JDialog)mainWindow, categories, categoryLists, "Category" );
    }
    else
    {
      // Any other Window subtype, neither JFrame nor JDialog, also gets a new frame as owner.
      dialog = new CC_ListSelectionDialog(ComponentHelper.createMainFrame("Select Categories",new JPanel()), categories, categoryLists, "Category" );
    }
    // The dialog result replaces the stored holder outright; the list below is rebuilt from it.
    categories = (CategoriesHolder)dialog.showDialog();
    // The guard skips building the stringified category text when debug output is off.
    if(logger.isDebugEnabled())
    {
      logger.debug(com.jalmedex.capestudio.uddibrowser.client.util.UDDIObjectStringifier.getCategories(categories.getCategoryArray()));
    }
    String[] names = categories.getCategoryNames();
    // Clearing first keeps names from earlier edits from piling up; the list then holds exactly
    // the new holder's names, in array order.
    listModel.removeAllElements();
    for( int i = 0; i < names.length; i++ )
    {
      listModel.addElement(names[ i ]);
    }
	}
	// =======================================================
	private void editButtonActionPerformed()
	{
	  edit();
	}
	// =======================================================
/**********************************************************
 ***************  STATIC METHODS    ***********************
 **********************************************************/  
	// =======================================================
  public static void main(String[] args) 
  {
		// Stand-alone demo: shows an empty category panel in a 300 by 400 frame.
		String OPENER_FRAME_NAME = "Acme Category Criteria";
		
		CC_CategoryCriteria opener = new CC_CategoryCriteria();
    ComponentHelper.createMainFrame(OPENER_FRAME_NAME,300,400,opener).show();
	}
	/**
	 * Turns a ClassNotFoundException into NoClassDefFoundError, an Error, so the static logger
	 * initializer can call it without a checked-exception handler.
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
