/*
 * Adapts DetailItem to ReferenceAccessor so ReferenceUpdateVisitor can match it by type name, read
 * its change states and remove one of them; every method but matches casts unchecked, so matches
 * must be true first.
 */
package app.sync2;

/**
 * Accessor for detail reference item
 */
class ActivityAccessor implements ReferenceAccessor {
    public boolean matches(app.model.ModelItem item) {
        return item instanceof app.diff.DetailItem;
    }

    public String nameOf(app.model.ModelItem item) {
        return ((app.diff.DetailItem) item).getTypeName();
    }

    public app.diff.ChangeState[] attributesOf(app.model.ModelItem item) {
        return ((app.diff.DetailItem) item).getStates();
    }

    public void updateAttribute(app.model.ModelItem item, app.diff.ChangeState state) {
        ((app.diff.DetailItem) item).removeState(state);
    }
}
