/*
 * Tracks which item the pointer hovers over and repaints only when that item changes, so moving
 * within one item, or across empty space, causes no repaint.
 */
package app.grid2;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import v.erdview.VirtualComponent;

class GridMouseMoveHandler
    extends MouseMotionAdapter {
    final ColumnListPanel grid;

    GridMouseMoveHandler(ColumnListPanel panel) {
        this.grid = panel;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        Point gridPos = e.getPoint();
        VirtualComponent item = grid.getItemAt(gridPos);
        if (grid.columnLayout.getHoverItem() != item) {
            grid.columnLayout.setHoverItem(item);
            grid.repaint();
        }
    }
}
