/*
 * Re-checks whether OK may be enabled after every insertion, removal or attribute change in the
 * path field's text, so the button follows what the user types.
 */
package app.importdialog;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class FileNameDocumentListener implements DocumentListener {
  final ImportDialog dialog;

  FileNameDocumentListener(ImportDialog owner) {
    super();
    this.dialog = owner;
  }

  public void removeUpdate(DocumentEvent e) {
    dialog.updateOkEnabled();
  }

  public void insertUpdate(DocumentEvent e) {
    dialog.updateOkEnabled();
  }

  public void changedUpdate(DocumentEvent e) {
    dialog.updateOkEnabled();
  }

}
