/*
 * Sends every change to the folder editor's document, whether an insertion, a removal or an
 * attribute change, to updateButtonState, so the OK button follows the typed path.
 */
package netbeans.importer;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ImportDocumentListener implements DocumentListener {
  ImportDocumentListener(NetBeansImportDialog dlg) {
    this.dialog = dlg;
  }

  public void removeUpdate(DocumentEvent ev) {
    this.dialog.updateButtonState();
  }

  public void insertUpdate(DocumentEvent ev) {
    this.dialog.updateButtonState();
  }

  public void changedUpdate(DocumentEvent ev) {
    this.dialog.updateButtonState();
  }
  
  final NetBeansImportDialog dialog;
}
