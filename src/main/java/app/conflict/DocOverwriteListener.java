/*
 * Forwards every action event from the documentation Overwrite button to the owning panel's
 * overwriteDoc; the event object itself goes unused.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DocOverwriteListener implements ActionListener {
    final ConflictPanel2 owner;

    DocOverwriteListener(ConflictPanel2 owner) {
        this.owner = owner;
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        owner.overwriteDoc();
    }
}
