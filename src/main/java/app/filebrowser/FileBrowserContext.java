/*
 * Feeds OpenInEditorCommand the current state of a FileBrowserPanel: the selected teamwork entry,
 * the shown folder, the project, the file source and the selected tree nodes, with the panel's
 * top-level window as parent.
 */
package app.filebrowser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.sync2.TeamworkManager;
import app.project.Project2;
import teamwork.ui.ProjectItem;

class FileBrowserContext extends OpenInEditorCommand
{
   final FileBrowserPanel panel;

   FileBrowserContext(FileBrowserPanel panel)
   {
      this.panel = panel;
   }

   protected ProjectItem getProjectItem()
   {
      return this.panel.selectedEntry;
   }

   protected Project2 getProject()
   {
      return this.panel.project;
   }

   protected FileRepository getRepository()
   {
      return this.panel.selectedFolder;
   }

   protected Component getParentComponent()
   {
      return this.panel.getRootComponent();
   }

   protected TeamworkManager getTeamworkManager()
   {
      return this.panel.fileSource;
   }

   /**
    * treeView exists only after the panel's full card has been shown once.
    */
   protected FileNode[] getSelectedNodes()
   {
      return this.panel.treeView.getSelectedItems();
   }
}
