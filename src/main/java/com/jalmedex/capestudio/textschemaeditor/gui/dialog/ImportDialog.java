/*
 * Runs a two-step import wizard that turns a piece of text into a RecurringGroup. showDialog
 * resets the wizard to its first step and builds the group from the text through GroupHelper. When
 * the dialog is modal, showDialog then waits in show() and returns the group only if finish was
 * called. Both step panels are built with a reference to this dialog, and each one's update runs
 * whenever it becomes the visible card. Next validates the current step and refreshes the group
 * before moving on, and Finish takes Next's place on the last step.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.dialog;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.textschemaeditor.gui.panel.ImportDelimitPanel;
import com.jalmedex.capestudio.textschemaeditor.gui.panel.ImportInterpretPanel;
import com.jalmedex.capestudio.textschemaeditor.gui.resource.TextSchemaEditorResourceBundle;
import com.jalmedex.capestudio.textschemaeditor.gui.util.Step;
import com.jalmedex.capestudio.textschemaeditor.types.RecurringGroup;
import com.jalmedex.capestudio.textschemaeditor.utils.GroupHelper;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ImportDialog extends JDialog {
    private static final Logger logger = LogControl
        .getLogger(ImportDialog.class);
    private static final int DIALOG_WIDTH = 750;
    private static final int DIALOG_HEIGHT = 500;
    private static final int INDEX_IDENTIFY = 0;
    private static TextSchemaEditorResourceBundle resourceBundle = TextSchemaEditorResourceBundle
        .getHandle();
    /**
     * Stored only by the three-argument constructor, which the InstanceManager constructor also
     * reaches; the JDialog constructors leave it null.
     */
    private InstanceManager instanceManager;
    private RecurringGroup group;
    private String text;
    /**
     * Set to true at the start of each showDialog and cleared only by finish, so Cancel or any
     * other way of hiding leaves the result null.
     */
    private boolean isCancelled;
    /**
     * isMaximized picks the branch resizeButton takes, and lastSize keeps the size from before
     * enlarging so it can be restored.
     */
    private boolean isMaximized;
    private Dimension lastSize;
    private JPanel topPanel = new JPanel();
    private JPanel centerPanel = new JPanel();
    private JPanel positionButtonPanel = new JPanel();
    private JPanel buttonPanel = new JPanel();
    private JPanel stepsPanel = new JPanel();
    /**
     * stepIndex must match the card shown by stepsLayout: each card move is paired with one
     * increment or decrement, so stepPanels[stepIndex] is always the visible step.
     */
    private JPanel[] stepPanels;
    private int stepIndex;
    private BorderLayout dialogLayout = new BorderLayout();
    private BorderLayout topPanelLayout = new BorderLayout();
    private BorderLayout centerPanelLayout = new BorderLayout();
    private BorderLayout positionButtonPanelLayout = new BorderLayout();
    private CardLayout stepsLayout = new CardLayout();
    private Button sizeButton = new Button();
    private Button cancelButton = new Button();
    private Button backButton = new Button();
    private Button nextButton = new Button();
    private Button finishButton = new Button();

    public ImportDialog() {
        this((JFrame) null);
    }

    public ImportDialog(JFrame owner) {
        this(owner, true);
    }

    public ImportDialog(JDialog owner) {
        this(owner, true);
    }

    public ImportDialog(InstanceManager instanceManager) {
        this(instanceManager.getFrame(), true, instanceManager);
    }

    public ImportDialog(JFrame owner, boolean isModal) {
        this(owner, isModal, null);
    }

    /**
     * init has already set the 750 by 500 size, so centering over the owner uses the dialog's
     * final size.
     */
    public ImportDialog(JFrame owner, boolean isModal,
                        InstanceManager instanceManager) {
        super(owner, isModal);
        stepIndex = INDEX_IDENTIFY;
        this.instanceManager = instanceManager;
        init();
        if (owner != null) {
            ComponentUtils.setDialogLocation(this, ComponentUtils
                .centerWindow(owner.getLocation(), owner.getSize(),
                              getSize()));
        }
    }

    /**
     * Unlike the JFrame path, the size comes from the owner's insets and the dialog is placed at
     * the owner's location instead of centered, and no InstanceManager is stored.
     */
    public ImportDialog(JDialog owner, boolean isModal) {
        super(owner, isModal);
        stepIndex = INDEX_IDENTIFY;
        init();
        if (owner != null) {
            ComponentUtils.setDialogSize(this, ComponentUtils
                .getInsets(owner));
            ComponentUtils.setDialogLocation(this, owner.getLocation());
        }
    }

    public InstanceManager getInstanceManager() {
        return instanceManager;
    }

    public RecurringGroup getGroup() {
        return group;
    }

    public String getText() {
        return text;
    }

    /**
     * Both updates go to the first step panel, which must be the ImportDelimitPanel built in
     * setupPanelsLabelsTextfields, so they work only after construction.
     */
    public void updateFooter() {
        ((ImportDelimitPanel) stepPanels[INDEX_IDENTIFY]).updateFooter();
    }

    public void updateHeader() {
        ((ImportDelimitPanel) stepPanels[INDEX_IDENTIFY]).updateHeader();
    }

    /**
     * Order matters: the panels and buttons must exist before addElements lays them out. Any
     * exception is logged and not rethrown, so the constructor still returns and the steps after
     * the failing one are skipped.
     */
    private void init() {
        try {
            setupDialogFrame();
            setupPanelsLabelsTextfields();
            setupButtons();
            addElements();
            initResources();
        } catch (Exception ex) {
            logger.error("Exception Generating "
                             + this.getClass().getName(), ex);
        }
    }

    private void setupDialog(String text) {
        setupDialog(text, false);
    }

    private void setupDialog(String text, boolean isExcel) {
        // A null text becomes an empty string, so after this call GroupHelper and getText see an
        // empty string instead of null.
        if (text == null) {
            text = new String();
        }
        this.text = text;
        group = GroupHelper.createRecurringGroup(text, isExcel);
        // Returning to the first card and index lets a dialog shown again start from step one;
        // resetButtons then disables Back and puts Next back.
        stepsLayout.first(stepsPanel);
        stepIndex = INDEX_IDENTIFY;
        resetButtons();
        ((Step) stepPanels[INDEX_IDENTIFY]).update();
    }

    private void setupDialogFrame() {
        setSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));
        setResizable(true);
        getContentPane().setLayout(dialogLayout);
    }

    private void setupPanelsLabelsTextfields() {
        stepsPanel.setLayout(stepsLayout);
        topPanel.setLayout(topPanelLayout);
        positionButtonPanel.setLayout(positionButtonPanelLayout);
        centerPanel.setLayout(centerPanelLayout);
        centerPanel.setBorder(BorderConstants.INDENT_WITH_SPACE);
        // resetButtons and nextButtonActionPerformed derive the first and last steps from this
        // length; with two panels, length - 2 equals INDEX_IDENTIFY and length - 1 equals 1.
        stepPanels = new JPanel[2];
        stepPanels[INDEX_IDENTIFY] = new ImportDelimitPanel(this);
        stepPanels[INDEX_IDENTIFY + 1] = new ImportInterpretPanel(this);
    }

    private void setupButtons() {
        sizeButton.setText(resourceBundle
            .getResourceString("BUTTON_TEXT_MAXIMIZE"));
        sizeButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                resizeButton();
            }
        });
        cancelButton.setText(resourceBundle
            .getResourceString("BUTTON_TEXT_CANCEL"));
        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cancelButtonActionPerformed(e);
            }
        });
        // Runs after cancelButton's text is set, so Next, Back and Finish take the preferred size
        // Cancel needs for its label.
        nextButton.setPreferredSize(cancelButton.getPreferredSize());
        nextButton.setText(resourceBundle
            .getResourceString("BUTTON_TEXT_NEXT"));
        nextButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                nextButtonActionPerformed(e);
            }
        });
        backButton.setPreferredSize(cancelButton.getPreferredSize());
        backButton.setText(resourceBundle
            .getResourceString("BUTTON_TEXT_BACK"));
        backButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                backButtonActionPerformed(e);
            }
        });
        finishButton.setPreferredSize(cancelButton.getPreferredSize());
        finishButton.setText(resourceBundle
            .getResourceString("BUTTON_TEXT_FINISH"));
        finishButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                finishButtonActionPerformed(e);
            }
        });
    }

    private void addElements() {
        getContentPane().add(stepsPanel, BorderLayout.CENTER);
        // Cards are added in stepPanels order, so CardLayout next and previous move in the same
        // order as stepIndex.
        stepsPanel.add(stepPanels[INDEX_IDENTIFY], "IDENTIFY");
        stepsPanel.add(stepPanels[INDEX_IDENTIFY + 1], "DELIMIT");
        ((CardLayout) stepsPanel.getLayout()).first(stepsPanel);
        getContentPane().add(positionButtonPanel, BorderLayout.SOUTH);
        positionButtonPanel.add(buttonPanel, BorderLayout.EAST);
        buttonPanel.add(sizeButton, null);
        buttonPanel.add(cancelButton, null);
        buttonPanel.add(backButton, null);
        // Finish is not added here; nextButtonActionPerformed puts it in Next's place on the last
        // step.
        buttonPanel.add(nextButton, null);
    }

    public RecurringGroup showDialog() {
        return showDialog(null);
    }

    public RecurringGroup showDialog(String text) {
        return showDialog(text, false);
    }

    /**
     * For a non-modal dialog show() returns at once, so isCancelled is still true from the line
     * above and the result is null.
     */
    public RecurringGroup showDialog(String text, boolean isExcel) {
        isCancelled = true;
        setupDialog(text, isExcel);
        show();
        if (!isCancelled) {
            return group;
        } else {
            return null;
        }
    }

    protected void initResources() {
        setTitle(resourceBundle
            .getResourceString("IMPORT_WIZARD_TITLE_TEXT"));
    }

    /**
     * The step being left is not validated. Going back from step 1 shows card 0, sets stepIndex to
     * 0, updates the first panel, and then resetButtons disables Back and swaps Finish for Next.
     */
    private void backButtonActionPerformed(ActionEvent e) {
        ((CardLayout) stepsPanel.getLayout()).previous(stepsPanel);
        stepIndex--;
        ((Step) stepPanels[stepIndex]).update();
        resetButtons();
    }

    private void resetButtons() {
        if (stepIndex == INDEX_IDENTIFY)
            backButton.setEnabled(false);
        // isVisible reads the visible flag, not whether Finish is in buttonPanel; if Finish is
        // absent, remove does nothing and adding nextButton again moves it to the end of the
        // panel.
        if ((stepIndex == INDEX_IDENTIFY
            || stepIndex == stepPanels.length - 2) && finishButton.isVisible()) {
            buttonPanel.remove(finishButton);
            buttonPanel.add(nextButton, null);
            buttonPanel.updateUI();
        }
    }

    /**
     * A step blocks the move by throwing from validatePanel; the message is shown and the wizard
     * stays on the current step with nothing else changed.
     */
    private void nextButtonActionPerformed(ActionEvent e) {
        try {
            ((Step) stepPanels[stepIndex]).validatePanel();
        } catch (Exception ex) {
            MessageDialog
                .displayException(this, resourceBundle
                                            .getResourceString("MESSAGE_ERROR_VALIDATING_STEP_TITLE"), ex
                                      .getMessage());
            return;
        }
        if (stepIndex == INDEX_IDENTIFY)
            backButton.setEnabled(true);
        // Runs only after validation succeeds and before the new step's update is called.
        GroupHelper.updateRecurringGroup(group, text);
        ((CardLayout) stepsPanel.getLayout()).next(stepsPanel);
        stepIndex++;
        ((Step) stepPanels[stepIndex]).update();
        // With two panels this is true on step 1, where Next is removed and Finish is added in its
        // place.
        if (stepIndex == stepPanels.length - 1) {
            buttonPanel.remove(nextButton);
            buttonPanel.add(finishButton, null);
            buttonPanel.updateUI();
        }
    }

    private void finishButtonActionPerformed(ActionEvent e) {
        finish();
    }

    /**
     * Clearing isCancelled before hide makes the waiting showDialog call return the group instead
     * of null.
     */
    public void finish() {
        isCancelled = false;
        hide();
    }

    /**
     * The size is saved before enlarging, so restoring puts back whatever size the dialog had, and
     * the window is then recentered.
     */
    protected void resizeButton() {
        if (!isMaximized) {
            lastSize = getSize();
            ComponentUtils.enlargeWindow(this);
            sizeButton.setText(resourceBundle
                .getResourceString("BUTTON_TEXT_RESTORE_SIZE"));
            validate();
            isMaximized = true;
        } else {
            setSize(lastSize);
            ComponentUtils.centerWindow(this);
            sizeButton.setText(resourceBundle
                .getResourceString("BUTTON_TEXT_MAXIMIZE"));
            validate();
            isMaximized = false;
        }
    }

    /**
     * Only hides the dialog, leaving isCancelled true, so showDialog returns null.
     */
    protected void cancelButtonActionPerformed(ActionEvent e) {
        hide();
    }
}
