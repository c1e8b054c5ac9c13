/*
 * Menu action that commits a single diagram through the teamwork handler, using the tree's root
 * component, looked up at click time, as the parent.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.galriza.DiagramActionHandler;
import app.diagram.Diagram2;

final class CommitListener implements ActionListener {
    final DiagramActionHandler teamwork;
    final JTree tree;
    final Diagram2 diagram;

    CommitListener(DiagramActionHandler listener, JTree tree, Diagram2 diagram) {
        this.teamwork = listener;
        this.tree = tree;
        this.diagram = diagram;
    }

    public void actionPerformed(ActionEvent e) {
        // The diagram is wrapped in a one-element array, and both trailing arguments are always
        // null from this menu item.
        this.teamwork.commit(SwingUtilities.getRoot(this.tree), new Diagram2[] { this.diagram }, null, null);
    }
}
