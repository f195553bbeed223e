/*
 * Lays out a registry chooser, search settings with one criteria card per criterion, and a results
 * table, and drives a UDDISearchHelper that holds the search state. Changing the search-for choice
 * refills the criteria choice, whose selection picks the card; Find copies every setting into the
 * helper through applySettings, runs helper.find on a SwingWorker, and shows the results back on
 * the event thread. The rows array is set together with the table in showResults, so a selected
 * table row indexes it for drill-down, details and the service getters. While a worker runs, Find
 * acts as Stop; the worker field marks that state and done ignores any worker that is no longer
 * current.
 */
package com.jalmedex.capestudio.uddibrowser.gui;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.Table;
import com.jalmedex.capestudio.uddibrowser.client.IdentifierList;
import com.jalmedex.capestudio.uddibrowser.client.RequiredInfo;
import com.jalmedex.capestudio.uddibrowser.client.RequiredServiceInfo;
import com.jalmedex.capestudio.uddibrowser.client.UDDISearchException;
import com.jalmedex.capestudio.uddibrowser.client.UDDISearchHelper;
import com.jalmedex.capestudio.uddibrowser.client.holder.IdentifiersHolder;
import com.jalmedex.capestudio.uddibrowser.gui.util.UDDIBrowserResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.uddi4j.util.KeyedReference;

/**
 * The UDDI browser's search and results panel: registry, what to search for, the criteria and
 * qualifiers, and a results table with drill-down (business to its services and back), details
 * and selection of a service's WSDL. The owner (a JDialog or JApplet) wires Select and Cancel.
 */
public class UDDIBrowserPanel extends JPanel {

    private static final Logger logger = LogControl.getLogger(UDDIBrowserPanel.class);

    /**
     * Used only to find a parent for the message dialogs and the details dialog.
     */
    private final Container owner;
    private final UDDIBrowserResourceBundle rb = UDDIBrowserResourceBundle.getHandle();
    private final UDDISearchHelper helper = new UDDISearchHelper();

    private final CC_Choice registryChoice = new CC_Choice();
    private final CC_Choice searchForChoice = new CC_Choice();
    private final CC_Choice criteriaChoice = new CC_Choice();
    private final CC_Choice sortByChoice = new CC_Choice();
    private final CC_Choice maxRowsChoice = new CC_Choice();

    private final CardLayout criteriaCards = new CardLayout();
    private final JPanel criteriaJPanel = new JPanel(criteriaCards);
    private final JTextField nameField = new JTextField();
    private final CC_TypeTaxonomyCriteria typeTaxonomyCriteria = new CC_TypeTaxonomyCriteria();
    private final CC_CategoryCriteria categoryCriteria = new CC_CategoryCriteria();
    private final CC_DiscoveryURLCriteria discoveryURLCriteria = new CC_DiscoveryURLCriteria();
    private final JComboBox identifierTypeBox = new JComboBox();
    private final JTextField identifierValueField = new JTextField();
    private final DefaultListModel identifierListModel = new DefaultListModel();
    /**
     * Identifiers added on the identifier card; applySettings passes this holder as the qualifier,
     * and reset replaces it with an empty one.
     */
    private IdentifiersHolder identifiers = new IdentifiersHolder();
    /**
     * Built lazily the first time the identifier criterion is shown, after the helper's URL has
     * been set, and then kept for the life of the panel, since reset does not clear it.
     */
    private IdentifierList identifierList;

    private final JRadioButton exactRadio = new JRadioButton();
    private final JRadioButton startsRadio = new JRadioButton();
    private final JRadioButton containsRadio = new JRadioButton();
    private final JCheckBox caseSensitiveBox = new JCheckBox();

    private final Button findButton = new Button();
    private final Button resetButton = new Button();
    private final Button detailsButton = new Button();
    private final Button originalResultsButton = new Button();
    private final Button selectButton = new Button();
    private final Button cancelButton = new Button();

    private final JLabel resultsJLabel = new JLabel();
    /**
     * A single space keeps the status line's height while idle; searchDone and reset put it back.
     */
    private final JLabel statusJLabel = new JLabel(" ");
    private final Table resultsTable = new Table();
    /**
     * Row i of the table was built from rows[i], so a selected row index is read back through this
     * array.
     */
    private RequiredInfo[] rows = new RequiredInfo[0];
    /**
     * Non-null from the start of a search until searchDone clears it; while set, the Find button
     * acts as Stop.
     */
    private SwingWorker worker;

    public UDDIBrowserPanel(Container owner) {
        this.owner = owner;
        jbInit();
        // reset needs the components built and the listeners attached by jbInit; it then fills the
        // choices from the helper's defaults.
        reset();
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public Button getSelectButton() {
        return selectButton;
    }

    public CC_Choice getRegistryChoice() {
        return registryChoice;
    }

    /** The selected row when it is a service, otherwise null. */
    public RequiredServiceInfo getRequiredServiceInfo() {
        int row = resultsTable.getSelectedRow();
        // The range check covers -1 when nothing is selected; a business row also gives null.
        if (row >= 0 && row < rows.length && rows[row] instanceof RequiredServiceInfo) {
            return (RequiredServiceInfo) rows[row];
        }
        return null;
    }

    /** True when the selected row is a service with a WSDL; otherwise says why and returns false. */
    public boolean evaluateWSDL() {
        RequiredServiceInfo info = getRequiredServiceInfo();
        if (info != null && info.hasWSDL()) {
            return true;
        }
        // No row, or a business row, gives the select-service message; a service without a WSDL
        // gives the no-WSDL message.
        message(info == null ? "MESSAGE_SELECT_SERVICE" : "MESSAGE_NO_WSDL");
        return false;
    }

    private void jbInit() {
        setLayout(new BorderLayout(4, 4));
        setBorder(BorderFactory.createEmptyBorder(6, 8, 6, 8));

        registryChoice.setChoiceName(rb.getResourceString("LABEL_REGISTRY"));
        // Editable so the user can type a registry address that is not in the stored list; getURL
        // reads the editor text rather than the selected item.
        registryChoice.getChoiceBox().setEditable(true);
        searchForChoice.setComponents(rb.getResourceString("LABEL_SEARCH_FOR"), helper.getSearchForList());
        searchForChoice.getChoiceBox().setToolTipText(rb.getResourceString("LABEL_SEARCH_FOR_BUSINESS_OR_SERVICE"));
        criteriaChoice.setChoiceName(rb.getResourceString("LABEL_CRITERIA_CHOICE"));
        sortByChoice.setComponents(rb.getResourceString("LABEL_SORT_BY_CHOICE"), helper.getSortByList());
        maxRowsChoice.setComponents(rb.getResourceString("LABEL_NUM_ROWS_CHOICE"), helper.getMaximumRowsList());

        // Criteria cards, one per criterion name the helper offers.
        JPanel namePanel = new JPanel(new BorderLayout());
        JLabel nameLabel = label("LABEL_NAME");
        namePanel.add(nameLabel, BorderLayout.NORTH);
        namePanel.add(nameField, BorderLayout.CENTER);
        namePanel.add(new JLabel(rb.getResourceString("LABEL_WILDCARD_NOTE_TEXT")), BorderLayout.SOUTH);
        JPanel nameCard = new JPanel(new BorderLayout());
        nameCard.add(namePanel, BorderLayout.NORTH);
        // Each card is added under the same string the criteria choice offers, so criteriaChanged
        // can show a card by the selected item's text; a name with no card here leaves the
        // previous card showing, as CardLayout ignores unknown names.
        criteriaJPanel.add(nameCard, UDDISearchHelper.NAME_STRING);
        criteriaJPanel.add(typeTaxonomyCriteria, UDDISearchHelper.TYPE_TAXONOMY_STRING);
        criteriaJPanel.add(categoryCriteria, UDDISearchHelper.CATEGORY_STRING);
        criteriaJPanel.add(createIdentifierCard(), UDDISearchHelper.IDENTIFIER_STRING);
        criteriaJPanel.add(discoveryURLCriteria, UDDISearchHelper.DISCOVERY_URL_STRING);

        ButtonGroup group = new ButtonGroup();
        radio(exactRadio, group, "LABEL_EXACT_MATCH", "TOOLTIP_FIND_RESULTS_EXACT");
        radio(startsRadio, group, "LABEL_STARTS_WITH", "TOOLTIP_FIND_RESULTS_STARTS");
        radio(containsRadio, group, "LABEL_CONTAINS", "TOOLTIP_FIND_RESULTS_CONTAINS");
        caseSensitiveBox.setText(rb.getResourceString("LABEL_CASE_SENSITIVE"));
        caseSensitiveBox.setToolTipText(rb.getResourceString("TOOLTIP_FIND_RESULTS_CASE_SENSITIVE"));
        JPanel matchPanel = new JPanel(new GridLayout(0, 1));
        matchPanel.add(label("LABEL_MATCH_CRITERIA"));
        matchPanel.add(exactRadio);
        matchPanel.add(startsRadio);
        matchPanel.add(containsRadio);
        matchPanel.add(caseSensitiveBox);

        JPanel choices = new JPanel(new GridLayout(0, 1, 0, 4));
        choices.add(searchForChoice);
        choices.add(criteriaChoice);
        choices.add(sortByChoice);
        choices.add(maxRowsChoice);

        findButton.setText(rb.getResourceString("BUTTON_TEXT_FIND"));
        findButton.setToolTipText(rb.getResourceString("TOOLTIP_FIND"));
        resetButton.setText(rb.getResourceString("BUTTON_TEXT_RESET"));
        resetButton.setToolTipText(rb.getResourceString("TOOLTIP_RESET"));
        JPanel searchButtons = new JPanel(new GridLayout(0, 1, 0, 4));
        searchButtons.add(findButton);
        searchButtons.add(resetButton);
        JPanel searchButtonsNorth = new JPanel(new BorderLayout());
        searchButtonsNorth.add(searchButtons, BorderLayout.NORTH);

        JPanel searchPanel = new JPanel(new BorderLayout(8, 0));
        searchPanel.setBorder(BorderFactory.createTitledBorder(rb.getResourceString("LABEL_SEARCH_REGISTRY")));
        JPanel west = new JPanel(new BorderLayout());
        west.add(choices, BorderLayout.NORTH);
        west.add(matchPanel, BorderLayout.SOUTH);
        searchPanel.add(west, BorderLayout.WEST);
        searchPanel.add(criteriaJPanel, BorderLayout.CENTER);
        searchPanel.add(searchButtonsNorth, BorderLayout.EAST);

        JPanel north = new JPanel(new BorderLayout(0, 4));
        north.add(registryChoice, BorderLayout.NORTH);
        north.add(searchPanel, BorderLayout.CENTER);

        resultsTable.setTableEditable(false);
        resultsTable.setToolTipText(rb.getResourceString("TOOLTIP_RESULTS"));
        resultsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        resultsTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    // A double click drills down from the clicked row; a single click only selects
                    // it.
                    drill();
                }
            }
        });
        detailsButton.setText(rb.getResourceString("BUTTON_TEXT_DETAILS"));
        originalResultsButton.setText(rb.getResourceString("BUTTON_TEXT_ORIGINAL_RESULTS"));
        selectButton.setText(rb.getResourceString("BUTTON_TEXT_SELECT"));
        cancelButton.setText(rb.getResourceString("BUTTON_TEXT_CANCEL"));
        JPanel resultButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        resultButtons.add(detailsButton);
        resultButtons.add(originalResultsButton);
        resultButtons.add(selectButton);
        resultButtons.add(cancelButton);

        JPanel results = new JPanel(new BorderLayout(0, 4));
        results.setBorder(BorderFactory.createTitledBorder(rb.getResourceString("LABEL_SEARCH_RESULTS")));
        results.add(resultsJLabel, BorderLayout.NORTH);
        results.add(new JScrollPane(resultsTable), BorderLayout.CENTER);
        JPanel south = new JPanel(new BorderLayout());
        south.add(statusJLabel, BorderLayout.WEST);
        south.add(resultButtons, BorderLayout.EAST);
        results.add(south, BorderLayout.SOUTH);

        add(north, BorderLayout.NORTH);
        add(results, BorderLayout.CENTER);

        searchForChoice.getChoiceBox().addActionListener(e -> searchForChanged());
        criteriaChoice.getChoiceBox().addActionListener(e -> criteriaChanged());
        findButton.addActionListener(e -> findOrStop());
        resetButton.addActionListener(e -> reset());
        detailsButton.addActionListener(e -> showDetails());
        // Redisplays the search results and qualifier the helper still holds, which undoes any
        // drill-down shown in the table.
        originalResultsButton.addActionListener(e -> showResults(helper.getSearchResults(), helper.getQualifier()));
    }

    private JPanel createIdentifierCard() {
        Button addButton = new Button();
        addButton.setText(rb.getResourceString("BUTTON_TEXT_ADD"));
        addButton.setToolTipText(rb.getResourceString("TOOLTIP_ADD_IDENTIFIER"));
        addButton.addActionListener(e -> addIdentifier());
        JPanel entry = new JPanel(new GridLayout(0, 2, 4, 2));
        entry.add(label("LABEL_FROM_LIST"));
        entry.add(label("LABEL_VALUE"));
        entry.add(identifierTypeBox);
        entry.add(identifierValueField);
        JPanel top = new JPanel(new BorderLayout(4, 0));
        top.add(entry, BorderLayout.CENTER);
        JPanel addPanel = new JPanel(new BorderLayout());
        addPanel.add(addButton, BorderLayout.SOUTH);
        top.add(addPanel, BorderLayout.EAST);
        JPanel list = new JPanel(new BorderLayout());
        list.add(label("LABEL_IDENTIFIERS_TO_MATCH_ON"), BorderLayout.NORTH);
        list.add(new JScrollPane(new JList(identifierListModel)), BorderLayout.CENTER);
        JPanel card = new JPanel(new BorderLayout(0, 4));
        card.setBorder(BorderFactory.createTitledBorder(rb.getResourceString("LABEL_IDENTIFIERS")));
        card.add(top, BorderLayout.NORTH);
        card.add(list, BorderLayout.CENTER);
        return card;
    }

    private JLabel label(String key) {
        JLabel label = new JLabel(rb.getResourceString(key));
        label.setFont(ComponentHelper.CC_LABEL_FONT);
        label.setForeground(ComponentHelper.CC_LABEL_COLOR);
        return label;
    }

    private void radio(JRadioButton button, ButtonGroup group, String key, String tooltip) {
        button.setText(rb.getResourceString(key));
        button.setToolTipText(rb.getResourceString(tooltip));
        group.add(button);
    }

    /** Back to the helper's defaults: first stored registry, business by name, no results. */
    private void reset() {
        // helper.reset comes first because the registry list and the search-for and criteria lists
        // below are all read back from the helper.
        helper.reset();
        registryChoice.setChoiceValues(helper.getURLsList());
        searchForChoice.getChoiceBox().setSelectedItem(UDDISearchHelper.SEARCH_FOR_BUSINESS);
        searchForChanged();
        nameField.setText("");
        // Starts-with is the default match; applySettings sends that name unchanged and without an
        // exact-match requirement.
        startsRadio.setSelected(true);
        caseSensitiveBox.setSelected(false);
        ComponentHelper.setSelectedIndex(sortByChoice.getChoiceBox(), 0);
        ComponentHelper.setSelectedIndex(maxRowsChoice.getChoiceBox(), 0);
        identifiers = new IdentifiersHolder();
        identifierListModel.removeAllElements();
        // An empty array also resets the headings to the two business columns and the label to its
        // plain text.
        showResults(new RequiredInfo[0], "");
        statusJLabel.setText(" ");
    }

    private void searchForChanged() {
        Object searchFor = searchForChoice.getChoiceBox().getSelectedItem();
        helper.setSearchFor(searchFor == null ? UDDISearchHelper.SEARCH_FOR_BUSINESS : searchFor.toString());
        // The criteria offered depend on what is searched for, so the list is refilled only after
        // setSearchFor, and then the matching card is shown.
        criteriaChoice.setChoiceValues(helper.getCriteriaList());
        criteriaChanged();
    }

    private void criteriaChanged() {
        Object criterion = criteriaChoice.getChoiceBox().getSelectedItem();
        // With no item selected there is no card to show and the helper's URL is left alone.
        if (criterion == null) {
            return;
        }
        criteriaCards.show(criteriaJPanel, criterion.toString());
        // The type taxonomy and identifier lists are read from the chosen registry.
        helper.setURL(getURL());
        // equals is called on the constant, so a null or non-string item cannot throw here and
        // never matches.
        if (UDDISearchHelper.IDENTIFIER_STRING.equals(criterion) && identifierList == null) {
            identifierList = new IdentifierList();
            ComponentHelper.addComboBoxItems(identifierTypeBox, identifierList.getNames());
        }
    }

    private void addIdentifier() {
        KeyedReference ref = identifierList == null ? null
                : identifierList.getIdentifier((String) identifierTypeBox.getSelectedItem());
        String value = identifierValueField.getText().trim();
        // Nothing is added without a loaded identifier list, a known type and a non-blank value;
        // the field keeps its text in that case.
        if (ref == null || value.length() == 0) {
            return;
        }
        // The typed text becomes the key value of the reference for the chosen type; the list
        // shows the name IdentifierList derives from it.
        ref.setKeyValue(value);
        identifiers.addIdentifier(ref);
        identifierListModel.addElement(IdentifierList.getIdentifierName(ref));
        identifierValueField.setText("");
    }

    private String getURL() {
        Object url = registryChoice.getChoiceBox().getEditor().getItem();
        // Reading the editor picks up an address typed but not yet committed; a null item gives an
        // empty string.
        return url == null ? "" : url.toString().trim();
    }

    /** Copies the panel's settings into the search helper. */
    private void applySettings() throws UDDISearchException {
        helper.setURL(getURL());
        helper.setSearchFor(String.valueOf(searchForChoice.getChoiceBox().getSelectedItem()));
        String criterion = String.valueOf(criteriaChoice.getChoiceBox().getSelectedItem());
        // The active qualifier is named before the value is set, and each branch below takes the
        // value from the card for that criterion.
        helper.setActiveQualifier(criterion);
        if (UDDISearchHelper.NAME_STRING.equals(criterion)) {
            String name = nameField.getText().trim();
            // Contains is expressed by putting the search wildcard in front, so the name web
            // becomes the wildcard followed by web; an empty name, or one that already starts with
            // the wildcard, is sent as typed.
            if (containsRadio.isSelected() && name.length() > 0 && !name.startsWith(UDDISearchHelper.SEARCH_WILDCARD)) {
                name = UDDISearchHelper.SEARCH_WILDCARD + name;
            }
            helper.setQualifier(name);
        } else if (UDDISearchHelper.TYPE_TAXONOMY_STRING.equals(criterion)) {
            helper.setQualifier(typeTaxonomyCriteria.getValue());
        } else if (UDDISearchHelper.CATEGORY_STRING.equals(criterion)) {
            helper.setQualifier(categoryCriteria.getValue());
        } else if (UDDISearchHelper.IDENTIFIER_STRING.equals(criterion)) {
            helper.setQualifier(identifiers);
        } else {
            // Any criterion not matched above takes the discovery URL card's value.
            helper.setQualifier(discoveryURLCriteria.getValue());
        }
        // Exact match is set or cleared on every search, so no earlier setting carries over.
        if (exactRadio.isSelected()) {
            helper.requireExactNameMatch();
        } else {
            helper.unrequireExactNameMatch();
        }
        // Case sensitivity is required when the panel's check box is ticked, or, for a discovery
        // URL search, when that card asks for it; either one is enough.
        if (caseSensitiveBox.isSelected()
                || (UDDISearchHelper.DISCOVERY_URL_STRING.equals(criterion) && discoveryURLCriteria.isCaseSensitive())) {
            helper.requireCaseSensitiveMatch();
        } else {
            helper.unrequireCaseSensitiveMatch();
        }
        Object sort = sortByChoice.getChoiceBox().getSelectedItem();
        // Any sort choice not named in these branches falls back to name ascending.
        if (UDDISearchHelper.SORT_REVERSE_ALPHABETICAL.equals(sort)) {
            helper.requireSortByNameDesc();
        } else if (UDDISearchHelper.SORT_FIRST_MODIFIED.equals(sort)) {
            helper.requireSortByDateAsc();
        } else if (UDDISearchHelper.SORT_LAST_MODIFIED.equals(sort)) {
            helper.requireSortByDateDesc();
        } else {
            helper.requireSortByNameAsc();
        }
        // The selected row-limit text is handed over as text for the helper to interpret.
        helper.setMaximumRows(String.valueOf(maxRowsChoice.getChoiceBox().getSelectedItem()));
    }

    /** Find starts a search off the event thread; while it runs the button stops it. */
    private void findOrStop() {
        // A running search is stopped here rather than a second one started beside it.
        if (worker != null) {
            // Find stays off until the old search ends; a worker that never started has nothing
            // left running.
            findButton.setEnabled(worker.getState() == SwingWorker.StateValue.PENDING);
            // cancel(true) interrupts the background thread; done then sees isCancelled and leaves
            // all clean-up to searchDone below.
            worker.cancel(true);
            // searchDone clears worker at once, so the next Find starts a new search even if the
            // cancelled thread is still inside helper.find.
            searchDone();
            return;
        }
        try {
            // Settings are copied on the event thread before the worker starts, so the background
            // thread uses only the helper and no Swing component.
            applySettings();
        } catch (UDDISearchException ex) {
            error(ex);
            return;
        }
        findButton.setText(rb.getResourceString("BUTTON_TEXT_STOP_SEARCH"));
        statusJLabel.setText(rb.getResourceString("LABEL_SEARCHING"));
        worker = new SwingWorker<RequiredInfo[], Object>() {
            protected RequiredInfo[] doInBackground() throws Exception {
                try {
                    helper.find();
                    return helper.getSearchResults();
                } finally {
                    // Re-enables Find through the event queue once find returns or fails,
                    // including after a Stop had disabled it while the old search was still
                    // running.
                    SwingUtilities.invokeLater(() -> findButton.setEnabled(true));
                }
            }

            protected void done() {
                // A cancelled worker, or one replaced after Stop and a new Find, returns without
                // touching the panel, since its results belong to a search no longer shown.
                if (isCancelled() || worker != this) {
                    return;
                }
                searchDone();
                try {
                    // get rethrows any failure from doInBackground wrapped in an
                    // ExecutionException; the cause is unwrapped below so that error can read a
                    // UDDISearchException's type.
                    RequiredInfo[] found = get();
                    showResults(found, helper.getQualifier());
                    // The registry list is reloaded from the helper after each search, and the box
                    // is then set to the address getURLOfLastSearch gives.
                    registryChoice.setChoiceValues(helper.getURLsList());
                    registryChoice.getChoiceBox().setSelectedItem(getURLOfLastSearch());
                    if (found.length == 0) {
                        message("MESSAGE_NO_RESULTS");
                    }
                } catch (Exception ex) {
                    Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
                    logger.error("Search failed.", cause);
                    error(cause);
                }
            }
        };
        worker.execute();
    }

    private String getURLOfLastSearch() {
        // The system property named by the helper's URL_PROPERTY wins; without it the typed
        // address is returned, so the shown registry stays the same.
        return System.getProperty(UDDISearchHelper.URL_PROPERTY, getURL());
    }

    private void searchDone() {
        worker = null;
        findButton.setText(rb.getResourceString("BUTTON_TEXT_FIND"));
        statusJLabel.setText(" ");
    }

    private void showResults(RequiredInfo[] infos, String criteria) {
        rows = infos;
        // The kind of results is judged from the first row alone: services get a leading WSDL
        // column, while businesses and an empty array get name and description.
        boolean services = infos.length > 0 && infos[0] instanceof RequiredServiceInfo;
        String[] columns = services
                ? new String[] { rb.getResourceString("TABLE_COLUMN_WSDL"), rb.getResourceString("TABLE_COLUMN_NAME"),
                        rb.getResourceString("TABLE_COLUMN_DESCRIPTION") }
                : new String[] { rb.getResourceString("TABLE_COLUMN_NAME"), rb.getResourceString("TABLE_COLUMN_DESCRIPTION") };
        Object[][] data = new Object[infos.length][];
        for (int i = 0; i < infos.length; i++) {
            // Each row's cells come from that info's toArray and are laid out under the columns
            // chosen above.
            data[i] = infos[i].toArray();
        }
        resultsTable.setupTable(columns, data);
        if (services) {
            // The first type entry marks the WSDL column as Boolean, and that column is capped at
            // 60 pixels since it holds only a flag.
            resultsTable.setupTableTypes(new Object[] { Boolean.FALSE, null, null });
            resultsTable.getColumnModel().getColumn(0).setMaxWidth(60);
        }
        String heading = rb.getResourceString(services ? "LABEL_REGISTERED_SERVICES" : "LABEL_REGISTERED_BUSINESSES");
        // For 3 services found by the name web, the label reads the services heading, then (3),
        // then the criteria label and web; with no rows it shows only the plain results label.
        resultsJLabel.setText(infos.length == 0 ? rb.getResourceString("LABEL_RESULTS")
                : heading + " (" + infos.length + ")  " + rb.getResourceString("LABEL_RESULTS_CRITERIA") + " " + criteria);
    }

    private int getSelectedType() {
        // Callers must check that a row is selected first, since -1 cannot index rows.
        return rows[resultsTable.getSelectedRow()] instanceof RequiredServiceInfo
                ? UDDISearchHelper.SERVICE_TYPE : UDDISearchHelper.BUSINESS_TYPE;
    }

    /** A business lists its services, a service lists its business. */
    private void drill() {
        if (!ComponentHelper.isRowSelected(resultsTable)) {
            return;
        }
        // The helper looks up related records by this row's key and kind; the row's name becomes
        // the criteria shown in the results label.
        RequiredInfo info = rows[resultsTable.getSelectedRow()];
        try {
            showResults(helper.drillFind(info.getKey(), getSelectedType()), info.getName());
        } catch (Exception ex) {
            error(ex);
        }
    }

    private void showDetails() {
        if (!ComponentHelper.isRowSelected(resultsTable)) {
            message("MESSAGE_SELECT_ROW");
            return;
        }
        try {
            // The lookup runs on the event thread, so the panel waits for the registry before the
            // dialog opens.
            Object details = helper.getDetailledInfo(rows[resultsTable.getSelectedRow()].getKey(), getSelectedType());
            Window window = ComponentHelper.getMainWindow(owner);
            // The details dialog is parented to the enclosing JDialog when there is one, otherwise
            // to the window as a JFrame.
            CC_DetailsDialog dialog = window instanceof JDialog ? new CC_DetailsDialog((JDialog) window, details)
                    : new CC_DetailsDialog((JFrame) window, details);
            dialog.setVisible(true);
        } catch (Exception ex) {
            error(ex);
        }
    }

    private void message(String key) {
        ComponentHelper.createMessageDialog(owner).show(rb.getResourceString("UDDIBROWSER_TITLE_TEXT"),
                rb.getResourceString(key));
    }

    private void error(Throwable ex) {
        String text = null;
        // A search exception's type picks the message key, so type 3 reads ERROR_SEARCH_3; if that
        // lookup gives null or empty text, or the error is any other exception, ERROR_SEARCH_0 is
        // shown.
        if (ex instanceof UDDISearchException) {
            text = rb.getResourceString("ERROR_SEARCH_" + ((UDDISearchException) ex).getType());
        }
        if (text == null || text.length() == 0) {
            text = rb.getResourceString("ERROR_SEARCH_0");
        }
        ComponentHelper.createMessageDialog(owner).show(rb.getResourceString("UDDIBROWSER_TITLE_TEXT"), text);
    }
}
