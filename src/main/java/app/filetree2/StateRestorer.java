/*
 * Runnable, queued by the tree's restoreStateLater, that re-expands and then reselects the paths a
 * TreeState holds as lists of item descriptions. Each list is resolved through findPathByNames,
 * and lists that no longer match are dropped.
 */
package app.filetree2;

import java.util.ArrayList;

import javax.swing.tree.TreePath;

import app.diagram7.TreeState;

class StateRestorer implements Runnable
{

    final TreeState state;
    final FileTree2 tree;

    StateRestorer(FileTree2 tree, TreeState state)
    {
        this.tree = tree;
        this.state = state;
    }

    public void run()
    {
        // Restoring the old flag value, rather than clearing it, keeps an outer refresh marked as
        // running after this one ends.
        boolean refreshing = tree.isRefreshing();
        tree.setRefreshing(true);
        String[][] paths = state.getExpandedPaths();
        if (paths != null) {
            ArrayList foundPaths = new ArrayList();
            for (int i = 0; i < paths.length; i++) {
                TreePath path = tree.findPathByNames(paths[i]);
                if (path != null)
                    foundPaths.add(path);
            }
            int count = foundPaths.size();
            for (int i = 0; i < count; i++) {
                TreePath path = (TreePath) foundPaths.get(i);
                tree.expandPath(path);
            }
        }

        paths = state.getSelectedPaths();
        if (paths != null) {
            ArrayList foundPaths = new ArrayList();
            for (int i = 0; i < paths.length; i++) {
                TreePath path = tree.findPathByNames(paths[i]);
                if (path != null)
                    foundPaths.add(path);
            }
            TreePath[] selectionPaths = new TreePath[foundPaths.size()];
            foundPaths.toArray(selectionPaths);
            tree.setSelectionPaths(selectionPaths);
        }
        tree.setRefreshing(refreshing);
    }
}
