package com.jalmedex.capestudio.textschemaeditor.gui.action;

/**
 * A interface that defines the view and the type of functionality for
 * an application.
 */
public interface View extends com.jalmedex.capestudio.editor.gui.action.View
{
   /**
    * Switches to the input view.
    */
   public void input();

   /**
    * Selects the input view for display and sets the view's selection.
    *
    * @param b true if the input view should be selected, false otherwise
    */
   public void input(boolean b);

   /**
    * Switches to the schema view.
    */
   public void schema();

   /**
    * Selects the schema view for display and sets the view's
    * selection.
    *
    * @param b true if the schema view should be selected, false
    *          otherwise
    */
   public void schema(boolean b);

   /**
    * Switches to the XML view.
    */
   public void xml();

   /**
    * Selects the XML view for display and sets the view's
    * selection.
    *
    * @param b true if the XML view should be selected, false
    *          otherwise
    */
   public void xml(boolean b);
   
   /**
    * Displays a warning.
    */
   public void showWarning();
}
