/*
 * Calls the handler's modify with the tree's top-level window, two null arguments and a
 * one-element array holding its model element. SwingUtilities.getRoot gives null when the tree has
 * no window ancestor.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.galriza.DiagramActionHandler;
import app.model.ModelElement3;

final class ModifyAction implements ActionListener {

    ModifyAction(DiagramActionHandler owner, JTree tree, ModelElement3 node) {
        this.owner = owner;
        this.tree = tree;
        this.node = node;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.modify(SwingUtilities.getRoot(this.tree), null, null,
            new ModelElement3[]{this.node});
    }

    final DiagramActionHandler owner;
    final JTree tree;
    final ModelElement3 node;

}
