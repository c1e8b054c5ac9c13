/*
 * NodeFactory gated on PlatformFlags.enabledFG that accepts ViewpointsFolderNode parents and
 * creates ViewpointsFolderNode instances. Its default children are the owner's inner node and the
 * Ds node from getOrCreateDs with false.
 */
package app.evneren;

import javax.swing.tree.TreeNode;

import app.config2.PlatformFlags;
import app.galriza.DiagramModeSetting2;
import app.model.ModelRepository2;

class SubNodeFactory implements NodeFactory {

   final RelationshipContainerNode owner;

   SubNodeFactory(final RelationshipContainerNode owner) {
      this.owner = owner;
   }

   @Override
   public boolean isEnabled() {
      return PlatformFlags.enabledFG;
   }

   @Override
   public boolean accepts(final TreeNode node) {
      return node instanceof ViewpointsFolderNode;
   }

   @Override
   public BaseTreeNode[] getDefaultChildren() {
      return new BaseTreeNode[] {
         owner.innerNode,
         owner.getOrCreateDs(false)
      };
   }

   @Override
   public BaseTreeNode createNode(final ModelRepository2 container, final DiagramModeSetting2 context) {
      return new ViewpointsFolderNode(container, context);
   }
}
