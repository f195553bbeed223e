/*
 * Lays out a Swing form that stacks a JavaPanel above a titled application-server box. The
 * JavaPanel gets the same model, validators, resources and chooser as this panel, plus the key
 * "WSDL_2_JAVA_SERVER". In the server box, three grouped radio buttons select one server, with the
 * first preselected. A GUID label and text field start disabled and follow the selection state of
 * the second button through an item listener. The no-argument constructor and main let the form
 * run alone in a frame.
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

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class EJBPanel extends JPanelView {

    
    /**
     * Supplies a null model and property-change validator, a validator keyed "WSDL_2_EJB_SERVER",
     * the shared resources, a new file chooser and standalone set to true.
     */
    public EJBPanel() {
        this(null,
                new WSDLAssistantValidator("WSDL_2_EJB_SERVER"),
                null,
                WSDLAssistantUtils.getResources(),
                createJFileChooser(),
                true);
    }

    public EJBPanel(SwingToolModel model,
                    ToolModelValidator validator,
                    PropertyChangeValidator propertychange,
                    WSDLAssistantResourceBundle resources,
                    JFileChooser chooser,
                    boolean standalone) {
        super(model, validator, propertychange);

        // ****************************************
        // IPLANET GUID FIELD
        // ****************************************

        JLabel guidlabel = createJLabel(resources.getResourceString("IPLANET_GUID_LABEL"));
        JTextField guid = createJTextField("IPLANET_GUID",
                resources.getResourceString("IPLANET_GUID_VALUE"));
        guid.setToolTipText(resources.getResourceString("IPLANET_GUID_TIP"));

        // ****************************************
        // APPS SERVER TYPE SELECTION
        // ****************************************

        javax.swing.ButtonGroup group = createButtonGroup("APPSERVER_TYPE");
        // The shared group keeps the three buttons mutually exclusive, and the true flag
        // preselects the first one.
        JRadioButton[] servers = {
            createJRadioButton(new ResourceAction("WEBLOGIC_APPSERVER",
                    resources.getSimpleBundle()), true, group),
            createJRadioButton(new ResourceAction("IPLANET_APPSERVER",
                    resources.getSimpleBundle()), false, group),
            createJRadioButton(new ResourceAction("ORACLE_APPSERVER",
                    resources.getSimpleBundle()), false, group)
        };

        // The controls are disabled here because the listener only reacts to later state changes
        // of the second button, and no event arrives while the first button stays preselected.
        guidlabel.setEnabled(false);
        guid.setEnabled(false);
        // Choosing the second button fires SELECTED and enables both controls; choosing another
        // button in the group deselects it and disables them again.
        servers[1].addItemListener(new EnableComponentsAction(new Component[] {guidlabel, guid}));

        // This pixel gap is used for the insets of both the inner panel and the main layout.
        int space = 6;

        // ****************************************
        // APPS SERVER PANEL
        // ****************************************

        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // The right inset is zero so neighbouring cells share a single gap; the text field later
        // restores a right gap of space.
        gbc.insets = new Insets(space, space, space, 0);
        gbc.weighty = 0;

        gbc.gridx = 0; gbc.gridy = 0;
        panel.add(servers[0], gbc);
        // RELATIVE places each button just after the previous one in row 0, and REMAINDER on the
        // third button ends that row.
        gbc.gridx = GridBagConstraints.RELATIVE;
        panel.add(servers[1], gbc);
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(servers[2], gbc);
        // The second row starts at column 0, and dropping the top inset keeps it one gap below the
        // buttons rather than two.
        gbc.gridx = 0; gbc.gridy++;
        gbc.insets.top = 0;
        panel.add(guidlabel, gbc);
        gbc.gridx = 1; gbc.gridwidth = GridBagConstraints.REMAINDER;
        // Weight 1 lets the text field take the spare horizontal width when the panel grows.
        gbc.weightx = 1;
        gbc.insets.right = space;
        panel.add(guid, gbc);

        // add titled etched border
        panel.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                resources.getResourceString("APPSERVER_LABEL")));

        // ****************************************
        // MAIN PANEL CONFIGURATION
        // ****************************************

        setLayout(new GridBagLayout());
        // The same constraints object is reused, so each field the main layout relies on is reset
        // here instead of being inherited from the inner panel.
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, space, 0);
        gbc.gridx = 0; gbc.gridy = 0;
        gbc.weightx = 1;
        // The JavaPanel gets all extra vertical space, while the server box below gets weight 0
        // and keeps its preferred height.
        gbc.weighty = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        add(new JavaPanel(model, validator, propertychange,
                resources, chooser, standalone, "WSDL_2_JAVA_SERVER"), gbc);
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.weighty = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        // The server box is the last component, so it needs no bottom gap.
        gbc.insets.bottom = 0;
        add(panel, gbc);

    }

    // ****************************************
    // MAIN
    // ****************************************


    public static void main(String[] args) {
        JFrame f = new JFrame(EJBPanel.class.getName());
        f.setContentPane(new EJBPanel());
        f.pack();
        f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        f.setVisible(true);
    }

    private static final Logger logger =
        LogControl.getLogger(EJBPanel.class);

    /**
     * Sets a fixed set of components to enabled exactly while the observed item is selected.
     */
    private static class EnableComponentsAction implements ItemListener {

        private Component[] components;

        private EnableComponentsAction(Component[] components) {
            this.components = components;
        }

        public void itemStateChanged(ItemEvent e) {
            // Any state other than SELECTED, such as DESELECTED, disables the components.
            boolean enable = (e.getStateChange() == ItemEvent.SELECTED);
            for (int i = 0; i < components.length; i++) {
                components[i].setEnabled(enable);
            }
        }
    }
}
