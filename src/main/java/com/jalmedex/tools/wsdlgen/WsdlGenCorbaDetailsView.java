/*
 * Builds a page of two labelled text fields under the inherited header, each bound to a model key
 * made of the prefix, the resource separator and the DEFINES or UNDEFINES key. The two getters
 * read the fields' current text.
 */
package com.jalmedex.tools.wsdlgen;

import com.jalmedex.capestudio.common.gui.widget.CC_Node;
import com.jalmedex.tools.JPanelView;
import com.jalmedex.tools.SwingToolModel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Detail page of an IDL file: the preprocessor symbols to define (-D) and to undefine (-U).
 */
public class WsdlGenCorbaDetailsView extends JPanelView implements WsdlGenConstants {

    private final JTextField defines;
    private final JTextField undefines;

    public WsdlGenCorbaDetailsView(SwingToolModel model, ResourceBundle resources, String prefix, CC_Node node) throws Exception {
        super(model, WsdlGenUtils.getDetailsValidator(), null, resources);
        // The separator is the first character of the SEP_ID resource, so an empty resource value
        // would make charAt throw.
        char sep = resources.getString(SEP_ID).charAt(0);
        SetTreeNode(node);
        // Joining prefix, separator and key gives each IDL file's options their own model keys.
        defines = createJTextField(prefix + sep + DEFINES);
        undefines = createJTextField(prefix + sep + UNDEFINES);

        JPanel fields = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(3, 3, 3, 3);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridy = 0;
        fields.add(createJLabel(resources.getString(DEFINES)), gbc);
        // Fill and weight are switched for each cell: labels keep their natural size and fields
        // stretch. The reset before the second label stops that label from stretching too.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        fields.add(defines, gbc);
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0;
        fields.add(createJLabel(resources.getString(UNDEFINES)), gbc);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        fields.add(undefines, gbc);

        setLayout(new BorderLayout());
        add(jPanel_Header, BorderLayout.NORTH);
        add(fields, BorderLayout.CENTER);
    }

    /**
     * These getters read the widgets, not the model, so they return what is typed at this moment.
     */
    public String GetDefines() {
        return defines.getText();
    }

    public String GetUndefines() {
        return undefines.getText();
    }
}
