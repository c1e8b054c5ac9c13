/*
 * Forwards a button action to ImportSelectionDialog.cancel, which sets result code 2 and closes
 * the dialog.
 */
package app.tree3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener {
    final ImportSelectionDialog dialog;
	CancelButtonListener(ImportSelectionDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.cancel();
    }
}
