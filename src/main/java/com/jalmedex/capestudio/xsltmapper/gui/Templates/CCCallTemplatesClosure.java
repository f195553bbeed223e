/*
 * Table whose editingStopped sends the selected row's parameter to the rules manager. After the
 * base class commits the edit, it reads and trims the name and value columns of the owner's
 * selected row. It then stores the value under the template whose name is shown in the owner's
 * jLabel4.
 */
package com.jalmedex.capestudio.xsltmapper.gui.Templates;

import com.jalmedex.capestudio.xsltmapper.gui.CC_Table;
import com.jalmedex.capestudio.xsltmapper.gui.CapeStudioLive;

import javax.swing.event.ChangeEvent;

class CCCallTemplatesClosure extends CC_Table
{
  private final CC_CallTemplates owner;

  CCCallTemplatesClosure(final CC_CallTemplates owner)
  {
    this.owner = owner;
  }
	public void editingStopped(ChangeEvent e)
	{
		super.editingStopped(e);
		final int rowIndex = owner.jTable1.GetSelectedRow();
		// Without a selected row (-1) there is nothing to store.
		if(rowIndex < 0)
			return;
		
		String name = owner.jTable1.GetValueAt(rowIndex,owner.strTableCol_Name).toString().trim();
		String value = owner.jTable1.GetValueAt(rowIndex,owner.strTableCol_Value).toString().trim();
    final String templateName = owner.jLabel4.getText();
		CapeStudioLive.rulesManager.setParameterValue(templateName,name,value);
	}
}
