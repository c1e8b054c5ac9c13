/*
 * Forwards every action event from the property Overwrite button to the owning panel's
 * overwriteValue; the event object itself goes unused.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValueOverwriteListener implements ActionListener {
    final PropertyConflictPanel2 owner;

    ValueOverwriteListener(PropertyConflictPanel2 owner) {
        this.owner = owner;
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        owner.overwriteValue();
    }
}
