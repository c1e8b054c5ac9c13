/*
 * Reloads the panel's shown folder through ReloadAction; on success the tree's UI is updated and
 * repainted so the new nodes appear.
 */
package app.filebrowser;

import app.bug.FileRepository;

class ReloadTask extends ReloadAction
{
   final FileBrowserPanel panel;

   ReloadTask(FileBrowserPanel panel)
   {
      this.panel = panel;
   }

   protected FileRepository getLocation()
   {
      return this.panel.selectedFolder;
   }

   protected void onSuccess()
   {
      this.panel.treeView.updateUI();
      this.panel.treeView.repaint();
   }
}
