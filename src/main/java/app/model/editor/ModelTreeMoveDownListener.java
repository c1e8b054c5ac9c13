/*
 * Forwards any action event to the owning tree panel's resetAllConflicts, ignoring the event's
 * contents.
 */
package app.model.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModelTreeMoveDownListener implements ActionListener {
    final CheckinTreePanel owner;

    ModelTreeMoveDownListener(CheckinTreePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.resetAllConflicts();
    }
}
