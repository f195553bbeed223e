/*
 * Contract for panels whose title can be read and replaced.
 */
package com.jalmedex.capestudio.common.gui.panel;

public interface TitledPanel 
{

  public String getTitle();
  public void setTitle( String panelName );
}
