/*
 * Runs duplicateSelected for the popup's Duplicate item, adding a stop with the selected color at
 * or near its position.
 */
package app.gradient.slider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DuplicateItemListener implements ActionListener {
    final StopPopupMenu owner;

    DuplicateItemListener(StopPopupMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ae) {
        owner.owner.duplicateSelected();
    }
}
