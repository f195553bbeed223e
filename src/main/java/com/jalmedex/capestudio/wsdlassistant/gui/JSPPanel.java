/*
 * Builds the form that collects web-client generation settings: three labelled text fields (Java
 * package, web application name, default array size) and three check boxes, each created through
 * the JPanelView factory methods with a key such as JAVA_PACKAGE. All components share one
 * GridBagConstraints object that is changed between add calls, so each row must set gridx,
 * gridwidth and weightx again before adding. The no-argument constructor passes no model and a
 * validator for WSDL_2_WEB_CLIENT, and main shows that panel in a frame for manual testing.
 */
package com.jalmedex.capestudio.wsdlassistant.gui;

import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantResourceBundle;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.tools.JPanelView;
import com.jalmedex.tools.PropertyChangeValidator;
import com.jalmedex.tools.ResourceAction;
import com.jalmedex.tools.SwingToolModel;
import com.jalmedex.tools.ToolModelValidator;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel class for creating web/client JavaServerPages from
 * a WSDL file.
 */
public class JSPPanel extends JPanelView
{

    private static final Logger logger = LogControl.getLogger(JSPPanel.class);

    public JSPPanel()
    {
        // Passes a null model and a null property-change validator, so only the validator is set,
        // for the web-client generation type, and the shared bundle comes from WSDLAssistantUtils.
        this(null /*model*/, new WSDLAssistantValidator("WSDL_2_WEB_CLIENT"), null /* propertyChangeValidator */, WSDLAssistantUtils.getResources());
    }

    /**
     * Creates a new <code>JSPPanel</code> instance.
     *
     * @param model a <code>SwingToolModel</code> holding
     *   the parameters for this action.
     * @param validator a an object that validates a <code>ToolModel</code>.
     * @param propertyChangeValidator
     */
    public JSPPanel(SwingToolModel model, 
                       ToolModelValidator validator,
                       PropertyChangeValidator propertyChangeValidator,
                       final WSDLAssistantResourceBundle resources)
    {
        super(model, validator, propertyChangeValidator);

        // Pixel gap put on all four sides of every cell through the Insets below.
        final int space = 6;

        setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.weighty = 0.0;
        // Starts at -1 because each row first increments gridy, so the package row lands on row 0
        // and the later rows on 1 to 6, with the filler on row 6.
        c.gridy = -1;
        c.insets = new Insets(space, space, space, space);

        // Java package name for generated code
        c.gridx = 0;
        c.gridy += 1;
        // The label column gets weight 0 so it keeps its preferred width, while the field column,
        // with weightx 1, takes all extra width.
        c.weightx = 0.0;
        c.gridwidth = 1;
        add(createJLabel(resources.getResourceString("JAVA_PACKAGE_LABEL")), c);
        JTextField javaPackage = createJTextField("JAVA_PACKAGE");
        javaPackage.setToolTipText(resources.getResourceString("JAVA_PACKAGE_TIP"));
        c.gridx = 1;
        c.weightx = 1;
        // REMAINDER makes the field the last cell of its row, so the next add starts a new row.
        c.gridwidth = GridBagConstraints.REMAINDER;
        add(javaPackage, c);

        // The name of the final webapp.
        c.gridx = 0;
        c.gridy += 1;
        c.weightx = 0.0;
        c.gridwidth = 1;
        add(createJLabel(resources.getResourceString("WEB_APP_NAME_LABEL")), c);
        JTextField webapp = createJTextField("WEB_APP_NAME");
        webapp.setToolTipText(resources.getResourceString("WEB_APP_NAME_TIP"));
        c.gridx = 1;
        c.weightx = 1;
        c.gridwidth = GridBagConstraints.REMAINDER;
        add(webapp, c);

		// The default size of arrays for array elements
        c.gridx = 0;
        c.gridy += 1;
        c.weightx = 0.0;
        c.gridwidth = 1;
        add(createJLabel(resources.getResourceString("WEB_APP_ARRAY_SIZE_LABEL")), c);
        // Default value of 3.
        String defaultArraySize = "3";
        // The two-argument factory seeds the field with the text "3" instead of leaving it empty.
        JTextField arraySizeTextField = createJTextField("WEB_APP_ARRAY_SIZE", defaultArraySize);
        arraySizeTextField.setToolTipText(resources.getResourceString("WEB_APP_ARRAY_SIZE_TIP"));
        c.gridx = 1;
        c.weightx = 1;
        c.gridwidth = GridBagConstraints.REMAINDER;
        add(arraySizeTextField, c);
        
        // Whether to include cc-client.jar in the WAR or not
        JCheckBox includeCCClientJar = createJCheckBox(new ResourceAction("WEB_APP_INCLUDE_CC_CLIENT_JAR",
                                                                          resources.getSimpleBundle()),
                                                       false);
        // Check boxes start in column 0 and span to the row end, so each one fills a full row
        // under both the label and field columns.
        c.gridx = 0; 
        c.gridy += 1;
        c.weightx = 1.0;                                                                          
        c.gridwidth = GridBagConstraints.REMAINDER;
        add(includeCCClientJar, c);

        // Whether to add initial values to several fields in the WAR
        JCheckBox insertDefaults = createJCheckBox(new ResourceAction("WEB_APP_INSERT_DEFAULTS", resources.getSimpleBundle()),
                                                   false);
        c.gridx = 0; 
        c.gridy += 1;
        c.weightx = 1.0;                                                                          
        c.gridwidth = GridBagConstraints.REMAINDER;
        add(insertDefaults, c);

        // Security switch.
        JCheckBox secureSwitch = createJCheckBox(new ResourceAction("SECURE_CLIENT", resources.getSimpleBundle()),
                                                 false);
        c.gridx = 0; 
        c.gridy += 1;
        c.weightx = 1.0;                                                                          
        c.gridwidth = GridBagConstraints.REMAINDER;
        add(secureSwitch, c);


        // Empty filler on the last row: weighty 1 and gridheight REMAINDER give it all spare
        // vertical space, which keeps the rows above packed at the top when the panel grows.
        c.gridx = 1;
        c.gridy += 1;
        c.weightx = 1;
        c.weighty = 1;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = GridBagConstraints.REMAINDER;
        add(new JPanel(), c);

    }


    /**
     * Test driver method
     *
     * @param args a <code>String[]</code> of command-line arguments.
     */
    public static void main(String[] args)
    {

        // The frame title is the class name, and DISPOSE_ON_CLOSE only disposes the window rather
        // than exiting the JVM.
        JFrame f = new JFrame(JSPPanel.class.getName());
        f.setContentPane(new JSPPanel());
        f.pack();
        f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        f.setVisible(true);
    }
}
