/*
 * Filter that accepts every element; populate uses it for any mode other than hide-all and
 * customized, so every element goes into allItems.
 */
package app.ui.menu;

import app.model.ModelElement3;

class AcceptAllFilter implements ItemFilter {
    final MemberVisibilityDialog owner;
    AcceptAllFilter(final MemberVisibilityDialog owner) {
        this.owner = owner;
    }
    @Override
    public boolean accepts(ModelElement3 element) {
        return true;
    }
}
