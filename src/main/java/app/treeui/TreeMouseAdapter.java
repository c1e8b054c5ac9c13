/*
 * Routes tree mouse events to the panel. A press either opens the popup or toggles the node under
 * the pointer, and a release may open the popup.
 */
package app.treeui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TreeMouseAdapter extends MouseAdapter {

    final ModelTypeTreePanel panel;

    TreeMouseAdapter(ModelTypeTreePanel panel) {
        this.panel = panel;
    }

    public void mousePressed(MouseEvent e) {
        // The popup trigger is checked on both press and release because platforms raise it on
        // different events.
        if (e.isPopupTrigger()) {
            panel.showPopupMenu(e);
        } else {
            panel.toggleNode(e);
        }
    }

    public void mouseReleased(MouseEvent e) {
        panel.showPopupMenu(e);
    }
}
