/*
 * Resize listener that forwards each componentResized to the owning CC_CallTemplates without
 * passing the event.
 */
package com.jalmedex.capestudio.xsltmapper.gui.Templates;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class CCCallTemplatesClosure2 extends ComponentAdapter
{
  private final CC_CallTemplates owner;

  CCCallTemplatesClosure2(final CC_CallTemplates owner)
  {
    this.owner = owner;
  }
	public void componentResized(ComponentEvent e)
	{
		owner.this_componentResized();
	}
}
