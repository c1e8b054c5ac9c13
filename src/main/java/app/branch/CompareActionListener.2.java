package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Compares the selected revisions.
 */
class CompareActionListener implements ActionListener {

    final RevisionHistoryPanel dialog;

    CompareActionListener(RevisionHistoryPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.compareSelected();
    }

}
