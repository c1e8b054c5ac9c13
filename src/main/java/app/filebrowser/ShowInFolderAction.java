/*
 * Toolbar listener for Show in Folder; it calls showInFolderSelected, which passes the selected
 * node and the shown folder to FileSelections.showItemPath.
 */
package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowInFolderAction implements ActionListener
{
   final FileBrowserPanel panel;

   ShowInFolderAction(FileBrowserPanel panel)
   {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent event)
   {
      this.panel.showInFolderSelected();
   }
}
