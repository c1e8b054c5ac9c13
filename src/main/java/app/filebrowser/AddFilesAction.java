/*
 * Toolbar listener that forwards a click to FileBrowserPanel.addFilesAction, which asks the user
 * for files to add.
 */
package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddFilesAction implements ActionListener
{
   final FileBrowserPanel panel;

   AddFilesAction(FileBrowserPanel panel)
   {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent event)
   {
      this.panel.addFilesAction();
   }
}
