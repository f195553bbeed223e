/*
 * Resize listener that forwards each componentResized event to the owning CC_ManageTemplates.
 */
package com.jalmedex.capestudio.xsltmapper.gui.Templates;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class CCManageTemplatesClosure extends ComponentAdapter
{
  private final CC_ManageTemplates owner;

  CCManageTemplatesClosure(final CC_ManageTemplates owner)
  {
    this.owner = owner;
  }
	public void componentResized(ComponentEvent e)
	{
		owner.this_componentResized(e);
	}
}
