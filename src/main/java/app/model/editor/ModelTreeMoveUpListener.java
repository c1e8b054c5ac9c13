/*
 * Forwards any action event to the owning tree panel's revertAllConflicts, ignoring the event's
 * contents.
 */
package app.model.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModelTreeMoveUpListener implements ActionListener {
    final CheckinTreePanel owner;

    ModelTreeMoveUpListener(CheckinTreePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.revertAllConflicts();
    }
}
