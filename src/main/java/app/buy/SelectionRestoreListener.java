/*
 * On mouse release, copies this table's selection to the linked parent table by key, after first
 * clearing the parent's selection.
 */
package app.buy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SelectionRestoreListener extends MouseAdapter {
    final HistoryTreeTable owner;

    SelectionRestoreListener(HistoryTreeTable owner) {
        this.owner = owner;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (owner.busy) return; // skip while the linked table is updating this one
        // The parent is marked busy, and reset in finally, so its own listeners do not act while
        // it changes. A null key array leaves the parent with nothing selected.
        owner.parent.setBusy(true);
        try {
            owner.parent.clearSelection();
            String[] selNames = owner.getSelectedKeys();
            if (selNames != null) {
                owner.parent.selectKeys(selNames);
            }
        }
        finally {
            owner.parent.setBusy(false);
        }
    }
}
