/*
 * When the editable table's grid loses focus, commits the cell edit in progress; gaining focus
 * does nothing.
 */
package app.buy;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class EditorFocusListener implements FocusListener {
    final SelectableTreeTable owner;

    EditorFocusListener(SelectableTreeTable owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
        // Checked first because the grid has a cell editor only while a cell is being edited.
        if (owner.grid.isEditing())
            owner.grid.getCellEditor().stopCellEditing();

    }
}
