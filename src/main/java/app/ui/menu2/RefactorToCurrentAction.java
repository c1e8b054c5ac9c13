/*
 * Copies the referenced diagram into the current project with CopyRefactor; buildMenu offers this
 * only in reference mode. The refactor context carries a scope, the tree view's project and the
 * tree view itself. The scope is MODEL_EXPLORER for a ModelExplorerTree and DEFAULT otherwise.
 */
package app.ui.menu2;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.copyrefactor.CopyRefactor;
import app.evneren.ModelExplorerTree;
import app.diagram.Diagram2;
import app.project.Project2;
import app.refactor.RefactorContext;
import app.refactor.RefactorScope;

class RefactorToCurrentAction implements ActionListener {
    final ElementPopupMenu2 owner;

    RefactorToCurrentAction(ElementPopupMenu2 elementPopupMenu2) {
        owner = elementPopupMenu2;
    }

    public void actionPerformed(final ActionEvent ev) {
        Component parent = SwingUtilities.getRoot(owner.getInvoker());
        // The target is the tree view's project, while buildMenu ran canRefactor against the
        // project of the diagram's own model.
        Project2 currentProject = owner.element.getProject();

        RefactorScope scope;
        if (owner.element instanceof ModelExplorerTree) {
            scope = RefactorScope.MODEL_EXPLORER;
        } else {
            scope = RefactorScope.DEFAULT;
        }
        final RefactorContext ctx = new RefactorContext(scope, currentProject, owner.element);
        // The same project is passed both inside the context and as the refactor target.
        new CopyRefactor().refactor(parent, ctx, currentProject, new Diagram2[]{owner.element3});
    }
}
