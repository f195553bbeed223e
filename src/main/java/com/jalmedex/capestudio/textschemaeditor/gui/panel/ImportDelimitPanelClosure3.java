/*
 * When the footer text field loses focus, its text is passed through
 * TextSchemaHelper.unreplaceValue and stored as the current group's footer start tag; nothing is
 * stored while there is no wizard or group.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.panel;

import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ImportDelimitPanelClosure3 extends FocusAdapter {
    private final ImportDelimitPanel panel;

    ImportDelimitPanelClosure3(ImportDelimitPanel panel) {
      this.panel = panel;
    }

    public void focusLost(FocusEvent evt) {
      if ((this.panel.wizard == null) || (this.panel.wizard.getGroup()==null)){
        return;
      }
      this.panel.wizard.getGroup().setFooterStartTag(TextSchemaHelper.unreplaceValue(
        panel.useFooterTextField.getText(), false));
    }
  }
