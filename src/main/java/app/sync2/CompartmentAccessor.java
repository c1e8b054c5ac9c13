/*
 * Adapts ConnectorItem to ReferenceAccessor: its kind serves as the type name, and an attribute
 * change is dropped by removing that change state; the casts assume matches returned true.
 */
package app.sync2;

/**
 * Accessor for compartment reference item
 */
class CompartmentAccessor implements ReferenceAccessor {
    public boolean matches(app.model.ModelItem item) {
        return item instanceof app.model.ConnectorItem;
    }

    public String nameOf(app.model.ModelItem item) {
        return ((app.model.ConnectorItem) item).getKind();
    }

    public app.diff.ChangeState[] attributesOf(app.model.ModelItem item) {
        return ((app.model.ConnectorItem) item).getChangeStates();
    }

    public void updateAttribute(app.model.ModelItem item, app.diff.ChangeState state) {
        ((app.model.ConnectorItem) item).removeChangeState(state);
    }
}
