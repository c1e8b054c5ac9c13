/*
 * Opens the owning panel's export popup menu, anchored below that panel's export button, when the
 * button is clicked.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportButtonListener implements ActionListener {
  final RevisionHistoryPanel owner;

  ExportButtonListener(RevisionHistoryPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.showExportMenu( owner.exportButton );
    
  }
}
