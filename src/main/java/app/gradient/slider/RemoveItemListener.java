package app.gradient.slider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes the selected stop for the popup's Remove item; the slider refuses when none is selected
 * or only two remain.
 */
class RemoveItemListener implements ActionListener {
    final StopPopupMenu owner;

    RemoveItemListener(StopPopupMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ae) {
        owner.owner.removeSelected();
    }
}
