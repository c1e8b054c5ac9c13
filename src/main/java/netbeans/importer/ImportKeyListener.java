/*
 * Lets Enter in the folder editor confirm the dialog through okPressed, but only while the
 * dropdown is closed, so Enter in an open list stays with the combo.
 */
package netbeans.importer;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;

class ImportKeyListener implements KeyListener {
  ImportKeyListener(NetBeansImportDialog dlg) {
    this.dialog = dlg;
  }
  
  public void keyTyped(KeyEvent ev) {
  }

  public void keyPressed(KeyEvent ev) {
    if (ev.getKeyCode() == KeyEvent.VK_ENTER) {
      JComboBox fieldCombo = this.dialog.folderCombo;
      if (!fieldCombo.isPopupVisible())
        this.dialog.okPressed();
    }
  }

  public void keyReleased(KeyEvent ev) {
  }
  
  final NetBeansImportDialog dialog;
}
