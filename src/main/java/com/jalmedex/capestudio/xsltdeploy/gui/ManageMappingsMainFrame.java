/*
 * Window that shows the project's deployed XSLT mappings in a read-only table, one row per
 * descriptor entry. Its Edit and Delete buttons act on the single selected row. A
 * ManageMappingsManager bound to the project's descriptor supplies the list and performs
 * deletions. SetupTableData keeps the mappings field and the table rows in the same order, which
 * is how a selected row is turned back into its mapping. Closing by button or by the window's
 * close box disposes the frame and tells DCLauncher.
 */
package com.jalmedex.capestudio.xsltdeploy.gui;

import com.jalmedex.capestudio.common.launcher.LauncherCallBack;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/** Lists the XSLT mappings installed in the project, to edit or delete them. */
public class ManageMappingsMainFrame extends JFrame implements XSLTDeployerConstants {

    private final ResourceBundle res;
    private final LauncherCallBack project;
    private final ManageMappingsManager manager;
    private List mappings;

    DefaultTableModel model;
    JTable jTable_Mappings;

    public ManageMappingsMainFrame(XSLTDeployerResources resources, LauncherCallBack project) {
        super(resources.getString("manage_title"));
        this.res = resources;
        this.project = project;
        // The descriptor path is resolved once, so the frame keeps working on the same file for
        // its lifetime.
        this.manager = new ManageMappingsManager(DeployMappingMainFrame.descriptorFile(project));
        // Columns are name, application, and the inbound, outbound and fault XSLT file names;
        // isCellEditable returning false makes the whole table read-only.
        model = new DefaultTableModel(new Object[] { res.getString("mapping_name"), res.getString("application_name"),
            res.getString("inbound"), res.getString("outbound"), res.getString("fault") }, 0) {
            public boolean isCellEditable(int r, int c) { return false; }
        };
        jTable_Mappings = new JTable(model);
        // Single selection guarantees selected() returns at most one mapping.
        jTable_Mappings.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(button(res.getString("edit"), new ActionListener() { public void actionPerformed(ActionEvent e) { editActionPerformed(); } }));
        buttons.add(button(res.getString("delete"), new ActionListener() { public void actionPerformed(ActionEvent e) { deleteActionPerformed(); } }));
        buttons.add(button(res.getString("close"), new ActionListener() { public void actionPerformed(ActionEvent e) { closeActionPerformed(); } }));
        getContentPane().add(new JScrollPane(jTable_Mappings), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // With DO_NOTHING_ON_CLOSE, the windowClosing handler sends the close box through
        // closeActionPerformed, so it does the same cleanup as the Close button.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { closeActionPerformed(); }
        });
        try {
            // A load failure is reported, but the frame is still built and shown with an empty
            // table.
            SetupTableData();
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), res.getString("error"), JOptionPane.ERROR_MESSAGE);
        }
        setSize(700, 300);
        // Centres over the project's parent frame, or on the screen when there is no project.
        setLocationRelativeTo(project == null ? null : project.getParentFrame());
    }

    private static JButton button(String text, ActionListener l) {
        JButton b = new JButton(text);
        b.addActionListener(l);
        return b;
    }

    /** Reloads the table from the project's descriptor. */
    public void SetupTableData() throws Exception {
        // The list is replaced and the rows rebuilt in the same order, so table row i is mappings
        // element i; the table is never sorted, which keeps that true.
        mappings = manager.getMappings();
        model.setRowCount(0);
        for (int i = 0; i < mappings.size(); i++) {
            XSLTMapping m = (XSLTMapping) mappings.get(i);
            model.addRow(new Object[] { m.getMappingName(), m.getApplicationNameExt(), m.getInboundXSLTFileName(),
                m.getOutboundXSLTFileName(), m.getFaultXSLTFileName() });
        }
    }

    private XSLTMapping selected() {
        int row = jTable_Mappings.getSelectedRow();
        // getSelectedRow gives -1 with no selection, which becomes null here.
        return row < 0 ? null : (XSLTMapping) mappings.get(row);
    }

    void editActionPerformed() {
        XSLTMapping m = selected();
        if (m == null)
            return;
        // Stored paths are project relative; they are made absolute on the listed mapping object
        // before it is handed to the edit dialog.
        m.makePathsAbsolute(project);
        DeployMappingMainFrame dialog = new DeployMappingMainFrame(this, (XSLTDeployerResources) res, project, m);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    void deleteActionPerformed() {
        XSLTMapping m = selected();
        // The confirmation is only asked when a row is selected; any answer but Yes cancels.
        if (m == null || JOptionPane.showConfirmDialog(this, res.getString("delete_confirm"), getTitle(),
                JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            return;
        try {
            // Files and entry are deleted first, then the table is reloaded and the project
            // refreshed; an exception at any step is shown and skips the remaining steps.
            manager.deleteMapping(m.getMappingName());
            SetupTableData();
            if (project != null)
                project.refresh();
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), res.getString("error"), JOptionPane.ERROR_MESSAGE);
        }
    }

    public void closeActionPerformed() {
        dispose();
        DCLauncher.destroyManagerFrame();
    }
}
