/*
 * Handles OK in the save-perspective dialog: copies the panel's fields into the perspective, then
 * sets result 0 and closes the dialog.
 */
package app.die;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveOkListener implements ActionListener {

    final SavePerspectiveDialog owner;

    SaveOkListener(SavePerspectiveDialog dialog) {

        owner = dialog;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.panel.savePerspective();
        owner.setResult(0);
        owner.closeDialog();
    }
}
