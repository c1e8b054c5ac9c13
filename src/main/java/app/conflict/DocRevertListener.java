/*
 * Forwards every action event from the documentation Revert button to the owning panel's
 * revertDoc; the event object itself goes unused.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DocRevertListener implements ActionListener {
    final ConflictPanel2 owner;

    DocRevertListener(ConflictPanel2 owner) {
        this.owner = owner;
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        owner.revertDoc();
    }
}
