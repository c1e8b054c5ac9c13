/*
 * Routes the cancel action to WorkspaceSelector.cancel, which clears the chosen path, records a
 * cancel and closes the dialog.
 */
package app.workspace2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener{
    final WorkspaceSelector owner;

    CancelListener(WorkspaceSelector selector) {
        this.owner = selector;
    }

    public void actionPerformed(ActionEvent e) {
        owner.cancel();
    }
}
