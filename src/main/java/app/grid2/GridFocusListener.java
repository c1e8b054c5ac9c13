package app.grid2;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import app.panel.ContainerPanel;

/**
 * Focus listener for a column grid; gaining focus activates its layout, losing focus may clear the
 * selection unless suppressed.
 */
class GridFocusListener
    implements FocusListener {

    private boolean isSuppressed;
    final ColumnListPanel grid;

    GridFocusListener(ColumnListPanel column) {
        this.grid = column;
    }

    /**
     * Sets whether losing focus keeps the current selection.
     * @param suppressed boolean
     */
    public void setSuppressed(boolean suppressed) {
        isSuppressed = suppressed;
    }

    /**
     * @return whether losing focus keeps the current selection
     */
    public boolean isSuppressed() {
        return isSuppressed;
    }

    public void focusGained(FocusEvent fe) {
        grid.columnLayout.activate();
        grid.repaint();
    }

    public void focusLost(FocusEvent fe) {
        Component c;
        // Focus moving into a container panel leaves the selection untouched
        for (c = fe.getOppositeComponent(); c != null; ) {
            if (c instanceof ContainerPanel) {
                return;
            }
            c = c.getParent();
        }

        // Focus moving to any other component clears the selection unless suppressed.
        c = fe.getOppositeComponent();
        if ( (c != null) && !isSuppressed()) {
            grid.columnLayout.clearSelection();
            grid.selectionState = 1;
            grid.repaint();
            grid.fireSelectionChanged();
        }

        // A temporary focus loss, such as a popup or window switch, skips the check below for
        // another grid view.
        if (fe.isTemporary()) {
            return;
        }
        else {
            // Another grid view of the same class taking focus clears this grid's selection, so
            // only one grid shows a selection.
            if ( (c != null) &&
                (c.getClass().equals(grid.view.getClass())) &&
                (c != grid.view)) {
                grid.columnLayout.clearSelection();
                grid.selectionState = 1;
                grid.repaint();
            }
        }
    }
}
