/*
 * Mover for hidden-to-member transfers: apply puts the item back in allItems, while accepts lets
 * it into the visible member list only when the current text filter matches its label.
 */
package app.ui.menu;

import app.filter.FilteredNode;

class AddItemHandler implements ItemMover {
    final MemberVisibilityDialog owner;
    AddItemHandler(final MemberVisibilityDialog owner) {
        this.owner = owner;
    }
    @Override
    public void apply(Object item) {
        owner.allItems.add(item);
    }
    @Override
    public boolean accepts(Object item) {
        return owner.filterField.getFilter().matches(((FilteredNode) item).getText());
    }
}
