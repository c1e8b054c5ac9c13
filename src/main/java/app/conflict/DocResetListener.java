/*
 * Forwards every action event from the documentation Reset button to the owning panel's resetDoc;
 * the event object itself goes unused.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DocResetListener implements ActionListener {
    final ConflictPanel2 owner;

    DocResetListener(ConflictPanel2 owner) {
        this.owner = owner;
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        owner.resetDoc();
    }
}
