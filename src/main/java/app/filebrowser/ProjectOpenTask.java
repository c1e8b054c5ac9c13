/*
 * Ties AbstractOpenTask to a FileBrowserPanel: the resolved item and folder go to updateSelection,
 * and the loading flag is stored in the panel's loading field, so it carries over between tasks
 * the panel starts.
 */
package app.filebrowser;

import java.awt.Component;

import app.bug.FileRepository;
import app.sync2.TeamworkManager;
import app.project.Project2;
import teamwork.ui.ProjectItem;

class ProjectOpenTask extends AbstractOpenTask
{
   final FileBrowserPanel panel;

   ProjectOpenTask(FileBrowserPanel panel, Project2 project, TeamworkManager source, Component parent, FileRepository folder)
   {
      super(project, source, parent, folder);
      this.panel = panel;
   }

   protected void onResolved(ProjectItem entry, FileRepository folder)
   {
      this.panel.updateSelection(entry, folder);
   }

   protected void setLoading(boolean loading)
   {
      this.panel.loading = loading;
   }

   protected boolean isLoading()
   {
      return this.panel.loading;
   }
}
