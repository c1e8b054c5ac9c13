/*
 * Runs a CopyRefactor on one model element when chosen. It uses the tree's top-level window as the
 * parent and a RefactorContext that carries the project and the tree.
 */
package app.tree.menu;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.evneren.ModelExplorerTree;
import app.refactor.RefactorContext;
import app.refactor.RefactorMode;
import app.copyrefactor.CopyRefactor;
import app.project.Project2;
import app.model.ModelElement3;

final class OpenDiagramAction implements ActionListener {

    OpenDiagramAction(JTree tree, Project2 element, ModelElement3 node) {
        this.tree = tree;
        this.element = element;
        this.node = node;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Component root = SwingUtilities.getRoot(this.tree);
        RefactorMode mode = null;
        // A ModelExplorerTree gives TREE mode, and any other JTree gives DIAGRAM; nothing else
        // affects the choice.
        if (this.tree instanceof ModelExplorerTree) {
            mode = RefactorMode.TREE;
        } else {
            mode = RefactorMode.DIAGRAM;
        }
        RefactorContext context = new RefactorContext(mode, this.element, this.tree);
        CopyRefactor refactor = new CopyRefactor();
        // The node goes in a one-element array because perform takes a selection of model
        // elements.
        refactor.perform(root, context, this.element, new ModelElement3[]{this.node});
    }

    final JTree tree;
    final Project2 element;
    final ModelElement3 node;
}
