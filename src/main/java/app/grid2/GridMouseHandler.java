/*
 * Turns mouse presses and releases on the grid into item selection, context menus and forwarding
 * to the underlying view. A press on an item selects it, passing a second flag when Ctrl (or Meta
 * on Mac) is held, and records the item as the anchor for later shift-click range selection. A
 * press on an item that is already selected is deferred through grid.dropItem and applied on
 * release. A press on empty space is forwarded to the view and installs a GridDragHandler, which
 * carries drags to the view until the matching release forwards itself and removes the handler.
 */
package app.grid2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

import v.erdview.VirtualComponent;
import app.input.MouseTracker;
import app.util.PlatformInfo;

class GridMouseHandler
    extends MouseAdapter {

    final ColumnListPanel grid;
    /**
     * Forwards drag events to the view while a press on empty space is active.
     */
    private MouseMotionListener dragListener;
    /**
     * Index of the item that anchors a shift-range selection, or -1.
     */
    private int anchorIndex = -1;

    GridMouseHandler(ColumnListPanel column) {
        this.grid = column;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        MouseTracker.onPressed(e);

        if (handlePopupTrigger(e)) {
            return;
        }
        else if (!SwingUtilities.isLeftMouseButton(e)) {
            return;
        }
        /** Shift-click extends the selection from the anchor item */
        else if (e.isShiftDown() && (anchorIndex != -1)) {
            // Every item from the lower index to the higher is selected, the anchor included, and
            // the anchor itself does not move. For example, anchor 5 and a click on item 2 select
            // items 2, 3, 4 and 5, leaving the anchor at 5.
            VirtualComponent currentItem = grid.getItemAt(e.getPoint());
            if (currentItem != null) {
                int index = grid.columnLayout.indexOf(currentItem);
                if (index != anchorIndex) {
                    int first, last;
                    if (index < anchorIndex) {
                        first = index;
                        last = anchorIndex;
                    } else {
                        first = anchorIndex;
                        last = index;
                    }

                    for (int i = first; i <= last; i++) {
                        VirtualComponent item = grid.columnLayout.getItem(i);
                        grid.setItemSelected(item, true);
                    }

                    grid.fireSelectionChanged();
                }
            } else {
                // Shift-clicking empty space passes null to selectItem and forgets the anchor.
                grid.selectItem(null, false);
                anchorIndex = -1;
                grid.fireSelectionChanged();
            }
        } else {
            VirtualComponent item = grid.getItemAt(e.getPoint());
            // The flag decides whether a selection event fires. With no anchor, only a press on an
            // item fires it, so a first press on empty space fires nothing; with an anchor, any
            // press fires it.
            boolean selected = (anchorIndex == -1) ? item != null : true;
            grid.dropItem = null;
            /** A press on an already selected item is resolved on release */
            if (item != null) {
                if (item.isSelected()) {
                    VirtualComponent[] items = grid.columnLayout.getSelectedItems(false);
                    if (items != null && items.length > 0) {
                        grid.dropItem = item;
                    }
                }
            }
            else {
                /** A press on empty space goes to the view */
                grid.view.dispatchEvent( SwingUtilities.
                    convertMouseEvent(grid, e, grid.view));
                // The listener is kept in dragListener so that mouseReleased can tell the press
                // started on empty space and can remove the listener.
                grid.addMouseMotionListener(dragListener = new GridDragHandler(
                    this));
            }

            // dropItem is still null unless the press hit an already selected item, so only those
            // presses defer their selection to the release.
            if (grid.dropItem == null) {
                grid.selectItem(item, (!PlatformInfo.isMac() && e.isControlDown()) ||
                                (PlatformInfo.isMac() && e.isMetaDown()));

                if (item != null) {
                    anchorIndex = grid.columnLayout.indexOf(item);
                } else {
                    anchorIndex = -1;
                }
            }

            if (selected) {
                grid.fireSelectionChanged();
            }
        }

        // Focus is requested on every press that gets this far; popup triggers and non-left
        // presses returned earlier.
        grid.requestFocus();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        MouseTracker.onReleased(e);

        // A null drag listener means the press did not start on empty space. Any deferred item is
        // selected now, using the same modifier rule as a press, and becomes the anchor.
        if (dragListener == null) {
            if (grid.dropItem != null) {
                grid.selectItem(grid.dropItem,
                                (!PlatformInfo.isMac() && e.isControlDown()) ||
                                (PlatformInfo.isMac() &&
                                 e.isMetaDown()));
                anchorIndex = grid.columnLayout.indexOf(grid.dropItem);
                grid.dropItem = null;
            }
            // The popup trigger is checked again on release because some platforms report it on
            // release rather than on press.
            handlePopupTrigger(e);
        }
        else {
            grid.view.dispatchEvent( SwingUtilities.
                                    convertMouseEvent(grid, e, grid.view));
            grid.removeMouseMotionListener(dragListener);
            dragListener = null;
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        grid.clearItemSelection();
    }

    private boolean handlePopupTrigger(MouseEvent e) {
        boolean consumed = false;
        // The overlay, when present, is hidden before the menu opens, and the menu is told whether
        // Shift or Ctrl was held.
        if (e.isPopupTrigger()) {
            if (grid.overlay != null) {
                grid.overlay.hide();
            }
            grid.showContextMenu(e.getPoint(),
                                e.isShiftDown() || e.isControlDown());
            consumed = true;
        }
        return consumed;
    }
}
