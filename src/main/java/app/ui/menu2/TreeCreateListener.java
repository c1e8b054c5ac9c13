/*
 * Menu action that creates a new document in the project at the root of the owner's tree. The root
 * node must be a ProjectNode whose user object is a DiagramModel2, otherwise the casts throw
 * ClassCastException. A builder is obtained from Documents for that project and tree.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.diagram.tree.ProjectNode;
import app.project.Project2;
import app.builder.DocumentBuilder2;
import app.builder.Documents;
import app.diagram.DiagramModel2;
import app.model.DocumentElement;

class TreeCreateListener implements ActionListener {
    final NewDiagramMenu owner;

    TreeCreateListener(NewDiagramMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        ProjectNode projectNode = (ProjectNode) owner.tree.getModel().getRoot();
        DiagramModel2 model = (DiagramModel2) projectNode.getUserObject();
        Project2 project = model.getProject();
        DocumentBuilder2 builder = Documents.createBuilder(project, owner.tree);
        // A null builder means nothing is created. Otherwise the new document goes to the builder,
        // then to the model, and is finally attached through NewDiagramMenu.
        if ( builder != null ) {
            DocumentElement doc = DocumentElement.create(project, true);
            builder.addDocument(doc);
            model.addDocument(doc);
            NewDiagramMenu.attachDocument(owner, doc);
        }
    }
}
