/*
 * Shows one UDDI address at a time from an array, with Back and Next buttons that step through the
 * entries. setComponents stores the array, resets the position to the first entry and fills the
 * fields through setInfoPanel. setInfoPanel writes the number label, the address lines joined into
 * one text, and the use type and sort code attributes, then validateButtons enables each button
 * according to currentPos. The button listeners set up in jbInit move currentPos by one and
 * redisplay through setInfoPanel, so currentPos and the addresses array are the state all of these
 * methods share.
 */
package com.jalmedex.capestudio.uddibrowser.gui;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.widget.Attribute;
import com.jalmedex.capestudio.uddibrowser.gui.util.UDDIBrowserResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.uddi4j.datatype.business.Address;
import org.uddi4j.datatype.business.AddressLine;

public class CC_Address extends JPanel {
    private static final Logger logger = LogControl.getLogger(CC_Address.class);
    private UDDIBrowserResourceBundle resourceBundle;
    /**
     * Held as Object[], but setInfoPanel casts each element to Address, so every entry must be a
     * non-null Address or redisplay fails.
     */
    private Object[] addresses;
    /**
     * Zero-based index of the address on show; only setComponents resets it and only the two
     * button handlers move it.
     */
    private int currentPos;
    private static final int DEFAULT_POS = 0;
    private JPanel infoComponentsJPanel = new JPanel();
    private JPanel infoComponentsSouthJPanel = new JPanel();
    private JPanel buttonsJPanel = new JPanel();
    private BorderLayout mainBorderLayout = new BorderLayout();
    private BorderLayout infoComponentsBorderLayout = new BorderLayout();
    private BorderLayout infoComponentsSouthBorderLayout = new BorderLayout();
    private JPanel descriptionPanel = new JPanel();
    private CC_Description description = new CC_Description();
    private BorderLayout descriptionBorderLayout = new BorderLayout();
    private Attribute sortCodeAttribute = new Attribute();
    private JPanel sortCodeJPanel = new JPanel();
    private BorderLayout sortCodeBorderLayout = new BorderLayout();
    private Attribute useTypeAttribute = new Attribute();
    private JPanel useTypeJPanel = new JPanel();
    private BorderLayout useTypeBorderLayout = new BorderLayout();
    private Button backButton = new Button();
    private Button nextButton = new Button();
    private Border componentsBorder;

    /**
     * jbInit builds the whole layout; an exception from it is logged and not rethrown, so
     * construction still returns a panel.
     */
    public CC_Address() {
        try {
            jbInit();
        }
        catch (Exception ex) {
            logger.exception(ex,"Exception Creating "+getClass());
        }
    }

    /**
     * Delegates to the default constructor first so the widgets exist before setComponents fills
     * them; an Address[] is accepted there as an Object[].
     */
    public CC_Address(Address[] addresses) {
        this();
        setComponents(addresses);
    }

    /**
     * Always restarts at the first address, discarding any earlier position. With no addresses the
     * fields are emptied, so an earlier address is not left on show.
     */
    public void setComponents(Object[] addresses) {
        this.addresses = addresses;
        currentPos = DEFAULT_POS;
        setInfoPanel(currentPos);
        // This check runs after setInfoPanel, which does nothing for a null or empty array, so it
        // is the only place the fields are cleared.
        if (addresses == null || addresses.length == 0) {
            description.setDescriptionNumber(resourceBundle.getResourceString("LABEL_NUMBER"));
            description.setDescriptionValue("");
            useTypeAttribute.setAttributeValue(null);
            sortCodeAttribute.setAttributeValue(null);
            backButton.setEnabled(false);
            nextButton.setEnabled(false);
        }
    }

    /**
     * Joins the text of every address line, with a newline between consecutive entries.
     */
    private void setAddressFields(Object[] rows) {
        StringBuffer buf = new StringBuffer();
        AddressLine line = null;
        for(int i=0;i< rows.length;i++) {
            line = (AddressLine)rows[i];
            // A null line, or one with null or empty text, adds no text, but the separator below
            // is still written, so line positions are kept: texts "A", null, "C" give "A\n\nC".
            if (line != null && line.getText() != null && line.getText().length() != 0) {
                buf.append(line.getText());
            }
            // No newline after the last entry; an empty array gives an empty description.
            if (i != (rows.length-1)) {
                buf.append("\n");
            }
        }
        description.setDescriptionValue(buf.toString());
    }

    private void setNumberLabel(int index) {
        // The guard makes this a no-op when there are no addresses or the index is past the end.
        if (addresses != null && index < addresses.length) {
            setNumberLabel(index,addresses.length);
        }
    }

    private void setNumberLabel(int selectedAddress,int numAddresses) {
        // The index is passed as it stands, together with the total count.
        description.setDescriptionNumber(ComponentHelper.createNumberOfString(selectedAddress,numAddresses));
    }

    private void setInfoPanel(int index) {
        // Only index < length is checked. Back and Next are disabled at the ends, so a negative
        // index is not reached through the buttons. A null or empty array leaves the panel
        // unchanged here; setComponents empties it.
        if (addresses != null && index < addresses.length) {
            setNumberLabel(index);
            Address address = (Address)addresses[index];
            // The address lines come back as a collection; its elements are cast to AddressLine in
            // setAddressFields.
            setAddressFields(address.getAddressLineVector().toArray());
            // Use type and sort code are passed as they stand, possibly null.
            useTypeAttribute.setAttributeValue(address.getUseType());
            sortCodeAttribute.setAttributeValue(address.getSortCode());
            // Buttons are only refreshed here for a valid index; setComponents disables both for
            // an empty array.
            validateButtons();
        }
    }

    /**
     * Reads addresses.length, so it needs a non-null array; its only caller, setInfoPanel, checks
     * that first. With two addresses, position 0 enables only Next and position 1 only Back; with
     * one address both stay off.
     */
    private void validateButtons() {
        if (currentPos == DEFAULT_POS) {
            backButton.setEnabled(false);
        }
        else {
            backButton.setEnabled(true);
        }
        if (currentPos >= (addresses.length-1)) {
            nextButton.setEnabled(false);
        }
        else {
            nextButton.setEnabled(true);
        }
    }

    private void backButtonActionPerformed() {
        // Decrements without a bound check; staying at zero or above relies on Back being disabled
        // at position 0.
        currentPos--;
        setInfoPanel(currentPos);
    }

    private void nextButtonActionPerformed() {
        // Increments without a bound check; the index past the end is never shown because Next is
        // disabled on the last entry.
        currentPos++;
        setInfoPanel(currentPos);
    }

    /**
     * The resource bundle must be fetched first, since every label and button text below is read
     * from it. Both buttons start disabled and only validateButtons enables them.
     */
    private void jbInit() throws Exception {
        resourceBundle = UDDIBrowserResourceBundle.getHandle();
        // An empty border that leaves 4 pixels on the right of the info panel.
        componentsBorder = BorderFactory.createEmptyBorder(0,0,0,4);
        this.setLayout(mainBorderLayout);
        this.setPreferredSize(new Dimension(200, 100));
        backButton.setEnabled(false);
        backButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_BACK"));
        nextButton.setEnabled(false);
        nextButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_NEXT"));
        infoComponentsJPanel.setBorder(componentsBorder);
        this.add(infoComponentsJPanel,  BorderLayout.CENTER);
        this.add(infoComponentsSouthJPanel,  BorderLayout.SOUTH);
        infoComponentsJPanel.setLayout(infoComponentsBorderLayout);
        infoComponentsSouthJPanel.setLayout(infoComponentsSouthBorderLayout);
        infoComponentsSouthJPanel.add(buttonsJPanel,  BorderLayout.EAST);
        infoComponentsJPanel.add(descriptionPanel,  BorderLayout.CENTER);
        descriptionPanel.setLayout(descriptionBorderLayout);
        description.setDescriptionName(resourceBundle.getResourceString("LABEL_ADDRESS"));
        description.setDescriptionNumber(resourceBundle.getResourceString("LABEL_NUMBER"));
        useTypeJPanel.setLayout(useTypeBorderLayout);
        useTypeAttribute.setAttributeName(resourceBundle.getResourceString("LABEL_USE_TYPE"));
        useTypeJPanel.add(useTypeAttribute,  BorderLayout.CENTER);
        buttonsJPanel.add(backButton, null);
        buttonsJPanel.add(nextButton, null);
        sortCodeJPanel.setLayout(sortCodeBorderLayout);
        sortCodeAttribute.setAttributeName(resourceBundle.getResourceString("LABEL_SORT_CODE"));
        sortCodeJPanel.add(sortCodeAttribute,  BorderLayout.CENTER);
        descriptionPanel.add(description,  BorderLayout.CENTER);
        // The sort code sits below the description, and the use type is nested in the south of the
        // sort code panel, so the three stack top to bottom.
        descriptionPanel.add(sortCodeJPanel,  BorderLayout.SOUTH);
        sortCodeJPanel.add(useTypeJPanel,  BorderLayout.SOUTH);
        backButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                backButtonActionPerformed();
            }
        });
        nextButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                nextButtonActionPerformed();
            }
        });
    }

    /**
     * Builds two sample addresses with four lines each and shows them in a frame made by
     * ComponentHelper, so both buttons can be tried.
     */
    public static void main(String[] args) {
        final String OPENER_FRAME_NAME = "Acme Addresses";
        Address[] addresses = new Address[2];
        Address address = new Address();
        address.setUseType("Mail");
        address.setSortCode("DUBEX01");
        address.getAddressLineVector().add(new AddressLine("76, Sample Street,"));
        address.getAddressLineVector().add(new AddressLine("Harbour District,"));
        address.getAddressLineVector().add(new AddressLine("Example City 3,"));
        address.getAddressLineVector().add(new AddressLine("Exampleland."));
        Address address2 = new Address();
        address2.setUseType("Mail");
        address2.setSortCode("DUBEX01");
        address2.getAddressLineVector().add(new AddressLine("24, Sample Street,"));
        address2.getAddressLineVector().add(new AddressLine("Harbour District,"));
        address2.getAddressLineVector().add(new AddressLine("Example City 3,"));
        address2.getAddressLineVector().add(new AddressLine("Exampleland."));
        addresses[0] = address;
        addresses[1] = address2;
        CC_Address opener = new CC_Address(addresses);
        ComponentHelper.createMainFrame(OPENER_FRAME_NAME,opener).show();
    }
}
