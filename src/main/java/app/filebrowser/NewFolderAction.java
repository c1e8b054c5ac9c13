/*
 * Toolbar listener for New Folder; it calls FileBrowserPanel.newFolderAction, which runs
 * AddFilesTask.
 */
package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewFolderAction implements ActionListener
{
   final FileBrowserPanel panel;

   NewFolderAction(FileBrowserPanel panel)
   {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent event)
   {
      this.panel.newFolderAction();
   }
}
