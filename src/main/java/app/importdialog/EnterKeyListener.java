/*
 * Treats Enter in the path field as pressing OK.
 */
package app.importdialog;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class EnterKeyListener implements KeyListener {
  EnterKeyListener(ImportDialog owner) {
    super();
    this.dialog = owner;
  }

  final ImportDialog dialog;

  public void keyTyped(KeyEvent e) {
  }

  public void keyPressed(KeyEvent e) {
    int key = e.getKeyCode();
    // While the combo list is open, Enter is left to the list instead of confirming the dialog.
    if (key == KeyEvent.VK_ENTER && !dialog.pathBox.isPopupVisible()) {
      dialog.onOk();
    }
  }

  public void keyReleased(KeyEvent e) {
  }

}
