/*
 * Keeps a FileBrowserPanel in step with project events: opening or closing the project reloads the
 * panel, and renaming it reloads the tree or, when only the list card exists, clears the list's
 * root name.
 */
package app.filebrowser;

import app.project.Project2;
import app.project.ProjectAdapter;

class ProjectListener extends ProjectAdapter
{
   final FileBrowserPanel panel;

   ProjectListener(FileBrowserPanel panel)
   {
      this.panel = panel;
   }

   public void projectRenamed(Project2 project)
   {
      if(this.panel.treeView != null)
      {
         this.panel.treeView.reload();
      }
      else if(panel.listView != null)
      {
         this.panel.listView.clearRootName();
      }

   }

   public void projectOpened(Project2 project)
   {
      this.panel.reload();
   }

   public void projectClosed(Project2 project)
   {
      this.panel.reload();
   }
}
