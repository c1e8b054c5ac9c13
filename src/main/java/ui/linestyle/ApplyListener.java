/*
 * Button handler that commits the dialog's pending edits to the original style list without
 * closing the dialog.
 */
package ui.linestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyListener implements ActionListener {

    final LineStyleDialog dialog;
    ApplyListener(LineStyleDialog dialog) { this.dialog = dialog; }
    @Override public void actionPerformed(ActionEvent e) { dialog.apply(); }
}
