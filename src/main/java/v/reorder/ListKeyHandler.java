/*
 * Key listener on a list reorder panel's list; it asks the panel's canMoveUp or canMoveDown first
 * and only then shifts the selection by one step.
 */
package v.reorder;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ListKeyHandler extends KeyAdapter {

  final ListReorderPanel panel;

  ListKeyHandler(ListReorderPanel panel) {
    this.panel = panel;
  }

  // Alt+Up and Alt+Down move the selected items
  @Override
  public void keyPressed(KeyEvent e) {
    if (e.isAltDown()) {
      if (e.getKeyCode() == KeyEvent.VK_UP) {
        if (this.panel.canMoveUp()) {
          this.panel.moveSelection(-1);
        }
      } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
        if (this.panel.canMoveDown()) {
          this.panel.moveSelection(1);
        }
      }
    }
  }
}
