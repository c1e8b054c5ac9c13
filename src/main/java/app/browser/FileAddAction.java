/*
 * Adapts the add-files action to a FileTransferAction menu. The target folder, repository, path
 * text and dialog parent come from the menu's owning BrowserPane, and the warning is fixed off.
 */
package app.browser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.bug.Node2;
import app.filebrowser.AddFilesAction2;

class FileAddAction extends AddFilesAction2 {
   final FileTransferAction parent;

   FileAddAction(FileTransferAction parent) {
      this.parent = parent;
   }

   protected void setShowWarning(boolean showWarning) {
   }

   protected boolean isShowWarning() {
      return false;
   }

   protected Node2 getItem() {
      return this.parent.canAddFiles();
   }

   protected String getProjectFilePath() {
      return this.parent.owner.describeTarget();
   }

   protected FileRepository getContext() {
      return this.parent.owner.currentContext();
   }

   protected Component getComponent() {
      return this.parent.owner;
   }

   /**
    * Only nodes[0] decides the outcome. A directory joins the owner's folders and is announced as
    * "folderAdded", while a file opens in the item view. An empty array throws.
    */
   protected void onFilesAdded(FileNode[] nodes) {
      FileNode first = nodes[0];
      if (first.isDirectory()) {
         this.parent.owner.addFolder(first);
         this.parent.panel.firePropertyChange("folderAdded", null, first);
      } else {
         this.parent.owner.showItemView(first);
      }

   }
}
