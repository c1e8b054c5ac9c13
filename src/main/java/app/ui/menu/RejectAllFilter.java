/*
 * Filter that rejects every element; populate uses it in hide-all mode, so every element starts in
 * the hidden list.
 */
package app.ui.menu;

import app.model.ModelElement3;

class RejectAllFilter implements ItemFilter {
    final MemberVisibilityDialog owner;
    RejectAllFilter(final MemberVisibilityDialog owner) {
        this.owner = owner;
    }
    @Override
    public boolean accepts(ModelElement3 element) {
        return false;
    }
}
