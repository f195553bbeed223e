package com.jalmedex.capestudio.wsdleditor.gui.action;

/**
 * The <code>WSDL</code> interface is used to describe
 * the different actions that can be performed when
 * working on a WSDL.
 */

public interface WSDL
{
  /**
   * Method Document.
   * Document the WSDL being worked on.
   */
  void document();

  /**
   * Method Validate.
   * Validate the WSDL being worked on to ensure
   * it doesn't contain any errors.
   */
  void validate();
}
