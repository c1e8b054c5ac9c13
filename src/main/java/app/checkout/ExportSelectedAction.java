package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Export selected revisions: exports the revisions selected in the history table.
 */
class ExportSelectedAction implements ActionListener {
  final RevisionHistoryPanel owner;

  ExportSelectedAction(RevisionHistoryPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.exportSelected();
  }
}
