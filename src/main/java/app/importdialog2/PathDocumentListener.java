/*
 * Recomputes the Bizagi dialog's OK button state after every insertion, removal or attribute
 * change in the path editor's text, so OK tracks whether the typed path exists.
 */
package app.importdialog2;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PathDocumentListener implements DocumentListener {
   final BizagiImportDialog dialog;

   PathDocumentListener(BizagiImportDialog dialog) {
      this.dialog = dialog;
   }

   public void removeUpdate(DocumentEvent event) {
      this.dialog.updateOkEnabled();
   }

   public void insertUpdate(DocumentEvent event) {
      this.dialog.updateOkEnabled();
   }

   public void changedUpdate(DocumentEvent event) {
      this.dialog.updateOkEnabled();
   }
}
