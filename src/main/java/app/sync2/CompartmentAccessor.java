package app.sync2;

/**
 * Accessor for compartment reference item
 */
class CompartmentAccessor implements ReferenceAccessor {
    /**
     * Applies only to connector items, matched by kind.
     */
    public boolean matches(app.diff.ModelItem item) {
        return item instanceof app.diff.ConnectorItem;
    }

    public String nameOf(app.diff.ModelItem item) {
        return ((app.diff.ConnectorItem) item).getKind();
    }

    public app.diff.ChangeState[] attributesOf(app.diff.ModelItem item) {
        return ((app.diff.ConnectorItem) item).getChangeStates();
    }

    /**
     * Removes the change state from the item.
     */
    public void updateAttribute(app.diff.ModelItem item, app.diff.ChangeState state) {
        ((app.diff.ConnectorItem) item).removeChangeState(state);
    }
}
