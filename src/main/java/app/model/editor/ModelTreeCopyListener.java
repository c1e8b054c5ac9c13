/*
 * Forwards any action event to the owning tree panel's overwriteSelectedConflicts, ignoring the
 * event's contents.
 */
package app.model.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModelTreeCopyListener implements ActionListener {
    final CheckinTreePanel owner;

    ModelTreeCopyListener(CheckinTreePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.overwriteSelectedConflicts();
    }
}
