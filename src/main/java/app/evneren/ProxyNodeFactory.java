/*
 * NodeFactory that is always enabled, accepts StoryboardsFolderNode parents and creates
 * StoryboardsFolderNode instances. It has the most default children of the factories: the owner's
 * inner node plus the Ds, Dz and S nodes, each from a getOrCreate call with false.
 */
package app.evneren;

import javax.swing.tree.TreeNode;

import app.galriza.DiagramModeSetting2;
import app.model.ContentTypes;
import app.model.ModelRepository2;

class ProxyNodeFactory implements NodeFactory {

   final RelationshipContainerNode owner;

   ProxyNodeFactory(final RelationshipContainerNode owner) {
      this.owner = owner;
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   @Override
   public boolean accepts(final TreeNode node) {
      return node instanceof StoryboardsFolderNode;
   }

   @Override
   public BaseTreeNode[] getDefaultChildren() {
      return new BaseTreeNode[] {
         owner.innerNode,
         owner.getOrCreateDs(false),
         owner.getOrCreateDz(false),
         owner.getOrCreateS(false),
      };
   }

   @Override
   public BaseTreeNode createNode(final ModelRepository2 container, final DiagramModeSetting2 context) {
      // Unlike the other factories, the node gets the owner itself and the container's content
      // type resolved through ContentTypes with true, not the repository.
      return new StoryboardsFolderNode(owner, ContentTypes.resolve(container.getContentType(), true), context);
   }
}
