package com.jalmedex.capestudio.wsdleditor.gui.action;

/**
 * Operation Generation Context menu.
 */
public interface OperationGenerationContextMenu {
  /**
   * Automatically generates an echo operation.
   */
  void createEcho();

  /**
   * Automatically generates an accessor operation.
   */
  void createAccessor();

  /**
   * Automatically generates a mutator operation.
   */
  void createMutator();

  /**
   * Automatically generates an accessor and a mutator operation.
   */
  void createAll();
}
