/*
 * Action for a ModelTreeMenu item that creates a document through a builder. It asks Documents for
 * a builder for the tree's project and creates a DocumentElement with a true flag. The builder is
 * applied, then the document is opened in the diagram model and added through the owner menu.
 * Finally ShowDiagramRefresh is queued to select the last child of the current selection. A
 * missing diagram model or a null builder stops it before any document is created.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.builder.DocumentBuilder2;
import app.builder.Documents;
import app.project.Project2;
import app.diagram.DiagramModel2;
import app.model.DocumentElement;

class ShowDiagramListener2 implements ActionListener {

    final ModelTreeMenu owner;

    ShowDiagramListener2(ModelTreeMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        Project2 project = owner.tree.getProject();
        DiagramModel2 model = project.getDiagramModel();

        if (model != null) {
            DocumentBuilder2 builder =
                    Documents.createBuilder(project, owner.tree);
            if (builder != null) {
                DocumentElement diagram = DocumentElement.create(project, true);

                // The builder is applied before openDocument, so the document is already
                // configured when it is opened and added.
                builder.apply(diagram);
                model.openDocument(diagram);
                owner.addElement(diagram);
                // The selection step is queued with invokeLater, so it runs after this action
                // event has finished on the event thread.
                SwingUtilities.invokeLater(new ShowDiagramRefresh(this));
            }
        }

    }
}
