/*
 * Forwards any action event to the owning tree panel's selectNextConflict, ignoring the event's
 * contents.
 */
package app.model.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModelTreeNewListener implements ActionListener {
    final CheckinTreePanel owner;

    ModelTreeNewListener(CheckinTreePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.selectNextConflict();
    }
}
