/*
 * Shows one UDDI binding template at a time from an array supplied by the caller, with a combo box
 * listing every template by its binding key. setComponents stores the array, refills the combo box
 * and shows the first entry. setInfoPanel then copies that template's key, hosting redirector,
 * access point and descriptions into the attribute widgets and updates the number label. Choosing
 * another entry in the combo box goes through the action listener registered in jbInit back to
 * setInfoPanel with the selected index. jbInit must run before any of this, because it builds the
 * nested panels and registers that listener; both constructors make sure it does.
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

public class CC_BindingTemplates extends JPanel
{
  // Logger
  private static final Logger logger = LogControl.getLogger(
    CC_BindingTemplates.class);
  /**
   * Looked up in jbInit and used there to fetch label texts by key.
   */
  private UDDIBrowserResourceBundle resourceBundle;
  
  // binding Template info panels
  private JPanel bindingTemplateJPanel = new JPanel();
  private JPanel bindingTemplateLabelJPanel = new JPanel();
  private JPanel mainCenterJPanel = new JPanel();
  private JPanel detailsPanelCenter = new JPanel();

  // layouts
  private BorderLayout mainBorderLayout = new BorderLayout();
  private BorderLayout mainCenterBorderLayout = new BorderLayout();
  private BorderLayout bindingTemplateBorderLayout = new BorderLayout();
  private BorderLayout bindingTemplateLabelBorderLayout = new BorderLayout();
  private BorderLayout detailsPanelBorderLayout = new BorderLayout();
  
  // binding Template components
  private JComboBox namesJComboBox = new JComboBox();
  
  // description components
  private JPanel descriptionPanel = new JPanel();
  private CC_Description description = new CC_Description();
  private BorderLayout descriptionBorderLayout = new BorderLayout();

  // key components
  private JPanel keyJPanel = new JPanel();
  private Attribute keyAttribute = new Attribute();
  private BorderLayout keyBorderLayout = new BorderLayout();
  
  // redirector components
  private JPanel redirectorJPanel = new JPanel();
  private Attribute redirectorAttribute = new Attribute();
  private BorderLayout redirectorBorderLayout = new BorderLayout();
  
  // accessPath components
  private JPanel accessPathJPanel = new JPanel();
  private Attribute accessPathAttribute = new Attribute();
  private BorderLayout accessPathBorderLayout = new BorderLayout();
  
  /**
   * Empty borders created in jbInit: mainBorder and detailsBorder pad 4 pixels on each side, while
   * labelBorder adds 4 pixels only below the label row.
   */
  private Border mainBorder, detailsBorder, labelBorder;

  // binding Template label panel 
  private JPanel labelJPanel = new JPanel();
  private BorderLayout labelBorderLayout = new BorderLayout();
  private JLabel bindingTemplateJLabel =  new JLabel();
  private JLabel numberJLabel = new JLabel();

  // fields
  private Object[] templates;
  /**
   * Index shown first by setComponents; with an empty array setInfoPanel rejects it (0 >= 0) and
   * nothing is shown.
   */
  private static final int DEFAULT_TEMPLATE = 0;

  /**
   * Builds the layout only. A failure inside jbInit is logged rather than thrown, so the panel may
   * come back partly assembled.
   */
  public CC_BindingTemplates()
  {
    try
    {
      jbInit();
    } 
    catch(Exception e)
    {
      logger.error("Exception Creating " + this.getClass(), e);
    }
  }
  
  /**
   * Delegates to the no-argument constructor first so the widgets exist before setComponents fills
   * them.
   */
  public CC_BindingTemplates(Object[] templates)
  {
    this();
    setComponents(templates);
  }
  
  /**
   * Replaces the shown templates. Every element must be a BindingTemplate, because
   * getBindingTemplateNames and setInfoPanel cast each one they read. A null array leaves the
   * combo box and fields as they were, since both callees return early on null.
   */
  public void setComponents(Object[] templates)
  {
    this.templates = templates;
    createBindingTemplateNames();
    setInfoPanel(DEFAULT_TEMPLATE);
  }
  
  /**
   * Guards against a null array and the upper bound before delegating; for index 2 of 5 templates
   * it passes (2, 5) on.
   */
  private void setNumberLabel(int index)
  {
    if (templates == null || index >= templates.length)
    {
      return;
    }
    
    setNumberLabel(index, templates.length);
  }
  
  private void setNumberLabel(int index, int length)
  {
    // ComponentHelper builds the label text from the zero-based index and the total count.
    numberJLabel.setText( ComponentHelper.createNumberOfString(index, length) );
  }
  
  /**
   * Collects the binding key of each template in array order, so combo box position i matches
   * templates[i]; this is what lets setInfoPanel use the selected index directly.
   */
  private String[] getBindingTemplateNames()
  {
    String[] names = new String[templates.length];
    BindingTemplate template;
    for (int i = 0; i < templates.length; i++)
    {
      template = (BindingTemplate)templates[i];
      names[i] = template.getBindingKey();
    }
    return names;
  }
  
  private void createBindingTemplateNames()
  {
    if (templates == null)
    {
      return;
    }
    // Clearing first keeps keys from an earlier setComponents call out of the list.
    namesJComboBox.removeAllItems();
    ComponentHelper.addComboBoxItems(namesJComboBox, getBindingTemplateNames());
  }
  
  private void setInfoPanel(int index)
  {
    // Also rejects -1, which JComboBox.getSelectedIndex returns when nothing is selected, for
    // example after removeAllItems.
    if (templates == null || index < 0 || index >= templates.length)
    {
      return;
    }
    
    setNumberLabel(index);
    // Keeps the combo box in step when the panel is filled by setComponents rather than by a user
    // choice.
    namesJComboBox.setSelectedIndex(index);
    
    BindingTemplate temp = (BindingTemplate)templates[index];
    // The template's description vector is handed over as an array for ComponentHelper to load
    // into the description widget.
    ComponentHelper.setDesc(description, temp.getDescriptionVector().toArray() );
    
    keyAttribute.setAttributeValue( temp.getBindingKey() );

    // Redirector and access point are optional. When they are null the field is cleared.
    if (temp.getHostingRedirector() != null)
    {
      redirectorAttribute.setAttributeValue( temp.getHostingRedirector().toString() );
    }
    else
    {
      redirectorAttribute.setAttributeValue( "" );
    }

    if (temp.getAccessPoint() != null)
    {
      accessPathAttribute.setAttributeValue( temp.getAccessPoint().getText() );
    }
    else
    {
      accessPathAttribute.setAttributeValue( "" );
    }
  }
  
  private void nameChoiceActionPerformed()
  {
    // Runs on each combo box action event. The selected position is used as an index into
    // templates because both follow the same order.
    setInfoPanel(namesJComboBox.getSelectedIndex());
  }
  
  private void jbInit() throws java.lang.Exception
  {
    // Fetched before any label text below is read from it.
    resourceBundle = UDDIBrowserResourceBundle.getHandle();
    
    mainBorder = BorderFactory.createEmptyBorder(4, 4, 4, 4);
    detailsBorder = BorderFactory.createEmptyBorder(4, 4, 4, 4);
    labelBorder = BorderFactory.createEmptyBorder(0, 0, 4, 0);

    this.setLayout(mainBorderLayout);
    // A 200 by 100 pixel preferred size is only a layout hint, so the enclosing container may
    // still resize the panel.
    this.setPreferredSize(new Dimension(200, 100));

    bindingTemplateJPanel.setBorder(mainBorder);
    detailsPanelCenter.setBorder(BorderFactory.createEtchedBorder() );

    keyJPanel.setBorder(detailsBorder);
    bindingTemplateLabelJPanel.setBorder(labelBorder);
  
    labelJPanel.setLayout(labelBorderLayout);
    
    bindingTemplateJLabel.setText(resourceBundle.getResourceString("LABEL_BINDING_TEMPLATE"));
    bindingTemplateJLabel.setForeground(ComponentHelper.CC_LABEL_COLOR);

    numberJLabel.setForeground(ComponentHelper.CC_LABEL_COLOR);
    numberJLabel.setText(resourceBundle.getResourceString("LABEL_NUMBER"));
    numberJLabel.setFont(ComponentHelper.CC_TEXT_FIELD_FONT);
    
    this.add(mainCenterJPanel, BorderLayout.CENTER);
    mainCenterJPanel.setLayout(mainCenterBorderLayout);
    mainCenterJPanel.add(bindingTemplateJPanel, BorderLayout.CENTER);

    bindingTemplateJPanel.setLayout(bindingTemplateBorderLayout);
   
    bindingTemplateLabelJPanel.setLayout(bindingTemplateLabelBorderLayout);
    // The label row goes NORTH and the combo box goes WEST inside the same header panel, so the
    // heading and number sit above the selector.
    bindingTemplateLabelJPanel.add(namesJComboBox, BorderLayout.WEST);
    bindingTemplateLabelJPanel.add(labelJPanel, BorderLayout.NORTH);

    labelJPanel.add(bindingTemplateJLabel, BorderLayout.WEST);
    labelJPanel.add(numberJLabel, BorderLayout.CENTER);

    bindingTemplateJPanel.add(bindingTemplateLabelJPanel, BorderLayout.NORTH);
    
    keyJPanel.setLayout(keyBorderLayout);
    keyAttribute.setAttributeName( resourceBundle.getResourceString("LABEL_BINDING_KEY") );
    
    redirectorJPanel.setLayout(redirectorBorderLayout);
    redirectorAttribute.setAttributeName( resourceBundle.getResourceString("LABEL_REDIRECTOR") );
    
    accessPathJPanel.setLayout(accessPathBorderLayout);
    accessPathAttribute.setAttributeName( resourceBundle.getResourceString("LABEL_ACCESS_PATH") );

    descriptionPanel.setLayout(descriptionBorderLayout);

    // Each details panel puts its attribute NORTH and the next panel CENTER. This nests key,
    // redirector, access path and finally the description, so the fields stack top to bottom and
    // the description takes the remaining space.
    keyJPanel.add(keyAttribute, BorderLayout.NORTH);
    keyJPanel.add(redirectorJPanel, BorderLayout.CENTER);
    
    redirectorJPanel.add(redirectorAttribute, BorderLayout.NORTH);
    redirectorJPanel.add(accessPathJPanel, BorderLayout.CENTER);

    accessPathJPanel.add(accessPathAttribute, BorderLayout.NORTH);
    accessPathJPanel.add(descriptionPanel, BorderLayout.CENTER);

    descriptionPanel.add(description, BorderLayout.CENTER);

    detailsPanelCenter.setLayout(detailsPanelBorderLayout);
    detailsPanelCenter.add(keyJPanel, BorderLayout.CENTER);

    bindingTemplateJPanel.add(detailsPanelCenter, BorderLayout.CENTER);

    namesJComboBox.setBackground(ComponentHelper.CC_COMBO_BOX_COLOR);
    namesJComboBox.setFont(ComponentHelper.CC_COMBO_BOX_FONT);
    // Registered after the layout is built. This listener connects a user's selection in the combo
    // box to setInfoPanel.
    namesJComboBox.addActionListener(new java.awt.event.ActionListener()
    {public void actionPerformed(ActionEvent e)
      {
        nameChoiceActionPerformed();
      }});
  }

  /**
   * Standalone preview that opens a frame showing a single template with only its binding key set.
   */
  public static void main(String[] args)
  {
    String OPENER_FRAME_NAME = "SampleVendor BindingTemplates";
    
    BindingTemplate[] template = new BindingTemplate[1];
    template[0] = new BindingTemplate();
    template[0].setBindingKey("Alex Example");
    CC_BindingTemplates opener = new CC_BindingTemplates(template);
    ComponentHelper.createMainFrame(OPENER_FRAME_NAME, opener).show();
  }
}
