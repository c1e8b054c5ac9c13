/*
 * Toggles the checks of the selected rows when space is pressed, unless a cell is being edited, so
 * typing in an editor does not flip checks.
 */
package app.tree6;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TreeKeyListener2 extends KeyAdapter {
    final ModelTree tree;

    TreeKeyListener2(ModelTree tree) {
        this.tree = tree;
    }

    @Override
    public void keyPressed(KeyEvent event) {
        if (!tree.isEditing()) {
            if (event.getKeyChar() == ' ') {
                tree.toggleSelectedChecks();
            }
        }
    }
}
