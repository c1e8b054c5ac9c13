/*
 * Handles the keys the grid itself declines. When the grid is editable, F2 resets the focus item,
 * Delete deletes columns, and Insert or a key matching binding 221 inserts a column.
 */
package app.grid2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import app.ui.menu.KeyBindings;

class GridKeyHandler
    extends KeyAdapter {

    final ColumnListPanel grid;

    GridKeyHandler(ColumnListPanel column) {
        this.grid = column;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // If handleKey returns true the grid has taken the key, and none of the branches below
        // run.
        if (!grid.handleKey(e, true)) {
            if (grid.isEditable()) {
                int code = e.getKeyCode();
                if (code == KeyEvent.VK_F2) {
                    grid.resetFocusItem();
                    e.consume();
                }
                else if (code == KeyEvent.VK_DELETE) {
                    e.consume();
                    grid.deleteColumns(true);
                }
                else if (code == KeyEvent.VK_INSERT) {
                    grid.insertColumn();
                    e.consume();
                }
                else {
                    // A new KeyBindings object is built for each key press that reaches this
                    // branch.
                    KeyBindings keyBindings = new KeyBindings();
                    if (keyBindings.matches(221, e)) {
                        grid.insertColumn();
                        e.consume();
                    }
                }
            }
        }
    }
}
