/*
 * Supplies the check-out action from a FileTransferAction menu. The items are the menu's
 * selection, and every other hook forwards to the menu's owning BrowserPane; the dialog parent is
 * that pane's root window, not the pane itself.
 */
package app.browser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.filebrowser.CheckOutAction;
import app.project.Project2;
import app.sync2.TeamworkManager;
import teamwork.ui.ProjectItem;

class FileCommandTarget extends CheckOutAction {
   final FileTransferAction parent;

   FileCommandTarget(FileTransferAction parent) {
      this.parent = parent;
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

   protected Component getComponent() {
      return this.parent.owner.rootWindow();
   }

   protected FileRepository getLocation() {
      return this.parent.owner.currentContext();
   }
}
