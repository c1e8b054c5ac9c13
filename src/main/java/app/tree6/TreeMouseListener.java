/*
 * Opens the tree's context menu at the pointer when a mouse button is released with the meta flag
 * set, as a right click does.
 */
package app.tree6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TreeMouseListener extends MouseAdapter {
    final ModelTree tree;

    TreeMouseListener(ModelTree tree) {
        this.tree = tree;
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        if (event.isMetaDown()) {
            tree.showPopup(event.getPoint());
        }
    }
}
