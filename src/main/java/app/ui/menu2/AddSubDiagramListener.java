/*
 * Files each diagram in a captured vector under a container model element named by that diagram.
 * For each diagram, the container is looked up by name under the diagram's parent model, or under
 * the active project's repository when the diagram has no parent, and is created there if missing.
 * The diagram is then added to that container as a sub-diagram.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.Diagram2;

class AddSubDiagramListener implements ActionListener {

   /**
    * Entries are cast to Diagram2 one by one, so any other object in the vector ends the action
    * with a ClassCastException.
    */
   final Vector items;
   final ElementTreeMenu owner;

   AddSubDiagramListener(ElementTreeMenu elementTreeMenu, Vector items) {
      this.owner = elementTreeMenu;
      this.items = items;
   }

   public void actionPerformed(ActionEvent evt) {
      ModelRepository2 repository = owner.tree.getActiveProject().getModelRepository();
      // Runs from last entry to first, and lookup is by name, so diagrams naming the same
      // container share one container, created by the first one processed.
      for (int i = items.size() - 1; i >= 0; i--) {
         Diagram2 diagram = (Diagram2) items.get(i);
         ModelElement3 parent = diagram.getParentModel();
         ModelElement3 container = null;
         if (parent != null) {
            container = parent.getChildByName("Model", diagram.getContainerName());
            if (container == null) {
               container = parent.createChild("Model", diagram.getContainerName());
            }
         } else {
            // Without a parent model, an existing repository container of that name is reused
            // before a new one is created.
            container = repository.findChild("Model", diagram.getContainerName());
            if (container == null) {
               container = repository.createChild("Model", diagram.getContainerName());
            }
         }
         container.addSubDiagram(diagram);
      }
   }
}
