package app.dock2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the dock to the right edge when the Right item is chosen.
 */
class DockRightActionListener
    implements ActionListener {
  final DockPopupMenu menu;
  DockRightActionListener(DockPopupMenu menu) {
    this.menu = menu;
  }
  /**
   * Invoked when an action occurs.
   *
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    menu.dock.setDockOn(DockController.RIGHT);
  }
}
