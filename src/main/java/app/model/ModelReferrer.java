package app.model;

/**
 * What refers to an element: a property of another element that holds it. The XMI export asks
 * an element's referrers whether a reference property points at it.
 */
public interface ModelReferrer extends app2.model.ReferenceSource, app.reference.ElementReference {

    /** The name of the property that holds the reference. */
    String getPropertyName();

    /** The element whose property holds the reference. */
    ModelElement3 getTarget();

    default String getName() {
        return getPropertyName();
    }

    default ModelElement3 getSource() {
        return getTarget();
    }
}
