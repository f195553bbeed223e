package com.jalmedex.capestudio.common.gui.widget;

import javax.swing.JComponent;
import javax.swing.JTextField;

/** 
  * <code>Attribute</code> is a mutable attribute that can
  * be used to display a static name and a static value
  *
  */
public class Attribute extends MutableAttribute
{

  public Attribute() 
  {
    // The superclass constructor has already placed its default text field, so the empty override
    // below leaves that field as the one used by getTextField.
    super();

    // Setup our inner components
    this.setAttributeComponent(new JTextField());
  }

  public Attribute(String inName)
  {
    // Chains through the no-argument constructor so the text field is in place before the name is
    // set.
    this();
    this.setAttributeName(inName);
  }

  /** 
    * given the Name of the attribute and the Value text it will 
    *      setup the attribute
    * 
    */
  public Attribute(String inName, String inValue)
  {
    // The value is set after the name, and a null value becomes empty text.
    this(inName);
    this.setAttributeValue(inValue);
  }

  /**
   * Text currently shown as the value of this attribute
   *
   * @return the text of the value field
   */
  public String getAttributeValue()
  {
    return this.getTextField().getText();
  }
  public JTextField getTextField()
  {
    // The cast holds only while the component is the default text field created by the superclass,
    // which the empty override of setAttributeComponent keeps.
    return (JTextField)this.getAttributeComponent();
  }

  /**
    * Does nothing, so the default text field of the superclass
    * stays the value component
    */
  public void setAttributeComponent(JComponent inAttributeComponent) {}
  public void setAttributeValue(String inAttributeValue) 
  {
    // A null value is shown as an empty field, so getAttributeValue never reads back null.
    if(inAttributeValue==null)
      inAttributeValue = new String();
    this.getTextField().setText(inAttributeValue);
  }

  /**
   * Public Method for sweeping update of component Elements
   *
   * @param inAttributeName actual name of attribute
   * @param inAttributeValue value of the attribute
   */
  public void setComponents(String inAttributeName, String inAttributeValue)
  {
    this.setAttributeName(inAttributeName);
    this.setAttributeValue(inAttributeValue);
  }
}
