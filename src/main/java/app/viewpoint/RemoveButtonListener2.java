/*
 * Passes a click on the Remove button to removeSelected, which asks for confirmation before
 * removing any viewpoints.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveButtonListener2 implements ActionListener {
    final ViewpointPanel2 owner;

    RemoveButtonListener2(ViewpointPanel2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.removeSelected();
    }
}
