/*
 * Handles the Done button. It first commits any table cell still being edited, so that the value
 * counts, and then clones the chosen predefined viewpoints.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DoneButtonListener implements ActionListener {
    final ViewpointPanel2 owner;

    DoneButtonListener(ViewpointPanel2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.stopEditing();
        owner.commitPredefined();
    }
}
