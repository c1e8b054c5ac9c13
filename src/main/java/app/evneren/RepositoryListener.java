/*
 * Keeps a ModelTree in step with project events: a model swap rebuilds the root, and updates and
 * change batches refresh the root row. The batching flag makes a run of start notifications signal
 * once, and only an end that follows a start signals again.
 */
package app.evneren;

import javax.swing.tree.TreeNode;

import app.model.ModelRepository2;
import app.project.Project2;
import app.project.ProjectAdapter;

class RepositoryListener extends ProjectAdapter {
   private boolean batching = false;
   final ModelTree tree;

   RepositoryListener(ModelTree tree) {
      this.tree = tree;
   }

   /**
    * Has no effect while the tree's view mode is disabled, since rebuildRoot checks it.
    */
   public void onModelChanged(Project2 project, ModelRepository2 repository) {
      this.tree.rebuildRoot();
   }

   public void onRepositoryUpdated(Project2 project) {
      Object root = this.tree.getRoot();
      if (root instanceof TreeNode) {
         this.tree.nodeChanged((TreeNode) root);
      }

   }

   public void onChangeStarted(Project2 project) {
      if (!this.batching) {
         this.batching = true;
         Object root = this.tree.getRoot();
         if (root instanceof TreeNode) {
            this.tree.nodeChanged((TreeNode) root);
         }
      }

   }

   public void onChangeEnded(Project2 project) {
      if (this.batching) {
         this.batching = false;
         Object root = this.tree.getRoot();
         if (root instanceof TreeNode) {
            this.tree.nodeChanged((TreeNode) root);
         }
      }

   }
}
