/*
 * NodeFactory that is always enabled, accepts GeneralUserStoriesNode parents and creates
 * GeneralUserStoriesNode instances for a repository. Its default children come from the owner: the
 * inner node and the two nodes from getOrCreateDs and getOrCreateDz, both called with false.
 */
package app.evneren;

import javax.swing.tree.TreeNode;

import app.galriza.DiagramModeSetting2;
import app.model.ModelRepository2;

class ExtendedNodeFactory implements NodeFactory {

   final RelationshipContainerNode owner;

   ExtendedNodeFactory(final RelationshipContainerNode owner) {
      this.owner = owner;
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   @Override
   public boolean accepts(final TreeNode node) {
      return node instanceof GeneralUserStoriesNode;
   }

   @Override
   public BaseTreeNode[] getDefaultChildren() {
      // The owner's getOrCreate methods run on every call, so each array is built fresh from the
      // owner's current state.
      return new BaseTreeNode[] {
         owner.innerNode,
         owner.getOrCreateDs(false),
         owner.getOrCreateDz(false),
      };
   }

   @Override
   public BaseTreeNode createNode(final ModelRepository2 container, final DiagramModeSetting2 context) {
      return new GeneralUserStoriesNode(container, context);
   }
}
