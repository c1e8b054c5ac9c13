package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Toolbar handler that reloads the whole file tree.
 */
class RefreshAction implements ActionListener
{
   final FileBrowserPanel panel;

   RefreshAction(FileBrowserPanel panel)
   {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent event)
   {
      this.panel.refreshTree();
   }
}
