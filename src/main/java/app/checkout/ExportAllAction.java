package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Export all revisions: exports every revision of the project in the repository.
 */
class ExportAllAction implements ActionListener {
  final RevisionHistoryPanel owner;

  ExportAllAction(RevisionHistoryPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.exportAll();
  }
}
