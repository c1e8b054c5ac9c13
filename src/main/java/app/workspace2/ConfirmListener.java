/*
 * Routes the confirm action to WorkspaceSelector.confirm, which takes the typed path, records OK
 * and closes the dialog.
 */
package app.workspace2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmListener implements ActionListener{
    final WorkspaceSelector owner;

    ConfirmListener(WorkspaceSelector selector) {
        this.owner = selector;
    }

    public void actionPerformed(ActionEvent e) {
        owner.confirm();
    }
}
