/*
 * Creates a new document from the tree under a diagram creation menu: it finds the root model,
 * shows the create dialog, and, once it gets a builder, builds, adds and selects the new element.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.diagram.tree.EvneRen;
import app.diagram.tree.ProjectNode;
import app.builder.DocumentBuilder2;
import app.builder.Documents;
import app.diagram.DiagramModel2;
import app.model.DocumentElement;
import app.project.Project2;

class CreateDiagramAction implements ActionListener {
    
    @Override
    public void actionPerformed(ActionEvent evt) {
        // The scoped block takes the diagram model from the tree's root, which must be a
        // ProjectNode or the cast throws ClassCastException.
        DiagramModel2 temp; {
            ProjectNode rootNode = (ProjectNode) 
                    owner.tree.getModel().getRoot(); 
            temp = rootNode.getModel();
        }
        Project2 proj = temp.getProject();
        DocumentBuilder2 builder = Documents.showCreateDialog(proj, owner.tree);

        // When the dialog returns no builder, nothing is created, added or selected.
        if (builder != null) {
            // The builder configures the element before it is added to the model, and only then
            // does the tree, which must be an EvneRen, select it.
            DocumentElement element = DocumentElement.create(proj, true);
            builder.applyTo(element);
            temp.addElement(element);
            ((EvneRen) owner.tree).selectDocument(element);
        }
    }
    final DiagramCreationMenu2 owner;

    CreateDiagramAction(DiagramCreationMenu2 menu) {
        owner = menu;
    }
}
