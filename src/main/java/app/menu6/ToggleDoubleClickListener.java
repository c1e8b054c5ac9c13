/*
 * Calls the toggle button's performAction only on double clicks; single clicks go through its
 * action listener instead.
 */
package app.menu6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ToggleDoubleClickListener extends MouseAdapter {
  final ToggleButton owner;

  ToggleDoubleClickListener(ToggleButton owner) {
    super();
    this.owner = owner;
  }

  public void mouseClicked(MouseEvent e) {
    if (e.getClickCount() > 1) {
      owner.performAction();
    }
  }
}
