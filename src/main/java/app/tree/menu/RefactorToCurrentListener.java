/*
 * Menu action for Refactor to Current Project. On click it resolves the tree's root component and
 * builds a RefactorContext tagged with the kind of tree that fired it. It then hands both, with
 * the project and diagrams, to a new CopyRefactor.
 */
package app.tree.menu;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.copyrefactor.CopyRefactor;
import app.evneren.ModelExplorerTree;
import app.project.Project2;
import app.refactor.RefactorContext;
import app.refactor.TreeKind;
import app.diagram.Diagram2;

final class RefactorToCurrentListener implements ActionListener {
    final JTree tree;
    final Project2 project;
    final Diagram2[] diagrams;

    RefactorToCurrentListener(JTree tree, Project2 project, Diagram2[] elements) {
        this.tree = tree;
        this.project = project;
        this.diagrams = elements;
    }

    public void actionPerformed(ActionEvent e) {
        Component root = SwingUtilities.getRoot(this.tree);
        // Any ModelExplorerTree maps to MODEL_EXPLORER; every other JTree is treated as
        // DIAGRAM_TREE.
        TreeKind mode = (this.tree instanceof ModelExplorerTree) ? TreeKind.MODEL_EXPLORER : TreeKind.DIAGRAM_TREE;
        RefactorContext context = new RefactorContext(mode, this.project, this.tree);
        new CopyRefactor().refactor(root, context, this.project, this.diagrams);
    }
}
