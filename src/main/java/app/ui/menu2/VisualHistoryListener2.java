/*
 * Menu action for Visual History; it asks the tree's teamwork to show the visual history of the
 * menu's diagram, passing no window.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VisualHistoryListener2 implements ActionListener {
    final DiagramPopupMenu3 owner;

    VisualHistoryListener2(DiagramPopupMenu3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        owner.tree.getTeamwork().showVisualHistory(owner.element);
    }
}
