/*
 * Forwards both press and release to the tree's popup routine, which acts only on the platform's
 * popup trigger, so either timing opens the menu.
 */
package app.conflict;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * <p>Displays model tree specific popup menu.
 * </p>
 */
class PopupMouseAdapter extends MouseAdapter {

final ModelTree tree;

PopupMouseAdapter(ModelTree tree) {
    this.tree = tree;
}

@Override
public void mousePressed(MouseEvent e) {
    tree.showPopupMenu(e);
}

@Override
public void mouseReleased(MouseEvent e) {
    tree.showPopupMenu(e);
}

}
