/*
 * Places the menu's diagram under a model named after the diagram's title, reusing a matching
 * model or creating one. It then adds the diagram to that model as a sub-diagram.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Add Parent Model
 */
class ParentModelAction implements ActionListener {
    final ElementPopupMenu2 owner;

    ParentModelAction(ElementPopupMenu2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        // The repository is only used when the diagram has no parent model.
        ModelRepository2 repository = owner.element.getWorkspace().getModelRepository();
        ModelElement3 diagramModel = owner.element3.getParentModel();
        ModelElement3 parentModel = null;
        // With a parent, the lookup and any creation happen among that parent's children: a
        // diagram titled Orders under model Sales is added to a Model child named Orders of Sales.
        if (diagramModel != null) {
            parentModel = diagramModel.getChildByName(
                    "Model",
                    owner.element3.getTitle());
            if (parentModel == null) {
                parentModel = diagramModel.createChild(
                        "Model",
                        owner.element3.getTitle());
            }
        } else {
            // The model is looked up in the repository and created only when none exists.
            parentModel = repository.findModelElement(
                    "Model",
                    owner.element3.getTitle());
            if (parentModel == null) {
                parentModel = repository.createModelElement(
                        "Model",
                        owner.element3.getTitle());
            }
        }
        // The diagram is added to the found or created model in both branches.
        parentModel.addSubDiagram(owner.element3);
    }
}
