/*
 * Carries an entry and a folder to the event thread. updateSelection reposts itself through this
 * when called from another thread, and the rerun then takes the event-thread branch.
 */
package app.filebrowser;

import app.bug.FileRepository;
import teamwork.ui.ProjectItem;

class UiUpdateRunnable implements Runnable
{
   final ProjectItem item;
   final FileRepository folder;
   final FileBrowserPanel panel;

   UiUpdateRunnable(FileBrowserPanel panel, ProjectItem item, FileRepository folder) {
      this.panel = panel;
      this.item = item;
      this.folder = folder;
   }

   public void run() {
      this.panel.updateSelection(this.item, this.folder);
   }
}
