package com.jalmedex.capestudio.common.gui.widget;

import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** 
 * This Class is simply a JPanel with two subcomponents designed to
 * mimic the Name, Value section of a PropertyEditor. It is left to
 * sub-classes to determine what type of component is represented
 * by the Attribute Label
 */
public class MutableAttribute extends JPanel
{
  /**
   * Used only to log a failure while the panel is being built.
   */
  private static final Logger logger = LogControl.getLogger(MutableAttribute.class);
  /**
   * The inner panel uses BorderLayout, so the component fills the centre unless a caller gives
   * another position.
   */
  private static final String DEFAULT_COMPONENT_POSITION = BorderLayout.CENTER;

  private BorderLayout mainBorderLayout = new BorderLayout();
  private BorderLayout attributeBorderLayout = new BorderLayout();
  private BorderLayout attributeLabelBorderLayout = new BorderLayout();
  private BorderLayout attributeComponentBorderLayout = new BorderLayout();
  private BorderLayout attributeComponentInnerBorderLayout = new BorderLayout ();
  private JPanel attributePanel = new JPanel();
  private JPanel attributeLabelPanel = new JPanel();
  private JPanel attributeComponentPanel = new JPanel();
  private JLabel attributeLabel = new JLabel();
  /**
   * Created in init and replaced only through setAttributeComponent; setEnabled expects it to be
   * non-null.
   */
  private JComponent attributeComponent;

  /**
    * We provide an extra layer so that we can place a component with it
    * against the East, West, North, or South pan of the AttributeComponentPanel
    *
    * For example, if you wanted to place a button off the East of the 
    *  AttributeComponent, you would place that button in the
    *  AttributeComponentInnerPanel on the East section
    */
  protected JPanel attributeComponentInnerPanel = new JPanel();
  /**
   * Layout constraint used each time the value component is added to attributeComponentInnerPanel.
   */
  private String componentPosition;

  public MutableAttribute() 
  {
    // Builds every panel and sets up the default component, so the other constructors must run
    // this first.
    this.init();
  }

  /** 
    * Allows for the setting of the MutableAttribute name
    */
  public MutableAttribute(String inAttributeName)
  {
    // Passing null makes setAttributeComponent fall back to a new default text field.
    this(inAttributeName, null);
  }

  /**
    * Public Constructor for preparation of GUI components
    *
    * @param inAttributeName the name of the attribute
    * @param inAttributeComponent the Component holding the inAttributeComponent
    */
  public MutableAttribute(String inAttributeName, JComponent inAttributeComponent)
  {
    // Runs init first so the old default component exists and can be removed before the new one is
    // added.
    this();

    this.setComponents(inAttributeName, inAttributeComponent);
  }

  /** 
    * @param inAttributeName the name that will be displayed in the Label
    * @param inAttributeComponent the component that will
    *     be used as the value editor
    * @param inComponentPosition a contraint to be used for the
    *     the inner position of the attr componet
    */       
  public MutableAttribute(String inAttributeName, 
                          JComponent inAttributeComponent, 
                          String inComponentPosition) 
  {
    // init resets componentPosition to the default, so the caller's position can only be applied
    // after this call.
    this();

    // A null or empty position keeps the default centre constraint.
    if(inComponentPosition!=null&&inComponentPosition.length()>0)
      componentPosition = inComponentPosition;
  
    // Done after the position is set so the given component is added with the caller's constraint.
    this.setComponents(inAttributeName, inAttributeComponent);
  }

  /** 
    * Public access to the attribute component contained in this set of componens
    *
    * @return JComponenent returns the attribute component
    */
  public JComponent getAttributeComponent()
  {
    return attributeComponent;
  }
  public String getAttributeName()
  {
    return attributeLabel.getText();
  }
  /**
    * public access to the included Label, can be used to
    * add listeners or change properties of the Label  
    *
    * @return JLabel will return the included attribute Label
    */
   public JLabel getLabel()
   {
    return attributeLabel;
   }
  /**
    * This method allows for the setting of the AttributeComponent
    * The component can be set prior to 'showing'
    *
    * @param inAttributeComponent the new Component holding the value
    */
   public void setAttributeComponent(JComponent inAttributeComponent)
   {
    // Removes the current component before adding its replacement, so only one value component
    // sits in the inner panel.
    attributeComponentInnerPanel.remove(attributeComponent);
    // A null component is replaced by a fresh text field, so the field is never left null.
    if(inAttributeComponent ==  null)
      attributeComponent = this.createDefaultComponent();
    else
      attributeComponent = inAttributeComponent;
    // Placed with the stored position, so changing componentPosition affects only later additions.
    attributeComponentInnerPanel.add(attributeComponent, componentPosition);
   }
  /**
    * Public access to the Attribute Label name
    *
    * @param inAttributeName actual name of this attribute
    */
  public void setAttributeName(String inAttributeName)
  {
    // A null name is shown as an empty label.
    if(inAttributeName==null)
      inAttributeName = new String();
    attributeLabel.setText(inAttributeName);
  }
  /**
    * Public method to allow for the setting of all the inner components
    * could be useful if you wanted to change all the components at
    *  once without having to perform multiple checks for validity
    */
  public void setComponents(String inAttributeName, JComponent inAttributeComponent)
  {
    // The name is set first and the component second; subclasses may override either step.
    this.setAttributeName(inAttributeName);
    this.setAttributeComponent(inAttributeComponent);
  }

  /**
    * Sets up the state of all the components held by this panel
    * has notable calls of setEnabled(boolean) to its inner elements
    */
  public void setEnabled(boolean inEnabled)
  {
    // Passes the state to the label and to the value component, because a disabled JPanel does not
    // disable its children.
    super.setEnabled(inEnabled);
    attributeLabel.setEnabled(inEnabled);
    attributeComponent.setEnabled(inEnabled);
  }

  /**
    * Returns a default component to be used when constructing the
    * AttributePanel. In this case, it returns a JTextField
    * return the default component to be used
    */
  private JComponent createDefaultComponent()
  {
    return new JTextField();
  }
  
  /**
   * Sets up the nested layout: the label sits at the west of attributeLabelPanel with the
   * component panel below it, and the whole group sits at the north of attributePanel.
   */
  private void init() 
  {
    // Any exception during setup is logged and not thrown, so the constructor still returns a
    // partly built panel.
    try {
      componentPosition = DEFAULT_COMPONENT_POSITION;
  
      this.setLayout(mainBorderLayout);
      this.add(attributePanel, BorderLayout.CENTER);
  
      ComponentUtils.setFontBold(attributeLabel); // Make font bold
      // The localised placeholder label stays until a name is set.
      attributeLabel.setText(CommonResourceBundle.getHandle().getResourceString("LABEL_ATTRIBUTE"));
      attributePanel.setLayout(attributeBorderLayout);
      attributeLabelPanel.setLayout(attributeLabelBorderLayout);
      attributeComponentPanel.setLayout(attributeComponentBorderLayout);
      attributeComponentInnerPanel.setLayout(attributeComponentInnerBorderLayout);
      attributeLabelPanel.add(attributeLabel, BorderLayout.WEST);
      attributeLabelPanel.add(attributeComponentPanel, BorderLayout.SOUTH);
      attributePanel.add(attributeLabelPanel, BorderLayout.NORTH);
  
      // Built here rather than through setAttributeComponent because there is no earlier component
      // to remove yet.
      attributeComponent = this.createDefaultComponent();
      attributeComponentInnerPanel.add(attributeComponent, componentPosition);
      // The inner panel is anchored north, so the value row keeps its preferred height.
      attributeComponentPanel.add(attributeComponentInnerPanel, BorderLayout.NORTH);

      // Set the border for this sub-component
      this.setBorder(BorderConstants.SMALL_SPACE);
  
    } catch(Exception e) {
      logger.error("Exception Generating "+this.getClass().getName(), e);
    }
  }
}
