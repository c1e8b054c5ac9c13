/*
 * Handles Cancel in the save-perspective dialog: sets result code 2 and closes without copying any
 * field back into the perspective.
 */
package app.die;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveCancelListener implements ActionListener {

    final SavePerspectiveDialog owner;

     SaveCancelListener(SavePerspectiveDialog savePerspectiveDialog) {
        owner = savePerspectiveDialog;
    }

    public void actionPerformed(ActionEvent e) {
        owner.setResult(2);
        owner.closeDialog();
    }
}
