/*
 * Menu action that copies the Resizable check box state onto the popup menu's dock through
 * setResizable2.
 */
package app.dock2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

class ResizableActionListener
    implements ActionListener {
  final DockPopupMenu menu;
  ResizableActionListener(DockPopupMenu menu) {
    this.menu = menu;
  }
  /**
   * Invoked when an action occurs.
   *
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    // The cast holds because DockPopupMenu attaches this listener only to its Resizable
    // JCheckBoxMenuItem.
    menu.dock.setResizable2(((JCheckBoxMenuItem) e.getSource()).isSelected());
  }
}
