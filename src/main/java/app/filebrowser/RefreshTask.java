/*
 * Supplies CommitAction with the panel's shown folder, selected entry, selected tree nodes,
 * project, file source and parent component; FileBrowserPanel.refreshAction runs it.
 */
package app.filebrowser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.sync2.TeamworkManager;
import app.project.Project2;
import teamwork.ui.ProjectItem;

class RefreshTask extends CommitAction
{
   final FileBrowserPanel panel;

   RefreshTask(FileBrowserPanel panel)
   {
      this.panel = panel;
   }

   protected FileRepository getLocation()
   {
      return this.panel.selectedFolder;
   }

   protected ProjectItem getRevision()
   {
      return this.panel.selectedEntry;
   }

   protected FileNode[] getItems()
   {
      return this.panel.treeView.getSelectedItems();
   }

   protected Project2 getPath()
   {
      return this.panel.project;
   }

   protected Component getComponent()
   {
      return this.panel;
   }

   /**
    * The result goes to updateSelection, which rebuilds the tree only when the folder object
    * differs from the one already shown.
    */
   protected void onCommitted(ProjectItem entry, FileRepository folder)
   {
      this.panel.updateSelection(entry, folder);
   }

   protected TeamworkManager getWorkspace()
   {
      return this.panel.fileSource;
   }
}
