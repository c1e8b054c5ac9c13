/*
 * Opens the color dialog for the selected stop from the popup's Edit item; without a selection
 * nothing happens.
 */
package app.gradient.slider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditItemListener implements ActionListener {
    final StopPopupMenu owner;

    EditItemListener(StopPopupMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ae) {
        owner.owner.editSelected();
    }
}
