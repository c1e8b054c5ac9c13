/*
 * Selects moved elements under the drop target after a drag move; it runs later on the event
 * thread. It builds the target's path from the root, lets an expandable target prepare its
 * children, then selects each child whose user object equals a moved element.
 */
package app.browser3;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.model.ModelElement3;
import app.galriza.ExpandableTreeNode;
import app.evneren.BaseTreeNode;

class SelectNodesTask implements Runnable {

    final TreeNode dropTarget;
    final ModelElement3[] draggedNodes;
    final ClassTreeDragSource treeDragSource;


    SelectNodesTask(ClassTreeDragSource treeDragSource, TreeNode dropTarget, ModelElement3[] draggedNodes) {
        this.treeDragSource = treeDragSource;
        this.dropTarget = dropTarget;
        this.draggedNodes = draggedNodes;
    }

    public void run() {
        TreeNode parentNode = this.dropTarget;
        Vector<TreeNode> ancestors = new Vector<>();
        ancestors.add(parentNode);

        // E.g. target C under B under root A collects C, B, A; the loop below reverses this to A,
        // B, C.
        for (parentNode = parentNode.getParent(); parentNode != null; parentNode = parentNode.getParent()) {
            ancestors.add(parentNode);
        }

        // Reverse the collected ancestors into a root-first path.
        int depth = ancestors.size();
        Object[] pathElements = new Object[depth];

        int k;
        for (k = 0; k < depth; ++k) {
            pathElements[k] = ancestors.elementAt(depth - k - 1);
        }
        TreePath targetPath = new TreePath(pathElements);

        // Called before the child count is read below.
        if (this.dropTarget instanceof ExpandableTreeNode) {
            ((ExpandableTreeNode)this.dropTarget).onWillExpand();
        }

        ArrayList<ModelElement3> elements = new ArrayList<>();
        for (k = 0; k < this.draggedNodes.length; ++k) {
            elements.add(this.draggedNodes[k]);
        }

        ArrayList<TreePath> selectedPaths = new ArrayList<>();
        k = this.dropTarget.getChildCount();
        int childIndex = 0;

        while (true) {
            if (childIndex >= k) {
                TreePath[] paths = new TreePath[selectedPaths.size()];
                selectedPaths.toArray(paths);
                // Replaces the whole selection; with no matches the selection becomes empty.
                this.treeDragSource.tree.setSelectionPaths(paths);
                break;
            }
            // Every child must be a BaseTreeNode or this cast throws.
            BaseTreeNode child = (BaseTreeNode)this.dropTarget.getChildAt(childIndex);

            int i = 0;
            while (true) {
                if (i >= elements.size()) {
                    break;
                }
                ModelElement3 element = elements.get(i);
                // Matching uses the element's equals against the child's user object; an element
                // listed twice adds the child's path twice.
                if (element.equals(child.getUserObject())) {
                    TreePath childPath = targetPath.pathByAddingChild(child);
                    String pathText = new String();
                    Object[] pathParts = childPath.getPath();

                    for (int j = 0; j < pathParts.length; ++j) {
                        pathText = pathText + pathParts[j];
                    }
                    selectedPaths.add(childPath);
                }
                ++i;
            }
            ++childIndex;
        }

    }
}
