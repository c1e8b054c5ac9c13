/*
 * Reapplies a saved tree state by first expanding the stored expanded paths and then selecting the
 * stored selected paths. Each string-array path is resolved through findPath and dropped when it
 * cannot be found. The owner's loaded flag is forced on for the duration and afterwards set back
 * to its earlier value.
 */
package app.filebrowser;

import java.util.ArrayList;

import javax.swing.tree.TreePath;

import app.diagram7.TreeState;

class TreeRestoreTask implements Runnable {

    final TreeState state;
    final FileTree2 owner;

    TreeRestoreTask(FileTree2 owner, TreeState state) {
        this.owner = owner;
        this.state = state;
    }

    public void run() {
        boolean wasEnabled = owner.isLoaded();
        owner.setLoaded(true);

        String[][] expanded = state.getExpandedPaths();
        // Every path is resolved before any expansion starts, and a null array skips this step.
        if (expanded != null) {
            ArrayList<TreePath> paths = new ArrayList<>();
            for (int i = 0; i < expanded.length; i++) {
                TreePath path = owner.findPath(expanded[i]);
                if (path != null)
                    paths.add(path);
            }
            int size = paths.size();
            for (int i = 0; i < size; i++) {
                TreePath next = paths.get(i);
                owner.expandPath(next);
            }
        }

        String[][] selected = state.getSelectedPaths();
        if (selected != null) {
            ArrayList<TreePath> paths = new ArrayList<>();
            for (int i = 0; i < selected.length; i++) {
                TreePath path = owner.findPath(selected[i]);
                if (path != null)
                    paths.add(path);
            }
            // An empty list still leads to a setSelectionPaths call with an empty array, which
            // clears the current selection.
            TreePath[] selections = new TreePath[paths.size()];
            paths.toArray(selections);
            owner.setSelectionPaths(selections);
        }

        owner.setLoaded(wasEnabled);
    }
}
