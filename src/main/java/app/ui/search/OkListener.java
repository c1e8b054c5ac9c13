/*
 * Handles the OK button by passing result code 0 to closeWithResult, then calling closeDialog;
 * Cancel passes 2 instead.
 */
package app.ui.search;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener
{
  final SearchMainClassDialog dialog;

  OkListener(SearchMainClassDialog dialog)
  {
    this.dialog = dialog;
  }
    public void actionPerformed(ActionEvent e) {
      dialog.closeWithResult(0);
      dialog.closeDialog();
    }
}
