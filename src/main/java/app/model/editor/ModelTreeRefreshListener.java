/*
 * Forwards any action event to the owning tree panel's selectPreviousConflict, ignoring the
 * event's contents.
 */
package app.model.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModelTreeRefreshListener implements ActionListener {
    final CheckinTreePanel owner;

    ModelTreeRefreshListener(CheckinTreePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.selectPreviousConflict();
    }
}
