/*
 * Key listener that calls the owner's jTable1_keyPressed on key release, not on key press.
 */
package com.jalmedex.capestudio.xsltmapper.gui.Templates;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CCNewTemplateClosure2 extends KeyAdapter
{
  private final CC_NewTemplate owner;

  CCNewTemplateClosure2(final CC_NewTemplate owner)
  {
    this.owner = owner;
  }
	public void keyReleased(KeyEvent e)
	{
		owner.jTable1_keyPressed(e);
	}
}
