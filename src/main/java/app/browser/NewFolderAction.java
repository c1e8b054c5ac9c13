/*
 * Creates a folder under the folder that the menu's canAddFiles resolves, in the owner's
 * repository. Once the folder is created, it joins the owner's list and "folderCreated" is fired
 * on the menu's panel.
 */
package app.browser;

import java.awt.Component;

import app.bug.FileRepository;
import app.bug.Node2;
import app.bug.FileNode;
import app.filebrowser.NewItemAction;

class NewFolderAction extends NewItemAction {
   final FileTransferAction parent;

   NewFolderAction(FileTransferAction parent) {
      this.parent = parent;
   }

   protected Node2 getParentFolder() {
      return this.parent.canAddFiles();
   }

   protected FileRepository getLocation() {
      return this.parent.owner.currentContext();
   }

   protected Component getComponent() {
      return this.parent.owner;
   }

   protected void onCreated(FileNode folder) {
      this.parent.owner.addFolder(folder);
      this.parent.panel.firePropertyChange("folderCreated", null, folder);
   }
}
