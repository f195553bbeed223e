package com.jalmedex.capestudio.deployment.configure.gui;

import com.jalmedex.capeconnect.application.config.ActivationPolicy;
import com.jalmedex.capeconnect.application.config.ApplicationDescriptor;
import com.jalmedex.capeconnect.application.config.WsdlTargetMapping;
import com.jalmedex.capeconnect.configstore.impl.FileConfigStore;
import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.model.CSComboBoxModel;
import com.jalmedex.capestudio.common.gui.model.TableModel;
import com.jalmedex.capestudio.common.gui.panel.EditableTablePanel;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.widget.MutableAttribute;
import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.Launcher;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.deployment.configure.task.ConfigureDeploymentTask;
import com.jalmedex.capestudio.deployment.configure.task.TypeInterfaceMappingImpl;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.utils.net.NetUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

/**
 * The ConfigureDeploymentDialog displays the properties that will be configured
 * at deployment time.
 */
public class ConfigureDeploymentDialog extends JDialog implements Launcher {
    
    /** The logger for the ConfigureDeploymentDialog class **/
    private static final Logger logger = LogControl.getLogger(ConfigureDeploymentDialog.class);
    
    /** Policy Options **/
    private static final String[] POLICIES =
    {
        ActivationPolicy.INSTANCE_APPLICATION.toString(),
        ActivationPolicy.INSTANCE_REQUEST.toString(),
        ActivationPolicy.INSTANCE_SESSION.toString(),
        ActivationPolicy.INSTANCE_USER.toString()
    };
    
    /** The width of the dialog **/
    private static final int WIDTH = 600;
    
    /** The height of the dialog **/
    private static final int HEIGHT = 600;
    
    /** The column that contains the interface **/
    private static final int COLUMN_INTERFACE = 0;
    
    /** The column that contains the lookup **/
    private static final int COLUMN_LOOKUP = 1;
    
    /** The total number of columns **/
    private static final int TOTAL_COLUMNS = 2;
    
    /** The message dialog **/
    private MessageDialog dialog;
    
    /** Layout for this **/
    private BorderLayout thisBorderLayout = new BorderLayout();
    
    /** Layout for main panel **/
    private BorderLayout mainPanelBorderLayout = new BorderLayout();
    
    /** The view panel layout **/
    private BorderLayout viewPanelBorderLayout = new BorderLayout();
    
    /** The position button panel layout **/
    private BorderLayout positionButtonPanelBorderLayout = new BorderLayout();
    
    /** The main panel **/
    private JPanel mainPanel = new JPanel();
    
    /** The button panel **/
    private JPanel buttonPanel = new JPanel();
    
    /** The position button panel **/
    private JPanel positionButtonPanel = new JPanel();
    
    /** The view panel **/
    private JPanel viewPanel = new JPanel();
    
    /** The ok button **/
    private Button okButton = new Button();
    
    /** The cancel button **/
    private Button cancelButton = new Button();
    
    /** The activation panel **/
    private JPanel activationPanel = new JPanel();
    
    /** The activation panel layout **/
    private BorderLayout activationPanelBorderLayout = new BorderLayout();
    
    /** The policy panel **/
    private JPanel policyPanel = new JPanel();
    
    /** The policy panel layout **/
    private BorderLayout policyPanelBorderLayout = new BorderLayout();
    
    /** The policy mutable attribute **/
    private MutableAttribute policyAttribute;
    
    /** The timeout panel **/
    private JPanel timeoutPanel = new JPanel();
    
    /** The timeout panel layout **/
    private BorderLayout timeoutPanelBorderLayout = new BorderLayout();
    
    /** The timeout mutable attribute **/
    private MutableAttribute timeoutAttribute;
    
    /** The max retries panel **/
    private JPanel maxRetriesPanel = new JPanel();
    
    /** The max retries panel layout **/
    private BorderLayout maxRetriesPanelBorderLayout = new BorderLayout();
    
    /** The max retries mutable attribute **/
    private MutableAttribute maxRetriesAttribute;
    
    /** The info panel **/
    private JPanel infoPanel = new JPanel();
    
    /** The info panel layout **/
    private BorderLayout infoPanelBorderLayout = new BorderLayout();
    
    /** The info label **/
    private JLabel infoLabel = new JLabel();
    
    /** The info text area **/
    private JTextArea infoTextArea = new JTextArea();
    
    /** The table panel giving interface mappings **/
    private EditableTablePanel tablePanel;
    
    /** The call back project **/
    private LauncherCallBack project;
    
    /** The configure deployment task **/
    private ConfigureDeploymentTask task;
    
    /** The application descriptor for the project **/
    private String applicationDescriptor;

    /**
     * Configure deployment dialog with frame parent and an empty title
     */
    public ConfigureDeploymentDialog() {
        this((JFrame) null);
    }
    
    /**
     * Configure deployment with a context file and a call back project
     *
     **/
    public ConfigureDeploymentDialog(String filename, LauncherCallBack project) {
        this((JFrame)null, filename, project);
    } //ConfigureDeploymentDialog
    
    /**
     * Configure deployment with a parent frame and a call back project
     *
     **/
    public ConfigureDeploymentDialog(JFrame frame, String filename, LauncherCallBack project) {
        // The chained constructor has already built the components in init, so the project and the
        // loaded values can be applied to them here.
        this(frame);
        this.project = project;
        setVariables();
    } //ConfigureDeploymentDialog
    
    /**
     * Configure deployment with a parent dialog and a call back project
     *
     **/
    public ConfigureDeploymentDialog(JDialog dialog, String filename, LauncherCallBack project) {
        this(dialog);
        this.project = project;
        setVariables();
    } //ConfigureDeploymentDialog
    
    /**
     * Configure deployment with a dialog parent and an empty title
     */
    public ConfigureDeploymentDialog(JDialog dialog) {
        this(dialog,"");
    }
    
    /**
     * Configure deployment with a dialog parent and a title
     *
     **/
    public ConfigureDeploymentDialog(JDialog dialog, String title) {
        this(dialog,"",true);
    } //ConfigureDeploymentDialog
    
    /**
     * Configure deployment with a parent dialog, a title, and a modal value
     *
     **/
    public ConfigureDeploymentDialog(JDialog dialog, String title, boolean modal) {
        super(dialog, title , modal);
        this.init();
        ComponentUtils.setDialogLocation(dialog,this);
    } //ConfigureDeploymentDialog
    
    /**
     * Configure deployment with frame parent and an empty title
     */
    public ConfigureDeploymentDialog(JFrame frame) {
        this(frame, "");
    }
    
    /**
     * Configure deployment with a parent frame and a title
     *
     **/
    public ConfigureDeploymentDialog(JFrame frame, String title) {
        this(frame,"",true);
    } //ConfigureDeploymentDialog
    
    /**
     * Configure deployment with a parent frame, a title, and a modal value
     *
     **/
    public ConfigureDeploymentDialog(JFrame frame, String title, boolean modal) {
        super(frame, title , modal);
        this.init();
        ComponentUtils.setDialogLocation(frame,this);
    } //ConfigureDeploymentDialog
    
    /**
     * Sets the variables used in this dialog.
     **/
    private void setVariables() {
        // The descriptor path is taken from the project's WSAPP_XML file, and loading is skipped
        // when that path is null or empty.
        if (this.project != null) {
            this.applicationDescriptor = this.project.getFile(FileType.WSAPP_XML);
        }
        if ((this.applicationDescriptor != null) && (this.applicationDescriptor.length() > 0)) {
            loadApplicationDescriptor();
        }
    }
    
    /**
     * Sets up the ConfigureDeploymentDialog dialog. 
     *
     **/
    private void init() {
        // Any failure while building the components is logged and not thrown, so the dialog can be
        // shown partly built.
        try {
            CommonResourceBundle resource = CommonResourceBundle.getHandle();
            this.mainPanel.setLayout(this.mainPanelBorderLayout);
            this.mainPanel.setBorder(BorderConstants.INDENT_WITH_SPACE);
            this.setTitle(resource.getResourceString("CONFIGURE_DEPLOYMENT_TITLE_TEXT"));
            this.setSize(ConfigureDeploymentDialog.WIDTH, ConfigureDeploymentDialog.HEIGHT);
            this.getContentPane().setLayout(this.thisBorderLayout);
            this.okButton.setText(resource.getResourceString("BUTTON_TEXT_OK"));
            this.okButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    okButtonActionPerformed();
                } //actionPerformed
            });
            this.cancelButton.setText(resource.getResourceString("BUTTON_TEXT_CANCEL"));
            this.cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    cancelButtonActionPerformed();
                } //actionPerformed
            });
            this.viewPanel.setBorder(BorderConstants.INDENT_WITH_SPACE);
 
            this.activationPanel.setLayout(this.activationPanelBorderLayout);
            
            this.policyPanel.setLayout(this.policyPanelBorderLayout);
            // The combo box must exist before setupPolicyList, which gets it back through the
            // attribute and gives it its model.
            this.policyAttribute = new MutableAttribute(resource.getResourceString("LABEL_POLICY"), new JComboBox(), BorderLayout.WEST);
            setupPolicyList();
            
            this.timeoutPanel.setLayout(this.timeoutPanelBorderLayout);
            this.timeoutAttribute = new MutableAttribute(resource.getResourceString("LABEL_TIMEOUT"));
            
            this.maxRetriesPanel.setLayout(this.maxRetriesPanelBorderLayout);
            this.maxRetriesAttribute = new MutableAttribute(resource.getResourceString("LABEL_MAX_RETRIES"));
            
            this.tablePanel = new EditableTablePanel();
            // Rows come only from the descriptor, so the add and remove buttons are hidden and the
            // user can edit lookup names only.
            this.tablePanel.getAddButton().setVisible(false);
            this.tablePanel.getRemoveButton().setVisible(false);
            ((TableModel)tablePanel.getTable().getModel()).setColumnEditable(COLUMN_INTERFACE, false);
            String[] columnNames = {resource.getResourceString("TABLE_COLUMN_INTERFACE_NAME"),
                                     resource.getResourceString("TABLE_COLUMN_LOOKUP_NAME")};
            // Empty strings serve only to mark both columns as string typed.
            Object[] columnTypes = {new String(), new String()};
            this.tablePanel.setupTable(columnNames, columnTypes);
            this.tablePanel.getTablePanel().setBorder(null);
            ComponentUtils.setFontBold(this.infoLabel);
            this.infoLabel.setText(resource.getResourceString("LABEL_INTERFACE_MAPPINGS"));
            this.infoPanel.setLayout(this.infoPanelBorderLayout);
            this.infoPanel.add(this.infoLabel, BorderLayout.NORTH);
            this.infoPanel.add(this.tablePanel, BorderLayout.CENTER);
            this.infoTextArea.setText(resource.getResourceString("TEXTAREA_CONFIGURE_DEPLOYMENT_AREA"));
            // The zero preferred width leaves sizing to the layout, so the line-wrapped text
            // follows the dialog width instead of widening it.
            this.infoTextArea.setPreferredSize(new Dimension(0,24));
            this.infoTextArea.setWrapStyleWord(true);
            this.infoTextArea.setRows(3);
            this.infoTextArea.setLineWrap(true);
            this.infoTextArea.setOpaque(false);
            // The text area is disabled and not opaque so it reads as a label, and the black
            // disabled color keeps the text from looking greyed out.
            this.infoTextArea.setEnabled(false);
            this.infoTextArea.setBorder(null);
            this.infoTextArea.setDisabledTextColor(Color.black);
            this.infoTextArea.setEditable(false);
            
            // The main panel fills the content pane; the buttons are placed right-aligned at its
            // bottom and the description and table above them.
            this.getContentPane().add(this.mainPanel, BorderLayout.CENTER);
            this.buttonPanel.add(this.okButton);
            this.buttonPanel.add(this.cancelButton);
            
            this.viewPanel.setLayout(this.viewPanelBorderLayout);
            this.viewPanel.add(this.infoTextArea, BorderLayout.NORTH);
            this.viewPanel.add(this.infoPanel, BorderLayout.CENTER);
            // The activation settings go below the mappings table.
            this.policyPanel.add(this.policyAttribute, BorderLayout.NORTH);
            this.timeoutPanel.add(this.timeoutAttribute, BorderLayout.NORTH);
            this.maxRetriesPanel.add(this.maxRetriesAttribute, BorderLayout.NORTH);
            this.activationPanel.add(this.policyPanel, BorderLayout.NORTH);
            this.activationPanel.add(this.timeoutPanel, BorderLayout.CENTER);
            this.activationPanel.add(this.maxRetriesPanel, BorderLayout.SOUTH);
            this.viewPanel.add(this.activationPanel, BorderLayout.SOUTH);
            
            this.positionButtonPanel.setLayout(this.positionButtonPanelBorderLayout);
            this.positionButtonPanel.add(this.buttonPanel, BorderLayout.EAST);
            this.mainPanel.add(this.positionButtonPanel, BorderLayout.SOUTH);
            this.mainPanel.add(this.viewPanel, BorderLayout.CENTER);
        } catch (Exception ex) {
            logger.error("Exception Generating " + getClass().getName(), ex);
        } //catch
    } //init
    
    /**
     * Load the specified application descriptor config file.
     */
    private void loadApplicationDescriptor() {
	String app = this.applicationDescriptor;
        if (app.length() > 0) {
            try {
                // A null context is passed, so the descriptor string must itself form a complete
                // URL that NetUtils.getURL can resolve.
                FileConfigStore configStore = new FileConfigStore(NetUtils.getURL(null, app));
                // The descriptor is read under the "ws-application" key and cast to
                // ApplicationDescriptor.
                ApplicationDescriptor desc = (ApplicationDescriptor)configStore.getObject("ws-application", ApplicationDescriptor.class);
                // The policy, timeout and retry values are read through a chain of getters with no
                // null checks; any missing part throws and is caught below, and the fields set
                // before the failure keep their new values.
                this.setPolicy(desc.getAdapterParams().getActivationConfig().getPolicy().toString());
                // The integer values are shown as their decimal text, for example a timeout of 30
                // seconds appears as "30".
                this.setTimeout(new Integer(desc.getAdapterParams().getActivationConfig().getTimeoutSeconds()).toString());
                this.setMaxRetries(new Integer(desc.getAdapterParams().getActivationConfig().getMaxRetries()).toString());
                
                WsdlTargetMapping[] mappings = desc.getWsdl().getTargetMappings();
                // When the descriptor has no target mappings the table is left as it was, instead
                // of being cleared.
                if (mappings != null) {
                    TypeInterfaceMappingImpl[] types = new TypeInterfaceMappingImpl[mappings.length];
                    for (int i=0; i<mappings.length; i++) {
                        types[i] = new TypeInterfaceMappingImpl();
                        types[i].setInterfaceName(mappings[i].getInterfaceName());
                        types[i].setLookupName(mappings[i].getLookupName());
                    }
                    setInterfaceMappings(types);
                }
            } catch (Exception ex) {
                // A descriptor that cannot be read is only logged, so the dialog still opens with
                // default values.
                logger.error("Exception loading application descriptor " + getClass().getName(), ex);
            } //catch
        } //app.length() > 0
    }
    
    /**
     * Sets the max retries text field.
     */
    private void setMaxRetries(String value) {
        // A null value shows as an empty field.
        if (value == null) {
            value = "";
        }
        ((JTextComponent)maxRetriesAttribute.getAttributeComponent()).setText(value);
    } //setMaxRetries
    
    /**
     * Sets the activation policy combo box.
     */
    private void setPolicy(String value) {
        // A null value becomes the empty string; the combo box then keeps whatever it had selected
        // unless the value matches one of the policy options.
        if (value == null) {
            value = "";
        }
        ((JComboBox)policyAttribute.getAttributeComponent()).setSelectedItem(value);
    } //setPolicy
    
    /**
     * Sets the timeout text field.
     */
    private void setTimeout(String value) {
        // A null value shows as an empty field.
        if (value == null) {
            value = "";
        }
        ((JTextComponent)timeoutAttribute.getAttributeComponent()).setText(value);
    } //setTimeout
    
    /**
     * Fills the policy combo box with the activation policy options.
     */
    private void setupPolicyList() {
        ((JComboBox)policyAttribute.getAttributeComponent()).setModel(new CSComboBoxModel(POLICIES));
    }//setupPolicyList
    
    /**
     * Sets the interfaces into the table on the dialog.
     */
    private void setInterfaceMappings(TypeInterfaceMappingImpl[] value) {
        // The old rows are cleared first, so a null array leaves the table empty.
        tablePanel.getTable().clearAllRows();
        if (value == null) {
            return;
        }
        Object[][] data = new Object[value.length][];
        Object[] row = null;
        for (int i=0; i<value.length; i++) {
            // A new array is made for each row because every row is kept by reference in the data
            // array.
            row = new Object[ConfigureDeploymentDialog.TOTAL_COLUMNS];
            row[ConfigureDeploymentDialog.COLUMN_INTERFACE] = value[i].getInterfaceName();
            row[ConfigureDeploymentDialog.COLUMN_LOOKUP] = value[i].getLookupName();
            data[i] = row;
        } //for i
        ((TableModel)tablePanel.getTable().getModel()).setData(data);
    } //setInterfaceMappings
    
    /**
     * Converts the interface mappings into the task.
     */
    private void convertInterfaceMappings(ArrayList list) {
        Iterator it;
        ArrayList groups = new ArrayList();
        if (list == null) {
            return;
        }
        it = list.iterator();
        Object[] row = new Object[ConfigureDeploymentDialog.TOTAL_COLUMNS];
        TypeInterfaceMappingImpl type = null;
        while (it.hasNext()) {
            ((List)it.next()).toArray(row);
            type = new TypeInterfaceMappingImpl();
            // The cell values are turned into strings with toString, so a null interface or lookup
            // cell throws here, and the exception reaches the message dialog shown by the OK
            // handler.
            type.setInterfaceName(row[ConfigureDeploymentDialog.COLUMN_INTERFACE].toString());
            type.setLookupName(row[ConfigureDeploymentDialog.COLUMN_LOOKUP].toString());
            // Each table row becomes one mapping added to the task, in table order.
            this.task.addConfiguredInterfaceMapping(type);
        } //while
    } //convertInterfaceMappings
    
    /**
     * Indicates that the cancel button was pressed.
     *
     **/
    private void cancelButtonActionPerformed() {
        // Cancel only hides the dialog; nothing is written to the task.
        this.hide();
    } //cancelButtonActionPerformed
    
    /**
     * Indicates that the ok button was pressed. The information in the dialog
     * is put into the task, which is then executed.
     *
     **/
    private void okButtonActionPerformed() {
        try {
            boolean newTask = false;
            
            // The task is created on an OK press and kept on the dialog; a failed press drops it,
            // so the next OK press starts with a new task object.
            if (this.task == null) {
                this.task = new ConfigureDeploymentTask();
                newTask = true;
            }
            
            // The descriptor path comes from setVariables and stays null when no call back project
            // was given.
            this.task.setApplicationDescriptor(this.applicationDescriptor);
            this.task.setMaxRetries(((JTextComponent)maxRetriesAttribute.getAttributeComponent()).getText());
            Object policySelectedItem = ((JComboBox)policyAttribute.getAttributeComponent()).getSelectedItem();
            String policy = null;
            // An empty combo box selection is sent to the task as the empty string, never as null.
            if (policySelectedItem == null) {
                policy = "";
            } else {
                policy = policySelectedItem.toString();
            } //else
            this.task.setPolicy(policy);
            this.task.setTimeout(((JTextComponent)timeoutAttribute.getAttributeComponent()).getText());
            
            // The table data is read as edited, so changed lookup names reach the task; the
            // interface column cannot be edited.
            convertInterfaceMappings(((TableModel)tablePanel.getTable().getModel()).getData());
            // The dialog is hidden only if execute returns normally; on any exception the user
            // sees the message and the dialog stays open with its values.
            task.execute();
            
        this.hide();
        } catch (Exception ex) {
            this.task = null;
            // Only the exception message is shown, and nothing is logged here.
            MessageDialog.displayException(this, ex.getMessage());
        } //catch
    } //okButtonActionPerformed
    
    /**
     * Opens the dialog for the given call back project.
     *
     **/
    public void launch(String filename, String menuIdentifier, LauncherCallBack project) {
        // Without a project the dialog has no parent frame and nothing is loaded into it.
        JFrame parent = null;
        if (project != null) {
            parent = project.getParentFrame();
        } //if
        // Each launch builds a new dialog, so no values carry over from an earlier launch.
        new ConfigureDeploymentDialog(parent, filename, project).setVisible(true);
    } //launch
    
    /**
     * Tells whether the ConfigureDeploymentDialog may be run; always true.
     *
     **/
    public boolean isEnabled(String filename, String menuIdentifier, LauncherCallBack project) {
        // The dialog is offered for every file, menu and project.
        return true;
    } //isEnabled
} //ConfigureDeploymentDialog
