/*
 * Copies the selection between the category navigator tree and the model hierarchy tree, in either
 * direction. syncVisibility picks the direction from which tree is on screen: it copies from the
 * visible tree into the hidden one, and does nothing when both or neither are showing.
 */
package app.diagram.view;

import app.tree6.DiagramNavigatorTree;

public class TreeVisibilitySync {
   private DiagramNavigatorTree m_tree;
   private ModelTree m_modelTree;

   public TreeVisibilitySync(DiagramNavigatorTree i_Tree, ModelTree i_ModelTree) {
      this.setComponents(i_Tree, i_ModelTree);
   }

   private void setComponents(DiagramNavigatorTree i_Tree, ModelTree i_ModelTree) {
      this.setTree(i_Tree);
      this.setModelTree(i_ModelTree);
   }

   private void setTree(DiagramNavigatorTree i_Tree) {
      this.m_tree = i_Tree;
   }

   private DiagramNavigatorTree getTree() {
      return this.m_tree;
   }

   private void setModelTree(ModelTree i_ModelTree) {
      this.m_modelTree = i_ModelTree;
   }

   private ModelTree getModelTree() {
      return this.m_modelTree;
   }

   /**
    * For example, when the user moves from the category view to the hierarchy view, the navigator
    * may still be showing while the model tree is not, so the navigator's selection is pushed into
    * the model tree.
    */
   public void syncVisibility() {
      DiagramNavigatorTree tree = this.getTree();
      ModelTree modelTree = this.getModelTree();
      if (tree.isShowing() && !modelTree.isShowing()) {
         this.syncToModel();
      } else if (!tree.isShowing() && modelTree.isShowing()) {
         this.syncToTree();
      }

   }

   public void synchronize() {
      syncVisibility();
   }

   /**
    * Pushes the navigator tree's selected objects into the model tree.
    */
   public void syncToModel() {
      DiagramNavigatorTree tree = this.getTree();
      ModelTree modeltree = this.getModelTree();
      Object[] sel = tree.getSelectedObjects();
      modeltree.selectObjects(sel);
   }

   /**
    * Pushes the model tree's selection into the navigator tree, which is the tree
    * DiagramSelectionPanel reads selections from.
    */
   public void syncToTree() {
      DiagramNavigatorTree tree = this.getTree();
      ModelTree modeltree = this.getModelTree();
      Object[] sel = modeltree.getSelectedObjects();
      tree.selectObjects(sel);
   }
}
