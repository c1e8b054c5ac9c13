/*
 * Menu action for Refactor to Referenced Project: builds a RefactorContext from the tree kind,
 * project and tree, then runs a new MoveRefactor with the tree's root component as parent.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.evneren.ModelExplorerTree;
import app.moverefactor.MoveRefactor;
import app.project.Project2;
import app.refactor.RefactorContext;
import app.refactor.TreeKind;
import app.diagram.Diagram2;

final class RefactorToReferencedListener implements ActionListener {
    final JTree tree;
    final Project2 project;
    final Diagram2[] diagrams;

    RefactorToReferencedListener(JTree tree, Project2 project, Diagram2[] elements) {
        this.tree = tree;
        this.project = project;
        this.diagrams = elements;
    }

    public void actionPerformed(ActionEvent e) {
        // Same tree-kind rule as RefactorToCurrentListener, so both refactor directions build
        // identical contexts for the same tree and project.
        TreeKind mode = (this.tree instanceof ModelExplorerTree) ? TreeKind.MODEL_EXPLORER : TreeKind.DIAGRAM_TREE;
        RefactorContext context = new RefactorContext(mode, this.project, this.tree);
        new MoveRefactor().refactor(SwingUtilities.getRoot(this.tree), context, this.project, this.diagrams);
    }
}
