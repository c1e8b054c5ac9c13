/*
 * Forwards every action event from the property Revert button to the owning panel's revertValue;
 * the event object itself goes unused.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValueRevertListener implements ActionListener {
    final PropertyConflictPanel2 owner;

    ValueRevertListener(PropertyConflictPanel2 owner) {
        this.owner = owner;
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        owner.revertValue();
    }
}
