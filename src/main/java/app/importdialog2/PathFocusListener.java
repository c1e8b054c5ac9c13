/*
 * Closes the path combo's drop-down list whenever its text editor loses focus; gaining focus does
 * nothing.
 */
package app.importdialog2;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class PathFocusListener implements FocusListener {
   final BizagiImportDialog dialog;

   PathFocusListener(BizagiImportDialog dialog) {
      this.dialog = dialog;
   }

   public void focusGained(FocusEvent event) {
   }

   public void focusLost(FocusEvent event) {
      this.dialog.pathCombo.hidePopup();
   }
}
