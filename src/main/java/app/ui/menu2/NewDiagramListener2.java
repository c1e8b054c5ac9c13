/*
 * Opens the new-diagram dialog over the tree's root window and adds the returned diagram to the
 * project, marked modified. It then queues a SelectNewDiagramRunnable on the event thread. A null
 * diagram model or a null dialog result ends the action with no change.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.newdiagram.NewDiagramDialog;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

class NewDiagramListener2 implements ActionListener {
  final ModelTreeMenu owner;

  NewDiagramListener2(final ModelTreeMenu owner) {
    this.owner = owner;
  }
  public void actionPerformed(final ActionEvent event) {
    final DiagramModel2 diagramModel = owner.tree.getProject().getDiagramModel();
    if (diagramModel != null) {
      final Diagram2 entry = NewDiagramDialog.showDiagramDialogWithFlag(SwingUtilities.getRoot(owner.tree), diagramModel, false);
      if (entry != null) {
        entry.setModified(true);
        owner.addEntry(entry);
        // Deferred with invokeLater so the tree work runs after the current event has finished.
        SwingUtilities.invokeLater(new SelectNewDiagramRunnable(this));
      }
    }
  }
}
