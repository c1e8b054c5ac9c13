/*
 * Forwards every action event from the name Reset button to the owning panel's resetName; the
 * event object itself goes unused.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NameResetListener implements ActionListener {
    final ConflictPanel2 owner;

    NameResetListener(ConflictPanel2 owner) {
        this.owner = owner;
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        owner.resetName();
    }
}
