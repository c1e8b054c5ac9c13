/*
 * Handles the OK button by running the dialog's name check, which closes the dialog only when the
 * name is valid.
 */
package app.newdiagram;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener implements ActionListener {
    final NewDiagramDialog dialog;

    OkActionListener(NewDiagramDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.confirm();
    }
}
