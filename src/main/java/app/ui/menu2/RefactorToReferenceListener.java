/*
 * Menu action that moves the menu's diagram through MoveRefactor, with the tree's current project
 * as source. It builds a RefactorContext from a target type, the project and the tree. It then
 * calls move with the invoker's root window, that context, the project and a one-element diagram
 * array. The menu adds it only when MoveRefactor reports the diagram movable.
 */
package app.ui.menu2;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.moverefactor.MoveRefactor;
import app.refactor.RefactorContext;
import app.refactor.TargetType;
import app.project.Project2;
import app.evneren.ModelExplorerTree;
import app.diagram.Diagram2;

class RefactorToReferenceListener implements ActionListener {
    final DiagramPopupMenu3 owner;

    RefactorToReferenceListener(DiagramPopupMenu3 owner) {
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
        MoveRefactor move = new MoveRefactor();
        move.move(invoker, rfConfiguration, currentProject, new Diagram2[] { owner.element });
    }
}
