/*
 * Passes a click on the Add button to the panel's showPredefined, which lists unused predefined
 * viewpoints or creates a new one.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddButtonListener2 implements ActionListener {
    final ViewpointPanel2 owner;

    AddButtonListener2(ViewpointPanel2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.showPredefined();
    }
}
