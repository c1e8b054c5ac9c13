/*
 * Moves the menu's diagram into the project given at construction using MoveRefactor. Scope is
 * MODEL_EXPLORER when the tree view is a ModelExplorerTree, and DEFAULT otherwise.
 */
package app.ui.menu2;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.evneren.ModelExplorerTree;
import app.diagram.Diagram2;
import app.moverefactor.MoveRefactor;
import app.project.Project2;
import app.refactor.RefactorContext;
import app.refactor.RefactorScope;

class RefactorToReferencedAction implements ActionListener {
    final ElementPopupMenu2 owner;
    /**
     * buildMenu passes the panel's project, the same one MoveRefactor.canRefactor accepted, so the
     * move runs against what was checked.
     */
    final Project2 project;

    RefactorToReferencedAction(ElementPopupMenu2 elementPopupMenu2, Project2 project) {
        owner = elementPopupMenu2;
        this.project = project;
    }

    public void actionPerformed(final ActionEvent ev) {

        RefactorScope scope;
        Component parent = SwingUtilities.getRoot(owner.getInvoker());
        if (owner.element instanceof ModelExplorerTree) {
            scope = RefactorScope.MODEL_EXPLORER;
        } else {
            scope = RefactorScope.DEFAULT;
        }
        // The context and the refactor target use the same project.
        final RefactorContext ctx = new RefactorContext(scope, project, owner.element);

        new MoveRefactor().refactor(parent, ctx, project, new Diagram2[]{owner.element3});
    }
}
