/*
 * Calls the handler's move with its one model element, wrapped in an array, and the tree's
 * top-level ancestor. SwingUtilities.getRoot returns null when the tree is not inside a window.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.galriza.DiagramActionHandler;
import app.model.ModelElement3;

final class MoveAction implements ActionListener {

    MoveAction(DiagramActionHandler owner, ModelElement3 node, JTree tree) {
        this.owner = owner;
        this.node = node;
        this.tree = tree;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.move(new ModelElement3[]{this.node}, SwingUtilities.getRoot(this.tree));
    }

    final DiagramActionHandler owner;
    final ModelElement3 node;
    final JTree tree;

}
