/*
 * Forwards every action event from the name Revert button to the owning panel's revertName; the
 * event object itself goes unused.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NameRevertListener implements ActionListener {
    final ConflictPanel2 owner;

    NameRevertListener(ConflictPanel2 owner) {
        this.owner = owner;
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        owner.revertName();
    }
}
