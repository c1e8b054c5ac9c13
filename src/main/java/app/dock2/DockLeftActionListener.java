package app.dock2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the dock to the left edge when the Left item is chosen.
 */
class DockLeftActionListener
    implements ActionListener {
  final DockPopupMenu menu;
  DockLeftActionListener(DockPopupMenu menu) {
    this.menu = menu;
  }
  /**
   * Invoked when an action occurs.
   *
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    menu.dock.setDockOn(DockController.LEFT);
  }
}
