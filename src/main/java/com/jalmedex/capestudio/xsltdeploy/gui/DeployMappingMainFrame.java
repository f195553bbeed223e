/*
 * Dialog for entering an XSLT mapping, in one of two modes fixed at construction. Without a
 * mapping it deploys a new one; with a mapping it fills the form from it and replaces that mapping
 * on confirm. The form holds name fields plus three identical Part sections for inbound, outbound
 * and fault. Choosing a file asks DeployMappingManager to parse it and copies the XPath and
 * namespaces it finds. On confirm, getMapping reads the trimmed fields, the manager deploys or
 * updates against the project's descriptor file, the project and manager frame are refreshed, and
 * the dialog closes. The dialog is non-modal.
 */
package com.jalmedex.capestudio.xsltdeploy.gui;

import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The form for installing an XSLT mapping into the project (or editing an installed one):
 * mapping and application name, and for the inbound, outbound and fault direction an XSLT file
 * with its interceptor XPath, namespaces and description. Choosing a file prefills the XPath and
 * namespaces the mapper wrote into it.
 */
public class DeployMappingMainFrame extends JDialog implements XSLTDeployerConstants {

    private final ResourceBundle res;
    private final LauncherCallBack project;
    /**
     * Null means deploy mode. This one value picks the title, the confirm button label, deploy
     * versus update, and whether close also tears down the deployer frame.
     */
    private final XSLTMapping oldMapping;
    /**
     * Also used to parse chosen files. Its XPath and namespace getters reflect the latest parse,
     * and all three Parts share them.
     */
    private final DeployMappingManager manager;

    JTextField jTextField_Name = new JTextField(30);
    JTextField jTextField_Application = new JTextField(30);
    /**
     * These are created in jbInit rather than as field initializers, because the Part constructor
     * reads res. Field initializers run before the constructor body assigns res, so res would
     * still be null there.
     */
    Part inbound, outbound, fault;

    /** One direction (inbound, outbound or fault) of the form. */
    class Part {
        JTextField file = new JTextField(30);
        JTextField xpath = new JTextField(30);
        JTextField namespaces = new JTextField(30);
        JTextField description = new JTextField(30);
        JPanel panel = new JPanel(new GridBagLayout());

        Part(String title) {
            panel.setBorder(BorderFactory.createTitledBorder(title));
            JButton browse = new JButton(res.getString("browse"));
            browse.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) { browse(); }
            });
            row(panel, 0, res.getString("xslt_file"), file, browse);
            row(panel, 1, res.getString("xpath"), xpath, null);
            row(panel, 2, res.getString("namespaces"), namespaces, null);
            row(panel, 3, res.getString("description"), description, null);
        }

        void browse() {
            // A null start directory opens the chooser at the user's default directory.
            JFileChooser chooser = new JFileChooser(project == null ? null : project.getProjectDirectory());
            // Cancelling or closing the chooser leaves every field unchanged.
            if (chooser.showOpenDialog(DeployMappingMainFrame.this) != JFileChooser.APPROVE_OPTION)
                return;
            setFile(chooser.getSelectedFile().getAbsolutePath());
        }

        /** Sets the file and fills XPath and namespaces from the comment the mapper wrote into it. */
        void setFile(String path) {
            file.setText(path);
            // The path is set even when parsing fails; the XPath and namespaces then keep their
            // previous text.
            if (manager.parseXSLTFile(path)) {
                // Only the XPath is trimmed here; the namespaces are shown exactly as the manager
                // formats them.
                xpath.setText(manager.getXPathExpression().trim());
                namespaces.setText(manager.getFormattedNamespaces());
            }
        }
    }

    public DeployMappingMainFrame(JFrame parent, XSLTDeployerResources resources, LauncherCallBack project) {
        this(parent, resources, project, null);
    }

    /** With a mapping (XSLT paths absolute) the form edits it; Update replaces it. */
    public DeployMappingMainFrame(JFrame parent, XSLTDeployerResources resources, LauncherCallBack project, XSLTMapping mapping) {
        // The false makes the dialog non-modal. The title key depends on whether a mapping is
        // being edited.
        super(parent, resources.getString(mapping == null ? "deploy_title" : "update_title"), false);
        this.res = resources;
        this.project = project;
        this.oldMapping = mapping;
        // The descriptor path is computed from the project before the form exists, because the
        // same manager later parses files chosen through the Parts.
        this.manager = new DeployMappingManager(resources, descriptorFile(project));
        jbInit();
        if (mapping != null) {
            jTextField_Name.setText(mapping.getMappingName());
            jTextField_Application.setText(mapping.getApplicationName());
            set(inbound, mapping.getInboundXSLTFile(), mapping.getInboundXPathExpression(), mapping.getInboundXPathNamespaces(), mapping.getInboundDescription());
            set(outbound, mapping.getOutboundXSLTFile(), mapping.getOutboundXPathExpression(), mapping.getOutboundXPathNamespaces(), mapping.getOutboundDescription());
            set(fault, mapping.getFaultXSLTFile(), mapping.getFaultXPathExpression(), mapping.getFaultXPathNamespaces(), mapping.getFaultDescription());
        }
        else if (project != null && project.getFile(FileType.XSLT) != null) {
            // In deploy mode, only the inbound section is prefilled from the project's XSLT file.
            // It goes through setFile, so its XPath and namespaces are parsed as well.
            inbound.setFile(project.getFile(FileType.XSLT));
        }
        // pack runs after the fields are filled, so the dialog takes its preferred size.
        pack();
    }

    static String descriptorFile(LauncherCallBack project) {
        // Without a project the parent is null, so the descriptor name resolves against the
        // working directory.
        return new File(project == null ? null : project.getProjectDirectory(), DESCRIPTOR_FILE).getAbsolutePath();
    }

    private void set(Part p, String file, String xpath, String ns, String desc) {
        p.file.setText(file);
        p.xpath.setText(xpath);
        p.namespaces.setText(ns);
        p.description.setText(desc);
    }

    /**
     * With gridx left at its default of RELATIVE, the label, field and optional button fill row y
     * from left to right.
     */
    private static void row(JPanel panel, int y, String label, JTextField field, JButton button) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = y;
        c.insets = new Insets(2, 4, 2, 4);
        c.anchor = GridBagConstraints.WEST;
        panel.add(new JLabel(label), c);
        c.fill = GridBagConstraints.HORIZONTAL;
        // Only the field takes extra width; the button then resets fill and weight so it keeps its
        // natural size.
        c.weightx = 1;
        panel.add(field, c);
        if (button != null) {
            c.fill = GridBagConstraints.NONE;
            c.weightx = 0;
            panel.add(button, c);
        }
    }

    private void jbInit() {
        inbound = new Part(res.getString("inbound"));
        outbound = new Part(res.getString("outbound"));
        fault = new Part(res.getString("fault"));
        JPanel names = new JPanel(new GridBagLayout());
        row(names, 0, res.getString("mapping_name"), jTextField_Name, null);
        row(names, 1, res.getString("application_name"), jTextField_Application, null);

        JPanel center = new JPanel();
        center.setLayout(new BoxLayout(center, BoxLayout.Y_AXIS));
        center.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        center.add(names);
        center.add(inbound.panel);
        center.add(outbound.panel);
        center.add(fault.panel);

        JButton ok = new JButton(res.getString(oldMapping == null ? "deploy" : "update"));
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { deployActionPerformed(); }
        });
        JButton cancel = new JButton(res.getString("cancel"));
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { close(); }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);

        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Ignoring the default close and handling windowClosing sends the window's close box
        // through close(), so deploy mode also destroys the deployer frame.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { close(); }
        });
    }

    /** The mapping as entered in the form. */
    XSLTMapping getMapping() {
        // Built fresh on every call. Every value is trimmed, so an empty field becomes an empty
        // string, never null.
        XSLTMapping m = new XSLTMapping();
        // The SOAP endpoint is always the default constant; the form has no field for it.
        m.setDefaultSOAPEndpoint(DEFAULT_SOAP_ENDPOINT);
        m.setMappingName(jTextField_Name.getText().trim());
        m.setApplicationName(jTextField_Application.getText().trim());
        m.setInboundXSLTFile(inbound.file.getText().trim());
        m.setInboundXPathExpression(inbound.xpath.getText().trim());
        m.setInboundXPathNamespaces(inbound.namespaces.getText().trim());
        m.setInboundDescription(inbound.description.getText().trim());
        m.setOutboundXSLTFile(outbound.file.getText().trim());
        m.setOutboundXPathExpression(outbound.xpath.getText().trim());
        m.setOutboundXPathNamespaces(outbound.namespaces.getText().trim());
        m.setOutboundDescription(outbound.description.getText().trim());
        m.setFaultXSLTFile(fault.file.getText().trim());
        m.setFaultXPathExpression(fault.xpath.getText().trim());
        m.setFaultXPathNamespaces(fault.namespaces.getText().trim());
        m.setFaultDescription(fault.description.getText().trim());
        return m;
    }

    void deployActionPerformed() {
        try {
            // A confirmation message is shown only after a new deploy; an update closes without
            // one.
            if (oldMapping == null) {
                manager.deployMapping(getMapping());
                JOptionPane.showMessageDialog(this, res.getString("deployed"), getTitle(), JOptionPane.INFORMATION_MESSAGE);
            }
            else
                manager.updateMapping(oldMapping, getMapping());
            // The refresh steps and close run only when deploy or update returned normally.
            if (project != null)
                project.refresh();
            DCLauncher.refreshManagerFrameData();
            close();
        }
        catch (Exception e) {
            // On any exception the dialog stays open with the cause's message, so the user can
            // correct the form and retry.
            JOptionPane.showMessageDialog(this, e.getMessage(), res.getString("error"), JOptionPane.ERROR_MESSAGE);
        }
    }

    private void close() {
        dispose();
        // In edit mode, closing only disposes this dialog.
        if (oldMapping == null)
            DCLauncher.destroyDeployerFrame();
    }
}
