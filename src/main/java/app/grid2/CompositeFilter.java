/*
 * Node handler for the column list panel that defers both checks to the owner: an element is
 * accepted when included, and a drop allowed when excluded.
 */
package app.grid2;

import app.model.ModelElement3;

class CompositeFilter extends DefaultNodeHandler {
    final ColumnListPanel owner;

    CompositeFilter(ColumnListPanel owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public boolean accepts(ModelElement3 element) {
        return owner.isIncluded(element);
    }

    @Override
    public boolean allowsDrop(ModelElement3 element) {
        return owner.isExcluded(element);
    }
}
