package com.jalmedex.capestudio.wsdleditor.gui.view.panel;

import com.jalmedex.capestudio.common.gui.DocumentationTextField;
import com.jalmedex.capestudio.common.gui.NameTextField;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.widget.MutableAttribute;
import com.jalmedex.capestudio.wsdleditor.gui.util.WSDLEditorResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * This panel encapsulates the view of the basic elements of a <em>WSDL</em> Object.
 */
public class BaseObjectPanel extends JPanel {

    private static final Logger logger =
        LogControl.getLogger( com.jalmedex.capestudio.wsdleditor.gui.view.panel.BaseObjectPanel.class );

    protected static WSDLEditorResourceBundle resourceBundle;

    private BorderLayout thisBorderLayout = new BorderLayout();
    private JPanel contentPanel = new JPanel();
    private BorderLayout contentBorderLayout = new BorderLayout();
    private JPanel namePanel = new JPanel();
    private BorderLayout namePanelBorderLayout = new BorderLayout();
    private MutableAttribute nameAttribute;
    private JPanel docPanel = new JPanel();
    private BorderLayout docPanelBorderLayout = new BorderLayout();
    private MutableAttribute documentationAttribute;

    /**
     *  Constructs an empty BaseObjectPanel.
     */
    public BaseObjectPanel() {
        try {
            // jbInit must run before setupPanel, because setName and setDocumentation read the
            // attributes it creates; any exception is logged rather than thrown, so the panel may
            // come back only partly built.
            jbInit();
        }
        catch( Exception ex ) {
            logger.exception( ex, "Exception Generating " + getClass().getName() );
        }
    }

    /**
     *  Constructs a BaseObjectPanel specifying the name and documentation of the WSDL object to display.
     */
    public BaseObjectPanel( String name, String documentation ) {
        try {
            jbInit();
            setupPanel( name, documentation );
        }
        catch( Exception ex ) {
            logger.exception( ex, "Exception Generating " + getClass().getName() );
        }
    }

    /**
     *  Gets the base object documentation.
     *
     *  @return The base object documentation
     */
    public String getDocumentation() {
        // The cast assumes the documentation attribute still holds the DocumentationTextField
        // created in jbInit; it has no setter here, so that holds unless the attribute is changed
        // from outside.
        return ( ( DocumentationTextField )documentationAttribute.getAttributeComponent() ).getText();
    }

    /**
     *  Gets the Documentation Component.
     *  @return The Documentation Component
     */
    public JTextComponent getDocumentationComponent() {
        return ( ( DocumentationTextField )documentationAttribute.getAttributeComponent() ).getTextField();
    }

    /**
     *  Gets the name of the object
     *
     *  @return Name of the object
     */
    public String getName() {
        // This overrides Component.getName, so Swing callers asking for the component name get the
        // text of the name field instead.
        return getNameComponent().getText();
    }

    /**
     *  Sets the visibility of the name component to false.
     */
    public void hideNameComponent() {
        nameAttribute.setVisible( false );
    }

    /**
     *  Gets the Name Component.
     *  @return The Name Component
     */
    public JTextComponent getNameComponent() {
        // The cast means any component passed to setNameComponent must be a JTextComponent, or
        // this getter and both setName and getName fail.
        return ( JTextComponent )nameAttribute.getAttributeComponent();
    }


    /**
     * Sets the name component.
     * @param component The component
     */
    public void setNameComponent( JTextComponent component) {
        nameAttribute.setAttributeComponent(component);
    }


    /**
     *  Sets up the panel with the object data.
     *
     *  @param name Name of the object
     *  @param documentation Documentation of the object
     */
    public void setupPanel( String name, String documentation ) {
        // Name is set before documentation; both go straight into the fields, so a null is passed
        // on unchanged.
        setName( name );
        setDocumentation( documentation );
    }

    /**
     *  Sets the documentation of the object.
     * @param documentation Documentation of the object
     */
    public void setDocumentation( String documentation ) {
        ( ( DocumentationTextField )documentationAttribute.getAttributeComponent() ).setText( documentation );
    }

    /**
     *  Sets the enabled state of the components in the panel.
     *
     *  @param enable Enabled state or not.
     */
    public void setEnabled( boolean enable ) {
        // The attributes are enabled alongside the panel, since disabling a container in Swing
        // does not disable its children.
        super.setEnabled( enable );
        nameAttribute.setEnabled( enable );
        documentationAttribute.setEnabled( enable );
    }

    /**
     *  Sets the name of the object.
     *  @param name Name of the object.
     */
    public void setName( String name ) {
        // This overrides Component.setName, so anything that names the component through Swing
        // writes into the name field.
        getNameComponent().setText( name );
    }

    /**
     * Sets the label text of the name attribute to the given string.
     * @param name
     */
    public void setNameLabel( String name) {
        nameAttribute.setAttributeName(name);
    }


    private void jbInit() throws Exception {

        // The bundle is static and shared by every instance, so each new panel fetches the handle
        // again.
        resourceBundle = WSDLEditorResourceBundle.getHandle();

        this.setLayout( thisBorderLayout );

        this.add( contentPanel, BorderLayout.CENTER );

        contentPanel.setLayout( contentBorderLayout );

        namePanel.setLayout( namePanelBorderLayout );

        nameAttribute =
            new MutableAttribute( resourceBundle.getResourceString( "LABEL_NAME" ),
                                  new NameTextField() );

        docPanel.setLayout( docPanelBorderLayout );

        documentationAttribute =
            new MutableAttribute( resourceBundle.getResourceString( "LABEL_DOCUMENTATION" ),
                                  new DocumentationTextField() );

        // Nesting the doc panel in the centre of the name panel, with each attribute in NORTH,
        // stacks name above documentation at their preferred heights.
        contentPanel.add( namePanel, BorderLayout.CENTER );

        namePanel.add( nameAttribute, BorderLayout.NORTH );

        namePanel.add( docPanel, BorderLayout.CENTER );

        docPanel.add( documentationAttribute, BorderLayout.NORTH );
    }

    /**
     * Test entry point that shows an empty panel in a 300 by 300 frame.
     */
    public static final void main( String args[] ) {
        BaseObjectPanel panel = new BaseObjectPanel();
        JFrame f = ComponentUtils.createTestMainFrame( panel.getClass().getName(), 300, 300, panel );
        f.setVisible( true );
    }
}
