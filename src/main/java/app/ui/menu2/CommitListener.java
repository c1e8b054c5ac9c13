/*
 * Menu action that commits only the menu's one diagram through the tree's teamwork, with the
 * invoker's root window as parent. The last two arguments are passed as null.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.diagram.Diagram2;

class CommitListener implements ActionListener {
    final DiagramPopupMenu3 owner;

    CommitListener(DiagramPopupMenu3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        owner.tree.getTeamwork().commit(SwingUtilities.getRoot(owner.getInvoker()), new Diagram2[] { owner.element }, null, null);
    }
}
