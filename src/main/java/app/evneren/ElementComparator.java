/*
 * Orders tree children by their position in the model rather than by name: sub-diagrams by their
 * index in the parent model, model elements by their index in their parent or in the repository,
 * with relationships after everything else. The value compared is the element from the owner's
 * asNodeElement, and only null counts as empty.
 */
package app.evneren;

import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.ModelRepository2;
import app.diagram.Diagram2;
import app.util.Logger;

public class ElementComparator implements NodeComparator {
   final BaseTreeNode owner;

   protected ElementComparator(BaseTreeNode owner) {
      this.owner = owner;
   }

   public Object getValue(BaseTreeNode node, Object element, boolean flag) {
      return this.owner.asNodeElement(element);
   }

   public boolean isEmpty(Object value) {
      return value == null;
   }

   /**
    * Both arguments are cast to the first one's kind, so callers must pass values of the same
    * kind; anything that is neither a diagram nor a model element compares equal.
    */
   public int compare(Object first, Object second) {
      if (first instanceof Diagram2) {
         Diagram2 firstDiagram = (Diagram2) first;
         Diagram2 secondDiagram = (Diagram2) second;
         ModelElement3 parent = firstDiagram.getParentModel();
         if (parent != null) {
            // Index difference: sub-diagrams at 2 and 5 give -3, so the first one sorts first.
            return parent.indexOfSubDiagram(firstDiagram) - parent.indexOfSubDiagram(secondDiagram);
         } else {
            Logger.warn("unexpected sub-diagram detected " + firstDiagram.getDiagramType() + " " + firstDiagram.getId());
            return 0;
         }
      } else if (first instanceof ModelElement3) {
         ModelElement3 firstElement = (ModelElement3) first;
         ModelElement3 secondElement = (ModelElement3) second;
         // relationships are sorted after all other elements
         if (first instanceof ModelRelationship && second instanceof ModelRelationship) {
            return 0;
         } else if (first instanceof ModelRelationship && !(second instanceof ModelRelationship)) {
            return 1;
         } else if (!(first instanceof ModelRelationship) && second instanceof ModelRelationship) {
            return -1;
         } else if (firstElement.getParent() != null) {
            // With a parent, order follows getIndexInParent(false); indices 4 and 1 give 3,
            // putting the second element first.
            return firstElement.getIndexInParent(false) - secondElement.getIndexInParent(false);
         } else {
            // A top-level element has no parent, so its place among the repository's models
            // decides.
            ModelRepository2 modelRepository = firstElement.getModelRepository();
            if (modelRepository != null) {
               return modelRepository.indexOfModel(firstElement) - modelRepository.indexOfModel(secondElement);
            } else {
               Logger.warn("invalid model detected " + firstElement.getModelType() + " " + firstElement.getId());
               return 0;
            }
         }
      } else {
         return 0;
      }
   }
}
