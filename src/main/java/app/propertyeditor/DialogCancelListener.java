/*
 * Cancels an EditValueDialog2 the same way CancelListener cancels EditValueDialog: it sets result
 * code 2 first and then closes the dialog.
 */
package app.propertyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that cancels the dialog
 *
 *
 */
class DialogCancelListener implements ActionListener {

    final EditValueDialog2 target;

    DialogCancelListener(EditValueDialog2 target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent a) {
        target.setResult(2);
        target.closeDialog();
    }
}
