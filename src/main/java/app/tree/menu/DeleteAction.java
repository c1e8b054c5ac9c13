/*
 * Passes its tree and its model-element array, stored as given, to TreeActions.duplicateNodes when
 * the menu item is chosen.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;

import app.model.ModelElement3;

final class DeleteAction implements ActionListener {

    DeleteAction(JTree tree, ModelElement3[] nodes) {
        this.tree = tree;
        this.nodes = nodes;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TreeActions.duplicateNodes(this.tree, this.nodes);
    }

    final JTree tree;
    final ModelElement3[] nodes;

}
