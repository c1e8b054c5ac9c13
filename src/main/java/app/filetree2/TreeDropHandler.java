/*
 * Drop-target listener that handles two kinds of drop on the project tree. Items dragged inside
 * the tree arrive as FileTransferable data, are moved under the folder at the drop point, and the
 * moved nodes are then selected. Files from outside arrive as a Java file list or a text/uri-list
 * string and are handed to the controller to add. dragEnter judges the data once and records the
 * result in dragAccepted, which dragOver reads to make the selection follow the pointer.
 */
package app.filetree2;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import app.util.Logger;

class TreeDropHandler implements DropTargetListener
{

    final FileTree2 tree;

    /**
     * Set by dragEnter and read by dragOver. dragExit does not reset it, so it keeps the last
     * verdict until the next dragEnter.
     */
    private boolean dragAccepted;

    TreeDropHandler(FileTree2 tree)
    {
        this.tree = tree;
    }

    public void dragEnter(DropTargetDragEvent dtde) {
        Transferable xfer = null;
        // On a disabled tree xfer stays null, which leads to the reject branch.
        if (tree.isEnabled())
          xfer = dtde.getTransferable();

        if (xfer != null
            && (xfer.isDataFlavorSupported(FileTransferable.FLAVOR)
                || xfer.isDataFlavorSupported(
                       DataFlavor.javaFileListFlavor)
                || xfer.isDataFlavorSupported(FileTree2.uriListFlavor)
      )) {
          // Only the move action is accepted, matching the DropTarget that FileTree2 creates.
          dtde.acceptDrag(DnDConstants.ACTION_MOVE);
          dragAccepted = true;
        }
        else {
          dtde.rejectDrag();
          dragAccepted = false;
        }
    }

    public void dragExit(DropTargetEvent dte)
    {
    }

    public void dragOver(DropTargetDragEvent dtde) {
        if (dragAccepted) {
          Point location = dtde.getLocation();
          TreePath path = tree.getPathForLocation(location.x,
                                                               location.y);
          // The selection follows the pointer so the user sees the target row; over empty space
          // the path is null and is passed on unchanged.
          tree.setSelectionPath(path);
        }
    }

    public void drop(DropTargetDropEvent dtde) {
        // On a disabled tree the method returns without either accepting or rejecting the drop.
        if (!tree.isEnabled())
          return;
        // Records whether acceptDrop was called. The end of the method rejects the drop while this
        // is false, so every branch that accepts must set it.
        boolean dropAccepted = false;
        try {
            Transferable xfer = dtde.getTransferable();
            // Make sure a valid transferable is specified.
            if (xfer != null) {
                if (xfer.isDataFlavorSupported(FileTransferable.FLAVOR)) {
                    dtde.acceptDrop(DnDConstants.ACTION_MOVE);
                    dropAccepted = true;
                    // Obtain the dragged items from the transferable.
                    FileSelection selection
                        = (FileSelection)
                            xfer.getTransferData(FileTransferable.FLAVOR);
                    VersionedItem[] files = selection.getFiles();
                    ProjectItemModel mover = null;
                    Point dropPoint = dtde.getLocation();
                    // Obtain the folder node at the drop point.
                    FileNode2 node = tree.getNodeAt(dropPoint.x, dropPoint.y);
                    if (node!=null) {
                        Object o = node.getUserObject();
                        // If the user object is not a ProjectItemModel, the cast throws and the
                        // outer catch logs it; the drop has already been accepted, so it is not
                        // rejected.
                        ProjectItemModel item = (ProjectItemModel)o;
                        mover = item;
                    }
                    if (mover != null) {
                        List paths = new ArrayList();
                        for (int i = 0; i < files.length; i++) {
                            VersionedItem originalFile = files[i];
                            // Items the target already contains are skipped, so dropping an item
                            // onto its own folder moves nothing.
                            if (!mover.containsChild(originalFile)) {
                                OperationResult result
                                = new FileSyncManager(tree.rootFolder).move(
                                    originalFile, mover);
                                if (result.isSuccess()) {
                                    // find the moved item's node below the target
                                    DefaultMutableTreeNode child = null;
                                    // The moved item's node is looked for by identity among the
                                    // target's direct children; if the model has not added it yet,
                                    // that item is simply not selected.
                                    DefaultMutableTreeNode parent = node;
                                    int count = parent.getChildCount();
                                    for (int idx = 0; idx < count; idx++) {
                                        DefaultMutableTreeNode n
                                            = (DefaultMutableTreeNode) parent
                                            .getChildAt(idx);
                                        if (n.getUserObject() == originalFile) {
                                            child = n;
                                            break;
                                        }
                                    }
                                    if (child!=null)
                                        paths.add(new TreePath(child.getPath()));
                                }
                                else {
                                    // A failed move shows its messages, and the remaining items
                                    // are still tried.
                                    tree.controller.showMessages(result);
                                }
                            }
                        }
                        if (!paths.isEmpty()) {

                            // The target is expanded so the moved items show under it, and the
                            // selection then holds only the items whose nodes were found.
                            tree.expandPath(new TreePath(node.getPath()));
                            tree
                                .setSelectionPaths(
                                    (TreePath[]) paths.toArray(
                                        new TreePath[paths.size()]));
                        }
                    }
                }
                else if (xfer.isDataFlavorSupported(
                    DataFlavor.javaFileListFlavor) ||
                         xfer.isDataFlavorSupported(FileTree2.uriListFlavor)) {

                    try {

                        // The drop is accepted before any data is read, so an error while reading
                        // is logged by the inner catch and the drop stays accepted.
                        dtde.acceptDrop(DnDConstants.ACTION_MOVE);
                        dropAccepted = true;
                        Object data   = null;

                        List          fileList = null;

                        // Determine if files are being imported.
                        if (xfer.isDataFlavorSupported(
                            DataFlavor.javaFileListFlavor)) {
                            // When both flavors are offered, the Java file list is used and the
                            // URI list is ignored.
                            data = xfer.getTransferData(DataFlavor.javaFileListFlavor);
                            fileList = (List)data;
                        }
                        else if (xfer.isDataFlavorSupported(FileTree2.uriListFlavor)) {
                            // Parse the URI list, skipping comment lines.
                            fileList = new ArrayList();
                            data = xfer.getTransferData(FileTree2.uriListFlavor);
                            String  uriListString = (String)data;
                            StringTokenizer
                                tokenizer = new StringTokenizer(uriListString,
                                "\r\n");
                            while (tokenizer.hasMoreTokens()) {
                                String  uriString = tokenizer.nextToken().trim();
                                if (!uriString.startsWith("#") && !uriString.isEmpty()) {
                                    // new File(URI) accepts only absolute file: URIs. Any other
                                    // line, or a malformed one, throws and ends the whole drop in
                                    // the inner catch, so no file from that drop is added.
                                    File      file = new File(new URI(uriString));
                                    fileList.add(file);
                                }
                            }
                        }
                        // Only a non-empty list reaches validateAndAdd.
                        if (fileList!=null && !fileList.isEmpty())
                            tree.controller.validateAndAdd((File[])fileList.toArray(new File[fileList.size()]));
                    }
                    catch (Exception e) {
                        Logger.error(e);
                    }

                }

            }
        }
        catch (Exception e) {
            Logger.error(e);
        }
        // This is also reached after caught exceptions; a null transferable or one with no
        // supported flavor leaves dropAccepted false and is rejected here.
        if (!dropAccepted)
            dtde.rejectDrop();
    }

    public void dropActionChanged(DropTargetDragEvent dtde)
    {
    }
}
