/*
 * Supplies the commit action from a FileTransferAction menu. The items are the menu's selection;
 * the workspace, revision, path and repository come from the same owner methods as
 * FileCommandTarget, but here the dialog parent is the pane itself.
 */
package app.browser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.filebrowser.CommitAction;
import app.project.Project2;
import app.sync2.TeamworkManager;
import teamwork.ui.ProjectItem;

class FileRenameAction extends CommitAction {
   final FileTransferAction parent;

   FileRenameAction(FileTransferAction parent) {
      this.parent = parent;
   }

   /**
    * The post-commit hook does nothing, so a commit starts no extra refresh from this class.
    */
   protected void onCommitted(ProjectItem item, FileRepository repository) {
   }

   protected TeamworkManager getWorkspace() {
      return this.parent.owner.currentSorter();
   }

   protected FileNode[] getItems() {
      return this.parent.getSelection();
   }

   protected ProjectItem getRevision() {
      return this.parent.owner.currentOptions();
   }

   protected Project2 getPath() {
      return this.parent.owner.currentFilter();
   }

   protected FileRepository getLocation() {
      return this.parent.owner.currentContext();
   }

   protected Component getComponent() {
      return this.parent.owner;
   }
}
