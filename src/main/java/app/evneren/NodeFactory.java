/*
 * Contract for the factories that make a repository's folder node: an enable flag, the parent
 * types accepted, default children and node creation.
 */
package app.evneren;

import javax.swing.tree.TreeNode;

import app.galriza.DiagramModeSetting2;
import app.model.ModelRepository2;

interface NodeFactory {
   public boolean isEnabled();

   public boolean accepts(TreeNode parent);

   public BaseTreeNode[] getDefaultChildren();

   public BaseTreeNode createNode(ModelRepository2 container, DiagramModeSetting2 context);
}
