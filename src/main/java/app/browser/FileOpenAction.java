/*
 * Supplies the rename action with one fixed node, the BrowserPane's current repository and the
 * pane itself as the dialog parent. FileTransferAction creates one for each rename request.
 */
package app.browser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.filebrowser.RenameAction;

public class FileOpenAction extends RenameAction {
   private final BrowserPane owner;
   private final FileNode node;

   public FileOpenAction(BrowserPane owner, FileNode node) {
      this.owner = owner;
      this.node = node;
   }

   protected FileRepository getLocation() {
      return this.owner.currentContext();
   }

   protected FileNode getItem() {
      return this.node;
   }

   protected Component getComponent() {
      return this.owner;
   }
}
