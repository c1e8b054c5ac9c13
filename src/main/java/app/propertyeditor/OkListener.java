/*
 * Accepts the Edit Value dialog: it stores result code 0, which is told apart from
 * CancelListener's 2, and then closes the dialog.
 */
package app.propertyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that accepts "Edit Value" dialog
 *
 *
 */
class OkListener implements ActionListener {

    final EditValueDialog dialog;

    OkListener(EditValueDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent a) {
        dialog.setResult(0);
        dialog.closeDialog();
    }
}
