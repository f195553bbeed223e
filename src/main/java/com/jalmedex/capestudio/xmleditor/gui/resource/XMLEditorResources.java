/*
 * Defines string keys for XML editor texts, each key equal to its own name, to be looked up in the
 * resource bundles. It adds keys for the XML menu and the validate action, for close, overwrite
 * and invalid-save prompts, and for print and validation messages, to those inherited from
 * EditorResources.
 */
package com.jalmedex.capestudio.xmleditor.gui.resource;

import com.jalmedex.capestudio.editor.gui.resource.EditorResources;

/**
 * XML editor resources.
 */
public class XMLEditorResources extends EditorResources
{
  // Action resources
  public static final String ACTION_XML_MENU_NAME          = "ACTION_XML_MENU_NAME";
  public static final String ACTION_XML_MNEMONIC_KEY       = "ACTION_XML_MNEMONIC_KEY";
  public static final String ACTION_XML_VALIDATE_NAME      = "ACTION_XML_VALIDATE_NAME";
  public static final String ACTION_XML_VALIDATE_MNEMONIC_KEY = "ACTION_XML_VALIDATE_MNEMONIC_KEY";
  public static final String ACTION_XML_VALIDATE_IMAGE     = "ACTION_XML_VALIDATE_IMAGE";
  public static final String ACTION_XML_VALIDATE_TOOLTIP   = "ACTION_XML_VALIDATE_TOOLTIP";
  
  // Validation messages
  public static final String LABEL_CLOSE_UNSAVED_FILE   = "LABEL_CLOSE_UNSAVED_FILE";
  public static final String TEXTAREA_CLOSE_UNSAVED_FILE = "TEXTAREA_CLOSE_UNSAVED_FILE";
  
  public static final String LABEL_OVERWRITE_SAVED_FILE   = "LABEL_OVERWRITE_SAVED_FILE";
  public static final String TEXTAREA_OVERWRITE_SAVED_FILE = "TEXTAREA_OVERWRITE_SAVED_FILE";
  
  /**
   * Because each value is its name, renaming a key here also requires renaming the matching entry
   * in the bundle properties.
   */
  public static final String LABEL_SAVE_INVALID_FILE   = "LABEL_SAVE_INVALID_FILE";
  public static final String TEXTAREA_SAVE_INVALID_FILE = "TEXTAREA_SAVE_INVALID_FILE";
  
  public static final String MESSAGE_PRINT_FILE_ERROR   = "MESSAGE_PRINT_FILE_ERROR";
  
  public static final String MESSAGE_VALIDATE_OK   = "MESSAGE_VALIDATE_OK";
  public static final String MESSAGE_VALIDATE_ERROR   = "MESSAGE_VALIDATE_ERROR";
  
  // Error messages
  public static final String MESSAGE_PRINT_SETUP_PAGE_ERROR = "MESSAGE_PRINT_SETUP_PAGE_ERROR";
}
