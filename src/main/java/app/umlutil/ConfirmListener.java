/*
 * OK handler for the memory dialog: writes true into the one-element array shared with
 * showMemoryDialog, then hides the modal dialog so its blocked setVisible(true) returns.
 */
package app.umlutil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class ConfirmListener implements ActionListener {

    final boolean result[];

    final JDialog dialog;

    ConfirmListener(boolean[] result, JDialog dialog) {
        this.result = result;
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        result[0] = true;
        dialog.setVisible(false);
    }
}
