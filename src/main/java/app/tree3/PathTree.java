/*
 * JTree that can find, select, expand and collapse nodes described by arrays of user objects
 * rather than TreePath objects. toUserObjects turns a path in one tree into such an array.
 * findPath then walks another tree's children, matching each element by equals, which lets two
 * trees built from equal data follow each other. The root is hidden, and its entry in a pattern is
 * never compared.
 */
package app.tree3;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import app.util.UiScale;

abstract class PathTree extends JTree {
    public PathTree() {
        setShowsRootHandles(true);
        setRootVisible(false);
        // The row height is 18, scaled through UiScale.
        setRowHeight(UiScale.getInstance().scale(18));
    }

    protected TreeCellRenderer createRenderer() {
        return new IconTreeRenderer();
    }

    public void selectPaths(Object[][] patterns) {
        if (patterns == null) {
            clearSelection();
        } else {
            // Patterns that match nothing are left out; if none match, the selection is cleared
            // rather than kept.
            List paths = findPaths(patterns);
            if (paths.isEmpty())
                clearSelection();
            else {
                TreePath[] array = (TreePath[]) paths.toArray(new TreePath[paths.size()]);
                setSelectionPaths(array);
                // Only the first matched path is scrolled into view.
                scrollPathToVisible(array[0]);
            }
        }
    }

    public void expandNodes(Object[] nodes) {
        TreePath path = findPath(nodes);
        if (path != null)
            super.expandPath(path);
    }

    public void collapseNodes(Object[] nodes) {
        TreePath path = findPath(nodes);
        if (path != null)
            super.collapsePath(path);
    }


    public List findPaths(Object[][] nodePatterns) {
        List paths = new ArrayList();
        for (int i = 0; i < nodePatterns.length; i++) {
            Object[] patterns = nodePatterns[i];
            TreePath path = findPath(patterns);
            if (path != null)
                paths.add(path);
        }
        return paths;
    }


    public TreePath findPath(Object[] patterns) {
        // Example: for patterns {rootObj, sheetA, widgetB}, element 0 is skipped. The search finds
        // the root child whose user object equals sheetA, then that node's child equal to widgetB,
        // and returns the path through both. The first equal child wins at each level.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) getModel().getRoot();
        int len = patterns.length;

        // skip root node
        if (len == 1)
            return new TreePath(((DefaultMutableTreeNode) getModel().getRoot()).getPath());
        for (int i = 1; i < len; i++) {
            Object pattern = patterns[i];
            // getChildCount loads lazy children, so a search can build nodes that were never
            // shown.
            int childCount = node.getChildCount();
            boolean found = false;
            for (int j = 0; j < childCount; j++) {
                DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(j);
                if (child.getUserObject().equals(pattern)) {
                    found = true;
                    node = child;
                    break;
                }
            }
            // an unmatched element yields null
            if (!found)
                return null;
            if (i + 1 >= len)
                return new TreePath(node.getPath());
        }
        // This is reached only for an empty pattern array; longer arrays return from inside the
        // loop.
        return null;
    }

    public Object[][] toUserObjectArrays(TreePath[] paths) {
        Object[][] objects = new Object[paths.length][];
        for (int i = 0, len = paths.length; i < len; i++)
            objects[i] = toUserObjects(paths[i]);
        return objects;
    }


    public Object[] toUserObjects(TreePath path) {
        // Element 0 becomes the root's user object, which findPath ignores.
        Object[] objects = path.getPath();
        for (int i = 0, len = objects.length; i < len; i++)
            objects[i] = ((DefaultMutableTreeNode) objects[i]).getUserObject();
        return objects;
    }


}
