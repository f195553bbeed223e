/*
 * Shows a dialog that lists license files known to LicenseManager, with the details of the
 * selected one, and lets the user add or remove license files or open the buy and evaluate pages.
 * getLicenseFiles fills two maps keyed by bare file name: licensesMap holds valid License objects
 * and invalidLicensesMap holds the load error for each invalid file. The same names back the
 * LicenseList model shown in the JList. The renderer, the mouse and key listeners and the add and
 * remove actions all resolve a selected name through those maps in displayLicenseDetails. The
 * constructor must build the maps and the list before guiInit, and show runs init to attach the
 * renderer and listeners before the window appears.
 */
package com.jalmedex.capestudio.common.gui.dialog;

import com.jalmedex.capestudio.common.gui.licensing.LicenseList;
import com.jalmedex.capestudio.common.gui.licensing.LicenseManager;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.common.util.StudioUtils;
import com.jalmedex.capestudio.common.util.URLUtils;
import com.jalmedex.licensing.InvalidLicenseException;
import com.jalmedex.licensing.License;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Display license dialog.
 */
public class LicenseDialog extends JDialog {

    /**
     * guiInit applies these with setSize; the constructor then calls ComponentUtils.setDialogSize,
     * which runs later and may replace them.
     */
    private static final int DIALOG_WIDTH = 600;
    private static final int DIALOG_HEIGHT = 610;

    /**
     * Receives the exceptions caught in the constructor and in displayLicenseDetails, which are
     * logged rather than rethrown.
     */
    private static final Logger logger = LogControl.getLogger(LicenseDialog.class);
    /**
     * Supplies the title, button texts, instruction text, error prefixes and the two page
     * addresses passed to URLUtils.start.
     */
    private static final CommonResourceBundle resourceBundle =
            CommonResourceBundle.getHandle();

    // create Panels
    private JPanel closePanel = new JPanel();
    private JPanel closeButtonPanel = new JPanel();
    private JPanel currentLicensesLayoutPanel = new JPanel();
    private JPanel currentLicensesTitledPanel = new JPanel();
    private JPanel licenseDetailsFeaturesPanel = new JPanel();
    private JPanel licenseDetailsFieldsPanel = new JPanel();
    private JPanel licenseDetailsLayoutPanel = new JPanel();
    private JPanel licenseDetailsPanel = new JPanel();
    private JPanel licenseDialogMainPanel = new JPanel();
    private JPanel licenseFilesLayoutPanel = new JPanel();
    private JPanel licenseFilesPanel = new JPanel();
    private JPanel licensePanel = new JPanel();
    private JPanel newLicenseButtonPanel = new JPanel();
    private JPanel newLicenseEtchedPanel = new JPanel();
    private JPanel newLicensePanel = new JPanel();
    private JPanel newLicensePositionButtonPanel = new JPanel();
    private JPanel RootPanel = new JPanel();
    private JPanel licenseFileButtonsPanel = new JPanel();

    //  create Layouts
    private BorderLayout RootPanelLayout = new BorderLayout();
    private BorderLayout closeButtonPanelLayout = new BorderLayout();
    private BorderLayout closePanelLayout = new BorderLayout();
    private BorderLayout currentLicensesTitledPanelLayout = new BorderLayout();
    private BorderLayout currentLicensesLayoutPanelLayout = new BorderLayout();
    private BorderLayout licenseDetailsPanelLayout = new BorderLayout();
    private BorderLayout licenseFilesLayout = new BorderLayout();
    private BorderLayout licenseFilesPanelLayout = new BorderLayout();
    private BorderLayout licenseMainPanelLayout = new BorderLayout();
    private BorderLayout licenseDetailsLayoutPanelLayout = new BorderLayout();
    private BorderLayout newLicenseEtchedPanelBorderLayout = new BorderLayout();
    private BorderLayout newLicenseLayout = new BorderLayout();
    private BorderLayout newLicensePositionButtonPanelLayout = new BorderLayout();
    private GridBagLayout gridBagLayout1 = new GridBagLayout();
    private GridLayout licenseDetailsFieldsLayout = new GridLayout(0, 1);
    private GridLayout licenseDetailsFeaturesLayout = new GridLayout(0, 1);
    private GridLayout newLicenseButtonPanelLayout = new GridLayout();

    //  create Border
    private Border closePanelBorder;
    private Border currentLicensesTitledBorderBorder;
    private Border fieldsBorder;
    private Border licenseFilesLayoutBorder;
    private Border newLicenseBorder;
    private TitledBorder currentLicensesTitledBorder;
    private TitledBorder newLicenseTitledBorder;
    /**
     * Written into every detail field whenever there is no value to show, so fields are cleared
     * rather than left showing the previous license.
     */
    private String EMPTY = "";

    // create labels
    private JLabel expireLabel = new JLabel();
    private JLabel quantityLabel = new JLabel();
    private JLabel serialLabel = new JLabel();
    private JLabel licenseKeyLabel = new JLabel();
    private JLabel licenseOwnerLabel = new JLabel();
    private JLabel productCodeLabel = new JLabel();
    private JLabel featuresLabel = new JLabel();

    // create FileDialog
    private FileDialog fd;

    // Text fields
    private LicenseTextField licenseDate = new LicenseTextField(this);
    private LicenseTextField licenseSerialNumber = new LicenseTextField(this);
    private LicenseTextField licenseQuantity = new LicenseTextField(this);
    private LicenseTextField licenseOwner = new LicenseTextField(this);
    private LicenseTextField licenseLicenseKey = new LicenseTextField(this);
    private LicenseTextField licenseProductCode = new LicenseTextField(this);

    // ScrollPane
    private JScrollPane featuresScrollPane = new JScrollPane();
    private JScrollPane newLicenseInstructionsScrollPane = new JScrollPane();
    private JScrollPane fileScrollpane = new JScrollPane();

    // TextArea
    private JTextArea newLicenseInstructions = new JTextArea();
    private JTextArea featuresTextArea = new JTextArea();


    // buttons
    private JButton closeButton = new JButton();
    private JButton newLicenseBuyButton = new JButton();
    private JButton newLicenseEvaluateButton = new JButton();
    private JButton addButton = new JButton();
    private JButton removeButton = new JButton();

    // JList
    private JList list;
    /**
     * List model built from the names returned by getLicenseFiles; add and remove keep it in step
     * through addFile and removeFile.
     */
    private LicenseList licenseFiles;

    /**
     * Keys are File.getName() values, so two licenses with the same file name in different folders
     * share one entry and the later put wins. Values are License objects for licensesMap and the
     * stored load errors for invalidLicensesMap.
     */
    private HashMap licensesMap = new HashMap();
    private HashMap invalidLicensesMap = new HashMap();

    /**
     * Creates the dialog.
     */
    public LicenseDialog(JFrame parent, String title, boolean modal) {
        // Order matters: getLicenseFiles must fill both maps before the list exists, and the list
        // must exist before guiInit, because createLicenseFilesPanel wraps it in a scroll pane.
        super(parent, title, modal);
        try {
            newLicenseInstructions.setText(resourceBundle.getResourceString("LICENSE_BUY_EVALUATE_TEXT"));
            Vector files = getLicenseFiles();
            licenseFiles = new LicenseList(files);
            list = new JList(licenseFiles);
            guiInit();
            // The file chooser allows picking several files at once; addActionPerformed loops over
            // every selected file.
            fd = new FileDialog(parent, 512);
            fd.setMultiSelectionEnabled(true);
            // parent.getLocation() needs a non-null parent; any exception in this block is only
            // logged, leaving a partly built dialog.
            ComponentUtils.setDialogSize(this, ComponentUtils.getInsets(parent));
            ComponentUtils.setDialogLocation(this, ComponentUtils.centerWindow(parent.getLocation(), parent.getSize(), this.getSize()));
        } catch (Exception ex) {
            logger.error("Exception creating constructor: " + getClass().getName(), ex);
        }
    }

    /**
     * Uses an empty title, which guiInit then replaces with the bundle's title text, and makes the
     * dialog modal.
     */
    public LicenseDialog(JFrame parent) {
        this(parent, "", true);
    }

    public static void showLicenseDialog(JFrame parent) {
        LicenseDialog dialog = new LicenseDialog(parent);
        // The dialog is modal, so this call blocks until the dialog is disposed by Cancel or by
        // closing the window.
        dialog.show();
    }

    /**
     * init runs first so the renderer, listeners and first details are in place before the window
     * becomes visible.
     */
    public void show() {
        init();
        super.show();
    }

    private void init() {
        // The renderer reads invalidLicensesMap through the dialog reference to colour invalid
        // names red.
        list.setCellRenderer(new FileRenderer(this));
        // Single selection guarantees getSelectedValue yields at most one file name for the
        // listeners.
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.addMouseListener(new ListMouseListener(this, list));
        list.addKeyListener(new ListKeyListener());
        if (list.getComponentCount() > 0) {
            // we shall have selection if we have any elements in the list
            list.setSelectedIndex(0);
        }
        // A null name makes displayLicenseDetails select row 0 and show it when any valid license
        // exists, or clear every field when none does.
        displayLicenseDetails(null);
    }

    /**
     * Handles three cases. A name found in neither map leaves the fields untouched. An invalid
     * name clears the fields and shows its error text. A null or valid name shows the license
     * data, and any value still missing is written as EMPTY.
     */
    private void displayLicenseDetails(String filename) {
        // check if the license valid
        if (filename != null && !licensesMap.containsKey(filename)) {
            if (!invalidLicensesMap.containsKey(filename)) {
                return;
            }

            // file is an invalid license
            licenseProductCode.setText(EMPTY);
            licenseOwner.setText(EMPTY);
            licenseLicenseKey.setText(EMPTY);
            licenseSerialNumber.setText(EMPTY);
            licenseQuantity.setText(EMPTY);
            licenseDate.setText(EMPTY);
            // The stored error's message goes into the features area, the only field that has room
            // for a long text.
            InvalidLicenseException error = (InvalidLicenseException)invalidLicensesMap.get(filename);
            featuresTextArea.setText(error.getMessage());
            featuresTextArea.setCaretPosition(0); // display beginning of error message
            return;
        }

        String productCode = null;
        String owner = null;
        String licenseKey = null;
        String serialNumber = null;
        String quantity = null;
        String date = null;
        String features = null;

        // With no valid licenses every local stays null, so the code below blanks all fields.
        if (!licensesMap.isEmpty()) {
            // getLicenseFiles lists valid names before invalid ones, so at startup row 0 is a
            // valid name whenever licensesMap is not empty.
            if (filename == null) {
                list.setSelectedIndex(0);
                filename = (String)list.getSelectedValue();
            }

            // If row 0 has become an invalid name, this check fails and the fields are cleared
            // instead.
            if (licensesMap.containsKey(filename)) {
                // if we have a valid license, then display license details
                License lic = (License)licensesMap.get(filename);

                productCode = lic.getProductCode();
                owner = lic.getLicenseOwner();
                licenseKey = lic.getLicenseKey();
                serialNumber = lic.getSerialNumber();
                quantity = Integer.toString(lic.getQuantity());
                date = lic.getExpirationDateAsString();
                // The descriptions are joined with newlines and no trailing newline: {"A","B","C"}
                // gives "A\nB\nC". A null array leaves features null, which becomes EMPTY below.
                String[] enabled = lic.getEnabledDescriptions();
                if (enabled != null) {
                    String feats = "";
                    for (int i = 0; i < enabled.length; i++) {
                        feats += enabled[i];
                        if (i + 1 != enabled.length) {
                            feats += "\n";
                        }
                    }
                    features = feats;
                }
            }
        }

        // Replaces null values with EMPTY so setText always gets a string; the expiration date is
        // passed on as it came.
        try {
            if (productCode == null)
                productCode = EMPTY;
            if (owner == null)
                owner = EMPTY;
            if (licenseKey == null)
                licenseKey = EMPTY;
            if (serialNumber == null)
                serialNumber = EMPTY;
            if (quantity == null)
                quantity = EMPTY;
            if (features == null)
                features = EMPTY;


            licenseProductCode.setText(productCode);
            licenseOwner.setText(owner);
            licenseLicenseKey.setText(licenseKey);
            licenseSerialNumber.setText(serialNumber);
            licenseQuantity.setText(quantity);
            licenseDate.setText(date);
            featuresTextArea.setText(features);

        } catch (Exception e) {
            logger.error("Exception creating SetInitialValues: " +
                        getClass().getName(), e);
        }
    }

    /**
     * Returns the file names of the license files.
     * <code>File.getName()</code>.
     * @return the names of the license files.
     */
    private Vector getLicenseFiles() {
        // Besides returning names, this fills licensesMap and invalidLicensesMap as a side effect.
        // Calling it again re-puts the same keys and adds any new ones.
        License[] licenses = LicenseManager.getInstance().getLicenses();
        License lic = null;
        String licenseFileName = null;
        Vector files = new Vector();
        // Valid names go first, in the order LicenseManager returns them.
        for (int i = 0; i < licenses.length; i++) {
            lic = licenses[i];
            licenseFileName = lic.getFile().getName();
            licensesMap.put(licenseFileName, lic);
            files.add(licenseFileName);
        }

        // now, also get the invalid licenses..
        Map tempInvalidLicensesMap = LicenseManager.getInstance().getInvalidLicenses();
        // A null result means no invalid licenses are reported, and only valid names are returned.
        if (tempInvalidLicensesMap != null) {
            // Iterates over a HashMap copy, so invalid names follow in hash order, not in any
            // sorted order. Its keys are File objects and are cast as such.
            HashMap tempInvalidLicensesHashMap = new HashMap(tempInvalidLicensesMap);
            Set ks = tempInvalidLicensesHashMap.keySet();
            String invalidName = null;
            File invalidFile = null;
            for (Iterator iter = ks.iterator(); iter.hasNext(); ) {
                invalidFile = (File)iter.next();
                invalidName = invalidFile.getName();
                files.add(invalidName);
                // The stored value is what displayLicenseDetails later casts to
                // InvalidLicenseException.
                invalidLicensesMap.put(invalidName, tempInvalidLicensesHashMap.get(invalidFile));
            }
        }
        return files;
    }

    /**
     * Builds the upper "New License" section: the read-only instruction text above a row with the
     * Buy Now and Evaluate buttons.
     */
    private void createNewLicensePanel() {

        // New license etched border
        newLicenseBorder = BorderFactory.createEtchedBorder(Color.white, new Color(142, 142, 142));
        newLicenseTitledBorder = new TitledBorder(newLicenseBorder, " New License ");
        newLicenseButtonPanel.setLayout(gridBagLayout1);

        // Buy Now button in NewLicensePanel
        newLicenseBuyButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_BUY_NOW"));
        newLicenseBuyButton.setCursor(
                new Cursor(Cursor.HAND_CURSOR));
        newLicenseBuyButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    buyActionPerformed(e);
                }
            });
        newLicensePanel.setLayout(newLicenseLayout);
        // licenseFilesLayoutBorder is assigned only in createLicenseFilesPanel, which guiInit runs
        // after this method, so at this point the field is still null.
        newLicensePanel.setBorder(licenseFilesLayoutBorder);
        newLicenseEvaluateButton.setText(resourceBundle.getResourceString("LICENSE_EVALUATE_BUTTON_TEXT"));
        newLicenseEvaluateButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    evaluateActionPerformed(e);
                }
            });
        newLicenseEvaluateButton.setCursor(
                new Cursor(Cursor.HAND_CURSOR));

        newLicenseInstructions.setWrapStyleWord(true);
        newLicenseInstructions.setLineWrap(true);
        newLicenseInstructions.setOpaque(false);
        newLicenseInstructions.setRequestFocusEnabled(false);
        // Disabling the area stops focus and selection. The disabled text colour set next keeps
        // the text black instead of greyed out.
        newLicenseInstructions.setEnabled(false);
        newLicenseInstructions.setBorder(null);
        newLicenseInstructions.setDisabledTextColor(Color.black);
        newLicenseInstructions.setEditable(false);
        newLicenseInstructionsScrollPane.setHorizontalScrollBarPolicy(
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        newLicenseInstructionsScrollPane.setBorder(null);
        newLicenseInstructionsScrollPane.setOpaque(false);
        newLicenseInstructionsScrollPane.setRequestFocusEnabled(false);
        newLicenseEtchedPanel.setLayout(newLicenseEtchedPanelBorderLayout);
        newLicensePositionButtonPanel.setLayout(newLicensePositionButtonPanelLayout);
        newLicenseEtchedPanel.setBorder(newLicenseTitledBorder);
        newLicenseEtchedPanel.add(newLicensePanel, BorderLayout.CENTER);
        newLicensePanel.add(newLicenseInstructionsScrollPane, BorderLayout.CENTER);
        newLicensePanel.add(newLicensePositionButtonPanel, BorderLayout.SOUTH);
        newLicensePositionButtonPanel.add(newLicenseButtonPanel, BorderLayout.EAST);
        // Evaluate sits in column 1 with zero weight and a 5-pixel left gap. Buy Now in column 0
        // has weight 1.0, so it takes the spare width and stays at the left edge, which pushes
        // Evaluate to the right.
        newLicenseButtonPanel.add(newLicenseEvaluateButton,
                new GridBagConstraints(1,0,1,1,0.0,0.0,
                        GridBagConstraints.SOUTHEAST,
                        GridBagConstraints.NONE,
                        new Insets(0, 5, 0, 0),
                        0, 0));
        newLicenseButtonPanel.add(newLicenseBuyButton,
                new GridBagConstraints(0,0,1,1,1.0,0.0,
                        GridBagConstraints.WEST,
                        GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0),
                        0, 0));
        // Makes the instruction area the scroll pane's view; horizontal scrolling is off, so long
        // lines wrap.
        newLicenseInstructionsScrollPane.getViewport().add(newLicenseInstructions, null);
    }

    // Cancel button panel
    private void createButtonsPanel() {

        // Panel
        closePanelBorder = BorderFactory.createEmptyBorder(5,2,5,2);
        // The button panel goes EAST, so Cancel sits at the right edge with 5-pixel top and bottom
        // and 2-pixel side margins.
        closePanel.setLayout(closePanelLayout);
        closeButton.setText(resourceBundle.getResourceString("LICENSE_CANCEL_BUTTON_TEXT"));
        closeButton.setCursor(
                new Cursor(Cursor.HAND_CURSOR));
        // Cancel, like closing the window, ends in dispose, which ends the modal show call.
        closeButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    closeActionPerformed(e);
                }
            });
        closePanel.setBorder(closePanelBorder);
        closeButtonPanel.setLayout(closeButtonPanelLayout);
        closePanel.add(closeButtonPanel, BorderLayout.EAST);
        closeButtonPanel.add(closeButton, BorderLayout.CENTER);
    }


    // license details panel
    public void createLicenseDetailsPanel() {
        // Both inner panels use GridLayout(0, 1), a single column, so each label is stacked
        // directly above its field.
        licenseDetailsPanel.setLayout(licenseDetailsPanelLayout);
        licenseDetailsLayoutPanel.setLayout(licenseDetailsLayoutPanelLayout);
        licenseDetailsFeaturesPanel.setLayout(licenseDetailsFeaturesLayout);
        licenseDetailsFieldsPanel.setLayout(licenseDetailsFieldsLayout);
        licenseDetailsLayoutPanel.setBorder(licenseFilesLayoutBorder);
        licenseDetailsFieldsPanel.add(productCodeLabel, null);
        licenseDetailsFieldsPanel.add(licenseProductCode, null);
        licenseDetailsFieldsPanel.add(licenseOwnerLabel, null);
        licenseDetailsFieldsPanel.add(licenseOwner, null);
        licenseDetailsFieldsPanel.add(licenseKeyLabel, null);
        licenseDetailsFieldsPanel.add(licenseLicenseKey, null);
        licenseDetailsFieldsPanel.add(serialLabel, null);
        licenseDetailsFieldsPanel.add(licenseSerialNumber, null);
        licenseDetailsFieldsPanel.add(quantityLabel, null);
        licenseDetailsFieldsPanel.add(licenseQuantity, null);
        licenseDetailsFieldsPanel.add(expireLabel, null);
        licenseDetailsFieldsPanel.add(licenseDate, null);
        // The features label is the last row of the field grid; the features text area itself is
        // placed in the separate SOUTH panel, whose height comes from setPanelSizes.
        licenseDetailsFieldsPanel.add(featuresLabel, null);
        licenseDetailsFeaturesPanel.add(featuresScrollPane, null);
        licenseDetailsPanel.add(licenseDetailsLayoutPanel, BorderLayout.CENTER);
        // fieldsBorder is first assigned a few lines below, so on the first call this sets a null
        // border; the labels below get the 3-pixel top gap.
        licenseDetailsLayoutPanel.setBorder(fieldsBorder);
        licenseDetailsLayoutPanel.add(licenseDetailsFieldsPanel, BorderLayout.CENTER);
        licenseDetailsPanel.add(licenseDetailsFeaturesPanel, BorderLayout.SOUTH);
        fieldsBorder = BorderFactory.createEmptyBorder(3,0,0,0);
        expireLabel.setBorder(fieldsBorder);
        expireLabel.setText("Expiration Date:");
        quantityLabel.setBorder(fieldsBorder);
        quantityLabel.setText("Quantity:");
        serialLabel.setBorder(fieldsBorder);
        serialLabel.setText("Serial #:");
        licenseKeyLabel.setBorder(fieldsBorder);
        licenseKeyLabel.setText("License Key:");
        licenseOwnerLabel.setBorder(fieldsBorder);
        licenseOwnerLabel.setText("License Owner:");
        productCodeLabel.setText("Product Code:");
        featuresLabel.setText("Features Enabled:");
        featuresScrollPane.getViewport().add(featuresTextArea);
        featuresScrollPane.setHorizontalScrollBarPolicy(
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    }

    /**
     * Builds the left half of the lower section: the file list with Add and Remove buttons beneath
     * it. It also assigns licenseFilesLayoutBorder, which other panels use.
     */
    public void createLicenseFilesPanel() {
        licenseFilesLayoutBorder = BorderFactory.createEmptyBorder(5,5,5,5);
        licenseFilesPanel.setLayout(licenseFilesPanelLayout);
        licenseFilesLayoutPanel.setLayout(licenseFilesLayout);
        licenseFilesLayoutPanel.setBorder(licenseFilesLayoutBorder);
        licenseFilesPanel.add(licenseFilesLayoutPanel, BorderLayout.CENTER);
        licenseFilesPanel.setBorder(licenseFilesLayoutBorder);
        addButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_ADD"));
        addButton.setCursor(
                new Cursor(Cursor.HAND_CURSOR));
        addButton.addActionListener(
                new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    addActionPerformed(e);
                }
        });
        removeButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_REMOVE"));
        removeButton.addActionListener(
                new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    removeActionPerformed(e);
                }
        });
        removeButton.setCursor(
                new Cursor(Cursor.HAND_CURSOR));
        // Replaces the scroll pane created with the field, so the list must already exist.
        // setNonEditable later colours this new pane, not the first one.
        fileScrollpane = new JScrollPane(list);
        fileScrollpane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        fileScrollpane.setHorizontalScrollBarPolicy(
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        licenseFilesPanel.add(fileScrollpane, BorderLayout.CENTER);
        // No layout is set on licenseFileButtonsPanel, so JPanel's default FlowLayout arranges the
        // buttons in the order they are added, Add before Remove.
        licenseFileButtonsPanel.add(addButton,
                new GridBagConstraints(1,0,1,1,0.0,0.0,
                        GridBagConstraints.SOUTHEAST,
                        GridBagConstraints.NONE,
                        new Insets(0, 5, 0, 0),
                        0, 0));
        licenseFileButtonsPanel.add(removeButton,
                new GridBagConstraints(0,0,1,1,1.0,0.0,
                        GridBagConstraints.WEST,
                        GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0),
                        0, 0));
        licenseFilesPanel.add(licenseFileButtonsPanel, BorderLayout.SOUTH);
    }

    // current licenses panel
    private void createCurrentLicensesPanel() {

        // Current licenses etched border
        currentLicensesTitledBorderBorder = BorderFactory.createEtchedBorder(Color.white, new Color(142, 142, 142));
        // Uses the same etched colours as the New License border, so both sections share one frame
        // style.
        currentLicensesTitledBorder = new TitledBorder(currentLicensesTitledBorderBorder, " Current Licenses ");
        currentLicensesLayoutPanel.setLayout(currentLicensesLayoutPanelLayout);
        currentLicensesTitledPanel.setLayout(currentLicensesTitledPanelLayout);
        currentLicensesTitledPanel.setBorder(currentLicensesTitledBorder);
        currentLicensesTitledPanel.add(currentLicensesLayoutPanel, BorderLayout.CENTER);
        // licensePanel stays empty here; guiInit fills it with the files panel and the details
        // panel.
        currentLicensesLayoutPanel.add(licensePanel, BorderLayout.SOUTH);

        // Both sub-panels must be built before guiInit adds them to licensePanel.
        createLicenseFilesPanel();
        createLicenseDetailsPanel();
    }

    private void setPanelSizes() {
        // The current-licenses section keeps a 600x430 preferred size as the main panel's SOUTH
        // part. The New License section in CENTER gets whatever height remains.
        Dimension currentLicensesSize = new Dimension(600, 430);
        currentLicensesTitledPanel.setSize(currentLicensesSize);
        currentLicensesTitledPanel.setPreferredSize(currentLicensesSize);
        // Gives the features area about 110 pixels of height below the field grid.
        licenseDetailsFeaturesPanel.setPreferredSize(new Dimension(300, 110));
    }

    /**
     * Initialises the GUI.
     */
    private void guiInit() {
        // createCurrentLicensesPanel must run before setPanelSizes and before licensePanel is
        // filled below, because it builds the panels those steps use.
        createNewLicensePanel();
        createCurrentLicensesPanel();
        createButtonsPanel();
        setPanelSizes();

        licenseDialogMainPanel.setLayout(licenseMainPanelLayout);
        licenseDialogMainPanel.add(newLicenseEtchedPanel, BorderLayout.CENTER);
        licenseDialogMainPanel.add(currentLicensesTitledPanel, BorderLayout.SOUTH);

         //Dialog
        setTitle(resourceBundle.getResourceString("LICENSE_TITLE_TEXT"));
        setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
        RootPanel.setLayout(RootPanelLayout);
        // GridLayout() has one row and as many columns as it has components, so the files and
        // details panels split the width evenly.
        licensePanel.setLayout(newLicenseButtonPanelLayout);
        getContentPane().add(RootPanel);
        RootPanel.add(licenseDialogMainPanel, BorderLayout.CENTER);
        licensePanel.add(licenseFilesPanel, null);
        licensePanel.add(licenseDetailsPanel, null);
        RootPanel.add(closePanel, BorderLayout.SOUTH);
        // Runs last, after createLicenseFilesPanel has replaced fileScrollpane, so the colour
        // lands on the pane that is shown.
        setNonEditable();
    }

    /**
     * super.processWindowEvent is not called, so WindowListeners get no events and the default
     * close operation is not applied; closing is handled only through cancel.
     */
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            cancel();
        }
    }

    private void cancel() {
        dispose();
    }

    private void closeActionPerformed(ActionEvent e) {
        cancel();
    }

    private void buyActionPerformed(ActionEvent e) {
        // Opens the address held under this bundle key; URLUtils.start decides how it is launched.
        URLUtils.start(resourceBundle.getResourceString("LICENSE_BUY_NOW_ACTION"));
    }

    // Add button Action
    private void addActionPerformed(ActionEvent e) {

        // Each chosen file is handled on its own. A failure shows an error message and the loop
        // moves on to the next file.
        fd.showOpenDialog();
        String selectedFile = "";

        File[] selectedfiles = fd.getSelectedFiles();
        for (int i = 0; i<  selectedfiles.length; i++) {
            selectedFile = selectedfiles[i].getPath();
            if (selectedFile == null) {
                return;
            }

            try {
                File inputFile = new File(selectedFile);
                // The copy target is the licenses location plus the chosen file's bare name.
                String outputPath = StudioUtils.LICENSES_LOCATION + File.separator + inputFile.getName();
                File outputFile = new File(outputPath);

                // If a file with that name is already there, nothing is copied and the existing
                // file is registered instead of the chosen one.
                if (!outputFile.exists()) {
                    FileReader in = new FileReader(inputFile);
                    FileWriter out = new FileWriter(outputFile);
                    int c;

                    // Copies one character at a time through FileReader and FileWriter, so the
                    // bytes pass through the platform default character set.
                    while ((c = in.read()) != -1) {
                        out.write(c);
                    }
                    in.close();
                    out.close();
                }
                LicenseManager.getInstance().addLicense(outputFile);
                licenseFiles.addFile(outputFile.getName());
                // Refreshing the maps makes the new name known to displayLicenseDetails and to the
                // red/black renderer. The last index follows: with 2 valid and 1 invalid file,
                // adding one gives 4 names and selects index 3.
                Vector files = getLicenseFiles();
                list.setSelectedIndex(files.size() - 1);
                displayLicenseDetails(outputFile.getName());

            } catch (Exception ex) {
                MessageDialog mb = new MessageDialog(this);
                mb.show(resourceBundle.getResourceString("LICENSE_ERROR_LOADING_LICENSE") + ex.getMessage(), (byte) 2, 10);
            }
        }
    }

    // Remove button Action
    private void removeActionPerformed(ActionEvent e) {
        // An empty list makes Remove do nothing.
        int listcount = list.getModel().getSize();
        if (listcount > 0) {
            try {
                int selectedIndex = list.getSelectedIndex();
                String selectedFile = (String)list.getSelectedValue();
                byte value = MessageDialog.displayYesNo(this, resourceBundle.getResourceString("LICENSE_CONFIRM_DELETE_LABEL"), resourceBundle.getResourceString("LICENSE_CONFIRM_DELETE")+ " " + selectedFile);

                // The file is deleted only when displayYesNo returns 7; any other answer leaves
                // everything unchanged.
                if (value == 7){
                    // The path is the licenses folder beside the CS home directory, joined with
                    // the selected name.
                    String removeFile = PropertyUtils.getCSHome() + File.separator + ".." + File.separator + "licenses" + File.separator + selectedFile;
                    File deleteFile = new File(removeFile);
                    deleteFile.delete();
                    // The file is deleted before it is unregistered, and only then is its name
                    // dropped from the list model.
                    LicenseManager.getInstance().removeLicense(deleteFile);
                    licenseFiles.removeFile(selectedFile);
                    listcount = list.getModel().getSize();
                    if (listcount > 0) {
                        // The selection moves up one row: with 3 names and index 2 removed, 2
                        // remain, 2 >= 2 holds, and index 1 is selected.
                        if (listcount >= selectedIndex) {
                            list.setSelectedIndex(selectedIndex - 1);
                        } else {
                            list.setSelectedIndex(listcount);
                        }
                        // The details then follow whatever name is now selected.
                        selectedFile = (String)list.getSelectedValue();
                        displayLicenseDetails(selectedFile);
                    } else {
                        // With no names left the detail fields are blanked directly, the same as
                        // for an invalid license.
                        licenseProductCode.setText(EMPTY);
                        licenseOwner.setText(EMPTY);
                        licenseLicenseKey.setText(EMPTY);
                        licenseSerialNumber.setText(EMPTY);
                        licenseQuantity.setText(EMPTY);
                        licenseDate.setText(EMPTY);
                        featuresTextArea.setText(EMPTY);
                    }
                }
            } catch (Exception ex) {
                // Any failure during confirmation, deletion or refresh is shown with the delete
                // label as prefix and the exception message.
                MessageDialog mb = new MessageDialog(this);
                mb.show(resourceBundle.getResourceString("LICENSE_CONFIRM_DELETE_LABEL") + " " + ex.getMessage(), (byte) 2, 10);
            }
        }
    }

    private void evaluateActionPerformed(ActionEvent e) {
        // Opens the evaluation address held under this bundle key, in the same way as Buy Now.
        URLUtils.start(resourceBundle.getResourceString("LICENSE_EVALUATE_ACTION"));
    }
    
    /**
     * All detail fields become read-only and use the system info colour, so they read as output
     * rather than input.
     */
    private void setNonEditable() {
        licenseDate.setEditable(false);
        licenseDate.setBackground(SystemColor.info);
        licenseSerialNumber.setEditable(false);
        licenseSerialNumber.setBackground(SystemColor.info);
        licenseQuantity.setEditable(false);
        licenseQuantity.setBackground(SystemColor.info);
        licenseOwner.setEditable(false);
        licenseOwner.setBackground(SystemColor.info);
        licenseLicenseKey.setEditable(false);
        licenseLicenseKey.setBackground(SystemColor.info);
        licenseProductCode.setEditable(false);
        licenseProductCode.setBackground(SystemColor.info);
        featuresTextArea.setEditable(false);
        featuresTextArea.setBackground(SystemColor.info);
        fileScrollpane.setBackground(SystemColor.info);
    }

    /**
     * Static, so it holds the dialog explicitly in order to read invalidLicensesMap for each row
     * it paints.
     */
    protected static class FileRenderer extends DefaultListCellRenderer {

        private final LicenseDialog dialog;

        protected FileRenderer(LicenseDialog dialog) {
            this.dialog = dialog;
        }

        public Component getListCellRendererComponent(JList list,
                                                      Object value,
                                                      int index,
                                                      boolean isSelected,
                                                      boolean cellHasFocus) {

            // The super call sets the selection colours and default text first; the foreground set
            // below then replaces that colour, so invalid rows stay red even when selected.
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            String name = value.toString();

            // if license is in the hash it's invalid and needs to displayed in red.
            // otherwise, display it in black.
            if (dialog.invalidLicensesMap.containsKey(name)) {
                setForeground(Color.red);
            } else {
                setForeground(Color.black);
            }
            //Set the text.
            setText(name);
            return this;
        }
    }

    /**
     * Static, so it receives both the dialog and the list; mlList is used only to map the click
     * point to a row.
     */
    protected static class ListMouseListener extends MouseAdapter {
        public ListMouseListener(LicenseDialog dialog, JList list) {
            this.dialog = dialog;
            mlList = list;
        }

        private JList mlList;
        private final LicenseDialog dialog;

        public void mouseClicked(MouseEvent e) {
            // locationToIndex gives -1 for an empty list, so clicks there are ignored.
            int index = mlList.locationToIndex(e.getPoint());

            if (index >= 0) {
                // Reads the selection through the dialog's list, which the click has already
                // updated, and shows that name's details.
                String selectedFile = (String)dialog.list.getSelectedValue();

                if (selectedFile != null) {
                    dialog.displayLicenseDetails(selectedFile);
                }
            }
        }
    }

    /**
     * An inner class, so it reaches the dialog's list and displayLicenseDetails directly, with no
     * reference of its own.
     */
    protected class ListKeyListener implements KeyListener {
        public ListKeyListener() {
        }

        public void keyPressed(KeyEvent ke) {
        }

        /**
         * Fires after a key such as an arrow has moved the selection, so the details follow
         * keyboard navigation. keyTyped may also fire for the same key and show the same details
         * again.
         */
        public void keyReleased(KeyEvent ke) {
            String selectedFile = (String)list.getSelectedValue();

            if (selectedFile != null) {
                displayLicenseDetails(selectedFile);
            }
        }

        public void keyTyped(KeyEvent ke) {
            String selectedFile = (String)list.getSelectedValue();

            if (selectedFile != null) {
                displayLicenseDetails(selectedFile);
            }
        }
    }

    /**
     * A JTextField that keeps its dialog and registers an input method listener built by
     * LicenseDialogClosure6 with itself.
     */
    public static class LicenseTextField extends JTextField {
        private final LicenseDialog dialog;

        public LicenseTextField(LicenseDialog dialog) {
            this.dialog = dialog;
            addInputMethodListener(new LicenseDialogClosure6(this));
        }

        private void inputMethodTextChanged(InputMethodEvent e) {
        }
    }
}
