/*
 * Mover for member-to-hidden transfers: it drops the item from allItems and lets every item into
 * the hidden list.
 */
package app.ui.menu;

class RemoveItemHandler implements ItemMover {
    final MemberVisibilityDialog owner;
    RemoveItemHandler(final MemberVisibilityDialog owner) {
        this.owner = owner;
    }
    @Override
    public void apply(Object item) {
        owner.allItems.remove(item);
    }
    @Override
    public boolean accepts(Object item) {
        return true;
    }
}
