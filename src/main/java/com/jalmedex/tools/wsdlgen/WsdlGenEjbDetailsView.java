/*
 * Builds one row per bean name reported by the EjbClassFinder held in the tree node: a check box,
 * a label and a JNDI-name field, with All/None radio buttons below. Initial ticks and JNDI names
 * come from the shared config when it holds a component of type 1. Otherwise boxes start clear and
 * each JNDI field defaults to the bean name. Each box and radio change calls the abstract
 * UpdateFinishButton. GetSelectedEjbInterfaces turns the ticked rows into WsdlGenEjbSet records.
 */
package com.jalmedex.tools.wsdlgen;

import com.jalmedex.capeconnect.wsdl.generator.config.EjbComponent;
import com.jalmedex.capeconnect.wsdl.generator.loader.EjbClassFinder;
import com.jalmedex.capestudio.common.gui.widget.CC_Node;
import com.jalmedex.tools.JPanelView;
import com.jalmedex.tools.SelectAllNoneAction;
import com.jalmedex.tools.SwingToolModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Detail page of an EJB jar: one check box per session bean, with the JNDI name the bean is
 * looked up under. The subclass decides the wizard's Finish button after every change.
 */
public abstract class WsdlGenEjbDetailsView extends JPanelView implements WsdlGenConstants {

    /**
     * beans, boxes and jndiNames are parallel arrays indexed by the bean's position in beans.
     */
    private final EjbClassFinder finder;
    private final String[] beans;
    private final JCheckBox[] boxes;
    private final JTextField[] jndiNames;

    public abstract void UpdateFinishButton();

    public WsdlGenEjbDetailsView(SwingToolModel model, ResourceBundle resources, String prefix, CC_Node node) throws Exception {
        super(model, WsdlGenUtils.getDetailsValidator(), null, resources);
        char sep = resources.getString(SEP_ID).charAt(0);
        SetTreeNode(node);
        // The node's user object must be an EjbClassFinder; any other object makes this cast
        // throw.
        finder = (EjbClassFinder) node.GetUserObject();
        beans = finder.getBeanNames();
        boxes = new JCheckBox[beans.length];
        jndiNames = new JTextField[beans.length];
        // Only a config whose component type is 1 is read as an EjbComponent. With no config, or
        // another type, nothing is preselected.
        EjbComponent chosen = (CapeStudioLive.config != null && CapeStudioLive.config.getComponentType() == 1)
                ? (EjbComponent) CapeStudioLive.config.getComponent() : null;

        ActionListener changed = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                UpdateFinishButton();
            }
        };
        JPanel list = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2, 3, 2, 3);
        gbc.anchor = GridBagConstraints.WEST;
        for (int i = 0; i < beans.length; i++) {
            String jndi = chosen == null ? null : chosen.getJndiName(beans[i]);
            // A bean starts ticked only when the config already maps its EJB class to a bean name.
            boxes[i] = new JCheckBox(beans[i], chosen != null && chosen.getBeanName(finder.getEjbClass(beans[i])) != null);
            boxes[i].addActionListener(changed);
            // The field is bound under prefix, separator, bean name, separator, JNDI_NAME. Its
            // initial text is the configured JNDI name or, when there is none, the bean name
            // itself.
            jndiNames[i] = createJTextField(prefix + sep + beans[i] + sep + JNDI_NAME, jndi != null ? jndi : beans[i]);
            gbc.gridy = i;
            // Weight and fill are reset on each row because the field cell of the previous row
            // leaves them set to stretch.
            gbc.weightx = 0;
            gbc.fill = GridBagConstraints.NONE;
            list.add(boxes[i], gbc);
            list.add(createJLabel(resources.getString(JNDI_NAME)), gbc);
            gbc.weightx = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            list.add(jndiNames[i], gbc);
        }
        JRadioButton all = new JRadioButton(resources.getString(SELECT_ALL));
        JRadioButton none = new JRadioButton(resources.getString(SELECT_NONE));
        all.setFont(GetButtonFont());
        none.setFont(GetButtonFont());
        all.addActionListener(changed);
        none.addActionListener(changed);
        new SelectAllNoneAction(all, none, this, boxes, resources);
        JPanel select = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        select.add(all);
        select.add(none);

        JPanel top = new JPanel(new BorderLayout());
        top.add(list, BorderLayout.NORTH);
        setLayout(new BorderLayout());
        add(jPanel_Header, BorderLayout.NORTH);
        add(new JScrollPane(top), BorderLayout.CENTER);
        add(select, BorderLayout.SOUTH);
        // The indicator starts from the preselection. The zero case is tested first, so with no
        // beans at all (count 0, length 0) it shows none rather than all. With 3 beans and 2
        // ticked it shows some.
        int count = GetSelectedEjbInterfaces().length;
        if (count == 0) SelectNoneIndicator(); else if (count == beans.length) SelectAllIndicator(); else SelectSomeIndicator();
    }

    public int GetTotalCount() {
        return beans.length;
    }

    /** The checked beans with their classes and JNDI names. */
    public WsdlGenEjbSet[] GetSelectedEjbInterfaces() {
        List<WsdlGenEjbSet> selected = new ArrayList<>();
        for (int i = 0; i < beans.length; i++) {
            // Unticked rows are skipped, so the result may be empty but holds no null entries.
            if (!boxes[i].isSelected()) continue;
            WsdlGenEjbSet set = new WsdlGenEjbSet();
            set.strBeanName = beans[i];
            // The JNDI name is taken as typed, without trimming.
            set.strJNDIName = jndiNames[i].getText();
            set.classEjbClass = finder.getEjbClass(beans[i]);
            set.classHomeClass = finder.getHomeInterface(beans[i]);
            set.classRemoteInterface = finder.getRemoteInterface(beans[i]);
            selected.add(set);
        }
        return selected.toArray(new WsdlGenEjbSet[0]);
    }

    public void SelectAllCheckBoxes(boolean select) {
        for (int i = 0; i < boxes.length; i++) boxes[i].setSelected(select);
        // setSelected on a check box fires no action event, so the indicator and the Finish button
        // are updated here explicitly after the bulk change.
        if (select) SelectAllIndicator(); else SelectNoneIndicator();
        UpdateFinishButton();
    }
}
