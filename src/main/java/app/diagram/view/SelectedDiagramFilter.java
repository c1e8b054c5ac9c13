/*
 * Supplies tree options that can also answer whether a diagram appears in a given navigator tree.
 * The tree's diagrams are collected lazily and then cached.
 */
package app.diagram.view;

import java.util.Vector;

import javax.swing.tree.TreeNode;

import app.tree6.DiagramNavigatorTree;
import app.tree6.ResourceNode;
import app.tree6.TreeOptions;
import app.diagram.Diagram2;

public class SelectedDiagramFilter extends TreeOptions {
   private DiagramNavigatorTree m_tree;
   private Vector m_diagrams;

   public SelectedDiagramFilter(DiagramNavigatorTree tree) {
      this.setTree(tree);
   }

   private void setTree(DiagramNavigatorTree i_Tree) {
      this.m_tree = i_Tree;
   }

   private DiagramNavigatorTree getTree() {
      return this.m_tree;
   }

   /**
    * Builds the cache on the first call from whatever the tree holds at that moment; later changes
    * to the tree are not reflected. A null tree or a root that is not a ResourceNode leaves the
    * cache empty.
    */
   private Vector getDiagrams() {
      if (this.m_diagrams == null) {
         this.m_diagrams = new Vector();
         DiagramNavigatorTree tree = this.getTree();
         if (tree != null) {
            Object root = tree.getModel().getRoot();
            if (root instanceof ResourceNode) {
               this.collectDiagrams(this.m_diagrams, (ResourceNode)root);
            }
         }
      }

      return this.m_diagrams;
   }

   /**
    * Walks the nodes depth first and visits only children that are ResourceNodes. Each node whose
    * user object is a Diagram2 is added, and a diagram found on two nodes is added twice.
    */
   private void collectDiagrams(Vector db, ResourceNode node) {
      Object data = node.getUserObject();
      if (data instanceof Diagram2) {
         db.add(data);
      }

      for(int i = 0; i < node.getChildCount(); ++i) {
         TreeNode cn = node.getChildAt(i);
         if (cn instanceof ResourceNode) {
            this.collectDiagrams(this.m_diagrams, (ResourceNode)cn);
         }
      }

   }

   /**
    * Checks membership with equals, in a linear scan of the cached vector.
    */
   public boolean containsDiagram(Diagram2 d) {
      return this.getDiagrams().contains(d);
   }
}
