/*
 * Button handler that calls the dialog's ok, so pending edits are committed first and then the
 * dialog is closed.
 */
package ui.linestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {

    final LineStyleDialog dialog;
    CancelListener(LineStyleDialog dialog) { this.dialog = dialog; }
    @Override public void actionPerformed(ActionEvent e) { dialog.ok(); }
}
