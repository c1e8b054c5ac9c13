/*
 * Handles the Cancel button by passing result code 2 to the dialog's closeWithResult, then calling
 * closeDialog.
 */
package app.ui.search;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener
{
  final SearchMainClassDialog dialog;

  CancelListener(SearchMainClassDialog dialog)
  {
    this.dialog = dialog;
  }
    public void actionPerformed(ActionEvent e) {
      dialog.closeWithResult(2);
      dialog.closeDialog();
    }
}
