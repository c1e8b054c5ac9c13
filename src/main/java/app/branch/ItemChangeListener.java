/*
 * Calls the panel's onFilterChanged on every item state change, both selections and deselections,
 * without inspecting the event.
 */
package app.branch;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener implements ItemListener {

    final RevisionHistoryPanel dialog;

    ItemChangeListener(RevisionHistoryPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        dialog.onFilterChanged();
    }

}
