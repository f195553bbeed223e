/*
 * Asks the user for a new name in a modal dialog with a single text field and returns the entered
 * text, or null when cancelled. The constructors build the layout through init. showDialog then
 * fills and selects the field, blocks in show, and reads the outcome from the isCancelled flag.
 * The OK handler clears that flag before hiding the dialog, while Cancel hides it with the flag
 * still set; hiding rather than disposing lets the same instance be shown again.
 */
package com.jalmedex.capestudio.common.gui.dialog;

import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class RenameDialog extends OKCancelDialog {

	private static final Logger logger = LogControl.getLogger(RenameDialog.class);

	protected BaseResourceBundle resourceBundle;

	private static final int DIALOG_WIDTH = 500;
	private static final int DIALOG_HEIGHT = 160;

	/**
	 * Set true at the start of each showDialog; only rename clears it.
	 */
	private boolean isCancelled;

	private JPanel topPanel = new JPanel();

	private JPanel userEntryPanel = new JPanel();
	private JPanel etchedPanel = new JPanel();
	private BorderLayout topPanelLayout = new BorderLayout();
	private BorderLayout userEntryPanelLayout = new BorderLayout();
	private BorderLayout etchedPanelLayout = new BorderLayout();

	protected JLabel instructions = new JLabel();
	protected JLabel renameLabel = new JLabel();
	private JTextField renameTextField = new JTextField();

    /**
     * Constructor
     */
    public RenameDialog()
    {
        this( (JFrame)null );
    }

    /**
     * Constructor for Modal Dialog
     */
    public RenameDialog(final JFrame parent)
    {
        // Always modal, so showDialog waits in show for OK or Cancel. A null parent, as the
        // no-argument constructor passes, skips centring and the dialog keeps its default
        // location.
        super(parent, true);
        init();

        // center the component with parent if supplied
        if ( parent != null )
        {
            ComponentUtils.setDialogLocation(this, ComponentUtils.centerWindow(parent.getLocation(), parent.getSize(), getSize()));
        }

    }

    /**
     * Constructor for Modal Dialog
     */
    public RenameDialog(final JDialog parent)
    {
        super(parent, true);
        init();

        // size and place the component by the parent if supplied
        if ( parent != null )
        {
            // For a dialog parent the size is adjusted from the parent's insets, and the dialog is
            // placed at the parent's top-left corner instead of being centred.
            ComponentUtils.setDialogSize( this, ComponentUtils.getInsets( parent ) );
            ComponentUtils.setDialogLocation( this, parent.getLocation() );
        }

    }

    /**
     * Order matters: the field and the buttons exist and are wired before initResources sets the
     * texts, and the OK enablement is applied last. An exception is logged and leaves the dialog
     * partly built.
     */
    private void init()
    {
        try
            {
                resourceBundle = CommonResourceBundle.getHandle();

                setupDialogFrame();
                setupPanelsLabelsTextfields();
                setupButtons();
                addElements();

                initResources();

                //only enable the OK button when some text is present
                ComponentUtils.setEnability(renameTextField, getOKButton());
            }
        catch(final Exception ex)
            {
                logger.error("Exception Generating " + this.getClass().getName(),ex);
            }
    }

    private void setupDialogFrame()
    {
        setSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));
        // The fixed 500 by 160 size holds because the dialog cannot be resized.
        setResizable(false);
    }

    private void setupPanelsLabelsTextfields()
    {
        topPanel.setLayout(topPanelLayout);
        userEntryPanel.setLayout(userEntryPanelLayout);
        userEntryPanel.setBorder(BorderConstants.INDENT_WITH_SPACE);
        etchedPanel.setBorder(BorderConstants.ETCHED_COMPOUND);
        etchedPanel.setLayout(etchedPanelLayout);
        instructions.setBorder( BorderConstants.INDENT_WITH_SPACE);
        renameLabel.setBorder( BorderConstants.INDENT_WITH_SPACE );
        ComponentUtils.setFontBold( renameLabel );
        ComponentUtils.tieTextComponentToButton( renameTextField, getOKButton() );
    }

    private void setupButtons()
    {
        getCancelButton().addActionListener( new ActionListener(){
            public void actionPerformed( ActionEvent e ){ cancelButtonActionPerformed( e ); }
        } );

        getOKButton().addActionListener( new ActionListener(){
            public void actionPerformed( ActionEvent e ){ okButtonActionPerformed( e ); }
        } );
    }

    private void addElements()
    {
        getContentPanel().add( topPanel, BorderLayout.CENTER );
        topPanel.add(instructions, BorderLayout.NORTH);
        topPanel.setBorder(new EmptyBorder(0, 0, 8, 0));

        // The label and the field each sit at the bottom of their own panel so they line up along
        // the same bottom edge; the field's 8-pixel left gap separates it from the label.
        JPanel labelPanel = new JPanel(new BorderLayout());
        labelPanel.add(renameLabel, BorderLayout.SOUTH);

        JPanel textFieldPanel = new JPanel(new BorderLayout());
        textFieldPanel.add(renameTextField, BorderLayout.SOUTH);
        textFieldPanel.setBorder(new EmptyBorder(0, 8, 2, 0));

        topPanel.add(labelPanel, BorderLayout.WEST );
        topPanel.add(textFieldPanel, BorderLayout.CENTER);

    }
    public String showDialog()
    {
        return showDialog( null );
    }

    public String showDialog(String text)
    {
        // by default when this is shown, assume it was cancelled
        isCancelled = true;

        // A null text becomes an empty string, so the selection and the enablement below work on a
        // real value.
        if (text == null)
        {
            text = new String();
        }

        renameTextField.setText( text );
        // Selecting the whole text, for example characters 0 to 8 of "file.txt", lets the user's
        // first keystroke replace the old name.
        renameTextField.setSelectionStart(0);
        renameTextField.setSelectionEnd(text.length());

        //only enable the OK button when some text is present
        ComponentUtils.setEnability( renameTextField, getOKButton() );

        // show the dialog, this call will block until the user responds.
        this.show();

        // Reached only after OK or Cancel hides the dialog; the text is returned as typed, so an
        // unchanged name is returned too.
        if (!isCancelled)
        {
            renameTextField.requestFocus();
            return renameTextField.getText();
        }
        return null;
    }

    protected void initResources()
    {
        setTitle( resourceBundle.getResourceString( "RENAME_TITLE_TEXT" ) );
        instructions.setText( resourceBundle.getResourceString( "RENAME_INSTRUCTIONS" ) );
        renameLabel.setText( resourceBundle.getResourceString( "LABEL_NAME" ) );
    }



	// -----------------------------------------------------------------------
	// events
	// -----------------------------------------------------------------------

	protected void okButtonActionPerformed(ActionEvent e)
	{
        rename();
	}

    /**
     * isCancelled must be cleared before hide, because hiding releases the blocked showDialog,
     * which then checks it.
     */
    public void rename()
    {
        isCancelled = false;
        renameTextField.requestFocus();
        this.hide();
    }

	/**
	 * Hides without touching isCancelled, so showDialog returns null.
	 */
	protected void cancelButtonActionPerformed(ActionEvent e)
	{
        renameTextField.requestFocus();
        this.hide();
	}
}
