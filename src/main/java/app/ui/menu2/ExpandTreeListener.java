/*
 * Menu action for the Expand item; it calls the menu's expandTree, which expands every node of the
 * bound tree.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExpandTreeListener implements ActionListener {
    final DiagramPopupMenu3 owner;

    ExpandTreeListener(DiagramPopupMenu3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        owner.expandTree();
    }
}
