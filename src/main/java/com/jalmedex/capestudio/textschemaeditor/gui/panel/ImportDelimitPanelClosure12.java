/*
 * Handles mouse input on the delimit panel for fixed-width groups. A press on an existing position
 * remembers it, and a release on another column asks GroupHelper how to treat the drag; when the
 * answer is MOVING, the panel's positions map is re-keyed and the panel is repainted. A single
 * click starts a background worker that updates positions after a 300 ms pause. A double click
 * inside that pause sets a shared flag that cancels the pending update and instead updates the
 * line offset from the text selection.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.panel;

import com.jalmedex.capestudio.common.gui.util.SwingWorker;
import com.jalmedex.capestudio.textschemaeditor.utils.GroupHelper;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImportDelimitPanelClosure12 extends MouseAdapter {
    /**
     * Column of the position grabbed by the last press, or -1 when the press did not land on an
     * existing position; each release resets it to -1.
     */
    private int pressedPos;
    /**
     * Written on the event thread by clicks and read by the single-click worker after its pause.
     */
    boolean isDouble;
    final ImportDelimitPanel panel;

    ImportDelimitPanelClosure12(ImportDelimitPanel panel) {
      this.panel = panel;

      this.pressedPos = -1;
      this.isDouble = false;
    }

    public void mouseClicked(final MouseEvent evt) {
      if ((panel.wizard == null) || (panel.wizard.getGroup() == null)) {
        return;
      }

      // A double click is handled whether or not the group is delimited; only single clicks are
      // limited to fixed-width groups.
      if (evt.getClickCount() == 2) {
        isDouble = true;
        panel.updateLineOffset(panel.selectedTextTextArea.getSelectionStart());
      }

      if (!panel.wizard.getGroup().isDelimited() && (evt.getClickCount() == 1)) {
        // The first click of a double click arrives here with count 1 and starts the worker; the
        // second click arrives with count 2 and sets isDouble before the pause ends.
        isDouble = false;

        // Wait briefly so a double click can cancel the single-click position update
        SwingWorker worker = new SwingWorker() {
          public Object construct() {
              try {
                Thread.sleep(300L);
                if (!isDouble) {
                  panel.updatePositions(evt.getX());
                }
              }
              catch (Exception e) {
              }
              return null;
            }
          };

        worker.start();
      }
    }

    public void mousePressed(MouseEvent evt) {
      if ((panel.wizard == null) || (panel.wizard.getGroup() == null) ||
          panel.wizard.getGroup().isDelimited()) {
        return;
      }

      String row =
          GroupHelper.getLine(panel.wizard.getText(), panel.wizard.getGroup().getImportFrom());
      // pos[0] is the column that is checked against the group's positions list, and pos[1]
      // becomes the x coordinate of the stored Point.
      int[] pos = panel.evaluatePosition(row, evt.getX());

      // Only a press on a column that is already a position starts a drag; a press anywhere else
      // leaves pressedPos at -1.
      if (this.panel.wizard.getGroup().getPositionsList().contains(new Integer(pos[0]))) {
        pressedPos = pos[0];
      }
    }

    public void mouseReleased(MouseEvent evt) {
      if ((panel.wizard == null) || (panel.wizard.getGroup() == null) ||
          panel.wizard.getGroup().isDelimited()) {
        return;
      }

      String row =
          GroupHelper.getLine(panel.wizard.getText(), panel.wizard.getGroup().getImportFrom());
      int[] pos = panel.evaluatePosition(row, evt.getX());

      // A release on the same column as the press, or with no grabbed position, changes nothing.
      if ((pressedPos != -1) && (pos[0] != pressedPos)) {
        int result = 0;
        result =
            GroupHelper.evaluatePosition(panel.wizard.getGroup(), pos[0],
                                         pressedPos);

        if (result != GroupHelper.DO_NOTHING) {
          // Any result other than DO_NOTHING and MOVING still triggers a repaint, but the
          // positions map is left as it is here.
          if (result == GroupHelper.MOVING) {
            this.panel.positions.remove(new Integer(pressedPos));
            this.panel.positions.put(new Integer(pos[0]), new Point(pos[1], 0));
          }

          panel.repaint();
        }
      }

      pressedPos = -1;
    }
  }
