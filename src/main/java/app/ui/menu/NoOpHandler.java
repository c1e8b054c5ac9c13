/*
 * Adder that does nothing; applyMode's hide-all branch uses it, so allItems keeps the items moved
 * to hidden.
 */
package app.ui.menu;

class NoOpHandler implements ItemAdder {
    final MemberVisibilityDialog owner;
    NoOpHandler(final MemberVisibilityDialog owner) {
        this.owner = owner;
    }
    @Override
    public void add(Object item) {}
}
