/*
 * Gives DeleteAction the panel's selected tree nodes, its shown folder and the panel as parent;
 * FileBrowserPanel.copyAction runs it.
 */
package app.filebrowser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;

class NewFolderTask extends DeleteAction
{
   final FileBrowserPanel panel;

   NewFolderTask(FileBrowserPanel panel)
   {
      this.panel = panel;
   }

   protected FileNode[] getSelectedItems()
   {
      return this.panel.treeView.getSelectedItems();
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
