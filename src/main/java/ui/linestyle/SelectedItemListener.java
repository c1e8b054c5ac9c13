/*
 * Forwards item changes from the editor to the controller as an edit, reacting only to SELECTED
 * events and ignoring DESELECTED ones.
 */
package ui.linestyle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SelectedItemListener implements ItemListener {

    final LineStyleDialog dialog;
    SelectedItemListener(LineStyleDialog dialog) { this.dialog = dialog; }
    @Override public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) dialog.controller.onStyleEdited();
    }
}
