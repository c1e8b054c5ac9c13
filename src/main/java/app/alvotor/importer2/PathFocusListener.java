/*
 * Closes the path box's drop-down list whenever its text field loses focus, so the list does not
 * stay open after the user moves elsewhere.
 */
package app.alvotor.importer2;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class PathFocusListener implements FocusListener {
   final AlvotorImportDialog dialog;

   PathFocusListener(AlvotorImportDialog dialog) {
      this.dialog = dialog;
   }

   public void focusGained(FocusEvent e) {
   }
   
   public void focusLost(FocusEvent e) {
      this.dialog.pathBox.hidePopup();
   }
}
