/*
 * Handles the New button shown beside the predefined list by calling cloneViewpoint with null,
 * which creates a viewpoint with a free default name.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.Viewpoint2;

class NewButtonListener implements ActionListener {
    final ViewpointPanel2 owner;

    NewButtonListener(ViewpointPanel2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.cloneViewpoint((Viewpoint2)null);
    }
}
