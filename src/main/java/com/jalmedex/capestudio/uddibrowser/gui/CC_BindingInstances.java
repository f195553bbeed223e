/*
 * Swing panel that browses an array of UDDI binding templates. A combo box lists each template's
 * binding key. Choosing a template refills a tModel instance chooser with numbered labels, and
 * choosing an instance fills the right-hand fields: tModel key, description, instance parameters,
 * instance description, overview document URL and overview description. The `templates` array is
 * shared state read by every fill method, and each element is cast to `BindingTemplate`. `jbInit`
 * must run before `setComponents`, because building the instance labels reads the resource bundle
 * that `jbInit` loads.
 */
package com.jalmedex.capestudio.uddibrowser.gui;

import com.jalmedex.capestudio.common.gui.widget.Attribute;
import com.jalmedex.capestudio.uddibrowser.gui.util.UDDIBrowserResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.uddi4j.datatype.binding.BindingTemplate;
import org.uddi4j.datatype.binding.InstanceDetails;
import org.uddi4j.datatype.binding.TModelInstanceDetails;
import org.uddi4j.datatype.binding.TModelInstanceInfo;

public class CC_BindingInstances extends JPanel { 
  private static final Logger logger = LogControl.getLogger(CC_BindingInstances.class);
  
  /**
   * Set by `setComponents`. Every element is cast to `BindingTemplate`. While it is null, the fill
   * methods return without changing any widget.
   */
  private Object[] templates;
  /**
   * Template shown first after `setComponents`; index 0 is the first binding key in the combo box.
   */
  private static final int DEFAULT_TEMPLATE = 0;
  private static final int DEFAULT_INSTANCE = 0;
  
  private JPanel bindingInstanceJPanel = new JPanel();
  private JPanel bindingInstanceLabelJPanel = new JPanel();
  private JPanel infoComponentsJPanelCenter = new JPanel();
  private JPanel infoComponentsJPanelEastCenter = new JPanel();
  private JPanel infoComponentsJPanel = new JPanel();
  private JPanel mainCenterJPanel = new JPanel();
  private JPanel infoComponentsJPanelWestCenter = new JPanel();
  
  private BorderLayout mainBorderLayout = new BorderLayout();
  private BorderLayout mainCenterBorderLayout = new BorderLayout();
  private BorderLayout bindingInstanceBorderLayout = new BorderLayout();
  private BorderLayout bindingInstanceLabelBorderLayout = new BorderLayout();
  private BorderLayout infoComponentsBorderLayout = new BorderLayout();
  private BorderLayout infoComponentsCenterBorderLayout = new BorderLayout();
  private BorderLayout infoComponentsWestCenterBorderLayout = new BorderLayout();
  
  private JPanel infoComponentsJPanelCenterCenter = new JPanel();
  private JPanel infoComponentsEtchedJPanel = new JPanel();
  private BorderLayout infoComponentsEtchedBorderLayout = new BorderLayout();
  private JComboBox namesJComboBox = new JComboBox();
  private JPanel tmodelInstanceJPanel = new JPanel();
  private CC_Choice tmodelInstanceChoice = new CC_Choice();
  private BorderLayout tmodelInstanceBorderLayout = new BorderLayout();
  private JPanel tmodelKeyJPanel = new JPanel();
  private Attribute tmodelKeyAttribute = new Attribute();
  private BorderLayout tmodelKeyBorderLayout = new BorderLayout();
  private JPanel descriptionPanel = new JPanel();
  private CC_Description description = new CC_Description();
  private BorderLayout descriptionBorderLayout = new BorderLayout();
  private JPanel instanceParametersJPanel = new JPanel();
  private Attribute instanceParametersAttribute = new Attribute();
  private BorderLayout instanceParametersBorderLayout = new BorderLayout();
  private JPanel instanceDescriptionPanel = new JPanel();
  private CC_Description instanceDescription = new CC_Description();
  private BorderLayout instanceDescriptionBorderLayout = new BorderLayout();
  private JPanel overviewDocURLJPanel = new JPanel();
  private Attribute overviewDocURLAttribute = new Attribute();
  private BorderLayout overviewDocURLBorderLayout = new BorderLayout();
  private JPanel overviewDocDescriptionJPanel = new JPanel();
  private CC_Description overviewDocDescription = new CC_Description();
  private BorderLayout overviewDocDescriptionBorderLayout = new BorderLayout();
  private Border instanceParametersBorder; 
  private Border tmodelInstanceBorder;
  private BorderLayout infoComponentsJPanelEastCenterBorderLayout = new BorderLayout();
  private Border mainBorder;
  private UDDIBrowserResourceBundle resourceBundle;
  private Border labelBorder;
  private JPanel labelJPanel = new JPanel();
  private JLabel bindingTemplateJLabel = new JLabel();
  private BorderLayout labelBorderLayout = new BorderLayout();
  private JLabel numberJLabel = new JLabel();

  /**
   * Exceptions from building the layout are logged and swallowed, so a failed build still yields a
   * panel, possibly only partly assembled.
   */
  public CC_BindingInstances() {
    try {
      jbInit();
    } catch(Exception e) {
      logger.exception(e, "Exception creating "+getClass().getName());
    }
  }

  public CC_BindingInstances(Object[] templates) {
    // Runs `jbInit` first so the resource bundle and all widgets exist before `setComponents`
    // reads them.
    this();
    setComponents(templates);
  }

  /**
   * Replaces the template array, rebuilds the combo box names and shows template 0. With an empty
   * array, the combo box is emptied and `setInfoPanel(0)` returns, because 0 is not below a length
   * of 0. With null, both steps return at once. Exceptions are logged, not rethrown.
   */
  public void setComponents(Object[] templates) {
    try {
      this.templates = templates;
      createBindingTemplateNames();
      setInfoPanel(DEFAULT_TEMPLATE);
    }
    catch(Exception e) {
      logger.exception(e, "Exception creating "+getClass().getName());
    }
  }

  private void setInstanceInfoLabel(int index) {
    // The total is read from the instance choice model, so this is only correct after
    // `setChoiceValues` has loaded the current template's instances.
    setInstanceInfoLabel(index, tmodelInstanceChoice.getChoiceBox().getModel().getSize());
  }

  private void setInstanceInfoLabel(int selectedInstance, int numInstances) {
    tmodelInstanceChoice.setChoiceNumber( ComponentHelper.createNumberOfString(selectedInstance, numInstances) );
  }

  private void setNumberLabel(int index) {
    // Only the upper bound is checked here. Negative indexes are already rejected by
    // `setInfoPanel` before it calls this.
    if (templates==null || index >= templates.length) return;
    
    setNumberLabel(index, templates.length);
  }
  
  private void setNumberLabel(int selectedTemplate, int numTemplates) {
    numberJLabel.setText( ComponentHelper.createNumberOfString(selectedTemplate, numTemplates) );
  }
  
  /**
   * Returns one binding key per template, in array order, so a combo box index is also a template
   * index. The callers check that `templates` is not null before calling.
   */
  private String[] getBindingTemplateNames() {
    String[] names = new String[templates.length];
    for (int i = 0; i < templates.length; i++) {
      names[i] = ((BindingTemplate)templates[i]).getBindingKey();
    }
    
    return names;
  }
  
  private void createBindingTemplateNames() {
    if (templates==null) return;

    // Clears the old names before adding the new ones. Any selection index reported while the list
    // changes is bounds-checked by `setInfoPanel`, which ignores -1.
    namesJComboBox.removeAllItems();
    ComponentHelper.addComboBoxItems(namesJComboBox, getBindingTemplateNames());
  }
  
  /**
   * Builds display labels from the localized base and a zero-based position. For example, three
   * infos give "base 0", "base 1" and "base 2". Null gives an empty array, which clears the
   * instance choice. This needs `resourceBundle`, which `jbInit` sets.
   */
  private String[] createTModelInstances(Object infos[]) {
    if (infos==null) return new String[0];
    
    String[] temp = new String[infos.length];
    String base = resourceBundle.getResourceString("LABEL_TMODEL_INSTANCE");
    for (int i = 0; i < infos.length; i++) {
      temp[i] = base+" "+i;
    }
    
    return temp;
  }
  
  /**
   * Shows one template in a fixed order: update the "n of m" label, select the combo entry, reload
   * the instance choice for this template, then fill the fields for whichever instance is
   * selected. The instance list must be reloaded before the last step, or the index would refer to
   * the previous template's instances.
   */
  private void setInfoPanel(int templateIndex) {
    if (templates==null || templateIndex >= templates.length || templateIndex < 0) return;
    setNumberLabel(templateIndex);
    namesJComboBox.setSelectedIndex(templateIndex);
    tmodelInstanceChoice.setChoiceValues(createTModelInstances(getInstanceInfos(templateIndex)));
    // Uses whatever the choice box now reports as selected. An index of -1, or one past the end,
    // makes the two-argument overload return without touching the fields.
    setInfoPanel(templateIndex, tmodelInstanceChoice.getChoiceBox().getSelectedIndex());
  }
  
  /**
   * Fills the detail fields for one instance of one template. Both indexes are range-checked, and
   * a template without tModel instance details returns early.
   */
  private void setInfoPanel(int templateIndex, int instanceIndex) {
    if (templates==null || templateIndex >= templates.length || templateIndex < 0) return;
  
    Object[] instances = getInstanceInfos(templateIndex);
    if (instances==null || instanceIndex >= instances.length || instanceIndex < 0) return;
    
    // The total in this label comes from the choice model, which `setInfoPanel(int)` has just
    // loaded with `instances.length` entries.
    setInstanceInfoLabel(instanceIndex);
    TModelInstanceInfo instance = (TModelInstanceInfo)instances[instanceIndex];
    ComponentHelper.setDesc(description, instance.getDescriptionVector().toArray());
    tmodelKeyAttribute.setAttributeValue(instance.getTModelKey());

    // Instance details and the overview document are optional. Their fields are cleared first and
    // filled only when the corresponding element is present.
    instanceParametersAttribute.setAttributeValue("");
    instanceDescription.setDescriptionValue("");
    overviewDocURLAttribute.setAttributeValue("");
    overviewDocDescription.setDescriptionValue("");
    // Instance parameters and the overview document are each checked for null on their own. The
    // instance description, however, is read from `details` directly whenever `details` exists.
    InstanceDetails details = instance.getInstanceDetails();
    if (details!=null) {
      if (details.getInstanceParms()!=null) {
        instanceParametersAttribute.setAttributeValue(details.getInstanceParms().getText());
      }
      ComponentHelper.setDesc(instanceDescription, details.getDescriptionVector().toArray());
      
      if (details.getOverviewDoc()!=null) {
        overviewDocURLAttribute.setAttributeValue(details.getOverviewDoc().getOverviewURL().getText());
        ComponentHelper.setDesc(overviewDocDescription, details.getOverviewDoc().getDescriptionVector().toArray());
      }
    }
  }
  
  /**
   * Returns null when the template has no tModel instance details. `createTModelInstances` turns
   * null into an empty label list, and `setInfoPanel` treats it as having no instance to show. The
   * index must already be in range.
   */
  private Object[] getInstanceInfos(int templateIndex) {
    TModelInstanceDetails infos = ((BindingTemplate)templates[templateIndex]).getTModelInstanceDetails();
    return infos==null ? null : infos.getTModelInstanceInfoVector().toArray();
  }

  /**
   * The combo index equals the template index, because `getBindingTemplateNames` builds the names
   * in array order.
   */
  private void nameChoiceActionPerformed() {
    setInfoPanel(namesJComboBox.getSelectedIndex());
  }

  /**
   * Both indexes are read again from the widgets, so the instance is resolved against the template
   * currently shown in the combo box.
   */
  private void tmodelInstanceChoiceActionPerformed() {
    setInfoPanel(namesJComboBox.getSelectedIndex(), tmodelInstanceChoice.getChoiceBox().getSelectedIndex());
  }

  /**
   * Loads the resource bundle first, since most labels are read from it. It then builds a tree of
   * `BorderLayout` panels. The top row holds the binding template label, the number label and the
   * names combo box. The left etched column holds the instance choice, the tModel key and the
   * description. The right etched column holds the instance parameters, the instance description
   * and the overview document fields. Listeners are added last, after every widget they update is
   * in place.
   */
  private void jbInit() throws Exception { 
    resourceBundle = UDDIBrowserResourceBundle.getHandle();
    instanceParametersBorder = BorderFactory.createEmptyBorder(4,4,4,4);
    tmodelInstanceBorder = BorderFactory.createEmptyBorder(4,4,4,4);
    instanceParametersBorder = BorderFactory.createEmptyBorder(4,4,4,4);
    mainBorder = BorderFactory.createEmptyBorder(4,4,4,4);
    labelBorder = BorderFactory.createEmptyBorder(0,0,4,0);
    this.setLayout(mainBorderLayout);
    // Overall preferred size is 200 by 100 pixels. The enclosing container may still resize the
    // panel.
    this.setPreferredSize(new Dimension(200, 100));
    tmodelInstanceChoice.setChoiceName(resourceBundle.getResourceString("LABEL_TMODEL_INSTANCE"));

    descriptionPanel.setLayout(descriptionBorderLayout);

    infoComponentsJPanelWestCenter.setBorder(BorderFactory.createEtchedBorder());
    infoComponentsJPanelWestCenter.setLayout(infoComponentsWestCenterBorderLayout);
    tmodelKeyJPanel.setLayout(tmodelKeyBorderLayout);
    tmodelKeyAttribute.setAttributeName(resourceBundle.getResourceString("LABEL_TMODEL_KEY"));
    tmodelInstanceJPanel.setBorder(tmodelInstanceBorder);
    infoComponentsJPanelEastCenter.setBorder(instanceParametersBorder);
    infoComponentsJPanelEastCenter.setLayout(infoComponentsJPanelEastCenterBorderLayout);
    mainCenterJPanel.setBorder(mainBorder);
    instanceParametersJPanel.setPreferredSize(new Dimension(200, 110)); 
    // A 4-pixel-wide spacer placed west of the right-hand etched panel, which separates it from
    // the left column.
    infoComponentsJPanelCenterCenter.setMinimumSize(new Dimension(4, 10));
    infoComponentsJPanelCenterCenter.setPreferredSize(new Dimension(4, 10));
    bindingInstanceLabelJPanel.setBorder(labelBorder);
    labelJPanel.setLayout(labelBorderLayout);
    bindingTemplateJLabel.setText(resourceBundle.getResourceString("LABEL_BINDING_TEMPLATE"));
    bindingTemplateJLabel.setForeground(ComponentHelper.CC_LABEL_COLOR);
    numberJLabel.setForeground(ComponentHelper.CC_LABEL_COLOR);
    // Placeholder text until `setNumberLabel` replaces it with the count for the selected
    // template.
    numberJLabel.setText(resourceBundle.getResourceString("LABEL_NUMBER"));
    numberJLabel.setFont(ComponentHelper.CC_TEXT_FIELD_FONT);
    this.add(mainCenterJPanel, BorderLayout.CENTER);
    mainCenterJPanel.setLayout(mainCenterBorderLayout);
    mainCenterJPanel.add(bindingInstanceJPanel, BorderLayout.CENTER);
    bindingInstanceJPanel.setLayout(bindingInstanceBorderLayout);
    bindingInstanceLabelJPanel.setLayout(bindingInstanceLabelBorderLayout);
    bindingInstanceLabelJPanel.add(namesJComboBox, BorderLayout.WEST);
    bindingInstanceLabelJPanel.add(labelJPanel, BorderLayout.NORTH);
    labelJPanel.add(bindingTemplateJLabel, BorderLayout.WEST);
    labelJPanel.add(numberJLabel, BorderLayout.CENTER);
    bindingInstanceJPanel.add(bindingInstanceLabelJPanel, BorderLayout.NORTH);
    infoComponentsJPanel.setLayout(infoComponentsBorderLayout);
    bindingInstanceJPanel.add(infoComponentsJPanel, BorderLayout.CENTER);
    infoComponentsJPanelCenter.setLayout(infoComponentsCenterBorderLayout);
    infoComponentsJPanelCenter.add(infoComponentsEtchedJPanel, BorderLayout.CENTER);
    infoComponentsJPanelCenter.add(infoComponentsJPanelCenterCenter,  BorderLayout.WEST);
    infoComponentsJPanel.add(infoComponentsJPanelCenter, BorderLayout.CENTER);
    infoComponentsJPanel.add(infoComponentsJPanelWestCenter,  BorderLayout.WEST);
    tmodelInstanceJPanel.setLayout(tmodelInstanceBorderLayout);
    tmodelInstanceJPanel.add(tmodelInstanceChoice, BorderLayout.NORTH);
    tmodelInstanceJPanel.add(tmodelKeyJPanel, BorderLayout.CENTER);
    tmodelKeyJPanel.add(tmodelKeyAttribute, BorderLayout.NORTH);
    tmodelKeyJPanel.add(descriptionPanel, BorderLayout.CENTER);
    descriptionPanel.add(description, BorderLayout.CENTER);
    infoComponentsJPanelWestCenter.add(tmodelInstanceJPanel, BorderLayout.CENTER);
    instanceParametersJPanel.setLayout(instanceParametersBorderLayout);
    instanceParametersAttribute.setAttributeName(resourceBundle.getResourceString("LABEL_INSTANCE_PARAMETERS"));
    instanceParametersJPanel.add(instanceParametersAttribute, BorderLayout.NORTH);
    instanceParametersJPanel.add(instanceDescriptionPanel, BorderLayout.CENTER);
    instanceDescriptionPanel.setLayout(instanceDescriptionBorderLayout);
    instanceDescription.setDescriptionName(resourceBundle.getResourceString("LABEL_INSTANCE_DESCRIPTION"));
    instanceDescriptionPanel.add(instanceDescription, BorderLayout.CENTER);
    overviewDocURLJPanel.setLayout(overviewDocURLBorderLayout);
    overviewDocURLAttribute.setAttributeName(resourceBundle.getResourceString("LABEL_OVERVIEW_DOC_URL"));
    overviewDocURLJPanel.add(overviewDocURLAttribute, BorderLayout.NORTH);
    overviewDocDescriptionJPanel.setLayout(overviewDocDescriptionBorderLayout);
    overviewDocDescription.setDescriptionName(resourceBundle.getResourceString("LABEL_OVERVIEW_DOC_DESCRIPTION"));
    overviewDocDescriptionJPanel.add(overviewDocDescription, BorderLayout.CENTER);
    overviewDocURLJPanel.add(overviewDocDescriptionJPanel, BorderLayout.CENTER);
    infoComponentsEtchedJPanel.setBorder(BorderFactory.createEtchedBorder());
    infoComponentsEtchedJPanel.setLayout(infoComponentsEtchedBorderLayout);
    infoComponentsEtchedJPanel.add(infoComponentsJPanelEastCenter, BorderLayout.CENTER);
    infoComponentsJPanelEastCenter.add(instanceParametersJPanel, BorderLayout.NORTH);
    infoComponentsJPanelEastCenter.add(overviewDocURLJPanel, BorderLayout.CENTER);

    namesJComboBox.setBackground(ComponentHelper.CC_COMBO_BOX_COLOR);
    namesJComboBox.setFont(ComponentHelper.CC_COMBO_BOX_FONT);
    // Selecting a binding key shows that template, with its instance list reloaded.
    namesJComboBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        nameChoiceActionPerformed();
      }
    });
    // Selecting a tModel instance refills only the detail fields for the template already shown.
    tmodelInstanceChoice.getChoiceBox().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        tmodelInstanceChoiceActionPerformed();
      }
    });
  }

  /**
   * Demo entry point: one template with only a binding key and no tModel instance details, so the
   * instance choice is empty and the detail fields keep their initial values.
   */
  public static void main(String[] args) {
    String OPENER_FRAME_NAME = "JalmeDex BindingTemplates";
    
    BindingTemplate templates[] = new BindingTemplate[1]; 

    BindingTemplate template = new BindingTemplate();
    template.setBindingKey("Alex Sample");
    templates[0] = template;
    
    // The array constructor builds the layout and then loads the template, in that order.
    CC_BindingInstances opener = new CC_BindingInstances(templates);

    ComponentHelper.createMainFrame(OPENER_FRAME_NAME, opener).show();
  }
}
