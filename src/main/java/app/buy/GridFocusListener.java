package app.buy;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * When the grid's table loses focus, any cell edit in progress is committed, so a typed value is
 * not left pending in the editor. Gaining focus does nothing.
 */
class GridFocusListener implements FocusListener {
    final AbstractElementGrid owner;

    GridFocusListener(final AbstractElementGrid abstractElementGrid) {
        super();
        this.owner = abstractElementGrid;
    }

    public void focusLost(final FocusEvent focusEvent) {
        if (owner.table.isEditing()) {
            owner.table.getCellEditor().stopCellEditing();
        }
    }

    public void focusGained(final FocusEvent focusEvent) {
    }
}
