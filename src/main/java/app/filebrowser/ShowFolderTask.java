/*
 * Gives RenameAction the single selected tree node, the shown folder and the panel as parent;
 * FileBrowserPanel.showFolderAction runs it.
 */
package app.filebrowser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;

class ShowFolderTask extends RenameAction
{
   final FileBrowserPanel panel;

   ShowFolderTask(FileBrowserPanel panel)
   {
      this.panel = panel;
   }

   protected FileNode getItem()
   {
      return this.panel.treeView.getSelectedItem();
   }

   protected FileRepository getLocation()
   {
      return this.panel.selectedFolder;
   }

   protected Component getComponent()
   {
      return this.panel;
   }
}
