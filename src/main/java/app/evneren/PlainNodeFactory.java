/*
 * NodeFactory gated on PlatformFlags.enabledFG that accepts StakeholderFolderNode parents and
 * creates StakeholderFolderNode instances for a repository. Unlike the other factories, its
 * default children are only the owner's inner node, so no Ds or Dz nodes are created through it.
 */
package app.evneren;

import javax.swing.tree.TreeNode;

import app.config2.PlatformFlags;
import app.galriza.DiagramModeSetting2;
import app.model.ModelRepository2;

class PlainNodeFactory implements NodeFactory {

   final RelationshipContainerNode owner;

   PlainNodeFactory(final RelationshipContainerNode owner) {
      this.owner = owner;
   }

   @Override
   public boolean isEnabled() {
      return PlatformFlags.enabledFG;
   }

   @Override
   public boolean accepts(final TreeNode node) {
      return node instanceof StakeholderFolderNode;
   }

   @Override
   public BaseTreeNode[] getDefaultChildren() {
      // The inner node is read from the owner on each call, so the array reflects the owner's
      // current field.
      return new BaseTreeNode[] {
         owner.innerNode,
      };
   }

   @Override
   public BaseTreeNode createNode(final ModelRepository2 container, final DiagramModeSetting2 context) {
      return new StakeholderFolderNode(container, context);
   }
}
