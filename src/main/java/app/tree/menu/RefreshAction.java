/*
 * Calls LinkDialogs.show for its one model element, parented on the tree's top-level ancestor, or
 * on null when the tree is not inside a window.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.model.ModelElement3;
import app.link.LinkDialogs;

final class RefreshAction implements ActionListener {

    RefreshAction(JTree tree, ModelElement3 node) {
        this.tree = tree;
        this.node = node;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        LinkDialogs.show(SwingUtilities.getRoot(this.tree), this.node);
    }

    final JTree tree;
    final ModelElement3 node;

}
