/*
 * Submits the dialog when Enter is pressed in the path field with the drop-down closed; while the
 * list is open, Enter is left to the combo box for picking an item.
 */
package app.alvotor.importer2;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class PathKeyListener implements KeyListener {
   final AlvotorImportDialog dialog;

   PathKeyListener(AlvotorImportDialog dialog) {
      this.dialog = dialog;
   }

   public void keyTyped(KeyEvent e) {
   }
   
   public void keyPressed(KeyEvent e) {
      if(e.getKeyCode() == KeyEvent.VK_ENTER && !this.dialog.pathBox.isPopupVisible()) {
         this.dialog.onOk();
      }
   }
   
   public void keyReleased(KeyEvent e) {
   }
}
