package app.model;

/** An annotation of the model, which the model explorer leaves out of the selection it reports. */
public interface ModelAnnotation extends ModelElement3 {

    /** The group that holds it, or null. */
    default app.nodes.ModelGroup getGroup() {
        return app.nodes.ModelGroup.holding(this);
    }
}
