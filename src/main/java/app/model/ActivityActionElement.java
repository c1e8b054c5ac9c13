package app.model;

/**
 * An activity action, as the model hands it out: the behavior (an activity or a diagram owner) it
 * calls, kept in its "behavior" property.
 */
public interface ActivityActionElement extends ModelElement3 {

    default ModelElement3 getBehavior() {
        return getModelPropertyAsMetaModelElement("behavior");
    }
}
