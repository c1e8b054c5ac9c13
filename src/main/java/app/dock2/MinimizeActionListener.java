package app.dock2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The cast holds because the menu adds this item only for a MinimizableDock.
 */
class MinimizeActionListener
    implements ActionListener {
  final DockPopupMenu menu;
  MinimizeActionListener(DockPopupMenu menu) {
    this.menu = menu;
  }

  /**
   * Invoked when an action occurs.
   *
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    ((MinimizableDock) menu.dock).setMinimized(true);
  }
}
