package com.jalmedex.capestudio.common.gui.dialog;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceDefaults;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Class for displaying common alert, info, and question messages.
 * The message text is shown next to an icon, with the supplied buttons below it.
 */
public class CommonMessageDialog extends JDialog
{
	private static final Logger logger = LogControl.getLogger( CommonMessageDialog.class );
	
	public static final int ICON_ALERT = 10;
	
	private static final int WIDTH = 450;
	private static final int HEIGHT = 130;
	private static CommonResourceBundle resourceBundle;

	
	private static String strDefaultMsgBoxTitle;
	
	private byte buttonPressed = 0;
	
	private JPanel mainPanel = new JPanel();
	private JScrollPane messageScrollPane = new JScrollPane();
	private JTextArea messageTextArea = new JTextArea();
	private JLabel imageLabel = new JLabel();	
	private Button yesButton = new Button();
	private BorderLayout mainPanelBorderLayout = new BorderLayout();
    private JPanel imagePanel = new JPanel();
    private BorderLayout thisBorderLayout = new BorderLayout();
	private JPanel buttonPanel = new JPanel();
	private BorderLayout imagePanelBorderLayout = new BorderLayout();
	
	protected List buttons = null;
	protected String dialogText = null;
	protected ImageIcon icon = null;
	
	/**
	 * Default Constructor.
	 */
	public CommonMessageDialog()
	{
		// A fresh hidden JFrame is the owner here, so the dialog is centred on that frame's
		// location and size.
		this( new JFrame());
	}
	
    /**
     * Constructor with no message text.
     * @param frame parent frame for this dialog.
     */
    public CommonMessageDialog( JFrame frame )
    {
        this(frame, null );
    }
    
    /**
	 * Constructor for an alert with the default title.
	 * @param frame parent frame for this dialog.
	 * @param dialogText the text to display in the dialog.
	 */
	public CommonMessageDialog (JFrame frame, String dialogText )
	{
		// strDefaultMsgBoxTitle is only filled by init(), so the first dialog built this way gets
		// a null title; later ones get the title loaded by the previous dialog.
		this( frame, false, strDefaultMsgBoxTitle, dialogText, null, null);
	}
	
	/** 
	 * The Constructor for the MessageDialog
	 * @param frame parent frame for this dialog.
	 * @param modal whether or not the dialog is modal.
	 * @param dialogTitle the title of the dialog.
	 * @param dialogText dialog text to display.
	 * @param buttons a list of buttons to display on the dialog.
	 * @param icon the image icon for the dialog.   If null, the alert image is used.
	 */
	public CommonMessageDialog( JFrame frame, boolean modal, String dialogTitle, String dialogText, List buttons, ImageIcon icon )
	{
		// The frame must not be null: its insets, location and size are read after init() to size
		// and centre the dialog.
		super( frame, dialogTitle, modal );
		this.buttons = buttons;
		this.dialogText = dialogText;
		this.icon = icon;
		init();
		ComponentUtils.setDialogSize(this, ComponentUtils.getInsets(frame) );
		ComponentUtils.setDialogLocation(this, ComponentUtils.centerWindow(frame.getLocation(), frame.getSize(), getSize()));
	}
		
    /**
     * Initializes the dialog.
     */
    private void init()
    {
        try
		{
			// The bundle and default title are static, so every dialog overwrites them; the last
			// loaded values are shared by all instances.
			resourceBundle = CommonResourceBundle.getHandle();
			strDefaultMsgBoxTitle = resourceBundle.getResourceString("MESSAGE_DIALOG_DEFAULT_TITLE");
			mainPanel.setLayout( mainPanelBorderLayout );
			mainPanel.setBorder( BorderConstants.BORDER_TLR );
			// This fixed 450 by 130 size is applied before ComponentUtils.setDialogSize, so it
			// only stands until that call resizes the dialog.
			setSize(WIDTH, HEIGHT);
			// Forces modality, so the modal argument passed to the constructor has no lasting
			// effect.
			setModal(true);
			getContentPane().setLayout(thisBorderLayout);
			messageScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			messageScrollPane.setBorder( BorderConstants.ETCHED );
			messageScrollPane.setOpaque( false );
			messageScrollPane.setRequestFocusEnabled( false );
			messageTextArea.setBackground( resourceBundle.getResourceColor("COLOR_INFO", CommonResourceDefaults.COLOR_INFO) );
			messageTextArea.setWrapStyleWord(true);
			messageTextArea.setLineWrap(true);
			messageTextArea.setBorder( null );
			messageTextArea.setEditable( false );
			mainPanel.setOpaque( false );
			// The info icon set here is always replaced by setImageIcon below, which falls back to
			// the alert icon.
			imageLabel.setIcon(ResourceUtils.getImageIcon(resourceBundle.getResourceString("MESSAGE_DIALOG_INFO_ICON_FILE")) );
			imageLabel.setBorder( BorderConstants.INDENT );
			imageLabel.setHorizontalAlignment( SwingConstants.CENTER );
			imageLabel.setHorizontalTextPosition( SwingConstants.CENTER );
			imagePanel.setLayout( imagePanelBorderLayout );
			getContentPane().add(mainPanel,  BorderLayout.CENTER);
			mainPanel.add( messageScrollPane, BorderLayout.CENTER );
			mainPanel.add( imagePanel, BorderLayout.WEST );
			imagePanel.add( imageLabel, BorderLayout.NORTH );
			mainPanel.add(buttonPanel, BorderLayout.SOUTH);
			messageScrollPane.getViewport().add(messageTextArea, null);
			
			messageTextArea.setText( dialogText );
			// Scroll to the top and put the caret at 0 after the text is set, so long messages
			// open showing their first line.
			messageScrollPane.getVerticalScrollBar().setValue( 0 );
			setButtonPanel();
			setImageIcon( icon );			
			messageTextArea.setCaretPosition( 0 );
		}
		catch(Exception ex)
		{
			// Any failure is logged and swallowed, leaving a partly built dialog that is still
			// sized and shown.
			logger.error("Exception initializing " + this.getClass().getName(), ex );
		}    	
    }  
    
    /**
     * Populates the button panel with the supplied buttons.
     */
    private void setButtonPanel()
    {
    	// Clearing first means repeated calls never duplicate buttons; a null list leaves the
    	// panel empty.
    	buttonPanel.removeAll();
		
		if(buttons == null)
		{
			return;
		}
		
		// add the buttons
		Iterator iter = buttons.iterator();
		while(iter.hasNext())
		{
			// Every element must be a Button; anything else throws ClassCastException, which
			// init() catches and logs.
			Button thisButton = (Button)iter.next();
			buttonPanel.add( thisButton, null );
		}
    }

    /**
     * Assigns the image icon, falling back to the alert icon when none is given.
     */
    private void setImageIcon(ImageIcon icon)
    {
    	if(icon == null)
    	{
    		icon = ResourceUtils.getImageIcon(resourceBundle.getResourceString("MESSAGE_DIALOG_ALERT_ICON_FILE"));
    	}
    	imageLabel.setIcon(icon);
    	return;
    }
}
