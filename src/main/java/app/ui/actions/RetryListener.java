/*
 * ActionListener for the Retry button built by AutoUpdate.showRetryPanel; each click calls
 * startUpdateThread with the stored product id, the dialog host and the same panel.
 */
package app.ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

final class RetryListener implements ActionListener {
  final String productId;
  final DialogHost dialogHost;
  final JPanel panel;

  RetryListener(String string, DialogHost dialogHost, JPanel jPanel) {
    productId = string;
    this.dialogHost = dialogHost;
    panel = jPanel;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    AutoUpdate.startUpdateThread(productId, dialogHost, panel);
  }
}
