/*
 * A diagram node whose children are all the diagrams of a named group in the diagram's owner
 * model, built once in the constructor.
 */
package app.diagram.tree;

import app.galriza.DiagramSettings;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramModel2;

public class SubsetElementNode extends DiagramElementNode2 {
   public SubsetElementNode(Diagram2 diagram, String groupName, DiagramSettings settings) {
      super(settings);
      this.setElement(diagram);
      // With a null group name, no child list is created; a missing or empty group leaves the list
      // empty.
      if (groupName != null) {
         this.initChildList();
         Diagram3 group = diagram.getOwnerModel().getDiagramGroup(groupName);
         if (group != null && !group.isEmpty()) {
            Diagram2[] diagrams = group.getDiagrams();

            for(int i = 0; i < diagrams.length; ++i) {
               this.insertChild(NodeFactory.getInstance().createNode(diagrams[i], this.options));
            }
         }
      }

   }

   /**
    * Leaf status depends only on whether the child list is empty, not on the diagram's contents.
    */
   public boolean isLeaf() {
      return this.isChildListEmpty();
   }
}
