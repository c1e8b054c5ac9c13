/*
 * Forwards a Cancel click to the dialog's cancel handling, first showing a translated
 * "Canceling..." message.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.i18n.LanguageManager;

class CancelButtonListener2 implements ActionListener {
  final ProgressDialog dialog;

  CancelButtonListener2(ProgressDialog dialog) {
    this.dialog = dialog;
  } // CancelButtonListener

  public void actionPerformed(ActionEvent e) {
    // Acts only while the Cancel button exists and is visible, so a hidden button does nothing.
    if (dialog.getCancelButton() != null && dialog.getCancelButton().isVisible()) {
      dialog.setMessage(LanguageManager.getInstance().translate(
          "Canceling..."));
      dialog.onCancel();
    }
  } // actionPerformed
}
