/*
 * Host init task that reloads the tree and reapplies the saved state while the panel is busy. The
 * finally block clears busy even if reloading throws.
 */
package app.browser;

import app.project.Project2;
import app.explorer.ItemState;
import app.bug.FileNode;

class SelectionRestorer implements Runnable {
   final FileBrowserPanel panel;

   SelectionRestorer(FileBrowserPanel panel) {
      this.panel = panel;
   }

   public void run() {
      try {
         this.panel.setBusy(true);
         this.panel.fileTree.reloadItems();
         this.restoreSelection();
      } finally {
         this.panel.setBusy(false);
      }

   }

   private void restoreSelection() {
      if (FileBrowserPanel.lastState != null) {
         Project2 project = this.panel.getProject();
         // Restores only for the same project, and only when the tree has no pending selection of
         // its own.
         if (FileBrowserPanel.lastState.projectKey.equals(project.getKey()) && this.panel.fileTree.getPendingSelection() == null) {
            ItemState state = FileBrowserPanel.lastState.state;
            this.panel.fileTree.applyState(state);
            Object path = state.getPath();
            // A String path is first resolved to a node and selected. The pending pair is recorded
            // for any non-null path, even one that found no node.
            if (path instanceof String) {
               FileNode node = this.panel.findNode((String)path);
               if (node != null) {
                  this.panel.fileTree.selectNodeWith(new FolderAdapter(), node);
               }
            }

            if (path != null) {
               this.panel.pendingSelection = new ValueIndexPair(path, FileBrowserPanel.lastState.scrollPosition);
            }
         }
      }

   }
}
