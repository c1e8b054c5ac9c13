/*
 * Opens the editor on the item under a left double click while the grid is editable. Single
 * presses still go through the selection handling inherited from GridMouseHandler.
 */
package app.grid2;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import v.erdview.VirtualComponent;

class GridDoubleClickHandler
    extends GridMouseHandler {
    final ColumnListPanel grid2;

    GridDoubleClickHandler(ColumnListPanel panel) {
        super(panel);
        this.grid2 = panel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // A click count above 1 also accepts triple and longer clicks.
        if (SwingUtilities.isLeftMouseButton(e) && (e.getClickCount() > 1)) {
            if (grid2.isEditable()) {
                VirtualComponent item = grid2.getItemAt(e.getPoint());
                grid2.editItem(item, false, false);
            }
        }
    }
}
