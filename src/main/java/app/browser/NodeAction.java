/*
 * Abstract move action bound at construction to one node and one target folder. The selection is
 * always a one-element array holding that node, even when the node is null.
 */
package app.browser;

import app.bug.FileNode;
import app.bug.Node2;
import app.filebrowser.MoveAction;

public abstract class NodeAction extends MoveAction {
   private final FileNode getNodes;
   private final Node2 getFolder;

   public NodeAction(FileNode node, Node2 folder) {
      this.getNodes = node;
      this.getFolder = folder;
   }

   protected FileNode[] getSelectedItems() {
      return new FileNode[]{this.getNodes};
   }

   protected Node2 getTargetFolder() {
      return this.getFolder;
   }
}
