/*
 * Forwards a button action to ImportSelectionDialog.confirm, which sets result code 0 and closes
 * the dialog.
 */
package app.tree3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener implements ActionListener {
    final ImportSelectionDialog dialog;

	OkButtonListener(ImportSelectionDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.confirm();
    }
}
