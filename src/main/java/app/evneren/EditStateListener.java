/*
 * Tracks project open, close and save events for the explorer tree, setting the static preview
 * flag and the tree's dirty flag. Opening sets both; closing clears the preview flag only when the
 * project reports it is no longer open; saving clears the dirty flag.
 */
package app.evneren;

import app.project.Project2;

class EditStateListener extends app.project.ProjectAdapter {
   final ModelExplorerTree owner;

   /**
    * project opened
    */
   public void projectOpened(Project2 project) {
      ModelExplorerTree.previewOpen = true;
      owner.treeDirty = true;
   }

   /**
    * project closed
    */
   public void projectClosed(Project2 project) {
      if (!project.isOpen()) {
         ModelExplorerTree.previewOpen = false;
         owner.treeDirty = true;
      }
   }

   /**
    * project saved
    */
   public void projectSaved(Project2 project) {
      owner.treeDirty = false;
   }

   EditStateListener(final ModelExplorerTree owner) {
      this.owner = owner;
   }

}
