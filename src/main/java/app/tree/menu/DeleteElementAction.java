/*
 * Calls TreeActions.renameNode on its one model element and its tree when chosen, and holds no
 * other state.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;

import app.model.ModelElement3;

final class DeleteElementAction implements ActionListener {

    DeleteElementAction(ModelElement3 node, JTree tree) {
        this.node = node;
        this.tree = tree;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TreeActions.renameNode(this.node, this.tree);
    }

    final ModelElement3 node;
    final JTree tree;

}
