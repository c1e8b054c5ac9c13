/*
 * Drives drag and drop inside the class tree. On a drag gesture it collects the selected nodes,
 * minus diagram and relationship container nodes, and starts a drag with a typed transferable when
 * buildTransferable can make one. Drops are checked by the inherited performMove; insertNodes and
 * completeMove perform the move, reparenting elements under a model element or detaching them when
 * dropped on a relationship container. After a move, refreshSelection queues a SelectNodesTask to
 * select the moved nodes on the event thread. The selection saved at gesture start is restored in
 * dragDropEnd unless a move already cleared it.
 */
package app.browser3;

import java.awt.Component;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDropEvent;
import java.util.ArrayList;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.galriza.BaseTreeView;
import app.codesync4.FileNode2;
import app.config2.PlatformFlags;
import app.evneren.DiagramNode2;
import app.evneren.ElementTreeNode;
import app.evneren.ModelElementNode;
import app.evneren.RelationshipContainerNode;
import app.transfer.ElementIdTransferable;
import app.transfer.PathSelectionTransferable;
import app.transfer.ReversibleIdTransferable;
import tree.dnd.TreeDragHandler;

public class ClassTreeDragSource extends TreeDragHandler {

    private Project2 project;
    /**
     * Selection captured at drag start; refreshSelection clears it so dragDropEnd does not
     * overwrite the selection made after a move.
     */
    private TreePath[] savedSelectionPaths = null;


    /**
     * Constructing the object is enough to wire it, because it installs its own
     * TreeTransferHandler on the tree.
     */
    protected ClassTreeDragSource(BaseTreeView tree, Project2 project) {
        super(tree);
        this.project = project;
        tree.setTransferHandler(new TreeTransferHandler(this));
    }

    /**
     * Delegates the drop check to the inherited performMove with this tree's project.
     */
    @Override
    public boolean canDrop(Component target, TreeNode[] draggedNodes, TreeNode dropTarget, Runnable legacyDropFlags) {
        return performMove(target, project, draggedNodes, dropTarget, legacyDropFlags);
    }

    /**
     * Accepts every target here; completeMove decides which targets actually move anything.
     */
    @Override
    public boolean acceptsDrop(TreeNode dropTarget, TreeNode[] draggedNodes) {
        return true;
    }

    /**
     * Moves only when the target is a ModelElementNode or a RelationshipContainerNode; any other
     * target returns without changes. Nodes that are not ElementTreeNodes are skipped throughout.
     */
    @Override
    public void completeMove(TreeNode dropTarget, TreeNode[] draggedNodes) {
        // Abort when the parent of a dragged element may not be modified while locked.
        for (int i = 0; i < draggedNodes.length; ++i) {
            if (!(draggedNodes[i] instanceof ElementTreeNode)) continue;

            ModelElement3 element = ((ElementTreeNode)draggedNodes[i]).getModelElement();
            ModelParent parent = element.getParent();
            // Parentless elements pass; a single parent that refuses modification aborts the whole
            // drop before anything moves.
            if (!(parent == null || parent.isAllowModifyForLocked())) return;
        }

        // Reparents each element under the target, e.g. dragging classes A and B onto package P
        // adds both to P and then selects them under P.
        if (dropTarget instanceof ModelElementNode) {
            ModelElement3 targetElement = ((ModelElementNode)dropTarget).getModelElement();
            // The target itself must allow modification, otherwise nothing moves.
            if (!targetElement.isAllowModifyForLocked()) return;

            int count = draggedNodes.length;
            ArrayList<ModelElement3> movedElements = new ArrayList<>();
            for (int i = 0; i < count; ++i) {
                if (!(draggedNodes[i] instanceof ElementTreeNode)) continue;
                ModelElement3 element = ((ElementTreeNode)draggedNodes[i]).getModelElement();
                movedElements.add(element);
                targetElement.addChild(element);
            }
            // Marked modified even when no dragged node was an element.
            project.markModified();
            ModelElement3[] movedArray = new ModelElement3[movedElements.size()];
            movedElements.toArray(movedArray);
            this.refreshSelection(dropTarget, movedArray);
        }
        else if (dropTarget instanceof RelationshipContainerNode) {
            int count = draggedNodes.length;
            ArrayList<ModelElement3> movedElements = new ArrayList<>();
            for (int i = 0; i < count; ++i) {
                if (!(draggedNodes[i] instanceof ElementTreeNode)) continue;
                ModelElement3 element = ((ElementTreeNode)draggedNodes[i]).getModelElement();
                if (element.getParent() == null) continue;
                element.getParent().removeChild(element);
                movedElements.add(element);
            }
            project.markModified();
            ModelElement3[] movedArray = new ModelElement3[movedElements.size()];
            movedElements.toArray(movedArray);
            this.refreshSelection(dropTarget, movedArray);
        }
    }

    /**
     * The dirty argument is ignored; inserting performs the same move as completeMove.
     */
    @Override
    public void insertNodes(TreeNode dropTarget, TreeNode[] draggedNodes, int dirty) {
        this.completeMove(dropTarget, draggedNodes);
    }

    /**
     * Runs at drag start: resets the drop highlight, saves the selection and keeps only nodes that
     * may be dragged.
     */
    @Override
    public void dragGestureRecognized(DragGestureEvent e) {
        this.dropRenderer.setDropTarget((Object) null);
        this.savedSelectionPaths = this.tree.getSelectionPaths();

        if (this.savedSelectionPaths != null) {
            ArrayList<TreeNode> draggableNodes = new ArrayList<>();
            for (int i = 0; i < this.savedSelectionPaths.length; ++i) {
                TreeNode node = (TreeNode)this.savedSelectionPaths[i].getLastPathComponent();
                // Diagram and relationship container nodes never take part in a drag; if only such
                // nodes are selected, no drag starts.
                if (node instanceof DiagramNode2) continue;
                if (node instanceof RelationshipContainerNode) continue;
                draggableNodes.add(node);
            }

            if (draggableNodes.size() > 0) {
                this.draggedNodes = new TreeNode[draggableNodes.size()];
                draggableNodes.toArray(this.draggedNodes);
            }
            else {
                this.draggedNodes = null;
            }
            draggableNodes.clear();
        }
        else {
            this.draggedNodes = null;
        }

        this.dragRoot = SwingUtilities.getRoot(this.tree);
        if (this.draggedNodes != null) {
            this.cancelAutoExpand();
            Transferable transferable = this.buildTransferable(this.draggedNodes);
            if (transferable != null) {
                // A typed payload is dragged with the copy cursor and no listener of its own.
                e.startDrag(DragSource.DefaultCopyDrop, transferable);
            }
            else {
                // Without a typed payload it drags an empty string selection with the move cursor
                // and passes this handler as the listener, so its drag callbacks such as
                // dragDropEnd run.
                e.startDrag(DragSource.DefaultMoveDrop, new StringSelection(""), this);
                return;
            }
        }

    }

    /**
     * Builds a transferable only when all nodes are of the same supported kind.
     */
    Transferable buildTransferable(TreeNode[] draggedNodes) {
        // Sorts nodes into element ids, package resource paths and file paths; the first
        // unsupported node stops the scan and the result is null.
        boolean allSupported = true;
        ArrayList<String> elementIds = new ArrayList<>(draggedNodes.length);
        ArrayList<String> packagePaths = new ArrayList<>(draggedNodes.length);
        ArrayList<String> filePaths = new ArrayList<>(draggedNodes.length);
        // Taken from the last file node seen, so with several files only the last one's kind
        // counts; stays 1 when no file node is present.
        byte fileKind = 1;

        for (int i = 0; i < draggedNodes.length; ++i) {
            if (draggedNodes[i] instanceof ModelElementNode) {
                ModelElement3 element = ((ModelElementNode)draggedNodes[i]).getModelElement();
                String id = element.getId();
                elementIds.add(id);
            }
            else if (draggedNodes[i] instanceof PackageNode) {
                String resourcePath = ((PackageNode)draggedNodes[i]).getResourcePath();
                packagePaths.add(resourcePath);
            }
            else if (draggedNodes[i] instanceof FileTreeNode) {
                FileTreeNode fileTreeNode = (FileTreeNode)draggedNodes[i];
                FileNode2 fileNode = (FileNode2)fileTreeNode.getUserObject();
                String path = fileNode.getFile().getPath();
                filePaths.add(path);
                fileKind = fileNode.getEntry().getType();
            }
            else {
                allSupported = false;
                break;
            }
        }

        // Mixed lists and an empty input both yield null, e.g. one element plus one package gives
        // null, while two elements give an ElementIdTransferable holding two ids.
        if (allSupported) {
            if (elementIds.size() > 0 && packagePaths.isEmpty() && filePaths.isEmpty()) {
                String[] values = new String[elementIds.size()];
                elementIds.toArray(values);
                return new ElementIdTransferable(values);
            }
            else if (packagePaths.size() > 0 && elementIds.isEmpty() && filePaths.isEmpty()) {
                String[] values = new String[packagePaths.size()];
                packagePaths.toArray(values);
                // Package paths are transferred only when PlatformFlags.enabledD2 is set.
                if (PlatformFlags.enabledD2) {
                    return new ReversibleIdTransferable(values);
                }
                return null;
            }
            else if (filePaths.size() > 0 && elementIds.isEmpty() && packagePaths.isEmpty()) {
                String[] values = new String[filePaths.size()];
                filePaths.toArray(values);
                // Kind 2 maps to selection flag 1 under enabledER2 and kind 1 to flag 0 under
                // enabledEP2; any other kind, or an unset flag, gives null.
                if (fileKind == 2) {
                    if (PlatformFlags.enabledER2) {
                        return new PathSelectionTransferable((byte)1, values);
                    }
                }
                else if (fileKind == 1) {
                    if (PlatformFlags.enabledEP2) {
                        return new PathSelectionTransferable((byte)0, values);
                    }
                }
                return null;
            }
            else {
                return null;
            }
        }
        else {
            return null;
        }
    }

    /**
     * Clearing the saved paths keeps dragDropEnd from restoring the pre-drag selection; the new
     * selection is applied later on the event thread, after this move returns.
     */
    private void refreshSelection(TreeNode selectedNode, ModelElement3[] nodes) {
        this.savedSelectionPaths = null;
        SwingUtilities.invokeLater(new SelectNodesTask(this, selectedNode, nodes));
    }

    /**
     * Restores the selection saved at drag start when the event source is not the tree and no move
     * has cleared the saved paths, then clears them so this happens once.
     */
    @Override
    public void dragDropEnd(DragSourceDropEvent dsde) {
        super.dragDropEnd(dsde);
        if (dsde.getSource() != this.tree) {
            if (this.savedSelectionPaths != null) {
                this.tree.setSelectionPaths(this.savedSelectionPaths);
                this.savedSelectionPaths = null;
            }
        }
    }

}
