/*
 * Button handler that calls the dialog's cancel, which closes it without committing pending edits.
 */
package ui.linestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetListener implements ActionListener {

    final LineStyleDialog dialog;
    ResetListener(LineStyleDialog dialog) { this.dialog = dialog; }
    @Override public void actionPerformed(ActionEvent e) { dialog.cancel(); }
}
