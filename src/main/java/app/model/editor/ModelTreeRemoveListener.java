/*
 * Forwards any action event to the owning tree panel's resetSelectedConflicts, ignoring the
 * event's contents.
 */
package app.model.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModelTreeRemoveListener implements ActionListener {
    final CheckinTreePanel owner;

    ModelTreeRemoveListener(CheckinTreePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.resetSelectedConflicts();
    }
}
