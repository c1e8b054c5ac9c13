/*
 * Supplies a MoveAction with its inputs and uses its hooks to reselect the results. The inputs are
 * the given items, the parent node's user object as target folder, the tree as component and the
 * tree's root as location. afterMove starts an empty path list, and onMoved records the path of
 * the parent's child whose user object is the target. beforeMove expands the parent and selects
 * those paths if any were recorded. afterMove has to run before the other two hooks, because the
 * list is null until it does.
 */
package app.filebrowser;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.bug.Node2;

class NodeSelectionTask extends MoveAction {

    private final AbstractNode parentNode;
    private final FileNode[] items;
    private List<TreePath> paths;
    final FileTree2 tree;

    public NodeSelectionTask(FileTree2 tree, AbstractNode parentNode,
        FileNode[] items) {
        super();
        this.tree = tree;
        this.parentNode = parentNode;
        this.items = items;
    }

    @Override
    protected void afterMove() {
        // collects the paths of the moved items
        paths = new ArrayList<TreePath>();
    }

    @Override
    protected Node2 getTargetFolder() {
        // the target folder is the parent node's object
        return (Node2)parentNode.getUserObject();
    }

    @Override
    protected FileNode[] getSelectedItems() {
        return items;
    }

    @Override
    protected Component getComponent() {
        return tree;
    }

    @Override
    protected FileRepository getLocation() {
        return tree.root;
    }

    @Override
    protected void onMoved(FileNode target) {
        // find the child node holding this object
        DefaultMutableTreeNode node = null;
        int count = parentNode.getChildCount();
        for (int i = 0; i < count; i++) {
            DefaultMutableTreeNode inner =
                (DefaultMutableTreeNode)parentNode.getChildAt(i);
            Object object = inner.getUserObject();
            // The match is by identity, so a target with no child node holding that exact object,
            // such as one not yet inserted, adds no path.
            if (object == target) {
                node = inner;
                break;
            }
        }

        if (node != null) {
            paths.add(new TreePath(node.getPath()));
        }
    }

    @Override
    protected void beforeMove() {
        if (!paths.isEmpty()) {
            // expand the target folder and select the moved items
            tree.expandPath(new TreePath(parentNode.getPath()));
            tree.setSelectionPaths(paths.toArray(new TreePath[paths.size()]));
        }
    }
}
