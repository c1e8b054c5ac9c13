package app.model;

/**
 * A model element that holds others as their container without being a type: the parts under it are shown without a structured class around them.
 */
public interface ModelContainer extends ModelElement3 {

    /** The group that holds it, or null. */
    default app.nodes.ModelGroup getGroup() {
        return app.nodes.ModelGroup.holding(this);
    }
}
