package com.jalmedex.capestudio.uddibrowser.gui;

import com.jalmedex.capestudio.uddibrowser.gui.util.UDDIBrowserResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;

/**
 * The Discovery URL Criteria Panel contains the discovery URL name and value
 * for the custom Find Criteria in a Find Clause.
 */
public class CC_DiscoveryURLCriteria extends JPanel {
    static private final Logger logger = LogControl.getLogger(CC_DiscoveryURLCriteria.class);
    /**
     * The bundle reference is static but is reassigned by every instance's jbInit.
     */
    static private UDDIBrowserResourceBundle resourceBundle;

    /** The panel containing the components for this info panel */
    private JPanel infoComponentsJPanel = new JPanel();

    private BorderLayout mainBorderLayout = new BorderLayout();
    private BorderLayout infoComponentsBorderLayout = new BorderLayout();
    private JPanel infoComponentsJPanelNorth = new JPanel();
    private JPanel infoComponentsJPanelSouth = new JPanel();
    private JPanel infoComponentsJPanelEast = new JPanel();
    private JPanel infoComponentsJPanelWest = new JPanel();

    private JPanel criteriaJPanel = new JPanel();

    private BorderLayout descriptionBorderLayout = new BorderLayout();
    private JTextArea noteJTextArea = new JTextArea();
    private JPanel noteJPanel = new JPanel();
    private BorderLayout noteBorderLayout = new BorderLayout();

    /** Details panel for the case sensitive check box. */
    private JPanel checkBoxCenterJPanel = new JPanel();
    private JPanel checkBoxCenterWestJPanel = new JPanel();
    private JPanel checkBoxCenterNorthJPanel = new JPanel();
    private BorderLayout checkBoxCenterBorderLayout = new BorderLayout();
    private BorderLayout checkBoxCenterNorthBorderLayout = new BorderLayout();

    private CC_EditableDescription criteriaDescription = new CC_EditableDescription();
    private JCheckBox caseSensitiveJCheckBox = new JCheckBox();

    /** The border around the note label. */
    private Border noteBorder;

    /**
     * Construction errors are logged and swallowed, so the panel may be left partly built.
     */
    public CC_DiscoveryURLCriteria() {
        try {
             jbInit();
        } catch(Exception ex) {
            logger.exception(ex, "Exception creating " + getClass().getName());
        }
    }

    /**
     * this() must run first so the description component is laid out before its name and value are
     * replaced.
     */
    public CC_DiscoveryURLCriteria(String name, String value) {
        this();
        setComponents(name, value);
    }

    /**
     * Returns true if the Case Sensitive check box is selected, false
     * otherwise.
     *
     * @return true if the Case Sensitive check box is selected, false
     * otherwise.
     */
    public boolean isCaseSensitive() {
        return caseSensitiveJCheckBox.isSelected();
    }

    /**
     * Returns the name text in the description panel.
     *
     * @return the name text in the description panel.
     */
    public String getName() {
        return criteriaDescription.getDescriptionName();
    }

    /**
     * Returns the value string in the description panel.
     *
     * @return the value string in the description panel.
     */
    public String getValue() {
        return criteriaDescription.getDescriptionValue();
    }

    /**
     * Sets the name text in the description panel.
     *
     * @param name the text to set the name to.
     */
    public void setName(String name) {
        criteriaDescription.setDescriptionName(name);
    }

    /**
     * Sets the value text in the description panel.
     *
     * @param value the text to set the value to.
     */
    public void setValue(String value) {
        criteriaDescription.setDescriptionValue(value);
    }

    /** Sets the string values to be displayed in the description panel. */
    private void setComponents(String name, String value) {
        setName(name);
        setValue(value);
    }

    /** Initializes and builds the GUI. */
    private void jbInit() throws Exception {
        // The bundle has to be loaded before any of the resource strings below are read.
        resourceBundle = UDDIBrowserResourceBundle.getHandle();

        noteBorder = BorderFactory.createEmptyBorder(10, 0, 0, 0);

        setLayout(mainBorderLayout);
        // The preferred height of 100 is less than the 75 for the description plus the check box
        // and note, so the parent layout decides how much of this actually shows.
        setPreferredSize(new Dimension(200, 100));

        criteriaDescription.setPreferredSize(new Dimension(200,75));
        // Gives the default name label; the two-argument constructor then overwrites it through
        // setComponents.
        criteriaDescription.setDescriptionName(resourceBundle.getResourceString("LABEL_DISCOVERY_URLS"));

        infoComponentsJPanel.setBorder(BorderFactory.createEtchedBorder());

        // Main check box properties.
        caseSensitiveJCheckBox.setText(resourceBundle.getResourceString("LABEL_CASE_SENSITIVE"));
        caseSensitiveJCheckBox.setFont(ComponentHelper.CC_CHECK_BOX_FONT);
        caseSensitiveJCheckBox.setToolTipText(resourceBundle.getResourceString("TOOLTIP_FIND_RESULTS_CASE_SENSITIVE"));

        noteJPanel.setBorder(noteBorder);

        add(infoComponentsJPanel, BorderLayout.CENTER);

        infoComponentsJPanel.setLayout(infoComponentsBorderLayout);
        infoComponentsJPanel.add(criteriaJPanel, BorderLayout.CENTER);
        // The four empty side panels surround the criteria panel and act only as spacers inside
        // the etched border.
        infoComponentsJPanel.add(infoComponentsJPanelNorth, BorderLayout.NORTH);
        infoComponentsJPanel.add(infoComponentsJPanelSouth, BorderLayout.SOUTH);
        infoComponentsJPanel.add(infoComponentsJPanelEast, BorderLayout.EAST);
        infoComponentsJPanel.add(infoComponentsJPanelWest, BorderLayout.WEST);

        criteriaJPanel.setLayout(descriptionBorderLayout);

        // Note label properties.
        noteJPanel.setLayout(noteBorderLayout);
        noteJTextArea.setText(resourceBundle.getResourceString("LABEL_SEPARATOR_NOTE_TEXT"));
        // Word wrapping only takes effect together with line wrapping, so both are turned on.
        noteJTextArea.setWrapStyleWord(true);
        noteJTextArea.setLineWrap(true);

        // Match the panel background so the note text area looks like a label.
        noteJTextArea.setBackground(noteJPanel.getBackground());
        // Placing the note at NORTH keeps it at its natural height instead of letting it stretch
        // to fill the panel.
        noteJPanel.add(noteJTextArea, java.awt.BorderLayout.NORTH);

        // Check box layout.
        checkBoxCenterWestJPanel.add(caseSensitiveJCheckBox, null);

        checkBoxCenterNorthJPanel.setLayout(checkBoxCenterNorthBorderLayout);
        // Wrapping the check box in a WEST panel inside a NORTH panel keeps it at its natural size
        // at the top left.
        checkBoxCenterNorthJPanel.add(checkBoxCenterWestJPanel, java.awt.BorderLayout.WEST);

        checkBoxCenterJPanel.setLayout(checkBoxCenterBorderLayout);
        checkBoxCenterJPanel.add(checkBoxCenterNorthJPanel, java.awt.BorderLayout.NORTH);
        checkBoxCenterJPanel.add(noteJPanel, java.awt.BorderLayout.CENTER);

        // The description sits at NORTH with its fixed preferred height, and the check box and
        // note take the remaining space.
        criteriaJPanel.add(criteriaDescription, BorderLayout.NORTH);
        criteriaJPanel.add(checkBoxCenterJPanel, BorderLayout.CENTER);
    }

    // For testing purposes only.
    public static void main(String[] args) {
        String OPENER_FRAME_NAME = "Acme Discovery URL Criteria";

        CC_DiscoveryURLCriteria opener = new CC_DiscoveryURLCriteria();

        ComponentHelper.createMainFrame(OPENER_FRAME_NAME, 300, 400, opener).show();
    }

} // CC_DiscoveryURLCriteria
