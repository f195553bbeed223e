/*
 * Table that checks parameter names in the owner's new-template table when a cell edit ends. When
 * an edit stops, an empty name or one starting with a digit reopens the row for editing, with a
 * warning unless one of the owner's flags suppresses it. A valid row goes to the rules manager
 * together with its row index, and the owner's Add and Set buttons are enabled. When an edit is
 * cancelled, an empty name produces a warning and the editor is reopened with focus.
 */
package com.jalmedex.capestudio.xsltmapper.gui.Templates;

import com.jalmedex.capestudio.xsltmapper.gui.CC_MsgBox;
import com.jalmedex.capestudio.xsltmapper.gui.CC_Table;
import com.jalmedex.capestudio.xsltmapper.gui.CapeStudioLive;

import javax.swing.event.ChangeEvent;

class CCNewTemplateClosure extends CC_Table
{
  private final CC_NewTemplate owner;

  CCNewTemplateClosure(CC_NewTemplate owner)
  {
    this.owner = owner;
  }
	public void editingStopped(final ChangeEvent e)
	{
		// This implementation finds the row that was being edited
		// and validates the parameter name in that row.
		
		int rowIndex = owner.jTable1.getEditingRow();
		super.editingStopped(e);
		if(rowIndex < 0)
			return;
		String name = owner.jTable1.GetValueAt(rowIndex,owner.strTableCol_Name).toString().trim();
		// Only the first character is tested, so "1abc" is rejected while "a1" passes.
		if (name.length() < 1 ||
				 name.startsWith("0") ||
				 name.startsWith("1") ||
				 name.startsWith("2") ||
				 name.startsWith("3") ||
				 name.startsWith("4") ||
				 name.startsWith("5") ||
				 name.startsWith("6") ||
				 name.startsWith("7") ||
				 name.startsWith("8") ||
				 name.startsWith("9")
			)
		{
			// Both owner flags are one-shot. boolStopEditing skips the warning and the reopen;
			// boolContinueEditing skips only the warning.
			if(owner.boolStopEditing) { owner.boolStopEditing = false; return; }
			if(!owner.boolContinueEditing)
			{
			CC_MsgBox mb = new CC_MsgBox(owner);
			if(name.length() > 0)
				mb.Show("Warning","Parameter Name cannot start with a number. \nPlease re-enter a valid parameter name.",12);
			else
				mb.Show("Warning","Parameter Name cannot be an empty string. \nPlease enter a name.",12);
			}
			else owner.boolContinueEditing = false;
			// Reopens the first column of the same row, so the user stays on the invalid name.
			owner.jTable1.EditCellAt(rowIndex,0);
			return;
		}
		String value = owner.jTable1.GetValueAt(rowIndex,owner.strTableCol_Value).toString().trim();
		try
		{
		// If storing fails, the error is shown and logged, and the Add and Set buttons keep their
		// state.
		CapeStudioLive.rulesManager.setNewParameterValues(name,value,rowIndex);
		owner.jButton_Add.setEnabled(true);
		owner.jButton_Set.setEnabled(true);
		}
		catch(Exception je)
		{
			CC_MsgBox mb = new CC_MsgBox(owner);
			mb.Show("Warning"," " + je,12);
      CapeStudioLive.GenerateLogInfo(je,"NewTemplate - editingStopped",null,1);
		}
	}
	public void editingCanceled(final ChangeEvent e)
	{
		// As in editingStopped, the row has to be captured before super clears it.
		int rowIndex = owner.jTable1.getEditingRow();
		super.editingCanceled(e);
		if(rowIndex < 0)
			return;
		String name = owner.jTable1.GetValueAt(rowIndex,owner.strTableCol_Name).toString().trim();
		// Only an empty name is caught here; a leading digit is not checked on cancel.
		if(name.length() < 1)
		{
			CC_MsgBox mb = new CC_MsgBox(owner);
			mb.Show("Warning","Parameter Name cannot be an empty string. \nPlease enter a name.",12);
			owner.jTable1.editCellAt(rowIndex,0);
			owner.jTable1.getEditorComponent().requestFocus();
			return;
		}
	}
}
