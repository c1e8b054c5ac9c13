/*
 * Key handler for the XPDL path editor that reacts only to key presses, routing Enter into the
 * dialog's onOk, which closes the dialog only when the chosen file exists.
 */
package app.importdialog2;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class XpdlPathKeyListener implements KeyListener {
   final XpdlImportDialog dialog;

   XpdlPathKeyListener(XpdlImportDialog dialog) {
      this.dialog = dialog;
   }

   public void keyTyped(KeyEvent event) {
   }

   public void keyPressed(KeyEvent event) {
      // Enter confirms the dialog unless the path list is open
      if(event.getKeyCode() == KeyEvent.VK_ENTER && !this.dialog.pathCombo.isPopupVisible()) {
         this.dialog.onOk();
      }

   }

   public void keyReleased(KeyEvent event) {
   }
}
