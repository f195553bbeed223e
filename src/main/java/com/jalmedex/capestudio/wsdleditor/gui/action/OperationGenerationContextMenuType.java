/*
 * Provides a fixed set of operation generation kinds that serve as map keys in the actions class
 * and as branch selectors in the generator. The private constructor limits instances to the four
 * constants, and since no equals is defined here, code compares them by reference.
 */
package com.jalmedex.capestudio.wsdleditor.gui.action;

import com.jalmedex.capestudio.common.util.Type;

public class OperationGenerationContextMenuType implements Type
{
  // Constants
  public static final OperationGenerationContextMenuType ACCESSOR = new OperationGenerationContextMenuType();
  public static final OperationGenerationContextMenuType ECHO     = new OperationGenerationContextMenuType();
  public static final OperationGenerationContextMenuType MUTATOR  = new OperationGenerationContextMenuType();
  public static final OperationGenerationContextMenuType ALL      = new OperationGenerationContextMenuType();

  private OperationGenerationContextMenuType()
  {
  }

  public String toString()
  {
    return getTypeName();
  }

  public String getTypeName()
  {
    return (new String());
  }

  public String[] getTypeNames()
  {
    return (new String[0]);
  }
}
