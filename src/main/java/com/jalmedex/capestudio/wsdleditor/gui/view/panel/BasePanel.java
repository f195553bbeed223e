package com.jalmedex.capestudio.wsdleditor.gui.view.panel;

import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.wsdleditor.gui.controller.BaseController;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceDefaults;
import com.jalmedex.capestudio.wsdleditor.gui.view.table.WSDLTable;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

/**
 *  BasePanel is a central panel class that other panels can build upon. It will display the basic elements
 *  relating to the <em>WSDL</em> object.
 */
public class BasePanel extends JPanel {
    /**
     * Logger for this class
     */
    private static final Logger logger = LogControl.getLogger( com.jalmedex.capestudio.wsdleditor.gui.view.panel.BasePanel.class );
    /**
     * ResourceBundle for reading localized strings.
     */
    protected static WSDLEditorResourceBundle resourceBundle;

    /**
     *  Column names of the panel's table.
     */
    protected String[] columnNames;
    /**
     *  Column types of the panel's table.
     */
    protected Object[] columnTypes;

    private BorderLayout thisBorderLayout = new BorderLayout();
    private JPanel contentPanel = new JPanel();
    private BorderLayout contentBorderLayout = new BorderLayout();
    private JPanel titlePanel = new JPanel();
    private BorderLayout titlePanelBorderLayout = new BorderLayout();
    private JPanel objectPanel = new JPanel();
    private BorderLayout objectPanelBorderLayout = new BorderLayout();
    private JPanel innerObjectPanel = new JPanel();
    private BorderLayout innerObjectPanelBorderLayout = new BorderLayout();
    private BorderLayout infoPanelBorderLayout = new BorderLayout();
    private BorderLayout basePanelBorderLayout = new BorderLayout();

    /**
     *  The titleLabel displays the panels name.
     */
    protected JLabel titleLabel = new JLabel();
    /**
     *  The titleNameLabel displays the name of the <em>WSDL</em> object.
     */
    protected JLabel titleNameLabel = new JLabel();
    /**
     *  infoTextArea displays summary information about the specific panel.
     */
    protected JTextArea infoTextArea = new JTextArea();
    /**
     *  InfoLabel displays summary information on the panels object. For example the
     *  PortTypePanel displays information on the operations assoicated with the object.
     */
    protected JLabel infoLabel;
    /**
     *  InfoPanel is a panel that displays information on the <em>WSDL</em> object.i.e
     *  When displaying a PortType or Binding will show all the Operations assoicated
     *  with that object.
     */
    protected JPanel infoPanel;
    /**
     *  Contains the main objects all panels will display (name and documentation).
     */
    protected JPanel basePanel;

    /**
     *  BaseObjectPanel is the base <code>WSDL</code> object panel which provides a consistent
     *  interface for displaying a <em>WSDL</em> object used in all panels.
     */
    protected BaseObjectPanel baseObjectPanel;

    /**
     *  The WSDL object which this panel is displaying
     */
    protected CSWSDLBase wsdlObject;

    /**
     *  The label font
     */
    protected Font labelFont;
    /**
     *  A larger label Font
     */
    protected Font largeLabelFont;

    /**
     *  Border to be used round title panels.
     */
    public static final Border PANEL_TITLE_BORDER =
        BorderFactory.createCompoundBorder( BorderConstants.ETCHED,
                                            BorderFactory.createEmptyBorder( 2, 4, 2, 0 ) );

    /**
     * Border to be used for the body of the panel.
     */
    public static final Border PANEL_BODY_BORDER =
        BorderFactory.createEmptyBorder( 3, 4, 4, 4 );

    private BaseController controller;

    /**
     *  Constructs a BasePanel
     */
    public BasePanel() {
        // Delegates with a null object, so no setupPanel call is made.
        this( null );
    }

    /**
     *  Constructs a BasePanel specifying the <em>WSDL</em> object to be displayed
     *
     *  @param wsdlObject The wsdl object to be displayed.
     */
    public BasePanel( CSWSDLBase wsdlObject ) {
        // Initialise it first.
        infoLabel = new JLabel();

        infoPanel = new JPanel();

        // Core objects.
        basePanel = new JPanel();
        // The base object panel must exist before jbInit, which adds it to basePanel.
        baseObjectPanel = new BaseObjectPanel();

        // Stored before jbInit so a failed layout still leaves the object set.
        this.wsdlObject = wsdlObject;

        try {
            // Layout failures are logged, not thrown, and setup still goes ahead.
            jbInit();
        }
        catch( Exception ex ) {
            logger.exception( ex, "Error occured while creating the : " + getClass().getName() );
        }

        if( wsdlObject != null ) {
            // Runs setupPanel, and so the overridable setupPanelObject, while the constructor is
            // still executing, before any subclass field initialisers have run; subclass overrides
            // here see their own fields as null.
            setupPanel( wsdlObject );
        }
    }

    /**
     *  Adds a controller to the panel for listeners.
     */
    public void addController( BaseController controller ) {
        this.controller = controller;
    }

    /**
     * Gets the controller assigned to this panel.
     * @return the controller.
     */
    public BaseController getController() {
        return controller;
    }

    /**
     *  Removes the controller from the panel.
     */
    public void removeController() {
        this.controller = null;
    }

    /**
     *  Gets the Documentation Component.
     *  @return The Documentation Component
     */
    public JTextComponent getDocumentationComponent() {
        return baseObjectPanel.getDocumentationComponent();
    }

    /**
     *  Sets the visibility of the name component to false.
     */
    public void removeNameComponent() {
        baseObjectPanel.hideNameComponent();
    }

    /**
     *  Gets the Name Component.
     *  @return The Name Component
     */
    public JTextComponent getNameComponent() {
        return baseObjectPanel.getNameComponent();
    }

    /**
     * Gets the default table for the selected panel.
     * @return the table for the panel.
     */
    public WSDLTable getTable() {
        // Panels without a table return null; subclasses that have one override this.
        return null;
    }

    /**
     *  Gets the wsdl object contained on the panel.
     *  @return The wsdl object contained on the panel.
     */
    public CSWSDLBase getWSDLObject() {
        return wsdlObject;
    }

    /**
     *  Sets the documentation of the base object.
     * @param documentation Documentation of the object
     */
    public void setDocumentation( String documentation ) {
        baseObjectPanel.setDocumentation( documentation );
    }

    /**
     *  Sets the name of the base object.
     * @param name  Name of the object
     */
    public synchronized void setName( String name ) {
        // Synchronized on the panel; it forwards to the name field rather than setting the Swing
        // component name.
        baseObjectPanel.setName( name );
    }

    /**
     * Sets the name component.
     * @param component The component
     */
    public void setNameComponent( JTextComponent component) {
        baseObjectPanel.setNameComponent( component );
    }


    /**
     *  Sets up the panel displaying the default wsdl object.
     *  @param obj Default wsdl object to display.
     */
    public void setupPanel( CSWSDLBase obj ) {

        // The object must be non-null; the debug message dereferences it whenever debug logging is
        // on.
        wsdlObject = obj;
        if( logger.isDebugEnabled() ) {
            logger.debug( "Displaying new wsdl object: " + wsdlObject.getClass().getName() );
        }
        // Remove the controller.
        if( controller != null ) {
            // Controllers are detached while the fields are refilled, so listeners do not see the
            // programmatic changes as user edits.
            controller.removeControllers();
        }
        setupPanelObject();
        // Add the controller back.
        if( controller != null ) {
            controller.addControllers();
        }
    }

    /**
     * Hook for subclasses to fill their fields from wsdlObject; it does nothing here.
     */
    protected void setupPanelObject() {
    }

    private void jbInit() throws Exception {

        resourceBundle = WSDLEditorResourceBundle.getHandle();

        // A zero minimum size lets the panel shrink freely inside split panes or containers.
        this.setMinimumSize( new Dimension( 0, 0 ) );

        labelFont = resourceBundle.getResourceFont( "FONT_DIALOG_BOLD", WSDLEditorResourceDefaults.FONT_DIALOG_BOLD );
        largeLabelFont = resourceBundle.getResourceFont( "FONT_DIALOG_BOLD_LARGE",
                                                         WSDLEditorResourceDefaults.FONT_DIALOG_BOLD_LARGE );

        this.setLayout( thisBorderLayout );

        titlePanel.setLayout( titlePanelBorderLayout );
        titlePanel.setBorder( PANEL_TITLE_BORDER );

        titleLabel.setBorder( BorderConstants.INDENT_WITH_SPACE );

        objectPanel.setLayout( objectPanelBorderLayout );
        objectPanel.setBorder( PANEL_BODY_BORDER );
        innerObjectPanel.setLayout( innerObjectPanelBorderLayout );

        ComponentUtils.setInformable( infoTextArea );

        basePanel.setLayout( basePanelBorderLayout );
        baseObjectPanel.setBorder( BorderConstants.INDENT );
        basePanel.add( baseObjectPanel, BorderLayout.NORTH );

        objectPanel.add( innerObjectPanel, BorderLayout.CENTER );
        innerObjectPanel.add( basePanel, BorderLayout.NORTH );
        innerObjectPanel.add( infoPanel, BorderLayout.CENTER );
        infoPanel.setLayout( infoPanelBorderLayout );
        infoLabel.setBorder( BorderConstants.INDENT_WITH_SMALL_SPACE );
        infoLabel.setFont( labelFont );

        // The info text takes NORTH of the object panel, above the name, documentation and info
        // panels in CENTER.
        objectPanel.add( infoTextArea, BorderLayout.NORTH );

        contentPanel.setLayout( contentBorderLayout );
        contentPanel.add( objectPanel, BorderLayout.CENTER );
        contentPanel.add( titlePanel, BorderLayout.NORTH );

        titlePanel.add( titleLabel, BorderLayout.WEST );
        titlePanel.add( titleNameLabel, BorderLayout.CENTER );
        this.add( contentPanel, BorderLayout.CENTER );

        titleLabel.setFont( largeLabelFont );
        titleNameLabel.setFont( largeLabelFont );
        // Same size as the title label but plain, so the object name stands apart from the bold
        // panel title.
        ComponentUtils.setFontPlain( titleNameLabel );

        infoPanel.add( infoLabel, BorderLayout.NORTH );
    }

}
