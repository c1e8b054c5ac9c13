/*
 * Drives a DualListPanel's transfers. One instance handles its four transfer buttons, selection
 * changes in both lists and double-clicks on either list. A transfer moves the highlighted items
 * between the backing item lists, re-sorts the target, refreshes both models and highlights the
 * moved items in the target. It then moves any items the target's filter rejects into an excluded
 * list. A tracker or DualListSync is given captureSelection before a move and pruneSelection after
 * it, and the panel fires one selection change per user action.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collections;
import java.util.List;

import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.dependents.ExplorerUtils;
import app.ui.menu.ReorderableListModel;
import app.tree.TreeItem;

class TransferController implements ActionListener, MouseListener, ListSelectionListener {

    final DualListPanel owner;

    TransferController(final DualListPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        // The source is compared by identity with each button, so an event from any other source
        // does nothing.
        final Object src = event.getSource();

        if (src == owner.buttons.getAddButton()) {
            transferAvailable(null);
        } else if (src == owner.buttons.getAddAllButton()) {
            moveAllToSelected();
        } else if (src == owner.buttons.getRemoveButton()) {
            transferSelected(null);
        } else if (src == owner.buttons.getRemoveAllButton()) {
            moveAllToAvailable();
        }
    }

    @Override
    public void valueChanged(final ListSelectionEvent event) {
        // Both branches do the same thing; events from any other selection model are ignored.
        final Object src = event.getSource();
        if (src == owner.availableList.getSelectionModel()) {
            owner.updateButtonStates();
        } else if (src == owner.selectedList.getSelectionModel()) {
            owner.updateButtonStates();
        }
    }

    @Override
    public void mouseClicked(final MouseEvent event) {
        // Only a left double-click while the panel is enabled transfers, and only when indexAt
        // reports a non-negative index under the pointer. The transfer moves the list's whole
        // current selection, which the first click normally set to the item under the pointer.
        if (SwingUtilities.isLeftMouseButton(event) && event.getClickCount() == 2 && owner.isEnabled()) {
            final Object src = event.getSource();
            if (src == owner.availableList) {
                final int idx = ExplorerUtils.indexAt(owner.availableList, event.getPoint());
                if (idx >= 0) {
                    transferAvailable(null);
                }
            } else if (src == owner.selectedList) {
                final int idx = ExplorerUtils.indexAt(owner.selectedList, event.getPoint());
                if (idx >= 0) {
                    transferSelected(null);
                }
            }
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // ignored
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // ignored
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // ignored
    }

    @Override
    public void mouseExited(MouseEvent e) {
        // ignored
    }

    /**
     * A null tracker means a standalone call: this method creates and captures its own tracker
     * and, after the move, prunes it and fires one selection change. moveAllToSelected passes its
     * own tracker so that those steps run once, in the caller.
     */
    private void transferAvailable(SelectedListTracker tracker) {
        boolean doUpdate = false;
        if (tracker == null) {
            tracker = new SelectedListTracker(owner);
            tracker.captureSelection();
            doUpdate = true;
        }

        moveItems(owner.availableList, owner.selectedList, owner.availableItems, owner.selectedItems,
                  owner.availableModel, owner.selectedModel, true);
        // Filtering runs after the move, so items that arrive but fail the selected filter go to
        // excludedSelected.
        pruneSelected();

        if (doUpdate) {
            tracker.pruneSelection();
            owner.fireSelectionChanged();
        }
    }

    /**
     * Highlights everything in the available list and reuses transferAvailable, so add-all follows
     * the same move, sort, filter and highlight path as add. An empty available list does nothing,
     * not even a selection event.
     */
    private void moveAllToSelected() {
        if (!owner.availableItems.isEmpty()) {
            final SelectedListTracker tracker = new SelectedListTracker(owner);
            tracker.captureSelection();
            owner.selectAll(owner.availableList, owner.availableItems);
            transferAvailable(tracker);
            tracker.pruneSelection();
            owner.fireSelectionChanged();
        }
    }

    /**
     * Mirrors transferAvailable in the other direction, with a DualListSync in place of the
     * tracker and the available filter applied afterwards.
     */
    private void transferSelected(DualListSync sync) {
        boolean doUpdate = false;
        if (sync == null) {
            sync = new DualListSync(owner);
            sync.captureSelection();
            doUpdate = true;
        }

        moveItems(owner.selectedList, owner.availableList, owner.selectedItems, owner.availableItems,
                  owner.selectedModel, owner.availableModel, true);
        pruneAvailable();

        if (doUpdate) {
            sync.pruneSelection();
            owner.fireSelectionChanged();
        }
    }

    /**
     * Mirrors moveAllToSelected: it highlights every selected item and moves them all back, doing
     * nothing when the selected list is empty.
     */
    private void moveAllToAvailable() {
        if (!owner.selectedItems.isEmpty()) {
            final DualListSync sync = new DualListSync(owner);
            sync.captureSelection();
            owner.selectAll(owner.selectedList, owner.selectedItems);
            transferSelected(sync);
            sync.pruneSelection();
            owner.fireSelectionChanged();
        }
    }

    /**
     * Moves every available item whose key the available filter rejects into excludedAvailable. It
     * loops over a copy so that removal does not disturb the loop, and re-sorts only when
     * something was dropped. A null filter keeps all items.
     */
    private void pruneAvailable() {
        boolean removed = false;
        if (owner.availableFilter != null) {
            for (final TreeItem item : owner.availableItems.toArray(new TreeItem[owner.availableItems.size()])) {
                // Keys are cast to String, so when a filter is set every item key in this list
                // must be a String.
                if (!owner.availableFilter.accepts((String) item.getKey())) {
                    owner.availableItems.remove(item);
                    owner.excludedAvailable.add(item);
                    removed = true;
                }
            }
        }
        if (removed) {
            owner.sortAvailable();
        }
    }

    /**
     * Same as pruneAvailable for the selected side, using selectedFilter and excludedSelected.
     */
    private void pruneSelected() {
        boolean removed = false;
        if (owner.selectedFilter != null) {
            for (final TreeItem item : owner.selectedItems.toArray(new TreeItem[owner.selectedItems.size()])) {
                if (!owner.selectedFilter.accepts((String) item.getKey())) {
                    owner.selectedItems.remove(item);
                    owner.excludedSelected.add(item);
                    removed = true;
                }
            }
        }
        if (removed) {
            owner.sortSelected();
        }
    }

    /**
     * Moves the items highlighted in source from srcList to dstList and re-sorts dstList with the
     * owner's sorter when sort is set. It then refreshes both models, highlights the moved items
     * in target and scrolls to the last of them. With no selection in source nothing moves, but
     * source's selection is still cleared.
     */
    private void moveItems(final JList source, final JList target, final List<TreeItem> srcList, final List<TreeItem> dstList,
            final ReorderableListModel<TreeItem> srcModel, final ReorderableListModel<TreeItem> dstModel, final boolean sort) {
        final TreeItem[] items = DualListPanel.getSelectedItems(source, srcList);
        // The items are read before the selection is cleared, and the selection is cleared before
        // srcList shrinks, so no highlighted index outlives its item.
        source.clearSelection();

        if (items != null && items.length > 0) {
            // Update the lists
            for (final TreeItem item : items) {
                srcList.remove(item);
                dstList.add(item);
            }

            // Sort the target list
            if (sort) {
                // Sorting the backing list before the refresh means each view picks up the new
                // order at once; for example, moving C into [A, D] gives [A, C, D] under an
                // alphabetical sorter.
                Collections.sort(dstList, owner.sorter);
            }

            // Refresh affected models
            srcModel.refresh();
            dstModel.refresh();

            // Select added items in target
            target.setSelectedIndices(DualListPanel.indicesOf(items, dstList));
            DualListPanel.scrollToLastSelected(target);
        }
    }
}
