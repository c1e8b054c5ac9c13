/*
 * Action for a ModelTreeMenu item. It creates a DocumentElement for the tree's project with a
 * false flag, opens it in the project's diagram model and adds it through the owner menu. It then
 * queues OpenDiagramRefresh to select the last child of the current selection path. Nothing
 * happens when the project has no diagram model.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.project.Project2;
import app.diagram.DiagramModel2;
import app.model.DocumentElement;

class OpenDiagramListener2 implements ActionListener {

    final ModelTreeMenu owner;

    OpenDiagramListener2(ModelTreeMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        Project2 project = owner.tree.getProject();
        DiagramModel2 model = project.getDiagramModel();

        if (model != null) {
            DocumentElement diagram = DocumentElement.create(project, false);

            // The document is opened before addElement places it in the owner's model.
            model.openDocument(diagram);
            owner.addElement(diagram);
            // The selection step is queued with invokeLater, so it runs after this action event
            // has finished on the event thread.
            SwingUtilities.invokeLater(new OpenDiagramRefresh(this));
        }

    }
}
