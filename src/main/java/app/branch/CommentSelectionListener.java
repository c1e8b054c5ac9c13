/*
 * Reacts to row selection in the revision table by showing one revision's description, or by
 * enabling the owner panel's revert button for exactly two rows.
 */
package app.branch;

import javax.swing.JTextArea;

import app.checkin.serial.CheckinLog;

/**
 * Update the comment area when a single revision is selected.
 * Enable the revert button only when two revisions are selected.
 */
class CommentSelectionListener implements RevisionSelectionHandler {
    final JTextArea textArea;
    final RevisionHistoryPanel owner;

    CommentSelectionListener(RevisionHistoryPanel panel, JTextArea area) {
        owner = panel;
        textArea = area;
    }

    public void onSelectionChanged(RevisionTableModel3 model, int[] rows) {
        // Reset on every change, so any row count other than two leaves revert disabled.
        owner.revertButton.setEnabled(false);

        // For a null array, no rows, or three and more rows, the comment text is left as it was.
        if (rows != null) {
            if (rows.length == 1) {
                int row = rows[0];
                // Guards against a stale row index outside the current model; such a row clears
                // the text.
                if (model.getRowCount() > row && row > -1) {
                    CheckinLog revision = model.getRevision(row);
                    if (revision != null && revision.getDescription() != null) {
                        textArea.setText(revision.getDescription());
                    }
                    else {
                        textArea.setText("");
                    }
                }
                else {
                    textArea.setText("");
                }
            }
            else if (rows.length == 2) {
                owner.revertButton.setEnabled(true);
            }
        }
    }
}
