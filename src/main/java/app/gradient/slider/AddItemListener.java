/*
 * Adds a white stop to the slider when the popup menu's Add item is chosen.
 */
package app.gradient.slider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddItemListener implements ActionListener {
    final StopPopupMenu owner;

    AddItemListener(StopPopupMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ae) {
        owner.owner.addStop();
    }
}
