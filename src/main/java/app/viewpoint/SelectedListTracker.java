/*
 * Tracks the highlighted entries of a DualListPanel's selected list against its backing selected
 * items.
 */
package app.viewpoint;

class SelectedListTracker extends SelectionTracker {

    public SelectedListTracker(final DualListPanel owner) {
        super(owner, owner.selectedList, owner.selectedItems);
    }
}
