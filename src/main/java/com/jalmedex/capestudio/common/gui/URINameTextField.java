/*
 * A text field for URI names whose document checks input with a URIValidator; the URIName and
 * String constructors run the no-argument constructor first, so the checking document is in place
 * before any initial text is set.
 */
package com.jalmedex.capestudio.common.gui;

import com.jalmedex.capestudio.common.gui.validator.URIValidator;
import com.jalmedex.capestudio.common.gui.validator.VerifiablePlainDocument;
import com.jalmedex.capestudio.common.util.URIName;

//////////////////////////////////////////////////////////////////////////////
// This class is the control used to edit URI names
//////////////////////////////////////////////////////////////////////////////

public class URINameTextField extends javax.swing.JTextField {

   //////////////////////////////////////////////////////////////////////////
   // Constructor
   //////////////////////////////////////////////////////////////////////////
   public URINameTextField()
   {
      super();
      // This replaces the default document, so all later text, including the constructor's initial
      // value, goes through the validator.
      setDocument( new VerifiablePlainDocument( new URIValidator() ) );
   }


   //////////////////////////////////////////////////////////////////////////
   // Constructor with a value
   //////////////////////////////////////////////////////////////////////////
   public URINameTextField(URIName name)
   {
      // Only the name's value string is shown; the URIName object itself is not kept.
      this(name.getValue());
   }


   //////////////////////////////////////////////////////////////////////////
   // Constructor with a value
   //////////////////////////////////////////////////////////////////////////
   public URINameTextField(String name )
   {
      this();
      setText(name);
   }
}
