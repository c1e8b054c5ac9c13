/*
 * When the history tree table loses focus, any cell edit in progress is stopped, so an open editor
 * does not stay active after focus moves elsewhere.
 */
package app.buy;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class EditStopFocusListener implements FocusListener {
    final HistoryTreeTable owner;

    EditStopFocusListener(HistoryTreeTable owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
        if (owner.treeTable.isEditing()) {
            owner.treeTable.getCellEditor().stopCellEditing();
        }
    }
}
