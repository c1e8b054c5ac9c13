package app.xmi.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles Close Button clicks
 */
class CloseButtonListener implements ActionListener {

    /** A reference to the owning dialog. */
    final ImportReportDialog owner;

    CloseButtonListener(ImportReportDialog report) {
        owner = report;
    }

    public void actionPerformed(ActionEvent e) {

        // Acts only when the event came from the owner's closeButton; events from any other source
        // are ignored.
        if (e.getSource().equals(owner.closeButton)) {
            owner.onClose();
        }

    }

}
