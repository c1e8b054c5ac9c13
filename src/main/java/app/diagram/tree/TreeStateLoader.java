package app.diagram.tree;

import java.util.ArrayList;

import javax.swing.tree.TreePath;

import app.diagram7.TreeState;
import app.galriza.BaseTreeView;
import app.galriza.DiagramHostListener;

/**
 * Applies a saved TreeState to the tree when notified. It converts stored id paths into TreePaths,
 * expands those it finds, then selects those it finds. The tree's restoring flag stays set
 * throughout and is returned to its earlier value at the end.
 */
class TreeStateLoader extends DiagramHostListener {
    final EvneRen tree;

    TreeStateLoader(EvneRen tree, BaseTreeView panelView, TreeState state) {
        super(panelView, state);
        this.tree = tree;
    }

    @Override
    protected void onSelectionChanged(TreeState state) {
        // The previous flag is saved so that an outer restore in progress keeps its value after
        // this call.
        boolean restoring = this.tree.isRestoring();
        this.tree.setRestoring(true);
        String[][] expandedIds = state.getExpandedPaths();
        // A null list of expanded ids leaves expansion as it is; a null list of selected ids
        // likewise leaves the selection alone.
        if (expandedIds != null) {
            ArrayList<TreePath> expandedPaths = new ArrayList<TreePath>();
            for (int i = 0; i < expandedIds.length; i++) {
                TreePath path = this.tree.findTreePath(expandedIds[i]);
                // Id paths that no longer resolve are skipped without notice.
                if (path != null) {
                    expandedPaths.add(path);
                }
            }
            int n = expandedPaths.size();
            for (int i = 0; i < n; i++)
                this.tree.expandPath(expandedPaths.get(i));
        }
        String[][] selectedIds = state.getSelectedPaths();
        if (selectedIds != null) {
            ArrayList<TreePath> selectedPaths = new ArrayList<TreePath>();
            for (int i = 0; i < selectedIds.length; i++) {
                TreePath path = this.tree.findTreePath(selectedIds[i]);
                if (path != null) {
                    selectedPaths.add(path);
                }
            }
            // If no selected id resolves, an empty array is set, which clears the selection.
            TreePath[] paths = new TreePath[selectedPaths.size()];
            selectedPaths.toArray(paths);
            this.tree.setSelectionPaths(paths);
        }
        this.tree.setRestoring(restoring);
    }
}
