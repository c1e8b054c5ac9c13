package ui.panes;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import com.jidesoft.docking.DockableFrame;

import ui.model.ToolItem2;

/**
 * Closes the pane that holds the keyboard focus, as its own close button does.
 */
class ClosePanelListener extends ToolItem2 {
  final PaneFactory factory;

  ClosePanelListener(PaneFactory factory) {
    this.factory = factory;
  }

  public void activate() {
    Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    DockableFrame frame = focused == null ? null
        : (DockableFrame) SwingUtilities.getAncestorOfClass(DockableFrame.class, focused);
    if (frame != null) {
      frame.getCloseAction().actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, "close"));
    }
  }

  public boolean isEnabled() {
    return true;
  }
}
