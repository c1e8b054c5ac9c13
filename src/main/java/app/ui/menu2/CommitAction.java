/*
 * Commits the menu's diagram through the tree view's teamwork object, passing the popup invoker's
 * root window and a one-element diagram array, with null for the last two arguments.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.diagram.Diagram2;

class CommitAction implements ActionListener {
    final ElementPopupMenu2 owner;

    CommitAction(ElementPopupMenu2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.element.getTeamwork().commit(SwingUtilities.getRoot(owner.getInvoker()),
                new Diagram2[]{owner.element3},null,null);
    }
}
