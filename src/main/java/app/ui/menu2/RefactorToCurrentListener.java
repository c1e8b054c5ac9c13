/*
 * Menu action that copies the menu's diagram into the tree's current project through CopyRefactor.
 * It builds a RefactorContext from a target type, the project and the tree. It then calls copy
 * with the invoker's root window, that context, the project and a one-element diagram array. The
 * menu adds it only when CopyRefactor reports the diagram copyable.
 */
package app.ui.menu2;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.refactor.RefactorContext;
import app.refactor.TargetType;
import app.copyrefactor.CopyRefactor;
import app.project.Project2;
import app.evneren.ModelExplorerTree;
import app.diagram.Diagram2;

class RefactorToCurrentListener implements ActionListener {
    final DiagramPopupMenu3 owner;

    RefactorToCurrentListener(DiagramPopupMenu3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        Component invoker = SwingUtilities.getRoot(owner.getInvoker());
        Project2 currentProject = owner.tree.getProject();
        TargetType type;
        // A ModelExplorerTree selects the EXPLORER target; any other tree selects DIAGRAM.
        if (owner.tree instanceof ModelExplorerTree) {
            type = TargetType.EXPLORER;
        }
        else {
            type = TargetType.DIAGRAM;
        }
        RefactorContext rfConfiguration = new RefactorContext(type, currentProject, owner.tree);
        CopyRefactor move = new CopyRefactor();
        move.copy(invoker, rfConfiguration, currentProject, new Diagram2[] { owner.element });
    }
}
