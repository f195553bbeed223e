package com.jalmedex.capestudio.common.gui.widget;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
  * This Class extends MutableAttribute and has a Button added
  * beside the attribute component, in the AttributeComponentInnerPanel.
  * It is implied that the Button will have something to do with
  * the AttribComponent it's holding
  *
  */
public class MutableButtonAttribute extends MutableAttribute
{

  /**
   * Created in initButton, which every constructor calls after the superclass has finished.
   */
  private Button button;
  private JPanel buttonPanel;
  private BorderLayout buttonPanelLayout;
  private JPanel buttonInnerPanel;
  private BorderLayout buttonInnerPanelLayout;

  public MutableButtonAttribute()
  {
    super();
    // Run after super() so attributeComponentInnerPanel already exists to hold the button.
    this.initButton();
  }
  
  public MutableButtonAttribute(String inAttributeName)
  {
    // A null component makes the superclass create its default text field.
    super(inAttributeName, null);
    this.initButton();
  }

  public MutableButtonAttribute(String inAttributeName, JComponent inAttributeComponent)
  {
    super(inAttributeName, inAttributeComponent);
    this.initButton();

  }

  public MutableButtonAttribute(String inAttributeName, JComponent inAttributeComponent,
      String inComponentPosition)
  {
    super(inAttributeName, inAttributeComponent, inComponentPosition);
    this.initButton();

  }

  public MutableButtonAttribute(String inAttributeName, JComponent inAttributeComponent, 
      String inComponentPosition, String inButtonName)
  {
    super(inAttributeName, inAttributeComponent, inComponentPosition);
    // A null position places the button at the east of the value component.
    this.initButton(inButtonName, null);
  }

  public MutableButtonAttribute(String inAttributeName, JComponent inAttributeComponent, 
      String inComponentPosition, String inButtonName, String inButtonPosition)
  {
    super(inAttributeName, inAttributeComponent, inComponentPosition);
    this.initButton(inButtonName, inButtonPosition);
  }

  /**
   * used so that we have a single point to init this button
   */
  private void initButton() 
  {
    this.initButton(null, null);
  }

  private void initButton(String inButtonName)
  {
    this.initButton(inButtonName, null);
  }
  
  /**
   * A null name gives the localised add label, and a null or empty position gives the east side.
   */
  private void initButton(String inButtonName, String inButtonPosition) 
  {
    if(inButtonName==null)
      inButtonName = CommonResourceBundle.getHandle().getResourceString("BUTTON_TEXT_ADD");

    // The button goes in its own panels: to the west of an inner panel, with an empty spacer to
    // its left.
    button = new Button(inButtonName);
    ComponentUtils.setFontPlain(button);

    buttonPanel = new JPanel();
    buttonPanelLayout = new BorderLayout();
    buttonPanel.setLayout(buttonPanelLayout);
    buttonInnerPanel = new JPanel();
    buttonInnerPanelLayout = new BorderLayout();
    buttonInnerPanel.setLayout(buttonInnerPanelLayout);
    buttonInnerPanel.add(button, BorderLayout.WEST);
    buttonPanel.add(buttonInnerPanel, BorderLayout.CENTER);

    // Empty spacer panel to the left of the button
    JPanel dummyPanel = new JPanel();
    buttonPanel.add(dummyPanel, BorderLayout.WEST);

    // Uses the inner panel from the superclass; the position must differ from the value
    // component's, or BorderLayout will replace one with the other.
    if(inButtonPosition==null||inButtonPosition.length()==0)
      attributeComponentInnerPanel.add(buttonPanel, BorderLayout.EAST);
    else
      attributeComponentInnerPanel.add(buttonPanel, inButtonPosition);
  }
  
  /** 
   * Accesses the inner Button, e.g. to add listeners
   *
   * @return button will return the held button
   */
  public Button getButton()
  {
    return button;
  }
  
  /** 
   * When it is necassary to quickly change the button name
   * this function allows access
   *
   * @param inButtonName name to set the internal button to
   */
  public void setButtonName(String inButtonName)
  {
    // Valid only after construction, because button is set in initButton.
    button.setText(inButtonName);
  }

  /**
    * Sets up the state of all the components held by this panel
    * has notable calls of setEnabled(boolean) to its inner elements
    */
  public void setEnabled(boolean inEnabled)
  {
    super.setEnabled(inEnabled);
    // The superclass disables the label and value component, and the button is added here.
    button.setEnabled(inEnabled);
  }
}
