/*
 * Binds the NewItemAction steps to one FileBrowserPanel: the shown folder as location, the panel
 * as parent, and getSelectedFile as the target directory.
 */
package app.filebrowser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.bug.Node2;

class AddFilesTask extends NewItemAction
{
   final FileBrowserPanel panel;

   AddFilesTask(FileBrowserPanel panel)
   {
      this.panel = panel;
   }

   /**
    * Selects the newly created node in the tree.
    */
   protected void onCreated(FileNode node)
   {
      this.panel.treeView.selectItems(new FileNode[]{node}, true);
   }

   protected FileRepository getLocation()
   {
      return this.panel.selectedFolder;
   }

   protected Component getComponent()
   {
      return this.panel;
   }

   protected Node2 getParentFolder()
   {
      return this.panel.getSelectedFile();
   }
}
