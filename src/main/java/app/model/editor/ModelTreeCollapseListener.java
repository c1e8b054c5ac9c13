/*
 * Forwards any action event to the owning tree panel's overwriteAllConflicts, ignoring the event's
 * contents.
 */
package app.model.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModelTreeCollapseListener implements ActionListener {
    final CheckinTreePanel owner;

    ModelTreeCollapseListener(CheckinTreePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.overwriteAllConflicts();
    }
}
