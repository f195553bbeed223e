package com.jalmedex.capestudio.textschemaeditor.gui.tree;

import com.jalmedex.capestudio.editor.gui.tree.FolderType;

/**
 * Represents the substitute folders in the schema tree.
 */
public final class SchemaFolderType extends FolderType {

  /**
   * The only instance; the constructor is reachable only from this class and subclasses in the
   * package, and the class is final.
   */
  public static final SchemaFolderType SCHEMA = new SchemaFolderType("Schema");

  protected SchemaFolderType(String type) {
    super(type);
  }
}
