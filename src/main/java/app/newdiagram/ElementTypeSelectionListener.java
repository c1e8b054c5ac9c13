package app.newdiagram;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Regenerates the suggested name on every type selection change; generateName does nothing once
 * setNameText has turned auto-naming off.
 */
class ElementTypeSelectionListener implements ListSelectionListener {
    final NewElementDialog owner;

    ElementTypeSelectionListener(NewElementDialog owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent e) {
        owner.generateName();
    }
}
