/*
 * Menu action that copies the Auto-hide check box state onto the popup menu's dock, turning
 * auto-hide on when checked and off when cleared.
 */
package app.dock2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

class AutoHideActionListener
    implements ActionListener {
  final DockPopupMenu menu;
  AutoHideActionListener(DockPopupMenu menu) {
    this.menu = menu;
  }
  /**
   * Invoked when an action occurs.
   *
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    // The cast holds because DockPopupMenu attaches this listener only to its Auto-hide
    // JCheckBoxMenuItem.
    menu.dock.setAutoHide(((JCheckBoxMenuItem) e.getSource()).isSelected());
  }
}
