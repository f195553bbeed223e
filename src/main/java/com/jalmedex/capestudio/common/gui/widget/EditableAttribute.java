package com.jalmedex.capestudio.common.gui.widget;

/** 
 * This is an attribute that displays a value in a text field,
 * however it allows for editing of the text field
 */
public class EditableAttribute extends Attribute
{
  public EditableAttribute()
  {
    super();
    // The field is made editable after the superclass constructor has built it; getTextField needs
    // the field to exist first.
    this.getTextField().setEditable(true);
  }

  public EditableAttribute(String inAttributeName, String inAttributeValue)
  {
    super(inAttributeName, inAttributeValue);
    // Repeated here because this constructor does not chain to the no-argument one.
    this.getTextField().setEditable(true);
  }
}
