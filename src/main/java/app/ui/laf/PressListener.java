/*
 * Mouse adapter that passes BUTTON3 presses, with the pressed component, to its MouseHandler's
 * dispatchPopup and ignores all other buttons.
 */
package app.ui.laf;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressListener extends MouseAdapter {
  final MouseHandler owner;

  PressListener(final MouseHandler owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void mousePressed(final MouseEvent e) {
    if (e.getButton() == MouseEvent.BUTTON3) {
      owner.dispatchPopup(e, e.getComponent());
    }
  }
}
