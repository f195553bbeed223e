/*
 * Component listener that forwards each componentShown event to its CC_Progress's
 * this_componentShown method.
 */
package com.jalmedex.capestudio.xsltmapper.gui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class CCProgressClosure extends ComponentAdapter {
  CCProgressClosure(CC_Progress adaptee) {
    this.progress = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    progress.this_componentShown(e);
  }
  private final CC_Progress progress;
}
