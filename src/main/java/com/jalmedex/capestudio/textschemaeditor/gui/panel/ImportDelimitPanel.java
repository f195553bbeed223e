/*
 * Builds the import wizard step where the user chooses delimited or fixed-width fields, the line
 * to start importing from, an optional footer start tag and the separator characters. Each choice
 * is written into the RecurringGroup held by the ImportDialog. update copies the group's state
 * into the widgets, and the listeners added in init push widget changes back into the group. For
 * fixed-width groups, paint draws vertical lines over the data preview at pixel x positions kept
 * in the positions map, which updatePositions fills from clicks through evaluatePosition and
 * GroupHelper. Popup and offset callbacks turn a line of the preview into the import start line or
 * the footer tag.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.panel;

import com.jalmedex.capestudio.common.exception.CSException;
import com.jalmedex.capestudio.common.gui.NumericTextField;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.util.StudioUtils;
import com.jalmedex.capestudio.textschemaeditor.gui.dialog.ImportDialog;
import com.jalmedex.capestudio.textschemaeditor.gui.menu.ImportPopupListener;
import com.jalmedex.capestudio.textschemaeditor.gui.menu.ImportPopupMenu;
import com.jalmedex.capestudio.textschemaeditor.gui.resource.TextSchemaEditorResourceBundle;
import com.jalmedex.capestudio.textschemaeditor.gui.resource.TextSchemaEditorResourceDefaults;
import com.jalmedex.capestudio.textschemaeditor.gui.util.Step;
import com.jalmedex.capestudio.textschemaeditor.gui.util.TextSchemaUIHelper;
import com.jalmedex.capestudio.textschemaeditor.types.RecurringGroup;
import com.jalmedex.capestudio.textschemaeditor.utils.GroupHelper;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * This panel specifies the type of group delimiters, the starting point for the import, and any required fixed widths.
 */
public class ImportDelimitPanel extends JPanel implements Step {

    private static final Logger logger = LogControl.getLogger(ImportDelimitPanel.class);

    private static TextSchemaEditorResourceBundle resourceBundle = TextSchemaEditorResourceBundle.getHandle();

    /**
     * Explanatory texts that updateDelimitersPanel swaps into the info area for the chosen field
     * type.
     */
    private static final String DELIMITED_TEXT = resourceBundle.getResourceString("LABEL_DELIMITED");
    private static final String FIXED_WIDTH_TEXT = resourceBundle.getResourceString("LABEL_FIXED_WIDTH");
    /**
     * Pixel x at which evaluatePosition starts adding up character widths, so a click left of x =
     * 4 maps to no character.
     */
    private static final int CHAR_OFFSET = 4;
    /**
     * Fixed height of the info text area, also added into Y_OFFSET so the separator lines start
     * below it.
     */
    private static final int TEXT_AREA_HEIGHT = 90;
    /**
     * Subtracted from the dialog height in paint so the separator lines stop this many pixels
     * above the dialog's bottom edge.
     */
    private static final int END_OFFSET = 66;

    /**
     * Combined with TEXT_AREA_HEIGHT to give Y_OFFSET; the static block below raises it by 5 when
     * StudioUtils.isJava1_3 returns true.
     */
    private static int baseHeight = 235;

    static {
        if (StudioUtils.isJava1_3()) {
            baseHeight = 240;
        }
    }

    /**
     * Static initializers run in textual order, so this sees baseHeight after the static block has
     * adjusted it: 235 + 90 = 325 by default, or 240 + 90 = 330. It is the top y of every
     * separator line in paint.
     */
    private static final int Y_OFFSET = baseHeight + TEXT_AREA_HEIGHT;

    /**
     * Width 0 with minimum, preferred and maximum all set to this pins the info area at 90 pixels
     * high while the layout decides its width.
     */
    private static final Dimension TEXTAREA_DIMENSION = new Dimension(0, TEXT_AREA_HEIGHT);


    /**
     * Null when built through the no-argument constructor; most methods and listeners check for
     * that and for a null group before touching it.
     */
    ImportDialog wizard;
    private BorderLayout thisBorderLayout = new BorderLayout();
    private BorderLayout mainPanelBorderLayout = new BorderLayout();
    private BorderLayout topPanelBorderLayout = new BorderLayout();
    private BorderLayout centerPanelBorderLayout = new BorderLayout();
    private BorderLayout southPanelBorderLayout = new BorderLayout();
    private BorderLayout titledPanelBorderLayout = new BorderLayout();
    private BorderLayout fieldsPanelBorderLayout = new BorderLayout();
    private BorderLayout fieldsSouthPanelBorderLayout = new BorderLayout();
    private BorderLayout delimitersPanelBorderLayout = new BorderLayout();
    private BorderLayout delimitersCenterPanelBorderLayout = new BorderLayout();

    private JPanel mainPanel = new JPanel();
    private JPanel topPanel = new JPanel();
    private JPanel centerPanel = new JPanel();
    private JPanel southPanel = new JPanel();
    private JPanel titledPanel = new JPanel();
    private JPanel fieldsPanel = new JPanel();
    private JPanel fieldsCenterPanel = new JPanel();
    private JPanel fieldsWestPanel = new JPanel();
    private JPanel fieldsSouthPanel = new JPanel();
    private JPanel fieldsSouthWestPanel = new JPanel();
    private JPanel delimitersPanel = new JPanel();
    private JPanel delimitersCenterPanel = new JPanel();
    private JPanel delimitersWestPanel = new JPanel();
    private JLabel stepLabel = new JLabel();
    private JLabel fieldInfoLabel = new JLabel();
    private JLabel delimitedLabel = new JLabel();
    private JLabel fixedWidthLabel = new JLabel();
    private JLabel dataPreviewLabel = new JLabel();
    private JTextArea infoTextArea = new JTextArea();
    private JScrollPane selectedTextScrollPane = new JScrollPane();
    JTextArea selectedTextTextArea = new JTextArea();
    private JRadioButton delimitedRadioButton = new JRadioButton();
    private JRadioButton fixedWidthRadioButton = new JRadioButton();
    private ButtonGroup delimitersGroup = new ButtonGroup();
    private JLabel importFromLabel = new JLabel();
    private NumericTextField importFromTextField = new NumericTextField();
    private JCheckBox useFooterCheckBox = new JCheckBox();
    JTextField useFooterTextField = new JTextField();
    private JCheckBox tabCheckBox = new JCheckBox();
    private JCheckBox semicolonCheckBox = new JCheckBox();
    private JCheckBox commaCheckBox = new JCheckBox();
    private JCheckBox spaceCheckBox = new JCheckBox();
    private JCheckBox otherCheckBox = new JCheckBox();
    private JTextField otherTextField = new JTextField();

    /**
     * Supplies the point of the last popup, which evaluateLine turns into a line number.
     */
    private ImportPopupListener importPopup;

    /**
     * Maps an Integer character index to a Point whose x is the pixel at which paint draws that
     * column's line; the y stays 0 and is not read.
     */
    Map positions = new HashMap();

    /**
     * Constructor
     */
    public ImportDelimitPanel() {
        // Passes a null dialog, so the methods that test for a null wizard return without effect.
        this(null);
    }

    /**
     * Constructor
     *
     * @param wizard the associated import dialog
     */
    public ImportDelimitPanel(ImportDialog wizard) {
        // The dialog must be stored before init runs, since init reads it to build the popup menu
        // and the listeners refer to it.
        this.wizard = wizard;
        init();
    }

    /**
     * Paints the group line separators for fixed length text.
     *
     * @param g the graphics context
     */
    public void paint(Graphics g) {
        // The children are painted first so the separator lines are drawn on top of the preview
        // instead of being painted over.
        super.paint(g);

        // Lines are only drawn for a fixed-width group; with no dialog, no group or a delimited
        // group, only the normal painting happens.
        if (wizard == null || wizard.getGroup() == null || wizard.getGroup().isDelimited()) {
            return;
        }

        Graphics2D g2 = (Graphics2D) g;
        // Length of each line: a 600-pixel-high dialog gives 600 - 325 - 66 = 209 pixels.
        int height = wizard.getHeight() - Y_OFFSET - END_OFFSET;
        int scrollOffset = 0;

        // When the horizontal scroll bar is visible, the lines are shortened by its height and
        // shifted left by its value so they follow the scrolled text.
        if (selectedTextScrollPane.getHorizontalScrollBar().isShowing()) {
            height -= selectedTextScrollPane.getHorizontalScrollBar().getHeight();
            scrollOffset = selectedTextScrollPane.getHorizontalScrollBar().getModel().getValue();
        }

        Iterator iterator = positions.keySet().iterator();
        Point point = null;

        while (iterator.hasNext()) {
            point = (Point)positions.get(iterator.next());

            // Lines scrolled to x <= 0 are skipped: a stored x of 120 with a scroll of 50 is drawn
            // at 70, but with a scroll of 130 it would land at -10 and is not drawn.
            if (point.x - scrollOffset > 0) {
                g2.drawLine(point.x - scrollOffset, Y_OFFSET, point.x - scrollOffset, Y_OFFSET + height);
            }
        }
    }

    /**
     * Updates the panel based on the associated import dialog.
     */
    public void update() {

        if (wizard == null || wizard.getGroup() == null) {
            return;
        }

        RecurringGroup group = wizard.getGroup();

        // When the group holds no positions, the local map is cleared so stale separator lines
        // vanish; it is not refilled from the group here.
        if (group.getPositions().length == 0) {
            positions.clear();
        }

        // The dialog text is converted by TextSchemaHelper.replace first, so the comparison below
        // is against the form the preview shows.
        String text = TextSchemaHelper.replace(wizard.getText());

        // The text is only reset when it differs, so the caret and scroll position survive
        // repeated updates; new text scrolls the preview back to its start.
        if (!selectedTextTextArea.getText().equals(text)) {
            selectedTextTextArea.setText(text);
            selectedTextTextArea.setCaretPosition(0);
        }

        importFromTextField.setText(wizard.getGroup().getImportFrom() + "");
        useFooterCheckBox.setSelected(wizard.getGroup().hasFooter());
        useFooterTextField.setText(TextSchemaHelper.replace(wizard.getGroup().getFooterStartTag(), false));
        // The footer field is editable only while the footer checkbox is ticked, matching the
        // checkbox listener in init.
        useFooterTextField.setEnabled(useFooterCheckBox.isSelected());
        // Sets the radio buttons and the checkboxes' enabled state before the separators are
        // reapplied below.
        updateDelimitersPanel();

        String[] separators = group.getSeparators();

        // Every box is cleared before reapplying the group's separators, so a separator no longer
        // in the group does not stay ticked.
        tabCheckBox.setSelected(false);
        semicolonCheckBox.setSelected(false);
        commaCheckBox.setSelected(false);
        spaceCheckBox.setSelected(false);
        otherCheckBox.setSelected(false);
        otherTextField.setText("");

        // The tab entry is matched as the two characters backslash and t, the same form the tab
        // listener adds. Any separator not recognised goes into the other field, and with several
        // such separators the last one wins: {",", "|", "#"} ticks comma and other, with "#" in
        // the text field.
        for (int i = 0; i < separators.length; i++) {

            if ("\\t".compareTo(separators[i]) == 0) {
                tabCheckBox.setSelected(true);
            } else if (";".compareTo(separators[i]) == 0) {
                semicolonCheckBox.setSelected(true);
            } else if (",".compareTo(separators[i]) == 0) {
                commaCheckBox.setSelected(true);
            } else if (" ".compareTo(separators[i]) == 0) {
                spaceCheckBox.setSelected(true);
            } else {
                otherCheckBox.setSelected(true);
                otherTextField.setText(separators[i]);
            }
        }
    }

    /**
     * Updates the footer start tag from the line at the popup location in the text area.
     */
    public void updateFooter() {
        // Used from the popup menu; the line comes from where the popup was opened in the preview.
        updateFooter(evaluateLine());
    }

    /**
     * Updates the import start line from the line at the popup location in the text area.
     */
    public void updateHeader() {
        updateHeader(evaluateLine());
    }

    private int evaluateLine() {
        double yPos = importPopup.getPoint().getY();
        FontMetrics metrics = selectedTextTextArea.getFontMetrics(selectedTextTextArea.getFont());
        int height = metrics.getHeight();
        int line = (int)(yPos / height) + 1;

        return line;
    }

    /**
     * Validates the panel's values.
     * @throws CSException if the panel's values are invalid.
     */
    public void validatePanel() throws CSException {

        // Without a dialog there is nothing to check.
        if (wizard == null) {
            return;
        }

        // The start line may equal the number of lines but not exceed it: with 10 lines,
        // importFrom 10 passes and 11 throws. The message arguments are passed as Double values.
        int importFrom = wizard.getGroup().getImportFrom();
        int numberLines = GroupHelper.getNumberLines(wizard.getText());

        if (importFrom > numberLines) {
            throw new CSException("TEXTSCHEMA_IMPORT_FROM_GREATER_THAN_FILE_LENGTH",
                    new Object[] { new Double(importFrom), new Double(numberLines) });
        }
    }

    /**
     * Initializes the GUI widgets.
     */
    private void init() {

        // Any exception while building the widgets is logged and not rethrown, so the constructor
        // always returns.
        try {
            stepLabel.setBorder(BorderConstants.INDENT_WITH_SPACE);
            stepLabel.setText(resourceBundle.getResourceString("LABEL_STEP_DELIMIT_IMPORT"));
            ComponentUtils.setFontBold(stepLabel);
            this.setLayout(thisBorderLayout);
            mainPanel.setLayout(mainPanelBorderLayout);
            topPanel.setLayout(topPanelBorderLayout);
            centerPanel.setLayout(centerPanelBorderLayout);
            southPanel.setLayout(southPanelBorderLayout);
            titledPanel.setLayout(titledPanelBorderLayout);
            fieldsPanel.setLayout(fieldsPanelBorderLayout);
            fieldsSouthPanel.setLayout(fieldsSouthPanelBorderLayout);
            // One-column grids with as many rows as components added, so each radio button in the
            // west grid lines up with its label in the centre grid.
            fieldsCenterPanel.setLayout(new GridLayout(0, 1));
            fieldsWestPanel.setLayout(new GridLayout(0, 1));
            delimitersPanel.setLayout(delimitersPanelBorderLayout);
            delimitersCenterPanel.setLayout(delimitersCenterPanelBorderLayout);
            fieldsPanel.setBorder(ComponentUtils.createTitledBorder(
                    resourceBundle.getResourceString("LABEL_FIELDS"), BorderConstants.INDENT));
            delimitersPanel.setBorder(ComponentUtils.createTitledBorder(
                    resourceBundle.getResourceString("LABEL_DELIMITERS"), BorderConstants.INDENT));
            selectedTextTextArea.setFont(TextSchemaEditorResourceDefaults.COURIER_FONT);
            ComponentUtils.setInformable(selectedTextTextArea, resourceBundle.getResourceColor("COLOR_INFO",
                    TextSchemaEditorResourceDefaults.COLOR_INFO));
            dataPreviewLabel.setText(resourceBundle.getResourceString("LABEL_DATA_PREVIEW"));
            dataPreviewLabel.setBorder(BorderConstants.SMALL_INDENT_WITH_SMALL_SPACE);
            ComponentUtils.setFontBold(dataPreviewLabel);
            infoTextArea.setBorder(BorderConstants.INDENT_WITH_NO_TOP_SPACE);
            infoTextArea.setEditable(false);
            infoTextArea.setMinimumSize(TEXTAREA_DIMENSION);
            infoTextArea.setPreferredSize(TEXTAREA_DIMENSION);
            infoTextArea.setMaximumSize(TEXTAREA_DIMENSION);

            // hide the selection by giving it the panel's background colour
            infoTextArea.setSelectionColor(topPanel.getBackground());
            ComponentUtils.setInformable(infoTextArea, topPanel.getBackground());
            fieldInfoLabel.setText(resourceBundle.getResourceString("LABEL_FIELD_TYPE"));
            fieldsPanel.add(fieldInfoLabel, BorderLayout.NORTH);
            fieldsPanel.add(fieldsWestPanel, BorderLayout.WEST);
            fieldsPanel.add(fieldsCenterPanel, BorderLayout.CENTER);
            fieldsPanel.add(fieldsSouthPanel, BorderLayout.SOUTH);
            delimitedLabel.setText(resourceBundle.getResourceString("LABEL_DELIMITED_INFO"));
            fixedWidthLabel.setText(resourceBundle.getResourceString("LABEL_FIXED_WIDTH_INFO"));

            // The adding order pairs each radio button with the label in the same row.
            fieldsWestPanel.add(delimitedRadioButton);
            fieldsWestPanel.add(fixedWidthRadioButton);
            fieldsCenterPanel.add(delimitedLabel);
            fieldsCenterPanel.add(fixedWidthLabel);
            fieldsSouthWestPanel.add(importFromLabel);
            fieldsSouthWestPanel.add(importFromTextField);
            fieldsSouthWestPanel.add(useFooterCheckBox);
            fieldsSouthWestPanel.add(useFooterTextField);
            // Fixed preferred sizes keep the fields from shrinking to their content in the panel's
            // default FlowLayout.
            importFromTextField.setPreferredSize(new Dimension(100, 23));
            useFooterTextField.setPreferredSize(new Dimension(160, 23));
            fieldsSouthWestPanel.setBorder(BorderConstants.BORDER_R);
            fieldsSouthPanel.add(fieldsSouthWestPanel, BorderLayout.WEST);
            // Created here, but attached to the preview further down only when the dialog has an
            // instance manager.
            importPopup = new ImportPopupListener(new ImportPopupMenu(wizard.getInstanceManager()));

            importFromLabel.setText(resourceBundle.getResourceString("LABEL_START_IMPORT"));

            importFromTextField.addFocusListener(new FocusListener() {
                public void focusGained(FocusEvent e) {
                    // do nothing
                }

                public void focusLost(FocusEvent e) {

                    if (wizard != null && wizard.getGroup() != null) {
                            wizard.getGroup().setImportFrom(new Double(importFromTextField.getText()).intValue());
                        }
                }
            });

            TextSchemaUIHelper.addShiftedEnterListener(useFooterTextField);

            useFooterCheckBox.setText(resourceBundle.getResourceString("CHECKBOX_USE_FOOTER"));

            useFooterCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Keeps the group's footer flag and the field's enabled state in step with the
                    // checkbox.
                    wizard.getGroup().setUseFooter(useFooterCheckBox.isSelected());
                    useFooterTextField.setEnabled(useFooterCheckBox.isSelected());
                }
            });

            useFooterTextField.addFocusListener(new ImportDelimitPanelClosure3(this));

            delimitedRadioButton.setText(resourceBundle.getResourceString("RADIO_BUTTON_DELIMITED"));

            delimitedRadioButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (wizard.getGroup() != null) {
                        // A delimited group is given a fixed length of 0.
                        wizard.getGroup().setDelimited(true);
                        wizard.getGroup().setFixedLength(0);
                    }

                    updateDelimitersPanel();
                    // Redraws at once so the separator lines appear or disappear as soon as the
                    // mode changes.
                    paint(getGraphics());
                }
            });
            fixedWidthRadioButton.setText(resourceBundle.getResourceString("RADIO_BUTTON_FIXED_WIDTH"));

            fixedWidthRadioButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    if (wizard.getGroup() != null) {
                        RecurringGroup group = wizard.getGroup();
                        group.setDelimited(false);

                        // The fixed length is taken from the import start line of the dialog text:
                        // a start line "ABCDEF" gives a fixed length of 6.
                        int lineLength = GroupHelper.getLine(wizard.getText(), group.getImportFrom()).length();

                        group.setFixedLength(lineLength);
                    }

                    updateDelimitersPanel();
                    paint(getGraphics());
                }
            });
            // Putting both radio buttons in one group means selecting one deselects the other.
            delimitersGroup.add(delimitedRadioButton);
            delimitersGroup.add(fixedWidthRadioButton);
            tabCheckBox.setText(resourceBundle.getResourceString("CHECKBOX_TAB"));

            // The tab separator is stored as the escaped two-character form, the same form update
            // matches when ticking this box.
            tabCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    if (wizard == null || wizard.getGroup() == null) {
                        return;
                    }

                    if (tabCheckBox.isSelected()) {
                        wizard.getGroup().addSeparator("\\t");
                    } else {
                        wizard.getGroup().removeSeparator("\\t");
                    }
                }
            });
            semicolonCheckBox.setText(resourceBundle.getResourceString("CHECKBOX_SEMICOLON"));

            semicolonCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    if (wizard == null || wizard.getGroup() == null) {
                        return;
                    }

                    if (semicolonCheckBox.isSelected()) {
                        wizard.getGroup().addSeparator(";");
                    } else {
                        wizard.getGroup().removeSeparator(";");
                    }
                }
            });
            commaCheckBox.setText(resourceBundle.getResourceString("CHECKBOX_COMMA"));

            commaCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    if (wizard == null || wizard.getGroup() == null) {
                        return;
                    }

                    if (commaCheckBox.isSelected()) {
                        wizard.getGroup().addSeparator(",");
                    } else {
                        wizard.getGroup().removeSeparator(",");
                    }
                }
            });
            spaceCheckBox.setText(resourceBundle.getResourceString("CHECKBOX_SPACE") );

            spaceCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    if (wizard == null || wizard.getGroup() == null) {
                        return;
                    }

                    if (spaceCheckBox.isSelected()) {
                        wizard.getGroup().addSeparator(" ");
                    } else {
                        wizard.getGroup().removeSeparator(" ");
                    }
                }
            });
            otherCheckBox.setText(resourceBundle.getResourceString("CHECKBOX_OTHER"));

            otherCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The text field's enabled state is updated before the null check, so it
                    // follows the checkbox even when there is no group.
                    updateOtherField();

                    if (wizard == null || wizard.getGroup() == null) {
                        return;
                    }

                    if (otherCheckBox.isSelected()) {

                        // Empty other text is not added as a separator; unticking removes whatever
                        // text the field holds at that moment.
                        if (otherTextField.getText().length() > 0) {
                            wizard.getGroup().addSeparator(otherTextField.getText());
                        }
                    } else {
                        wizard.getGroup().removeSeparator(otherTextField.getText());
                    }
                }
            });
            // Removing the text on gaining focus and adding it on losing focus makes an edit
            // replace the old separator: changing "|" to "#" removes "|" and then adds "#".
            otherTextField.addFocusListener(new FocusListener() {
                public void focusGained(FocusEvent e) {

                    if (wizard == null || wizard.getGroup() == null) {
                        return;
                    }

                    wizard.getGroup().removeSeparator(otherTextField.getText());
                }

                public void focusLost(FocusEvent e) {

                    if (wizard == null || wizard.getGroup() == null) {
                        return;
                    }

                    wizard.getGroup().addSeparator(otherTextField.getText());
                }
            });

            delimitersWestPanel.add(tabCheckBox, null);
            delimitersWestPanel.add(semicolonCheckBox, null);
            delimitersWestPanel.add(commaCheckBox, null);
            delimitersWestPanel.add(spaceCheckBox, null);
            delimitersWestPanel.add(otherCheckBox, null);
            delimitersPanel.add(delimitersCenterPanel, BorderLayout.CENTER);
            delimitersCenterPanel.add(otherTextField, BorderLayout.CENTER);
            delimitersCenterPanel.add(new JPanel(), BorderLayout.SOUTH);
            this.add(mainPanel, BorderLayout.CENTER);
            mainPanel.add(topPanel, BorderLayout.NORTH);
            topPanel.add(stepLabel, BorderLayout.NORTH);
            topPanel.add(infoTextArea, BorderLayout.CENTER);
            mainPanel.add(centerPanel, BorderLayout.CENTER);
            centerPanel.add(titledPanel, BorderLayout.NORTH);
            titledPanel.add(fieldsPanel, BorderLayout.NORTH);
            delimitersPanel.add(delimitersWestPanel, BorderLayout.WEST);
            titledPanel.add(delimitersPanel, BorderLayout.CENTER);
            titledPanel.add(dataPreviewLabel, BorderLayout.SOUTH);
            centerPanel.add(selectedTextScrollPane, BorderLayout.CENTER);
            // The preview is placed in the scroll pane's viewport so it can scroll in both
            // directions.
            selectedTextScrollPane.getViewport().add(selectedTextTextArea, null);
            selectedTextTextArea.setEditable(false);
            // Without wrapping, each visual row is one line of data, which the pixel positions,
            // evaluateLine and the line offsets rely on.
            selectedTextTextArea.setLineWrap(false);
            selectedTextTextArea.addMouseListener(new ImportDelimitPanelClosure12(this));

            if (wizard.getInstanceManager() != null) {
                selectedTextTextArea.addMouseListener(importPopup);
            }

            // Each listener keeps its own last value, starting at 0, and redraws the separator
            // lines only when the scroll value actually changes.
            selectedTextScrollPane.getHorizontalScrollBar().addAdjustmentListener(new AdjustmentListener() {
                private int lastValue = 0;

                public void adjustmentValueChanged(AdjustmentEvent e) {

                    if (lastValue != e.getValue()) {
                        lastValue = e.getValue();
                        paint(getGraphics());
                    }
                }
            });
            selectedTextScrollPane.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
                private int lastValue = 0;

                public void adjustmentValueChanged(AdjustmentEvent e) {

                    if (lastValue != e.getValue()) {
                        lastValue = e.getValue();
                        paint(getGraphics());
                    }
                }
            });
            mainPanel.add(southPanel, BorderLayout.SOUTH);
        } catch (Exception ex) {
            logger.error("Exception Generating " + getClass().getName(), ex);
        }
    }

    /**
     * Updates the other delimter component.
     */
    private void updateOtherField() {
        // The other text field is enabled only when its checkbox is both enabled (delimited mode)
        // and ticked.
        otherTextField.setEnabled(otherCheckBox.isEnabled() && otherCheckBox.isSelected());
    }

    /**
     * Updates the delimiters panel.
     */
    private void updateDelimitersPanel() {

        if ((wizard == null) || wizard.getGroup() == null) {
            return;
        }

        // The group decides which radio button is selected, and the checkbox state below is then
        // read back from the delimited radio button.
        if (wizard.getGroup().isDelimited()) {
            infoTextArea.setText(DELIMITED_TEXT);
            delimitedRadioButton.setSelected(true);
        } else {
            infoTextArea.setText(FIXED_WIDTH_TEXT);
            fixedWidthRadioButton.setSelected(true);
        }

        boolean selected = delimitedRadioButton.isSelected();

        // Separator checkboxes only apply to delimited groups, so they are disabled in fixed-width
        // mode.
        tabCheckBox.setEnabled(selected);
        semicolonCheckBox.setEnabled(selected);
        commaCheckBox.setEnabled(selected);
        spaceCheckBox.setEnabled(selected);
        otherCheckBox.setEnabled(selected);
        updateOtherField();
    }

    /**
     * Evaluates the correct fixed length position based on the x offset.
     *
     * @param text the selected line
     * @param x the x offset on the screen
     * @return an array of two integers. The first is the position in the text based on accounting for characters that
     *         use more than one pixel; the second is the x offset to draw a line.
     */
    final int[] evaluatePosition(String text, int x) {
        // Walks the line from pixel 4, adding each character's width until passing x, and returns
        // the index reached plus the start pixel of that character plus 1. With a 7-pixel font and
        // x = 20: j goes 4, 11, 18, with i = 0, 1, 2; j = 25 passes 20, so the result is {2, 19}.
        FontMetrics metrics = selectedTextTextArea.getFontMetrics(selectedTextTextArea.getFont());
        int j = 0;
        int last = 0;
        int i = -1;

        for (j = CHAR_OFFSET; j <= x; j += metrics.charWidth(text.charAt(i))) {
            last = j;

            // The index stops at the last character, so clicks past the end of the line stay on
            // the final character.
            if (i < text.length() - 1) {
                i++;
            }
        }

        return new int[] { i, last + 1 };
    }

    /**
     * Updates the import start line from the specified offset.
     *
     * @param offset the raw offset into the text area
     */
    final void updateLineOffset(int offset) {

        try {
            // getLineOfOffset counts from 0, so 1 is added to match the 1-based import line; a bad
            // offset is only logged at debug level.
            int line = selectedTextTextArea.getLineOfOffset(offset) + 1;
            updateHeader(line);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug("Unable to update import from :" + ex.getMessage());
            }
        }
    }

    /**
     * Updates the footer based on the specified line number.
     *
     * @param line the line number
     */
    private void updateFooter(int line) {

        // prefix the line with a marker character, stripped again below if it is all that remains at the end
        String footer = '\u00ac' + GroupHelper.getLine(selectedTextTextArea.getText(), line);

        // Only one character is removed: a trailing newline, or the marker itself when the chosen
        // line was empty, which leaves an empty footer.
        if (footer.endsWith("\n") || footer.endsWith("\u00ac")) {
            footer = footer.substring(0, footer.length() - 1);
        }

        // The field shows the display form, while the group stores the form converted back by
        // TextSchemaHelper.unreplaceValue.
        useFooterTextField.setText(footer);
        wizard.getGroup().setUseFooter(true);
        footer = TextSchemaHelper.unreplaceValue(footer, false);
        wizard.getGroup().setFooterStartTag(footer);
        useFooterCheckBox.setSelected(true);
        useFooterTextField.setEnabled(true);
    }

    /**
     * Updates the start offset based on the specified line number.
     *
     * @param line the line number
     */
    private void updateHeader(int line) {
        // The group and the text field are set together so they agree; the line is not checked
        // against the text length here, as validatePanel does that check.
        wizard.getGroup().setImportFrom(line);
        importFromTextField.setText("" + line);
    }

    /**
     * Updates the list of fixed width positions.
     *
     * @param x the x offset from the mouse click
     */
    final void updatePositions(int x) {
        // The click is measured against the import start line of the dialog text, so column
        // indexes refer to that line.
        int[] pos = evaluatePosition(
                GroupHelper.getLine(wizard.getText(), wizard.getGroup().getImportFrom()), x);
        // GroupHelper decides from the group's state at this character index whether the click
        // adds a column, removes it or changes nothing.
        int action = GroupHelper.evaluatePosition(wizard.getGroup(), pos[0]);

        // 0: no change, 1: add the position, 2: remove the position
        if (action != GroupHelper.DO_NOTHING) {

            if (action == GroupHelper.ADDING) {
                // Keyed by character index, so a later click on the same character finds and
                // removes this entry.
                positions.put(new Integer(pos[0]), new Point(pos[1], 0));
            } else if (action == GroupHelper.REMOVING) {
                positions.remove(new Integer(pos[0]));
            }

            // Schedules a repaint so paint redraws the separator lines from the updated map.
            repaint();
        }
    }
}
