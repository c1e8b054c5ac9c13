/*
 * Cancels the Edit Value dialog: it stores result code 2, which callers tell apart from
 * OkListener's 0, and then closes the dialog.
 */
package app.propertyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that cancels "Edit Value" dialog
 *
 *
 */
class CancelListener implements ActionListener {

    final EditValueDialog dialog;

    CancelListener(EditValueDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent a) {
        dialog.setResult(2);
        dialog.closeDialog();
    }
}
