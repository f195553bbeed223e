/*
 * Builds the tester's main view: a header grid of Location, SOAPAction, Binding and Operation
 * fields above a split pane with an editable request XML area and a read-only response XML area.
 * In bindings mode, choosing a binding refills the operation and location boxes from the instance
 * manager's data manager, and choosing an operation loads a sample request and SOAPAction. In
 * element mode the binding box lists elements, the operation row is hidden and a choice loads that
 * element's sample request. Guard flags make the combo listeners ignore events fired while a box
 * is refilled. The raw response is kept so it can be redisplayed formatted or unformatted.
 */
package com.jalmedex.capestudio.wsdltester.gui;

import com.jalmedex.capestudio.common.gui.resource.CommonResourceDefaults;
import com.jalmedex.capestudio.common.gui.syntax.BaseTextAreaDefaults;
import com.jalmedex.capestudio.common.gui.syntax.EditTextArea;
import org.syntax.jedit.tokenmarker.XMLTokenMarker;
import com.jalmedex.capestudio.wsdltester.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdltester.gui.util.WSDLTesterResourceBundle;
import com.jalmedex.capestudio.wsdltester.gui.util.WSDLTesterResourceDefaults;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.xml.utils.XmlFormatter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Main Panel for the WSDLTester
 */

public class WSDLTesterMainPanel extends JPanel {

    /**
     * The default <code>Logger</code> used by this class.
     */
    private static final Logger logger = LogControl.getLogger(WSDLTesterMainPanel.mainPanelClass == null ? (WSDLTesterMainPanel.mainPanelClass = loadClass("com.jalmedex.capestudio.wsdltester.gui.WSDLTesterMainPanel")) : WSDLTesterMainPanel.mainPanelClass);

    /**
     * Shared by every instance and reassigned from WSDLTesterResourceBundle.getHandle() in each
     * jbInit call; it supplies the colors and fonts used there.
     */
    protected static WSDLTesterResourceBundle resourceBundle;

    private InstanceManager _instanceManager;

    /**
     * Selects bindings mode (true) or element mode (false); it is changed only through setIsWSDL,
     * and setLocations and the binding listener read it to decide what a selection loads.
     */
    private boolean _isWSDL = true;
    /**
     * While false, bindingComboBox_actionPerformed does nothing; setBindings and setElements clear
     * it around removeAllItems and addItem so the events those calls fire do not trigger data
     * lookups for intermediate selections.
     */
    private boolean _isBindingActive = true;
    /**
     * Same guard for operationComboBox_actionPerformed; setOperations clears it while refilling,
     * and it stays false in element mode, where no operation exists.
     */
    private boolean _isOperationActive = true;

    /**
     * Unformatted response text as last passed to setResponseMessage; null until then, and the
     * formatting methods do nothing while it is null.
     */
    private String responseMessage;
    /**
     * True when the text area shows the formatted form of responseMessage; it decides which view
     * toggleResponseMessageFormatting switches to.
     */
    private boolean isResponseFormatted;

    private JPanel contentPanel = new JPanel();

    private BorderLayout thisBorderLayout = new BorderLayout();
    private BorderLayout contentBorderLayout = new BorderLayout();

    private JPanel titlePanel = new JPanel();
    private BorderLayout titlePanelBorderLayout = new BorderLayout();

    private JPanel titleInsetPanel = new JPanel();

    private Border titleBorder;

    protected Border indentBorder;
    protected Font labelFont;
    protected Font largeLabelFont;

    JLabel bindingLabel = new JLabel();
    JComboBox bindingComboBox = new JComboBox();

    JLabel operationLabel = new JLabel();
    JComboBox operationComboBox = new JComboBox();

    JLabel locationLabel = new JLabel();
    JComboBox locationComboBox = new JComboBox();

    JLabel soapActionLabel = new JLabel();
    JTextField soapActionEditField = new JTextField();

    /**
     * Created in jbInit with the default text-area settings, XML highlighting and a read-only
     * state.
     */
    EditTextArea responseMessageTextArea;

    JPanel requestMessagePanel = new JPanel();

    BorderLayout panelBorderLayout = new BorderLayout();
    JSplitPane contentSplitPane = new JSplitPane();

    JLabel responseMessageLabel = new JLabel();
    JLabel requestMessageLabel = new JLabel();
    BorderLayout responseMessageBorderLayout = new BorderLayout();
    BorderLayout requestMessageBorderLayout = new BorderLayout();
    JPanel responseMessagePanel = new JPanel();
    GridLayout gridLayout = new GridLayout();

    /**
     * jbInit assigns a new instance built from BaseTextAreaDefaults before adding it to
     * requestMessagePanel.
     */
    EditTextArea requestMessageTextArea = new EditTextArea();

    // the layout for the titleInsetPanel
    GridBagLayout titleInsetPanelLayout = new GridBagLayout();
    /**
     * Top-row insets pad above and below, bottom-row insets pad only below, so the gap between the
     * two rows is 4 pixels rather than 8; label insets drop the right padding so labels sit close
     * to their fields.
     */
    Insets topLabelInsets;
    Insets topFieldInsets;
    Insets bottomLabelInsets;
    Insets bottomFieldInsets;

    /**
     * Cache for this class's Class object; it starts null and is filled by loadClass inside the
     * logger's initializer expression.
     */
    static Class mainPanelClass;


    /**
     * Creates a new WSDLTesterMainPanel instance
     *
     * @param instanceManager
     */
    public WSDLTesterMainPanel(InstanceManager instanceManager) {
        super();

        _instanceManager = instanceManager;

        // Any exception during layout is logged and swallowed, so the constructor always returns,
        // possibly with a partly built panel.
        try {
            jbInit();
        }
        catch (Exception exc) {
            logger.error(new StringBuffer().append("Error occured while creating the : ").append(getClass().getName()).toString(), exc);
        }
    }

    /**
     * Builds the header grid and the request/response split pane and registers the two combo
     * listeners, then hides the binding and operation rows, which stay hidden until setBindings or
     * setElements shows them.
     */
    private void jbInit() throws Exception {
        resourceBundle = WSDLTesterResourceBundle.getHandle();

        //--- setup text areas ---
        responseMessageTextArea = new EditTextArea(BaseTextAreaDefaults.getDefaults());
        responseMessageTextArea.setTokenMarker(new XMLTokenMarker());
        // A zero minimum size lets the split pane divider move all the way across either text
        // area.
        responseMessageTextArea.setMinimumSize(new Dimension(0, 0));
        // The response area is display-only; its text changes only through the response methods
        // and displaySampleResponse.
        responseMessageTextArea.setEditable(false);
        responseMessageTextArea.setBackground(resourceBundle.getResourceColor("COLOR_INFO", CommonResourceDefaults.COLOR_INFO));

        requestMessageTextArea = new EditTextArea(BaseTextAreaDefaults.getDefaults());
        requestMessageTextArea.setTokenMarker(new XMLTokenMarker());
        requestMessageTextArea.setMinimumSize(new Dimension(0, 0));

        //--- setup fonts and borders ---
        labelFont = resourceBundle.getResourceFont("FONT_DIALOG_BOLD", WSDLTesterResourceDefaults.FONT_DIALOG_BOLD);
        largeLabelFont = resourceBundle.getResourceFont("FONT_DIALOG_BOLD_LARGE", WSDLTesterResourceDefaults.FONT_DIALOG_BOLD_LARGE);

        indentBorder = BorderFactory.createEmptyBorder(0, 5, 4, 5);

        titleBorder = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), BorderFactory.createEmptyBorder(2, 4, 2, 4));

        //--- start building up panels ---
        this.setLayout(thisBorderLayout);
        titleInsetPanel.setLayout(titleInsetPanelLayout);

        titlePanel.setLayout(titlePanelBorderLayout);
        titlePanel.setBorder(titleBorder);

        bindingLabel.setFont(labelFont);
        bindingLabel.setToolTipText("");
        bindingLabel.setDisplayedMnemonic('B');
        bindingLabel.setLabelFor(bindingComboBox);
        bindingLabel.setText("Binding:");

        operationLabel.setText("Operation:");
        operationLabel.setFont(labelFont);
        operationLabel.setDisplayedMnemonic('O');
        operationLabel.setLabelFor(operationComboBox);

        locationLabel.setFont(labelFont);
        locationLabel.setDisplayedMnemonic('L');
        locationLabel.setLabelFor(locationComboBox);
        locationLabel.setText("Location:");
        // Editable so that a location not offered by the data manager can be typed in; addLocation
        // can also append entries.
        locationComboBox.setEditable(true);        

        soapActionLabel.setText("SOAPAction:");
        soapActionLabel.setFont(labelFont);
        soapActionLabel.setDisplayedMnemonic('S');
        soapActionLabel.setLabelFor(soapActionEditField);
        soapActionEditField.setEditable(true);        

        contentPanel.setLayout(contentBorderLayout);
        requestMessagePanel.setToolTipText("");
        contentPanel.add(titlePanel, BorderLayout.NORTH);
        titlePanel.add(titleInsetPanel, BorderLayout.CENTER);

        topLabelInsets = new Insets(4, 4, 4, 0);
        topFieldInsets = new Insets(4, 4, 4, 4);
        bottomLabelInsets = new Insets(0, 4, 4, 0);
        bottomFieldInsets = new Insets(0, 4, 4, 4);

        // The header grid is two rows of label/field pairs: row 0 holds Location (columns 0-1) and
        // SOAPAction (2-3), and row 1 holds Binding and Operation. Fields get weightx 1.0 and
        // labels 0.0, so extra width is shared between the field columns; the location box also
        // gets 15 extra pixels of internal width.
        titleInsetPanel.add(locationLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, topLabelInsets, 0, 0));

        titleInsetPanel.add(locationComboBox, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, topFieldInsets, 15, 0));

        titleInsetPanel.add(soapActionLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, topLabelInsets, 0, 0));

        titleInsetPanel.add(soapActionEditField, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, topFieldInsets, 0, 0));
            
        titleInsetPanel.add(bindingLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, bottomLabelInsets, 0, 0));

        titleInsetPanel.add(bindingComboBox, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, bottomFieldInsets, 0, 0));

        titleInsetPanel.add(operationLabel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, bottomLabelInsets, 0, 0));

        titleInsetPanel.add(operationComboBox, new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, bottomFieldInsets, 0, 0));

        requestMessagePanel.setLayout(requestMessageBorderLayout);
        // Style 1 is Font.BOLD, which gives 14-point bold headings for the two message panes.
        responseMessageLabel.setFont(new java.awt.Font("Dialog", 1, 14));
        responseMessageLabel.setForeground(Color.black);
        responseMessageLabel.setText(" Response Message");
        requestMessageLabel.setFont(new java.awt.Font("Dialog", 1, 14));
        requestMessageLabel.setForeground(Color.black);
        requestMessageLabel.setText(" Request Message");
        responseMessagePanel.setLayout(responseMessageBorderLayout);

        // JComboBox fires this for programmatic selection changes as well as user choices, which
        // is why the handler checks _isBindingActive.
        bindingComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                bindingComboBox_actionPerformed(e);
            }
        });

        operationComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                operationComboBox_actionPerformed(e);
            }
        });

        requestMessagePanel.add(requestMessageLabel, BorderLayout.NORTH);
        requestMessagePanel.add(requestMessageTextArea, BorderLayout.CENTER);
        responseMessagePanel.add(responseMessageLabel, BorderLayout.NORTH);
        responseMessagePanel.add(responseMessageTextArea, BorderLayout.CENTER);
        contentPanel.add(contentSplitPane, BorderLayout.CENTER);
        // The request pane goes on the left and the response on the right; a resize weight of 0.5
        // splits any extra width evenly between them.
        contentSplitPane.add(requestMessagePanel, JSplitPane.LEFT);
        contentSplitPane.add(responseMessagePanel, JSplitPane.RIGHT);
        contentSplitPane.setContinuousLayout(true);
        contentSplitPane.setDividerSize(8);
        contentSplitPane.setResizeWeight(0.5);

        this.add(contentPanel, BorderLayout.CENTER);

        // Both rows start hidden; GridBagLayout leaves out invisible components, so the header
        // shows only Location and SOAPAction until a binding or element list arrives.
        hideBinding();
        hideOperation();
    }

    //--- Message ------------------------------------------------------------

    /**
     * Returns the value of the request message
     *
     * @return the value of the request message
     */
    public String getRequestMessage() {
        return (requestMessageTextArea.getText());
    }

    /**
     *
     * @return The request message text area
     */
    public EditTextArea getRequestMessageWidget() {
        // Hands out the live widget, so callers can work on it directly rather than only reading
        // its text.
        return (requestMessageTextArea);
    }

    /**
     * Sets the value of the request message
     *
     * @param value new value of the request message
     */
    public void setRequestMessage(String value) {
        requestMessageTextArea.setText(value);
    }

    /**
     * Returns the value of the response message
     *
     * @return the value of the response message
     */
    public String getResponseMessage() {
        // Reads the text area, so after formatting this returns the formatted text rather than the
        // raw value in responseMessage; after displaySampleResponse it returns the sample.
        return (responseMessageTextArea.getText());
    }

    /**
     * Sets the value of the response message and displays a formatted result
     *
     * @param value new value of the response message
     */
    public void setResponseMessage(String value) {
        // The raw text is stored first so later toggles can rebuild either view from it; the
        // display always starts formatted. reset and the list setters pass an empty string here to
        // clear the pane.
        responseMessage = value;
        showFormattedResponseMessage();
    }

    public void showFormattedResponseMessage() {
        // Before any response has been set, this is a no-op and leaves isResponseFormatted
        // unchanged.
        if (responseMessage != null) {
            // Re-indents the stored XML with four spaces per level on each call; the stored raw
            // text itself is not modified.
            String formattedMessage = (new XmlFormatter("    ")).formatXmlText(responseMessage);
            responseMessageTextArea.setText(formattedMessage);
            isResponseFormatted = true;
        }
    }

    public void showUnFormattedResponseMessage() {
        if (responseMessage != null) {
            responseMessageTextArea.setText(responseMessage);
            isResponseFormatted = false;
        }
    }

    /**
     * Flips between the two views of responseMessage; with nothing stored, neither branch changes
     * the display.
     */
    public void toggleResponseMessageFormatting() {
        if (isResponseFormatted)
            showUnFormattedResponseMessage();
        else
            showFormattedResponseMessage();
    }


    //--- SOAP Action --------------------------------------------------------

    /**
     * Returns the value of SOAP Action
     *
     * @return the value of SOAP Action
     */
    public String getSOAPAction() {
        return (soapActionEditField.getText());
    }

    /**
     * Sets the value of SOAP Action
     *
     * @param value SOAPAction to set in the editField
     */
    public void setSOAPAction(String value) {
        soapActionEditField.setText(value);
    }


    //--- WSDL documents -----------------------------------------------------

    private void setIsWSDL(boolean isWSDL) {
        // Switches the header between modes. Bindings mode restores the Binding label, enables the
        // operation box, marks it active and shows both rows. Element mode relabels the same box
        // as Element, disables the operation box and marks it inactive before removing its items,
        // so the removal events are ignored. It then clears SOAPAction, shows the element row and
        // hides the operation row.
        _isWSDL = isWSDL;

        if (_isWSDL) {
            bindingLabel.setDisplayedMnemonic('B');
            bindingLabel.setText("Binding:");
            operationComboBox.setEnabled(true);

            // indicate that the operation is active
            _isOperationActive = true;

            // show both the binding and operation objects
            showBinding();
            showOperation();
        }
        else {
            bindingLabel.setDisplayedMnemonic('t');
            bindingLabel.setText("Element:");
            operationComboBox.setEnabled(false);

            // indicate that the operation is no longer active
            _isOperationActive = false;

            // the XSD does not have Operations, so we remove all items
            operationComboBox.removeAllItems();
            // Elements carry no SOAP action, so any value left from a previous operation is
            // cleared.
            setSOAPAction("");

            // display the "element"s and hide the operation
            showBinding();
            hideOperation();
        }
    }

    /**
     * Used to set the list of elements in the binding ComboBox
     *
     * @param elements - the elements to set
     */
    public void setElements(List elements) {
        // Enters element mode first so the binding row is shown as Element. Items are added with
        // the guard off, then selecting index 0 with the guard back on fires the listener once;
        // for [A, B] that loads getSampleInput("A", null) into the request area. An empty list
        // leaves nothing selected and the request text unchanged. Elements are stored by their
        // toString() values.
        setIsWSDL(false);

        _isBindingActive = false;

        // removeAllItems and the first addItem change the selection and fire action events, which
        // the cleared flag suppresses.
        bindingComboBox.removeAllItems();
        for (int i = 0; i < elements.size(); i++) {
            bindingComboBox.addItem(elements.get(i).toString());
        }

        _isBindingActive = true;

        if (elements.size() > 0) bindingComboBox.setSelectedIndex(0);

        // clear response message
        setResponseMessage("");
    }

    /**
     * Used to set the list of bindings in the binding ComboBox
     *
     * @param bindings - the bindings to set
     */
    public void setBindings(List bindings) {
        // Same refill pattern as setElements but in bindings mode: selecting the first binding
        // triggers setOperations and setLocations for it, which in turn selects the first
        // operation and loads its sample request and SOAPAction. An empty list leaves the
        // operation and location boxes as they were.
        setIsWSDL(true);

        _isBindingActive = false;

        bindingComboBox.removeAllItems();
        for (int i = 0; i < bindings.size(); i++) {
            bindingComboBox.addItem(bindings.get(i).toString());
        }

        _isBindingActive = true;

        if (bindings.size() > 0) bindingComboBox.setSelectedIndex(0);

        // clear response message
        setResponseMessage("");
    }

    /**
     * Used to get the currently selected binding
     */
    public String getBinding() {
        // Items are added as toString() values, so the cast holds; returns null when the box is
        // empty.
        return (String) bindingComboBox.getSelectedItem();
    }

    /**
     * Used to get the currently selected operation
     */
    public String getOperation() {
        return (String) operationComboBox.getSelectedItem();
    }

    /**
     * May be text typed into the editable box rather than a listed entry; null when nothing is
     * selected.
     */
    public String getSoapLocation() {
        return (String) locationComboBox.getSelectedItem();
    }

    /**
     * Looks up the operations for the selected binding and refills the box with the guard off,
     * then selects index 0 with the guard on so operationComboBox_actionPerformed runs once for
     * the first operation. With no operations the box stays empty, and the request area and
     * SOAPAction keep their earlier values.
     */
    private void setOperations() {
        String binding = (String) bindingComboBox.getSelectedItem();

        List operations = _instanceManager.getDataManager().getOperations(binding);

        // ignore operation selection events while the combo box is refilled
        _isOperationActive = false;

        operationComboBox.removeAllItems();
        for (int i = 0; i < operations.size(); i++) {
            operationComboBox.addItem(operations.get(i).toString());
        }

        // indicate that the operation combo is now active
        _isOperationActive = true;

        if (operations.size() > 0) operationComboBox.setSelectedIndex(0);
    }

    private void setLocations() {
        // remove the existing items
        locationComboBox.removeAllItems();

        if (_isWSDL) {
            String binding = (String) bindingComboBox.getSelectedItem();

            List operations = _instanceManager.getDataManager().getLocations(binding);
            String location = null;
            int locationIndex = -1;

            // sort the list of locations
            operations = sortLocations(operations);
            
            for (int i = 0; i < operations.size(); i++) {
                location = operations.get(i).toString();

                // make note of the index of the first known http location
                if (location.startsWith("http:") && locationIndex == -1) locationIndex = i;

                locationComboBox.addItem(location);
            }

            if (operations.size() > 0) {
                // No entry starts with "http:", so the first sorted location is used.
                if (locationIndex == -1) locationIndex = 0;
                locationComboBox.setSelectedIndex(locationIndex);
            }
        }
    }

    /**
     * Copies the locations through a TreeSet into a new list, giving natural ordering with
     * duplicates dropped and the input list left untouched. Elements must be mutually Comparable,
     * as Strings are; a null element makes the TreeSet throw.
     */
    private List sortLocations(List locations) {
        List locationsList = new ArrayList();
        SortedSet locationsSet = new TreeSet();
        locationsSet.addAll(locations);

        Iterator it = locationsSet.iterator();
        while (it.hasNext()) {
            locationsList.add(it.next());
        }

        return locationsList;
    }

    /**
     * Appends without sorting or removing duplicates; the selection changes only if the box was
     * empty, in which case the combo box model selects the new item.
     */
    public void addLocation(String location) {
        locationComboBox.addItem(location);
    }

    /**
     * The label and the box are hidden together so the whole row drops out of the grid.
     */
    private void hideBinding() {
        bindingLabel.setVisible(false);
        bindingComboBox.setVisible(false);
    }

    private void showBinding() {
        bindingLabel.setVisible(true);
        bindingComboBox.setVisible(true);
    }

    private void hideOperation() {
        operationLabel.setVisible(false);
        operationComboBox.setVisible(false);
    }

    private void showOperation() {
        operationLabel.setVisible(true);
        operationComboBox.setVisible(true);
    }

    //--- Callback methods ---------------------------------------------------

    /**
     * This method is used to populate the operation and location comboBoxes,
     * or the sample request message when an element is selected
     *
     * @param e - the ActionEvent that has triggered this
     */
    void bindingComboBox_actionPerformed(ActionEvent e) {
        // Ignored while a refill has the guard off. In bindings mode the operation box is refilled
        // before the location box; in element mode the selected element's sample request replaces
        // the request text, with null passed as the operation.
        if (_isBindingActive) {
            if (_isWSDL) {
                setOperations();
                setLocations();
            }
            else {
                // get the element via the binding combo box selection
                String element = (String) bindingComboBox.getSelectedItem();

                String sample = _instanceManager.getDataManager().getSampleInput(element, null);

                requestMessageTextArea.setText(sample);
            }
        }
    }

    /**
     * This ActionListener will be fired when the operation comboBox sends an ActionPerformed
     * event to this class
     *
     * @param e - the ActionEvent that has triggered this
     */
    void operationComboBox_actionPerformed(ActionEvent e) {
        // Loads the sample request for the selected binding and operation and replaces the
        // SOAPAction field, so edits to either are overwritten on each operation selection.
        // Ignored during refills and in element mode.
        if (_isOperationActive) {
            String binding = (String) bindingComboBox.getSelectedItem();
            String operation = (String) operationComboBox.getSelectedItem();

            // get a sample input request message and show it
            String sample = _instanceManager.getDataManager().getSampleInput(binding, operation);
            requestMessageTextArea.setText(sample);

            soapActionEditField.setText(_instanceManager.getDataManager().getSOAPAction(binding, operation));
        }
    }

    /**
     * Writes the sample output straight to the text area without updating responseMessage, so a
     * later formatting toggle redisplays the previously stored response instead of the sample.
     */
    public void displaySampleResponse() {
        String binding = (String) bindingComboBox.getSelectedItem();
        String operation = (String) operationComboBox.getSelectedItem();

        String sample = _instanceManager.getDataManager().getSampleOuput(binding, operation);
        responseMessageTextArea.setText(sample);
    }

    /**
     * Reset WSDL tester
     */
    public void reset() {
        // Binding and operation items and the current mode are kept, only hidden; the request,
        // response, location and SOAPAction contents are emptied.
        hideBinding();
        hideOperation();
        setRequestMessage("");
        setResponseMessage("");
        locationComboBox.removeAllItems();
        soapActionEditField.setText("");
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError so the lookup can run
     * inside the static logger initializer.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
