/*
 * Remembers which items of a list are highlighted, so that after items leave the backing list the
 * selection can be narrowed to the ones still present. captureSelection must run before the list
 * changes and pruneSelection after it.
 */
package app.viewpoint;

import java.util.ArrayList;

import javax.swing.JList;

import app.tree.TreeItem;

abstract class SelectionTracker {

    final DualListPanel owner;
    private final JList list;
    private final ArrayList<TreeItem> items;
    private final ArrayList<TreeItem> selectedItems;

    public SelectionTracker(final DualListPanel owner, final JList list, final ArrayList items) {
        super();
        this.owner = owner;
        this.selectedItems = new ArrayList<>();
        this.list = list;
        this.items = items;
    }

    public void captureSelection() {
        this.selectedItems.clear();
        // Selected indices are mapped straight onto the items list, so the list's model must
        // mirror that list when this runs.
        for (final int idx : list.getSelectedIndices()) {
            selectedItems.add(this.items.get(idx));
        }
    }

    public void pruneSelection() {
        boolean removed = false;
        // Iterates over a copy so entries can be removed from selectedItems during the loop. The
        // selection is reset only when something was dropped; for example, with A and C captured
        // and C moved away, only A is highlighted again, at its current index.
        for (TreeItem item : selectedItems.toArray(new TreeItem[selectedItems.size()])) {
            if (!items.contains(item)) {
                selectedItems.remove(item);
                removed = true;
            }
        }
        if (removed) {
            this.list.clearSelection();
            this.list.setSelectedIndices(DualListPanel.indicesOf(selectedItems.toArray(new TreeItem[selectedItems.size()]),
                                                           items));
        }
    }
}
