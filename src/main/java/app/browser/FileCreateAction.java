/*
 * Feeds the delete action from a FileTransferAction menu. The menu's selection, which holds at
 * most one node, is deleted in the owner's current repository, with the owning BrowserPane as the
 * dialog parent.
 */
package app.browser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.filebrowser.DeleteAction;

class FileCreateAction extends DeleteAction {
   final FileTransferAction parent;

   FileCreateAction(FileTransferAction parent) {
      this.parent = parent;
   }

   protected FileNode[] getSelectedItems() {
      return this.parent.getSelection();
   }

   protected FileRepository getLocation() {
      return this.parent.owner.currentContext();
   }

   protected Component getComponent() {
      return this.parent.owner;
   }
}
