/*
 * Calls lockWithUI on one model element, passing the tree's top-level ancestor, or null when the
 * tree is not inside a window.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.model.ModelElement3;

final class LockAction implements ActionListener {

    LockAction(ModelElement3 node, JTree tree) {
        this.node = node;
        this.tree = tree;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.node.lockWithUI(SwingUtilities.getRoot(this.tree));
    }

    final ModelElement3 node;
    final JTree tree;

}
