/*
 * Asks TreeActions.showNode to show one model element in the tree. The project's model root is
 * looked up at click time, not when the action is built.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;

import app.project.Project2;
import app.model.ModelElement3;

final class ModelElementAction implements ActionListener {

    ModelElementAction(Project2 element, ModelElement3 node, JTree tree) {
        this.element = element;
        this.node = node;
        this.tree = tree;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TreeActions.showNode(this.element.getModelRoot(), this.node, this.tree);
    }

    final Project2 element;
    final ModelElement3 node;
    final JTree tree;

}
