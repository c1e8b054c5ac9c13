/*
 * Context menu for one node in a BrowserPane, or for empty space when the node is null. Each
 * command builds a small action object that reads back this menu's selection and owner. The
 * constructor fills the menu from the panel's currentSorter, so owner, node and panel must be set
 * before that call. Commands that need a target folder share canAddFiles.
 */
package app.browser;

import javax.swing.TransferHandler;

import app.bug.FileNode;
import app.bug.Node2;
import app.filebrowser.FileContextMenu;
import app.filebrowser.FileSelections;
import app.project.Project2;

class FileTransferAction extends FileContextMenu {
   private final FileNode node;
   final BrowserPane panel;
   final BrowserPane owner;

   protected boolean isPasteOnly() {
      return true;
   }

   public FileTransferAction(BrowserPane owner, FileNode node, BrowserPane panel) {
      this.owner = owner;
      this.node = node;
      this.panel = panel;
      this.populateMenu(panel.currentSorter());
   }

   protected TransferHandler createTransferHandler() {
      return this.owner.getTransferHandler();
   }

   protected void revertChanges() {
      (new FileCommandTarget(this)).execute();
   }

   protected void showInFolder() {
      FileSelections.showItemPath(this.node, this.owner.currentContext(), this.owner.rootWindow());
   }

   protected void commitChanges() {
      (new FileRenameAction(this)).execute();
   }

   protected Project2 getProject() {
      return this.owner.currentFilter();
   }

   protected boolean canCommit() {
      return FileSelections.checkPermission(this.owner.currentSorter(), this.getProject());
   }

   protected void deleteSelected() {
      (new FileCreateAction(this)).execute();
   }

   /**
    * A null node gives an empty array rather than an array that holds null.
    */
   protected FileNode[] getSelection() {
      return this.node != null ? new FileNode[]{this.node} : new FileNode[0];
   }

   protected void createFolder() {
      (new NewFolderAction(this)).execute();
   }

   /**
    * The target folder is the owner's current repository for empty space, the node itself for a
    * directory, and the node's parent for a file.
    */
   Node2 canAddFiles() {
      Node2 folder;
      if (this.node == null) {
         folder = this.owner.currentContext();
      } else if (this.node.isDirectory()) {
         folder = this.node;
      } else {
         folder = this.node.getParent();
      }

      return folder;
   }

   protected void addFiles() {
      (new FileAddAction(this)).chooseAndAddFiles();
   }

   protected void rename() {
      (new FileOpenAction(this.owner, this.node)).execute();
   }

   protected boolean isSelectionEnabled() {
      return this.node != null;
   }

   protected boolean isReadOnly() {
      return this.node == null;
   }
}
