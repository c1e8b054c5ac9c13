package app.sync2;

/**
 * Accessor for compartment reference item
 */
class CompartmentAccessor implements ReferenceAccessor {
    /**
     * Applies only to connector items, matched by kind.
     */
    public boolean matches(app.model.ModelItem item) {
        return item instanceof app.diff.ConnectorItem;
    }

    public String nameOf(app.model.ModelItem item) {
        return ((app.diff.ConnectorItem) item).getKind();
    }

    public app.diff.ChangeState[] attributesOf(app.model.ModelItem item) {
        return ((app.diff.ConnectorItem) item).getChangeStates();
    }

    /**
     * Removes the change state from the item.
     */
    public void updateAttribute(app.model.ModelItem item, app.diff.ChangeState state) {
        ((app.diff.ConnectorItem) item).removeChangeState(state);
    }
}
