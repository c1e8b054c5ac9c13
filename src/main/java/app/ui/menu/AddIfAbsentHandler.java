/*
 * Adder used by applyMode's show-all branch: each item moved into the members is recorded in
 * allItems unless it is already there.
 */
package app.ui.menu;

class AddIfAbsentHandler implements ItemAdder {
    final MemberVisibilityDialog owner;
    AddIfAbsentHandler(final MemberVisibilityDialog owner) {
        this.owner = owner;
    }
    @Override
    public void add(Object obj) {
        if (!owner.allItems.contains(obj)) {
            owner.allItems.add(obj);
        }
    }
}
