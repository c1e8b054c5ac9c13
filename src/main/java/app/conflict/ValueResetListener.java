/*
 * Forwards every action event from the property Reset button to the owning panel's resetValue; the
 * event object itself goes unused.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValueResetListener implements ActionListener {
    final PropertyConflictPanel2 owner;

    ValueResetListener(PropertyConflictPanel2 owner) {
        this.owner = owner;
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        owner.resetValue();
    }
}
