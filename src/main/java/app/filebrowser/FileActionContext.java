/*
 * Supplies AddFilesAction2 with the state of one FileBrowserPanel: the shown folder, the target
 * directory, the project's path in the teamwork session, and the tree in which to select added
 * nodes.
 */
package app.filebrowser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.bug.Node2;

class FileActionContext extends AddFilesAction2
{
   final FileBrowserPanel panel;

   FileActionContext(FileBrowserPanel panel) {
      this.panel = panel;
   }

   protected FileRepository getContext()
   {
      return this.panel.selectedFolder;
   }

   protected Component getComponent()
   {
      return this.panel;
   }

   protected Node2 getItem()
   {
      return this.panel.getSelectedFile();
   }

   protected String getProjectFilePath()
   {
      return this.panel.fileSource.getSession().getProjectPath(this.panel.project);
   }

   protected void onFilesAdded(FileNode[] nodes)
   {
      this.panel.treeView.selectItems(nodes, true);
   }

   /**
    * The warning flag is a static field, so turning it off in one panel turns it off for every
    * panel.
    */
   protected void setShowWarning(boolean show)
   {
      FileBrowserPanel.confirmEnabled = show;
   }

   protected boolean isShowWarning()
   {
      return FileBrowserPanel.confirmEnabled;
   }
}
