/*
 * Forwards any action event to the owning tree panel's revertSelectedConflicts, ignoring the
 * event's contents.
 */
package app.model.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModelTreePasteListener implements ActionListener {
    final CheckinTreePanel owner;

    ModelTreePasteListener(CheckinTreePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.revertSelectedConflicts();
    }
}
