/*
 * Forwards every action event from the name Overwrite button to the owning panel's overwriteName;
 * the event object itself goes unused.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NameOverwriteListener implements ActionListener {
    final ConflictPanel2 owner;

    NameOverwriteListener(ConflictPanel2 owner) {
        this.owner = owner;
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        owner.overwriteName();
    }
}
