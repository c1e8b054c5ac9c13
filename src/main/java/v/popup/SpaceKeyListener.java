package v.popup;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Lets Space on the stereotype table toggle the selected row's checkbox. No point is passed, so a
 * mixed-state row becomes checked. The event is consumed so the table's key bindings do not also
 * act on it.
 */
class SpaceKeyListener implements KeyListener {

  //~ Variables ------------------------------------------------------------------------------------------------------

  final StereotypePopupMenu owner;

  //~ Constructors ---------------------------------------------------------------------------------------------------

  SpaceKeyListener(StereotypePopupMenu owner) {
    this.owner = owner;
  }

  //~ Methods --------------------------------------------------------------------------------------------------------

  public void keyTyped(KeyEvent e) {
  }

  /**
   * Space selects/deselects a stereotype.
   */
  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_SPACE) {
      owner.toggleRow(null);
      e.consume();
    }
  }

  public void keyReleased(KeyEvent e) {
  }
}
